/*
 * Creates the single OnboardingManager instance on first request and fills its injected fields
 * from the application context.
 */
package nl.belsavo.belstatus.android.manager.onboarding;

import android.content.Context;
import android.content.res.Resources;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingManager_
    extends OnboardingManager
{

    private Context context_;

    private static OnboardingManager_ instance_;

    private OnboardingManager_(Context context) {
        context_ = context;
    }

    /**
     * The application context is stored so the singleton keeps no activity alive; the notifier is
     * swapped out and restored so building this bean registers nothing with a caller's notifier.
     */
    public static OnboardingManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OnboardingManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        pref = new PreferenceManager_(context_);
        Resources resources_ = context_.getResources();
        analyticsPageTypes = resources_.getStringArray(R.array.onboarding_page_analytics_type);
        titles = resources_.getStringArray(R.array.onboarding_titles);
        subtitles = resources_.getStringArray(R.array.onboarding_subtitles);
        // context and the arrays are set before initOnboardingItems, which reads all of them.
        context = context_;
        initOnboardingItems();
    }

}
