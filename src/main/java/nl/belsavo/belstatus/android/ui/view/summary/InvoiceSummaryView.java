/*
 * Builds a card section that summarizes invoices. It starts with a title and a placeholder image.
 * supplyData then replaces the items with a bar chart, one cell per invoice and a cell that opens
 * the full invoice list. A null or empty list gets a single empty-state text instead. The
 * isLoading flag starts true and is cleared only when a non-empty list arrives, so
 * showPlaceholder(true) no longer replaces real data once it has been shown. Chart bars and
 * invoice cells take their status colors from the same helper, and cells are enabled only when
 * linkFromInvoice returns a link.
 */
package nl.belsavo.belstatus.android.ui.view.summary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InvoiceCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.BarChartView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;
import nl.belsavo.belstatus.database.model.invoices.Invoice;

/**
 * View for a summary of the invoice overview
 */
public class InvoiceSummaryView extends CardSectionContainerView {
    //---------------------------------------------------------------------------------------------
    // Initialization
    //---------------------------------------------------------------------------------------------

    public InvoiceSummaryView(Context context) {
        this(context, null);
    }

    public InvoiceSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * defStyleAttr and defStyleRes are not passed on. Every constructor ends in the two-argument
     * one, so init runs exactly once per instance.
     */
    public InvoiceSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public InvoiceSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    /**
     * The initial placeholder has no error message, so the card shows a plain image until data or
     * an error arrives.
     */
    private void init(AttributeSet attrs) {
        setTitle(getContext().getString(R.string.overview_title_invoices));
        addItemView(createPlaceholderView(false));
    }

    //---------------------------------------------------------------------------------------------
    // Supplying data
    //---------------------------------------------------------------------------------------------

    private boolean isLoading = true;

    /**
     * Both branches clear the current items first, so repeated calls replace content instead of
     * stacking it. Item order is chart, then invoice cells, then the open-all cell. A null or
     * empty list leaves isLoading unchanged, so if it is still true, a later showPlaceholder(true)
     * can swap the empty text for the error placeholder.
     */
    public void supplyData(ArrayList<Invoice> invoices, boolean exVat, boolean isResidential) {
        if (invoices != null && invoices.size() > 0) {
            isLoading = false;
            removeAllItemViews();
            addInvoiceChartView(invoices, exVat, isResidential);
            addInvoicesView(invoices, isResidential);
            addOpenAllInvoicesCell(isResidential);
        } else {
            removeAllItemViews();
            addItemView(createEmptyInvoicesCell());
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Cells keep the list order, while the chart reverses it. The height is 54 dp converted with
     * the system display density, e.g. density 2.0 gives (int) 108.0 = 108 px per cell.
     */
    private void addInvoicesView(ArrayList<Invoice> items, boolean isResidential) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int cellHeight = (int) (density * 54.0f);
        for (Invoice item : items) {
            addItemView(createInvoiceCellView(getContext(), item, isResidential), true, cellHeight);
        }
    }

    /**
     * The error placeholder is shown only while no non-empty list has been supplied, so a late
     * error never hides real data. The plain placeholder always replaces the current items but
     * does not set isLoading back to true.
     */
    public void showPlaceholder(boolean showError) {
        if (showError && isLoading) {
            removeAllItemViews();
            addItemView(createPlaceholderView(showError));
        } else if (!showError) {
            removeAllItemViews();
            addItemView(createPlaceholderView(showError));
        }
    }

    //---------------------------------------------------------------------------------------------
    // Invoice cell view delegate
    //---------------------------------------------------------------------------------------------

    public View createInvoiceCellView(Context context, Invoice invoice, boolean isResidential) {
        // A cell is enabled only when the invoice has a PDF and a non-null invoice number, because
        // linkFromInvoice returns null otherwise. The link is computed again below for setLink.
        InvoiceCellView cellView = new InvoiceCellView(context);
        cellView.setEnabled(linkFromInvoice(invoice, isResidential) != null);
        cellView.setLayoutParams(prepareItemLayoutParams());
        cellView.setDate(invoice.getIssuingDate());
        cellView.setLink(linkFromInvoice(invoice, isResidential));
        // Label and color come from the same paid status. Paid and Unpaid have their own labels,
        // and any other status, including null, gets the unknown label.
        cellView.setStatus(getInvoiceStatusLabel(invoice.getInvoicePaidStatus(), context), getInvoiceStatusColorId(invoice.getInvoicePaidStatus(), context));
        // An invoice without an initial amount shows an empty price rather than failing.
        cellView.setPrice(invoice.getInitialAmount() != null ? invoice.getInitialAmount().getLabel() : "");
        // Enabled cells get a background that highlights when selected, focused or pressed.
        // Disabled cells get a flat background, so they give no visual press feedback.
        ViewletCompat.setBackgroundDrawable(cellView, prepareItemBackground(cellView.isEnabled()));
        return cellView;
    }

    //---------------------------------------------------------------------------------------------
    // Chart delegate
    //---------------------------------------------------------------------------------------------

    private void addInvoiceChartView(ArrayList<Invoice> items, boolean exVat, boolean isResidential) {
        // Get items in reversed order
        ArrayList<Invoice> reversedItems = new ArrayList<>(items);
        // The copy is reversed so the caller's list keeps its order. The first invoice in the
        // given list becomes the rightmost bar.
        Collections.reverse(reversedItems);

        // Prepare properties
        float density = Resources.getSystem().getDisplayMetrics().density;
        int textColor = ContextCompat.getColor(getContext(), R.color.textAdditional);
        int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.smallIndicatorText);

        // Make the chart view scaled size and set the layout spec
        int graphHeight = (int) (density * 144.0f);
        // This 8 dp value is used only as the chart's bottom margin, e.g. 24 px at density 3.0.
        int barWidth = (int) (density * 8.0f);
        BarChartView chartView = new BarChartView(getContext());
        UniLayoutParams chartLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, graphHeight);
        chartLayoutParams.bottomMargin = barWidth;
        chartView.setLayoutParams(chartLayoutParams);

