/*
 * A month-view date picker that lays out 42 day cells as six rows of seven, starting on the Monday
 * on or before the 1st, with a month label, a selected-day label and previous/next month buttons.
 * The viewlet factory maps layout data onto the view in a fixed order: first the restricted dates,
 * then the shown month and year, then the selected date. setSelectedMonthAndYear keeps the shown
 * month inside the range of the restricted dates and calls refreshData. refreshData gives every
 * cell its Date as a tag and marks it as today, inside the shown month, selected and enabled.
 * Clicks on a tagged cell go through onClick to selectDate, which updates the label and notifies
 * the OnDateSelectedListener, while the buttons step the month through changeMonth.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletMapBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.DatePickerCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * Date picker.
 */
public class DatePickerView extends LinearContainerView implements UniTextView.OnClickListener
{
    // ----
    // Constants
    // ----

    private final static int AMOUNT_PRESENTED_DAYS = 42;



    // ----
    // Interface
    // ----

    public interface OnDateSelectedListener
    {
        /**
         * Called from selectDate on every selection, including programmatic ones from the viewlet
         * update, and receives null when the selection is cleared.
         */
        void onDateSelected(Date date);
    }



    // ----
    // Enum: Month
    // ----

    public enum Month
    {
        /**
         * The numbers match java.util.Calendar's zero-based MONTH values, so integerValue can be
         * passed straight to Calendar.set and compared with Calendar.get(Calendar.MONTH).
         */
        January(0),
        February    (1),
        March       (2),
        April       (3),
        May         (4),
        June        (5),
        July        (6),
        August      (7),
        September   (8),
        October     (9),
        November    (10),
        December    (11);

        private int number;

        Month(int number)
        {
            this.number = number;
        }

        public int integerValue()
        {
            return number;
        }

        /**
         * Linear scan over the twelve constants; any value outside 0..11 (for example 12 or -1)
         * falls back to January instead of failing.
         */
        public static Month parseInt(int value)
        {
            for (Month month: values())
            {
                if (month.number == value) return month;
            }
            return January;
        }
    }



    // ----
    // Viewlet factory
    // ----

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        /* Creation */

        @Override
        public View create(Context context)
        {
            return new DatePickerView(context);
        }


        /* Data handling */

        @Override
        public boolean update(View view, Map<String, Object> data, ViewGroup parent, ViewletBinder handler)
        {
            // Restricted dates are applied before the month because setSelectedMonthAndYear clamps
            // against them, and selectDate runs after the month is set so the matching cell
            // already carries its Date tag.
            if (view instanceof DatePickerView)
            {
                DatePickerView datePickerView = (DatePickerView)view;

                // Set restricted dates
                if (data.containsKey("restrictedDates"))
                {
                    List<String> restrictedStringDates = ViewletMapUtil.optionalStringList(data, "restrictedDates");
                    List<Date> restrictedDates = new ArrayList<Date>();
                    for (String restrictedStringDate : restrictedStringDates)
                    {
                        // Each string is wrapped in a one-entry map so ViewletMapUtil.optionalDate
                        // can convert it, and entries it returns null for are left out of the
                        // list.
                        Map<String, Object> tempMap = new HashMap<String, Object>();
                        tempMap.put("date", restrictedStringDate);
                        Date addDate = ViewletMapUtil.optionalDate(tempMap, "date", null);
                        if (addDate != null)
                        {
                            restrictedDates.add(addDate);
                        }
                    }
                    datePickerView.setRestrictedDates(restrictedDates);
                }
                else
                {
                    // Without the key the restriction is cleared, so a recycled view does not keep
                    // the previous data's list and every day becomes enabled again.
                    datePickerView.setRestrictedDates(null);
                }

                // View-specific data
                datePickerView.setSelectedMonthAndYear(Month.parseInt(ViewletMapUtil.optionalInteger(data, "selectedMonth", datePickerView.selectedMonth.integerValue())), ViewletMapUtil.optionalInteger(data, "selectedYear", datePickerView.selectedYear));

                // Select date
                datePickerView.selectDate(ViewletMapUtil.optionalDate(data, "selectDate", null));

                // Generic view data
                ViewletUtil.applyGenericViewAttributes(view, data);

                // Page interaction listener data
                if (parent instanceof PageViewInteractionListener)
                {
                    datePickerView.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> data)
        {
            // Any DatePickerView can be reused, because update resets the restrictions, month and
            // selection from the new data.
            return view instanceof DatePickerView;
        }
    };



    // ----
    // Constructors
    // ----

    public DatePickerView(Context context)
    {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init(attrs);
    }

    /**
     * defStyle is ignored; delegating to the two-argument constructor makes init run exactly once.
     */
    public DatePickerView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    @TargetApi(21)
    public DatePickerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        // defStyleRes is ignored as well, for the same single init path.
        this(context, attrs);
    }



