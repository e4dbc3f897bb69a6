/*
 * Screen where a logged-in user migrates their account to a new email address and password.
 * onCreate starts auth with no requirement, and after views are bound the migration-status bitlet
 * load is registered in one operation group. Each resume tags the page, starts that group through
 * the shared BitletSynchronizer and redraws the view from the cache state of the group's keys.
 * validateText is registered with the view as its strength listener and checks the password with
 * the server. The Confirm link starts the migration only when the view reports it available. A
 * paused flag, set in onPause and cleared in onResume, makes link clicks and load callbacks do
 * nothing while the screen is in the background.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationGroup;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.login.MigrateBelsavoIDView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.android.utility.ValidationUtil;
import nl.belsavo.belstatus.bitlet.user.MigrateAccountStatus;
import nl.belsavo.belstatus.bitlet.user.MigrateResult;
import nl.belsavo.belstatus.database.model.password.PasswordStrength;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * Migrate belsavo id
 */
@SuppressWarnings("unused")
@EActivity(R.layout.activity_migrate_belsavo_id)
public class MigrateBelsavoIDActivity extends BaseAuthActivity implements PageViewInteractionListener, ValidationUtil.ManualValidateCallback {

    /**
     * Base analytics tag for this page; both on resume and for tagged link clicks it is merged
     * with the hierarchy from fromTaggingFlow before tracking.
     */
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/[[hier]]/migreertelfortid?funnelstep=10-start";

    @ViewById(R.id.activity_migrate_belsavo_id_content)
    MigrateBelsavoIDView migrateView;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    /**
     * Tagging string of the flow that opened this screen; its hierarchy overlays every tag sent
     * here and it is passed on to the more-info overlay.
     */
    @Extra
    String fromTaggingFlow;

    /**
     * Chooses the tab opened after a fully completed migration: tab 0 when false, tab 1 when true.
     */
    @Extra
    boolean fromResidential;

    /**
     * When true the toolbar is set up without a back button.
     */
    @Extra
    boolean noBackButton;

