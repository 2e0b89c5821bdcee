/*
 * Holds a named point with latitude, longitude, a gpsId and a placeId, with value equality over
 * all five fields. Only the name, the coordinates and placeId have getters; gpsId is read only by
 * toString, hashCode and equals.
 */
package app.gps;

import kotlin.jvm.internal.Intrinsics;

public final class AreaFrequence {
    private final String name;
    private final double lat;
    private final double lon;
    private final long gpsId;
    private final long placeId;

    /**
     * Only name is checked for null; the ids and coordinates are primitives and accept any value,
     * including zero.
     */
    public AreaFrequence(String name, double lat, double lon, long gpsId, long placeId) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.gpsId = gpsId;
        this.placeId = placeId;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }

    public final String getName() {
        return name;
    }

    public final long getPlaceId() {
        return placeId;
    }

    @Override
    public String toString() {
        String name = this.name;
        double lat = this.lat;
        double lon = this.lon;
        long gpsId = this.gpsId;
        long placeId = this.placeId;
        return "AreaFrequence(name=" + name + ", lat=" + lat + ", lon=" + lon + ", gpsId=" + gpsId + ", placeId=" + placeId + ")";
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = result * 31 + Double.hashCode(lat);
        result = result * 31 + Double.hashCode(lon);
        result = result * 31 + Long.hashCode(gpsId);
        result = result * 31 + Long.hashCode(placeId);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AreaFrequence)) return false;
        AreaFrequence o = (AreaFrequence)other;

        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        // Compares boxed doubles with Double.equals: NaN equals NaN and 0.0 is not equal to -0.0,
        // matching Double.hashCode.
        if (!Intrinsics.areEqual((Object) this.lat, o.lat)) return false;
        if (!Intrinsics.areEqual((Object) this.lon, o.lon)) return false;
        // Two records for the same place and point are unequal if only their gpsId differs.
        if (this.gpsId != o.gpsId) return false;
        if (this.placeId != o.placeId) return false;

        return true;
    }
}