    // ----
    // Properties
    // ----

    private UniTextView         selectedDayLabel;
    /**
     * Shows the shown month and year; selectedDayLabel shows the chosen day or a placeholder.
     */
    private UniTextView         selectedMonthLabel;
    /**
     * Filled by init in row-major order (index i is row i/7+1, column i%7+1); refreshData depends
     * on this order to lay the days out week by week.
     */
    private List<DatePickerCellView> dateCells                  = new ArrayList<DatePickerCellView>();
    private UniImageView         previousMonthButton;
    private UniImageView         nextMonthButton;
    /**
     * Null means every day is selectable; a non-null list, kept sorted by setRestrictedDates,
     * enables only those days, and an empty list disables all days and hides both navigation
     * buttons.
     */
    private List<Date>          restrictedDates                 = null;
    /**
     * selectedMonth and selectedYear describe the month on screen, not the selected date, which
     * can lie in another month.
     */
    private Month               selectedMonth;
    private int                 selectedYear;
    /**
     * Null when nothing is selected; otherwise the value last passed through selectDate.
     */
    private Date                selectedDate                    = null;
    private OnDateSelectedListener dateSelectedListener;



    // ----
    // Utility
    // ----

    private void init(AttributeSet attrs)
    {
        ViewletMapBinder handler = new ViewletMapBinder();
        // Inflates the date picker layout into this view; the binder collects the referenced child
        // views that the lookups below read.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_date_picker), null, handler);

        LinearContainerView containerBorder = (LinearContainerView)handler.findByReference("datePickerContainerBorder");
        selectedDayLabel = (UniTextView)handler.findByReference("datePickerSelectedDateLabel");
        selectedMonthLabel = (UniTextView)handler.findByReference("datePickerSelectedMonthLabel");
        previousMonthButton = (UniImageView)handler.findByReference("datePickerPreviousMonthButton");
        nextMonthButton = (UniImageView)handler.findByReference("datePickerNextMonthButton");
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        for (int i = 0; i < AMOUNT_PRESENTED_DAYS; i++)
        {
            // Reference names follow the grid position, for example i = 8 gives
            // "datePickerCell_2_2" (second row, second column).
            dateCells.add((DatePickerCellView)handler.findByReference("datePickerCell_" + (i/7 + 1) + "_" + (i%7 + 1)));
        }
        for (DatePickerCellView dateCell : dateCells)
        {
            dateCell.setGravity(Gravity.CENTER);
            dateCell.setText("");
            dateCell.setBackgroundResource(R.drawable.date_background);
            // Cells are clickable from the start, but onClick only reacts once refreshData has
            // stored a Date tag on them.
            dateCell.setOnClickListener(this);
        }
        containerBorder.setBackgroundResource(R.drawable.border_date_picker);
        nextMonthButton.setOnClickListener(this);
        previousMonthButton.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // This must come after the cells are collected, because refreshData does nothing while
        // dateCells is empty; the picker therefore opens on the current month.
        setSelectedMonthAndYear(Month.parseInt(calendar.get(Calendar.MONTH)), calendar.get(Calendar.YEAR));
    }

