/*
 * Draws a card whose content sits in an inner frame inset by a small shadow margin, with a
 * stretched mask image laid over it to give the card its shape. The static viewlet builds or
 * recycles one content view from the "item" attributes and places it in that inner frame. Padding
 * and background colour set on the card go to the inner frame, whose background switches to a
 * highlight colour while the card is selected. Link and swipe-refresh events are passed up to a
 * weakly held listener, which the viewlet update takes from the parent when the parent implements
 * the listener interface.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewSelectionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

public class CardContainerView extends UniFrameContainer implements PageViewInteractionListener, PageViewComponentInfo
{
    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Viewlet definition
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context)
        {
            return new CardContainerView(context);
        }

        // Returns false and changes nothing when the view is not a card. Otherwise it fills the
        // content from the single "item" entry, applies generic attributes and always returns
        // true.
        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof CardContainerView)
            {
                // Extract attributes
                CardContainerView cardContainerView = (CardContainerView)view;
                // Only one child viewlet is read, from the "item" key, so a card never holds more
                // than one content view.
                Map<String, Object> specificItem = ViewletCreator.attributesForSubViewlet(map.get("item"));
                boolean isRecycling = ViewletMapUtil.optionalBoolean(map, "recycling", false);

                // Apply the viewlet attributes for the inner content or create new
                if (isRecycling && ViewletCreator.canRecycle(cardContainerView.getContentView(), specificItem))
                {
                    // Reached only when recycling was requested and the creator accepts the
                    // current content view for the new item, so that view is updated in place
                    // instead of being rebuilt.
                    View contentView = cardContainerView.getContentView();
                    // Guards an empty card, because getContentView returns null when the inner
                    // frame has no child.
                    if (contentView != null)
                    {
                        ViewletCreator.inflateOn(contentView, specificItem, cardContainerView, binder);
                        ViewletUtil.applyLayoutAttributes(contentView, specificItem);
                        ViewletUtil.bindRef(contentView, specificItem, binder);
                    }
                }
                else
                {
                    // Clearing first means a failed create leaves the card empty rather than still
                    // showing the previous content.
                    cardContainerView.setContentView(null);
                    View contentView = ViewletCreator.create(view.getContext(), specificItem, cardContainerView, binder);
                    if (contentView != null)
                    {
                        cardContainerView.setContentView(contentView);
                        ViewletUtil.applyLayoutAttributes(contentView, specificItem);
                        ViewletUtil.bindRef(contentView, specificItem, binder);
                    }
                }

                // Apply other attributes
                ViewletUtil.applyGenericViewAttributes(view, map);
                // The parent becomes the target for forwarded events only when it implements the
                // listener interface; otherwise any earlier listener is kept.
                if (parent instanceof PageViewInteractionListener)
                {
                    cardContainerView.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            // Any card can be recycled whatever the new attributes are, because update refreshes
            // or rebuilds the content itself.
            return view instanceof CardContainerView;
        }
    };


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Default style
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public static Map<String, Object> defaultStyle()
    {
        Map<String, Object> style = new HashMap<>();
        // The horizontal margins fill the outer two of the four padding entries and the vertical
        // margins the inner two, matching a left, top, right, bottom order; the padding lands on
        // the inner frame through the setPadding override.
        style.put("padding", Arrays.asList("$pageHorizontalMargin", "$pageVerticalMargin", "$pageHorizontalMargin", "$pageVerticalMargin"));
        return style;
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    private UniFrameContainer contentContainer;
    /**
     * Mask image stacked above the inner frame and never replaced after init.
     */
    private ImageView cardShapeOverlay;
    /**
     * Told the new state on every setSelected call; while null, nobody is notified.
     */
    private ViewSelectionListener selectionListener;
    /**
     * Held weakly so the card does not keep its listener alive; events are dropped once it has
     * been collected or if it was never set.
     */
    private WeakReference<PageViewInteractionListener> interactionListener;


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Construct
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public CardContainerView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public CardContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public CardContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The style arguments are ignored; every constructor ends in the two-argument one, so init
        // runs once per instance.
        this(context, attrs);
    }

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public CardContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Set up initial structure
        UniLayoutParams contentContainerLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT);
        // The shadow insets use the system display density: 2dp on the left, top and right and 3dp
        // at the bottom. At density 2.0 that gives 4px and 6px; at density 1.5 the cast truncates
        // 3.0 and 4.5 to 3px and 4px.
        int shadow1 = (int)(2 * Resources.getSystem().getDisplayMetrics().density);
        int shadow2 = (int)(3 * Resources.getSystem().getDisplayMetrics().density);
        contentContainerLayoutParams.setMargins(shadow1, shadow1, shadow1, shadow2);
        contentContainer = new UniFrameContainer(getContext());
        contentContainer.setLayoutParams(contentContainerLayoutParams);
        // This call goes to the overridden setBackgroundColor, which paints the inner frame, so it
        // must come after contentContainer is assigned. It gives the card itself no background,
        // which leaves the shadow margin uncovered.
        setBackgroundColor(Color.TRANSPARENT);
        addView(contentContainer);

        // Add shape overlay
        cardShapeOverlay = new ImageView(getContext());
        cardShapeOverlay.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT));
        cardShapeOverlay.setImageResource(R.drawable.mask_card);
        cardShapeOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(cardShapeOverlay);
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Extra abilities
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public View getContentView()
    {
        // When filled through setContentView the inner frame holds at most one child, so the first
        // child is the content; returns null when the card is empty.
        return contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : null;
    }

    public void setContentView(View contentView)
    {
        // Any previous content is removed first, so passing null simply empties the card.
        contentContainer.removeAllViews();
        if (contentView != null)
        {
            contentContainer.addView(contentView);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        // Padding goes to the inner frame rather than the card, spacing the content away from the
        // frame edge inside the shadow margin; super is never called, so the card's own padding
        // stays unchanged. The null check covers calls that arrive before init has created the
        // frame.
        if (contentContainer != null)
        {
            contentContainer.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Only the inner frame receives the colour. It is wrapped in a state list so that selecting
     * the card switches the frame to the selected-success colour.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundColor(int color)
    {
        ViewCompat.setBackground(contentContainer, mergedColorStateListDrawable(color));
    }

    @SuppressWarnings("deprecation")
    private Drawable mergedColorStateListDrawable(int normalColor)
    {
        // A state list uses the first entry whose states match, so the selected entry must come
        // before the empty catch-all; in the reverse order the normal colour would always win.
        StateListDrawable colorStateListDrawable = new StateListDrawable();
        colorStateListDrawable.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.backgroundSelectedSuccess)));
        colorStateListDrawable.addState(new int[] {}, new ColorDrawable(normalColor));
        return colorStateListDrawable;
    }

    public void setSelectionListener(ViewSelectionListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    @Override
    public void setSelected(boolean selected)
    {
        // super.setSelected also passes the selected state down to the child views, which is how
        // the inner frame's state-list background picks it up. The listener then hears the value
        // even when it did not change.
        super.setSelected(selected);
        if (selectionListener != null)
        {
            selectionListener.onSelectedItem(selected);
        }
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Interaction listener
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        // Replaces any earlier listener; passing null stores a reference to null, which the
        // forwarding methods treat as having no listener.
        this.interactionListener = new WeakReference<>(interactionListener);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // The event is silently dropped when no listener was set or when the referenced listener
        // has been garbage collected.
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onLinkClick(link, componentInfo);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencies)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onSwipeRefreshEnable(enable, dependencies);
        }
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // PageViewComponentInfo implementation
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // No label is added from the content description, unlike the frame container; only the
        // card view itself is reported.
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        return info;
    }
}
