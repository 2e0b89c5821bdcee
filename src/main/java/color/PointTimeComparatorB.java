/*
 * Orders GPSLoci by ascending time; showDevices sorts each locus with it and takes the last point
 * as the newest.
 */
package color;

import app.gps.GPSLoci;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PointTimeComparatorB<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((GPSLoci) first).getTime(), ((GPSLoci) second).getTime());
    }
}
