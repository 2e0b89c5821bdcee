/*
 * Models a circular area with a centre (lat, lon), a radius stored as a whole-number long, a name,
 * a registration date and an expiration that applies to quick areas. getRadiusMeters converts the
 * radius for use. isActive combines the quick flag with expiration and the current clock. Equality
 * and hashing cover all eight fields, so two instances are equal only when every field matches.
 */
package app.gps;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class Area {
    private final long areaId;
    private final String name;
    private final Date registrationDate;
    private final double lat;
    private final double lon;
    /**
     * Only getRadiusMeters reads this as a distance; toString, hashCode and equals all use the raw
     * long.
     */
    private final long radius;
    private final boolean quick;
    /**
     * Read only when quick is true, yet the constructor rejects null here for every area, quick or
     * not.
     */
    private final Date expiration;

    public Area(long areaId, String name, Date registrationDate, double lat, double lon, long radius, boolean quick, Date expiration) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(registrationDate, "registrationDate");
        Intrinsics.checkNotNullParameter(expiration, "expiration");

        this.areaId = areaId;
        this.name = name;
        this.registrationDate = registrationDate;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
        this.quick = quick;
        this.expiration = expiration;
    }

    public final long getAreaId() {
        return areaId;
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

    public final boolean isQuick() {
        return quick;
    }

    /**
     * Divides the stored radius (thousandths of a metre) by 1000; for example, a radius of 1500
     * gives 1.5 metres, the unit the map's circles and Location.distanceTo use.
     */
    public final double getRadiusMeters() {
        return ((double)radius) / 1000.0;
    }

    /** A quick area stays active only until its expiration; other areas are always active. */
    public final boolean isActive() {
        // The comparison is strict and reads the clock on each call. With expiration at 12:00, a
        // quick area is active at 11:59 and inactive from 12:00 on, so the same instance can
        // answer differently over time.
        return (!quick || (quick && (new Date().compareTo(expiration) < 0)));
    }

    @Override
    public String toString() {
        long areaId = this.areaId;
        String name = this.name;
        Date registrationDate = this.registrationDate;
        double lat = this.lat;
        double lon = this.lon;
        long radius = this.radius;
        boolean quick = this.quick;
        Date expiration = this.expiration;
        return "Area(areaId=" + areaId + ", name=" + name + ", registrationDate=" + registrationDate + ", lat=" + lat + ", lon=" + lon + ", radius=" + radius + ", quick=" + quick + ", expiration=" + expiration + ")";
    }

    @Override
    public int hashCode() {
        // Mixes the same eight fields that equals compares, in the same order, multiplying by 31
        // at each step; int overflow simply wraps.
        int result = Long.hashCode(areaId);
        result = result * 31 + name.hashCode();
        result = result * 31 + registrationDate.hashCode();
        result = result * 31 + Double.hashCode(lat);
        result = result * 31 + Double.hashCode(lon);
        result = result * 31 + Long.hashCode(radius);
        result = result * 31 + (quick ? 1 : 0);
        result = result * 31 + expiration.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Area)) return false;
        Area o = (Area)other;

        if (this.areaId != o.areaId) return false;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        if (!Intrinsics.areEqual(this.registrationDate, o.registrationDate)) return false;
        // Boxes both doubles and compares them with Double.equals, so NaN matches NaN while 0.0
        // and -0.0 differ, which agrees with Double.hashCode above.
        if (!Intrinsics.areEqual((Object) this.lat, o.lat)) return false;
        if (!Intrinsics.areEqual((Object) this.lon, o.lon)) return false;
        if (this.radius != o.radius) return false;
        if (this.quick != o.quick) return false;
        if (!Intrinsics.areEqual(this.expiration, o.expiration)) return false;

        return true;
    }
}
