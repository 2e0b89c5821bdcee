/*
 * Parses timestamps with milliseconds and a literal Z, reading them in the given zone;
 * parseIsoDateDefault substitutes UTC when bit 1 of its mask is set.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateParsingKt {

    public static final Date parseIsoDate(final String $this$parseIsoDate, TimeZone timeZone) {

        Date date;
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        isoFormat.setTimeZone(timeZone);
        try {
            date = isoFormat.parse($this$parseIsoDate);
        } catch (ParseException e) {
            // Any parse failure returns the epoch, so callers cannot tell a bad string from a real
            // zero timestamp.
            date = new Date(0L);
        }
        final Date date2 = date;
        return date2;
    }

    public static Date parseIsoDateDefault(String str, TimeZone timeZone, int i, Object obj) {
        if ((i & 1) != 0) {
            timeZone = TimeZone.getTimeZone("UTC");
        }
        return parseIsoDate(str, timeZone);
    }
}
