/*
 * Draws a section break as a vertical stack of three children built once in init: a 1-pixel
 * divider line, an 8dp gradient fading from a fixed color into backgroundExtra, and a second
 * 1-pixel line. Only the bottom line is kept in a field, because hiding it is the one change
 * update makes, driven by the disabledBottomDivider attribute. Everything else about the view
 * comes from generic viewlet attributes.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.basicviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * CellSectionDividerView
 * Main view for displaying CellSectionDividerViewlet
 */
public class CellSectionDividerView extends LinearLayout implements PageViewComponentInfo
{
    // ------------------------------------------------------------------------------------------------
    // Viewlet implementation
    // ------------------------------------------------------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {

        @Override
        public View create(Context context) {
            return new CellSectionDividerView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof CellSectionDividerView) {
                CellSectionDividerView divider = (CellSectionDividerView)view;
                // An absent attribute defaults to false, so the bottom line shows. It is reapplied
                // on every update, so a recycled divider gets its line back when the new
                // attributes omit the flag.
                divider.disableBottomDivider(ViewletMapUtil.optionalBoolean(attributes, "disabledBottomDivider", false));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes) {
            // Any instance can be reused, since update sets the only property this class owns.
            return view instanceof CellSectionDividerView;
        }

    };


    // ------------------------------------------------------------------------------------------------
    // Members
    // ------------------------------------------------------------------------------------------------

    private View bottomDivider;


    // ------------------------------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------------------------------

    //--- Constructors
    public CellSectionDividerView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public CellSectionDividerView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        init(attributeSet);
    }

    public CellSectionDividerView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet);
    }

    public CellSectionDividerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        this(context, attributeSet);
    }


    //--- Initialization
    private void init(AttributeSet attributeSet)
    {
        // Top divider line
        View topLineView = new View(getContext());
        // Vertical orientation makes the three children added below stack from top to bottom in
        // the order they are added.
        setOrientation(VERTICAL);
        // Height 1 is in raw pixels, not scaled by density, so the line stays one physical pixel
        // thick on every screen.
        topLineView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        topLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        addView(topLineView);

        // Gradient to merge into the background
        View gradientView = new View(getContext());
        int backgroundExtraColor = ContextCompat.getColor(getContext(), R.color.backgroundExtra);
        // There are three evenly spaced stops and the last two are equal. The fade therefore
        // happens over the top half, and the bottom half is solid backgroundExtra.
        int[] colors = {0xffc0c0c0, backgroundExtraColor, backgroundExtraColor};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // Height is 8 times the system display density. For example, density 2.0 gives 16 px, of
        // which the top 8 px fade. Resources.getSystem() reads the system metrics rather than this
        // view's context.
        gradientView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Resources.getSystem().getDisplayMetrics().density * 8)));
        ViewletCompat.setBackgroundDrawable(gradientView, drawable);
        addView(gradientView);

        // Bottom divider line
        bottomDivider = new View(getContext());
        // Kept in a field so disableBottomDivider can reach it after construction.
        bottomDivider.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bottomDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        addView(bottomDivider);
    }


    // ------------------------------------------------------------------------------------------------
    // Implementation functions
    // ------------------------------------------------------------------------------------------------

    //--- Enable or disable the divider at the bottom
    public void disableBottomDivider(boolean disabled)
    {
        // GONE rather than INVISIBLE, so the line leaves the layout and the whole view becomes 1
        // px shorter.
        bottomDivider.setVisibility(disabled ? View.GONE : View.VISIBLE);
    }


    // ------------------------------------------------------------------------------------------------
    // Component info
    // ------------------------------------------------------------------------------------------------

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        // Only the view itself is reported, with no label.
        componentInfo.put("view", this);
        return componentInfo;
    }
}
