/*
 * Stacks an optional top view above a bottom block that by default takes the remaining height. A
 * short shadow gradient sits at the top of the bottom block while it holds a view. The viewlet
 * update builds or recycles both views from topItem and bottomItem. It moves the bottom item's
 * height and weight onto the frame that wraps it, so the item itself just fills that frame. Link
 * clicks and swipe refresh requests reaching this view are passed to a weakly held listener, which
 * update sets from the adapter view when that view implements the listener interface.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * A container view with two content views, one on top of the other
 */

public class SimpleSplitContainerView extends LinearContainerView implements PageViewInteractionListener
{
    // --
    // Viewlet creator
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new SimpleSplitContainerView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> properties, ViewGroup adapterView, ViewletBinder binder)
        {
            if (!(view instanceof SimpleSplitContainerView))
            {
                return false;
            }
            SimpleSplitContainerView container = (SimpleSplitContainerView)view;

            // Create top view
            Map<String, Object> topItem = ViewletCreator.attributesForSubViewlet(properties.get("topItem"));
            // An existing top view is reinflated in place only when recycling is requested and the
            // viewlet creator accepts it for the new attributes. Otherwise it is removed and a
            // fresh one is created.
            boolean reusing = false;
            boolean recycling = ViewletMapUtil.optionalBoolean(properties, "recycling", false);
            if (recycling && ViewletCreator.canRecycle(container.getTopContentView(), topItem))
            {
                ViewletCreator.inflateOn(container.getTopContentView(), topItem, container, binder);
                ViewletUtil.applyLayoutAttributes(container.getTopContentView(), topItem);
                ViewletUtil.bindRef(container.getTopContentView(), topItem, binder);
                reusing = true;
            }
            if (!reusing)
            {
                // Clearing first means a null topItem, or a create that returns null, leaves no
                // top view.
                container.setTopContentView(null);
                if (topItem != null)
                {
                    View subview = ViewletCreator.create(view.getContext(), topItem, container, binder);
                    if (subview != null)
                    {
                        container.setTopContentView(subview);
                        ViewletUtil.applyLayoutAttributes(subview, topItem);
                        ViewletUtil.bindRef(subview, topItem, binder);
                    }
                }
            }

            // Create bottom view
            Map<String, Object> bottomItem = ViewletCreator.attributesForSubViewlet(properties.get("bottomItem"));
            // Without a bottomItem the frame keeps whatever height and weight it had before,
            // starting with zero height and weight 1 from init.
            if (bottomItem != null)
            {
                // The item's height is resolved for the wrapping frame: stretchToParent becomes
                // MATCH_PARENT, and fitContent becomes WRAP_CONTENT. Anything else is read as a
                // dimension, which falls back to WRAP_CONTENT when the height is absent.
                String heightString = ViewletMapUtil.optionalString(bottomItem, "height", "");
                int height = UniLayoutParams.WRAP_CONTENT;
                if (heightString.equals("stretchToParent"))
                {
                    height = UniLayoutParams.MATCH_PARENT;
                }
                else if (heightString.equals("fitContent"))
                {
                    height = UniLayoutParams.WRAP_CONTENT;
                }
                else
                {
                    height = ViewletMapUtil.optionalDimension(bottomItem, "height", UniLayoutParams.WRAP_CONTENT);
                }
                // Weight defaults to 0, so a bottom item giving neither height nor weight makes
                // the frame wrap its content instead of filling the rest.
                container.carryOverHeightAndWeight(height, ViewletMapUtil.optionalFloat(bottomItem, "weight", 0));
                // The bottom view is built from a new map without weight and with height forced to
                // stretchToParent, so it fills the frame whose size was just set. For example,
                // {height: "fitContent", weight: 1} gives the frame WRAP_CONTENT with weight 1 and
                // gives the view stretchToParent.
                Map<String, Object> blockedSettings = new HashMap<>();
                for (String key : bottomItem.keySet())
                {
                    if (!key.equals("weight"))
                    {
                        blockedSettings.put(key, bottomItem.get(key));
                    }
                }
                blockedSettings.put("height", "stretchToParent");
                bottomItem = blockedSettings;
            }
            // Same recycle-or-recreate choice as for the top view, applied to the rewritten bottom
            // attributes.
            reusing = false;
            if (recycling && ViewletCreator.canRecycle(container.getBottomContentView(), bottomItem))
            {
                ViewletCreator.inflateOn(container.getBottomContentView(), bottomItem, container, binder);
                ViewletUtil.applyLayoutAttributes(container.getBottomContentView(), bottomItem);
                ViewletUtil.bindRef(container.getBottomContentView(), bottomItem, binder);
                reusing = true;
            }
            if (!reusing)
            {
                container.setBottomContentView(null);
                if (bottomItem != null)
                {
                    View subview = ViewletCreator.create(view.getContext(), bottomItem, container, binder);
                    if (subview != null)
                    {
                        container.setBottomContentView(subview);
                        ViewletUtil.applyLayoutAttributes(subview, bottomItem);
                        ViewletUtil.bindRef(subview, bottomItem, binder);
                    }
                }
            }

            // Apply generic attributes and resolve page view chain
            ViewletUtil.applyGenericViewAttributes(view, properties);
            // If the adapter view does not implement the listener interface, any listener set
            // earlier stays in place.
            if (adapterView instanceof PageViewInteractionListener)
            {
                container.setInteractionListener((PageViewInteractionListener)adapterView);
            }
            return true;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> properties)
        {
            return view instanceof SimpleSplitContainerView;
        }
    };


    // --
    // Members
    // --

    private View topContentView;
    private View bottomContentView;
    private FrameContainerView bottomContentContainer;
    private View shadowView;
    /**
     * Held weakly, so this view does not keep its listener alive; once the listener is collected,
     * forwarded events are dropped.
     */
    private WeakReference<PageViewInteractionListener> interactionListener;


    // --
    // Constructors
    // --

    public SimpleSplitContainerView(Context context)
    {
        this(context, null);
    }

    public SimpleSplitContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public SimpleSplitContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public SimpleSplitContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    /**
     * The bottom frame gets height 0 with weight 1, so in the vertical layout set below it takes
     * all the height the top view leaves.
     */
    private void init(AttributeSet attrs)
    {
        // Create frame container to hold any subviews in the bottom block
        UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        bottomContentContainer = new FrameContainerView(getContext());
        bottomContentContainer.setLayoutParams(layoutParams);
        addView(bottomContentContainer);

        // Create shadow at the top of the bottom container
        int shadowHeight = (int)(5 * getContext().getResources().getDisplayMetrics().density);
        shadowView = new UniView(getContext());
        shadowView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, shadowHeight));
        shadowView.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x30000000, 0x00000000 }));
        shadowView.setVisibility(View.GONE);
        bottomContentContainer.addView(shadowView);

        // Set orientation to vertical
        setOrientation(VERTICAL);
    }


    // --
    // Subview management
    // --

    public View getTopContentView()
    {
        return topContentView;
    }

    /**
     * Replaces the top view, always inserting it at index 0 so it comes before the bottom frame in
     * the vertical order; null just removes the current one.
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
            addView(topContentView, 0);
        }
    }

    public View getBottomContentView()
    {
        return bottomContentView;
    }

    /**
     * The bottom view goes in at index 0 of the frame, which keeps the shadow after it in child
     * order. The shadow is shown only while a bottom view exists.
     */
    public void setBottomContentView(View view)
    {
        if (bottomContentView != null)
        {
            bottomContentContainer.removeView(bottomContentView);
        }
        bottomContentView = view;
        if (bottomContentView != null)
        {
            bottomContentContainer.addView(bottomContentView, 0);
        }
        shadowView.setVisibility(bottomContentView == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes effect only while the frame uses UniLayoutParams, as init sets; setting the params
     * again makes the frame lay out with the new values.
     */
    public void carryOverHeightAndWeight(int height, float weight)
    {
        ViewGroup.LayoutParams layoutParams = bottomContentContainer.getLayoutParams();
        if (layoutParams instanceof UniLayoutParams)
        {
            ((UniLayoutParams)layoutParams).height = height;
            ((UniLayoutParams)layoutParams).weight = weight;
            bottomContentContainer.setLayoutParams(layoutParams);
        }
    }


    // --
    // Interaction Listener
    // --

    @Override
    public void setInteractionListener(PageViewInteractionListener pageViewInteractionListener)
    {
        this.interactionListener = new WeakReference<>(pageViewInteractionListener);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> views)
    {
        // Events are forwarded only while a listener was set and is still reachable; otherwise
        // they are ignored.
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onLinkClick(link, views);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> subIds)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onSwipeRefreshEnable(enable, subIds);
        }
    }

    /**
     * Describes this component as a map with the single key view pointing at this container.
     */
    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> views = new HashMap<>();
        views.put("view", this);
        return views;
    }
}
