/*
 * Mutable pair of section and row with value equality, both defaulting to zero.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IndexPath {
    private int section;
    private int row;

    public IndexPath() {
        this(0, 0, 3, (DefaultConstructorMarker) null);
    }

    public IndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }

    /**
     * Kotlin default-argument form: bit 1 of i3 replaces section with 0 and bit 2 replaces row
     * with 0. The no-arg constructor passes 3, giving (0, 0); a mask of 2 with (4, 9) gives (4,
     * 0).
     */
    public IndexPath(int i, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this((i3 & 1) != 0 ? 0 : i, (i3 & 2) != 0 ? 0 : i2);
    }

    public final int getRow() {
        return this.row;
    }

    public final int getSection() {
        return this.section;
    }

    public final void setRow(int row) {
        this.row = row;
    }

    public final void setSection(int section) {
        this.section = section;
    }

    /**
     * equals and hashCode read the mutable fields, so changing section or row while the object is
     * a hash key loses the entry.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndexPath)) return false;
        IndexPath indexPath = (IndexPath) other;
        if (this.section != indexPath.section) return false;
        if (this.row != indexPath.row) return false;
        return true;
    }

    public int hashCode() {
        return (Integer.hashCode(this.section) * 31) + Integer.hashCode(this.row);
    }

    public String toString() {
        return "IndexPath(section=" + this.section + ", row=" + this.row + ")";
    }
}