        // Style the axis
        chartView.getAxisLeft().setValueFormatter(new BarChartView.BarEuroFormatter());
        chartView.getAxisLeft().setTypeface(FontTable.instance.getTypeface("normal"));
        // The pixel dimension is divided by density because the chart library takes text sizes in
        // dp, e.g. 24 px at density 2.0 becomes 12.
        chartView.getAxisLeft().setTextSize(textSize / density);
        chartView.getAxisLeft().setTextColor(textColor);
        chartView.getXAxis().setTypeface(FontTable.instance.getTypeface("normal"));
        chartView.getXAxis().setTextSize(textSize / density);
        chartView.getXAxis().setTextColor(textColor);
        chartView.setNoDataTextTypeface(FontTable.instance.getTypeface("normal"));
        chartView.setNoDataTextColor(textColor);

        // Fill entries
        List<BarEntry> entries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<String> links = new ArrayList<>();
        // This flag is never set to true in this method, so every negative amount is clamped to
        // zero before it becomes a bar.
        boolean mustContainData = false;
        for (int i = 0; i < reversedItems.size(); i++) {
            Invoice invoice = reversedItems.get(i);
            float invoiceValue = 0;
            if (invoice.getInitialAmount() != null) {
                // The amount is divided by 100, e.g. 12345 becomes 123.45. The exVat flag chooses
                // the ex- or inc-VAT value.
                invoiceValue = (exVat ? invoice.getInitialAmount().getExVAT() : invoice.getInitialAmount().getIncVAT()) / 100.0f;
            }
            if (!mustContainData) {
                invoiceValue = Math.max(0, invoiceValue);
            }
            // The x position is the current entry count, so bars sit at 0, 1, 2 and so on. Colors,
            // links and names are appended in the same pass, so the same index describes the same
            // bar.
            entries.add(new BarEntry(entries.size(), invoiceValue));
            colors.add(getInvoiceStatusColorId(invoice.getInvoicePaidStatus(), getContext()));
            links.add(linkFromInvoice(invoice, isResidential));

            // An undated invoice adds an empty name, keeping later names aligned with their bars.
            Date date = invoice.getIssuingDate();
            if (date != null) {
                // The short month name is formatted in Dutch, its first letter is uppercased and
                // any dot is removed, e.g. "jan." becomes "Jan".
                SimpleDateFormat format = new SimpleDateFormat("MMM", new Locale("nl", "NL"));
                String dateString = format.format(date);
                if (!TextUtils.isEmpty(dateString)) {
                    names.add((dateString.substring(0, 1).toUpperCase() + dateString.substring(1)).replace(".", ""));
                } else {
                    names.add("");
                }
            } else {
                names.add("");
            }
        }
        List<IBarDataSet> dataSets = new ArrayList<>();
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        dataSets.add(dataSet);
        // Entries are empty only for an empty list. In that case the chart is cleared so it shows
        // its no-data text instead of an empty data set.
        if (entries.size() == 0) {
            chartView.clear();
        } else {
            BarData barData = new BarData(dataSets);
            // Bar width is in x-axis units, so each bar fills 0.65 of its slot and leaves a 0.35
            // gap.
            barData.setBarWidth(0.65f);
            chartView.setData(barData);
        }
        chartView.setBarNames(names);
        chartView.invalidate();

