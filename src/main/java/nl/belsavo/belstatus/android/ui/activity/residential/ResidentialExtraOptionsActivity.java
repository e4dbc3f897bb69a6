/*
 * Lets a residential user pick extra options to add or remove and validate the change before
 * checkout. Data comes straight from the API in two chained steps, the subscription and then its
 * options, which are stored as single rows in Realm. The view is filled from Realm on resume and
 * again in the Realm change callback onChange, not from the download callbacks. Action links carry
 * a code parameter that adds or removes an option in the view's migration manager. The checkout
 * page link sends the package id and chosen order ids for validation, which on success stores the
 * result and opens the checkout screen.
 */
package nl.belsavo.belstatus.android.ui.activity.residential;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutPurpose;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.residentialsummary.ExtraOptionsView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * Residential extra options activity
 */
@EActivity(R.layout.activity_residential_extra_options)
public class ResidentialExtraOptionsActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // --
    // Members
    // --

    @ViewById(R.id.activity_residential_extra_options_refresher) SwipeRefreshLayout refresherView;
    @ViewById(R.id.activity_residential_extra_options_content) ExtraOptionsView extraOptionsView;

    /**
     * True between onPause and onResume; link taps are ignored while it is set.
     */
    private boolean paused;
    /**
     * Refreshed from the user's features; stays false when no user is logged in.
     */
    private boolean exVat = false;

    /**
     * Funnel-start page tag, sent on resume and used as the base for link, failure and checkout
     * tagging.
     */
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/thuis/abonnement/extraswijzigen?funnelstep=10-start";

    // --
    // Activity setup
    // --

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initializeAuth(LoginCheck.RequiresResidential);
    }

    @AfterViews
    protected void initExtraOptions()
    {
        // Pull to refresh stays disabled until the content view enables it through
        // onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);

        extraOptionsView.setInteractionListener(this);
        checkFeatures();

        setTitle(R.string.residential_summary_extra_options_title);
        setupToolbar(CustomToolbar.Style.Default, true);
    }

    private void checkFeatures()
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            exVat = User.hasResidentialFeature(currentUser, UserFeature.USE_EX_VAT);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        paused = false;
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
        checkFeatures();

        // Fill view with cached data
        ResidentialSubscription subscription = realm.where(ResidentialSubscription.class).findFirst();
        ResidentialSubscriptionOptions options = realm.where(ResidentialSubscriptionOptions.class).findFirst();
        // Cached rows are only shown when both subscription and options exist, since supplyData
        // needs both; with an empty database the view waits for the download and onChange.
        if (subscription != null && options != null)
        {
            extraOptionsView.supplyData(subscription, options, exVat);
        }

        // Download fresh data
        onRefresh();
    }

    @Override
    public void onRefresh()
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            // Only the subscription download starts here; on success it chains into the options
            // download.
            downloadSubscription();
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        if (!paused)
        {
            PageUri uri = new PageUri(link);
            // Tracking only happens for page or web links whose componentInfo carries a String
            // actionLabel.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl()))
            {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String)
                {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }
            if (uri.getScheme().equals(PageLinks.scheme))
            {
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                // Only the checkout link is handled; other page links fall through without action.
                if (checkPage != null)
                {
                    switch (checkPage)
                    {
                        case ResidentialExtraOptionsCheckout:
                        {
                            ResidentialSubscription subscription = realm.where(ResidentialSubscription.class).findFirst();
                            if (subscription != null)
                            {
                                // Validation uses the stored subscription's package id plus the
                                // order ids gathered by the migration manager; without a stored
                                // subscription the tap does nothing.
                                validateOrders(subscription.getPackageId(), extraOptionsView.getMigrationManager().getOrderIds());
                            }
                            break;
                        }
                    }
                }
            }

            if(uri.getScheme().equals(ActionLinks.scheme))
            {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                // The code parameter names the option to add or remove; without it, or for an
                // unknown action, the manager is not changed.
                String codeParameter = uri.getParameters().get("code");
                if(codeParameter != null && checkAction != null)
                {
                    switch (checkAction)
                    {
                        case AddExtra:
                        {
                            extraOptionsView.getMigrationManager().addOptionItem(codeParameter);
                            break;
                        }
                        case RemoveExtra:
                        {
                            extraOptionsView.getMigrationManager().removeOptionItem(codeParameter);
                            break;
                        }
                    }
                }
                // Runs for every action link, even when nothing changed, so the view redraws its
                // migration data with the current VAT setting.
                extraOptionsView.updateMigrationData(exVat);
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDependencies)
    {
        refresherView.setEnabled(enable);
    }

    @Override
    protected void loginComplete()
    {
        checkFeatures();
        // After a login the features are re-read and a fresh download starts.
        onRefresh();
    }

    @Override
    public void onChange(Realm element)
    {
        // Runs the base handling first, then redraws from Realm; this is how freshly downloaded
        // data reaches the view, since downloadOptions only writes to Realm.
        super.onChange(element);

        // Update data visually
        ResidentialSubscription subscription = realm.where(ResidentialSubscription.class).findFirst();
        ResidentialSubscriptionOptions options = realm.where(ResidentialSubscriptionOptions.class).findFirst();
        if (subscription != null && options != null)
        {
            extraOptionsView.supplyData(subscription, options, exVat);
        }
    }

    // --
    // Data loading
    // --

    private void downloadSubscription()
    {
        apiExecutor.fire(apiExecutor.getResidentialSubscription(), new Subscriber<ResidentialSubscription>()
        {
            @Override
            public void onCompleted()
            {}

            @Override
            public void onError(Throwable error)
            {
                // The error is shown and the pull indicator stopped unless the activity is
                // closing.
                if (!isFinishing())
                {
                    handleError(error);
                    refresherView.setRefreshing(false);
                }
            }

            @Override
            public void onNext(ResidentialSubscription subscription)
            {
                // A null subscription ends the chain without any error, so the pull indicator is
                // not stopped here.
                if (subscription != null && !isFinishing())
                {
                    downloadOptions(subscription);
                }
            }
        });
    }

    private void downloadOptions(final ResidentialSubscription subscription)
    {
        // Options are requested for the package id of the subscription just downloaded.
        apiExecutor.fire(apiExecutor.getResidentialSubscriptionOptions(subscription.getPackageId()),
            new Subscriber<ResidentialSubscriptionOptions>()
            {
                @Override
                public void onCompleted()
                {}

                @Override
                public void onError(Throwable error)
                {
                    if (!isFinishing())
                    {
                        handleError(error);
                        refresherView.setRefreshing(false);
                    }
                }

                @Override
                public void onNext(ResidentialSubscriptionOptions subscriptionOptions)
                {
                    if (subscriptionOptions != null)
                    {
                        // Both objects get id 0 and their tables are emptied first, so after this
                        // write each table holds one row, the one findFirst then returns.
                        subscription.setId(0);
                        subscriptionOptions.setId(0);
                        // Delete and insert run in one transaction, so readers never see the
                        // tables empty between them; this write runs even if the activity is
                        // closing.
                        realm.beginTransaction();
                        realm.delete(ResidentialSubscription.class);
                        realm.delete(ResidentialSubscriptionOptions.class);
                        realm.copyToRealmOrUpdate(subscription);
                        realm.copyToRealmOrUpdate(subscriptionOptions);
                        realm.commitTransaction();

                        if (!isFinishing())
                        {
                            refresherView.setRefreshing(false);
                        }
                    }
                }
            }
        );
    }

    private void validateOrders(long packageId, final long[] orderCodes)
    {
        // The view shows validation progress until onNext or onError clears it.
        extraOptionsView.setValidateProgress(true);
        apiExecutor.fire(apiExecutor.getResidentialSubscriptionValidate(packageId, orderCodes),
            new Subscriber<ResidentialSubscriptionValidation>()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable error)
                {
                    // The failure is tagged with the error message, layered under the funnel page
                    // tag, even if the activity is closing.
                    OmnitureData data = new OmnitureData(OmnitureTags.fromResidentialSubscriptionChangeFailed(ErrorManager.obtainErrorMessage(ResidentialExtraOptionsActivity.this, error)));
                    data.overlapHierarchy(new OmnitureData(PAGE_TAGGING));
                    Tracker.track(data);

                    if (!isFinishing())
                    {
                        extraOptionsView.setValidateProgress(false);
                        handleError(error);
                    }
                }

                @Override
                public void onNext(ResidentialSubscriptionValidation validation)
                {
                    // Progress is cleared before the null check, so an empty result stops the
                    // progress without opening checkout.
                    extraOptionsView.setValidateProgress(false);
                    if (validation != null)
                    {
                        // As with the downloads, the table is cleared and the new validation is
                        // stored as its only row, with id 0.
                        validation.setId(0);
                        realm.beginTransaction();
                        realm.delete(ResidentialSubscriptionValidation.class);
                        realm.copyToRealmOrUpdate(validation);
                        realm.commitTransaction();

                        if (!isFinishing())
                        {
                            refresherView.setRefreshing(false);
                            // Checkout receives the same order ids that were validated, the
                            // extra-options purpose and this page's tag as the funnel origin.
                            startActivity(ResidentialCheckoutActivity_.intent(ResidentialExtraOptionsActivity.this).optionIds(orderCodes).checkoutPurpose(ResidentialCheckoutPurpose.CheckoutExtraOptions).fromTaggingFlow(PAGE_TAGGING).get());
                        }
                    }
                }
            }
        );
    }

    private void handleError(Throwable error)
    {
        // The base handler only runs when an error overlay exists.
        if (getErrorOverlay() != null)
        {
            handleApiError(error);
        }

        // Authorization and expired-session errors are left to the base handling and are not shown
        // as a data error in the view.
        if (!(error instanceof BelsavoAuthorizationFailedException ||
            error instanceof BelsavoSessionExpiredException))
        {
            extraOptionsView.showDataError(error);
        }
    }
}
