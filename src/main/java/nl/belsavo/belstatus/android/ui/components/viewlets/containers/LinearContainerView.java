/*
 * A linear container that a viewlet creator builds and updates from an attribute map; it lays out
 * vertically unless told otherwise. Each update sets the orientation, builds child views from
 * "items", applies the generic view attributes and installs an optional "link" that turns taps
 * into onLinkClick calls. Link clicks and swipe-refresh requests are passed on to a listener held
 * through a weak reference, which update takes from the root view when the root implements the
 * listener interface. The component info sent with a click holds the view itself and, when one is
 * set, its content description.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.containers.UniLinearContainer;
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
 * A special linear container view with extra properties
 */
public class LinearContainerView extends UniLinearContainer implements PageViewInteractionListener, PageViewComponentInfo
{
    //Viewlet to create this UI element
    public final static ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new LinearContainerView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup rootView, ViewletBinder binder)
        {
            if (view instanceof LinearContainerView)
            {
                LinearContainerView linearContainer = (LinearContainerView)view;
                // Only the exact lower-case string "horizontal" gives a horizontal layout
                // (orientation 0). Any other value gives vertical (orientation 1), and so does a
                // missing key, since the default is "". For example, "Horizontal" gives vertical.
                if (ViewletMapUtil.optionalString(attributes, "orientation", "").equals("horizontal"))
                {
                    linearContainer.setOrientation(0);
                }
                else
                {
                    linearContainer.setOrientation(1);
                }
                // Children come from the "items" entry and are built before the generic attributes
                // are applied.
                ViewletUtil.createSubviews(linearContainer, linearContainer, attributes, attributes.get("items"), binder);
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // A missing "link" passes null, which removes the click handler, so a recycled
                // container does not keep a link from its previous attributes.
                linearContainer.setLink(ViewletMapUtil.optionalString(attributes, "link", null));
                // The listener is only replaced when the root implements the interface; otherwise
                // a listener from an earlier update stays in place.
                if (rootView instanceof PageViewInteractionListener)
                {
                    linearContainer.setInteractionListener((PageViewInteractionListener)rootView);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Any LinearContainerView may be reused, whatever its attributes, because update sets
            // the orientation and link again.
            return view instanceof LinearContainerView;
        }
    };


    // ------------------------
    // Constructors
    // ------------------------

    public LinearContainerView(Context context)
    {
        // Every constructor ends in the two-argument one, so init runs once per instance and the
        // style arguments are ignored.
        this(context, (AttributeSet)null);
    }

    public LinearContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public LinearContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public LinearContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    // ------------------------
    // Initialize
    // ------------------------

    private void init(AttributeSet attrs)
    {
        //Vertical by default
        setOrientation(1);
    }


    // ------------------------
    // Link
    // ------------------------

    private String curLink;

    public String getLink()
    {
        return curLink;
    }

    public void setLink(String link)
    {
        curLink = link;
        // The old handler is cleared first, so a null link leaves no click handler behind.
        if (hasOnClickListeners())
        {
            setOnClickListener(null);
        }
        if (curLink != null)
        {
            setOnClickListener(new OnClickListener()
            {
                //Handle click
                @Override
                public void onClick(View v)
                {
                    // The component info is built when the tap happens, so it carries the content
                    // description as it is at that moment.
                    onLinkClick(curLink, obtainComponentInfo());
                }
            });
        }
    }

    // ------------------------
    // Interaction listener
    // ------------------------

    protected WeakReference<PageViewInteractionListener> interactionListener;

    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        // The weak reference keeps the container from holding the root listener alive; once the
        // listener is collected, forwarded events are dropped.
        this.interactionListener = new WeakReference<PageViewInteractionListener>(interactionListener);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // Nothing happens if no listener was ever set or the referenced listener is gone.
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onLinkClick(link, componentInfo);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependingViews)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onSwipeRefreshEnable(enable, dependingViews);
        }
    }

    // ------------------------
    // Component info
    // ------------------------

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        // The two label keys are added only for a non-empty content description; otherwise the map
        // holds just "view".
        if (!TextUtils.isEmpty(getContentDescription()))
        {
            componentInfo.put("label", getContentDescription());
            componentInfo.put("actionLabel", getContentDescription());
        }
        return componentInfo;
    }
}
