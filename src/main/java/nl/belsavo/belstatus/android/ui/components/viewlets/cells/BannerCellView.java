/*
 * A list cell that inflates its children from a raw viewlet layout resource and shows a label, an
 * optional value and, when it has a link, an icon. The static viewlet object is how the viewlet
 * creator handles it. create builds an instance. update copies "label", "value" and "link" from
 * the attribute map and makes the parent the interaction listener when the parent implements that
 * interface. canRecycle lets an existing cell be reused only when its label equals the new one.
 * obtainComponentInfo reports the view and, when present, its label.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

public class BannerCellView extends LinearContainerView
{
    //--
    // Static constants: Viewlet creator and resource
    //--

    public static final int LAYOUT_FILE = R.raw.viewlet_banner_cell;
    /**
     * Hooks used by the viewlet creator. The map passed to update and canRecycle holds the
     * attributes of one cell, read with defaults through ViewletMapUtil.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create (Context context)
        {
            return new BannerCellView(context);
        }

        @Override
        public boolean update (View view, Map<String, Object> viewlet, ViewGroup parent, ViewletBinder binder)
        {
            boolean result = false;
            // For a view of any other type, nothing is changed and false is returned, so the
            // creator can tell that the update did not apply.
            if (view instanceof BannerCellView)
            {
                BannerCellView bannerCell = (BannerCellView)view;
                bannerCell.setLabel(ViewletMapUtil.optionalString(viewlet, "label", ""));
                bannerCell.setValue(ViewletMapUtil.optionalString(viewlet, "value", ""));
                ViewletUtil.applyGenericViewAttributes(view, viewlet);

                // A null default means a map without "link" clears the link, which also hides both
                // icons in setLink.
                bannerCell.setLink(ViewletMapUtil.optionalString(viewlet, "link", null));
                // When the parent is not a listener, setInteractionListener is not called, so any
                // listener set earlier stays on the cell.
                if (parent instanceof PageViewInteractionListener) {
                    bannerCell.setInteractionListener((PageViewInteractionListener) parent);
                }

                result = true;
            }
            return result;
        }

        @Override
        public boolean canRecycle (View view, Map<String, Object> viewlet)
        {
            if (view instanceof BannerCellView)
            {
                BannerCellView bannerCell = (BannerCellView)view;
                // A missing "label" gives null, and equals(null) is false, so a map without a
                // label never reuses a cell.
                if (bannerCell.labelView.getText() != null)
                {
                    return bannerCell.labelView.getText().equals(ViewletMapUtil.optionalString(viewlet, "label", null));
                }
            }
            return false;
        }
    };


    //--
    // Creation and initialization
    //--

    public BannerCellView(Context context)
    {
        // A cell created from code has no XML attributes, so a null AttributeSet is passed on.
        this(context, (AttributeSet)null);
    }

    public BannerCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored; every constructor ends in the two-argument one, so init
     * runs exactly once.
     */
    public BannerCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public BannerCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // The layout comes from a raw resource rather than XML. The annotated fields below stay
        // null until this inflation binds them, so no setter may run before init.
        Map<String, Object> creatorMap = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        // The binder fills each @ViewletRef field with the inflated child whose reference name
        // matches the annotation.
        ViewletUtil.assertInflateOn(this, creatorMap, null, new ViewletAnnotationBinder(this));
    }


    //--
    // Fields and references
    //--

    @ViewletRef("bannerCellLabel")
    UniTextView labelView;

    @ViewletRef("bannerCellValue")
    UniTextView valueView;

    @ViewletRef("bannerCellIcon")
    UniImageView iconImage;

    /**
     * Kept INVISIBLE rather than GONE when a link is set, so it still takes up layout space.
     */
    @ViewletRef("bannerCellOffsetIcon")
    UniImageView offsetIconImage;


    //--
    // Setup
    //--

    @Override
    public void setLink(String link)
    {
        super.setLink(link);
        // With a link, the offset icon takes space while hidden and the icon is shown. Without a
        // link, both are GONE and take no space.
        offsetIconImage.setVisibility(link != null ? View.INVISIBLE : View.GONE);
        iconImage.setVisibility(link != null ? View.VISIBLE : View.GONE);
    }

    public void setLabel(String value)
    {
        // A null label is stored as empty text, so later label reads never see null.
        if (value != null)
        {
            labelView.setText(value);
        }
        else
        {
            labelView.setText("");
        }
    }

    public void setValue(String value)
    {
        if (value != null)
        {
            valueView.setText(value);
        }
        else
        {
            valueView.setText("");
        }
        // The check uses the argument, so both null and "" hide the value view.
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> result = new HashMap<>();
        result.put("view", this);
        // Both keys get the same label text, and neither is added when the label is empty, so the
        // map may hold only "view".
        if (!TextUtils.isEmpty(labelView.getText()))
        {
            result.put("label", labelView.getText());
            result.put("actionLabel", labelView.getText());
        }
        return result;
    }
}
