/*
 * Shows the channel package page: on construction it inflates a stored layout, binds four
 * annotated subviews and attaches the row creator to the content container. supplyData hides the
 * loading container, resets the migration manager from the options, rebuilds the rows and
 * refreshes the container, then updates the purchase bar. When the options hash is unchanged, the
 * manager's order ids are reapplied so earlier choices survive. showDataError shows the error rows
 * only when no options are held. The purchase bar total is initialPrice plus the manager's price
 * difference.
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
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PurchaseBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.model.channels.ResidentialOptionsMigrationManager;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;

public class ChannelPackagesView extends LinearContainerView
{
    // ---
    // Members
    // ---

    @ViewletRef("channelPackagesPagePurchaseBar")             PurchaseBarView purchaseBar;
    @ViewletRef("channelPackagesPageContentContainer")        View contentContainer;
    @ViewletRef("channelPackagesPageLoadingContainer")        ViewGroup loadingContainer;
    @ViewletRef("channelPackagesPageValidateContainer")       ViewGroup validateContainer;

    private ChannelPackagesReusableViewCreator reusableViewCreator = new ChannelPackagesReusableViewCreator();
    private ResidentialOptionsMigrationManager migrationManager = new ResidentialOptionsMigrationManager();
    /**
     * A sentinel value that makes the first supplyData count as changed.
     */
    private String lastOptionsListHash = "notset";
    /**
     * The subscription total in the VAT mode of the latest supplyData call; the purchase bar adds
     * the price difference to it.
     */
    private int initialPrice;


    // ---
    // Initialization
    // ---

    public ChannelPackagesView(Context context)
    {
        this(context, null);
    }

    public ChannelPackagesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored; every constructor ends in the same init.
     */
    public ChannelPackagesView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public ChannelPackagesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    /**
     * Order matters here: the layout must be inflated and bound before contentContainer and
     * purchaseBar are used below.
     */
    private void init(AttributeSet attrs)
    {
        // Set layout
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Reference views by identifiers
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract/channel_packages", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Initialize reusable view creator
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);

        // Prepare purchase bar
        purchaseBar.setNextLabel(getContext().getString(R.string.bundle_next));
    }


    // ---
    // Data handling
    // ---

    public ResidentialOptionsMigrationManager getMigrationManager()
    {
        return migrationManager;
    }

    public void supplyData(ResidentialSubscription subscription, ResidentialSubscriptionOptions options, boolean exVat)
    {
        // Null options are ignored, so the loading container stays as it was.
        if (options != null)
        {
            // Compares against the previous hash before overwriting it on the next lines.
            boolean dataChanged = !options.generateHash().equals(lastOptionsListHash);
            loadingContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            lastOptionsListHash = options.generateHash();
            // Requires a non-null subscription whenever options are non-null.
            initialPrice = exVat ? subscription.getTotalPrice().getExVAT() : subscription.getTotalPrice().getIncVAT();
            if (dataChanged)
            {
                migrationManager.applyInitialState(options);
            }
            else
            {
                // Captures the order ids before the reset and reapplies them afterwards; on
                // changed data the branch above drops them.
                long[] orderIds = migrationManager.getOrderIds();
                migrationManager.applyInitialState(options);
                migrationManager.applyCurrentStateFromOrderIds(orderIds);
            }
            reusableViewCreator.setOptions(getContext(), options);
            // The flag passed is true only when the options hash is unchanged.
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, dataChanged ? false : true);
            updateMigrationData(exVat);
        }
    }

    public void showDataError(Throwable error)
    {
        loadingContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        reusableViewCreator.setLoadError(getContext(), error);
        // Refreshes only when no options are held, because the rows switch to the error message
        // only in that case.
        if (reusableViewCreator.getOptions() == null)
        {
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }

    public void updateMigrationData(boolean exVat)
    {
        purchaseBar.setLabel(getContext().getString(migrationManager.hasChanges() ? R.string.bundle_amount_title : R.string.bundle_amount_title_current));
        // For example, an initialPrice of 2500 and a difference of 300 show
        // numberToCurrency(2800).
        purchaseBar.setValue(TextUtil.numberToCurrency(initialPrice + migrationManager.getPriceDifference(exVat)));
        // The checkout link is offered only when the manager reports changes.
        purchaseBar.setLink(migrationManager.hasChanges() ? PageLinks.ResidentialChannelPackagesCheckout.toString() : null);
    }

    public void setValidateProgress(boolean validating)
    {
        validateContainer.setVisibility(validating ? View.VISIBLE : View.GONE);
        // Ending validation restores the checkout link whether or not hasChanges is true.
        purchaseBar.setLink(validating ? null : PageLinks.ResidentialChannelPackagesCheckout.toString());
    }
}
