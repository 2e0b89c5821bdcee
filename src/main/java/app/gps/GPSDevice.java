/*
 * Holds one device's state: identity and name, app and firmware versions, update flags, ownership,
 * license status and expiry, battery and distance values, airplane and sleep-mode flags with their
 * end times, and a list of GPSLoci positions. Every field except locus is fixed at construction;
 * locus can be replaced through setLocus. Equality and hashing cover all twenty fields, including
 * each GPSLoci in the list, so replacing or changing locus changes both results for the same
 * instance.
 */
package app.gps;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** Represents basic device information. */
public final class GPSDevice {
    /**
     * First field in both hashCode and equals; equals checks it first, so devices with different
     * ids are rejected before any other field is compared.
     */
    private final long gpsId;
    private final String name;
    private final Date registrationDate;
    private final String appVersion;
    private final String firmVersion;
    private final boolean hasUpdater;
    private final boolean inUpdateProgress;
    private final String gpsIcon;
    private final boolean owns;

    /**
     * licenseStatus is the only reference field with no Intrinsics.checkNotNullParameter call in the constructor. It is also
     * the only one hashCode checks for null, so null is an accepted value.
     */
    private final String licenseStatus;
    private final Date licenseExpiration;
    private final short battery;

    private final int distance;

    private final boolean airplane;
    /**
     * An int held beside the airplane boolean; the two are stored and compared separately, and
     * nothing here keeps them consistent with each other.
     */
    private final int airplaneState;
    /**
     * The constructor requires this to be non-null even when airplane is false; the same rule
     * applies to sleepmodeEndTime when sleepmode is false.
     */
    private final Date airplaneEndTime;

    /**
     * Paired with sleepmodeEndTime in the same way airplane is paired with airplaneEndTime; equals
     * compares each flag and each time on its own.
     */
    private final boolean sleepmode;
    private final Date   sleepmodeEndTime;
    private final boolean dummyLocations;
    /**
     * The only non-final field. Both the constructor and setLocus reject null, so locus is never
     * null and hashCode can call locus.hashCode directly.
     */
    private List<GPSLoci> locus;

    public GPSDevice(
        long gpsId,
        String name,
        Date registrationDate,
        String appVersion,
        String firmVersion,
        boolean hasUpdater,
        boolean inUpdateProgress,
        String gpsIcon,
        boolean owns,
        String licenseStatus,
        Date licenseExpiration,
        short battery,
        int distance,
        boolean airplane,
        int airplaneState,
        Date airplaneEndTime,
        boolean sleepmode,
        Date  sleepmodeEndTime,
        boolean dummyLocations,
        List<GPSLoci> locus
    ) {
        // Each check throws before any field is assigned, so a failed construction never leaves a
        // partly filled object.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(registrationDate, "registrationDate");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(firmVersion, "firmVersion");
        Intrinsics.checkNotNullParameter(gpsIcon, "gpsIcon");
        Intrinsics.checkNotNullParameter(licenseExpiration, "licenseExpiration");
        Intrinsics.checkNotNullParameter(airplaneEndTime, "airplaneEndTime");
        Intrinsics.checkNotNullParameter(sleepmodeEndTime, "sleepmodeEndTime");
        Intrinsics.checkNotNullParameter(locus, "locus");

        this.gpsId = gpsId;
        this.name = name;
        this.registrationDate = registrationDate;
        this.appVersion = appVersion;
        this.firmVersion = firmVersion;
        this.hasUpdater = hasUpdater;
        this.inUpdateProgress = inUpdateProgress;
        this.gpsIcon = gpsIcon;
        this.owns = owns;

        this.licenseStatus  = licenseStatus;
        this.licenseExpiration = licenseExpiration;
        this.battery = battery;

        this.distance = distance;

        this.airplane = airplane;
        this.airplaneState = airplaneState;
        this.airplaneEndTime = airplaneEndTime;

        this.sleepmode = sleepmode;
        this.sleepmodeEndTime = sleepmodeEndTime;
        this.dummyLocations = dummyLocations;
        this.locus = locus;
    }

    public final boolean isAirplane() {
        return airplane;
    }

    public final Date getAirplaneEndTime() {
        return airplaneEndTime;
    }