        // Add chart view
        addItemView(chartView, true, 0);
    }

    //---------------------------------------------------------------------------------------------
    // Placeholder view delegate
    //---------------------------------------------------------------------------------------------

    private UniFrameContainer createPlaceholderView(boolean addMessage) {
        // The frame container stacks its children. With addMessage, the centered error text lies
        // over the image, and the image is dimmed to 0.75 alpha so the text stays readable.
        UniFrameContainer container = new UniFrameContainer(getContext());
        UniImageView imageView = new UniImageView(getContext());
        int sideMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);

        container.setLayoutParams(prepareItemLayoutParams());
        imageView.setLayoutParams(prepareItemLayoutParams());
        imageView.setImageResource(R.drawable.placeholder_summary_invoices);
        imageView.setPadding(sideMargin, 0, sideMargin, bottomMargin);
        container.addView(imageView);
        if (addMessage) {
            UniTextView textView = TextViewlet.newTextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT));
            textView.setText(getContext().getString(R.string.error_generic_summary));
            container.addView(textView);
        }
        imageView.setAlpha(addMessage ? 0.75f : 1.0f);
        return container;
    }

    //---------------------------------------------------------------------------------------------
    // Show all cell
    //---------------------------------------------------------------------------------------------

    public void addOpenAllInvoicesCell(boolean isResidential) {
        // The label-only cell always gets the enabled background. Its link goes to the residential
        // or mobile invoice list, depending on the flag.
        BasicCellView basicCellView = new BasicCellView(getContext());
        basicCellView.setLabel(getContext().getString(R.string.invoice_open_all));
        basicCellView.setAdditional(null);
        basicCellView.setValue(null);
        basicCellView.setLayoutParams(prepareItemLayoutParams());
        basicCellView.setLink(isResidential ? PageLinks.ResidentialInvoices.toString() : PageLinks.MobileInvoices.toString());
        ViewletCompat.setBackgroundDrawable(basicCellView, prepareItemBackground(true));
        addItemView(basicCellView);
    }

    //---------------------------------------------------------------------------------------------
    // Empty cell
    //---------------------------------------------------------------------------------------------

    public UniTextView createEmptyInvoicesCell() {
        // The empty-state text uses the cell margins as padding and the clarification color, so it
        // lines up with the other rows.
        UniTextView cellView = TextViewlet.newTextView(getContext());
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        cellView.setText(getContext().getString(R.string.invoices_empty));
        cellView.setTextColor(ContextCompat.getColor(getContext(), R.color.textClarification));
        cellView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        cellView.setGravity(Gravity.CENTER_VERTICAL);
        cellView.setLayoutParams(prepareItemLayoutParams());
        return cellView;
    }

    //---------------------------------------------------------------------------------------------
    // Helper functions
    //---------------------------------------------------------------------------------------------

    private UniLayoutParams prepareItemLayoutParams() {
        // Every item is full width and wraps its content, but is never shorter than the
        // cellMinHeight dimension.
        UniLayoutParams params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        params.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
        return params;
    }

    /**
     * A StateListDrawable uses the first state set that matches. The empty set matches every
     * state, so it is added last as the fallback; if it came first, the highlight would never
     * show.
     */
    private Drawable prepareItemBackground(boolean enabled) {
        Drawable resultDrawable;
        if (enabled) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            ColorDrawable backgroundSelectedColor = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.backgroundSelected));
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, backgroundSelectedColor);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, backgroundSelectedColor);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, backgroundSelectedColor);
            stateListDrawable.addState(new int[]{}, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background)));
            resultDrawable = stateListDrawable;
        } else {
            resultDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background));
        }
        return resultDrawable;
    }

    /**
     * Returns null unless the invoice has a PDF and a non-null number. Otherwise the number is
     * placed directly after the scheme, with an invoice=true query.
     */
    public static String linkFromInvoice(Invoice invoice) {
        if (invoice.isHasPdf()) {
            String invoiceNumber = invoice.getInvoiceNumber();
            if (invoiceNumber != null) {
                return "https://" + invoiceNumber + ".pdf?invoice=true";
            }
        }
        return null;
    }

    private String getInvoiceStatusLabel(InvoicePaidStatus invoicePaidStatus, Context context) {
        return invoicePaidStatus == InvoicePaidStatus.Paid ? context.getString(R.string.invoice_paid) : invoicePaidStatus == InvoicePaidStatus.Unpaid ? context.getString(R.string.invoice_late) : context.getString(R.string.invoice_unknown);
    }

    private int getInvoiceStatusColorId(InvoicePaidStatus invoicePaidStatus, Context context) {
        // Only Unpaid gets the warning color. Paid and every other status, including null, share
        // the highlight color.
        return invoicePaidStatus == InvoicePaidStatus.Paid ? ContextCompat.getColor(context, R.color.primaryHighlight) : invoicePaidStatus == InvoicePaidStatus.Unpaid ? ContextCompat.getColor(context, R.color.warning) : ContextCompat.getColor(context, R.color.primaryHighlight);
    }

    /**
     * The host part depends on the residential flag. The title is the issuing date formatted as
     * day and full month name, then URL-encoded. If the encoding is unsupported, the unencoded
     * text is used as is.
     */
    public static String linkFromInvoice(Invoice invoice, boolean isResidential) {
        if (invoice.isHasPdf()) {
            String invoiceNumber = invoice.getInvoiceNumber();
            if (invoiceNumber != null) {
                String types = isResidential ? "residential" : "mobile";
                String invoiceDateString = DateUtil.dateToString(invoice.getIssuingDate(), "d MMMM");
                try {
                    invoiceDateString = URLEncoder.encode(invoiceDateString, "UTF8");
                } catch (UnsupportedEncodingException e) {
                    // Does nothing, uses the non encoded one
                }
                return "https://internal." + types + ".provider.example/" + invoiceNumber + ".pdf?title=" + invoiceDateString;
            }
        }
        return null;
    }
}
