/*
 * Builds a cell that shows a single line of text for the current invoice and hides that line when
 * the text is empty. The static viewlet creates instances, copies the map's "text" value through
 * update, and accepts any instance of this class for reuse. Reuse is allowed because update
 * rewrites the only value the cell shows. Construction inflates the layout resource onto the view
 * and binds the one text label through its annotation. The same label text is reported as the
 * component's label and actionLabel.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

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
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

public class InvoiceCurrentCellView extends LinearContainerView
{
    public static final int LAYOUT_FILE = R.raw.viewlet_invoice_current_cell;
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new InvoiceCurrentCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup viewGroup, ViewletBinder viewletBinder)
        {
            if (view instanceof InvoiceCurrentCellView)
            {
                InvoiceCurrentCellView invoiceCell = (InvoiceCurrentCellView)view;
                // A missing "text" key becomes an empty string, which hides the label.
                invoiceCell.setText(ViewletMapUtil.optionalString(map, "text", ""));
                // The generic view attributes are applied after the text has been set.
                ViewletUtil.applyGenericViewAttributes(view, map);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            // Content is not compared here, because update always overwrites the text.
            return view instanceof InvoiceCurrentCellView;
        }
    };

    // Views

    @ViewletRef("invoiceCurrentCellTextLabel") UniTextView textLabel;

    // Constructors

    public InvoiceCurrentCellView(Context context)
    {
        // A null attribute set is passed on, and the two-argument constructor runs init.
        this(context, null);
    }

    public InvoiceCurrentCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored, and construction goes through the two-argument path.
     */
    public InvoiceCurrentCellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    /**
     * The style arguments are ignored here too.
     */
    public InvoiceCurrentCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    // Initializing

    private void init(AttributeSet attrs)
    {
        // The raw layout is loaded as a map and inflated onto this view. The binder then fills
        // textLabel.
        Map<String, Object> viewletTree = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, viewletTree, null, new ViewletAnnotationBinder(this));
    }

    // Attributes

    public void setText(String text)
    {
        // A null text keeps the old text but still hides the label in the next step.
        if (text != null)
        {
            textLabel.setText(text);
        }
        textLabel.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
    }

    // Component info

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The view is always included. The label and actionLabel are both added only when the
        // shown text is not empty.
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        if (!TextUtils.isEmpty(textLabel.getText()))
        {
            componentInfo.put("label", textLabel.getText());
            componentInfo.put("actionLabel", textLabel.getText());
        }
        return componentInfo;
    }
}
