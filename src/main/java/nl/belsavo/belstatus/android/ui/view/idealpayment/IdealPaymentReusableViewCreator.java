/*
 * Turns unpaid invoices, a list of banks and an overdue total into a flat list of cell items, and
 * serves them to a list page through the ReusableViewCreator callbacks. supplyData and
 * setLoadError store their inputs and rebuild the item list. The page then asks for a count and a
 * type per index, creates views by type, fills them per index in updateView, and asks for tap
 * links and divider indents. The invoices list is kept so that an invoice cell's stored index can
 * be turned back into a link. updateView also caches the indent margin that getIndentMargin later
 * returns.
 */
package nl.belsavo.belstatus.android.ui.view.idealpayment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InvoiceCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.TotalCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoicesView;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.idealpayment.Bank;
import nl.belsavo.belstatus.bitlet.invoices.Invoice;
import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;

public class IdealPaymentReusableViewCreator implements ReusableViewCreator {

    //
    // Cell creator item
    //

    /**
     * Item type
     * The type of cell, for instance an invoice cell, a bank cell or a text cell (e.g. errors)
     */
    private enum CreatorItemType {
        /**
         * getViewType returns a constant's position in this list and createView maps it back, so
         * the order defines the view type numbers: Unknown is 0, InvoiceCell 1, and so on up to
         * SectionDivider 9. Reordering the constants changes those numbers.
         */
        Unknown, InvoiceCell, BankCell, InvoiceTotalCell, ChooseBankDescriptionCell, ChooseBankHeader, Header, ErrorMessage, EmptyMessage, SectionDivider
    }

    /**
     * Cell creator item
     * Used to convert data into items used by this view creator and to individually populate cells
     */
    @SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
    private static class CreatorItem {

        //
        // Members
        //

        private CreatorItemType itemType = CreatorItemType.Unknown;
        // These defaults stay in place for fields that a factory method does not set, for example
        // value is null for a bank cell.
        private String text = "";
        private Date date = new Date();
        private String value = null;
        private InvoicePaidStatus paidStatus = InvoicePaidStatus.NotAvailable;
        // Set only for bank cells. It is returned as-is by getViewLink.
        private String link = null;
        // getIndentMargin treats any item with this flag like a header or divider and returns
        // 10000 for it.
        private boolean lastItem = false;
        // The position of the invoice in the supplied invoices list, which getViewLink uses to
        // look the invoice back up.
        private int index = 0;


        //
        // Constructor
        //

        public CreatorItem(CreatorItemType itemType, String text, boolean lastItem) {
            this.itemType = itemType;
            this.text = text;
            this.lastItem = lastItem;
        }

        // Text keeps its default empty string. The dividers are built with this constructor.
        public CreatorItem(CreatorItemType itemType, boolean lastItem) {
            this.itemType = itemType;
            this.lastItem = lastItem;
        }


        //
        // Static creator functions
        //

        public static CreatorItem itemForHeader(String title) {
            CreatorItem item = new CreatorItem(CreatorItemType.Header, false);
            item.text = title;
            return item;
        }

        public static CreatorItem itemForChooseBankHeader() {
            CreatorItem item = new CreatorItem(CreatorItemType.ChooseBankHeader, false);
            return item;
        }

        // The price arrives as a display label that has already been formatted, and the status
        // later chooses the status text and colour in updateView.
        public static CreatorItem itemForInvoiceCell(Date date, String price, InvoicePaidStatus invoicePaidStatus, int index, boolean lastItem) {
            CreatorItem item = new CreatorItem(CreatorItemType.InvoiceCell, lastItem);
            item.value = price;
            item.date = date;
            item.paidStatus = invoicePaidStatus;
            item.index = index;
            return item;
        }

        // bankStatusLink is the full action link built by prepareBankLink, and getViewLink returns
        // it when the cell is tapped.
        public static CreatorItem itemForBankCell(String bankName, String bankStatusLink, boolean lastItem) {
            CreatorItem item = new CreatorItem(CreatorItemType.BankCell, lastItem);
            item.text = bankName;
            item.link = bankStatusLink;
            return item;
        }

        public static CreatorItem itemForInvoiceTotalCell(String totalAmount, boolean lastItem) {
            CreatorItem item = new CreatorItem(CreatorItemType.InvoiceTotalCell, lastItem);
            item.value = totalAmount;
            return item;
        }

