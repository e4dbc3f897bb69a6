/*
 * Draws nothing but a solid background in the divider color. Its size and any other look come from
 * the generic viewlet attributes applied in update.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.basicviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * DividerView
 * Main view for displaying DividerViewlet
 */
public class DividerView extends View
{
    // ------------------------------------------------------------------------------------------------
    // Viewlet implementation
    // ------------------------------------------------------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {

        @Override
        public View create(Context context) {
            return new DividerView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof DividerView) {
                // This class has no attributes of its own, so only generic ones are applied. Views
                // of other types get false and are left untouched.
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes) {
            // Any DividerView can be reused, since it carries no state of its own.
            return view instanceof DividerView;
        }

    };


    // ------------------------------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------------------------------

    //--- Constructors
    public DividerView(Context context)
    {
        // Every constructor funnels into the two-argument one, so init runs once per instance.
        this(context, (AttributeSet)null);
    }

    public DividerView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        init(attributeSet);
    }

    public DividerView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet);
    }

    public DividerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        this(context, attributeSet);
    }


    //--- Initialization
    private void init(AttributeSet attributeSet)
    {
        // Uses R.color.divider, the same resource CellSectionDividerView uses for its 1-pixel
        // lines.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
    }
}
