/*
 * Shows the residential subscription's channel packages, lets the user add or remove extras, and
 * sends the chosen set to checkout. The subscription and its options are read from Realm and shown
 * on resume and in onChange. They are refreshed from the API on resume, on swipe and after login.
 * downloadSubscription chains into downloadOptions, which replaces both stored rows in one
 * transaction. Action links edit the view's migration manager and redraw it. The checkout page
 * link validates the stored package id together with the manager's order ids, stores the result
 * and opens checkout. exVat is taken from a user feature and passed into every data supply.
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
import nl.belsavo.belstatus.android.ui.view.residentialsummary.ChannelPackagesView;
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

@EActivity(R.layout.activity_residential_channel_packages)
public class ResidentialChannelPackagesActivity extends BaseAuthActivity
        implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener  {

    /**
     * Tracked on every resume. It is also the base tag for link clicks and the parent tag for
     * validation failures.
     */
    private static final String PAGE_TAGGING =
            "tracktabfunnel://[[app]]/thuis/abonnement/zenderswijzigen?funnelstep=10-start";

    @ViewById(R.id.activity_residential_channel_packages_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.activity_residential_channel_packages_content)
    ChannelPackagesView channelPackagesView;

    /**
     * Holds the user's USE_EX_VAT residential feature, set by checkFeatures. It is passed to the
     * view whenever data is supplied or updated.
     */
    private boolean exVat = false;
    /**
     * Set in onPause and cleared in onResume. onLinkClick ignores clicks while it is true.
     */
    private boolean paused = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Authentication is set up in onCreate with the residential requirement, before the views
        // are injected and before onResume runs.
        super.onCreate(savedInstanceState);

        // initialize authentication
        initializeAuth(LoginCheck.RequiresResidential);
    }

    @AfterViews
    protected void initChannelPackages() {
        // Swipe stays disabled until the content view calls onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary),
                ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);

        channelPackagesView.setInteractionListener(this);

        // check features, assign values
        checkFeatures();

        // set the title
        setTitle(R.string.residential_channel_packages_title);

        // setup toolbar
        setupToolbar(CustomToolbar.Style.Default, true);
    }

    /**
     * With no logged-in user, exVat keeps its previous value, which starts as false.
     */
    private void checkFeatures() {
        // check user features
        User currentUser = loggedInUser();
        if (currentUser != null) {
            exVat = User.hasResidentialFeature(currentUser, UserFeature.USE_EX_VAT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // The order is track, login check, feature check, show stored data, then fetch. Stored
        // rows therefore appear at once, and onRefresh replaces them once the download finishes.
        Tracker.track(PAGE_TAGGING);

        // starts login activity if needed
        startLoginIfNeeded();

        // check user features, assign values
        checkFeatures();

        // view subscription data
        ResidentialSubscription subscription = realm.where(ResidentialSubscription.class).findFirst();
        ResidentialSubscriptionOptions subscriptionOptions =
                realm.where(ResidentialSubscriptionOptions.class).findFirst();
        // Both rows must exist. On a first visit, before any download, the view is not supplied.
        if (subscription != null && subscriptionOptions != null) {
            channelPackagesView.supplyData(subscription, subscriptionOptions, exVat);
        }

        // update subscription
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // No request is made without a user. loginComplete calls onRefresh again once login
        // finishes.
        if (loggedInUser() == null) {
            return;
        }

        downloadSubscription();
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        if (componentInfo != null &&
                (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object actionLabelObject = componentInfo.get("actionLabel");
            if (actionLabelObject instanceof String) {
                Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String)actionLabelObject));
            }
        }

        // page link
        if (uri.getScheme().equals(PageLinks.scheme)) {
            // Only the base part of the URI is matched. An unknown page gives null and is ignored.
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {
                    case ResidentialChannelPackagesCheckout: {
                        ResidentialSubscription subscription =
                                realm.where(ResidentialSubscription.class).findFirst();
                        // The stored subscription supplies the package id. If no subscription is
                        // stored, the click does nothing beyond tracking.
                        if (subscription != null) {
                            validateOrders(subscription.getPackageId(),
                                    channelPackagesView.getMigrationManager().getOrderIds());
                        }
                        break;
                    }

                    default: {
                    }
                }
            }
        }

        // action link
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());

            String codeParameter = uri.getParameters().get("code");
            // Both the code parameter and a known action are needed to change the order.
            // updateMigrationData still runs after any action-scheme link, even when nothing
            // changed.
            if (codeParameter != null && checkAction != null) {
                switch (checkAction) {
                    case AddExtra: {
                        channelPackagesView.getMigrationManager().addOptionItem(codeParameter);
                        break;
                    }

                    case RemoveExtra: {
                        channelPackagesView.getMigrationManager().removeOptionItem(codeParameter);
                        break;
                    }
                }
            }

            // update migration data
            channelPackagesView.updateMigrationData(exVat);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // Lets the content view decide whether swipe-to-refresh is available.
        refresherView.setEnabled(enabled);
    }

    // ================================================================================================================
    // LOGIN STATE CHANGED, CALLED WHEN USER LOGS IN OR OUT
    // ================================================================================================================
    @Override
    protected void loginComplete() {
        // update features
        checkFeatures();

        // update subscription
        onRefresh();
    }

    // ================================================================================================================
    // REALM CHANGE LISTENER
    // ================================================================================================================
    @Override
    public void onChange(Realm element) {
        // Repeats the onResume read, so any write to the store, such as the one in
        // downloadOptions, redraws the view with current data.
        super.onChange(element);

        // view subscription data
        ResidentialSubscription subscription = realm.where(ResidentialSubscription.class).findFirst();
        ResidentialSubscriptionOptions subscriptionOptions =
                realm.where(ResidentialSubscriptionOptions.class).findFirst();
        if (subscription != null && subscriptionOptions != null) {
            channelPackagesView.supplyData(subscription, subscriptionOptions, exVat);
        }
    }

    // ================================================================================================================
    // API INTERACTION - FETCH AND STORE SUBSCRIPTION
    // ================================================================================================================
    private void downloadSubscription() {
        // get subscription
        apiExecutor.fire(
                apiExecutor.getResidentialSubscription(),
                new Subscriber<ResidentialSubscription>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        // The error goes through handleError first, then the refresh spinner is
                        // stopped.
                        handleError(e);
                        refresherView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(final ResidentialSubscription subscription) {
                        // A null subscription ends the chain here, so no options are requested.
                        if (subscription == null) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        // Options are requested per package id, so the request chains onto the
                        // downloaded subscription.
                        downloadOptions(subscription);
                    }
                }
        );
    }

    private void downloadOptions(final ResidentialSubscription subscription) {
        // get subscription options
        apiExecutor.fire(
                apiExecutor.getResidentialSubscriptionOptions(subscription.getPackageId()),
                new Subscriber<ResidentialSubscriptionOptions>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        handleError(e);
                        refresherView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(final ResidentialSubscriptionOptions subscriptionOptions) {
                        // Null options leave the stored rows untouched.
                        if (subscriptionOptions == null) {
                            return;
                        }

                        // set ids, to make sure there are no duplicates
                        subscription.setId(0);
                        subscriptionOptions.setId(0);

                        // Both ids are set to 0, and both tables are emptied inside one
                        // transaction. The store therefore holds exactly one subscription and one
                        // options row, and readers never see one row without the other.
                        realm.beginTransaction();

                        // remove all known subscription data
                        realm.delete(ResidentialSubscription.class);
                        realm.delete(ResidentialSubscriptionOptions.class);

                        // add subscription
                        realm.copyToRealmOrUpdate(subscription);
                        realm.copyToRealmOrUpdate(subscriptionOptions);

                        realm.commitTransaction();

                        // Data is stored even if the activity is finishing. Only the spinner
                        // update is skipped.
                        if (isFinishing()) {
                            return;
                        }

                        // done loading
                        refresherView.setRefreshing(false);
                    }
                }
        );
    }

    // ================================================================================================================
    // API INTERACTION - VALIDATE MIGRATION REQUEST
    // ================================================================================================================
    private void validateOrders(long packageId, final long[] orderCodes) {
        // show loading
        channelPackagesView.setValidateProgress(true);

        // get migration validation
        apiExecutor.fire(
                apiExecutor.getResidentialSubscriptionValidate(packageId, orderCodes),
                new Subscriber<ResidentialSubscriptionValidation>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is tracked before the finishing check, so it is recorded
                        // even while the activity closes. It combines the error-specific tag with
                        // the page tag through overlapHierarchy.
                        OmnitureData data = new OmnitureData(
                                OmnitureTags.fromResidentialSubscriptionChangeFailed(
                                        ErrorManager.obtainErrorMessage(ResidentialChannelPackagesActivity.this, e)));
                        data.overlapHierarchy(new OmnitureData(PAGE_TAGGING));
                        Tracker.track(data);

                        if (isFinishing()) {
                            return;
                        }

                        // in-/validate UI
                        channelPackagesView.setValidateProgress(false);

                        handleError(e);
                    }

                    @Override
                    public void onNext(final ResidentialSubscriptionValidation result) {
                        // in-/validate UI
                        channelPackagesView.setValidateProgress(false);

                        // A null result only clears the progress state and does not open checkout.
                        if (result == null) {
                            return;
                        }

                        // set ids, to make sure there are no duplicates
                        result.setId(0);

                        // The previous validation rows are deleted and this result is stored with
                        // id 0, so one validation row remains after the commit.
                        realm.beginTransaction();

                        // remove all known migration-validate data
                        realm.delete(ResidentialSubscriptionValidation.class);

                        // add validation
                        realm.copyToRealmOrUpdate(result);

                        // commit changes
                        realm.commitTransaction();

                        if (isFinishing()) {
                            return;
                        }

                        // After the spinner stops, checkout opens with the same order codes that
                        // were validated, the channels checkout purpose, and this page's tag as
                        // the flow origin.
                        refresherView.setRefreshing(false);

                        // open checkout screen
                        startActivity(
                                ResidentialCheckoutActivity_
                                        .intent(ResidentialChannelPackagesActivity.this)
                                        .optionIds(orderCodes)
                                        .checkoutPurpose(ResidentialCheckoutPurpose.CheckoutChannels)
                                        .fromTaggingFlow(PAGE_TAGGING)
                                        .get()
                        );
                    }
                }
        );
    }

    /**
     * handleApiError runs only when an error overlay exists. Authorization-failed and
     * session-expired errors are kept out of the content view, and every other error is shown
     * there through showDataError.
     */
    private void handleError(Throwable throwable) {
        // error handling
        if (getErrorOverlay() != null) {
            handleApiError(throwable);
        }

        if (throwable instanceof BelsavoAuthorizationFailedException ||
                throwable instanceof BelsavoSessionExpiredException) {
            // authorization and session errors are not shown in the view
        } else {
            // supply error handling to view
            channelPackagesView.showDataError(throwable);
        }
    }
}
