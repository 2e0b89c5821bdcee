/*
 * Holds a header title and subtitle, either of which may be null, and compares, hashes and prints
 * by both fields.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SectionHeaderData {

    @Nullable
    private String title;

    @Nullable
    private String subTitle;

    public SectionHeaderData(@Nullable String title, @Nullable String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Nullable
    public final String getSubTitle() {
        return this.subTitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    // Default-argument constructor: each set bit of mask replaces that argument with "".
    public SectionHeaderData(String title, String subTitle, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : subTitle);
    }

    /**
     * Sets both mask bits (3 = 1 | 2), so the result holds "" and "", not null. It is therefore
     * not equal to new SectionHeaderData(null, null).
     */
    public SectionHeaderData() {
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SectionHeaderData)) {
            return false;
        } else {
            SectionHeaderData that = (SectionHeaderData) other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.subTitle, that.subTitle);
            }
        }
    }

    /**
     * Example: title "a" (hash 97) with a null subtitle gives 97 * 31 + 0 = 3007. Both null and
     * both "" give 0, although those two objects are not equal.
     */
    public int hashCode() {
        int result = this.title == null ? 0 : this.title.hashCode();
        result = result * 31 + (this.subTitle == null ? 0 : this.subTitle.hashCode());
        return result;
    }

    @NotNull
    public String toString() {
        return "SectionHeaderData(title=" + this.title + ", subTitle=" + this.subTitle + ')';
    }
}
