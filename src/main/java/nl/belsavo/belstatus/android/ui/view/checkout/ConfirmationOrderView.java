/*
 * Shows the order-confirmed checkout page. On construction it inflates a layout loaded from page
 * storage into itself, binds the annotated child views and sets the extra background colour.
 * Callers can then show or hide the PIN-creation text and button together through
 * setCreatePincodeEnabled.
 */
package nl.belsavo.belstatus.android.ui.view.checkout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

/**
 * This view represents the confirmation of a order of a contract
 */
public class ConfirmationOrderView extends FrameContainerView
{
    /**
     * Create pin button
     */
    @ViewletRef("orderConfirmedPagePinCreateButton")
    ButtonView pinCreateButton;

    /**
     * Create pin text
     */
    @ViewletRef("orderConfirmedPagePinCreateDescriptionText")
    UniTextView pinCreateTextView;


    /**
     * Constructor
     */
    public ConfirmationOrderView(Context context)
    {
        // Passes a null attribute set so that construction ends in the two-argument constructor,
        // which is the only one that calls init.
        this(context, null);
    }


    public ConfirmationOrderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }


    public ConfirmationOrderView(Context context, AttributeSet attrs, int defStyle)
    {
        // The style arguments are dropped, so the view's look comes only from the inflated layout
        // and init.
        this(context, attrs);
    }


    public ConfirmationOrderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    /**
     * Setup view
     */
    private void init(AttributeSet attrs)
    {
        // The annotation binder is how the two @ViewletRef fields get their views from the
        // inflated layout, so setCreatePincodeEnabled relies on this having run first.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract/order/checkout/confirmed", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
    }

    public void setCreatePincodeEnabled(boolean isEnabled)
    {
        pinCreateTextView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        pinCreateButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }
}
