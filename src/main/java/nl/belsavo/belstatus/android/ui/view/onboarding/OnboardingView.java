/*
 * Loads the onboarding layout from PageStorage, inflates it into this container and binds the
 * paging container and main navigation button to the annotated fields. It then registers itself
 * for page events from the paging container. Only page changes are passed on, to an optional
 * position listener, and the main button can be shown or hidden from outside.
 */
package nl.belsavo.belstatus.android.ui.view.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.PagingContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class OnboardingView extends LinearContainerView implements PageViewInteractionListener, PagingContainerView.PageUpdateListener
{
    /**
     * Filled by the ViewletAnnotationBinder in init from the views with these names in the loaded
     * layout; they stay null until that binding has run.
     */
    @ViewletRef("onboardingPagePagingContainer") PagingContainerView pagingContainerView;
    @ViewletRef("onboardingPageMainNavigationButton") View mainNavigationButtonView;

    private ViewPagerPositionListener viewPagerPositionListener;

    public OnboardingView(Context context)
    {
        // The cast selects the two-argument constructor, which is the one that inflates and binds.
        this(context, (AttributeSet) null);
    }

    public OnboardingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * defStyleAttr here and defStyleRes below are ignored, so every constructor ends in init
     * through the two-argument one.
     */
    public OnboardingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public OnboardingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("settings/onboarding", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        // This must come after the inflate call, because pagingContainerView is only set once the
        // binder has run.
        pagingContainerView.setOnPageChangeListener(this);
    }

    public void setMainButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
        mainNavigationButtonView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPagerPositionListener(ViewPagerPositionListener viewPagerPositionListener) {
        this.viewPagerPositionListener = viewPagerPositionListener;
    }

    /**
     * Selection and deselection events are received but not acted on; only onPageChanged reaches
     * the position listener.
     */
    @Override
    public void onPageSelected(int page)
    {
    }

    @Override
    public void onPageDeselected(int page)
    {
    }

    @Override
    public void onPageChanged(int page)
    {
        // With no listener set, page changes are dropped.
        if (viewPagerPositionListener != null) {
            viewPagerPositionListener.onPageViewed(page);
        }
    }

    public interface ViewPagerPositionListener {
        void onPageViewed(int page);
    }
}
