/*
 * Shows the user's usage screen: a header with a total amount, a stack of usage cards, and an
 * alert box for an app update or unread messages. When the views are ready it reads cached Inbox
 * and UsageSummary rows from Realm, starts a status request and renders the cached data; each
 * resume starts a usage-summary download with the refresh spinner showing. Each network result is
 * stored in Realm under id 0, and the Realm change callback then reloads the cached objects,
 * decides whether the alert box shows, and re-renders. The header is moved to step 1 while a
 * request runs, and to step 2 (postpaid) or 3 (otherwise) when the request completes or fails.
 */
package nl.belsavo.belstatus.android.ui.fragment.usage;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivity;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivityFragmentHelper;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.fragment.BaseAnimationFragment;
import nl.belsavo.belstatus.android.ui.view.error.ErrorOverlayView;
import nl.belsavo.belstatus.android.ui.view.usage.UsageCardEmptyView_;
import nl.belsavo.belstatus.android.ui.view.usage.UsageCardView;
import nl.belsavo.belstatus.android.ui.view.usage.UsageCardView_;
import nl.belsavo.belstatus.android.ui.view.usage.UsageHeaderView;
import nl.belsavo.belstatus.android.ui.widget.ObservableScrollView;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.usage.Usage;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.error.enums.AppVersionStatus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.Subscriber;

/**
 * provides an overview of usage.
 */