    public final int getAirplaneState() {
        return airplaneState;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final short getBattery() {
        return battery;
    }

    public final int getDistance() {
        return distance;
    }

    public final String getFirmVersion() {
        return firmVersion;
    }

    public final String getGpsIcon() {
        return gpsIcon;
    }

    public final long getGpsId() {
        return gpsId;
    }

    public final boolean isHasUpdater() {
        return hasUpdater;
    }

    public final boolean isInUpdateProgress() {
        return inUpdateProgress;
    }

    public final Date getLicenseExpiration() {
        return licenseExpiration;
    }

    /**
     * Returns the stored String as given, which may be null; nothing here converts it to a
     * LicenseStatus constant.
     */
    public final String getLicenseStatus() {
        return licenseStatus;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes through it also
     * changes this device's equals and hashCode results.
     */
    public final List<GPSLoci> getLocus() {
        return locus;
    }

    public final String getName() {
        return name;
    }

    public final Date getRegistrationDate() {
        return registrationDate;
    }

    public final boolean isSleepmode() {
        return sleepmode;
    }

    public final Date getSleepmodeEndTime() {
        return sleepmodeEndTime;
    }

    public final boolean isDummyLocations() {
        return dummyLocations;
    }

    public final boolean isOwns() {
        return owns;
    }

    @Override
    public String toString() {
        long gpsId = this.gpsId;
        String name = this.name;
        Date registrationDate = this.registrationDate;
        String appVersion = this.appVersion;
        String firmVersion = this.firmVersion;
        boolean hasUpdater = this.hasUpdater;
        boolean inUpdateProgress = this.inUpdateProgress;
        String gpsIcon = this.gpsIcon;
        boolean owns = this.owns;
        String licenseStatus = this.licenseStatus;
        Date licenseExpiration = this.licenseExpiration;
        short battery = this.battery;
        int distance = this.distance;
        boolean airplane = this.airplane;
        int airplaneState = this.airplaneState;
        Date airplaneEndTime = this.airplaneEndTime;
        boolean sleepmode = this.sleepmode;
        Date sleepmodeEndTime = this.sleepmodeEndTime;
        boolean dummyLocations = this.dummyLocations;
        List<GPSLoci> locus = this.locus;
        // Prints owns and dummyLocations under the labels isOwns and isDummyLocations, unlike the
        // other fields, so anything reading this text must expect those labels.
        return "GPSDevice(gpsId=" + gpsId + ", name=" + name + ", registrationDate=" + registrationDate + ", appVersion=" + appVersion + ", firmVersion=" + firmVersion + ", hasUpdater=" + hasUpdater + ", inUpdateProgress=" + inUpdateProgress + ", gpsIcon=" + gpsIcon + ", isOwns=" + owns + ", licenseStatus=" + licenseStatus + ", licenseExpiration=" + licenseExpiration + ", battery=" + battery + ", distance=" + distance + ", airplane=" + airplane + ", airplaneState=" + airplaneState + ", airplaneEndTime=" + airplaneEndTime + ", sleepmode=" + sleepmode + ", sleepmodeEndTime=" + sleepmodeEndTime + ", isDummyLocations=" + dummyLocations + ", locus=" + locus + ")";
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(gpsId);
        result = result * 31 + name.hashCode();
        result = result * 31 + registrationDate.hashCode();
        result = result * 31 + appVersion.hashCode();
        result = result * 31 + firmVersion.hashCode();
        result = result * 31 + (hasUpdater ? 1 : 0);
        result = result * 31 + (inUpdateProgress ? 1 : 0);
        result = result * 31 + gpsIcon.hashCode();
        result = result * 31 + (owns ? 1 : 0);
        result = result * 31 + (licenseStatus == null ? 0 : licenseStatus.hashCode());
        result = result * 31 + licenseExpiration.hashCode();
        result = result * 31 + Short.hashCode(battery);
        result = result * 31 + Integer.hashCode(distance);
        result = result * 31 + (airplane ? 1 : 0);
        result = result * 31 + Integer.hashCode(airplaneState);
        result = result * 31 + airplaneEndTime.hashCode();
        result = result * 31 + (sleepmode ? 1 : 0);
        result = result * 31 + sleepmodeEndTime.hashCode();
        result = result * 31 + (dummyLocations ? 1 : 0);
        // Delegates to the list's hashCode, which by the List contract depends on element order
        // and on each GPSLoci's hashCode; the same points in another order usually hash
        // differently.
        result = result * 31 + locus.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GPSDevice)) return false;
        GPSDevice o = (GPSDevice)other;

        if (this.gpsId != o.gpsId) return false;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        if (!Intrinsics.areEqual(this.registrationDate, o.registrationDate)) return false;
        if (!Intrinsics.areEqual(this.appVersion, o.appVersion)) return false;
        if (!Intrinsics.areEqual(this.firmVersion, o.firmVersion)) return false;
        if (this.hasUpdater != o.hasUpdater) return false;
        if (this.inUpdateProgress != o.inUpdateProgress) return false;
        if (!Intrinsics.areEqual(this.gpsIcon, o.gpsIcon)) return false;
        if (this.owns != o.owns) return false;
        // Intrinsics.areEqual treats two null licenseStatus values as equal, and a null against
        // any string as unequal.
        if (!Intrinsics.areEqual(this.licenseStatus, o.licenseStatus)) return false;
        if (!Intrinsics.areEqual(this.licenseExpiration, o.licenseExpiration)) return false;
        if (this.battery != o.battery) return false;
        if (this.distance != o.distance) return false;
        if (this.airplane != o.airplane) return false;
        if (this.airplaneState != o.airplaneState) return false;
        if (!Intrinsics.areEqual(this.airplaneEndTime, o.airplaneEndTime)) return false;
        if (this.sleepmode != o.sleepmode) return false;
        if (!Intrinsics.areEqual(this.sleepmodeEndTime, o.sleepmodeEndTime)) return false;
        if (this.dummyLocations != o.dummyLocations) return false;
        // List equality compares sizes, then each element in order using GPSLoci.equals.
        if (!Intrinsics.areEqual(this.locus, o.locus)) return false;

        return true;
    }

    public final void setLocus(List<GPSLoci> locus) {
        // Rejects null with the parameter name "<set-?>" in the error, which keeps locus non-null
        // after construction.
        Intrinsics.checkNotNullParameter(locus, "<set-?>");
        this.locus = locus;
    }
}
