/*
 * Shows the terms and conditions as HTML and keeps a copy in shared preferences that counts as
 * fresh for five minutes. Once the views are bound, init checks the stored fetch timestamp. If it
 * is missing or stale, the screen shows the progress indicator and asks the API. Otherwise it
 * renders the cached model straight away. On success, onNext caches and shows the model and
 * onCompleted stamps the time. onError shows the error overlay. The three show methods toggle the
 * same three views, so only one of content, error overlay and progress is visible at a time.
 */
package nl.belsavo.belstatus.android.ui.activity.about;

import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.network.model.TermsAndConditionsModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.Subscriber;

@EActivity(R.layout.activity_terms_and_conditions)
public class TermsAndConditionsActivity extends BaseActivity {

    private static final String KEY_TERMS_AND_CONDITIONS_TIMEOUT = "KEY_TERMS_AND_CONDITIONS_TIMEOUT";
    /**
     * Freshness window: five minutes is 300,000 ms.
     */
    private static final long TIMEOUT_TERMS_AND_CONDITIONS = TimeUnit.MINUTES.toMillis(5);

    @Pref
    PreferenceManager_ prefs;

    @ViewById(R.id.content)
    View content;

    @ViewById(R.id.error_overlay)
    View errorOverlay;

    @ViewById(R.id.progress_indicator)
    View progressIndicator;

    @ViewById(R.id.error_message)
    TextView txtErrorMessage;

    @ViewById(R.id.error_title)
    TextView txtErrorTitle;

    @ViewById(R.id.app_toolbar)
    Toolbar toolbar;

    @ViewById(R.id.txt_terms_and_conditions)
    TextView txtTermsAndConditions;

    @AfterViews
    protected void init() {
        // The preferences-backed model is only read here when the timestamp is fresh, which needs
        // an earlier fetch that reached onCompleted.
        if (areTermsAndConditionsOutdated(prefs.getSharedPreferences())) {
            showLoading();
            requestTermsAndConditions();
        } else {
            showContent(TermsAndConditionsModel.fromPreferences(prefs.getSharedPreferences()));
        }
    }

    private void requestTermsAndConditions() {
        ApiExecutorImpl_ apiExecutor = ApiExecutorImpl_.getInstance_(this);
        apiExecutor.fire(apiExecutor.getTermsAndConditions(), new Subscriber<TermsAndConditionsModel>() {
            @Override
            public void onCompleted() {
                // The timestamp is written only when the stream completes, not in onNext, so a
                // failed request leaves the old timestamp or none. The next opening then fetches
                // again.
                prefs.getSharedPreferences().edit().putLong(KEY_TERMS_AND_CONDITIONS_TIMEOUT, System.currentTimeMillis()).apply();
            }

            @Override
            public void onError(Throwable e) {
                showError();
            }

            @Override
            public void onNext(TermsAndConditionsModel termsAndConditionsModel) {
                // Cache first so a reopening within the window can render without a request.
                TermsAndConditionsModel.toPreferences(prefs.getSharedPreferences(), termsAndConditionsModel);
                showContent(termsAndConditionsModel);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so each return to this screen counts as a view.
        Tracker.track("trackstate://[[app]]/overdezeapp/algemenevoorwaarden");
    }

    private void showLoading() {
        content.setVisibility(View.GONE);
        errorOverlay.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.VISIBLE);
    }

    private void showError() {
        txtErrorMessage.setText(R.string.error_title_unexpected);
        txtErrorTitle.setText(R.string.error_title_oops);

        content.setVisibility(View.GONE);
        errorOverlay.setVisibility(View.VISIBLE);
        progressIndicator.setVisibility(View.GONE);
    }

    private void showContent(TermsAndConditionsModel termsAndConditionsModel) {
        content.setVisibility(View.VISIBLE);
        errorOverlay.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.GONE);

        // Html.fromHtml turns the markup into styled text, so tags become formatting rather than
        // literal text.
        txtTermsAndConditions.setText(Html.fromHtml(termsAndConditionsModel.getTermsAndConditionsHtml()));
    }

    private boolean areTermsAndConditionsOutdated(SharedPreferences preferences) {
        boolean outdated;
        // A missing key counts as outdated, so the first opening always fetches, and the -1
        // default is never used. Example: stored at 1,000,000 and now 1,400,000 gives a 400,000 ms
        // difference, which is over 300,000, so it refetches. At 1,200,000 it is fresh. Exactly
        // 300,000 is still fresh because the test is strictly greater, and a stored time later
        // than now gives a negative difference that also counts as fresh.
        if (preferences.contains(KEY_TERMS_AND_CONDITIONS_TIMEOUT)) {
            long lastKnownTimestamp = preferences.getLong(KEY_TERMS_AND_CONDITIONS_TIMEOUT, -1L);
            if (System.currentTimeMillis() - lastKnownTimestamp > TIMEOUT_TERMS_AND_CONDITIONS) {
                outdated = true;
            } else {
                outdated = false;
            }
        } else {
            outdated = true;
        }
        return outdated;
    }
}
