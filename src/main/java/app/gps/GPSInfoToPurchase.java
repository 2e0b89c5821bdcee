/*
 * Pairs a device id with a name, with equality and hashing over both fields.
 */
package app.gps;

import kotlin.jvm.internal.Intrinsics;

/** GPS device information used for a license purchase. */
public final class GPSInfoToPurchase {
    private final long gpsId;
    private final String gpsName;

    /**
     * Rejects a null gpsName; gpsId is a primitive and takes any value, including 0.
     */
    public GPSInfoToPurchase(long gpsId, String gpsName) {
        Intrinsics.checkNotNullParameter(gpsName, "gpsName");

        this.gpsId = gpsId;
        this.gpsName = gpsName;
    }

    public final long getGpsId() {
        return gpsId;
    }

    public final String getGpsName() {
        return gpsName;
    }

    @Override
    public String toString() {
        long gpsId = this.gpsId;
        String gpsName = this.gpsName;
        return "GPSInfoToPurchase(gpsId=" + gpsId + ", gpsName=" + gpsName + ")";
    }

    @Override
    public int hashCode() {
        // For gpsId 5 and name "A" (hash 65), Long.hashCode gives 5, so the result is 5*31+65 =
        // 220.
        int result = Long.hashCode(gpsId);
        result = result * 31 + gpsName.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GPSInfoToPurchase)) return false;
        GPSInfoToPurchase o = (GPSInfoToPurchase)other;

        if (this.gpsId != o.gpsId) return false;
        if (!Intrinsics.areEqual(this.gpsName, o.gpsName)) return false;

        return true;
    }
}
