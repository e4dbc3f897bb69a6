/*
 * Builds a product row with an optional icon, a main label, an optional secondary line and an
 * optional link. The static viewlet creates instances and, in update, resolves the label texts and
 * the icon from the map, then applies the generic attributes and the link. update also wires the
 * parent as an interaction listener when the parent implements that interface. canRecycle allows
 * reuse only when the row's current label text matches the map's plain label. Setting a link puts
 * a selectable background on the row, and removing a link clears that background again.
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
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.ImageViewlet;

public class ProductCellView extends LinearContainerView
{
    public static final int LAYOUT_FILE = R.raw.viewlet_product_cell;
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new ProductCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup viewGroup, ViewletBinder viewletBinder)
        {
            if (view instanceof ProductCellView)
            {
                ProductCellView productCell = (ProductCellView)view;
                // localizedString receives the localizedLabel key, which is null when absent, and
                // the plain label, which is empty when absent, and produces the text to show.
                productCell.setLabel(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(map, "localizedLabel", null), ViewletMapUtil.optionalString(map, "label", "")));
                // The secondary text is resolved the same way. An empty result hides the
                // additional view.
                productCell.setAdditional(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(map, "localizedAdditional", null), ViewletMapUtil.optionalString(map, "additional", "")));
                // A missing iconUri gives null, which hides the icon.
                productCell.setIconUri(ViewletMapUtil.optionalString(map, "iconUri", null));
                ViewletUtil.applyGenericViewAttributes(view, map);
                // The link is set after the generic attributes, and the setLink override below may
                // change the background.
                productCell.setLink(ViewletMapUtil.optionalString(map, "link", null));
                // The listener is set only when the parent implements the interface. Otherwise the
                // row's listener is left as it was.
                if (viewGroup instanceof PageViewInteractionListener)
                {
                    productCell.setInteractionListener((PageViewInteractionListener)viewGroup);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            if (view instanceof ProductCellView)
            {
                ProductCellView productCell = (ProductCellView)view;
                // Reuse needs the shown label text to equal the map's "label". When that key is
                // missing it yields null, which never matches.
                return productCell.labelView.getText().equals(ViewletMapUtil.optionalString(map, "label", null));
            }
            return false;
        }
    };

    // Views

    @ViewletRef("productCellIcon") UniImageView iconView;
    /**
     * These fields are filled during init by the annotation binder, which matches the ref names in
     * the inflated layout.
     */
    @ViewletRef("productCellLabel") UniTextView labelView;
    @ViewletRef("productCellAdditional") UniTextView additionalView;

    // Constructors

    public ProductCellView(Context context)
    {
        this(context, null);
    }

    public ProductCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored, and construction goes through the two-argument path.
     */
    public ProductCellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    /**
     * The style arguments are ignored here as well.
     */
    public ProductCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    // Initializing

    private void init(AttributeSet attrs)
    {
        // The raw layout resource is loaded as a map and inflated onto this container.
        Map<String, Object> viewletTree = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, viewletTree, null, new ViewletAnnotationBinder(this));
    }

    // Attributes

    public void setIconUri(String iconUri)
    {
        // A null URI hides the icon. Any other value is handed to the image viewlet loader, and
        // the icon is shown.
        if (iconUri != null)
        {
            ImageViewlet.applyImageUri(iconView, iconUri);
            iconView.setVisibility(VISIBLE);
        }
        else
        {
            iconView.setVisibility(GONE);
        }
    }

    public void setIconResource(int resId)
    {
        // A resource id of 0 changes nothing, and unlike setIconUri it does not hide the icon.
        if (resId != 0)
        {
            iconView.setImageResource(resId);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setLabel(String label)
    {
        // A null label clears the text.
        if (label != null)
        {
            labelView.setText(label);
        }
        else
        {
            labelView.setText("");
        }
    }

    public void setAdditional(String additional)
    {
        if (additional != null)
        {
            additionalView.setText(additional);
        }
        else
        {
            additionalView.setText("");
        }
        // Both null and empty text hide the secondary line.
        additionalView.setVisibility(TextUtils.isEmpty(additional) ? GONE : VISIBLE);
    }

    // Link handling

    @Override
    public void setLink(String link)
    {
        // The existing link is read before the super call replaces it. A background is cleared
        // only when an earlier link is removed, so a row that never had a link keeps its
        // background.
        boolean hasBackground = (getLink() != null);
        super.setLink(link);
        if (link != null)
        {
            // For example, after setLink("a") the row gets the selectable background. A later
            // setLink(null) resets the background to 0, and a second setLink(null) leaves it
            // alone.
            setBackgroundResource(R.drawable.background_selectable_transparent);
        }
        else if (hasBackground)
        {
            setBackgroundResource(0);
        }
    }

    // Component info

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The view is always included. The label and actionLabel both carry the label text, and
        // only when that text is not empty.
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        if (!TextUtils.isEmpty(labelView.getText()))
        {
            componentInfo.put("label", labelView.getText());
            componentInfo.put("actionLabel", labelView.getText());
        }
        return componentInfo;
    }
}
