/*
 * Carries the same area fields as Area (id, name, registration date, centre, raw radius, quick
 * flag and expiration) plus a notification flag, and exposes every field through a getter. Unlike
 * Area, it has no radius conversion or activity check. getRadius returns the stored long
 * unchanged, and a caller that needs to know whether a quick area has expired must compare
 * getExpiration itself. Equality and hashing cover all nine fields.
 */
package app.gps;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class AreaNotification {
    private final long areaId;
    private final String name;
    private final Date registrationDate;
    private final double lat;
    private final double lon;
    /**
     * Returned raw by getRadius; Area divides its own radius by 1000, but nothing in this class
     * converts it.
     */
    private final long radius;
    private final boolean quick;
    private final Date expiration;
    /**
     * Part of equality: two notifications for the same area that differ only in this flag are not
     * equal.
     */
    private final boolean notification;

    /**
     * Throws on a null name, registrationDate or expiration before assigning anything; expiration
     * is required even when quick is false.
     */
    public AreaNotification(long areaId, String name, Date registrationDate, double lat, double lon, long radius, boolean quick, Date expiration, boolean notification) {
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
        this.notification = notification;
    }

    public final long getAreaId() {
        return areaId;
    }

    public final Date getExpiration() {
        return expiration;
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

    public final boolean isNotification() {
        return notification;
    }

    public final boolean isQuick() {
        return quick;
    }

    public final long getRadius() {
        return radius;
    }

    public final Date getRegistrationDate() {
        return registrationDate;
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
        boolean notification = this.notification;
        return "AreaNotification(areaId=" + areaId + ", name=" + name + ", registrationDate=" + registrationDate + ", lat=" + lat + ", lon=" + lon + ", radius=" + radius + ", quick=" + quick + ", expiration=" + expiration + ", notification=" + notification + ")";
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(areaId);
        result = result * 31 + name.hashCode();
        result = result * 31 + registrationDate.hashCode();
        result = result * 31 + Double.hashCode(lat);
        result = result * 31 + Double.hashCode(lon);
        result = result * 31 + Long.hashCode(radius);
        result = result * 31 + (quick ? 1 : 0);
        result = result * 31 + expiration.hashCode();
        // The last step multiplies by 31 and adds 1 or 0, so two instances that differ only in
        // this flag always have hashes exactly 1 apart.
        result = result * 31 + (notification ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AreaNotification)) return false;
        AreaNotification o = (AreaNotification)other;

        if (this.areaId != o.areaId) return false;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        if (!Intrinsics.areEqual(this.registrationDate, o.registrationDate)) return false;
        // Boxed Double.equals comparison: NaN matches NaN, and 0.0 differs from -0.0.
        if (!Intrinsics.areEqual((Object) this.lat, o.lat)) return false;
        if (!Intrinsics.areEqual((Object) this.lon, o.lon)) return false;
        if (this.radius != o.radius) return false;
        if (this.quick != o.quick) return false;
        if (!Intrinsics.areEqual(this.expiration, o.expiration)) return false;
        if (this.notification != o.notification) return false;

        return true;
    }
}
