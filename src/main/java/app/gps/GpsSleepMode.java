/*
 * Keeps one SleepModeSchedule per weekday in seven mutable fields and lets callers read or replace
 * a day's schedule by DayOfWeek. The constructor and setSleepModeOf both reject null, so every
 * field stays non-null and hashCode and equals can use the fields directly. getSleepModeOf hands
 * out the stored schedule object, so deepCopy is the way to get schedules that are separate from
 * this instance. Equality and hashing run over the seven days in Sunday-to-Saturday order.
 */
package app.gps;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class GpsSleepMode {
    private SleepModeSchedule sunday;     // 日曜日
    private SleepModeSchedule monday;     // 月曜日
    private SleepModeSchedule tuesday;    // 火曜日
    private SleepModeSchedule wednesday;  // 水曜日
    private SleepModeSchedule thursday;   // 木曜日
    private SleepModeSchedule friday;     // 金曜日
    private SleepModeSchedule saturday;   // 土曜日

    /**
     * Arguments run from Sunday through Saturday, the same order as DayOfWeek's constants. All
     * seven share one type, so swapping two arguments silently puts schedules on the wrong days.
     */
    public GpsSleepMode(SleepModeSchedule gpsSleepModeOfSunday, SleepModeSchedule gpsSleepModeOfMonday, SleepModeSchedule gpsSleepModeOfTuesday, SleepModeSchedule gpsSleepModeOfWednesday, SleepModeSchedule gpsSleepModeOfThursday, SleepModeSchedule gpsSleepModeOfFriday, SleepModeSchedule gpsSleepModeOfSaturday) {
        Intrinsics.checkNotNullParameter(gpsSleepModeOfSunday, "gpsSleepModeOfSunday");
        Intrinsics.checkNotNullParameter(gpsSleepModeOfMonday, "gpsSleepModeOfMonday");
        Intrinsics.checkNotNullParameter(gpsSleepModeOfTuesday, "gpsSleepModeOfTuesday");
        Intrinsics.checkNotNullParameter(gpsSleepModeOfWednesday, "gpsSleepModeOfWednesday");
        Intrinsics.checkNotNullParameter(gpsSleepModeOfThursday, "gpsSleepModeOfThursday");
        Intrinsics.checkNotNullParameter(gpsSleepModeOfFriday, "gpsSleepModeOfFriday");
        Intrinsics.checkNotNullParameter(gpsSleepModeOfSaturday, "gpsSleepModeOfSaturday");

        this.sunday = gpsSleepModeOfSunday;
        this.monday = gpsSleepModeOfMonday;
        this.tuesday = gpsSleepModeOfTuesday;
        this.wednesday = gpsSleepModeOfWednesday;
        this.thursday = gpsSleepModeOfThursday;
        this.friday = gpsSleepModeOfFriday;
        this.saturday = gpsSleepModeOfSaturday;
    }

    /** Returns a copy whose schedules and times are new instances. */
    public final GpsSleepMode deepCopy() {
        // Each day's status is passed on exactly as getStatus returns it, while start and end each
        // go through TimeOfDay.copy$default. The copy's day fields are its own, so calling
        // setSleepModeOf on one instance never changes the other.
        return new GpsSleepMode(
                new SleepModeSchedule(sunday.getStatus(), TimeOfDay.copy$default(sunday.getStart(), 0, 0, 3, null), TimeOfDay.copy$default(sunday.getEnd(), 0, 0, 3, null)),
                new SleepModeSchedule(monday.getStatus(), TimeOfDay.copy$default(monday.getStart(), 0, 0, 3, null), TimeOfDay.copy$default(monday.getEnd(), 0, 0, 3, null)),
                new SleepModeSchedule(tuesday.getStatus(), TimeOfDay.copy$default(tuesday.getStart(), 0, 0, 3, null), TimeOfDay.copy$default(tuesday.getEnd(), 0, 0, 3, null)),
                new SleepModeSchedule(wednesday.getStatus(), TimeOfDay.copy$default(wednesday.getStart(), 0, 0, 3, null), TimeOfDay.copy$default(wednesday.getEnd(), 0, 0, 3, null)),
                new SleepModeSchedule(thursday.getStatus(), TimeOfDay.copy$default(thursday.getStart(), 0, 0, 3, null), TimeOfDay.copy$default(thursday.getEnd(), 0, 0, 3, null)),
                new SleepModeSchedule(friday.getStatus(), TimeOfDay.copy$default(friday.getStart(), 0, 0, 3, null), TimeOfDay.copy$default(friday.getEnd(), 0, 0, 3, null)),
                new SleepModeSchedule(saturday.getStatus(), TimeOfDay.copy$default(saturday.getStart(), 0, 0, 3, null), TimeOfDay.copy$default(saturday.getEnd(), 0, 0, 3, null))
        );
    }

    /**
     * Returns the stored schedule itself, not a copy. For example, getSleepModeOf(MONDAY) returns
     * whichever object was last given as Monday's schedule, to the constructor or to
     * setSleepModeOf.
     */
    public final SleepModeSchedule getSleepModeOf(DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");

        switch (dayOfWeek) {
            case SUNDAY:
                return this.sunday;
            case MONDAY:
                return this.monday;
            case TUESDAY:
                return this.tuesday;
            case WEDNESDAY:
                return this.wednesday;
            case THURSDAY:
                return this.thursday;
            case FRIDAY:
                return this.friday;
            case SATURDAY:
                return this.saturday;
            default:
                // Each of the seven constants returns above; only a constant with no case here
                // would reach this throw.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Replaces exactly one day's field and leaves the other six unchanged; a null schedule is
     * rejected before any field changes.
     */
    public final void setSleepModeOf(DayOfWeek dayOfWeek, SleepModeSchedule gpsSleepModeOfDayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
        Intrinsics.checkNotNullParameter(gpsSleepModeOfDayOfWeek, "gpsSleepModeOfDayOfWeek");

        switch (dayOfWeek) {
            case SUNDAY:
                this.sunday = gpsSleepModeOfDayOfWeek;
                break;
            case MONDAY:
                this.monday = gpsSleepModeOfDayOfWeek;
                break;
            case TUESDAY:
                this.tuesday = gpsSleepModeOfDayOfWeek;
                break;
            case WEDNESDAY:
                this.wednesday = gpsSleepModeOfDayOfWeek;
                break;
            case THURSDAY:
                this.thursday = gpsSleepModeOfDayOfWeek;
                break;
            case FRIDAY:
                this.friday = gpsSleepModeOfDayOfWeek;
                break;
            case SATURDAY:
                this.saturday = gpsSleepModeOfDayOfWeek;
                break;
            default:
                // Reached only by a constant with no case, and no field has been changed by the
                // time it throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public String toString() {
        SleepModeSchedule gpsSleepModeOfSunday = this.sunday;
        SleepModeSchedule gpsSleepModeOfMonday = this.monday;
        SleepModeSchedule gpsSleepModeOfTuesday = this.tuesday;
        SleepModeSchedule gpsSleepModeOfWednesday = this.wednesday;
        SleepModeSchedule gpsSleepModeOfThursday = this.thursday;
        SleepModeSchedule gpsSleepModeOfFriday = this.friday;
        SleepModeSchedule gpsSleepModeOfSaturday = this.saturday;
        // Labels each day as gpsSleepModeOfSunday and so on, matching the constructor parameter
        // names rather than the field names.
        return "GpsSleepMode(gpsSleepModeOfSunday=" + gpsSleepModeOfSunday + ", gpsSleepModeOfMonday=" + gpsSleepModeOfMonday + ", gpsSleepModeOfTuesday=" + gpsSleepModeOfTuesday + ", gpsSleepModeOfWednesday=" + gpsSleepModeOfWednesday + ", gpsSleepModeOfThursday=" + gpsSleepModeOfThursday + ", gpsSleepModeOfFriday=" + gpsSleepModeOfFriday + ", gpsSleepModeOfSaturday=" + gpsSleepModeOfSaturday + ")";
    }

    @Override
    public int hashCode() {
        // Starts from Sunday's hash and folds in each later day with a factor of 31, so the same
        // schedules placed on different days usually give a different hash.
        int result = sunday.hashCode();
        result = result * 31 + monday.hashCode();
        result = result * 31 + tuesday.hashCode();
        result = result * 31 + wednesday.hashCode();
        result = result * 31 + thursday.hashCode();
        result = result * 31 + friday.hashCode();
        result = result * 31 + saturday.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GpsSleepMode)) return false;
        GpsSleepMode o = (GpsSleepMode)other;

        // Compares day by day using each schedule's own equals; Intrinsics.areEqual would also
        // accept nulls, but the null checks keep every field non-null.
        if (!Intrinsics.areEqual(this.sunday, o.sunday)) return false;
        if (!Intrinsics.areEqual(this.monday, o.monday)) return false;
        if (!Intrinsics.areEqual(this.tuesday, o.tuesday)) return false;
        if (!Intrinsics.areEqual(this.wednesday, o.wednesday)) return false;
        if (!Intrinsics.areEqual(this.thursday, o.thursday)) return false;
        if (!Intrinsics.areEqual(this.friday, o.friday)) return false;
        if (!Intrinsics.areEqual(this.saturday, o.saturday)) return false;

        return true;
    }
}
