/*
 * Lets the user opt in to or out of personal messages. Either button sends a SettingsModel
 * carrying that choice to the server through the API executor. Whether the request completes or
 * fails, the activity records that the decision was made, clears the task into the next post-login
 * screen and finishes.
 */
package nl.belsavo.belstatus.android.ui.activity;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.StartupManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.network.model.SettingsModel;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;

@EActivity(R.layout.activity_messages_opt_in)
public class PersonalMessagesSettingsActivity extends BaseActivity {

	@Bean(ApiExecutorImpl.class)
	ApiExecutor apiExecutorImpl;
	@Bean(ErrorManager.class)
	BelsavoErrorHandler errorHandler;
	@Bean(StartupManager.class)
	StartupManager startupManager;

	@Pref
	PreferenceManager_ pref;

	@Click(R.id.personal_messages_opt_in)
	protected void acceptedMessages() {
		pushSettingsToServer(true);
	}

	@Click(R.id.personal_messages_opt_out)
	protected void rejectedMessages() {
		pushSettingsToServer(false);
	}

	private void pushSettingsToServer(boolean personalMessagesEnabled) {
		SettingsModel settingsModel = new SettingsModel(true, personalMessagesEnabled);
		// The request only starts when it is handed to fire below.
		Observable<Response> voidObservable = apiExecutorImpl.setSettings(settingsModel);
		apiExecutorImpl.fire(voidObservable, new Subscriber<Response>() {
			@Override
			public void onCompleted() {
				// Null marks success. Completion and failure both end up in the same follow-up.
				onServerSettingsUpdate(null);
			}

			@Override
			public void onError(Throwable e) {
				// The error is passed along but does not change the outcome, and no error screen
				// is shown.
				onServerSettingsUpdate(e);
			}

			@Override
			public void onNext(Response response) {
			}
		});
	}

	private void onServerSettingsUpdate(Throwable errorInUpdate) {
		// Stored whatever the server reply, so the decision counts as made even when the push
		// failed.
		pref.isPersonalMessagesDecisionMade().put(true);
		startIntentAndClearTask(startupManager.getNextScreenAfterSuccesfulLogin());
		// Finishing also removes this screen in case the cleared task still holds it.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Records a screen view each time the activity resumes, so returning to it counts again.
		Tracker.track("trackstate://[[app]]/intro/optin");
	}
}
