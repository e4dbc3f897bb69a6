/*
 * Shows one day as text in a date grid, with its colors and weight set by whether it is today and
 * whether it belongs to the current month. update sets the text, the today flag, the selected
 * state and the month flag. canRecycle always returns false, so the creator is never told that an
 * existing cell can be reused. onMeasure keeps the content area square when only one dimension is
 * fixed. setToday and setWithinCurrentMonth each call updateColors, so after update the color
 * reflects both flags together.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

public class DatePickerCellView extends UniTextView
{
    //--
    // Static constants: Viewlet creator
    //--

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new DatePickerCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> viewlet, ViewGroup parent, ViewletBinder binder)
        {
            boolean result = false;
            if (view instanceof DatePickerCellView)
            {
                DatePickerCellView basicCell = (DatePickerCellView)view;
                basicCell.setText(ViewletMapUtil.optionalString(viewlet, "text", null));
                basicCell.setToday(ViewletMapUtil.optionalBoolean(viewlet, "today", false));
                // This is View's own selected state, not a field of this class.
                basicCell.setSelected(ViewletMapUtil.optionalBoolean(viewlet, "selected", false));
                basicCell.setWithinCurrentMonth(ViewletMapUtil.optionalBoolean(viewlet, "withinCurrentMonth", false));
                ViewletUtil.applyGenericViewAttributes(view, viewlet);

                result = true;
            }
            return result;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> viewlet)
        {
            return false;
        }
    };


    //--
    // Creation and initialization
    //--

    public DatePickerCellView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public DatePickerCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public DatePickerCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public DatePickerCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Only the background is set at creation. The text color and typeface stay unchanged until
        // setToday or setWithinCurrentMonth calls updateColors.
        setBackgroundResource(R.drawable.date_background);
    }


    //--
    // Content size
    //--

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Calling super first satisfies the measuring contract. The branches below then replace
        // the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        boolean fillWidth = false;
        boolean fillHeight = false;

        // Exactly one EXACTLY dimension drives the other. An exact width fills the height and an
        // exact height fills the width; with both or neither exact, neither flag is set.
        if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY)
        {
            if (widthSpecMode == MeasureSpec.EXACTLY)
            {
                fillHeight = true;
            }
            else if (heightSpecMode == MeasureSpec.EXACTLY)
            {
                fillWidth = true;
            }
        }

        if (fillWidth)
        {
            // Outside AT_MOST, the large constant works as no limit, so the derived width is used
            // unchanged.
            int maxDimension = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.getSize(widthMeasureSpec) : 0x0fffffff;
            // The content width equals the content height. For example, an exact height of 120
            // with 10 padding on top and bottom and 8 on each side gives 120 - 20 + 16 = 116.
            // Under AT_MOST 200, the width becomes min(200, 116) = 116.
            int expectedWidth = (int)(heightSpecSize - getPaddingTop() - getPaddingBottom()) + getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(Math.min(maxDimension, expectedWidth), heightSpecSize);
        }
        else if (fillHeight)
        {
            int maxDimension = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightMeasureSpec) : 0x0fffffff;
            // This mirrors the width case: the content height is set equal to the content width,
            // capped only under AT_MOST.
            int expectedHeight = (int)(widthSpecSize - getPaddingLeft() - getPaddingRight()) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(widthSpecSize, Math.min(maxDimension, expectedHeight));
        }
        else
        {
            // Reached when both specs are exact, which uses both sizes, or when neither is, which
            // measures the cell as 0 by 0.
            int width = 0;
            int height = 0;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
            {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }
            setMeasuredDimension(width, height);
        }
    }


    //--
    // Fields
    //--

    private boolean today = false;
    /**
     * Both default to false. Once updateColors runs, a cell that never received these flags is
     * colored as outside the current month.
     */
    private boolean withinCurrentMonth = false;


    //--
    // Setup
    //--

    public void setToday(boolean today)
    {
        this.today = today;
        updateColors();
    }

    public void setWithinCurrentMonth(boolean withinCurrentMonth)
    {
        this.withinCurrentMonth = withinCurrentMonth;
        updateColors();
    }

    private void updateColors()
    {
        // Today takes priority: today = true with withinCurrentMonth = false still gives the today
        // color. The normal color applies only when the cell is not today and is within the
        // current month.
        int textColorResource = R.color.date_normal_text;
        if (today)
        {
            textColorResource = R.color.date_today_text;
        }
        else if (!withinCurrentMonth)
        {
            textColorResource = R.color.date_not_current_month_text;
        }
        // A color state list rather than a single color, so the text color can follow the view's
        // states, such as selected.
        setTextColor(ContextCompat.getColorStateList(getContext(), textColorResource));
        // Today is drawn bold and every other day in the normal weight, using typefaces looked up
        // by name in FontTable.
        setTypeface(FontTable.instance.getTypeface(today ? "bold" : "normal"));
    }
}
