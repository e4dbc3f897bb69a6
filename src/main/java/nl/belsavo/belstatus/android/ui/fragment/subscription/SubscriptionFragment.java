/*
 * Shows the user's current subscription from the local Realm copy and refreshes that copy from the
 * server. initSubscription first shows the cached subscription, then shows or hides the bundles
 * button based on the user's change-subscription feature, and then starts the download. The
 * download writes the subscription into Realm under id 0, and onChange redraws the screen from the
 * stored record. fillData is the only place that writes the texts, the renew button and the offer
 * blocks, and it can safely run many times.
 */
package nl.belsavo.belstatus.android.ui.fragment.subscription;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivityFragmentHelper;
import nl.belsavo.belstatus.android.ui.fragment.BaseAnimationFragment;
import nl.belsavo.belstatus.android.ui.fragment.BaseRealmFragment;
import nl.belsavo.belstatus.android.ui.view.error.ErrorOverlayView;
import nl.belsavo.belstatus.android.ui.view.subscription.SubscriptionBlockView;
import nl.belsavo.belstatus.android.ui.view.subscription.SubscriptionBlockView_;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.subscription.Subscription;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EFragment(R.layout.fragment_subscription)
public class SubscriptionFragment extends BaseAnimationFragment {
    @Bean(ApiExecutorImpl.class) ApiExecutor apiExecutor;
    @Bean(ErrorManager.class) BelsavoErrorHandler errorHandler;

    @ViewById(R.id.error_overlay)
    ErrorOverlayView errorView;

    @ViewById(R.id.app_toolbar)
    Toolbar appToolbar;
    @ViewById(R.id.empty)
    View emptyView;
    @ViewById
    LinearLayout subscriptionContainer;
    @ViewById
    TextView subscriptionPromotionName, subscriptionPromotionDates;
    @ViewById
    Button subscriptionPromotionBtn;

    private Subscription subscription;

    @AfterViews
    protected void initSubscription() {
        HomeActivityFragmentHelper.initToolbar(getActivity(), getView());
        appToolbar.setTitle(R.string.drawer_menu_subscription);

        subscription = realm.where(Subscription.class).findFirst();
        fillData();

        // The button stays disabled and hidden when there is no stored user or the user has no
        // feature list.
        boolean canChangeSubscription = false;
        User currentUser = realm.where(User.class).findFirst();
        if (currentUser != null) {
            RealmList<RealmString> features = currentUser.getFeatures();
            if (features != null) {
                canChangeSubscription = User.hasFeature(currentUser, UserFeature.CHANGE_SUBSCRIPTION);
            }
        }
        bundlesFab.setEnabled(canChangeSubscription);
        bundlesFab.setVisibility(canChangeSubscription ? View.VISIBLE : View.GONE);

        downloadContract();
    }

    private void downloadContract() {
        Subscriber<Subscription> subscriber = new Subscriber<Subscription>() {
            @Override
            public void onCompleted() {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
                if (!isRemoving()) {
                    errorHandler.handleDataError(getActivity(), true, e, errorView);
                }
            }

            @Override
            public void onNext(Subscription subscription) {
                if (subscription != null) {
                    // Realm writes here go through the fragment's realm, so they must run on the
                    // main thread.
                    BaseRealmFragment.assertMainThread();
                    // With the fixed id 0, each download overwrites the one stored subscription
                    // row.
                    subscription.setId(0);

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(subscription);
                    realm.commitTransaction();
                }
            }
        };
        apiExecutor.fire(apiExecutor.getSubscription(), subscriber);
    }

    /**
     * With no subscription, nothing is filled in, but the empty check still runs on the
     * container's current child count.
     */
    private void fillData() {
        if (subscription != null) {
            subscriptionPromotionName.setText(subscription.getPropositionName());

            // Renewable subscriptions show a fixed text; all others show start and end as month
            // and year, with the full renewal date appended when isShowRenewable is set.
            if (subscription.isRenewable()) {
                subscriptionPromotionDates.setText(getString(R.string.subscription_renewable));
            } else {
                String promotionDates = getString(
                        R.string.subscription_dates,
                        DateUtil.dateToString(subscription.getStartDate(), "MM-yyyy"),
                        DateUtil.dateToString(subscription.getEndDate(), "MM-yyyy")
                );
                if (subscription.isShowRenewable())
                    promotionDates = promotionDates.concat(
                            getString(
                                    R.string.subscription_dates_renew,
                                    DateUtil.dateToString(subscription.getRenewalDate(), "dd-MM-yyyy")
                            )
                    );

                subscriptionPromotionDates.setText(promotionDates);
            }

            subscriptionPromotionBtn.setVisibility(subscription.isRenewable() ? View.VISIBLE : View.GONE);

            // Clearing first keeps repeated calls from onChange from stacking duplicate blocks.
            subscriptionContainer.removeAllViews();
            // The recurring block is added first, then the one-time block, and each only when its
            // list is non-empty. If only recurring offers exist the container has one child, and
            // checkAdapterIsEmpty gets 1; with neither list it gets 0.
            if (subscription.getRecurringList() != null && subscription.getRecurringList().size() > 0) {
                SubscriptionBlockView view = SubscriptionBlockView_.build(getActivity());
                view.bindOffers(subscription.getRecurringList(), false);
                subscriptionContainer.addView(view);
            }

            if (subscription.getOneTimeList() != null && subscription.getOneTimeList().size() > 0) {
                SubscriptionBlockView oneTimeView = SubscriptionBlockView_.build(getActivity());
                oneTimeView.bindOffers(subscription.getOneTimeList(), true);
                subscriptionContainer.addView(oneTimeView);
            }
        }
        checkAdapterIsEmpty(subscriptionContainer.getChildCount());
    }

    @Click(R.id.subscription_promotion_btn)
    protected void clickPromotionBtn() {
        // Opens the renewal URL outside the app; a tap before any subscription is loaded does
        // nothing.
        if (subscription != null) {
            IntentUtil.openExternalLink(getContext(), subscription.getRenewalUrl());
        }
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public void onChange(Realm element) {
        super.onChange(element);
        // The query runs only while nothing is loaded; after that the same object is kept and the
        // screen is simply redrawn from it.
        if (subscription == null) {
            subscription = realm.where(Subscription.class).findFirst();
        }
        fillData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.track("trackstate://[[app]]/abonnement");
    }

}