    /**
     * Holds the migration-status load; refreshView derives its loading and error states from this
     * group's cache keys, so anything added here changes what the screen shows.
     */
    private BitletOperationGroup operation = new BitletOperationGroup();
    private BelsavoPreferences prefs = new BelsavoPreferences(this);
    /**
     * True between onPause and onResume; late callbacks and clicks check it so they never touch a
     * background screen.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LoginCheck.None always passes, so any logged-in user may stay on this screen.
        initializeAuth(LoginCheck.None);
    }

    @AfterViews
    protected void initMigration() {
        migrateView.setInteractionListener(this);
        migrateView.setStrengthListener(this);

        setTitle(R.string.migrate_belsavo_id_title_label);
        setupToolbar(CustomToolbar.Style.Default, !noBackButton);

        // Only registers the load; nothing is fetched until loadData starts the operation from
        // onResume or loginComplete.
        operation.addBitletLoad(MigrateAccountStatus.bitlet(this), CacheKeys.migrateBelsavoIdStatus, null);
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

        OmnitureData tag = new OmnitureData(PAGE_TAGGING);
        tag.overlapHierarchy(new OmnitureData(fromTaggingFlow));
        Tracker.track(tag);

        // Comes before loading because loadData and refreshView do nothing while loggedInUser() is
        // null.
        startLoginIfNeeded();

        // Hides a progress overlay that may still be showing from an earlier migration attempt.
        migrateView.showProgressOverlay(false);
        // Rechecks whatever password text is already in the field, so its state is right after a
        // return to the screen.
        validateText(this, migrateView.getNewPassword());

        // Not forced, so the synchronizer may keep the cached status; loginComplete forces a
        // reload instead.
        loadData(false);
        refreshView(false);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {

        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);
        // The cid parameter is left unencoded when the link is recomposed for the overlay.
        String[] ignoreEncodingParams = {"cid"};

        // Page links
        if (uri.getScheme().equals(PageLinks.scheme)) {
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {
                    case MoreInfo:
                        OverlayViewActivity_.intent(this)
                                .type(OverlayViewActivity.Type.Standard)
                                .pageTagging("tracktabfunnel://[[app]]/[[hier]]/migreertelfortid?funnelstep=11-meerinformatie&countpage=no")
                                .overlapTagging(fromTaggingFlow)
                                .tagActionLink(true)
                                .pageUriWithParameters(uri.recomposeUriString(ignoreEncodingParams))
                                .start();
                        break;
                }
            }
        }

        // Action links
        boolean tagActionLink = false;
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            if (checkAction != null) {
                switch (checkAction) {
                    case Confirm:
                        // Serves as a guard: migration starts, and the click is tagged, only when
                        // the view says Confirm is available.
                        if (migrateView.checkStartMigrateAvailability()) {
                            tagActionLink = true;
                            startMigration();
                        }
                        break;
                }
            }
        }

        // Send action if needed
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink)) {
            Object actionLabel = componentInfo.get("actionLabel");
            if (actionLabel instanceof String) {
                OmnitureData tag = new OmnitureData(PAGE_TAGGING);
                tag.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                Tracker.track(tag.asPageLink((String)actionLabel));
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
    }

    @Override
    protected void loginComplete() {
        // Forced, so the status is fetched again for the user who just logged in rather than taken
        // from cache.
        loadData(true);
    }

    /**
     * Loading wins over Unavailable. With one key Loading and another Unavailable the screen shows
     * loading. Only when no key is in either state is the cached MigrateAccountStatus supplied and
     * the view set to idle. Nothing changes while no user is logged in.
     */
    private void refreshView(boolean animated) {
        if (loggedInUser() != null) {
            String[] cacheKeys = operation.getIncludedCacheKeys().toArray(new String[0]);

            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKeys)) {
                migrateView.setState(ViewState.Loading, animated);
            } else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKeys)) {
                migrateView.setState(ViewState.Error, animated);
            } else {
                migrateView.supplyData(BitletSynchronizer.instance.getCachedBitlet(CacheKeys.migrateBelsavoIdStatus, MigrateAccountStatus.class));
                migrateView.setState(ViewState.Idle, animated);
            }
        }
    }

    /**
     * When the load ends while the activity is paused or finishing, the redraw and error handling
     * are skipped; the next onResume redraws from the cache instead.
     */
    private void loadData(boolean forced) {
        if (loggedInUser() != null) {
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener() {
                @Override
                public void onComplete(Throwable exception, boolean isCanceled) {
                    if (!isFinishing() && !paused) {
                        refreshView(true);
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    /**
     * Shows the progress overlay, then sends the entered email and new password. The overlay is
     * hidden again only on error or on the next resume, since success moves to other screens.
     */
    public void startMigration() {

        migrateView.showProgressOverlay(true);

        apiExecutor.fire(apiExecutor.migrateAccount(migrateView.getEmailAdress(), migrateView.getNewPassword()),
                new Subscriber<MigrateResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {

                        if (!isFinishing()) {
                            // The error message from ErrorManager goes into the failure tag before
                            // the error is handed on.
                            OmnitureData tag = new OmnitureData(OmnitureTags.fromMigrateBelsavoIDChangeFailed(ErrorManager.obtainErrorMessage(MigrateBelsavoIDActivity.this, e)));
                            tag.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                            Tracker.track(tag);

                            migrateView.showProgressOverlay(false);
                            handleErrorIfNeeded(e);
                        }
                    }

                    @Override
                    public void onNext(MigrateResult migrateResult) {
                        // A null result is ignored, which leaves the progress overlay showing.
                        if (!isFinishing() && migrateResult != null) {

                            OmnitureData tag = new OmnitureData("tracktabfunnel://[[app]]/[[hier]]/migreertelfortid?funnelstep=20-einde&countpage=no");
                            tag.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                            Tracker.track(tag);

                            // Store the new data
                            prefs.username.put(migrateView.getEmailAdress());
                            if (migrateResult.allCompleted()) {
                                prefs.password.put(migrateView.getNewPassword());
                            }

                            // Full success stacks the tabs under the confirm screen with
                            // skipValidation true, so backing out of confirm lands on the chosen
                            // tab.
                            if (migrateResult.allCompleted()) {
                                // Amendments were made correctly
                                TaskStackBuilder.create(MigrateBelsavoIDActivity.this)
                                        .addNextIntent(TabActivity_.intent(MigrateBelsavoIDActivity.this).keySelectedTab(!fromResidential ? 0 : 1).get())
                                        .addNextIntent(MigrateBelsavoIDConfirmActivity_.intent(MigrateBelsavoIDActivity.this).skipValidation(migrateResult.allCompleted()).get())
                                        .startActivities();
                            } else {
                                // Amendments were not all completed, cleanup the previous state first
                                new LogoutManager(MigrateBelsavoIDActivity.this).cleanState(true);
                                apiExecutor.logout();
                                TaskStackBuilder.create(MigrateBelsavoIDActivity.this)
                                        .addNextIntent(CredentialsLoginActivity_.intent(MigrateBelsavoIDActivity.this).get())
                                        .addNextIntent(MigrateBelsavoIDConfirmActivity_.intent(MigrateBelsavoIDActivity.this).skipValidation(migrateResult.allCompleted()).get())
                                        .startActivities();
                            }
                        }
                    }
                });
    }

    @Override
    public void validateText(Context context, String text) {

        // Empty text shows the standard state with the empty-password hint and makes no server
        // call.
        if (TextUtils.isEmpty(text)) {
            migrateView.setPasswordFieldState(InputTextFieldView.State.Standard, getString(R.string.input_text_field_empty_password_text));
        } else {
            // Non-empty text goes to checkPassword. isValid picks the strong or weak message, and
            // a failed call shows the unknown-strength error.
            apiExecutor.fire(apiExecutor.checkPassword(text), new Subscriber<PasswordStrength>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (!isFinishing()) {
                        migrateView.setPasswordFieldState(InputTextFieldView.State.Error, getString(R.string.input_text_field_unknown_password_strength_text));
                    }
                }

                @Override
                public void onNext(PasswordStrength passwordStrength) {
                    if (!isFinishing()) {
                        if (passwordStrength.isValid()) {
                            migrateView.setPasswordFieldState(InputTextFieldView.State.Success, getString(R.string.input_text_field_strong_password_text));
                        } else {
                            migrateView.setPasswordFieldState(InputTextFieldView.State.Error, getString(R.string.input_text_field_weak_password_text));
                        }
                        // Only after a strength result is Confirm availability recomputed; the
                        // error path leaves it as it was.
                        migrateView.checkStartMigrateAvailability();
                    }
                }
            });
        }
    }

    /**
     * A null exception, which means success, does nothing. Errors are passed to handleApiError
     * only when an error overlay exists.
     */
    private void handleErrorIfNeeded(Throwable e) {
        if (e != null && getErrorOverlay() != null) {
            handleApiError(e);
        }
    }
}
