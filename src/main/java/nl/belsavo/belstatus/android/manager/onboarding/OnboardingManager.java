/*
 * Holds the onboarding pages as an application-wide singleton: after injection it builds a fixed
 * list of items from parallel resource arrays, prepareOnboardingItems picks which of them to show,
 * and the getters index into that chosen list. prepareOnboardingItems must run before any getter,
 * because itemsShown stays null until then.
 */
package nl.belsavo.belstatus.android.manager.onboarding;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.ui.model.onboarding.OnboardingItem;
import nl.belsavo.belstatus.android.ui.view.onboarding.OnboardingPage;
import nl.belsavo.belstatus.android.ui.view.onboarding.OnboardingPage_;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean(scope = EBean.Scope.Singleton)
public class OnboardingManager {

    @Pref
    PreferenceManager_ pref;

    @RootContext
    Context context;

    @StringArrayRes(R.array.onboarding_page_analytics_type)
    String[] analyticsPageTypes;

    @StringArrayRes(R.array.onboarding_titles)
    String[] titles;

    @StringArrayRes(R.array.onboarding_subtitles)
    String[] subtitles;

    /**
     * All four resource arrays need at least this many entries, since index i reads each of them.
     */
    private int pagesAmount = 3;

    private List<OnboardingItem> items;
    private List<OnboardingItem> itemsShown;

    @AfterInject
    protected void initOnboardingItems() {
        TypedArray images = context.getResources().obtainTypedArray(R.array.onboarding_images);
        items = new ArrayList<>();
        for (int i = 0; i < pagesAmount; i++) {
            // Each item's id is its index, so ids run 0, 1, 2.
            items.add(new OnboardingItem(i, titles[i], subtitles[i], analyticsPageTypes[i], images.getDrawable(i)));
        }
    }

    public void prepareOnboardingItems(boolean complete) {
        if (items != null) {
            if (complete) {
                itemsShown = items;
            } else {
                itemsShown = new ArrayList<>();
                for (OnboardingItem item : items) {
                    // Unless complete is set, items whose id, as text, is contained in the stored
                    // onboardingPages value are skipped; if it contains "0", only items 1 and 2
                    // are shown.
                    if (!pref.onboardingPages().get().contains(String.valueOf(item.getItemID()))) {
                        itemsShown.add(item);
                    }
                }
            }
        } else {
            // Without items the shown list is empty, so getPagesAmount returns 0 and the position
            // getters return null or the fallback.
            itemsShown = new ArrayList<>();
        }
    }

    public int getPagesAmount() {
        return itemsShown.size();
    }

    public OnboardingPage getItemByPosition(int position) {
        OnboardingPage onboardingPage = null;
        // Positions past the end yield null instead of throwing.
        if (position < getPagesAmount()) {
            onboardingPage = OnboardingPage_.build(context);
            onboardingPage.init(itemsShown.get(position));
        }

        return onboardingPage;
    }

    public String getItemID(int position) {
        String id = null;
        if (position < itemsShown.size()) {
            id = String.valueOf(itemsShown.get(position).getItemID());
        }

        return id;
    }

    public String getAnalyticsPageType(int position) {
        return position < itemsShown.size() ? itemsShown.get(position).getAnalyticsPageType() : "onbekend";
    }

}
