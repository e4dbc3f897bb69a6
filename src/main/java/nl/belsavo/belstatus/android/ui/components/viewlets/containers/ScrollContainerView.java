/*
 * Hosts one content view in a vertical scroll container that is built and refreshed from viewlet
 * attribute maps. It watches whether the scroll position is at the top and reports each crossing
 * to a weakly held interaction listener, together with the configured pull-to-refresh dependency
 * names. Link clicks and refresh toggles coming from children are passed on to that same listener.
 * The update routine sets the listener from the parent and the dependencies from the attributes.
 * The first at-top report is posted after construction, so those values can already be in place
 * when it runs.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.containers.UniVerticalScrollContainer;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * A scroll container
 * Basic features:
 * - Contains a single view (or viewlet) inside, recommended to use a container view inside it to be able to use a stack of views inside (e.g. vertical container view)
 * - Is a vertical scroll view
 */
public class ScrollContainerView extends UniVerticalScrollContainer implements PageViewInteractionListener, PageViewComponentInfo
{
    // ---
    // Members
    // ---

    protected WeakReference<PageViewInteractionListener> interactionListener;
    /**
     * Null means pull-to-refresh is off, and scroll-start changes are then not reported at all.
     */
    private List<String> pullToRefreshDependencies;
    /**
     * A value of -1 means the position is not known yet, so a first scroll event with y at 0 still
     * counts as a change, because -1 is not 0.
     */
    private int lastScroll = -1;


    // ---
    // Viewlet registration
    // ---

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new ScrollContainerView(context);
        }

        @Override
        public boolean update(View view, final Map<String, Object> attrs, ViewGroup parent, final ViewletBinder binder)
        {
            if (view instanceof ScrollContainerView)
            {
                // Basic settings
                ScrollContainerView scrollView = (ScrollContainerView)view;
                // Lets the content stretch to the viewport height when it is shorter; this is off
                // unless fillContent is set.
                scrollView.setFillViewport(ViewletMapUtil.optionalBoolean(attrs, "fillContent", false));

                // Create content view
                Map<String, Object> subAttributes = ViewletCreator.attributesForSubViewlet(attrs.get("item"));
                boolean recycling = ViewletMapUtil.optionalBoolean(attrs, "recycling", false);
                // Keeps the existing child and inflates the new attributes onto it only when
                // recycling is asked for and the creator accepts that child for these attributes;
                // otherwise the content is rebuilt from scratch.
                if (recycling && ViewletCreator.canRecycle(scrollView.getContentView(), subAttributes))
                {
                    View existingContent = scrollView.getContentView();
                    if (existingContent != null)
                    {
                        ViewletCreator.inflateOn(existingContent, subAttributes, scrollView, binder);
                        ViewletUtil.applyLayoutAttributes(existingContent, subAttributes);
                        ViewletUtil.bindRef(existingContent, subAttributes, binder);
                    }
                }
                else
                {
                    // Clears every child first, because the container must hold exactly one
                    // content view before the new one is added.
                    scrollView.setContentView(null);
                    View subView = ViewletCreator.create(view.getContext(), subAttributes, scrollView, binder);
                    if (subView != null)
                    {
                        scrollView.addView(subView);
                        ViewletUtil.applyLayoutAttributes(subView, subAttributes);
                        ViewletUtil.bindRef(subView, subAttributes, binder);
                    }
                }

                // Apply generic attributes
                ViewletUtil.applyGenericViewAttributes(view, attrs);

                // Setup listener
                if (parent instanceof PageViewInteractionListener)
                {
                    // Only a parent that implements the listener interface receives scroll and
                    // link events; other parents leave any earlier listener in place.
                    scrollView.setInteractionListener((PageViewInteractionListener)parent);
                }

                // Set up swipe to refresh
                List<String> refreshDependencies = ViewletMapUtil.optionalStringList(attrs, "pullToRefresh");
                // pullToRefresh may be a list or a single string, so an empty list falls back to
                // reading it as one string; if neither is present, the value becomes null, which
                // turns refresh off.
                if (refreshDependencies.size() > 0)
                {
                    scrollView.setPullToRefresh(refreshDependencies);
                }
                else
                {
                    String refreshDependency = ViewletMapUtil.optionalString(attrs, "pullToRefresh", null);
                    if (refreshDependency != null)
                    {
                        List<String> dependencies = new ArrayList<>();
                        dependencies.add(refreshDependency);
                        scrollView.setPullToRefresh(dependencies);
                    }
                    else
                    {
                        // Passing null notifies the listener to disable refresh if it was enabled
                        // before.
                        scrollView.setPullToRefresh(null);
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attrs)
        {
            // Any instance of this view can be reused, whatever the new attributes are.
            return view instanceof ScrollContainerView;
        }
    };


    // ---
    // Initialization
    // ---

    public ScrollContainerView(Context context)
    {
        this(context, null);
    }

    public ScrollContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ScrollContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public ScrollContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Lets content draw into the padding area while scrolling.
        setClipToPadding(false);
        // The zero delay still defers the run until the current message on this thread's looper
        // finishes, so a listener and dependencies set in the meantime receive the initial state;
        // true is passed when the view sits at the top.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                onScrollStartChanged(getScrollY() == 0);
                lastScroll = getScrollY();
            }
        }, 0);
    }


    // ---
    // View interface
    // ---

    public View getContentView()
    {
        // The content is always the first child, or null when the container is empty.
        int contentViews = getChildCount();
        if (contentViews > 0)
        {
            return getChildAt(0);
        }
        return null;
    }

    public void setContentView(View view)
    {
        int contentViews = getChildCount();
        // Removes children from last to first so the remaining indices stay valid during the loop.
        for (int i = contentViews - 1; i >= 0; i--)
        {
            removeViewAt(i);
        }
        if (view != null)
        {
            addView(view, 0);
        }
    }

    public void setPullToRefresh(List<String> dependencies)
    {
        // Only a switch from enabled to disabled is reported, with an empty list; enabling is
        // reported later by the next scroll-start change.
        if (pullToRefreshDependencies != null && dependencies == null)
        {
            if (interactionListener != null && interactionListener.get() != null)
            {
                interactionListener.get().onSwipeRefreshEnable(false, new ArrayList<String>());
            }
        }
        pullToRefreshDependencies = dependencies;
    }


    // ---
    // Scrolling monitor
    // ---

    public void onScrollStartChanged(boolean offStart)
    {
        // Stays silent unless the listener is still alive and dependencies are set.
        if (interactionListener != null && interactionListener.get() != null && pullToRefreshDependencies != null)
        {
            interactionListener.get().onSwipeRefreshEnable(offStart, pullToRefreshDependencies);
        }
    }


    // ---
    // PageViewInteractionListener
    // ---

    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        // The weak reference keeps this view from holding the listener alive; every caller checks
        // get() for null before using it.
        this.interactionListener = new WeakReference<>(interactionListener);
    }

    @Override
    public void onLinkClick(String linkName, Map<String, Object> componentInfo)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onLinkClick(linkName, componentInfo);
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


    // ---
    // Scroll monitor
    // ---

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);
        // Reports only transitions across the top. For example, scrolling from 0 to 40 reports
        // false, from 40 to 80 reports nothing, and from 80 back to 0 reports true.
        if (y == 0 && lastScroll != 0)
        {
            onScrollStartChanged(true);
        }
        else if (y != 0 && lastScroll == 0)
        {
            onScrollStartChanged(false);
        }
        lastScroll = y;
    }


    // ---
    // Other public methods
    // ---

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        // The returned map holds this view itself under the "view" key.
        componentInfo.put("view", this);
        return componentInfo;
    }
}
