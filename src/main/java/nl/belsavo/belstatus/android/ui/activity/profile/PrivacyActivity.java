/*
 * Lets a logged-in user view and change privacy opt-in choices, in a residential or a mobile
 * variant chosen by the isResidential extra. An operation group loads two bitlets through the
 * shared BitletSynchronizer: privacy settings and customer details. Once none of their cache keys
 * is loading or unavailable, refreshView hands them to the PrivacyView. Toggle links from the view
 * flip one choice and re-run checkSettingChanges, which enables the toolbar confirm button only
 * when the view differs from the cached mobile settings. Confirm posts the view's choices, clears
 * the cached settings on success and opens a success overlay whose result closes this screen. A
 * paused flag blocks link handling and late load callbacks while the activity is in the
 * background.
 */
package nl.belsavo.belstatus.android.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationGroup;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.WebViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.profile.PrivacyView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.bitlet.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.bitlet.settings.ResidentialPrivacySettings;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.CacheKeys;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_privacy)
public class PrivacyActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // Constants
    private final static String PAGE_TAGGING = "tracktabfunnel://[[app]]/instellingen/[[hier]]/wijzigprivacy?funnelstep=10-start";

    // Content
    @ViewById(R.id.activity_privacy_content)
    PrivacyView privacyView;

    // Parameters
    @Extra
    boolean isResidential = false;
    /**
     * Tagging hierarchy of the flow that opened this screen. It is overlapped onto every page
     * view, page link and failure event tracked here, and is passed on to the success overlay.
     */
    @Extra
    String fromTaggingFlow;

    // Properties
    private BitletOperationGroup operation = new BitletOperationGroup();
    /**
     * True between onPause and onResume. onLinkClick and the load completion callback check it, so
     * nothing touches the view or starts screens while in the background.
     */
    private boolean paused;

    // ---
    // Life cycle
    // ---

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The login requirement follows the variant, so a residential screen demands a residential
        // login and a mobile screen a general mobile one.
        initializeAuth(isResidential ? LoginCheck.RequiresResidential : LoginCheck.RequiresGeneralMobile);
    }

    @AfterViews
    protected void initPrivacy()
    {
        privacyView.setInteractionListener(this);
        setTitle(R.string.privacy_actionbar_title);
        setupToolbar(CustomToolbar.Style.Default, true);
        // The confirm button goes through onLinkClick with an actionLabel, so it shares the paused
        // check and is tracked as a page link, like links from the view.
        setToolbarActionTextButton(getString(R.string.privacy_confirm_button_title), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Map<String, Object> componentInfo = new HashMap<>();
                componentInfo.put("actionLabel", getString(R.string.privacy_confirm_button_title));
                onLinkClick(ActionLinks.Confirm.toString(), componentInfo);
            }
        });
        // The button starts disabled and only checkSettingChanges turns it on, once at least one
        // choice differs from the loaded settings.
        setToolbarActionTextButtonEnabled(false);
        // The cast to BitletHandler gives both branches of the conditional one common type. The
        // cache keys registered here are what refreshView later reads back through
        // getIncludedCacheKeys.
        operation.addBitletLoad(isResidential ? (com.crescentflare.bitletsynchronizer.bitlet.BitletHandler) ResidentialPrivacySettings.bitlet(this) : MobilePrivacySettings.bitlet(this), isResidential ? CacheKeys.residentialPrivacySettings : CacheKeys.mobilePrivacySettings, null);
        // This runs during view setup in onCreate, before the first onResume calls loadData, so
        // the group holds both loads by then.
        operation.addBitletLoad(isResidential ? (com.crescentflare.bitletsynchronizer.bitlet.BitletHandler) ResidentialCustomerDetails.bitlet(this) : MobileCustomerData.bitlet(this), isResidential ? CacheKeys.residentialCustomerDetails : CacheKeys.mobileCustomerDetails, null);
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
        if (isResidential)
        {
            super.onResume();
            finish();
        }
        else
        {
            super.onResume();
            // The flag is cleared before loadData so that its completion callback is allowed to
            // refresh the view.
            paused = false;
            OmnitureData data = new OmnitureData(PAGE_TAGGING);
            data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
            Tracker.track(data);
            // This is a soft load, which may serve cached data. The refresh right after it shows
            // the present cache state straight away, usually Loading, and the completion callback
            // refreshes again with animation.
            startLoginIfNeeded();
            loadData(false);
            refreshView(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the success overlay is started with in updateSettings. Its
        // return closes this screen whatever the result code is.
        if (requestCode == 1)
        {
            finish();
        }
    }

    // ---
    // Swipe refresh
    // ---

    @Override
    public void onRefresh()
    {
        // Note: this view doesn't have a swipe refresh layout
    }

    // ---
    // Page view listener
    // ---

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // Links that arrive while paused are dropped entirely, with no toggling, submitting or
        // tracking.
        if (!paused)
        {
            // Determine link and handle
            boolean tagActionLink = false;
            PageUri uri = new PageUri(link);
            if (uri.getScheme().equals(ActionLinks.scheme))
            {
                // Only links in the action scheme are matched here. When fromString finds no
                // matching action, the link falls through to tracking and web handling below.
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                if (checkAction != null)
                {
                    switch (checkAction)
                    {
                        case ChangeEmailOptin:
                        {
                            // Each toggle case flips one choice in the view only and then
                            // recompares, so toggling the same choice twice disables the confirm
                            // button again.
                            privacyView.toggleEmail();
                            checkSettingChanges();
                            break;
                        }

                        case ChangeLetterOptin:
                        {
                            privacyView.toggleLetter();
                            checkSettingChanges();
                            break;
                        }

                        case ChangePhoneOptin:
                        {
                            privacyView.togglePhone();
                            checkSettingChanges();
                            break;
                        }

                        case ChangeSmsOptin:
                        {
                            privacyView.toggleSms();
                            checkSettingChanges();
                            break;
                        }

                        case ChangePersonalOptin:
                        {
                            privacyView.togglePersonalData();
                            checkSettingChanges();
                            break;
                        }

                        case ChangeTrafficOptin:
                        {
                            privacyView.toggleTrafficData();
                            checkSettingChanges();
                            break;
                        }

                        case Confirm:
                        {
                            // Action links are normally not tracked. Setting this lets the confirm
                            // action pass the tracking check below.
                            tagActionLink = true;
                            updateSettings();
                            break;
                        }
                    }
                }
            }

            // Track page link only when the component info has an action label field
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink))
            {
                // Tracking needs a String actionLabel. For example, the toolbar confirm supplies
                // its button title, so a confirm is tracked as a page link with that title, while
                // a toggle link is not tracked at all.
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String)
                {
                    OmnitureData data = new OmnitureData(PAGE_TAGGING);
                    data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                    Tracker.track(data.asPageLink((String)actionLabel));
                }
            }

            // Handle browser link
            if (uri.isWebUrl())
            {
                // Web URLs open in the in-app web view activity, after any tracking above.
                WebViewActivity_.intent(this).url(link).start();
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> svids)
    {
        // Note: this view doesn't have a swipe refresh layout
    }

    // ---
    // Authentication
    // ---

    @Override
    protected void loginComplete()
    {
        // After login is completed, load the data
        loadData(true);
    }

    // ---
    // Refreshing view
    // ---

    private void refreshView(boolean animated)
    {
        // Without a logged-in user the view is left untouched.
        if (loggedInUser() != null)
        {
            String[] cacheKeys = operation.getIncludedCacheKeys().toArray(new String[]{});
            // Loading is checked before Unavailable, so if one key is still loading and the other
            // failed, the view shows Loading. The error state appears only once nothing is
            // loading.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKeys))
            {
                privacyView.setState(ViewState.Loading, animated);
            }
            else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKeys))
            {
                privacyView.setState(ViewState.Error, animated);
            }
            else
            {
                // Load data
                if (isResidential)
                {
                    ResidentialPrivacySettings settings = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialPrivacySettings, ResidentialPrivacySettings.class);
                    ResidentialCustomerDetails customerData = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialCustomerDetails, ResidentialCustomerDetails.class);
                    // If either bitlet is missing from the cache, no data is supplied, but the
                    // view is still set to Idle below.
                    if (settings != null && customerData != null)
                    {
                        privacyView.supplyResidentialData(settings, customerData);
                    }
                }
                else
                {
                    MobilePrivacySettings settings = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobilePrivacySettings, MobilePrivacySettings.class);
                    MobileCustomerData customerData = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobileCustomerDetails, MobileCustomerData.class);
                    if (settings != null && customerData != null)
                    {
                        // The mobile number comes from the logged-in user and can be null.
                        privacyView.supplyMobileData(settings, customerData, getMobileNumber());
                    }
                }
                privacyView.setState(ViewState.Idle, animated);
            }
        }
    }

    // ---
    // Loading data
    // ---

    private void loadData(boolean isHardReload)
    {
        if (loggedInUser() != null)
        {
            // A hard reload is requested only after a completed login. The completion callback
            // skips all view work when the activity is finishing or paused, and the next onResume
            // refreshes the view anyway.
            BitletSynchronizer.instance.startOperation(operation, isHardReload, new BitletOperation.CompletionListener()
            {
                @Override
                public void onComplete(Throwable exception, boolean cancelled)
                {
                    if (!isFinishing() && !paused)
                    {
                        refreshView(true);
                        // A null exception means the load succeeded, and handleErrorIfNeeded
                        // ignores it.
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    /**
     * Returns whether any of the six choices in the view differs from the cached mobile settings,
     * and shows the result in the view and on the confirm button.
     */
    private boolean checkSettingChanges()
    {
        // Compare user settings with API data
        boolean changed = false;
        if (isResidential)
        {
            // Residential settings are fetched but not compared
            ResidentialPrivacySettings settings = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialPrivacySettings, ResidentialPrivacySettings.class);
        }
        else
        {
            MobilePrivacySettings settings = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobilePrivacySettings, MobilePrivacySettings.class);
            // If the mobile settings are not cached, changed stays false and the confirm button is
            // disabled.
            if (settings != null)
            {
                // Each check is skipped once a difference is found. For example, if email matches
                // but letter differs, changed becomes true at the letter check and the remaining
                // four comparisons are skipped.
                if (!changed && (privacyView.isEmailEnabled() != settings.isEmailOptInOutStatus()))
                {
                    changed = true;
                }
                if (!changed && (privacyView.isLetterEnabled() != settings.isLetterOptInOutStatus()))
                {
                    changed = true;
                }
                if (!changed && (privacyView.isPhoneEnabled() != settings.isPhoneOptInOutStatus()))
                {
                    changed = true;
                }
                if (!changed && (privacyView.isSmsEnabled() != settings.isSmsOptInOutStatus()))
                {
                    changed = true;
                }
                if (!changed && (privacyView.isPersonalDataEnabled() != settings.isPersonalDataOptInOutStatus()))
                {
                    changed = true;
                }
                if (!changed && (privacyView.isTrafficDataEnabled() != settings.isTrafficDataOptInOutStatus()))
                {
                    changed = true;
                }
            }
        }
        privacyView.setSettingsChanged(changed);
        setToolbarActionTextButtonEnabled(changed);
        return changed;
    }

    private void updateSettings()
    {
        Gson gson = new Gson();
        if (!isResidential)
        {
            // A new settings object is filled from the view's current choices, so all six values
            // are sent, not only the ones that were toggled.
            MobilePrivacySettings settings = new MobilePrivacySettings();
            settings.setEmailOptInOutStatus(privacyView.isEmailEnabled());
            settings.setLetterOptInOutStatus(privacyView.isLetterEnabled());
            settings.setPhoneOptInOutStatus(privacyView.isPhoneEnabled());
            settings.setSmsOptInOutStatus(privacyView.isSmsEnabled());
            settings.setPersonalDataOptInOutStatus(privacyView.isPersonalDataEnabled());
            settings.setTrafficDataOptInOutStatus(privacyView.isTrafficDataEnabled());
            // The overlay and the disabled button keep the user from submitting again while the
            // request is running. Both are undone in onError, and on success the overlay is hidden
            // before moving to the result screen.
            privacyView.showProgressOverlay(true);
            setToolbarActionTextButtonEnabled(false);
            apiExecutor.fire(apiExecutor.setPrivacyMobile(settings), new Subscriber<ResponseBody>()
            {
                @Override
                public void onCompleted()
                {
                    // Nothing to do here
                }

                @Override
                public void onError(Throwable e)
                {
                    // Callbacks that arrive after the activity has started finishing do nothing.
                    if (!isFinishing())
                    {
                        // Handle failure
                        privacyView.showProgressOverlay(false);
                        // After a failure the button is enabled again so the same choices can be
                        // resubmitted.
                        setToolbarActionTextButtonEnabled(true);
                        handleApiError(e);
                        // The failure event carries the user-facing error message from
                        // ErrorManager, overlapped with the incoming flow's tagging.
                        OmnitureData data = new OmnitureData(OmnitureTags.fromPrivacyChangeFailed(ErrorManager.obtainErrorMessage(PrivacyActivity.this, e)));
                        data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                        Tracker.track(data);
                    }
                }

                @Override
                public void onNext(ResponseBody response)
                {
                    if (!isFinishing())
                    {
                        // Clear self updated data from the cache
                        BitletSynchronizer.instance.clearCache(CacheKeys.mobilePrivacySettings);

                        // Finish up with success dialog
                        privacyView.showProgressOverlay(false);
                        // The overlay is started with request code 1, which onActivityResult
                        // answers by finishing this screen, so confirming the success message also
                        // closes the privacy page.
                        OverlayViewActivity_.intent(PrivacyActivity.this)
                                .type(OverlayViewActivity.Type.Success)
                                .pageTagging("tracktabfunnel://[[app]]/instellingen/[[hier]]/wijzigprivacy?funnelstep=20-einde&countpage=no")
                                .overlapTagging(fromTaggingFlow)
                                .tagActionLink(true)
                                .tagOnce(true)
                                .markdownText(getString(R.string.privacy_success_text))
                                .actionButtonText(getString(R.string.privacy_success_button))
                                .hideCloseButton(true)
                                .startForResult(1);
                    }
                }
            });
        }
    }

    // ---
    // Shared/helper methods
    // ---

    private String getMobileNumber()
    {
        User user = loggedInUser();
        // Returns the logged-in user's number, or null when no user is logged in.
        return user != null ? user.getUserNumber() : null;
    }

    private void handleErrorIfNeeded(Throwable e)
    {
        // Errors are passed on only when there is an exception and an error overlay is available
        // to show it.
        if (e != null && getErrorOverlay() != null)
        {
            handleApiError(e);
        }
    }
}
