/*
 * Builds a list cell for one invoice that shows a Dutch month name, an optional colored status and
 * a price, plus an icon that switches with the enabled state. The static viewlet lets the viewlet
 * creator make instances, push map values into them through update, and decide on reuse in
 * canRecycle. canRecycle compares the stored date against the map. Each constructor ends in init,
 * which inflates the layout resource onto the cell itself and fills the annotated label and icon
 * fields. The date field is the only state outside the bound views, and it drives both the month
 * label and recycling.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

public class InvoiceCellView extends LinearContainerView
{
    public static final int LAYOUT_FILE = R.raw.viewlet_invoice_cell;
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new InvoiceCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup viewGroup, ViewletBinder viewletBinder)
        {
            if (view instanceof InvoiceCellView)
            {
                InvoiceCellView invoiceCell = (InvoiceCellView)view;
                // A value that is already a Date object is used as is. Any other value goes
                // through optionalDate, and a missing or unreadable value becomes null, which
                // blanks the month label.
                Date date = map.get("date") instanceof Date ? (Date)map.get("date") : ViewletMapUtil.optionalDate(map, "date", null);
                invoiceCell.setDate(date);
                // If the map has no statusColor, the app's primary color resource is used. A
                // missing status becomes an empty string, which hides the status label.
                invoiceCell.setStatus(ViewletMapUtil.optionalString(map, "status", ""), ViewletMapUtil.optionalColor(map, "statusColor", ContextCompat.getColor(view.getContext(), R.color.primary)));
                invoiceCell.setPrice(ViewletMapUtil.optionalString(map, "price", ""));
                // The generic view attributes are applied after the cell-specific setters have
                // run.
                ViewletUtil.applyGenericViewAttributes(view, map);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            if (view instanceof InvoiceCellView)
            {
                InvoiceCellView invoiceCell = (InvoiceCellView)view;
                // A cell without a date always returns false here, so a dateless cell is never
                // reused.
                if (invoiceCell.date != null)
                {
                    // The map date is read only through optionalDate, and a null result never
                    // equals the stored date.
                    return invoiceCell.date.equals(ViewletMapUtil.optionalDate(map, "date", null));
                }
            }
            return false;
        }
    };

    // Members

    private Date date;

    // Views

    @ViewletRef("invoiceCellIconImage") UniImageView iconImage;
    /**
     * These fields stay null until init runs, when the annotation binder matches each ref name
     * against the inflated layout.
     */
    @ViewletRef("invoiceCellMonthLabel") UniTextView monthLabel;
    @ViewletRef("invoiceCellStatusLabel") UniTextView statusLabel;
    @ViewletRef("invoiceCellPriceLabel") UniTextView priceLabel;

    // Constructors

    public InvoiceCellView(Context context)
    {
        this(context, null);
    }

    public InvoiceCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored, and construction goes through the two-argument path.
     */
    public InvoiceCellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    /**
     * The style arguments are ignored here as well.
     */
    public InvoiceCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    // Initializing

    private void init(AttributeSet attrs)
    {
        // The raw layout resource is loaded as an attribute map and then inflated onto this
        // container.
        Map<String, Object> viewletTree = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, viewletTree, null, new ViewletAnnotationBinder(this));
    }

    // View event overrides

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // A disabled cell shows the inactive icon and an enabled cell shows the normal one, so the
        // icon follows every enabled change.
        iconImage.setImageResource(enabled ? R.drawable.icon_pdf : R.drawable.icon_pdf_inactive);
    }

    // Attributes

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        String monthText = "";
        if (date != null)
        {
            // "MMMM" with the Dutch locale gives the full month name. A new formatter is created
            // on each call.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMMM", new Locale("nl", "NL"));
            monthText = dateFormatter.format(date);
        }
        // The date is stored even when it is null, and canRecycle later reads it.
        this.date = date;
        if (!TextUtils.isEmpty(monthText))
        {
            // Only the first letter is upper-cased, so "januari" becomes "Januari". Any periods
            // are then removed from the text.
            monthText = monthText.substring(0, 1).toUpperCase() + monthText.substring(1);
            monthText = monthText.replace(".", "");
            monthLabel.setText(monthText);
        }
        else
        {
            // A null date clears any month left over from earlier use of the cell.
            monthLabel.setText("");
        }
    }

    public void setStatus(String status, int color)
    {
        if (status != null)
        {
            statusLabel.setText(status);
            statusLabel.setTextColor(color);
        }
        statusLabel.setVisibility(!TextUtils.isEmpty(status) ? VISIBLE : GONE);
    }

    public void setPrice(String price)
    {
        if (price != null)
        {
            priceLabel.setText(price);
        }
        else
        {
            // A null price clears the label, so a reused cell never keeps an old price.
            priceLabel.setText("");
        }
    }

    // Component info

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The view is always included. The label and actionLabel are both set to the month text,
        // and only when that text is not empty.
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        if (!TextUtils.isEmpty(monthLabel.getText()))
        {
            componentInfo.put("label", monthLabel.getText());
            componentInfo.put("actionLabel", monthLabel.getText());
        }
        return componentInfo;
    }
}
