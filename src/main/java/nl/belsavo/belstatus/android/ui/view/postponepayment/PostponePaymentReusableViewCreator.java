/*
 * Turns invoice data into an ordered list of rows for a page where the user picks a date to
 * postpone a payment, and serves those rows through the ReusableViewCreator methods. supplyData
 * and setLoadError store state and rebuild the row list through refreshItems. That list then
 * drives, by row index, the view count, view types, binding, links and divider indents. createView
 * builds a view from its type number alone and updateView fills it from the row at an index. Dates
 * picked in the calendar pass through this creator's onDateSelected to the listener given in
 * supplyData.
 */
package nl.belsavo.belstatus.android.ui.view.postponepayment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.crescentflare.simplemarkdownparser.SimpleMarkdownConverter;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewMarkdownGenerator;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InvoiceCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.TotalCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.DatePickerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoicesView;
import nl.belsavo.belstatus.android.ui.view.shared.ReusableButtonContainer;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.invoices.Invoice;
import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;

/**
 * Reusable view creator for postponing a payment by showing a list of all unpaid invoices.
 * Unpaid invoices are functional to create the interface.
 */
public class PostponePaymentReusableViewCreator implements ReusableViewCreator, DatePickerView.OnDateSelectedListener
{
    /**
     * Receives forwarded calendar picks; set by supplyData and read each time onDateSelected runs.
     */
    private DatePickerView.OnDateSelectedListener dateSelectedListener;

    /**
     * Row kinds. getViewType uses each constant's position in values() as the view type and
     * createView maps that number back, so the two stay in step when constants are added or
     * reordered.
     */
    private enum CreatorItemType
    {
        Unknown,
        InvoiceCell,
        DatePickerHeader,
        DatePickerDescription,
        DatePickerCalendar,
        DatePickerConfirmButton,
        InvoiceTotalCell,
        Header,
        ErrorMessage,
        EmptyMessage,
        SectionDivider
    }

    /**
     * One row of the list. Only the fields its factory or constructor sets carry meaning; the rest
     * keep these defaults, such as an empty text or a null value.
     */
    private static class CreatorItem
    {
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        private Date date = new Date();
        private String value = null;
        private InvoicePaidStatus paidStatus = InvoicePaidStatus.NotAvailable;
        private String link = null;
        private List<Date> dates = null;
        /**
         * Set to true only for the two section dividers built in refreshItems; getIndentMargin
         * gives such rows the same large indent as header rows.
         */
        private boolean lastItem = false;
        /**
         * For invoice cells, the position of the invoice in the invoices list, which getViewLink
         * uses to find the invoice again.
         */
        private int index = 0;

        public CreatorItem(CreatorItemType itemType, String text, boolean lastItem)
        {
            this.itemType = itemType;
            this.text = text;
            this.lastItem = lastItem;
        }

        public CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this.itemType = itemType;
            this.lastItem = lastItem;
        }