@EFragment(R.layout.fragment_usage)
public class UsageFragment extends BaseAnimationFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Fires the status and usage-summary requests and delivers their results to the Subscribers
     * built in checkStatus and downloadUsage.
     */
    @Bean(ApiExecutorImpl.class)
    ApiExecutor apiExecutor;

    /**
     * Reports request failures on errorView; used only through handleError.
     */
    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    /**
     * Holds the flag that decides whether the welcome overlay shows when the views are set up.
     */
    @Pref
    PreferenceManager_ preferenceManager;

    @ViewById
    SwipeRefreshLayout swipeRefresh;

    @ViewById
    ObservableScrollView usageScroll;

    @ViewById
    UsageHeaderView usageHeader;

    @ViewById
    LinearLayout usageContainer;

    @ViewById(R.id.error_overlay)
    ErrorOverlayView errorView;

    /**
     * Cached Realm rows. Once one is non-null it is never queried again; initRealmObjects fills
     * only the ones still null.
     */
    private Status status;
    private Inbox inbox;
    private UsageSummary summary;

    /**
     * Views inside the inflated alert-box stub; they stay null until initAlertBox runs.
     */
    private View alertbox;
    private Button alertboxBtn;
    private TextView alertboxTitle;
    private TextView alertboxMsg;
    /**
     * Tells onClick whether the action button opens the store listing (true) or the messages
     * (false); set by updateAlertBox.
     */
    private boolean alertBoxUpdatesApp = false;

    /**
     * Read from the current user's features; stays false when there is no user or no feature list.
     * It picks the header amount, the usage request variant and the header step.
     */
    private boolean hasPostPaid;
    /**
     * For postpaid users this reflects CHANGE_SUBSCRIPTION, otherwise PREPAID_BUNDLES; onResume
     * uses it to enable and show the bundles button.
     */
    private boolean canChangeSubscription = false;

    /**
     * Runs once the views are injected. initAlertBox must run before fillData, which sets the
     * alert box's visibility, and the status request starts first so step 1 shows while the rest
     * is set up.
     */
    @AfterViews
    protected void initUsageViews() {
        initAlertBox();
        checkStatus();
        HomeActivityFragmentHelper.initToolbar(getActivity(), getView());
        inbox = realm.where(Inbox.class).findFirst();
        summary = realm.where(UsageSummary.class).findFirst();

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.primary_first, R.color.primary_second);
        // First render from cached data with the alert box hidden; with no cached summary and no
        // refresh running, this shows the empty card.
        fillData(false);

        usageScroll.setListener(new ObservableScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(final ScrollView view, final int x, final int y, final int oldx, int oldy) {
                // Pull-to-refresh works only when the scroll view is at the top, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                swipeRefresh.setEnabled(y <= 0);
            }
        });

        final User currentUser = realm.where(User.class).findFirst();

        if (currentUser != null) {
            usageHeader.setWelcomeLabel(currentUser.getUserFullName());

            final RealmList<RealmString> features = currentUser.getFeatures();
            if (features != null) {
                // Example: a user with POSTPAID and CHANGE_SUBSCRIPTION gets both flags true; a
                // user with only PREPAID_BUNDLES gets hasPostPaid false and canChangeSubscription
                // true.
                hasPostPaid = User.hasFeature(currentUser, UserFeature.POSTPAID);
                canChangeSubscription = User.hasFeature(currentUser, hasPostPaid ?
                        UserFeature.CHANGE_SUBSCRIPTION :
                        UserFeature.PREPAID_BUNDLES);
                if (!hasPostPaid) {
                }
            }
        }

        // The flag is cleared before the overlay is shown, so the overlay appears only once per
        // stored preference; hideWelcomeDelayed removes it later.
        if (preferenceManager.showWelcomeMessage().get()) {
            preferenceManager.showWelcomeMessage().put(false);
            usageHeader.showWelcomeOverlay();
            hideWelcomeDelayed();
        } else {
            usageHeader.hideWelcomeOverlay();
        }

        setHasOptionsMenu(true);
    }

    /**
     * Inflates the alert-box ViewStub once and routes its close and action buttons to onClick. The
     * null check matters because an inflated ViewStub replaces itself, so a second lookup would
     * not find it.
     */
    private void initAlertBox() {
        if (alertbox == null) {
            alertbox = ((ViewStub) getView().findViewById(R.id.usage_alertbox)).inflate();
            alertbox.findViewById(R.id.alertbox_close).setOnClickListener(this);
            alertboxTitle = (TextView) alertbox.findViewById(R.id.alertbox_title);
            alertboxMsg = (TextView) alertbox.findViewById(R.id.alertbox_message);
            alertboxBtn = (Button) alertbox.findViewById(R.id.alertbox_btn);
            alertboxBtn.setOnClickListener(this);
        }
    }

    /**
     * Runs on the UI thread 6000 ms after the call and is skipped if the view has been destroyed,
     * so usageHeader is never touched after teardown.
     */
    @UiThread(delay = 6000)
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void hideWelcomeDelayed() {
        usageHeader.hideWelcomeOverlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a pause before the views were injected; stopping the spinner here keeps
        // it from still spinning on return.
        if (swipeRefresh != null) {
            // stop loading.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.destroyDrawingCache();
            swipeRefresh.clearAnimation();
        }
    }

    /**
     * Moves the header to step 1 and requests the status. Storing a non-null result in Realm fires
     * onChange, which decides on the upgrade alert; completion or error moves the header to the
     * value step.
     */
    private void checkStatus() {
        final Subscriber<Status> subscriber = new Subscriber<Status>() {
            @Override
            public void onCompleted() {
                moveToValues();
            }

            @Override
            public void onError(final Throwable e) {
                // Errors are shown only while the fragment is not being removed, so no error
                // overlay is opened on a closing screen.
                if (!isRemoving()) {
                    moveToValues();
                    handleError(e);
                }
            }

            @Override
            public void onNext(final Status status) {
                if (status != null) {

                    // ensure correct id for results.
                    status.setId(0);

                    // store in database.
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(status);
                    realm.commitTransaction();
                }
            }
        };

        usageHeader.moveTo(1);
        apiExecutor.fire(apiExecutor.getStatus(), subscriber);
    }

    /**
     * Called on every completion and error of both requests.
     */
    protected void moveToValues() {
        if (hasPostPaid) {
            usageHeader.moveTo(2);
        } else {
            usageHeader.moveTo(3);
        }
    }

    /**
     * Downloads the usage summary with the request variant chosen by hasPostPaid. The spinner is
     * stopped in onNext and in onError; storing the result fires onChange, which re-renders the
     * cards.
     */
    private void downloadUsage() {

        final Subscriber<UsageSummary> subscriber = new Subscriber<UsageSummary>() {
            @Override
            public void onCompleted() {
                moveToValues();
            }

            @Override
            public void onError(final Throwable e) {
                if (!isRemoving()) {
                    swipeRefresh.setRefreshing(false);
                    moveToValues();
                    handleError(e);
                }
            }

            @Override
            public void onNext(final UsageSummary usageSummary) {

                // Stops the spinner even when the result is null.
                swipeRefresh.setRefreshing(false);

                if (usageSummary != null) {

                    // ensure correct id for results.
                    usageSummary.setId(0);

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(usageSummary);
                    realm.commitTransaction();
                }
            }
        };

        usageHeader.moveTo(1);
        apiExecutor.fire(apiExecutor.getUsageSummary(hasPostPaid), subscriber);
    }

    /**
     * Hands the error to the error handler with errorView as the overlay to show it on.
     */
    private void handleError(final Throwable e) {
        errorHandler.handleDataError(getActivity(), true, e, errorView);
    }

    /**
     * posts a runnable to the swipe view that shows the refresh indicator
     * and starts downloading the usage.
     */
    private void startSwipeRefresh() {
        // Posting to the view's queue defers this until pending layout has run, so the indicator
        // is set on a laid-out view.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                downloadUsage();
            }
        });
    }

    /**
     * Renders the summary, if any, then the empty card and the alert/header visibility. Example: a
     * prepaid summary with a balance of 12.5 becomes an Amount with incVAT 12.5 and a label
     * formatted by TextUtil.numberToCurrency. The readable update label is preferred over the raw
     * last-update value.
     */
    private void fillData(final boolean isAlertboxShown) {
        if (summary != null) {
            final Amount amount;

            if (hasPostPaid) {
                amount = summary.getTotalAmount();
            } else {
                amount = new Amount();
                amount.setIncVAT(summary.getTotalPrepaidBalance());
                amount.setLabel(TextUtil.numberToCurrency(amount.getIncVAT()));
            }
            usageHeader.setUsageValues(getAmountLabel(amount));

            if (summary.getLastUpdateLabel() != null) {
                usageHeader.setUsageUpdateTime(summary.getLastUpdateLabel());
            } else {
                usageHeader.setUsageUpdateTime(summary.getLastUpdate());
            }

            usageHeader.setEnabled(hasPostPaid);

            usageContainer.removeAllViews();
            // Cards go in the order one-off, roaming, subscription, rebuilt on each call. A card
            // gets isFirstRow when the card before it was not added: with one-off present and
            // roaming empty, the subscription card also gets true.
            boolean extraAdded = prepareUsageCard(false, summary.getOneOffUsage(), true);
            boolean roamingAdded = prepareUsageCard(true, summary.getRoamingUsage(), !extraAdded);
            prepareUsageCard(false, summary.getSubscriptionUsage(), !roamingAdded);
        }

        // The placeholder is added only when no card exists and no refresh is running, so it does
        // not flash during a download.
        if (!swipeRefresh.isRefreshing() && usageContainer.getChildCount() == 0) {

            final UsageCardView view = UsageCardEmptyView_.build(getActivity());
            usageContainer.addView(view);
        }

        // The alert box and the header are never visible together.
        alertbox.setVisibility(isAlertboxShown ? View.VISIBLE : View.GONE);
        usageHeader.setVisibility(!isAlertboxShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Falls back to the default cost string when the amount is null, e.g. a postpaid summary
     * without a total amount.
     */
    private String getAmountLabel(final Amount amount) {
        final String amountLabel;
        if (amount == null) {
            amountLabel = getString(R.string.default_cost);
        } else {
            amountLabel = amount.getLabel();
        }
        return amountLabel;
    }

    /**
     * creates a new card view for given type and usage.
     *
     * @param isExtra   indicator if usage is extra usage.
     * @param usages    item with usage.
     * @param isFirstRow indicates that the items is the first row.
     * @return boolean if required views could be created.
     */
    private boolean prepareUsageCard(final boolean isExtra,
                                     final RealmList<Usage> usages,
                                     final boolean isFirstRow) {
        boolean isAdded = false;
        // Adds nothing when the activity is gone or finishing, or the list is null or empty;
        // returning false then lets the caller pass the first-row flag on.
        if (getActivity() != null && !getActivity().isFinishing() && usages != null && usages.size() > 0) {

            final UsageCardView view = UsageCardView_.build(getActivity());
            view.bind(isExtra, usages, isFirstRow);
            usageContainer.addView(view);
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * Decides the alert box on every Realm change. An app version reported as BEHIND takes
     * precedence and shows the upgrade alert; otherwise an inbox count above 0 shows the messages
     * alert; otherwise the box is hidden.
     */
    @Override
    public void onChange(final Realm element) {
        super.onChange(element);

        initRealmObjects();

        boolean showAlertBox = false;
        final boolean behind = status != null && status.getAppVersion() != null &&
                status.getAppVersion().getStatus() == AppVersionStatus.BEHIND.getStatusValue();
        final boolean inboxHasMessages = inbox != null && inbox.getCount() > 0;

        if (behind || inboxHasMessages) {
            updateAlertBox(behind);
            showAlertBox = true;
        }

        fillData(showAlertBox);
    }

    private void initRealmObjects() {

        if (status == null) {
            status = realm.where(Status.class).findFirst();
        }
        if (inbox == null) {
            inbox = realm.where(Inbox.class).findFirst();
        }
        if (summary == null) {
            summary = realm.where(UsageSummary.class).findFirst();
        }
    }

    /**
     * Pull-to-refresh; the layout shows its own spinner, which downloadUsage stops.
     */
    @Override
    public void onRefresh() {
        downloadUsage();
    }

    /**
     * Behind: upgrade texts, and the button opens the store listing. Otherwise, a count above 1
     * shows the count in the title; any other count shows the first message flagged newMessage,
     * leaving the title unchanged if none is flagged. This branch needs a non-null inbox.
     */
    public void updateAlertBox(final boolean isBehind) {

        if (isBehind) {
            alertboxTitle.setText(getString(R.string.alertbox_upgrade));
            alertboxBtn.setText(getString(R.string.alertbox_upgrade_msg));
            alertBoxUpdatesApp = true;
        } else {
            // else check if new messages.
            if (inbox.getCount() > 1) {
                alertboxTitle.setText(getString(R.string.alertbox_several_messages, inbox.getCount()));
            } else {
                final Message msg = inbox.getMessages().where().equalTo("newMessage", true)
                        .findFirst();
                if (msg != null) {
                    alertboxTitle.setText(msg.getNotificationTitle());
                }
            }
            alertboxBtn.setText(getString(R.string.alertbox_notification_msg));
            alertBoxUpdatesApp = false;
        }
        alertbox.setVisibility(View.VISIBLE);
        alertboxBtn.setVisibility(View.VISIBLE);
        usageHeader.setVisibility(View.GONE);
    }

    @Override
    public void onClick(final View v) {
        // The action button is checked first; the only other view sent here is the close button,
        // which hides the box and brings the header back.
        if (v == alertboxBtn) {
            if (alertBoxUpdatesApp) {
                IntentUtil.openExternalLink(getActivity(), "market://details?id=nl.belsavo.belstatus");
            } else {

                // first check if single message that can be shown.
                if (inbox.getCount() == 1) {
                    final Message msg = inbox.getMessages().where().equalTo("newMessage", true)
                            .findFirst();
                    if (msg != null) {
                        MessageDetailActivity_.intent(getContext()).idMessage(msg.getId()).start();
                        return;
                    }
                }

                // else proxy to home activity.
                if (getActivity() != null && getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).openByType("MESSAGES");
                }
            }
        } else {
            alertbox.setVisibility(View.GONE);
            usageHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every resume records the screen, applies the feature flags to the header and the bundles
     * button, and starts a fresh usage download.
     */
    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();
        if (activity != null) {

            Tracker.track("trackstate://[[app]]/verbruik");

            usageHeader.setEnabled(hasPostPaid);
            bundlesFab.setEnabled(canChangeSubscription);
            bundlesFab.setVisibility(canChangeSubscription ? View.VISIBLE : View.GONE);

            startSwipeRefresh();
        }
    }
}