        public static CreatorItem itemForChooseBankDescriptionCell() {
            CreatorItem item = new CreatorItem(CreatorItemType.ChooseBankDescriptionCell, false);
            return item;
        }


        //
        // Getters
        //

        public CreatorItemType getItemType() {
            return itemType;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public Date getDate() {
            return date;
        }

        public InvoicePaidStatus getPaidStatus() {
            return paidStatus;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getIndex() {
            return index;
        }
    }

        //
    // Members
    //

    private Context applicationContext	;
    /**
     * Kept as the same list that was passed in, so getViewLink reads the current contents of that
     * list through the indexes stored in the items.
     */
    private List<Invoice> invoices;
    private List<Bank> banks;
    private Amount overdueAmount;
    private boolean isResidential;
    /**
     * Cleared and refilled by each refreshItems call. Every index the interface methods receive
     * refers to this list.
     */
    private List<CreatorItem> items = new ArrayList<CreatorItem>();
    /**
     * -1 means not read yet. It is filled on the first updateView call, so getIndentMargin returns
     * -1 for indented rows until a view has been updated.
     */
    private int cachedIndentMargin = -1;
    private boolean loadError = false;


    //
    // Constructor
    //

    public IdealPaymentReusableViewCreator(Context context) {
        applicationContext = context;
    }


    //
    // Supply data
    // Converts data to items when supplied
    //

    public void supplyData(List<Invoice> invoices, List<Bank> banks, Amount overdueAmount, boolean isResidential) {
        // Stores the references and rebuilds right away. The page needs its own refresh to pick up
        // the new item list.
        this.invoices = invoices;
        this.banks = banks;
        this.overdueAmount = overdueAmount;
        this.isResidential = isResidential;
        refreshItems();
    }

    public void setLoadError( boolean hasError ) {
        // The error flag only matters when there is no invoice data to show, because refreshItems
        // checks for data first.
        loadError = hasError;
        refreshItems();
    }

    private void refreshItems() {
        items.clear();
        // The payment list is built only when both lists are non-null and at least one invoice
        // exists; the bank list may be empty. With 2 invoices and 3 banks this gives header, 2
        // invoices, divider, total, description, bank header, 3 banks and divider, which is 11
        // items.
        if(invoices != null && banks != null && invoices.size() > 0) {
            // Add header
            items.add(CreatorItem.itemForHeader(applicationContext.getString(R.string.invoice_unpaid_invoices_title)));

            // Add all invoices
            for (int i = 0; i < invoices.size(); i++){
                Invoice invoice = invoices.get(i);
                // The loop counter is stored as the item index so that a tap can find this invoice
                // again. getOpenAmount must not return null here.
                items.add(CreatorItem.itemForInvoiceCell(invoice.getIssuingDate(), invoice.getOpenAmount().getLabel(), invoice.getInvoicePaidStatus(), i, false));
            }

            // Add section divider and total cell
            items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            // overdueAmount must be non-null whenever invoices are present, because its label is
            // read without a check.
            items.add(CreatorItem.itemForInvoiceTotalCell(overdueAmount.getLabel(), false));

            // Make sure user knows that it is possible to choose a payment method
            items.add(CreatorItem.itemForChooseBankDescriptionCell());

            // Add banks section header
            items.add(CreatorItem.itemForChooseBankHeader());

            // Add all banks
            for (int i = 0; i < banks.size(); i++) {
                Bank bank = banks.get(i);
                // The link is computed now, while the item is built, so taps need no bank lookup
                // later.
                items.add(CreatorItem.itemForBankCell(bank.getName(), prepareBankLink(bank.getBankId(), bank.getName()), false));
            }

            // Add section divider
            items.add(new CreatorItem(CreatorItemType.SectionDivider, true));
        }
        else if ( loadError ) {
            // Used when there is no usable data and the last load failed. The message text is
            // carried in the item and set in updateView.
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, applicationContext.getString(R.string.ideal_payment_load_error), false));
        }
        else {
            // Covers null lists, or an empty invoice list, when no load error has been reported.
            items.add(new CreatorItem(CreatorItemType.EmptyMessage, applicationContext.getString(R.string.ideal_payment_empty_text), false));
        }
    }


