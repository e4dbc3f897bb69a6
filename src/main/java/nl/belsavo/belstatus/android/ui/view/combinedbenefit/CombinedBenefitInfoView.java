/*
 * Shows a static information page. The constructor inflates the layout from the
 * "combined_benefit/info" page definition into this scroll container and sets a dark overlay
 * background. The class offers no other calls.
 */
package nl.belsavo.belstatus.android.ui.view.combinedbenefit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class CombinedBenefitInfoView extends ScrollContainerView
{
    // ------------------------------------------------------
    // Constructors
    // ------------------------------------------------------

    public CombinedBenefitInfoView(Context context)
    {
        // Passes a null attribute set. Every constructor ends in the two-argument one, which calls
        // init once; the style arguments of the longer constructors are ignored.
        this(context, (AttributeSet)null);
    }

    public CombinedBenefitInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Runs after super so the scroll container is set up before the page content is inflated
        // into it.
        init(attrs);
    }

    public CombinedBenefitInfoView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public CombinedBenefitInfoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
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
                PageStorage.instance.load("combined_benefit/info", getContext()).getLayout(),
                null,
                new ViewletAnnotationBinder(this));

        // Set up background
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryOverlayDark));
    }
}
