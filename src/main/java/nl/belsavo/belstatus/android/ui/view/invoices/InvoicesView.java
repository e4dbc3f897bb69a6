/*
 * Shows an invoice overview with a bar chart and a list. supplyData first builds the chart, with
 * one bar per invoice colored by paid status, and then hands the same sorted list and flags to
 * InvoicesReusableViewCreator and refreshes the list. setState switches between the list and a
 * placeholder text. The static linkFromInvoice builds an invoice's PDF address and is shared with
 * the creator, which disables rows whose link is null.
 */
package nl.belsavo.belstatus.android.ui.view.invoices;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.BarChartView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.invoices.Invoice;
import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;

public class InvoicesView extends FrameContainerView
{
    // -------------------------------------------------------------------------------------------
    // region Initialization
    // -------------------------------------------------------------------------------------------

    // --
    // Reusable view creator
    // --

    private InvoicesReusableViewCreator reusableViewCreator;


    // Viewlet references
    @ViewletRef(value = "invoicesPageList")
    View contentContainer;
    /**
     * Bound by the annotation binder in init, together with the other referenced views.
     */
    @ViewletRef(value = "invoicesPageEmpty")
    View emptyContainer;
    @ViewletRef(value = "invoicesPagePlaceholderText")
    UniTextView placeholderTextView;

    @ViewletRef(value = "invoicesPageChart")
    BarChartView chartView;

    // --
    // Constructors
    // --

    public InvoicesView(Context context)
    {
        this(context, null);
    }

    public InvoicesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public InvoicesView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The style arguments are ignored and construction goes through the two-argument
        // constructor, so init runs once.
        this(context, attrs);
    }

    public InvoicesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    // --
    // Initialization
    // --

    private void init(AttributeSet attrs)
    {
        // Create basic layout
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // The binder fills the referenced fields here, so contentContainer must be bound before
        // the creator is attached to it below.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/invoices", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Assign reusable view creator for responsive views
        reusableViewCreator = new InvoicesReusableViewCreator();
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }


    // endregion


    // -------------------------------------------------------------------------------------------
    // region Content population
    // -------------------------------------------------------------------------------------------

    public void setState(ViewState state, boolean animated)
    {

        // Idle shows the list; every other state shows the placeholder. Idle leaves the
        // placeholder text unchanged.
        emptyContainer.setVisibility(state != ViewState.Idle ? VISIBLE : GONE);
        contentContainer.setVisibility(state != ViewState.Idle ? GONE : VISIBLE);
        switch (state)
        {
            case Error:
                placeholderTextView.setText(getContext().getString(R.string.invoices_load_error));
                break;
            case Empty:
                placeholderTextView.setText(getContext().getString(R.string.invoices_empty));
                break;
            case Loading:
                placeholderTextView.setText(getContext().getString(R.string.invoices_not_loaded));
                break;
        }
    }

    /**
     * Chart and list read the same list, so bar order matches row order.
     */
    public void supplyData(final List<Invoice> sortedInvoices, final boolean residential, boolean exVAT, boolean isPostponeAvailable, boolean isInvoiceToPayAvailable)
    {
        // Fill the chart view
        fillChart(sortedInvoices, residential, exVAT);

        // Fill the reusable view creator and refresh
        reusableViewCreator.setSortedInvoices(sortedInvoices, residential, exVAT, isPostponeAvailable, isInvoiceToPayAvailable);
        AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
    }

    private void fillChart(final List<Invoice> sortedInvoices, final boolean residential, boolean exVAT)
    {
        List<BarEntry> entries = new ArrayList<BarEntry>();
        List<Integer> barColors = new ArrayList<Integer>();
        List<String> barNames = new ArrayList<String>();
        List<String> barLinks = new ArrayList<String>();
        // Always true here, so every negative amount is drawn as a zero-height bar; for example,
        // -500 becomes -5.0 and then 0.
        boolean discardNegatives = true;

        for (Invoice invoice : sortedInvoices)
        {
            float value = 0;
            if (invoice.getInitialAmount() != null)
            {
                // Divides by 100, so 12345 becomes 123.45; a missing amount stays 0.
                value = (exVAT ? invoice.getInitialAmount().getExVAT() : invoice.getInitialAmount().getIncVAT()) / 100.0f;
            }
            if (discardNegatives)
            {
                value = Math.max(0, value);
            }
            // The x position is the count before adding (0, 1, 2 and so on), which keeps each bar
            // at the same position as its entry in barNames.
            entries.add(new BarEntry(entries.size(), value));
            barColors.add(getInvoiceStatusColorId(invoice.getInvoicePaidStatus(), getContext()));
            barLinks.add(linkFromInvoice(invoice, residential));
            Date date = invoice.getIssuingDate();
            // An invoice without a date adds an empty name, keeping later names aligned with their bars.
            if (date != null)
            {
                // Formats a month abbreviation in the nl-NL locale, capitalizes the first letter
                // and strips dots; for example, "mrt." becomes "Mrt".
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM", new Locale("nl", "NL"));
                String dateText = dateFormat.format(date);
                if (!TextUtils.isEmpty(dateText))
                {
                    barNames.add((dateText.substring(0, 1).toUpperCase() + dateText.substring(1)).replace(".", ""));
                }
                else
                {
                    barNames.add("");
                }
            }
            else
            {
                barNames.add("");
            }
        }

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(barColors);
        dataSet.setDrawValues(false);
        dataSets.add(dataSet);

        // Empty state
        if (entries.size() == 0)
        {
            // With no invoices the chart is cleared, but the empty name list is still set below.
            chartView.clear();
        }
        // Fill chart
        else
        {
            BarData barData = new BarData(dataSets);
            // Each bar spans 0.65 of the spacing of 1 between x positions, leaving a gap between
            // bars.
            barData.setBarWidth(0.65f);

            chartView.setData(barData);
        }
        chartView.setBarNames(barNames);
        chartView.invalidate();
    }

    // endregion

    //
    // Utilities
    //

    public static String linkFromInvoice(Invoice invoice, boolean residential)
    {
        // The result is null when the invoice has no PDF or no invoice number.
        String link = null;
        if (invoice.isHasPdf())
        {
            String identifier = invoice.getInvoiceNumber();
            if (identifier != null)
            {
                String environment;
                if (residential) {
                    environment = "residential";
                } else {
                    environment = "mobile";
                }
                // The title is the issuing date formatted as day and full month name, then
                // URL-encoded; if encoding throws, the unencoded title is used.
                String title = DateUtil.dateToString(invoice.getIssuingDate(), "d MMMM");
                try
                {
                    title = URLEncoder.encode(title, "UTF8");
                } catch (UnsupportedEncodingException e)
                {
                }
                // The address combines the environment chosen above, the invoice number and the
                // encoded title as a query parameter.
                link = "https://internal." + environment + ".provider.example/" + identifier + ".pdf?title=" + title;
            }
        }
        return link;
    }

    private int getInvoiceStatusColorId(InvoicePaidStatus invoicePaidStatus, Context context)
    {
        // Unpaid gets the warning color, while Paid and every other status get primaryHighlight,
        // which differs from the colors used in the list rows.
        return invoicePaidStatus == InvoicePaidStatus.Paid
                ? ContextCompat.getColor(context, R.color.primaryHighlight)
                : invoicePaidStatus == InvoicePaidStatus.Unpaid
                ? ContextCompat.getColor(context, R.color.warning)
                : ContextCompat.getColor(context, R.color.primaryHighlight);
    }


}
