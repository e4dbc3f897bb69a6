/*
 * Shows the messages opt-in intro page and reacts to links clicked in its view. A StartSession
 * page link reads its "allow" parameter and marks the view busy. A web URL is opened in an
 * external browser. Page views are tracked in onResume, and links that carry an "actionLabel" in
 * their component info are tracked as page links.
 */
package nl.belsavo.belstatus.android.ui.activity.messagesoptin;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.StartupManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.messagesoptin.MessagesOptinView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_messages_optin)
public class MessagesOptinActivity extends BaseRealmActivity implements PageViewInteractionListener {

	private boolean paused;
	private final static String PAGE_TAGGING = "trackstate://[[app]]/intro/optin";

	@Bean(ApiExecutorImpl.class)
	ApiExecutor apiExecutor;
	@Bean(ErrorManager.class)
	BelsavoErrorHandler errorHandler;
	@Bean(StartupManager.class)
	StartupManager startupManager;

	@ViewById(R.id.activity_messages_optin_content)
	MessagesOptinView optinView;

	@AfterViews
	protected void init() {
		setupToolbar(CustomToolbar.Style.Transparent, false);
		this.optinView.setInteractionListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		this.paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.paused = false;

		Tracker.track(PAGE_TAGGING);
	}

	@Override
	public void onLinkClick(String link, Map<String, Object> componentInfo) {

		// Clicks that arrive between onPause and onResume are ignored.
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
					case StartSession: {
						String allow = uri.getParameters().get("allow");

						// Only the exact lowercase value "true" enables messages; "TRUE", "1" or a
						// missing parameter all give false.
						boolean messagesEnabled = (allow != null && allow.equals("true")) ? true : false;

						pushSettingsToServer(messagesEnabled);
						break;
					}
				}
			}
		}

		// This check is independent of the page-link branch, so a web link can be tracked above
		// and still be opened here.
		if (uri.isWebUrl()) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			startActivity(browserIntent);
		}

	}

	/**
	 * This page has no pull-to-refresh, so the view's request to enable or disable it has no
	 * effect.
	 */
	@Override
	public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
		// we got no pull to refresh
	}

	/**
	 * Puts the opt-in view into its busy state while the choice is processed.
	 */
	private void pushSettingsToServer(boolean enabled) {
		// show that the choice is being processed
		optinView.setBusy(true);
	}

	private void handleError(Throwable exception) {
		if (getErrorOverlay() != null) {
			errorHandler.handleDataError(this, true, exception, getErrorOverlay());
		}
	}

}
