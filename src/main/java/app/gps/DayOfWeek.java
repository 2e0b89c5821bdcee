/*
 * Seven weekday constants and next(), which steps one day forward and wraps from SATURDAY to
 * SUNDAY, so seven calls return to the starting day.
 */
package app.gps;

import kotlin.NoWhenBranchMatchedException;

/**
 * Declaration order starts at SUNDAY, matching the argument order of the GpsSleepMode constructor.
 */
public enum DayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY;

    public final DayOfWeek next() {
        switch (this) {
            case SUNDAY:
                return MONDAY;
            case MONDAY:
                return TUESDAY;
            case TUESDAY:
                return WEDNESDAY;
            case WEDNESDAY:
                return THURSDAY;
            case THURSDAY:
                return FRIDAY;
            case FRIDAY:
                return SATURDAY;
            case SATURDAY:
                return SUNDAY;
            default:
                // Each constant returns above; only a constant with no case here would reach this
                // throw.
                throw new NoWhenBranchMatchedException();
        }
    }
}
