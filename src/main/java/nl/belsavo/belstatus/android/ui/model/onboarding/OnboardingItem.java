/*
 * Immutable holder for one onboarding page: an id, title, subtitle, analytics page type and image,
 * all set once by the constructor and exposed through getters.
 */
package nl.belsavo.belstatus.android.ui.model.onboarding;

import android.graphics.drawable.Drawable;

public class OnboardingItem {

    private int itemID;
    private String title;
    private String subtitle;
    private String analyticsPageType;
    private Drawable image;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public OnboardingItem(int id, String title, String subtitle, String analyticsPageType, Drawable img) {
        this.itemID = id;
        this.title = title;
        this.subtitle = subtitle;
        this.analyticsPageType = analyticsPageType;
        this.image = img;
    }

    public int getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAnalyticsPageType() {
        return analyticsPageType;
    }

    public Drawable getImage() {
        return image;
    }
}
