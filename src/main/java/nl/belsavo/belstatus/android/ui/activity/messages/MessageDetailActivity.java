/*
 * Shows one inbox message chosen by idMessage from the local Realm store. Each time the screen is
 * shown it marks the message read and starts MarkAsReadJob if it is unread. The toolbar bin button
 * flags the message deleted and closes the screen. When the message is not stored yet and a user
 * is logged in, the inbox is downloaded, saved to Realm and read again; login completing starts
 * the same download. Link clicks are tracked, and web links open either in the in-app web view or
 * externally.
 */
package nl.belsavo.belstatus.android.ui.activity.messages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.job.messages.MarkAsReadJob;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.shared.WebViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.messages.MessageDetailView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_message_detail)
public class MessageDetailActivity extends BaseAuthActivity implements PageViewInteractionListener {

    @ViewById(R.id.message_detail_content)
    MessageDetailView messageDetailView;

    @Extra
    int idMessage;

    /**
     * Filled only after the message is found, so on the first resume the title is empty and the
     * page is tracked later, from onNext or on the next resume.
     */
    private String messageTitle;
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a general mobile login before the content can load; loginComplete then
        // refreshes.
        initializeAuth(LoginCheck.RequiresGeneralMobile);
    }

    @AfterViews
    protected void initMessageDetail() {
        messageDetailView.setInteractionListener(this);
        setupToolbar(CustomToolbar.Style.Default, true);
        setToolbarActionButton(R.drawable.icon_bin_shape, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting only sets the deleted flag inside a transaction; a missing message
                // still closes the screen.
                Message message = realm.where(Message.class).equalTo("id", idMessage).findFirst();
                if (message != null) {
                    realm.beginTransaction();
                    message.setDeleted(true);
                    realm.commitTransaction();
                }
                MessageDetailActivity.this.finish();
            }
        });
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
        // Uses the title from the previous display, so the page view is tracked before the message
        // is read again below.
        if (!TextUtils.isEmpty(messageTitle)) {
            Tracker.track(OmnitureTags.fromMessageDetail(messageTitle));
        }
        // Start login if needed
        startLoginIfNeeded();

        // Display data from the realm
        Message message = realm.where(Message.class).equalTo("id", idMessage).findFirst();
        if (message != null) {
            if (message.isUnread()) {
                markMessageAsRead(message);
            }
            messageTitle = message.getTitle();
            messageDetailView.supplyData(message);
        } else {
            // If the message is not found, download the messages.
            onRefresh();
        }
    }

    /**
     * Downloads only when a user is logged in; otherwise loginComplete triggers it later.
     */
    public void onRefresh() {
        if (loggedInUser() != null) {
            downloadMessages();
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object trackingLabel = componentInfo.get("actionLabel");
            // Link tracking needs a known title, so clicks before the message is shown are not
            // tracked.
            if (trackingLabel instanceof String && messageTitle != null) {
                Tracker.track(new OmnitureData(OmnitureTags.fromMessageDetail(messageTitle)).asPageLink((String) trackingLabel));
            }
        }

        if (uri.isWebUrl()) {
            if (uri.canOpenInWebView()) {
                WebViewActivity_.intent(this).url(link).start();
            } else {
                // The target parameter is dropped and cid is left out of re-encoding when the URL
                // is rebuilt for the external app.
                String[] ignoreEncodingParams = new String[]{"cid"};
                uri.getParameters().remove("target");
                IntentUtil.openExternalLink(this, uri.recomposeUriString(ignoreEncodingParams));
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
    }

    @Override
    protected void loginComplete() {
        onRefresh();
    }

    private void downloadMessages() {

        // Call API to get messages
        Subscriber<Inbox> subscriber = new Subscriber<Inbox>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                showLoadError(e);
            }

            @Override
            public void onNext(Inbox inbox) {
                // A null inbox or a finishing activity is ignored without showing an error.
                if (isFinishing() || inbox == null) {
                    return;
                }

                // Store the inbox under id 0
                inbox.setId(0);

                // Cache data from API in realm
                realm.beginTransaction();
                // Because the id is always 0, each download updates the same stored inbox instead
                // of adding a new one.
                realm.copyToRealmOrUpdate(inbox);
                realm.commitTransaction();

                // Display message from realm
                Message message = realm.where(Message.class).equalTo("id", idMessage).findFirst();
                if (message != null) {
                    if (message.isUnread()) {
                        markMessageAsRead(message);
                    }
                    messageTitle = message.getTitle();
                    messageDetailView.supplyData(message);
                    if (!TextUtils.isEmpty(messageTitle)) {
                        Tracker.track(OmnitureTags.fromMessageDetail(messageTitle));
                    }
                } else {
                    // The inbox arrived but does not contain idMessage, which is shown as a load
                    // error.
                    showLoadError(null);
                }
            }
        };

        // Do the call
        apiExecutor.fire(apiExecutor.getMessages(), subscriber);
    }

    private void showLoadError(Throwable e) {
        if (e != null) {
            // Authorization and session errors return without an error view; a null error, as from
            // onNext, always shows it.
            if (e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException) {
                // Authorization errors are not shown here
                return;
            }
        }

        messageDetailView.showDataError();
    }

    /**
     * Unread is cleared and needStatusUpdate set in the same transaction before MarkAsReadJob
     * starts, so the job sees both changes.
     */
    private void markMessageAsRead(Message msg) {
        realm.beginTransaction();
        msg.setUnread(false);
        msg.setNeedStatusUpdate(true);
        realm.commitTransaction();
        startService(MarkAsReadJob.newInstance(this));
    }
}
