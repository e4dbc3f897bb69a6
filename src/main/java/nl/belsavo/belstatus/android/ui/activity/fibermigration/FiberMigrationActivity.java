/*
 * Shows the fiber migration offer to a residential customer and sends the upgrade request. The
 * content comes from a single FiberCheck stored in Realm. init shows whatever is already stored,
 * and loadDataIfNeeded calls the API only when a user is logged in and nothing is stored, saving
 * the result before handing it to the view. Links from the view arrive in onLinkClick, which sends
 * an analytics tag and routes app links either to the FAQ screen or to upgradeToFiber. A
 * successful upgrade sets the dismissed flag in preferences and opens the completed screen.
 */
package nl.belsavo.belstatus.android.ui.activity.fibermigration;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.fibermigration.FiberMigrationView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * Displays the FiberMigrationView
 */
@EActivity(R.layout.activity_fiber_migration)
public class FiberMigrationActivity extends BaseAuthActivity implements PageViewInteractionListener {

    /**
     * Page tag sent on every resume. It is also the base for link tags and for the upgrade failure
     * tag, so all three report under the same page.
     */
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie?funnelstep=10-start";

    /**
     * Holds the fiberUpgradeDismissed flag, which is set only after the upgrade request succeeds.
     */
    private BelsavoPreferences prefs = new BelsavoPreferences(this);

    @ViewById(R.id.activity_fiber_migration)
    FiberMigrationView contentView;

    /**
     * Set between onPause and onResume; link clicks are ignored while true so no navigation
     * starts from a hidden screen.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Residential login is required. If onResume finds no logged-in user, loginComplete
        // repeats the data load afterwards.
        initializeAuth(LoginCheck.RequiresResidential);
    }

    @SuppressWarnings("unused")
    @AfterViews
    protected void init() {
        contentView.setInteractionListener(this);
        setupToolbar(CustomToolbar.Style.Default, true);
        setTitle(R.string.residential_fiber_title);

        // try to get the model via realm
        FiberCheck fiberCheck = realm.where(FiberCheck.class).findFirst();
        // On a first visit nothing is stored yet, so the view gets null here and receives the
        // fetched record later from loadDataIfNeeded.
        contentView.setMigration(fiberCheck);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
        // Runs on each resume but fetches only while the store is empty, so this screen never
        // refreshes a FiberCheck that is already stored.
        loadDataIfNeeded();
    }

    /**
     * Does nothing without a logged-in user or when Realm already holds a FiberCheck. realm and
     * apiExecutor are not declared here and come from the base class.
     */
    private void loadDataIfNeeded() {
        if (loggedInUser() != null) {
            FiberCheck fiberCheck = realm.where(FiberCheck.class).findFirst();
            if (fiberCheck == null) {
                apiExecutor.fire(apiExecutor.hasUpgradeAvailable(), new Subscriber<FiberCheck>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that arrive after finish() are dropped, so handleApiError is not
                        // called for a closing screen.
                        if (!isFinishing()) {
                            handleApiError(e);
                        }
                    }

                    @Override
                    public void onNext(FiberCheck fiberCheck) {
                        if (!isFinishing()) {
                            // A null result skips the store but is still passed to setMigration
                            // below.
                            if (fiberCheck != null) {
                                // Every fetched record gets id 0. Where id is the primary key,
                                // copyToRealmOrUpdate writes over the same row instead of adding
                                // new ones, and findFirst keeps returning that row.
                                fiberCheck.setId(0);
                                // Realm writes must run inside a transaction, so begin and commit
                                // wrap the single copy.
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(fiberCheck);
                                realm.commitTransaction();
                            }
                            contentView.setMigration(fiberCheck);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);

            // send link tag
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
                // Only a String actionLabel is tagged; a missing label or another type sends
                // nothing. Web URLs are tagged here but are not opened by this method.
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }

            // process app links
            if (uri.getScheme().equals(PageLinks.scheme)) {
                // A base URI that matches no PageLinks value gives null and the click is ignored.
                // Pages other than upgrade and FAQ fall through the switch with no effect.
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null) {
                    switch (checkPage) {
                        case ResidentialFiberMigrationUpgrade:
                            upgradeToFiber();
                            break;
                        case ResidentialFiberMigrationFAQ:
                            startActivity(FiberMigrationFAQActivity_.intent(this).get());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // currently not used
    }

    @Override
    protected void loginComplete() {
        loadDataIfNeeded();
    }

    /**
     * Needs a date selected in the view; with none selected the call does nothing and shows no
     * message. Progress stays on while the request runs and is turned off on either outcome unless
     * the screen is finishing.
     */
    private void upgradeToFiber() {
        if (contentView.getSelectedDate() != null) {
            contentView.setValidateProgress(true);
            // This local executor from ApiExecutorImpl_.getInstance_ shadows the inherited
            // apiExecutor field used in loadDataIfNeeded.
            ApiExecutor apiExecutor = ApiExecutorImpl_.getInstance_(this);
            apiExecutor.fire(apiExecutor.upgradeToFiber(contentView.getSelectedDate()), new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Results that arrive while finishing are dropped, which also leaves
                    // the progress indicator as it was.
                    if (!isFinishing()) {
                        // track
                        OmnitureData od = new OmnitureData(OmnitureTags.fromResidentialSubscriptionFiberUpgradeFailed(ErrorManager.obtainErrorMessage(getApplicationContext(), e)));
                        // The failure tag takes the page tag's hierarchy, so it is reported under
                        // this page. Its message is the one ErrorManager gives for the exception.
                        od.overlapHierarchy(new OmnitureData(PAGE_TAGGING));
                        Tracker.track(od);
                        contentView.setValidateProgress(false);
                        // don't display errors for Authorization exceptions
                        if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
                            handleApiError(e);
                        }
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    if (!isFinishing()) {
                        contentView.setValidateProgress(false);
                        // End-of-funnel tag, the same string as FiberMigrationCompletedActivity's
                        // page tag. It is sent here, and that screen does not send it on resume.
                        Tracker.track("tracktabfunnel://[[app]]/thuis/glasvezelmigratie?funnelstep=20-einde");
                        // Stored before the completed screen opens and only on success; a failed
                        // request leaves the flag unchanged.
                        prefs.fiberUpgradeDismissed.put(true);
                        startActivity(FiberMigrationCompletedActivity_.intent(getApplicationContext()).get());
                    }
                }
            });
        }
    }
}