        public static CreatorItem itemForHeader(String text)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.Header, false);
            item.text = text;
            return item;
        }

        public static CreatorItem itemForDatePickerHeader(){
            return new CreatorItem(CreatorItemType.DatePickerHeader, false);
        }

        public static CreatorItem itemForInvoiceCell(Date date, String value, InvoicePaidStatus invoicePaidStatus, int index, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.InvoiceCell, lastItem);
            item.value = value;
            item.date = date;
            item.paidStatus = invoicePaidStatus;
            item.index = index;
            return item;
        }

        public static CreatorItem itemForInvoiceTotalCell(String value, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.InvoiceTotalCell, lastItem);
            item.value = value;
            return item;
        }

        public static CreatorItem itemForDatePickerCell(List<Date> dates, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.DatePickerCalendar, lastItem);
            item.dates = dates;
            return item;
        }

        public static CreatorItem itemForDatePickerDescriptionCell()
        {
            return new CreatorItem(CreatorItemType.DatePickerDescription, false);
        }

        public static CreatorItem itemForDatePickerButtonCell()
        {
            return new CreatorItem(CreatorItemType.DatePickerConfirmButton, false);
        }

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public String getText()
        {
            return text;
        }

        public String getValue()
        {
            return value;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }

        public Date getDate()
        {
            return date;
        }

        public InvoicePaidStatus getPaidStatus()
        {
            return paidStatus;
        }

        public String getLink()
        {
            return link;
        }

        public void setLink(String link)
        {
            this.link = link;
        }

        public int getIndex()
        {
            return index;
        }

        public List<Date> getDates()
        {
            return dates;
        }
    }

    /**
     * Context given to the constructor; refreshItems reads its strings and createView reads the
     * calendar's right padding from it.
     */
    private Context applicationContext;
    private List<CreatorItem> items = new ArrayList<>();
    /**
     * Divider margin in pixels, -1 until the first updateView reads it; getIndentMargin returns
     * this value for invoice, total and confirm button rows.
     */
    private int cachedIndentMargin = -1;

    // Data
    private List<Date> availableDates;
    private List<Invoice> invoices;
    private Amount overdueAmount;
    private boolean loadError;
    private boolean isResidential;
    private Date selectedDate;

    public PostponePaymentReusableViewCreator(Context context) {
        applicationContext = context;
    }

    /**
     * Stores the data and rebuilds the rows at once. invoiceTotalAmount must be non-null whenever
     * invoices and availableDates are both non-null and invoices is non-empty, because its label
     * is read for the total row.
     */
    public void supplyData(List<Invoice> invoices, Amount invoiceTotalAmount, List<Date> availableDates, Date selectedDate, boolean isResidential, DatePickerView.OnDateSelectedListener onDateSelectedListener)
    {
        this.invoices = invoices;
        this.overdueAmount = invoiceTotalAmount;
        this.isResidential = isResidential;
        this.availableDates = availableDates;
        this.selectedDate = selectedDate;
        this.dateSelectedListener = onDateSelectedListener;
        refreshItems();
    }

    /**
     * Also rebuilds the rows, but the error row appears only when there is no invoice data to
     * show; a non-empty invoice list with dates wins over the error flag.
     */
    public void setLoadError(boolean loadError)
    {
        this.loadError = loadError;
        refreshItems();
    }

    /**
     * Rebuilds the rows from scratch. With data, the order is header, one cell per invoice,
     * divider, total, picker header, description, calendar, divider, confirm button; for two
     * invoices that gives 10 rows with the button at position 9. Without data there is a single
     * error or empty-message row, chosen by loadError.
     */
    private void refreshItems() {
        items.clear();
        if (invoices != null && availableDates != null && invoices.size() > 0) {
            items.add(CreatorItem.itemForHeader(applicationContext.getString(R.string.invoice_unpaid_invoices_title)));
            for (int i = 0; i < invoices.size(); i++) {
                Invoice invoice = invoices.get(i);
                // i is stored so getViewLink can map the row back to invoices.get(i); the row
                // position itself is one higher because of the header row.
                items.add(CreatorItem.itemForInvoiceCell(invoice.getIssuingDate(), invoice.getOpenAmount().getLabel(), invoice.getInvoicePaidStatus(), i, false));
            }
            items.add(new CreatorItem(CreatorItemType.SectionDivider, true));

            items.add(CreatorItem.itemForInvoiceTotalCell(overdueAmount.getLabel(), false));

            items.add(CreatorItem.itemForDatePickerHeader());
            items.add(CreatorItem.itemForDatePickerDescriptionCell());
            // The calendar row keeps the availableDates reference, and updateView hands that list
            // to the picker on each bind.
            items.add(CreatorItem.itemForDatePickerCell(availableDates, false));
            items.add(new CreatorItem(CreatorItemType.SectionDivider, true));
            items.add(CreatorItem.itemForDatePickerButtonCell());
        } else if (loadError) {
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, applicationContext.getString(R.string.ideal_payment_load_error), false));
        } else {
            items.add(new CreatorItem(CreatorItemType.EmptyMessage, applicationContext.getString(R.string.ideal_payment_empty_text), false));
        }
    }

    @Override
    public int getViewCount()
    {
        return items.size();
    }

    @Override
    public int getViewType(int index)
    {
        // A linear search for the row's constant in values(), so the result equals its ordinal:
        // DatePickerCalendar gives 4 and SectionDivider gives 10. The fallback of values().length
        // is reached only if no constant matched, and createView turns it into Unknown.
        for (int i = 0; i < CreatorItemType.values().length; i++) {
            if (items.get(index).getItemType() == CreatorItemType.values()[i]) {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType)
    {
        View createdView = null;
        // Stays Unknown for numbers outside the enum, which makes the switch hit default and the
        // method return null.
        CreatorItemType checkType = CreatorItemType.Unknown;
        if (viewType < CreatorItemType.values().length) {
            checkType = CreatorItemType.values()[viewType];
        }
        // Density of the system display metrics rather than of the given context; dp sizes below
        // are multiplied by it, e.g. 8dp at density 2 gives 16 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Added to the standard vertical padding in the common step after the switch: 16dp below
        // the total row and 32dp above message rows.
        int extraTopPadding = 0;
        int extraBottomPadding = 0;
        switch (checkType) {
            case InvoiceCell:
                createdView = new InvoiceCellView(context);
                break;
            case DatePickerHeader:
                BasicHeaderCellView basicHeaderCellView = new BasicHeaderCellView(context);
                UniLayoutParams headerLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                headerLayoutParams.topMargin = (int) (8 * density);
                basicHeaderCellView.setLayoutParams(headerLayoutParams);
                // This header's title is fixed here, since updateView has no case for
                // DatePickerHeader, unlike Header whose title comes from its row text.
                basicHeaderCellView.setTitle(context.getString(R.string.invoice_postpone_payment_title));
                basicHeaderCellView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                basicHeaderCellView.setText(null);
                createdView = basicHeaderCellView;
                break;
            case DatePickerDescription:
                createdView = createDatePickerDescriptionCell(context);
                break;
            case Header:
                // Only colour and margin are set here; the title is filled per row in updateView.
                BasicHeaderCellView headerCellView = new BasicHeaderCellView(context);

                UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int)(8 * density);
                headerCellView.setLayoutParams(layoutParams);
                headerCellView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                createdView = headerCellView;
                break;
            case InvoiceTotalCell:
                TotalCellView totalCellView = new TotalCellView(context);
                totalCellView.setLabel(context.getString(R.string.invoice_unpaid_invoices_total));
                totalCellView.setLabelColor(ContextCompat.getColor(context, R.color.warning));
                totalCellView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                extraBottomPadding = (int)(16 * density);
                createdView = totalCellView;
                break;
            case ErrorMessage:
            case EmptyMessage:
                UniTextView messageTextView = TextViewlet.newTextView(context);
                extraTopPadding = (int)(32 * density);
                messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                messageTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                messageTextView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                createdView = messageTextView;
                break;
            case SectionDivider:
                createdView = new CellSectionDividerView(context);
                break;
            case DatePickerCalendar:
                // The allowed dates, selected date and enabled state are set per bind in
                // updateView, not here.
                DatePickerView datePickerView = new DatePickerView(context);
                datePickerView.setOnDateSelectedListener(dateSelectedListener);
                // The MATCH_PARENT height set here is reset to WRAP_CONTENT in the common layout
                // step below, which reuses this params object.
                UniLayoutParams calendarLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT);
                datePickerView.setLayoutParams(calendarLayoutParams);
                datePickerView.setPadding(0, 0, applicationContext.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin), 0);
                // The creator itself ends up as the picker's date listener, so a pick runs
                // onDateSelected below, which forwards to dateSelectedListener as it stands at
                // that moment.
                createdView = datePickerView;
                ((DatePickerView) createdView).setOnDateSelectedListener(this);
                break;
            case DatePickerConfirmButton:
                createdView = createDatePickerConfirmButtonCell(context);
                break;
            default:
                break;
        }

        //Set standard layout properties if it will be applied
        int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        // Common step for every created view: full width and wrapped height, plus a minimum cell
        // height and standard padding for all but dividers and the confirm button.
        if (createdView != null) {
            UniLayoutParams layoutParams;
            // An existing UniLayoutParams is reused, so margins set in the switch, such as the 8dp
            // top margin on both header types, survive while width and height are overwritten.
            if (createdView.getLayoutParams() instanceof UniLayoutParams) {
                layoutParams = (UniLayoutParams)createdView.getLayoutParams();
                layoutParams.width = UniLayoutParams.MATCH_PARENT;
                layoutParams.height = UniLayoutParams.WRAP_CONTENT;
            } else {
                layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            if (checkType != CreatorItemType.SectionDivider
                    && checkType != CreatorItemType.DatePickerConfirmButton) { // Section divider and confirm button should be full-width and not have a minimum height
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(layoutParams);
            // Views that implement PageViewUnPaddedComponent keep their own padding. For a message
            // row at density 2 with cellVerticalMargin v, the top padding becomes v + 64 px and
            // the bottom v.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.DatePickerConfirmButton && !(createdView instanceof PageViewUnPaddedComponent)) {
                createdView.setPadding(horizontalMargin, verticalMargin + extraTopPadding, horizontalMargin, verticalMargin + extraBottomPadding);
            }
        }
        return createdView;
    }

    @Override
    public void updateView(Context context, int index, View view)
    {
        switch (items.get(index).getItemType())
        {
            case InvoiceCell:
                if (view instanceof InvoiceCellView) {
                    InvoiceCellView cellView = (InvoiceCellView)view;
                    cellView.setDate(items.get(index).getDate());
                    cellView.setPrice(items.get(index).getValue());
                    // Paid shows the paid label in the primary colour, Unpaid the late label in
                    // the warning colour, and any other status the unknown label in primary.
                    cellView.setStatus(getInvoiceStatusLabel(items.get(index).getPaidStatus(), context), getInvoiceStatusColorId(items.get(index).getPaidStatus(), context));
                }
                break;
            case Header:
                if (view instanceof BasicHeaderCellView) {
                    BasicHeaderCellView cellView = (BasicHeaderCellView)view;
                    cellView.setTitle(items.get(index).getText());
                    cellView.setText(null);
                }
                break;
            case DatePickerCalendar:
                if  (view instanceof DatePickerView) {
                    DatePickerView cellView = (DatePickerView) view;
                    // Each bind resets the allowed dates, re-selects the selectedDate from the
                    // last supplyData and enables the picker.
                    cellView.setRestrictedDates(items.get(index).getDates());
                    cellView.selectDate(selectedDate);
                    cellView.setEnabled(true);
                }
                break;
            case InvoiceTotalCell:
                if (view instanceof TotalCellView) {
                    TotalCellView totalCellView = (TotalCellView)view;
                    totalCellView.setValue(items.get(index).getValue());
                }
            case SectionDivider:
                if (view instanceof CellSectionDividerView) {
                    CellSectionDividerView dividerView = (CellSectionDividerView)view;
                    dividerView.disableBottomDivider(true);
                }
                break;
            case ErrorMessage:
            case EmptyMessage:
                if (view instanceof UniTextView) {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(index).getText());
                }
                break;
            default:
                break;
        }
        // Read once on the first bind; until then getIndentMargin returns -1 for the rows that use
        // this value.
        if (cachedIndentMargin < 0) {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
    }

    @Override
    public String getViewLink(int index, boolean selected)
    {
        // Only invoice rows get a link. The invoice is found through the row's stored index, so
        // invoices must still be the list the rows were built from.
        String link = null;
        switch (items.get(index).getItemType())
        {
            case InvoiceCell:
                link = InvoicesView.linkFromInvoice(invoices.get(items.get(index).getIndex()), isResidential);
                break;
            default:
                break;
        }
        return link;
    }

    @Override
    public List<String> requiresSelectedItems(int index)
    {
        return null;
    }

    @Override
    public boolean isInitiallySelected(int index)
    {
        return false;
    }

    @Override
    public int getIndentMargin(int index)
    {
        // Header, picker, message and divider rows, and any row marked last, get 10000 instead of
        // the divider margin; invoice, total and confirm button rows get cachedIndentMargin.
        CreatorItemType checkType = items.get(index).getItemType();
        if (checkType == CreatorItemType.SectionDivider || checkType == CreatorItemType.Header || checkType == CreatorItemType.DatePickerHeader || checkType == CreatorItemType.DatePickerCalendar || checkType == CreatorItemType.DatePickerDescription || items.get(index).isLastItem() || checkType == CreatorItemType.ErrorMessage || checkType == CreatorItemType.EmptyMessage)
        {
            return 10000;
        }
        return cachedIndentMargin;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int defaultColor)
    {
        return defaultColor;
    }

    @Override
    public int getSelectionGroup(int index)
    {
        return 0;
    }

    @Override
    public boolean groupRequiresSelection(int group)
    {
        return false;
    }

    @Override
    public String getIdentifier(int index)
    {
        return null;
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        // Returns true for rows whose interaction this creator wires itself. The calendar needs
        // nothing more because its listener is set in createView; the confirm row's container is
        // pointed at receivingViewListener, and the button inside already reports to that
        // container.
        switch (items.get(index).getItemType())
        {
            case DatePickerCalendar:
                return true;
            case DatePickerConfirmButton:
                if (view instanceof LinearContainerView) {
                    ((LinearContainerView)view).setInteractionListener(receivingViewListener);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean viewTypeSwipeable(int viewType)
    {
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }

    @Override
    public int getDividerColor(Context context, int index, int defaultColor)
    {
        return defaultColor;
    }

    @Override
    public void onDateSelected(Date date)
    {
        // Forwards the pick to the listener from supplyData, so supplyData must have run before
        // the picker can fire.
        dateSelectedListener.onDateSelected(date);
    }

    /**
     * Row position of the confirm button, e.g. 9 with two invoices, or -1 when the list holds only
     * an error or empty-message row.
     */
    public int getConfirmButtonPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == CreatorItemType.DatePickerConfirmButton) {
                return i;
            }
        }
        return -1;
    }

    private String getInvoiceStatusLabel(InvoicePaidStatus invoicePaidStatus, Context context)
    {
        return invoicePaidStatus == InvoicePaidStatus.Paid ?
                context.getString(R.string.invoice_paid)
                : invoicePaidStatus == InvoicePaidStatus.Unpaid ?
                context.getString(R.string.invoice_late)
                : context.getString(R.string.invoice_unknown);
    }

    /**
     * Returns a resolved colour value from ContextCompat.getColor, not a resource id.
     */
    private int getInvoiceStatusColorId(InvoicePaidStatus invoicePaidStatus, Context context)
    {
        return invoicePaidStatus == InvoicePaidStatus.Paid ?
                ContextCompat.getColor(context, R.color.primary)
                : invoicePaidStatus == InvoicePaidStatus.Unpaid ?
                ContextCompat.getColor(context, R.color.warning)
                : ContextCompat.getColor(context, R.color.primary);
    }

    /**
     * Description row: markdown from a string resource, rendered as spannable text inside a
     * container with the plain background. The size is given in pixels from the text dimension, so
     * COMPLEX_UNIT_PX keeps it from being scaled a second time, and the text gets 8dp of right
     * padding.
     */
    private LinearContainerView createDatePickerDescriptionCell(Context context)
    {
        LinearContainerView container = new LinearContainerView(context);
        container.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        container.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
        container.setOrientation(0);
        
        UniTextView item = TextViewlet.newTextView(context);
        UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT);
        item.setLayoutParams(layoutParams);

        Spanned markdownString = SimpleMarkdownConverter.toSpannable(context.getString(R.string.invoice_postpone_payment_description), new PageViewMarkdownGenerator(context.getApplicationContext(), true, true));
        item.setText(markdownString, TextView.BufferType.SPANNABLE);
        item.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        item.setPadding(0, 0, (int)(8 * Resources.getSystem().getDisplayMetrics().density), 0);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text));
        item.setTextColor(ContextCompat.getColor(context, R.color.text));
        
        container.addView(item);
        return container;
    }

    /**
     * Confirm row: a ReusableButtonContainer holding a single button. The button reports
     * interactions to the container, which linkCustomInteraction later connects to the receiving
     * listener; the button's link is the StartPaymentAgreement action.
     */
    private LinearContainerView createDatePickerConfirmButtonCell(Context context)
    {
        ReusableButtonContainer container = new ReusableButtonContainer(context);
        container.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        container.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
        container.setOrientation(1);

        UniLayoutParams vertMargin = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        ButtonView buttonPostpone = new ButtonView(context);
        // Cell horizontal margin on the left, right and bottom, and 8dp on top; buttonHeight
        // becomes the minimum height on the next line.
        vertMargin.setMargins(context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin), (int) (8 * Resources.getSystem().getDisplayMetrics().density), context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin), context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin));
        vertMargin.minHeight = context.getResources().getDimensionPixelSize(R.dimen.buttonHeight);
        buttonPostpone.setLayoutParams(vertMargin);
        buttonPostpone.setInteractionListener(container);
        buttonPostpone.setText(context.getString(R.string.invoice_postpone_payment_confirm_button));
        buttonPostpone.setColorStyle(ButtonView.ColorStyle.Standard);
        buttonPostpone.setLink(ActionLinks.StartPaymentAgreement.toString());

        container.addView(buttonPostpone);

        return container;
    }

}
