/*
 * Holds the display data and permission flags of one watcher-list row, with value equality over
 * all eight fields. equals, hashCode and toString each cover the same fields in the same order, so
 * equal rows always hash alike. The masked constructor substitutes zero, null or false for each
 * argument whose bit is set.
 */
package app.watcher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatcherListRowData {
    /**
     * Ids of the device and the watcher; the add row built by the list screen uses 0 for both.
     */
    private long gpsId;
    private long userId;

    private String icon;

    private String name;

    /**
     * Set by the list screen from device ownership and guest data; isOwner selects the
     * owner-deletion path when the delete button is pressed.
     */
    private boolean canEdit;
    private boolean canRemove;
    private boolean isOwner;

    //「見守り追加」ボタン行
    private boolean isAddRow;


    /**
     * Mask 255 sets all eight bits, so every field takes its default: two zero ids, null icon and
     * name, and four false flags.
     */
    public WatcherListRowData() {
        this(0, 0, null, null, false, false, false, false, 255, null);
    }

    public final boolean getCanEdit() {
        return this.canEdit;
    }

    public final boolean getCanRemove() {
        return this.canRemove;
    }

    public final long getGpsId() {
        return this.gpsId;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Strings use null-safe comparison, so two rows with null names are equal when all other
     * fields match.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WatcherListRowData)) {
            return false;
        }

        WatcherListRowData watcherListRowData = (WatcherListRowData) object;
        if (this.gpsId != watcherListRowData.gpsId) {
            return false;
        }
        if (this.userId != watcherListRowData.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, watcherListRowData.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, watcherListRowData.name)) {
            return false;
        }
        if (this.canEdit != watcherListRowData.canEdit) {
            return false;
        }
        if (this.canRemove != watcherListRowData.canRemove) {
            return false;
        }
        if (this.isOwner != watcherListRowData.isOwner) {
            return false;
        }
        return this.isAddRow == watcherListRowData.isAddRow;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final boolean isAddRow() {
        return this.isAddRow;
    }

    public final boolean isOwner() {
        return this.isOwner;
    }

    /**
     * A 31-multiplier chain in which null strings add 0 and flags add 1 or 0. Example: the
     * all-default row hashes to 0, and a default row with only isOwner true hashes to 31, because
     * that flag is multiplied once more before isAddRow is added.
     */
    public int hashCode() {
        int i = ((Long.hashCode(this.gpsId) * 31) + Long.hashCode(this.userId)) * 31;
        String str = this.icon;
        int i3 = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.name;
        int i2 = (i3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        int i4 = (i2 + (this.canEdit ? 1 : 0)) * 31;
        int i5 = (i4 + (this.canRemove ? 1 : 0)) * 31;
        int i6 = (i5 + (this.isOwner ? 1 : 0)) * 31;
        return i6 + (this.isAddRow ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WatcherListRowData(gpsId=");
        sb.append(this.gpsId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", canEdit=");
        sb.append(this.canEdit);
        sb.append(", canRemove=");
        sb.append(this.canRemove);
        sb.append(", isOwner=");
        sb.append(this.isOwner);
        sb.append(", isAddRow=");
        sb.append(this.isAddRow);
        sb.append(")");
        return sb.toString();
    }

    public WatcherListRowData(long j, long j2, String str, String str2, boolean z, boolean z2, boolean z3, boolean z4) {
        this.gpsId = j;
        this.userId = j2;
        this.icon = str;
        this.name = str2;
        this.canEdit = z;
        this.canRemove = z2;
        this.isOwner = z3;
        this.isAddRow = z4;
    }

    /**
     * Bit values 1, 2, 4 up to 128 map to gpsId through isAddRow in order, and a set bit discards
     * the passed value. Example: mask 8 keeps every argument except name, which becomes null. The
     * marker argument is not read.
     */
    public WatcherListRowData(long j, long j2, String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0 : j, (i & 2) != 0 ? 0 : j2, (i & 4) != 0 ? null : str, (i & 8) != 0 ? null : str2, (i & 16) != 0 ? false : z, (i & 32) != 0 ? false : z2, (i & 64) != 0 ? false : z3, (i & 128) != 0 ? false : z4);
    }
}
