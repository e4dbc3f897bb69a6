/*
 * Shows the single stored inbox from the Realm database, refreshes it from the API and lets the
 * user delete one or all messages. onResume renders the stored inbox, starts the read-mark and
 * deletion jobs, then calls onRefresh. downloadMessages writes the fetched inbox into Realm, and
 * onChange renders it again. Deletions only set a flag on the stored messages and then restart the
 * jobs. The paused flag, set in onPause and cleared in onResume, makes link clicks be ignored
 * while the screen is not in the foreground.
 */
package nl.belsavo.belstatus.android.ui.activity.messages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.job.messages.DeleteMessagesJob;
import nl.belsavo.belstatus.android.job.messages.MarkAsReadJob;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.messages.MessagesView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_messages)
public class MessagesActivity extends BaseAuthActivity
		implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener {

	private boolean paused;

	@ViewById(R.id.messages_content)
	MessagesView messagesView;
	@ViewById(R.id.messages_refresher)
	SwipeRefreshLayout refresherView;

	private final static String PAGE_TAGGING = "trackstate://[[app]]/berichten";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeAuth(LoginCheck.RequiresGeneralMobile);
	}

	@AfterViews
	protected void initMessages() {
		// Pull-to-refresh stays off until the messages view turns it on through
		// onSwipeRefreshEnable.
		refresherView.setEnabled(false);
		refresherView.setColorSchemeColors(
				ContextCompat.getColor(this, R.color.primary),
				ContextCompat.getColor(this, R.color.secondary)
		);
		refresherView.setOnRefreshListener(this);
		messagesView.setInteractionListener(this);

		setTitle(R.string.messages_title);
		setupToolbar(CustomToolbar.Style.Default, true);

		setToolbarActionButton(R.drawable.icon_bin_shape, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteAll();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// onPause can run before the views are injected, so the refresher may still be null here.
		if (refresherView != null) {
			refresherView.setRefreshing(false);
			refresherView.destroyDrawingCache();
			refresherView.clearAnimation();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		paused = false;

		Tracker.track(PAGE_TAGGING);

		// Login check within the Resume but before the Refresh
		this.startLoginIfNeeded();

		// drop messages in view
		Inbox inbox = realm.where(Inbox.class).findFirst();
		// With no stored inbox yet, the view keeps whatever it showed before; the download below
		// fills it later.
		if (inbox != null) {
			messagesView.supplyData(inbox);
		}

		// The bin button is enabled only when there is at least one message, so a missing inbox or
		// one with 0 messages disables it.
		setToolbarActionButtonEnabled(inbox != null && inbox.getMessages().size() > 0);

		startJobs();
		// onRefresh does nothing without a logged-in user; loginComplete calls it again once login
		// finishes.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		if (loggedInUser() == null) { return; }
		downloadMessages();
	}

	@Override
	public void onLinkClick(String link, Map<String, Object> componentInfo) {

		// Clicks that arrive while paused are dropped, so no activity is started from a screen
		// that is not in the foreground.
		if (paused) return;

		PageUri uri = new PageUri(link);

		// If a link has got component meta data
		// Use that that assume that this is a link send from a page
		// and pass as a page link
		if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
			Object actionLabel = componentInfo.get("actionLabel");
			if (actionLabel instanceof String) {
				Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
			}
		}

		if (uri.getScheme().equals(PageLinks.scheme)) {
			PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());

			if (checkPage != null) {
				switch (checkPage) {
					case MessageDetail: {

						// this can only be from de inbox object within the realm
						Inbox inbox = realm.where(Inbox.class).findFirst();

						// A missing or non-numeric id (for example "id=abc") throws
						// NumberFormatException, a subclass of IllegalArgumentException, so
						// messageId stays null and nothing opens.
						Integer messageId = null;
						try {
							messageId = Integer.parseInt(uri.getParameters().get("id"));
						} catch (IllegalArgumentException exception) {}

						if (inbox != null && ( messageId != null )) {
							Message showMessage = realm.where(Message.class).equalTo("id", messageId).findFirst();
							if (showMessage != null) {
								MessageDetailActivity_.intent(this)
									.idMessage(showMessage.getId())
									.start();
							}
						}
						break;
					}
				}
			}
		}

		// This check is separate from the page-link branch above; a link matches at most one of
		// the two schemes.
		if (uri.getScheme().equals(ActionLinks.scheme)) {
			ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
			if (checkAction == ActionLinks.DeleteMessage) {
				Inbox inbox = realm.where(Inbox.class).findFirst();

				Integer messageId = null;
				try {
					messageId = Integer.parseInt(uri.getParameters().get("id"));
				} catch (IllegalArgumentException exception) {}

				if (inbox != null && ( messageId != null )) {
					Message message = realm.where(Message.class).equalTo("id", messageId).findFirst();
					if (message != null) {
						deleteMessage(message);
					}
				}
			}

		}


	}

	@Override
	public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
		refresherView.setEnabled(enabled);
	}

	@Override
	protected void loginComplete() {
		this.onRefresh();
	}

	@Override
	public void onChange(Realm element) {
		// Renders the stored inbox again and resets the bin button, with the same steps as
		// onResume.
		super.onChange(element);

		// drop messages in view
		Inbox inbox = realm.where(Inbox.class).findFirst();
		if (inbox != null) {
			messagesView.supplyData(inbox);
		}

		setToolbarActionButtonEnabled(inbox != null && inbox.getMessages().size() > 0);
	}

	/**
	 * onCompleted does nothing, so the refresh spinner is stopped in onNext or onError instead.
	 */
	private void downloadMessages() {
		///////////////////////////////////
		// Get messages from the API
		apiExecutor.fire(apiExecutor.getMessages(), new Subscriber<Inbox>() {

			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {
				if (!isFinishing()) {
					handleError(e);
					refresherView.setRefreshing(false);
				}
			}

			@Override
			public void onNext(Inbox inbox) {
				if (inbox != null) {
					// Using a fixed id of 0 makes copyToRealmOrUpdate replace the one stored inbox
					// instead of adding another.
					inbox.setId(0); // only available inbox

					realm.beginTransaction();
					realm.copyToRealmOrUpdate(inbox);
					realm.commitTransaction();
				}

				// The Realm write above still runs when the activity is finishing; only the view
				// update is skipped.
				if (!isFinishing()) {
					refresherView.setRefreshing(false);
				}
			}

		});
	}

	private void handleError(Throwable exception) {
		handleApiError(exception);
		// Authorization and session-expired errors are left to handleApiError alone, while every
		// other error is also shown in the messages view.
		if ((!(exception instanceof BelsavoAuthorizationFailedException)
				&& !(exception instanceof BelsavoSessionExpiredException))) {
			messagesView.showDataError(exception);
		}
	}

	private void startJobs() {
		// process pending read marks
		startService(MarkAsReadJob.newInstance(this));

		// process pending message deletions
		startService(DeleteMessagesJob.newInstance(this));
	}

	/**
	 * The message is only flagged as deleted in Realm; DeleteMessagesJob, started by startJobs,
	 * processes the pending deletion.
	 */
	private void deleteMessage(Message message) {
		realm.beginTransaction();
		message.setDeleted(true);
		realm.copyToRealmOrUpdate(message);
		realm.commitTransaction();
		startJobs();
	}

	private void deleteAll() {
		new AlertDialog.Builder(this, R.style.Theme_Belsavo_Dialog)
				.setTitle(R.string.delete_all_opt)
				.setMessage(R.string.delete_all_confirmation)
				.setPositiveButton(R.string.dialog_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Inbox inbox = realm.where(Inbox.class).findFirst();
								if (inbox != null) {
									realm.beginTransaction();
									// Every message is flagged inside one transaction, and the
									// inbox list itself is not emptied.
									for (Message message : inbox.getMessages()) {
										message.setDeleted(true);
									}
									realm.commitTransaction();
									startJobs();
								}
							}

						}
				).setNegativeButton(R.string.dialog_cancel, null).show();


	}

}