    /**
     * Removes tags and disables every cell, so cells that are not filled again are skipped by
     * onClick and selectDate.
     */
    private void clearDate()
    {
        for (DatePickerCellView dateCell : dateCells)
        {
            dateCell.setTag(null);
            dateCell.setSelected(false);
            dateCell.setEnabled(false);
        }
    }

    private void refreshData()
    {
        // Guards against calls made before init has collected the cells.
        if (dateCells.size() > 0)
        {
            // Initialize empty date matrix
            clearDate();

            // Display date and month label
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, selectedYear);
            calendar.set(Calendar.MONTH, selectedMonth.integerValue());
            // The day is set to 1 so the calendar points at the first day of the shown month
            // before the grid start is worked out from it.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Dutch month names are lower case, so the first letter is capitalised below, for
            // example "januari" becomes "Januari".
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM, yyyy", new Locale("nl", "NL"));
            String dateLabel = dateFormat.format(calendar.getTime());
            selectedMonthLabel.setText(dateLabel.substring(0, 1).toUpperCase() + dateLabel.substring(1));

            // Set anchor to the first shown date and put that in the calendar
            calendar.add(Calendar.DAY_OF_MONTH, -this.getNormalizedDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)));
            // The calendar was moved back to the Monday on or before the 1st; for example, a month
            // starting on a Wednesday (DAY_OF_WEEK 4) gives (4+5)%7 = 2, so the grid starts two
            // days earlier. 42 cells always cover the month, since at most 6 leading days plus 31
            // days is 37.
            for (DatePickerCellView dateCell: dateCells)
            {
                // The tag is the Date that onClick passes to selectDate and that selectDate
                // compares against.
                dateCell.setTag(calendar.getTime());
                dateCell.setText(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));
                dateCell.setToday(this.isDayToday(calendar));
                dateCell.setWithinCurrentMonth(this.isDayWithinCurrentMonth(calendar));

                // Mark date as selected if applicable
                if (selectedDate != null)
                {
                    Calendar selectedCalendar = Calendar.getInstance();
                    selectedCalendar.setTime(selectedDate);
                    // Year and day of year are compared so the time of day in selectedDate does
                    // not matter.
                    if (selectedCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && selectedCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))
                    {
                        dateCell.setSelected(true);
                    }
                }

                // Skip non-restricted dates when applicable
                if (restrictedDates != null)
                {
                    // With a restriction list the cell starts disabled and is enabled only when
                    // one restricted date falls on the same day; the list is scanned once for each
                    // of the 42 cells.
                    dateCell.setEnabled(false);
                    for (Date restrictedDate : restrictedDates)
                    {
                        Calendar restrictedCalendar = Calendar.getInstance();
                        restrictedCalendar.setTime(restrictedDate);
                        if (restrictedCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && restrictedCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))
                        {
                            dateCell.setEnabled(true);
                            break;
                        }
                    }
                }
                else
                {
                    // Without restrictions every shown day, including days of the neighbouring
                    // months, is selectable.
                    dateCell.setEnabled(true);
                }

                // Advance to the next day
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            // Show or hide previous/next buttons
            updateMonthNavigationButtons();
        }
    }

    /**
     * Months are turned into one number as year*12+month so that ranges that cross a year boundary
     * compare correctly; for example year 10, month 2 gives 122.
     */
    private void updateMonthNavigationButtons()
    {
        if (restrictedDates != null && restrictedDates.size() > 0)
        {
            Calendar calendar = Calendar.getInstance();
            // Index 0 and the last index are the earliest and latest dates only because
            // setRestrictedDates sorts the list.
            calendar.setTime(restrictedDates.get(0));
            int firstRestrictedMonth = calendar.get(Calendar.YEAR)*12 + calendar.get(Calendar.MONTH);
            calendar = Calendar.getInstance();
            calendar.setTime(restrictedDates.get(restrictedDates.size() - 1));
            int lastRestrictedMonth = calendar.get(Calendar.YEAR)*12 + calendar.get(Calendar.MONTH);
            int currentMonth = selectedYear*12 + selectedMonth.integerValue();
            // INVISIBLE rather than GONE keeps the header layout from shifting when a button is
            // hidden.
            this.previousMonthButton.setVisibility(currentMonth > firstRestrictedMonth ? View.VISIBLE : View.INVISIBLE);
            this.nextMonthButton.setVisibility(currentMonth < lastRestrictedMonth ? View.VISIBLE : View.INVISIBLE);
        }
        else
        {
            // An empty but non-null list hides both buttons; with no restriction both stay
            // visible.
            this.previousMonthButton.setVisibility(restrictedDates != null ? View.INVISIBLE : View.VISIBLE);
            this.nextMonthButton.setVisibility(restrictedDates != null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Compares against the current date in the default time zone, using year and day of year so
     * the time of day is ignored.
     */
    private boolean isDayToday(Calendar calendar)
    {
        GregorianCalendar today = new GregorianCalendar();
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    private boolean isDayWithinCurrentMonth(Calendar calendar)
    {
        return calendar.get(Calendar.YEAR) == selectedYear && calendar.get(Calendar.MONTH) == selectedMonth.integerValue();
    }

    /**
     * Maps Calendar's DAY_OF_WEEK (Sunday 1 to Saturday 7) to a Monday-based index: Monday 2 gives
     * 0 and Sunday 1 gives 6.
     */
    private int getNormalizedDayOfWeek(int day)
    {
        return (day + 5) % 7;
    }




    // ----
    // Overrides
    // ----

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // Exposes the view itself under the key "view".
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        return info;
    }



    // ----
    // Actions
    // ----

    @Override
    public void onClick(View v)
    {
        // Views with a Date tag are the day cells filled by refreshData; image views are matched
        // against the two navigation buttons by identity.
        if (v instanceof UniTextView)
        {
            if (v.getTag() instanceof Date )
                selectDate((Date) v.getTag());
        }
        else if (v instanceof UniImageView)
        {
            if (v == previousMonthButton )
                changeMonth(-1);
            else if (v == nextMonthButton )
                changeMonth(1);
        }
    }

    /**
     * Only the sign of the argument matters and the month always moves by one; for example, going
     * back from January of year Y gives December of year Y-1. Zero changes nothing.
     */
    private void changeMonth(int changeDirectionNumber)
    {
        // Note: change by one, number signifies direction
        if (changeDirectionNumber < 0)
        {
            if (selectedMonth == Month.January )
                setSelectedMonthAndYear(Month.December, selectedYear - 1);
            else
                setSelectedMonthAndYear(Month.parseInt(selectedMonth.integerValue() - 1), selectedYear);
        }
        else if (changeDirectionNumber > 0)
        {
            if (selectedMonth == Month.December )
                setSelectedMonthAndYear(Month.January, selectedYear + 1);
            else
                setSelectedMonthAndYear(Month.parseInt(selectedMonth.integerValue() + 1), selectedYear);
        }
    }



    // ----
    // Mutators
    // ----

    public void setSelectedMonthAndYear(Month month, int year)
    {
        // Make sure the month isn't outside of the restricted dates
        if (restrictedDates != null && restrictedDates.size() > 0)
        {
            // Clamps a month outside the restricted range to the nearest edge month; for example,
            // a first restricted month index of 122 gives month 122%12 = 2 (March) and year 122/12
            // = 10.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(restrictedDates.get(0));
            int firstRestrictedMonth = calendar.get(Calendar.YEAR)*12 + calendar.get(Calendar.MONTH);
            calendar = Calendar.getInstance();
            calendar.setTime(restrictedDates.get(restrictedDates.size() - 1));
            int lastRestrictedMonth = calendar.get(Calendar.YEAR)*12 + calendar.get(Calendar.MONTH);
            int newMonth = year*12 + month.integerValue();
            if (newMonth < firstRestrictedMonth)
            {
                month = Month.parseInt(firstRestrictedMonth % 12);
                year = firstRestrictedMonth / 12;
            }
            else if (newMonth > lastRestrictedMonth)
            {
                month = Month.parseInt(lastRestrictedMonth % 12);
                year = lastRestrictedMonth / 12;
            }
        }

        // Actual updating of month and year
        selectedMonth = month;
        selectedYear = year;
        // Rebuilds the grid for the clamped month; the selected date itself is left untouched.
        refreshData();
    }



    // ----
    // Accessors
    // ----

    public Date getSelectedDate()
    {
        // Returns the stored date, which may be the restricted Date instance that replaced the one
        // passed in.
        return selectedDate;
    }

    /**
     * Returns the date actually stored, which is the matching restricted Date when one falls on
     * the same day; a date with no matching restricted day is kept as given.
     */
    public Date selectDate(Date date)
    {
        // Replace the date by the restricted date on the same day, if applicable
        if (date != null && restrictedDates != null)
        {
            for (Date restrictedDate : restrictedDates)
            {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                calendar = Calendar.getInstance();
                calendar.setTime(restrictedDate);
                int restrictedYear = calendar.get(Calendar.YEAR);
                int restrictedDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                if (year == restrictedYear && dayOfYear == restrictedDayOfYear)
                {
                    date = restrictedDate;
                    break;
                }
            }
        }

        // Set new date
        for (DatePickerCellView dateCell : dateCells)
        {
            // All highlights are cleared first so at most one cell ends up selected.
            dateCell.setSelected(false);
        }
        selectedDayLabel.setText(R.string.date_picker_no_selected_date);
        if (date != null)
        {
            // A cell is highlighted and the label filled only when the date is visible in the
            // current 42-cell grid; otherwise the date is still stored but the label keeps the
            // placeholder text.
            for (DatePickerCellView dateCell : dateCells)
            {
                if (dateCell.getTag() instanceof Date)
                {
                    Date localDate = (Date)dateCell.getTag();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                    calendar = Calendar.getInstance();
                    calendar.setTime(localDate);
                    int localYear = calendar.get(Calendar.YEAR);
                    int localDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                    if (year == localYear && dayOfYear == localDayOfYear)
                    {
                        // Formats the label as the Dutch weekday, day number and month name.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM", new Locale("nl", "NL"));
                        dateCell.setSelected(true);
                        calendar = Calendar.getInstance();
                        calendar.setTime(localDate);
                        selectedDayLabel.setText(dateFormat.format(calendar.getTime()));
                        break;
                    }
                }
            }
        }
        selectedDate = date;

        // Execute the listener
        if (dateSelectedListener != null)
        {
            // The listener fires on every call, also when the date is null or unchanged.
            dateSelectedListener.onDateSelected(date);
        }
        return date;
    }

    /**
     * Sorts the passed list itself rather than a copy, so the first and last entries give the
     * range used for clamping and for the navigation buttons.
     */
    public void setRestrictedDates(List<Date> restrictedDates)
    {
        this.restrictedDates = restrictedDates;
        if (this.restrictedDates != null)
        {
            Collections.sort(this.restrictedDates, new Comparator<Date>() {
                @Override
                public int compare(Date first, Date second) {
                    return first.compareTo(second);
                }
            });
        }

        // Recreate dates
        int currentSelectedYear = this.selectedYear;
        Month currentSelectedMonth = this.selectedMonth;
        // Re-applies the current month so it is clamped into the new range and the grid's enabled
        // cells are rebuilt.
        setSelectedMonthAndYear(currentSelectedMonth, currentSelectedYear);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener)
    {
        dateSelectedListener = listener;
    }
}
