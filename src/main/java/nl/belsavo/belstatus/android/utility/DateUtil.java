/*
 * Date helpers built on SimpleDateFormat: formatting with the Dutch locale or a given locale,
 * parsing in the CET zone, and comparing calendar days.
 */
package nl.belsavo.belstatus.android.utility;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static String dateToString(Date date, String pattern) {
        // A null date yields "" rather than throwing.
        String sDate = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, new Locale("nl", "NL"));
            sDate = sdf.format(date);
            if (!TextUtils.isEmpty(sDate)) {
                // The first character is upper-cased and every period is removed, so a formatted
                // "ma. 3 jan." would become "Ma 3 jan".
                sDate = sDate.substring(0, 1).toUpperCase() + sDate.substring(1);
                sDate = sDate.replace(".", "");
            }
        }
        return sDate;
    }

    public static String dateToStringLocal(Date date, String pattern, Locale locale) {
        String sDate = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            sDate = sdf.format(date);
        }
        return sDate;
    }

    /**
     * Compares year and day-of-year in the default time zone; a null argument makes setTime throw
     * NullPointerException.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }


    public static Date stringToDate(String date, String format, Locale locale) {
        Date d = null;
        DateFormat df = new SimpleDateFormat(format, locale);
        // Parsing always uses CET regardless of the device zone, so the same text gives the same
        // instant on every device.
        df.setTimeZone(TimeZone.getTimeZone("CET"));
        try {
            d = df.parse(date);
        } catch (ParseException e) {
        }
        // Null when the text does not match the format.
        return d;
    }
}
