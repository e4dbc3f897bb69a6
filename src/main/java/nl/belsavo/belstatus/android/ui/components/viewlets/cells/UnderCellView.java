/*
 * Shows a cell inflated from a raw resource whose single bound child is a ClickableImageView.
 * setDeleteLink hands a link to that image. The nested viewlet applies only the generic view
 * attributes from the data map and never sets the link. Its canRecycle always refuses reuse.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ClickableImageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * Basic cell view: shows a standard cell with an image to delete an item usually
 */
public class UnderCellView extends LinearContainerView implements PageViewUnPaddedComponent
{
    // --
    // View creation
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_under_cell;

    /**
     * Factory used by ViewletCreator, where update touches nothing beyond the generic attributes.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new UnderCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> data, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof UnderCellView)
            {
                ViewletUtil.applyGenericViewAttributes(view, data);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> data)
        {
            // Returning false for every input means a new view is created each time instead of
            // reusing one.
            return false;
        }
    };


    // --
    // Initialization
    // --

    public UnderCellView(Context context)
    {
        this(context, null);
    }

    public UnderCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored, so construction always goes through the two-argument
     * constructor and init.
     */
    public UnderCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public UnderCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Load default attributes and view
        Map<String, Object> attributeMap = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, attributeMap, null, new ViewletAnnotationBinder(this));
    }


    // --
    // Members
    // --

    @ViewletRef("underCellImage")
    ClickableImageView imageView;


    // --
    // State management
    // --

    public void setDeleteLink(String link)
    {
        // Passes the link to the image view as it is, null included; what the image does with it
        // is up to ClickableImageView.
        imageView.setLink(link);
    }


    @Override
    public Map<String, Object> obtainComponentInfo(){
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);

        return componentInfo;
    }
}
