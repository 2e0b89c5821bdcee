/*
 * Small Date helpers: one shifts a date by fractional seconds, and the others format it with fixed
 * patterns, some pinned to UTC or Tokyo time and one using the device's default zone.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateExtensionsKt {


    /**
     * Seconds are converted to milliseconds and truncated toward zero, so 1.5 adds 1500 ms and
     * 0.0004 adds nothing.
     */
    public static final Date plusSeconds(Date $this$plusSeconds, double seconds) {
        return new Date($this$plusSeconds.getTime() + ((long) (1000 * seconds)));
    }

    public static final String formatUtcCompact(Date $this$formatUtcCompact) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = formatter.format($this$formatUtcCompact);
        return format;
    }

    public static final String formatJapanDate(Date $this$formatJapanDate) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
        df.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        String format = df.format($this$formatJapanDate);
        return format;
    }

    /**
     * No zone is set on this formatter, so the result depends on the device's default time zone.
     */
    public static final String formatHourMinute(Date $this$formatHourMinute) {

        String format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format($this$formatHourMinute);
        return format;
    }
    public static final String formatIsoUtc(final Date $this$formatIsoUtc) {

        // The Calendar round trip only supplies the UTC zone and the same instant, so the output
        // is UTC time followed by a literal Z.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime($this$formatIsoUtc);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.JAPAN);
        df.setTimeZone(cal.getTimeZone());
        String format = df.format(cal.getTime());
        return format;
    }
}
