package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.unilayout.containers.UniVerticalScrollContainer;
import com.crescentflare.unilayout.helpers.UniLayout;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.helpers.UniScrollListener;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewAnimatableComponent;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.SpacerViewlet;
import nl.belsavo.belstatus.android.ui.widget.RoundButton;
import nl.belsavo.belstatus.android.utility.PageUri;

public class BannerSplitContainerView extends UniFrameContainer implements PageViewInteractionListener, PageViewAnimatableComponent, PageViewComponentInfo
{
    //---------------
    // Viewlet
    //---------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        // Builds an empty container; its children and settings arrive later through update.
        @Override
        public View create(Context context)
        {
            return new BannerSplitContainerView(context);
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Any instance can be reused, since update replaces or refills both children itself.
            return view instanceof BannerSplitContainerView;
        }

        // Applies the attribute map to a container and returns true, or returns false and leaves
        // the view alone when it is some other type. Running animations are cancelled first, so a
        // reused view starts with the button back in place and the transition bar hidden.
        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
        {
            boolean handled = false;
            if (view instanceof BannerSplitContainerView)
            {
                BannerSplitContainerView contentContainer = (BannerSplitContainerView)view;
                contentContainer.cancelAnimation();
                Map<String, Object> topItem = ViewletCreator.attributesForSubViewlet(attributes.get("topItem"));
                // With "recycling" set and a compatible existing child, the top view is refilled
                // in place; otherwise it is removed and, if "topItem" is present and creatable,
                // rebuilt. A missing "topItem" therefore leaves no top view.
                boolean recycling = ViewletMapUtil.optionalBoolean(attributes, "recycling", false);
                if (recycling && ViewletCreator.canRecycle(contentContainer.getTopContentView(), topItem))
                {
                    ViewletCreator.inflateOn(contentContainer.getTopContentView(), topItem, contentContainer, binder);
                    ViewletUtil.applyLayoutAttributes(contentContainer.getTopContentView(), topItem);
                    ViewletUtil.bindRef(contentContainer.getTopContentView(), topItem, binder);
                }
                else
                {
                    contentContainer.setTopContentView(null);
                    if (topItem != null)
                    {
                        View newView = ViewletCreator.create(view.getContext(), topItem, contentContainer, binder);
                        if (newView != null)
                        {
                            contentContainer.setTopContentView(newView);
                            ViewletUtil.applyLayoutAttributes(newView, topItem);
                            ViewletUtil.bindRef(newView, topItem, binder);
                        }
                    }
                }
                // The bottom item follows the same recycle-or-rebuild rule; a rebuilt bottom view
                // passes through setBottomContentView, which also hooks up its scroll listener.
                Map<String, Object> bottomItem = ViewletCreator.attributesForSubViewlet(attributes.get("bottomItem"));
                if (recycling && ViewletCreator.canRecycle(contentContainer.getBottomContentView(), bottomItem))
                {
                    ViewletCreator.inflateOn(contentContainer.getBottomContentView(), bottomItem, contentContainer, binder);
                    ViewletUtil.applyLayoutAttributes(contentContainer.getBottomContentView(), bottomItem);
                    ViewletUtil.bindRef(contentContainer.getBottomContentView(), bottomItem, binder);
                }
                else
                {
                    contentContainer.setBottomContentView(null);
                    if (bottomItem != null) {
                        View newView = ViewletCreator.create(view.getContext(), bottomItem, contentContainer, binder);
                        if (newView != null) {
                            contentContainer.setBottomContentView(newView);
                            ViewletUtil.applyLayoutAttributes(newView, bottomItem);
                            ViewletUtil.bindRef(newView, bottomItem, binder);
                        }
                    }
                }
                // Flags default to false when absent; these four are written straight to the
                // fields without requesting layout and are read by performLayout on its next run.
                contentContainer.forceCompactSize = ViewletMapUtil.optionalBoolean(attributes, "forceCompactSize", false);
                contentContainer.menuSidePadding = ViewletMapUtil.optionalBoolean(attributes, "menuSidePadding", false);
                contentContainer.menuTopPadding = ViewletMapUtil.optionalBoolean(attributes, "menuTopPadding", false);
                contentContainer.paddedBottomContent = ViewletMapUtil.optionalBoolean(attributes, "paddedBottomContent", false);
                // setScrollingBanner resets the banner offset to zero when the flag is off; the
                // link setter decides button visibility and the transition style.
                contentContainer.setScrollingBanner(ViewletMapUtil.optionalBoolean(attributes, "scrollingBanner", false));
                contentContainer.setFloatingButtonLink(ViewletMapUtil.optionalString(attributes, "floatingButtonLink", null));
                // The same image attribute feeds both the button and the transition bar icon, so
                // the bar shows the button's icon once the reveal covers it.
                contentContainer.floatingButton.setImageResource(ViewletUtil.resourceFromUri(view.getContext(), ViewletMapUtil.optionalString(attributes, "floatingButtonImage", null)));
                contentContainer.transitionBarImageView.setImageResource(ViewletUtil.resourceFromUri(view.getContext(), ViewletMapUtil.optionalString(attributes, "floatingButtonImage", null)));
                contentContainer.floatingButton.setContentDescription(ViewletMapUtil.optionalString(attributes, "floatingButtonName", null));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // The parent becomes the link target only when it implements the listener
                // interface; otherwise any earlier listener stays in place.
                if (parent instanceof PageViewInteractionListener)
                {
                    contentContainer.setInteractionListener((PageViewInteractionListener)parent);
                }
                handled = true;
            }
            return handled;
        }
    };


    //---------------
    // Members
    //---------------

    private View topContentView;
    /**
     * Current children; each setter removes the previous one before adding the new one.
     */
    private View bottomContentView;
    /**
     * The banner is drawn as bannerColorView above bannerImageView, both sized in onLayout from
     * the banner height.
     */
    private UniImageView bannerImageView;
    private UniView bannerColorView;
    private RoundButton floatingButton;
    /**
     * Full-width bar of purchaseBarHeight pinned to the bottom edge, hidden until the reveal
     * animation shows it.
     */
    private UniFrameContainer transitionBar;
    private UniImageView transitionBarImageView;

    /**
     * Layout flags from the viewlet attributes: menuSidePadding narrows the top view by one menu
     * icon width on each side, menuTopPadding pushes it below the action bar, and
     * paddedBottomContent starts the bottom view below the action bar with a top padding instead
     * of at the banner edge.
     */
    private boolean menuSidePadding;
    private boolean menuTopPadding;
    private boolean paddedBottomContent;
    private boolean scrollingBanner;
    /**
     * Forces the compact banner height no matter how much room there is.
     */
    private boolean forceCompactSize;

    /**
     * Dimension resources read once in init, in pixels.
     */
    private int cachedBannerAreaHeight;
    private int cachedBannerAreaCompactHeight;
    private int cachedBannerOverlapHeight;
    private int cachedBannerMenuIconWidth;
    /**
     * Minimum space that must remain under the full banner; with less, getBannerHeight falls back
     * to the compact height.
     */
    private int cachedBannerCompactTreshold;
    private int cachedBannerButtonSize;
    private int cachedBannerButtonOffset;
    private int cachedBannerButtonMargin;

    /**
     * Raw scroll offset last passed to setBannerYOffset, before parallax scaling; cancelAnimation
     * replays it to restore the banner position.
     */
    private int lastBannerYOffset;
    /**
     * Listener installed on a reusing container; kept so setBottomContentView only clears that
     * container's listener when this class had set one.
     */
    private UniScrollListener lastReusingScrollListener;
    /**
     * Held weakly so this view keeps no strong reference to the listener.
     */
    private WeakReference<PageViewInteractionListener> interactionListener;
    private String floatingButtonLink;
    /**
     * Whether the scroll logic has faded the button out; the click handler ignores the button
     * while its alpha is zero.
     */
    private boolean floatingButtonHidden;
    /**
     * True from the start of the move animation until the reveal ends or is cancelled; blocks
     * repeat presses.
     */
    private boolean buttonBusyAnimating;
    /**
     * Set when the link carries transition=fadeOut and the device runs API 21 or higher.
     */
    private boolean customTransitionAnimation;
    /**
     * Reveal animation kept so cancelAnimation can stop it.
     */
    private Animator transitionBarAnimation;

    /**
     * The banner moves one unit for every two units the bottom content scrolls.
     */
    final float PARALLAX_FACTOR = 2.0f;


    //---------------
    // Constructors
    //---------------

    public BannerSplitContainerView(Context context)
    {
        this(context, null);
    }

    /**
     * The style arguments are ignored; every constructor ends in the two-argument one, so init
     * runs exactly once.
     */
    public BannerSplitContainerView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public BannerSplitContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    public BannerSplitContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Children and cached sizes must exist before any setter or layout call uses them.
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Child order sets drawing order: banner image, color block, floating button, then
        // transition bar on top; the bottom content is later inserted at index 0 beneath all of
        // them.
        bannerImageView = new UniImageView(getContext());
        bannerImageView.setImageResource(R.drawable.background_banner_curve);
        bannerImageView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bannerImageView);
        bannerColorView = new UniView(getContext());
        bannerColorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary));
        addView(bannerColorView);
        floatingButton = new RoundButton(getContext());
        // Hidden until setFloatingButtonLink receives a non-null link.
        floatingButton.setVisibility(GONE);
        addView(floatingButton);
        floatingButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A press counts only with a link set, no animation under way and the button not
                // faded out by scrolling; a button in the middle of a fade still has nonzero alpha
                // and stays clickable.
                if (floatingButtonLink != null && !buttonBusyAnimating && floatingButton.getAlpha() != 0.0f)
                {
                    // For a fadeOut link the navigation waits until the move and reveal finish;
                    // otherwise it happens at once.
                    if (customTransitionAnimation)
                    {
                        animateFloatingButton(new Runnable() {
                            @Override
                            public void run() {
                                onLinkClick(floatingButtonLink, obtainComponentInfo());
                            }
                        });
                    }
                    else
                    {
                        onLinkClick(floatingButtonLink, obtainComponentInfo());
                    }
                }
            }
        });
        transitionBar = new UniFrameContainer(getContext());
        // The bar spans the full width with a fixed height and uses the banner color, so after the
        // reveal it reads as a bar grown out of the button.
        transitionBar.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.purchaseBarHeight)));
        transitionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary));
        transitionBar.setVisibility(GONE);
        addView(transitionBar);
        UniLayoutParams transitionBarImageParams = new UniLayoutParams(UniLayoutParams.WRAP_CONTENT, UniLayoutParams.WRAP_CONTENT);
        transitionBarImageView = new UniImageView(getContext());
        // Gravity 0.5 on both axes centers the icon inside the bar.
        transitionBarImageParams.horizontalGravity = 0.5f;
        transitionBarImageParams.verticalGravity = 0.5f;
        transitionBarImageView.setLayoutParams(transitionBarImageParams);
        transitionBar.addView(transitionBarImageView);
        cachedBannerAreaHeight = getContext().getResources().getDimensionPixelSize(R.dimen.bannerAreaHeight);
        cachedBannerAreaCompactHeight = getContext().getResources().getDimensionPixelSize(R.dimen.bannerAreaCompactHeight);
        cachedBannerOverlapHeight = getContext().getResources().getDimensionPixelSize(R.dimen.bannerOverlapHeight);
        cachedBannerMenuIconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.bannerMenuIconWidth);
        cachedBannerCompactTreshold = getContext().getResources().getDimensionPixelSize(R.dimen.bannerCompactTreshold);
        cachedBannerButtonSize = getContext().getResources().getDimensionPixelSize(R.dimen.bannerButtonSize);
        cachedBannerButtonOffset = getContext().getResources().getDimensionPixelSize(R.dimen.bannerButtonOffset);
        cachedBannerButtonMargin = getContext().getResources().getDimensionPixelSize(R.dimen.bannerButtonMargin);
        // Children are not clipped to their own bounds, as the button is moved out of its laid-out
        // frame during scrolling and animation.
        setClipChildren(false);
    }


    //---------------
    // Interaction
    //---------------

    public View getTopContentView()
    {
        return this.topContentView;
    }

    /**
     * Replaces the top view; passing null only removes the current one.
     */
    public void setTopContentView(View view)
    {
        if (topContentView != null)
        {
            removeView(topContentView);
        }
        topContentView = view;
        if (topContentView != null)
        {
            // The new view is added through ViewletUtil.addChildUnderView with the floating button
            // as reference, rather than at the end of the child list.
            ViewletUtil.addChildUnderView(this, topContentView, floatingButton);
        }
    }

    public View getBottomContentView()
    {
        return this.bottomContentView;
    }

    /**
     * Replaces the bottom view and wires its scrolling to the banner. When clearing with null, the
     * old view's scroll listener is removed first; the reusing container is cleared only if this
     * class had installed a listener on it.
     */
    public void setBottomContentView(View view)
    {
        if (view == null)
        {
            if (bottomContentView instanceof ScrollContainerView)
            {
                ((ScrollContainerView)bottomContentView).setScrollListener(null);
            }
            else if (bottomContentView instanceof AlternativeVerticalReusingContainerView && lastReusingScrollListener != null)
            {
                ((AlternativeVerticalReusingContainerView)bottomContentView).setScrollListener(null);
            }
        }
        lastReusingScrollListener = null;
        if (bottomContentView != null)
        {
            removeView(bottomContentView);
        }
        bottomContentView = view;
        if (bottomContentView != null)
        {
            // Index 0 puts the bottom view first in drawing order, under the banner, button and
            // top view, which lets it scroll behind the banner.
            addView(bottomContentView, 0);
        }
        // Clip-to-padding is turned off so content inside the top padding that performLayout adds
        // for paddedBottomContent is still drawn as it scrolls under the banner. This listener
        // moves the banner only while scrollingBanner is on, checked at each scroll event.
        if (view instanceof ScrollContainerView)
        {
            ((ScrollContainerView)view).setClipToPadding(false);
            ((UniVerticalScrollContainer)view).setScrollListener(new UniScrollListener()
            {
                @Override
                public void onScrollChanged(int x, int y, int oldX, int oldY)
                {
                    if (scrollingBanner)
                    {
                        setBannerYOffset(y, true);
                    }
                }
            });
        }
        else if (view instanceof AlternativeVerticalReusingContainerView)
        {
            // The reusing container always drives the banner, regardless of scrollingBanner.
            lastReusingScrollListener = new UniScrollListener()
            {
                @Override
                public void onScrollChanged(int x, int y, int oldX, int oldY)
                {
                    setBannerYOffset(y, true);
                }
            };
            ((AlternativeVerticalReusingContainerView)view).setClipToPadding(false);
            ((AlternativeVerticalReusingContainerView)view).setScrollListener(lastReusingScrollListener);
        }
    }

    /**
     * Turning scrolling off snaps the banner back to offset zero, with the button fade logic
     * applied, before the flag is stored.
     */
    public void setScrollingBanner(boolean scrollingBanner)
    {
        if (!scrollingBanner)
        {
            setBannerYOffset(0, true);
            requestLayout();
        }
        this.scrollingBanner = scrollingBanner;
    }

    /**
     * Unlike the viewlet, which writes the field directly, this setter also requests a new layout
     * so the banner height changes at once.
     */
    public void setForceCompactSize(boolean forceCompactSize)
    {
        this.forceCompactSize = forceCompactSize;
        requestLayout();
    }

    /**
     * Moves and fades the banner for a raw scroll offset. The offset is halved for parallax and
     * clamped between zero and the distance that still leaves the overlap strip and action bar
     * visible; for example, a 100 pixel scroll with a 200 pixel limit gives a 50 pixel shift and a
     * top view alpha of 1 - 100/200 = 0.5.
     */
    private void setBannerYOffset(int yOffset, boolean animated)
    {
        // Stored before scaling, so the button logic and cancelAnimation work with raw scroll
        // values.
        lastBannerYOffset = yOffset;
        int actionBarHeight = SpacerViewlet.getActionBarHeight(getContext());
        // Uses the current height, so before the first layout the height is zero, the limit clamps
        // to zero and nothing moves.
        int offsetLimit = getBannerHeight(getHeight() - getPaddingTop() - getPaddingBottom()) - (cachedBannerOverlapHeight + actionBarHeight);
        offsetLimit = Math.max(0, offsetLimit);
        // Compound division on an int truncates, so a 101 pixel scroll becomes 50.
        yOffset /= PARALLAX_FACTOR;
        yOffset = Math.max(0, yOffset);
        yOffset = Math.min(yOffset, offsetLimit);
        yOffset = (int)Math.floor(yOffset);
        // Top view alpha reaches zero when the raw scroll equals the limit, which is halfway
        // through the allowed shift; with a zero limit the top view stays fully opaque.
        float alphaLevel = offsetLimit > 0 ? 1.0f - ((yOffset * PARALLAX_FACTOR) / offsetLimit) : 1.0f;
        // The curve image fades by how much of the shift remains relative to its own height; for a
        // 200 limit, a 50 shift and a 300 pixel image that is 150/300 = 0.5.
        float alphaLevelBottom = bannerImageView.getHeight() > 0 ? (offsetLimit - yOffset) / (float)(bannerImageView.getHeight()) : 1.0f;
        if (topContentView != null)
        {
            topContentView.setTranslationY(-yOffset);
            topContentView.setAlpha(alphaLevel);
        }
        bannerImageView.setTranslationY(-yOffset);
        bannerColorView.setTranslationY(-yOffset);
        floatingButton.setTranslationY(-yOffset);
        bannerImageView.setTranslationY(-yOffset);
        bannerImageView.setAlpha(alphaLevelBottom);
        // Show and hide use different thresholds on the raw offset, so the button does not flicker
        // around a single value: with a compact height of 120 it reappears below 80 and hides
        // above 90. The animated path fades it, while the immediate path sets the alpha directly.
        if (animated)
        {
            if (floatingButtonHidden && lastBannerYOffset < cachedBannerAreaCompactHeight * 2 / 3)
            {
                floatingButtonHidden = false;
                floatingButton.animate().alpha(1).setListener(null).start();
            }
            else if (!floatingButtonHidden && lastBannerYOffset > cachedBannerAreaCompactHeight * 3 / 4)
            {
                floatingButtonHidden = true;
                floatingButton.animate().alpha(0).setListener(null).start();
            }
        }
        else
        {
            if (lastBannerYOffset < cachedBannerAreaCompactHeight * 2 / 3)
            {
                floatingButtonHidden = false;
            }
            else if (lastBannerYOffset > cachedBannerAreaCompactHeight * 3 / 4)
            {
                floatingButtonHidden = true;
            }
            floatingButton.setAlpha(floatingButtonHidden ? 0 : 1);
        }
    }

    public String getFloatingButtonLink()
    {
        return floatingButtonLink;
    }

    public void setFloatingButtonLink(String floatingButtonLink)
    {
        // A fadeOut transition parameter selects the custom move and reveal. Circular reveal needs
        // API 21, so on older devices the parameter is stripped and the link string rewritten
        // without it.
        if (floatingButtonLink != null)
        {
            PageUri linkUri = new PageUri(floatingButtonLink);
            String transition = linkUri.getParameters().get("transition");
            customTransitionAnimation = transition != null && transition.equals("fadeOut");
            if (Build.VERSION.SDK_INT < 21 && customTransitionAnimation)
            {
                customTransitionAnimation = false;
                linkUri.getParameters().remove("transition");
                floatingButtonLink = linkUri.recomposeUriString();
            }
        }
        this.floatingButtonLink = floatingButtonLink;
        // Button visibility follows the link, and a null link hides it.
        floatingButton.setVisibility(floatingButtonLink == null ? GONE : VISIBLE);
    }


    //---------------
    // Interaction
    //---------------

    public void setInteractionListener(PageViewInteractionListener listener)
    {
        // Each call replaces the previous listener.
        interactionListener = new WeakReference<>(listener);
    }

    /**
     * Link presses from child views and from the floating button end up here and go on to the
     * listener; if it is unset or has been collected, they are dropped.
     */
    @Override
    public void onLinkClick(String linkUri, Map<String, Object> componentInfo)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onLinkClick(linkUri, componentInfo);
        }
    }

    /**
     * Forwarded unchanged in the same way as link presses.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> scrollViews)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onSwipeRefreshEnable(enable, scrollViews);
        }
    }


    //---------------
    // Animation handling
    //---------------

    private void animateFloatingButton(final Runnable completion)
    {
        // Computes the translation that puts the button's center on the transition bar's center,
        // from both views' laid-out positions. For example, a bar at top 1700 with height 100 and
        // a button at top 500 with height 56 gives toY = 1700 + 50 - 28 - 500 = 1222.
        float toX = transitionBar.getLeft() + transitionBar.getWidth() / 2 - floatingButton.getWidth() / 2 - floatingButton.getLeft();
        float toY = transitionBar.getTop() + transitionBar.getHeight() / 2 - floatingButton.getHeight() / 2 - floatingButton.getTop();
        // The move ends at half alpha. Once it finishes, a 500 ms circular reveal grows the bar
        // from the button's radius to the bar's diagonal, and completion runs after that; below
        // API 21, completion runs straight after the move.
        floatingButton.animate().setListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                buttonBusyAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (Build.VERSION.SDK_INT >= 21)
                {
                    float finalRadius = (float)Math.hypot(transitionBar.getWidth(), transitionBar.getHeight());
                    // The reveal is centered in the bar and starts at the button's radius, so it
                    // appears to grow out of the icon that now sits there.
                    transitionBarAnimation = ViewAnimationUtils.createCircularReveal(transitionBar, transitionBar.getWidth() / 2, transitionBar.getHeight() / 2, floatingButton.getWidth() / 2, finalRadius);
                    transitionBarAnimation.setDuration(500);
                    transitionBarAnimation.setInterpolator(new FastOutLinearInInterpolator());
                    transitionBarAnimation.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            // The button is swapped for the bar as the reveal starts; both stay
                            // that way after it ends until cancelAnimation restores them.
                            floatingButton.setVisibility(GONE);
                            transitionBar.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            floatingButton.setVisibility(GONE);
                            transitionBar.setVisibility(VISIBLE);
                            buttonBusyAnimating = false;
                            // Navigation runs only after the full reveal.
                            completion.run();
                        }
                    });
                    transitionBarAnimation.start();
                }
                else
                {
                    buttonBusyAnimating = false;
                    completion.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                buttonBusyAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        }).translationX(toX).translationY(toY).alpha(0.5f);
    }

    /**
     * Returns the button and bar to their resting state and is called by the viewlet on each
     * update. Listeners are detached before cancelling, so the cancelled animations cannot run
     * their end handlers and trigger a pending navigation.
     */
    @Override
    public void cancelAnimation()
    {
        buttonBusyAnimating = false;
        if (transitionBarAnimation != null)
        {
            transitionBarAnimation.removeAllListeners();
            transitionBarAnimation.cancel();
        }
        floatingButton.animate().setListener(null).cancel();
        floatingButton.clearAnimation();
        // The button becomes visible again only if a link exists, matching setFloatingButtonLink.
        if (floatingButtonLink != null)
        {
            floatingButton.setVisibility(View.VISIBLE);
        }
        floatingButton.setTranslationX(0);
        floatingButton.setTranslationY(0);
        floatingButton.setAlpha(1.0f);
        transitionBar.clearAnimation();
        transitionBar.setVisibility(View.GONE);
        // Replaying the last offset without animation restores the banner position and resets the
        // button alpha from the scroll thresholds, overriding the full alpha set just above.
        setBannerYOffset(lastBannerYOffset, false);
        requestLayout();
    }


    //---------------
    // Layout
    //---------------

    private int getBannerHeight(int availableHeight)
    {
        // Chooses the full banner height unless it is forced compact or fewer than the threshold
        // pixels would remain beneath it, and never exceeds the available height. For example,
        // with full 300, compact 150 and threshold 200: 450 available leaves only 150 below the
        // full banner, so the result is 150; 600 available leaves 300, so it is 300.
        int wantHeight = cachedBannerAreaHeight;
        if (forceCompactSize || availableHeight - wantHeight < cachedBannerCompactTreshold)
        {
            wantHeight = cachedBannerAreaCompactHeight;
        }
        return Math.min(availableHeight, wantHeight);
    }

    /**
     * Measures the top and bottom views in one pass, then positions them in a second, writing the
     * container's size into measuredSize. With adjustLayout false it only sizes; with true it also
     * applies gravity and calls layout on each view. Coordinates include this view's padding.
     */
    private void performLayout(Point measuredSize, int widthSize, int heightSize, int widthSpec, int heightSpec, boolean adjustLayout)
    {
        int paddedWidthSize = widthSize - getPaddingLeft() - getPaddingRight();
        int paddedHeightSize = heightSize - getPaddingTop() - getPaddingBottom();
        int bannerAreaHeight = getBannerHeight(paddedHeightSize);
        int actionBarHeight = SpacerViewlet.getActionBarHeight(getContext());
        measuredSize.x = getPaddingLeft();
        measuredSize.y = getPaddingTop();
        // An unspecified spec gets a large fixed bound in place of the size the spec carries.
        if (widthSpec == MeasureSpec.UNSPECIFIED)
        {
            paddedWidthSize = 0x00ffffff;
        }
        if (heightSpec == MeasureSpec.UNSPECIFIED)
        {
            paddedHeightSize = 0x00ffffff;
        }

        View[] contentViews = new View[] {topContentView, bottomContentView};
        for (View view : contentViews)
        {
            if (view != null && view.getVisibility() != View.GONE)
            {
                ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                int limitWidth = paddedWidthSize;
                int adjustedHeightSpec = heightSpec;
                int limitHeight;
                if (view == topContentView)
                {
                    limitHeight = bannerAreaHeight;
                    // The top view fits in the banner, less the action bar when menuTopPadding is
                    // set, and less one menu icon width per side when menuSidePadding is set.
                    if (menuTopPadding)
                    {
                        limitHeight -= actionBarHeight;
                    }
                    if (menuSidePadding)
                    {
                        limitWidth -= cachedBannerMenuIconWidth * 2;
                    }

                    // Keep the top content within the banner area
                    if (adjustedHeightSpec == MeasureSpec.UNSPECIFIED)
                    {
                        adjustedHeightSpec = MeasureSpec.AT_MOST;
                    }
                }
                else
                {
                    // With paddedBottomContent, the bottom view spans everything below the action
                    // bar, and its top padding equals the visible banner part below the action
                    // bar; with a 300 banner, 40 overlap and 56 action bar that is 204 pixels.
                    // Otherwise it is sized to the space under the banner plus the overlap strip.
                    if (paddedBottomContent)
                    {
                        view.setPadding(view.getPaddingLeft(), bannerAreaHeight - cachedBannerOverlapHeight - actionBarHeight, view.getPaddingRight(), view.getPaddingBottom());
                        limitHeight = paddedHeightSize - actionBarHeight;
                    }
                    else
                    {
                        limitHeight = paddedHeightSize - bannerAreaHeight + cachedBannerOverlapHeight;
                    }
                }
                // Margins shrink the room offered to the child.
                if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams)
                {
                    limitWidth -= ((ViewGroup.MarginLayoutParams)viewLayoutParams).leftMargin + ((ViewGroup.MarginLayoutParams)viewLayoutParams).rightMargin;
                    limitHeight -= ((ViewGroup.MarginLayoutParams)viewLayoutParams).topMargin + ((ViewGroup.MarginLayoutParams)viewLayoutParams).bottomMargin;
                }
                UniLayout.measure(view, limitWidth, limitHeight, widthSpec, adjustedHeightSpec, 0, 0);
            }
        }
        for (View view : contentViews)
        {
            if (view != null && view.getVisibility() != View.GONE)
            {
                ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                int x = getPaddingLeft();
                int y = getPaddingTop();
                int limitWidth = paddedWidthSize;
                int limitHeight = paddedHeightSize;
                // The second pass repeats the first pass's limits and adds matching offsets: one
                // menu icon width from the left and the action bar height from the top.
                if (view == topContentView)
                {
                    limitHeight = bannerAreaHeight;
                    if (menuTopPadding)
                    {
                        limitHeight -= actionBarHeight;
                        y += actionBarHeight;
                    }
                    if (menuSidePadding)
                    {
                        limitWidth -= cachedBannerMenuIconWidth * 2;
                        x += cachedBannerMenuIconWidth;
                    }
                }
                else
                {
                    if (paddedBottomContent)
                    {
                        limitHeight = paddedHeightSize - actionBarHeight;
                        y += actionBarHeight;
                    }
                    else
                    {
                        // Without padding, the bottom view starts at the banner edge less the
                        // overlap, so it rides up over the banner by the overlap height, for
                        // example at 300 - 40 = 260.
                        limitHeight = paddedHeightSize - bannerAreaHeight + cachedBannerOverlapHeight;
                        y += bannerAreaHeight - cachedBannerOverlapHeight;
                    }
                }
                if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams)
                {
                    x += ((ViewGroup.MarginLayoutParams)viewLayoutParams).leftMargin;
                    y += ((ViewGroup.MarginLayoutParams)viewLayoutParams).topMargin;
                    // Gravity spreads the leftover space: with a limit width of 360, zero margins,
                    // a 200 pixel view and horizontal gravity 0.5, x moves by 80. It applies only
                    // in the layout pass, so onMeasure sizes as if gravity were zero.
                    if (adjustLayout && viewLayoutParams instanceof UniLayoutParams)
                    {
                        UniLayoutParams uniLayoutParams = (UniLayoutParams)viewLayoutParams;
                        x += (limitWidth - uniLayoutParams.leftMargin - uniLayoutParams.rightMargin - width) * uniLayoutParams.horizontalGravity;
                        y += (limitHeight - uniLayoutParams.topMargin - uniLayoutParams.bottomMargin - height) * uniLayoutParams.verticalGravity;
                    }
                    measuredSize.x = Math.max(measuredSize.x, x + width + ((ViewGroup.MarginLayoutParams)viewLayoutParams).rightMargin);
                    measuredSize.y = Math.max(measuredSize.y, y + height + ((ViewGroup.MarginLayoutParams)viewLayoutParams).bottomMargin);
                }
                else
                {
                    measuredSize.x = Math.max(measuredSize.x, x + width);
                    measuredSize.y = Math.max(measuredSize.y, y + height);
                }
                if (adjustLayout)
                {
                    view.layout(x, y, x + width, y + height);
                }
            }
        }
        // The container is never shorter than the banner, even with no content views.
        measuredSize.y = Math.max(measuredSize.y, getPaddingTop() + bannerAreaHeight);
        measuredSize.x += getPaddingRight();
        measuredSize.y += getPaddingBottom();
        // The spec mode decides the final size: exact specs win, and at-most specs cap the content
        // size.
        if (widthSpec == MeasureSpec.EXACTLY)
        {
            measuredSize.x = widthSize;
        }
        else if (widthSpec == MeasureSpec.AT_MOST)
        {
            measuredSize.x = Math.min(measuredSize.x, widthSize);
        }
        if (heightSpec == MeasureSpec.EXACTLY)
        {
            measuredSize.y = heightSize;
        }
        else if (heightSpec == MeasureSpec.AT_MOST)
        {
            measuredSize.y = Math.min(measuredSize.y, heightSize);
        }
    }

    /**
     * Reused by onMeasure and onLayout to avoid allocating a Point per pass; onLayout ignores the
     * size it receives.
     */
    private Point measuredSize = new Point();

    /**
     * The button and bar are measured here; onLayout measures the button again with exact specs
     * and positions both. The bar gets the full width only when the width spec is exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        floatingButton.measure(cachedBannerButtonSize, cachedBannerButtonSize);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
        {
            transitionBar.measure(MeasureSpec.getSize(widthMeasureSpec), transitionBar.getLayoutParams().height);
        }
        else
        {
            transitionBar.measure(0, transitionBar.getLayoutParams().height);
        }
        // Sizes the container without placing the children.
        performLayout(measuredSize, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getMode(heightMeasureSpec), false);
        setMeasuredDimension(measuredSize.x, measuredSize.y);
    }

    /**
     * Places the banner, button and bar directly, then hands the content views to performLayout
     * with exact specs. The curve image keeps its drawable's aspect ratio across the width and
     * sits at the bottom of the banner, with the color block filling the space above; for a 1080
     * wide view, a 4:1 drawable and a 600 pixel banner, the image is 270 high and the block 330.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Layout banner and animation views
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int bannerAreaHeight = getBannerHeight(bottom - top - getPaddingTop() - getPaddingBottom());
        Drawable backgroundDrawable = bannerImageView.getDrawable();
        float backgroundAspectRatio = 1.0f;
        // A drawable without intrinsic height keeps a ratio of 1, so the image is as tall as the
        // view is wide.
        if (backgroundDrawable != null && backgroundDrawable.getIntrinsicHeight() != 0)
        {
            backgroundAspectRatio = backgroundDrawable.getIntrinsicWidth() / (float)backgroundDrawable.getIntrinsicHeight();
        }
        int measuredHeight = (int)(width / backgroundAspectRatio);
        bannerColorView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bannerAreaHeight - measuredHeight, MeasureSpec.EXACTLY));
        bannerColorView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + bannerAreaHeight - measuredHeight);
        bannerImageView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        bannerImageView.layout(getPaddingLeft(), getPaddingTop() + bannerAreaHeight - measuredHeight, getPaddingLeft() + width, getPaddingTop() + bannerAreaHeight);

        // Layout floating button
        floatingButton.measure(MeasureSpec.makeMeasureSpec(cachedBannerButtonSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cachedBannerButtonSize, MeasureSpec.EXACTLY));
        // The button sits one margin in from the right and is centered on the banner's lower edge,
        // then shifted down by the button offset.
        int buttonX = getPaddingLeft() + width - floatingButton.getMeasuredWidth() - cachedBannerButtonMargin;
        int buttonY = getPaddingTop() + bannerAreaHeight - floatingButton.getMeasuredHeight() / 2 + cachedBannerButtonOffset;
        floatingButton.layout(buttonX, buttonY, buttonX + floatingButton.getMeasuredWidth(), buttonY + floatingButton.getMeasuredHeight());

        // Layout transition bar
        transitionBar.layout(getPaddingLeft(), getPaddingTop() + bottom - top - transitionBar.getLayoutParams().height, getPaddingLeft() + width, getPaddingTop() + bottom - top);

        // Layout content views
        performLayout(measuredSize, right - left, bottom - top, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY, true);
    }


    //---------------
    // Component info
    //---------------

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // Describes the container for link handling: the view itself and, when the
        // floatingButtonName attribute set a content description, that text as actionLabel.
        Map<String, Object> result = new HashMap<>();
        result.put("view", this);
        if (!TextUtils.isEmpty(floatingButton.getContentDescription()))
        {
            result.put("actionLabel", floatingButton.getContentDescription());
        }
        return result;
    }
}
