/*
 * Screen view that inflates a stored layout, connects a SubscriptionReusableViewCreator to its
 * content container and switches between the loading and content containers by view state.
 * supplyData passes subscription details to the creator and asks the container to refresh;
 * setState toggles visibility and the creator's error flag.
 */
package nl.belsavo.belstatus.android.ui.view.subscription;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.subscription.MobileSubscription;

/**
 * Subscription: view component for the subscription screen
 */
public class SubscriptionView extends FrameContainerView
{
    // ---
    // Layout
    // ---

    @ViewletRef("subscriptionPageContentContainer") View contentContainer; // Controlled through the compat methods of AlternativeVerticalReusingContainerView
    /**
     * Filled by the annotation binder during inflation; it is shown only in the Loading state.
     */
    @ViewletRef("subscriptionPageLoadingContainer") ViewGroup loadingContainer;


    // ---
    // Additional views
    // ---

    private SubscriptionReusableViewCreator reusableViewCreator = new SubscriptionReusableViewCreator();


    // ---
    // Initialization
    // ---

    public SubscriptionView(Context context)
    {
        // The cast picks the two-argument constructor, which runs init.
        this(context, (AttributeSet)null);
    }

    public SubscriptionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public SubscriptionView(Context context, AttributeSet attrs, int defStyle)
    {
        // The style arguments are not used; both longer constructors pass on only the context and
        // attributes.
        this(context, attrs);
    }

    public SubscriptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Initialize
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Load view layout
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract_mobile", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Set up content container
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }


    // ---
    // Public interface
    // ---

    public void setState(ViewState state, boolean animated)
    {
        loadingContainer.setVisibility(state == ViewState.Loading ? VISIBLE : GONE);
        contentContainer.setVisibility(state == ViewState.Idle || state == ViewState.Error ? VISIBLE : GONE);
        // Called for every state, so leaving Error clears the flag; only Error triggers a refresh
        // here.
        reusableViewCreator.setLoadError(getContext(), state == ViewState.Error);
        if (state == ViewState.Error)
        {
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }

    public void supplyData(MobileSubscription bundles, String phoneNumber, boolean orderingEnabled, boolean exVat)
    {
        // A null subscription leaves the creator and the shown rows unchanged.
        if (bundles != null)
        {
            // Phone number and ordering flag are set first because only setSubscription rebuilds
            // the rows.
            reusableViewCreator.setPhoneNumber(phoneNumber);
            reusableViewCreator.setOrderingEnabled(orderingEnabled);
            reusableViewCreator.setSubscription(getContext(), bundles, exVat);
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }

}
