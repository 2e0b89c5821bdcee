/*
 * Formats the zone's current offset with the ZZZZZ pattern, such as +09:00, and replaces +00:00
 * with Z; because the offset is taken for the current moment, a zone with daylight saving gives
 * different results across the year.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneExtensionsKt {

    public static final String toIsoOffset(final TimeZone $this$toIsoOffset) {

        SimpleDateFormat format = new SimpleDateFormat("ZZZZZ");
        format.setTimeZone($this$toIsoOffset);
        String timeDiff = format.format(new Date());
        if (Intrinsics.areEqual(timeDiff, "+00:00")) {
            return "Z";
        }
        return timeDiff;
    }
}
