/*
 * Hosts any number of child views in a frame layout built from the viewlet "items" list, and can
 * act as a tappable link. A non-null link installs a click listener that reports the link,
 * together with this view's component info, to the interaction listener. That listener is held
 * weakly and is set from the parent during the viewlet update when the parent implements the
 * interface. The section container in this package extends this class and relays its header and
 * item events through the same listener.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Contains multiple views in a frame layout
 */
public class FrameContainerView extends UniFrameContainer implements PageViewInteractionListener, PageViewComponentInfo
{
    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Viewlet definition
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context)
        {
            return new FrameContainerView(context);
        }

        // Builds the children from "items" with this frame as their parent, then applies generic
        // attributes and the link; any other view type is rejected with false.
        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof FrameContainerView)
            {
                // Apply the list of attributes to the sub-views
                FrameContainerView frameContainer = (FrameContainerView)view;
                ViewletUtil.createSubviews(frameContainer, frameContainer, map, map.get("items"), binder);
                ViewletUtil.applyGenericViewAttributes(view, map);
                // Called on every update, so a missing "link" key removes a click listener
                // installed earlier.
                frameContainer.setLink(ViewletMapUtil.optionalString(map, "link", null));
                if (parent instanceof PageViewInteractionListener)
                {
                    frameContainer.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            return view instanceof FrameContainerView;
        }
    };


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    private String curLink;
    /**
     * Protected, so subclasses can reach the listener directly; it is held weakly and stays null
     * until the first setInteractionListener call.
     */
    protected WeakReference<PageViewInteractionListener> interactionListener;


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Construct
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public FrameContainerView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public FrameContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public FrameContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public FrameContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Extra functions
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public String getLink()
    {
        return curLink;
    }

    public void setLink(String newLink)
    {
        curLink = newLink;
        // Any existing click listener is cleared first, including one set from outside this
        // method, so a null link leaves the view with no click handler.
        if (hasOnClickListeners())
        {
            setOnClickListener(null);
        }
        if (curLink != null)
        {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Reads curLink at click time and sends the event through this view's own
                    // onLinkClick, so it reaches whichever interaction listener is current at that
                    // moment.
                    onLinkClick(curLink, FrameContainerView.this.obtainComponentInfo());
                }
            });
        }
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Interaction listener
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        this.interactionListener = new WeakReference<>(interactionListener);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // The event is dropped when no listener has been set or when the referenced listener has
        // been collected.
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
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        // When the content description is non-empty, it is reported as both label and actionLabel,
        // as the CharSequence returned rather than a String.
        if (!TextUtils.isEmpty(getContentDescription()))
        {
            info.put("label", getContentDescription());
            info.put("actionLabel", getContentDescription());
        }
        return info;
    }
}
