/*
 * Shows the fiber migration page where a migration date is chosen. Construction inflates the
 * stored fiber page layout and binds the date picker and the validation container. setMigration
 * then limits the picker to the dates from a fiber check and preselects the first one, and
 * getSelectedDate reads the choice back. setValidateProgress shows or hides the validation area.
 */
package nl.belsavo.belstatus.android.ui.view.fibermigration;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.DatePickerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;

/**
 * Fiber migration page, used to pick a migration date
 */
public class FiberMigrationView extends FrameContainerView
{
    // ---
    // Constructors
    // ---

    public FiberMigrationView(Context context)
    {
        this(context, null);
    }

    public FiberMigrationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // All constructors end here, so the layout and the bound fields exist before any operation
        // is called.
        init(attrs);
    }

    public FiberMigrationView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public FiberMigrationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));

        // Inflate and bind views with viewlets
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/fiber", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    // ---
    // View elements
    // ---

    @ViewletRef("fiberPageDatePicker")
    DatePickerView datePickerView;
    /**
     * Both fields are filled by the binder in init, using the ids in their annotations.
     */
    @ViewletRef("fiberUpgradePageValidateContainer")
    View validateContainer;

    // ---
    // Operations
    // ---

    public Date getSelectedDate()
    {
        return datePickerView.getSelectedDate();
    }

    public void setMigration(FiberCheck fiberMigration)
    {
        // A null check passes a null selection and an empty list of allowed dates to the picker.
        if (fiberMigration == null)
        {
            datePickerView.selectDate(null);
            datePickerView.setRestrictedDates(new ArrayList<Date>());
        }
        else
        {
            List<Date> availableDates = fiberMigration.getUpgradeDates();
            // The dates are restricted first, so the grid shows the month of the date selected
            // below. With an empty list no date is selected here, so any earlier selection is left
            // in place.
            datePickerView.setRestrictedDates(availableDates);
            if (availableDates.size() > 0)
            {
                // Preselects the first date in the order the fiber check returns them.
                datePickerView.selectDate(availableDates.get(0));
            }
        }
    }

    public void setValidateProgress(boolean visible)
    {
        // This uses GONE rather than INVISIBLE, so a hidden validation area takes no layout space.
        validateContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ---
    // Constants
    // ---

    public static final String PAGE_ID = "subscription/fiber";
}
