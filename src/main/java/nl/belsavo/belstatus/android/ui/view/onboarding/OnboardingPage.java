/*
 * Shows one scrollable onboarding screen whose title, subtitle and image come from an
 * OnboardingItem passed to init. The annotation injects the layout and views after construction,
 * so init must be called only after that; the two constructors serve creation from code and from
 * XML.
 */
package nl.belsavo.belstatus.android.ui.view.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.model.onboarding.OnboardingItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.onboarding_item)
public class OnboardingPage extends ScrollView {

    @ViewById(R.id.onboarding_item_title)
    TextView onboardingTitle;

    @ViewById(R.id.onboarding_item_subtitle)
    TextView onboardingSubtitle;

    @ViewById(R.id.onboarding_item_image)
    ImageView onboardingImage;

    public OnboardingPage(final Context context) {
        super(context);
    }

    public OnboardingPage(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call overwrites all three views, so one page can be reused for another item.
     */
    public void init(final OnboardingItem onboardingItem) {
        onboardingTitle.setText(onboardingItem.getTitle());
        onboardingSubtitle.setText(onboardingItem.getSubtitle());
        onboardingImage.setImageDrawable(onboardingItem.getImage());
    }

}
