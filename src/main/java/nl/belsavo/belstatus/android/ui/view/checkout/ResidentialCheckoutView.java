/*
 * Checkout screen that inflates a stored page layout, binds three named subviews and attaches a
 * ResidentialCheckoutReusableViewCreator to the list container. supplyData and showDataError both
 * hide the loading view and show the list. supplyData also sets the confirm link for the purpose,
 * passes the data to the creator and refreshes the container. showDataError shows the error only
 * while no validation has been supplied, so an error that arrives after data leaves the list as it
 * is.
 */
package nl.belsavo.belstatus.android.ui.view.checkout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutPurpose;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.MainNavigationButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;

public class ResidentialCheckoutView extends LinearContainerView implements PageViewInteractionListener
{
    // Member variables

    @ViewletRef("residentialCheckoutPageLoadingContainer")
    View loadingView;

    @ViewletRef("residentialCheckoutPageContentContainer")
    View listView;

    @ViewletRef("residentialCheckoutPageMainNavigationButton")
    MainNavigationButtonView orderButtonView;

    private ResidentialCheckoutReusableViewCreator reusableViewCreator;

    // Construction

    public ResidentialCheckoutView(Context context)
    {
        this(context, (AttributeSet)null);
    }
    public ResidentialCheckoutView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * defStyleAttr and defStyleRes are ignored; every constructor ends up in the two-argument one.
     */
    public ResidentialCheckoutView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public ResidentialCheckoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // The binder fills the ViewletRef fields during inflation, so listView must already be
        // bound before it receives the view creator on the next lines.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract/order/checkout_residential", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        reusableViewCreator = new ResidentialCheckoutReusableViewCreator(getContext().getApplicationContext());
        AlternativeVerticalReusingContainerView.compatSetViewCreator(listView, reusableViewCreator);
    }

    public void supplyData(ResidentialSubscription subscription, ResidentialSubscriptionOptions options, ResidentialSubscriptionValidation validation, ResidentialCheckoutPurpose checkoutPurpose)
    {
        loadingView.setVisibility(GONE);
        listView.setVisibility(VISIBLE);
        // An extra-options checkout confirms through its own page link, and every other purpose
        // uses the channel packages confirm link.
        orderButtonView.setLink(checkoutPurpose == ResidentialCheckoutPurpose.CheckoutExtraOptions ? PageLinks.ResidentialExtraOptionsCheckoutConfirm.toString() : PageLinks.ResidentialChannelPackagesCheckoutConfirm.toString());
        reusableViewCreator.setData(subscription, options, validation, checkoutPurpose);
        // The creator does not notify the container itself, so the refresh must follow setData.
        AlternativeVerticalReusingContainerView.compatRefreshData(listView, false);
    }

    public void showDataError(Throwable error)
    {
        loadingView.setVisibility(GONE);
        listView.setVisibility(VISIBLE);
        // Once a validation exists the data rows stay visible and the error is not shown.
        if (reusableViewCreator.getValidation() == null)
        {
            reusableViewCreator.setLoadError(error);
            AlternativeVerticalReusingContainerView.compatRefreshData(listView, false);
        }
    }
}
