/*
 * Builds a scrolling confirmation page from the page definition loaded under
 * "combined_benefit/change/confirmed", then sets its title and body text from the purpose passed
 * in. Construction inflates the layout and binds the two annotated text views.
 * supplyConfirmationPurpose writes straight to those fields, so it only works after construction
 * has finished binding them.
 */
package nl.belsavo.belstatus.android.ui.view.combinedbenefit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class CombinedBenefitConfirmView extends ScrollContainerView
{
    // ------------------------------------------------------
    // Members
    // ------------------------------------------------------

    @ViewletRef("combinedBenefitConfirmPageTitle") TextView title;
    /**
     * Assigned together with title by the ViewletAnnotationBinder in init, matched by the ids
     * given in the annotations.
     */
    @ViewletRef("combinedBenefitConfirmPageText") TextView text;


    // ------------------------------------------------------
    // Constructors
    // ------------------------------------------------------

    public CombinedBenefitConfirmView(Context context)
    {
        // Passes a null attribute set, so init receives no XML attributes. Apart from that it
        // follows the same path as the two-argument constructor.
        this(context, (AttributeSet)null);
    }

    public CombinedBenefitConfirmView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Runs after super so the container exists before the layout is inflated into it and the
        // fields are bound.
        init(attrs);
    }

    public CombinedBenefitConfirmView(Context context, AttributeSet attrs, int defStyle)
    {
        // The style arguments are dropped. Every constructor ends in the two-argument one, so init
        // runs once per instance.
        this(context, attrs);
    }

    public CombinedBenefitConfirmView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }


    // ------------------------------------------------------
    // Initialization helper
    // ------------------------------------------------------

    private void init(AttributeSet attrs)
    {
        // Inflate viewlet model
        ViewletUtil.assertInflateOn(
                this,
                PageStorage.instance.load("combined_benefit/change/confirmed", getContext()).getLayout(),
                null,
                new ViewletAnnotationBinder(this));

        // Set up background
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
    }


    // ------------------------------------------------------
    // Public interface
    // ------------------------------------------------------

    public void supplyConfirmationPurpose(CombinedBenefitChangeActivity.Purpose purpose)
    {
        // Only Purpose.Change selects the change strings. Any other purpose, null included, gets
        // the apply title and text. Both lines use the same test, so title and body always match.
        title.setText((purpose == CombinedBenefitChangeActivity.Purpose.Change) ? R.string.combined_benefit_confirm_change_title : R.string.combined_benefit_confirm_apply_title);
        text.setText((purpose == CombinedBenefitChangeActivity.Purpose.Change) ? R.string.combined_benefit_confirm_change_text : R.string.combined_benefit_confirm_apply_text);
    }
}
