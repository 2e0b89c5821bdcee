/*
 * Compares two coordinates loosely: the same reference, or any other LatLng whose latitude and
 * longitude each differ by strictly less than tolerance, counts as equal, so a difference exactly
 * equal to tolerance is unequal.
 */
package util;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngExtensionsKt {

    public static final boolean equalsWithTolerance(final LatLng $this$equalsWithTolerance, Object other, double tolerance) {

        if ($this$equalsWithTolerance == other) {
            return true;
        } else if (!(other instanceof LatLng)) {
            return false;
        } else {
            return Math.abs($this$equalsWithTolerance.latitude - ((LatLng) other).latitude) < tolerance && Math.abs($this$equalsWithTolerance.longitude - ((LatLng) other).longitude) < tolerance;
        }
    }
}
