/*
 * Small static helpers for the offer wall: log tag prefixing and date format conversion.
 */
package app.offerwall.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogUtil {

    /** The log tag of a class of the offer wall. */
    public static String makeLogTag(String name) {
        return "offerwall_" + name;
    }

    /** Rewrites a date from one format into another; a date that does not parse is returned as it is. */
    public static String convertDate(String date, String fromFormat, String toFormat) {
        try {
            // Both formats use Locale.US, so month and day names parse the same on any device. New
            // formatters are built for each call, so no SimpleDateFormat is shared between
            // threads.
            return new SimpleDateFormat(toFormat, Locale.US).format(new SimpleDateFormat(fromFormat, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
