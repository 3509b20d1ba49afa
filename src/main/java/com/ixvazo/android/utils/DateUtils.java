package com.ixvazo.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device's time zone.
 */
public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Time of day for today, "昨天" for yesterday, month and day within this year, the full date
     * before that.
     */
    public static String getShowDate(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        Date date = then.getTime();
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatDate(date, "yyyy-MM-dd");
        }
        // Only reached within the same year. A later time this year gives a negative count and
        // shows "MM-dd". Yesterday across a year boundary takes the full-date branch above.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return formatDate(date, "HH:mm");
        }
        return days == 1 ? "昨天" : formatDate(date, "MM-dd");
    }
}