    // --------------------------------------------------------------------------------------------
    // region 	--> Interface: ReusableViewCreator
    // --------------------------------------------------------------------------------------------

    @Override
    public int getViewCount() {
        return items.size();
    }

    @Override
    public int getViewType(int index) {
        // Finds the type's position in the enum. For example, a BankCell item yields 2. The final
        // return of values().length, which is 10, is reached only if no constant matches.
        for (int i = 0; i < CreatorItemType.values().length; i++) {
            if (items.get(index).getItemType() == CreatorItemType.values()[i]) {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType) {
        View view = null;
        CreatorItemType checkType = CreatorItemType.Unknown;
        int extraVPadding = 0;
        // A view type outside the enum range falls back to Unknown. No case matches Unknown, so
        // the method returns null.
        if (viewType < CreatorItemType.values().length) {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType) {
            case Header:
                BasicHeaderCellView headerCell = new BasicHeaderCellView(context);
                UniLayoutParams params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // Converts 8dp to pixels using the system display density; at density 2.0 this is
                // 16px. The same params object is reused further down, so this top margin
                // survives.
                params.topMargin = (int)(8 * Resources.getSystem().getDisplayMetrics().density);
                headerCell.setLayoutParams(params);
                headerCell.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                view = headerCell;
                break;

            case ChooseBankHeader:
                view = createChooseBankHeaderCell(context);
                break;

            case InvoiceCell:
                view = new InvoiceCellView(context);
                break;

            case BankCell:
                view = new BasicCellView(context);
                break;

            case InvoiceTotalCell:
                TotalCellView totalCellView = new TotalCellView(context);
                totalCellView.setLabel(context.getString(R.string.invoice_unpaid_invoices_total));
                totalCellView.setLabelColor(ContextCompat.getColor(context, R.color.warning));
                totalCellView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                view = totalCellView;
                break;

            case ChooseBankDescriptionCell:
                // A 32dp horizontal inset. It is kept because this cell type is excluded from the
                // generic padding below, and the vertical padding uses the standard cell margin.
                int padding = (int) (32 * Resources.getSystem().getDisplayMetrics().density);
                int cellVPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
                UniTextView viewletView = TextViewlet.newTextView(context);
                viewletView.setGravity(Gravity.CENTER_HORIZONTAL);
                viewletView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                viewletView.setText(context.getString(R.string.invoice_unpaid_choose_bank_description));
                viewletView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.additionalText));
                viewletView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                viewletView.setPadding(padding, cellVPadding, padding, cellVPadding);
                view = viewletView;
                break;

            case SectionDivider:
                view = new CellSectionDividerView(context);
                break;

            case ErrorMessage:
            case EmptyMessage:
                UniTextView messageView = TextViewlet.newTextView(context);
                // Adds 32dp on top of the normal top padding. It is applied later in setPadding,
                // only to the top edge.
                extraVPadding = (int) (32 * Resources.getSystem().getDisplayMetrics().density);
                messageView.setGravity(Gravity.CENTER_HORIZONTAL);
                messageView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                messageView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                view = messageView;
                break;
        }
        int hPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int vPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (view != null) {
            UniLayoutParams params;
            // Existing UniLayoutParams, such as the header's, are adjusted rather than replaced so
            // that their margins are kept. The width and height are still forced to fill the width
            // and wrap the content.
            if (view.getLayoutParams() instanceof UniLayoutParams) {
                params = (UniLayoutParams) view.getLayoutParams();
                params.width = UniLayoutParams.MATCH_PARENT;
                params.height = UniLayoutParams.WRAP_CONTENT;
            }
            else {
                params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            if (checkType != CreatorItemType.SectionDivider) {
                // Dividers get no minimum height so they stay thin, and every other cell gets the
                // shared cell minimum.
                params.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            view.setLayoutParams(params);
            // Dividers, the description cell and views that declare themselves unpadded keep their
            // own padding. All others get the standard cell margins plus any extra top padding.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.ChooseBankDescriptionCell && !(view instanceof PageViewUnPaddedComponent)) {
                view.setPadding(hPadding, vPadding + extraVPadding, hPadding, vPadding);
            }
        }
        return view;
    }

    @Override
    public void updateView(Context context, int index, View view) {

        // Update view
        switch (items.get(index).getItemType()) {
            case Header:
                if (view instanceof BasicHeaderCellView) {
                    BasicHeaderCellView headerCell = (BasicHeaderCellView) view;
                    headerCell.setTitle(items.get(index).getText());
                    // Clears any subtitle so that only the title shows.
                    headerCell.setText(null);
                }
                break;

            case InvoiceCell:
                if (view instanceof InvoiceCellView) {
                    InvoiceCellView invoiceCell = (InvoiceCellView) view;
                    invoiceCell.setDate(items.get(index).getDate());
                    invoiceCell.setPrice(items.get(index).getValue());
                    // The paid status picks both the label and the colour through the helpers
                    // below.
                    invoiceCell.setStatus(getInvoiceStatusLabel(items.get(index).getPaidStatus(), context), getInvoiceStatusColorId(items.get(index).getPaidStatus(), context));
                }
                break;

            case BankCell:
                if (view instanceof BasicCellView) {
                    BasicCellView bankCell = (BasicCellView) view;
                    bankCell.setLabel(items.get(index).getText());
                    // Resets the enabled state and clears the extra and value text, so a reused
                    // cell shows only the bank name.
                    bankCell.setEnabled(true);
                    bankCell.setAdditional(null);
                    bankCell.setValue(null);
                }
                break;

            case InvoiceTotalCell:
                if (view instanceof TotalCellView) {
                    TotalCellView totalCellView = (TotalCellView) view;
                    totalCellView.setValue(items.get(index).getValue());
                }
                // Falls through to the divider case
            case SectionDivider:
                // For divider items, this turns off the divider's bottom line.
                if (view instanceof CellSectionDividerView) {
                    CellSectionDividerView dividerView = (CellSectionDividerView) view;
                    dividerView.disableBottomDivider(true);
                }
                break;

            case ErrorMessage:
            case EmptyMessage:
                if ( view instanceof UniTextView ) {
                    UniTextView messageView = (UniTextView) view;
                    messageView.setText(items.get(index).getText());
                }
                break;
        }

        // Cache values
        if (cachedIndentMargin < 0) {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
    }

    @Override
    public String getViewLink(int index, boolean hasActionMode) {
        String link = null;
        switch (items.get(index).getItemType()) {
            case InvoiceCell:
                // Uses the stored invoice position rather than the row index, because the header
                // shifts the rows: item 1 maps to invoice 0.
                link = InvoicesView.linkFromInvoice(invoices.get(items.get(index).getIndex()), isResidential);
                break;
            case BankCell:
                // Bank rows return the transaction link built in refreshItems. Every other item
                // type returns null, so it has no link.
                link = items.get(index).getLink();
                break;
        }
        return link;
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view) {
        // Returns false for every row, so no custom interaction is handled here.
        return false;
    }

    @Override
    public int getIndentMargin(int index) {
        CreatorItemType checkType = items.get(index).getItemType();
        // The total, dividers, headers, message rows and any item marked as last get 10000 instead
        // of the cached margin.
        if (checkType == CreatorItemType.InvoiceTotalCell || checkType == CreatorItemType.SectionDivider || checkType == CreatorItemType.Header || checkType == CreatorItemType.ChooseBankHeader || items.get(index).isLastItem() || checkType == CreatorItemType.ErrorMessage || checkType == CreatorItemType.EmptyMessage) {
            return 10000;
        }
        // Invoice, bank and description rows use the margin cached by updateView.
        return cachedIndentMargin;
    }

    @Override
    public boolean isInitiallySelected(int index) {
        // No row starts selected, the colours are passed through unchanged, every row is in
        // selection group 0, and nothing has an identifier, selection requirement or swipe action.
        return false;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int colorId) {
        return colorId;
    }

    @Override
    public int getDividerColor(Context context, int index, int colorId) {
        return colorId;
    }

    @Override
    public int getSelectionGroup(int index) {
        return 0;
    }

    @Override
    public String getIdentifier(int index) {
        return null;
    }

    @Override
    public List<String> requiresSelectedItems(int index) {
        return null;
    }

    @Override
    public boolean groupRequiresSelection(int group) {
        return false;
    }

    @Override
    public boolean viewTypeSwipeable(int viewType) {
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType) {
        return null;
    }

    // endregion
    // ------------------------------------------------------------------------------------------


    //
    // Helper functions
    //

    private String prepareBankLink(String bankId, String bankName) {
        // Appends the bank id and name as query parameters to the payment action. For id A and
        // name B the result is StartPaymentTransaction followed by ?bank_id=A&bank_name=B.
        return ActionLinks.StartPaymentTransaction + "?bank_id=" + bankId + "&bank_name=" + bankName;
    }

    private String getInvoiceStatusLabel(InvoicePaidStatus invoicePaidStatus, Context context) {
        // Paid maps to the paid text, Unpaid to the late text, and any other status to the unknown
        // text.
        return invoicePaidStatus == InvoicePaidStatus.Paid ? context.getString(R.string.invoice_paid) : invoicePaidStatus == InvoicePaidStatus.Unpaid ? context.getString(R.string.invoice_late) : context.getString(R.string.invoice_unknown);
    }

    private int getInvoiceStatusColorId(InvoicePaidStatus invoicePaidStatus, Context context) {
        // Returns an already resolved colour value rather than a resource id. Only Unpaid gets the
        // warning colour, and every other status gets the primary colour.
        return invoicePaidStatus == InvoicePaidStatus.Paid ? ContextCompat.getColor(context, R.color.primary) : invoicePaidStatus == InvoicePaidStatus.Unpaid ? ContextCompat.getColor(context, R.color.warning)  : ContextCompat.getColor(context, R.color.primary);
    }

    private LinearContainerView createTotalAmountCell(Context context, String itemLabel, String totalAmount) {
        LinearContainerView view = new LinearContainerView(context);
        view.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
        view.setOrientation(LinearLayout.HORIZONTAL);
        UniTextView labelView = TextViewlet.newTextView(context);
        UniLayoutParams params = new UniLayoutParams(UniLayoutParams.WRAP_CONTENT, UniLayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        labelView.setLayoutParams(params);
        labelView.setText(itemLabel);
        labelView.setTypeface(FontTable.instance.getTypeface("titleBold"));
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        labelView.setPadding(0, 0, (int)(16 * Resources.getSystem().getDisplayMetrics().density), 0);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.subTitleText));
        labelView.setTextColor(ContextCompat.getColor(context, R.color.attention));
        view.addView(labelView);
        UniTextView valueView = TextViewlet.newTextView(context);
        valueView.setText(totalAmount);
        valueView.setTypeface(FontTable.instance.getTypeface("titleBold"));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.subTitleText));
        view.addView(valueView);
        return view;
    }

    /**
     * Builds a row with a title on the left, a "pay with" text on the right and the iDEAL logo
     * after it. The two texts share one weighted params object, so they split the free width
     * equally and the logo keeps its own size.
     */
    private LinearContainerView createChooseBankHeaderCell(Context context) {
        LinearContainerView view = new LinearContainerView(context);
        view.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
        view.setOrientation(LinearLayout.HORIZONTAL);
        UniTextView labelView = TextViewlet.newTextView(context);
        UniLayoutParams params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        labelView.setLayoutParams(params);
        labelView.setText(context.getString(R.string.invoice_unpaid_choose_bank_title));
        labelView.setTypeface(FontTable.instance.getTypeface("titleBold"));
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        labelView.setPadding(0, 0, (int)(8 * Resources.getSystem().getDisplayMetrics().density), 0);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.subTitleText));
        labelView.setTextColor(ContextCompat.getColor(context, R.color.primary));
        view.addView(labelView);
        UniTextView logoTextView = TextViewlet.newTextView(context);
        // Reuses the label's params object, so any later change to it affects both text views.
        logoTextView.setLayoutParams(params);
        logoTextView.setText(context.getString(R.string.invoice_unpaid_pay_with));
        logoTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        logoTextView.setPadding(0, 0, (int)(4 * Resources.getSystem().getDisplayMetrics().density), 0);
        logoTextView.setTextColor(ContextCompat.getColor(context, R.color.textAdditional));
        view.addView(logoTextView);
        UniImageView logoImageView = new UniImageView(context);
        logoImageView.setImageResource(R.drawable.logo_ideal);
        view.addView(logoImageView);
        return view;
    }
}
