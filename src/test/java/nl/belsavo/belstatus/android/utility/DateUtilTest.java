/*
 * Pins down the date helpers. dateToString capitalises and drops periods from month names, and a
 * null date gives an empty string. dateToStringLocal keeps the locale's own form. stringToDate
 * parses in CET and gives null on text of the wrong shape. isSameDay compares whole calendar days,
 * year included. The CustomDate Gson adapter tries a date-with-time format before a date-only one
 * and throws JsonParseException when neither fits. The date helper builds expected values in the
 * JVM's default zone, so they match what the adapter produces.
 */
package nl.belsavo.belstatus.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * clear() zeroes seconds and milliseconds; without it they would keep the current time's
     * values and equality with parsed dates would fail.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void dateToStringCapitalisesAndDropsPeriods() {
        // The plain variant turns the month abbreviation into a capitalised form without a period,
        // and null gives an empty string instead of throwing.
        assertEquals("Jun 3", DateUtil.dateToString(date(2024, Calendar.JUNE, 3, 0, 0), "MMM d"));
        assertEquals("", DateUtil.dateToString(null, "d MMM"));
        // With the Dutch locale, the local variant keeps the lowercase abbreviation and its period
        // untouched.
        assertEquals("jun. 3", DateUtil.dateToStringLocal(date(2024, Calendar.JUNE, 3, 0, 0), "MMM d", new Locale("nl", "NL")));
    }

    @Test
    public void stringToDateParsesInCetAndGivesNullOnBadText() {
        // Reading the result back in CET gives the 15th at hour 0, so the parse used CET whatever
        // the JVM's default zone is.
        Date parsed = DateUtil.stringToDate("2024-01-15", "yyyy-MM-dd", Locale.US);
        Calendar cet = Calendar.getInstance(TimeZone.getTimeZone("CET"));
        cet.setTime(parsed);
        assertEquals(15, cet.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, cet.get(Calendar.HOUR_OF_DAY));
        // Text with slashes does not match the dash pattern and yields null rather than an
        // exception.
        assertNull(DateUtil.stringToDate("15/01/2024", "yyyy-MM-dd", Locale.US));
    }

    @Test
    public void isSameDayComparesCalendarDays() {
        // Two times a minute after midnight and a minute before the next midnight are one day; the
        // same day and month a year apart are not.
        assertTrue(DateUtil.isSameDay(date(2024, 0, 1, 0, 1), date(2024, 0, 1, 23, 59)));
        assertFalse(DateUtil.isSameDay(date(2024, 0, 1, 12, 0), date(2025, 0, 1, 12, 0)));
    }

    @Test
    public void customDateTriesTimeFirstThenDateOnly() {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new CustomDate()).create();
        // A value with hours and minutes matches the time format first; a bare date falls through
        // to the date-only format and lands at midnight.
        assertEquals(date(2024, Calendar.MARCH, 5, 14, 30), gson.fromJson("\"05-03-2024 14:30\"", Date.class));
        assertEquals(date(2024, Calendar.MARCH, 5, 0, 0), gson.fromJson("\"05-03-2024\"", Date.class));
        try {
            // Text that fits neither format must raise JsonParseException; reaching the next line
            // means the adapter accepted it.
            gson.fromJson("\"geen datum\"", Date.class);
            throw new AssertionError("expected a parse error");
        } catch (JsonParseException expected) {
            // the message names the value
        }
    }
}
