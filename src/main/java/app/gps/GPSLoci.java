/*
 * Records one timed position fix: a time, latitude, longitude and an accuracy value, with value
 * equality over all four. GPSDevice keeps these in its locus list, so a change in any field here
 * also changes the equals and hashCode of the device holding it.
 */
package app.gps;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class GPSLoci {
    private final Date time;
    private final double lat;
    private final double lon;
    /**
     * Has no getter and is read only by toString, hashCode and equals, so two fixes at the same
     * time and place but with different accuracy are not equal.
     */
    private final long accuracy;

    public GPSLoci(Date time, double lat, double lon, long accuracy) {
        Intrinsics.checkNotNullParameter(time, "time");
        this.time = time;
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }

    public final Date getTime() {
        return time;
    }

    @Override
    public String toString() {
        Date time = this.time;
        double lat = this.lat;
        double lon = this.lon;
        long accuracy = this.accuracy;
        return "GPSLoci(time=" + time + ", lat=" + lat + ", lon=" + lon + ", accuracy=" + accuracy + ")";
    }

    @Override
    public int hashCode() {
        int result = time.hashCode();
        result = result * 31 + Double.hashCode(lat);
        result = result * 31 + Double.hashCode(lon);
        result = result * 31 + Long.hashCode(accuracy);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GPSLoci)) return false;
        GPSLoci o = (GPSLoci)other;

        if (!Intrinsics.areEqual(this.time, o.time)) return false;
        // Boxed Double.equals comparison: NaN matches NaN, and 0.0 differs from -0.0.
        if (!Intrinsics.areEqual((Object) this.lat, o.lat)) return false;
        if (!Intrinsics.areEqual((Object) this.lon, o.lon)) return false;
        if (this.accuracy != o.accuracy) return false;

        return true;
    }
}
