/*
 * Hosts the residential contract page. It inflates its layout from page storage, binds the loading
 * and content containers by viewlet reference, and attaches the row creator to the content
 * container. Callers switch between loading, content and error with setState, and deliver a
 * subscription with supplyData, which pushes the flags before the subscription and then refreshes
 * the container.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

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
import nl.belsavo.belstatus.bitlet.subscription.ResidentialSubscription;

public class ResidentialContractView extends FrameContainerView
{
    @ViewletRef("residentialContractPageLoadingContainer")
    ViewGroup loadingContainer;

    @ViewletRef("residentialContractPageContentContainer")
    View contentContainer;

    /**
     * Owned by this view; it holds the row list that the content container displays.
     */
    private ResidentialContractReusableViewCreator reusableViewCreator = new ResidentialContractReusableViewCreator();

    public ResidentialContractView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ResidentialContractView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    /**
     * The style arguments are ignored; construction continues as with the two-argument form.
     */
    public ResidentialContractView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    /**
     * The style arguments are ignored; construction continues as with the two-argument form.
     */
    public ResidentialContractView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    /**
     * The binder fills loadingContainer and contentContainer during inflation, so inflation must
     * come before the creator is attached.
     */
    private void init(AttributeSet attrs)
    {
        // Initialize
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Set up layout (by inflating XML)
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract_residential", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Set up content container
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }

    public void setState(ViewState state, boolean animated)
    {
        // Loading shows only the loading container; Idle and Error show the content container.
        loadingContainer.setVisibility(state == ViewState.Loading ? VISIBLE : GONE);
        contentContainer.setVisibility(state == ViewState.Idle || state == ViewState.Error ? VISIBLE : GONE);
        // The error flag is refreshed on every state change, but the error row only appears while
        // no subscription has been supplied.
        reusableViewCreator.setLoadError(getContext(), state == ViewState.Error);
        if (state == ViewState.Error)
        {
            // Only Error refreshes the container here; Idle relies on the refresh done by
            // supplyData.
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }

    /**
     * A null subscription is ignored and the previous rows stay. The flags are set first because
     * only setSubscriptionOptions rebuilds the rows.
     */
    public void supplyData(ResidentialSubscription subscription, boolean canChangeChannels, boolean canChangeExtras, boolean exVat)
    {
        if (subscription != null)
        {
            reusableViewCreator.setChannelsChangeAvailable(canChangeChannels);
            reusableViewCreator.setExtrasChangeAvailable(canChangeExtras);
            reusableViewCreator.setSubscriptionOptions(getContext(), subscription, exVat);
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }
}
