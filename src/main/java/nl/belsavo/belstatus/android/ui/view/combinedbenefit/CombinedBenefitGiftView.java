/*
 * Shows a gift page in a scroll container on a dark overlay background, inflated from the
 * "combined_benefit/gift" page definition. The page holds an appear animation, an open animation,
 * and apply and cancel buttons. A caller registers a listener for the open animation, then calls
 * startUnwrapGiftAnimation. That call swaps which animation is visible, disables the buttons and
 * the animation container, and plays the open animation. The listener registered beforehand
 * receives that animation's events.
 */
package nl.belsavo.belstatus.android.ui.view.combinedbenefit;

import android.animation.Animator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.VectorAnimationView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class CombinedBenefitGiftView extends ScrollContainerView
{
    // ------------------------------------------------------
    // Members
    // ------------------------------------------------------

    @ViewletRef("combinedBenefitGiftPageAnimationContainer") FrameContainerView animationContainer;
    /**
     * Hidden by startUnwrapGiftAnimation, which shows openAnimationView in its place.
     */
    @ViewletRef("combinedBenefitGiftPageAnimationAppear") VectorAnimationView appearAnimationView;
    /**
     * The only animation whose events reach the listener set through
     * setUnwrapGiftAnimationListener.
     */
    @ViewletRef("combinedBenefitGiftPageAnimationOpen") VectorAnimationView openAnimationView;
    /**
     * Bound to the apply button id and disabled once unwrapping starts.
     */
    @ViewletRef("combinedBenefitGiftPageButtonApply") ButtonView buttonChange;
    /**
     * Typed as a plain ViewGroup, so only generic view calls such as setEnabled are used on it.
     */
    @ViewletRef("combinedBenefitGiftPageButtonCancel") ViewGroup buttonCancel;


    // ------------------------------------------------------
    // Constructors
    // ------------------------------------------------------

    public CombinedBenefitGiftView(Context context)
    {
        // A null attribute set is passed on, and the two-argument constructor does all setup.
        this(context, (AttributeSet)null);
    }

    public CombinedBenefitGiftView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Called after super so the scroll container exists before the gift layout is inflated and
        // the fields are bound.
        init(attrs);
    }

    public CombinedBenefitGiftView(Context context, AttributeSet attrs, int defStyle)
    {
        // The style arguments are ignored. Every constructor ends in the two-argument one, so init
        // runs once.
        this(context, attrs);
    }

    public CombinedBenefitGiftView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }


    // ------------------------------------------------------
    // Initialization helper
    // ------------------------------------------------------

    private void init(AttributeSet attrs)
    {
        // Inflate viewlet model
        ViewletUtil.assertInflateOn(
                this,
                PageStorage.instance.load("combined_benefit/gift", getContext()).getLayout(),
                null,
                new ViewletAnnotationBinder(this));

        // Set up background
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryOverlayDark));
    }


    // ------------------------------------------------------
    // Public interface
    // ------------------------------------------------------

    public void setUnwrapGiftAnimationListener(Animator.AnimatorListener listener)
    {
        // Handed only to the open animation view, so the appear animation reports nothing. Set it
        // before startUnwrapGiftAnimation to receive the events of that run.
        openAnimationView.setVectorAnimationListener(listener);
    }

    public void startUnwrapGiftAnimation()
    {
        // The appear animation is hidden before the open one is shown, so only one of the two is
        // visible during unwrapping.
        appearAnimationView.setVisibility(GONE);
        openAnimationView.setVisibility(VISIBLE);
        // The two buttons and the animation container are disabled for the animation. Nothing in
        // this class enables them again, so a caller that keeps the page on screen must do that
        // itself.
        buttonCancel.setEnabled(false);
        buttonChange.setEnabled(false);
        animationContainer.setEnabled(false);
        // Started only after visibility and enabled state are set, so the listener's callbacks see
        // the page in its unwrapping state.
        openAnimationView.play();
    }
}
