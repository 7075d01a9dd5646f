package com.dalderel.shebang.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.dalderel.shebang.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar and text conversions of event dates, and the checks that sort events into past,
 * today and upcoming.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Reads a date the server sent in the given SimpleDateFormat pattern, e.g.
     * "2016-05-01T20:00:00.000+0200" with "yyyy-MM-dd'T'HH:mm:ss.SSSZ". Text that does not
     * match the pattern gives null.
     */
    public static Calendar parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(text));
            return calendar;
        } catch (ParseException e) {
            Logger.logException(e, true);
            return null;
        }
    }

    /**
     * Writes the calendar's moment in the given pattern and the device's language, e.g. "MMM"
     * gives "May".
     */
    public static String format(Calendar calendar, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * The date and time in the device's own style, e.g. "May 1, 2016, 8:00 PM". An event without
     * a start shows the "soon" text.
     */
    public static String formatDate(Context context, Calendar calendar) {
        if (calendar == null) {
            return context.getString(R.string.soon);
        }
        return DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * True when the moment has already passed.
     */
    public static boolean isPast(Calendar calendar) {
        return calendar.getTimeInMillis() < System.currentTimeMillis();
    }

    /**
     * Same as isPast.
     */
    public static boolean isInPast(Calendar calendar) {
        return isPast(calendar);
    }

    /**
     * True when the moment is still ahead.
     */
    public static boolean isUpcoming(Calendar calendar) {
        return calendar.getTimeInMillis() > System.currentTimeMillis();
    }

    /**
     * True when the moment falls on the current day of the device's time zone, whatever the hour.
     */
    public static boolean isToday(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(calendar.getTimeInMillis());
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Drops the seconds and milliseconds that Calendar.getInstance() left behind, so a picked
     * date and time is exactly the minute the user chose.
     */
    public static void normalize(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Readies a picked date and time for saving: it is normalized to the minute.
     */
    public static void saveEventDate(Calendar calendar) {
        normalize(calendar);
        Logger.debug("EVENT DATE", String.valueOf(calendar.getTime()));
    }
}
