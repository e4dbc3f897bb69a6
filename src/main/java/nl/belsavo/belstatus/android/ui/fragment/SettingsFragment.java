/*
 * Shows the settings page: it feeds a SettingsView with the logged-in user's preferences and with
 * inbox and update banner data, and turns link clicks from that view into navigation, dialogs and
 * preference changes. Each resume tracks the page, may start login, refreshes the view and
 * messages, and asks the server for status. A status result or a version-blocked error sets the
 * hasUpdate and updateForced flags, and all three supplyMessageData calls pass both flags along.
 * Changing the PIN takes two steps: a password check is started for result with request code 1,
 * and onActivityResult opens the PIN screen only when that check returns RESULT_OK.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePurpose;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.onboarding.OnboardingActivity_;
import nl.belsavo.belstatus.android.ui.activity.profile.PrivacyActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.CreatePincodeActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.TermsAndConditionsActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.UnlinkAccountsActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.ui.view.settings.SettingsView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.enums.AppVersionStatus;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EFragment(R.layout.fragment_page_settings)
public class SettingsFragment extends BaseTabFragment implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent to Tracker on every resume; it is also the base of the link-click tracking data and of
     * the privacy screen's tagging flow, which appends "/mobiel".
     */
    private static final String PAGE_TAGGING = "trackstate://[[app]]/instellingen";

    /**
     * Bound by AndroidAnnotations after inflation, so it is null before initFragment runs and must
     * not be touched earlier.
     */
    @ViewById(R.id.fragment_page_settings_content)
    SettingsView settingsView;

    /**
     * Becomes true the first time a status response reports the app version as BEHIND and is never
     * reset, so checkStatus pushes the update banner at most once per fragment instance.
     */
    private boolean hasUpdate = false;

    /**
     * Set when a BelsavoVersionBlockedException is received; it stays true for the life of the
     * fragment.
     */
    private boolean updateForced;

    /**
     * Registering this fragment as the view's interaction listener is what routes every click in
     * the settings view to onLinkClick.
     */
    @AfterViews
    protected void initFragment() {
        initializeAuth(LoginCheck.None);
        setupToolbar(CustomToolbar.Style.Transparent, getString(R.string.drawer_menu_settings));
        settingsView.setInteractionListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * checkStatus runs even without a logged-in user, but supplyData and updateMessages run only
     * when loggedInUser returns a user; otherwise the view keeps whatever data it had.
     */
    @Override
    public void onResume() {
        super.onResume();
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
        User currentUser = loggedInUser();
        if (currentUser != null) {
            // The third argument is whether a pincode preference exists at all, which the view
            // uses in place of the stored pincode itself.
            settingsView.supplyData(prefs.username.get(), currentUser, prefs.pincode.exists(), prefs.loginAuto.get());
            updateMessages(apiExecutor);
        }
        checkStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call in the SettingsChangePin case; a
        // cancelled or failed password check leaves the screen unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            final String s;
            // TextUtils.isEmpty treats both null and "" as empty, so a stored non-empty pincode
            // selects the change funnel tag and anything else selects the create funnel tag.
            if (!TextUtils.isEmpty(prefs.pincode.get())) {
                s = "tracktabfunnel://[[app]]/instellingen/pinwijzigen?funnelstep=10-start";
            } else {
                s = "tracktabfunnel://[[app]]/instellingen/pinaanmaken?funnelstep=10-start";
            }
            CreatePincodeActivity_.intent(this)
                    .fromTaggingFlow(s)
                    .fromSettingsFlow(true)
                    .start();
        }
    }

    /**
     * Refresh requests are accepted but trigger no reload.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLinkClick(final String link, Map<String, Object> componentInfo) {
        // Clicks that arrive while the fragment is not resumed are dropped entirely, so no
        // activity or dialog is started from a paused fragment.
        if (isResumed()) {
            final PageUri uri = new PageUri(link);

            // Only page links and web URLs are tracked, and only when componentInfo carries a
            // String under "actionLabel"; action and special links are never tracked here.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
                final Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(PAGE_TAGGING)
                            .asPageLink((String) actionLabel));
                }
            }

            if (uri.getScheme().equals(PageLinks.scheme)) {
                // fromString can return null for an unknown base URI, which makes the page-link
                // branch a no-op instead of switching on null.
                final PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null) {
                    switch (checkPage) {
                        case SettingsTour:
                            final Intent intent = OnboardingActivity_.intent(getActivity())
                                    .completeSlideshow(true)
                                    .backNavigation(true)
                                    .get();
                            // get() builds the intent without starting it, so the null check
                            // decides whether anything is launched.
                            if (intent != null) {
                                startActivity(intent);
                            }
                            break;
                        case SettingsTerms:
                            TermsAndConditionsActivity_.intent(getContext())
                                    .start();
                            break;
                        case ProfileMobileChangePrivacy:
                            startActivity(PrivacyActivity_
                                    .intent(getActivity())
                                    .isResidential(false)
                                    .fromTaggingFlow(PAGE_TAGGING + "/" + "mobiel")
                                    .get());
                            break;
                        case SettingsChangePin:

                            // The PIN screen is not opened here; it opens only after the password
                            // check reports success back through onActivityResult.
                            final Intent requestPasswordIntent = ValidatePasswordActivity_.intent(getContext())
                                    .purpose(ValidatePurpose.ChangePinCode)
                                    .get();
                            startActivityForResult(requestPasswordIntent, 1);
                            break;
                        case SettingsUnlinkAccounts:
                            UnlinkAccountsActivity_.intent(getContext())
                                    .start();
                            break;
                        case EndSession:
                            new AlertDialog.Builder(getContext(), R.style.Theme_Belsavo_Dialog)
                                    .setTitle(getContext().getString(R.string.dialog_title))
                                    .setMessage(R.string.dialog_title_logout_message)
                                    .setNegativeButton(R.string.dialog_btn_neg, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton(R.string.dialog_btn_pos, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The server logout is fired and all its callbacks are
                                    // ignored; local state is cleared right away without waiting
                                    // for the response, so a failed request still logs the user
                                    // out locally.
                                    apiExecutor.fire(apiExecutor.logout(), new Subscriber<ResponseBody>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(ResponseBody s) {
                                        }
                                    });

                                    new LogoutManager(getContext()).cleanStateAndLogout(false);
                                }
                            }).show();
                            break;
                        case Messages:
                            if (getActivity() != null) {
                                settingsView.closeMessage();
                                startActivity(MessagesActivity_.intent(this).get());
                            }
                            break;
                        case MessageDetail:
                            // The detail screen opens only when an Inbox row exists, the "id"
                            // parameter parses, and a Message with that id is stored locally. For
                            // example, id=42 opens message 42, while a missing or non-numeric id
                            // leaves messageId null and nothing happens.
                            final Inbox inbox = realm.where(Inbox.class).findFirst();
                            Integer messageId = null;
                            try {
                                messageId = Integer.parseInt(uri.getParameters().get("id"));
                            } catch (IllegalArgumentException ignore) {
                            }

                            if (inbox != null && messageId != null) {
                                Message showMessage;
                                showMessage = realm.where(Message.class).equalTo("id", messageId).findFirst();
                                if (showMessage != null) {
                                    settingsView.closeMessage();
                                    MessageDetailActivity_
                                            .intent(getContext())
                                            .idMessage(showMessage.getId())
                                            .start();
                                }
                            }
                            break;
                        case ResetPassword:
                            startActivity(ResetPasswordActivity_
                                    .intent(getActivity())
                                    .get());
                            break;
                    }
                }
            }

            if (uri.getScheme().equals(ActionLinks.scheme)) {
                final ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());

                // ActionLinks.fromString may give null for an unknown base URI; a switch on a null
                // enum throws NullPointerException, so the switch runs only for known action links.
                if (checkAction != null) switch (checkAction) {
                    case ChangeRememberCredentials:
                        settingsView.toggleRememberCredentials();
                        // The preference is written from the view's state after the toggle, which
                        // keeps the stored flag equal to what the view shows.
                        prefs.loginAuto.put(settingsView.isRememberCredentials());
                        break;
                    case ClearPincode:
                        new AlertDialog.Builder(getContext(), R.style.Theme_Belsavo_Dialog)
                                .setTitle(getContext().getString(R.string.dialog_title_remove_pincode))
                                .setMessage(R.string.dialog_title_remove_pincode_message)
                                .setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.dialog_btn_pos, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The stored pincode is removed only after confirmation, and the
                                // view is then refreshed with false for the pincode flag so that
                                // it reflects the removal without waiting for the next resume.
                                prefs.pincode.remove();
                                final User currentUser = loggedInUser();
                                if (currentUser != null) {
                                    settingsView.supplyData(prefs.username.get(), currentUser, false, prefs.loginAuto.get());
                                }
                            }
                        }).show();
                        break;
                    case CloseMessage:
                        settingsView.closeMessage();
                        break;
                }
            } else {
                // Every link whose scheme is not the action scheme is also checked here, including
                // page links and web URLs, but only UpdateApp leads to an action.
                final SpecialLinks checkSpecial = SpecialLinks.fromString(uri.getBaseUriString());
                if (checkSpecial == SpecialLinks.UpdateApp) {
                    // The market URI is tried first; when no installed app can handle it and
                    // ActivityNotFoundException is thrown, the same listing is opened as an https
                    // page instead.
                    try {
                        IntentUtil.openExternalLink(getActivity(), "market://details?id=nl.belsavo.belstatus");
                    } catch (ActivityNotFoundException ignore) {
                        IntentUtil.openExternalLink(getActivity(), "https://play.google.com/store/apps/details?id=nl.belsavo.belstatus");
                    }
                }
            }

            // This check runs after the earlier branches, so a web URL is tracked above and then
            // opened with a generic ACTION_VIEW intent using the original, unparsed link string.
            if (uri.isWebUrl()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    private void checkStatus() {
        // Both callbacks check isAdded before touching the view or realm, because the response can
        // arrive after the fragment has been detached.
        apiExecutor.fire(apiExecutor.getStatus(), new Subscriber<Status>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(Status s) {
                if (s == null || !isAdded()) {
                    return;
                }
                // Only the BEHIND status value triggers the banner, and the hasUpdate guard keeps
                // later resumes from supplying the same data again.
                if (s.getAppVersion().getStatus() == AppVersionStatus.BEHIND.getStatusValue() && !hasUpdate) {
                    hasUpdate = true;
                    // The Inbox passed here may be null when none is stored yet; the two flags are
                    // passed alongside it unchanged.
                    settingsView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
                }
            }
        });
    }

    /**
     * Swipe-refresh enable requests from the view are ignored, matching the empty onRefresh.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDependencies) {
    }

    @Override
    public void messagesAndBannerCallsEnded(boolean messageApiCalled, boolean bannerApiCalled, FiberCheck fiberCheckData) {
        super.messagesAndBannerCallsEnded(messageApiCalled, bannerApiCalled, fiberCheckData);

        // The message banner is refreshed only after the messages call actually ran and the stored
        // inbox reports a count above zero. An empty inbox or a count of 0 leaves the view's
        // message data as it was.
        if (messageApiCalled) {
            final Inbox inbox = realm.where(Inbox.class).findFirst();
            if (inbox != null && inbox.getCount() > 0) {
                settingsView.supplyMessageData(inbox, hasUpdate, updateForced);
            }
        }
    }

    private void handleError(Throwable e) {
        // Only the version-blocked error is acted on, and only once; all other errors from the
        // status call are ignored without any feedback to the user.
        if (e instanceof BelsavoVersionBlockedException && !updateForced) {
            updateForced = true;
            settingsView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
        }
    }
}
