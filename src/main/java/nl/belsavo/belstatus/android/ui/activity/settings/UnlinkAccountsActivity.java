/*
 * Shows a confirmation page for unlinking the mobile and residential accounts; its markdown text
 * is built from the usernames of the first stored User. Auth is set up in onCreate with the
 * linked-account requirement, and the text is rebuilt on resume and after login completes. A
 * Confirm action link calls the unlink API. On success it tracks the result, fires a logout call
 * whose result is ignored, and runs LogoutManager. On failure it re-enables the buttons, handles
 * the error and tracks it. While the request is in flight (unlinkBusy), the back button runs the
 * logout instead of closing the screen.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.shared.OverlayViewView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.user.User;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_unlink_accounts)
public class UnlinkAccountsActivity extends BaseAuthActivity implements PageViewInteractionListener {

    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/instellingen/ontkoppelen?funnelstep=10-start";

    @ViewById(R.id.activity_unlink_accounts_content)
    OverlayViewView overlayView;

    private boolean paused;
    /**
     * Makes the start-of-funnel tag go out only on the first resume of this instance.
     */
    private boolean tagOnce = true;
    //アカウントリンクを外すためのフラグ
    private boolean unlinkBusy = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Auth is set up here in onCreate, before the @AfterViews method runs, with the
        // linked-account requirement.
        initializeAuth(LoginCheck.RequiresLinkedAccount);
    }

    @AfterViews
    protected void initInfoView() {

        setTitle("");
        setupToolbar(CustomToolbar.Style.Transparent, false);

        // The close icon goes through onBackPressed, so it follows the same unlinkBusy rule as the
        // system back button.
        setToolbarActionButton(R.drawable.icon_close_shape, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setErrorOverlayStyle(ErrorOverlayView.Style.Inverted);

        overlayView.setInteractionListener(this);
        overlayView.setCancelButton(null);

        updateInfoView();
    }

    private void updateInfoView() {

        String mobileUsername = null;
        String residentialUsername = null;

        // Takes the first User in realm. A missing user or a null name becomes an empty string, so
        // the message shows the username label with nothing after it rather than "null".
        User currentUser = realm.where(User.class).findFirst();
        if (currentUser != null) {
            mobileUsername = currentUser.getMobileUsername();
            residentialUsername = currentUser.getResidentialUsername();
        }

        if (mobileUsername == null) {
            mobileUsername = "";
        }
        if (residentialUsername == null) {
            residentialUsername = "";
        }

        // The message holds the confirmation text, a bold heading and a username line for mobile,
        // the same for residential, then the bottom text; ** marks bold in the markdown.
        String message = getString(R.string.unlink_confirmation_message);
        message += "\n\n**" + getString(R.string.unlink_caption_mobile) + "**";
        message += "\n" + getString(R.string.unlink_message_username) + " " + mobileUsername;
        message += "\n\n**" + getString(R.string.unlink_caption_residential) + "**";
        message += "\n" + getString(R.string.unlink_message_username) + " " + residentialUsername;
        message += "\n \n\n" + getString(R.string.unlink_message_bottom);

        overlayView.setMarkdownText(message);

        overlayView.setActionButton(getString(R.string.unlink_confirm_button));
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
        // Unlike the page reload below, the tag is sent only once per activity instance.
        if (tagOnce) {
            Tracker.track(PAGE_TAGGING);
            tagOnce = false;
        }

        // If a login starts here, the text is refreshed again through loginComplete once it
        // finishes.
        startLoginIfNeeded();
        updateInfoView();
    }

    @Override
    public void onBackPressed() {
        // During an unlink request, back logs the user out instead of leaving the screen, because
        // the accounts may already be unlinked.
        if (unlinkBusy) {
            new LogoutManager(this).run();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);

            //		confirm ボタン用の action link の場合、unlinkAccounts を行い、
            //		`boolean tagActionLink` を true にする。

            boolean tagActionLink = false;
            // Only action-scheme links whose base URI maps to Confirm start the unlink; fromString
            // can return null, and that case is skipped.
            if (uri.getScheme().equals(ActionLinks.scheme)) {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());

                if (checkAction != null) {
                    switch (checkAction) {
                        case Confirm:
                            tagActionLink = true;
                            unlinkAccounts();
                            break;
                        default:
                            break;
                    }
                }
            }

            {
                //		link を tag するかどうかの判断。
                //		・	「同じ componentInfo」に "actionLabel" があり、
                //			・	遷移 Page Link `-page.link:`...
                //			・	遷移 Web Link  `-web.link:`...
                //			・	{unlinkAccounts の confirm ボタン用の `-action.link`}
                //		は、tag する。
                //		・	以上以外の action link や、上記以外の link も tag しない。

                if (componentInfo != null) {
                    // tagActionLink lets the Confirm action be tagged next to page links and web
                    // URLs; no other action link is tagged.
                    if (   uri.getScheme().equals(PageLinks.scheme)
                        || uri.isWebUrl()
                        || tagActionLink
                    ) {
                        Object actionLabel = componentInfo.get("actionLabel");
                        if (actionLabel instanceof String) {
                            // The link tag is built on this screen's start tag, with no caller
                            // flow merged in.
                            Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                        }
                    }
                }
            }

            // Web URLs open through an ACTION_VIEW intent; nothing else navigates from here.
            if (uri.isWebUrl()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // 使用しません。
    }

    @Override
    protected void loginComplete() {
        updateInfoView();
    }

    private void unlinkAccounts() {

        // The busy flag and the disabled buttons block a second Confirm; only onError clears them.
        unlinkBusy = true;
        overlayView.setButtonsEnabled(false);

        // Only onNext and onError act; onCompleted does nothing.
        apiExecutor.fire(apiExecutor.unlinkAccounts(), new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the busy state so the user can retry or leave with back.
                        unlinkBusy = false;
                        overlayView.setButtonsEnabled(true);
                        handleApiError(e);
                        // The failure tag carries the error message from ErrorManager for this
                        // exception.
                        Tracker.track(OmnitureTags.fromUnlinkingFailed(
                                ErrorManager.obtainErrorMessage(
                                        UnlinkAccountsActivity.this, e)));
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        // Tracks success first, then fires the logout API call without waiting for
                        // it, then runs the local logout through LogoutManager.
                        Tracker.track("tracktabfunnel://[[app]]/instellingen/ontkoppelen?funnelstep=20-einde&countpage=no");

                        // Logout by API as well; the result is ignored.
                        apiExecutor.fire(apiExecutor.logout(), new Subscriber<ResponseBody>() {
                            @Override public void onCompleted() {}
                            @Override public void onError(Throwable e) {}
                            @Override public void onNext(ResponseBody response) {}
                        });

                        // The account is unlinked; run the logout process.
                        new LogoutManager(UnlinkAccountsActivity.this).run();
                    }
                });
    }

}
