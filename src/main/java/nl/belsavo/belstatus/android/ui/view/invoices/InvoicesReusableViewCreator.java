/*
 * Supplies the rows of a reusing vertical invoice list. Each time invoices are set, the code
 * rebuilds a flat item list in which each item names a row kind and, for invoice rows, a position
 * in the sorted invoice list. The container reads the count and a type number per index, builds
 * one view per type through createView, then binds invoice rows through updateView. It also asks
 * for links, custom interaction wiring and indent margins per index. The type number exchanged
 * between getViewType and createView is the enum position, so the two must stay in step.
 */
package nl.belsavo.belstatus.android.ui.view.invoices;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletImage;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InvoiceCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InvoiceCurrentCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.bitlet.invoices.Invoice;
import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;

public class InvoicesReusableViewCreator implements ReusableViewCreator
{
    // -------------------------------------------------------------------------------------------
    // region Initialization
    // -------------------------------------------------------------------------------------------

    // --
    // Members
    // --

    private enum CreatorItemType
    {
        /**
         * The position in values() is the view type number; Unknown is the fallback for an
         * out-of-range type in createView, and no view is built for it.
         */
        Unknown,
        CurrentInvoiceCell,
        InvoiceCell,
        PayInvoiceButton,
        BottomSpacer
    }

    /**
     * Pairs a row kind with an index into sortedInvoices; rows that are not invoice rows carry
     * index 0.
     */
    private static class CreatorItem
    {
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private int index = 0;

        public CreatorItem(CreatorItemType itemType, int index)
        {
            this.itemType = itemType;
            this.index = index;
        }

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public int getIndex()
        {
            return index;
        }
    }

    /**
     * Rebuilt by refreshItems; every index the container passes to the callbacks is an index into
     * this list.
     */
    private List<CreatorItem> items = new ArrayList<CreatorItem>();
    private List<Invoice> sortedInvoices;
    /**
     * -1 means not yet computed; createView sets it on its first call, and until then
     * getIndentMargin returns -1 for ordinary rows.
     */
    private int cachedIndentMargin = -1;
    private boolean residential = false;
    private boolean exVat = false;
    private boolean isPostponeAvailable = false;
    private boolean isInvoiceToPayAvailable = false;


    // --
    // Data change
    // --

    public void setSortedInvoices(List<Invoice> sortedInvoices, boolean isResidential, boolean exVat, boolean isPostponeAvailable, boolean isInvoiceToPayAvailable)
    {
        this.residential = isResidential;
        this.isInvoiceToPayAvailable = isInvoiceToPayAvailable;
        this.sortedInvoices = sortedInvoices;
        this.exVat = exVat;
        this.isPostponeAvailable = isPostponeAvailable;
        refreshItems();
    }

    /**
     * Order is an optional pay notice, the current-month row, one row per invoice, then the
     * spacer. With a pay notice and 3 invoices this gives 6 items, and item 2 is InvoiceCell index
     * 0.
     */
    private void refreshItems()
    {
        items.clear();
        if (isInvoiceToPayAvailable)
        {
            items.add(new CreatorItem(CreatorItemType.PayInvoiceButton, 0));
        }
        items.add(new CreatorItem(CreatorItemType.CurrentInvoiceCell, 0));
        // A null invoice list still yields the current-month row and the spacer, plus the pay
        // notice when enabled.
        if (sortedInvoices != null)
        {
            for (int i = 0; i < sortedInvoices.size(); i++)
            {
                items.add(new CreatorItem(CreatorItemType.InvoiceCell, i));
            }
        }
        items.add(new CreatorItem(CreatorItemType.BottomSpacer, 0));
    }


    // --
    // Callbacks
    // --

    @Override
    public int getViewCount()
    {
        return items.size();
    }

    @Override
    public int getViewType(int index)
    {
        // Finds the item's enum position, which equals its ordinal; for example, InvoiceCell
        // yields 2, and createView maps 2 back to InvoiceCell.
        for (int i = 0; i < CreatorItemType.values().length; i++)
        {
            if (items.get(index).getItemType() == CreatorItemType.values()[i])
            {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType)
    {
        // Create viewlet
        View createdView = null;
        CreatorItemType checkType = CreatorItemType.Unknown;
        // Types outside the enum stay Unknown; the switch has no case for Unknown, so createdView
        // stays null and is returned without layout settings.
        if (viewType < CreatorItemType.values().length)
        {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType)
        {
            case CurrentInvoiceCell:
            {
                InvoiceCurrentCellView cellView = new InvoiceCurrentCellView(context);
                cellView.setText(context.getString(R.string.current_month_title));
                createdView = cellView;
                break;
            }
            case InvoiceCell:
            {
                createdView = new InvoiceCellView(context);
                break;
            }
            case BottomSpacer:
            {
                createdView = new UniView(context);
                break;
            }
            case PayInvoiceButton:
            {
                createdView = createPaymentNotice(context, isPostponeAvailable);
                break;
            }
        }

        // Apply uniform settings
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null)
        {
            UniLayoutParams layoutParams;
            // Existing UniLayoutParams are reused so that any other settings on them survive; only
            // width and height are forced.
            if (createdView.getLayoutParams() instanceof UniLayoutParams)
            {
                layoutParams = (UniLayoutParams)createdView.getLayoutParams();
                layoutParams.width = UniLayoutParams.MATCH_PARENT;
                layoutParams.height = UniLayoutParams.WRAP_CONTENT;
            }
            else
            {
                layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            // Only the current-month and invoice rows get the minimum cell height; the spacer and
            // the pay notice size to their content.
            if (checkType != CreatorItemType.BottomSpacer && checkType != CreatorItemType.PayInvoiceButton)
            {
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(layoutParams);
            if (checkType == CreatorItemType.PayInvoiceButton)
            {
                // The pay notice gets no side padding because its buttons carry their own
                // horizontal margins, and its bottom edge uses the horizontal dimension.
                createdView.setPadding(0, verticalPadding, 0, horizontalPadding);
            }
            else if (!(createdView instanceof PageViewUnPaddedComponent))
            {
                // Views that implement PageViewUnPaddedComponent keep their own padding.
                createdView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            }
        }

        // Cache indent margin
        if (cachedIndentMargin < 0)
        {
            // Converts 54 dp to pixels with the system density; at density 2.0 this gives 108.
            cachedIndentMargin = (int)(54 * Resources.getSystem().getDisplayMetrics().density);
        }

        return createdView;
    }

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Only invoice rows are rebound per index. Every other row is fully built in createView,
        // including the pay notice, whose buttons reflect residential and isPostponeAvailable as
        // they were when the view was created.
        switch (items.get(index).getItemType())
        {
            case InvoiceCell:
            {
                if (view instanceof InvoiceCellView)
                {
                    InvoiceCellView cellView = (InvoiceCellView)view;
                    Invoice invoice = sortedInvoices.get(items.get(index).getIndex());

                    // The row is disabled when linkFromInvoice yields null, which happens when
                    // there is no PDF or no invoice number; this matches the null link returned by
                    // getViewLink.
                    cellView.setEnabled(InvoicesView.linkFromInvoice(invoice, residential) != null);
                    cellView.setDate(invoice.getIssuingDate());
                    cellView.setStatus(getInvoiceStatusLabel(invoice.getInvoicePaidStatus(), context), getInvoiceStatusColorId(invoice.getInvoicePaidStatus(), context));
                    // An invoice without an initial amount shows an empty price.
                    cellView.setPrice(invoice.getInitialAmount() != null ? invoice.getInitialAmount().getLabel() : "");
                }
                break;
            }
        }
    }

    @Override
    public String getViewLink(int index, boolean selected)
    {
        String link = null;
        switch (items.get(index).getItemType())
        {
            case InvoiceCell:
            {
                link = InvoicesView.linkFromInvoice(sortedInvoices.get(items.get(index).getIndex()), residential);
                break;
            }
            case CurrentInvoiceCell:
            {
                // The current-month row links to the residential or mobile costs page; the pay
                // notice and the spacer get no link.
                link = residential ? PageLinks.ResidentialCosts.toString() : PageLinks.MobileCosts.toString();
                break;
            }
        }
        return link;
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        boolean handled = false;
        // Only the pay notice is handled here. Its header and buttons forward their interactions
        // to the cell, so setting the listener on the cell routes them to the page. true is
        // returned even if the view is not a LinearContainerView.
        switch (items.get(index).getItemType())
        {
            case PayInvoiceButton:
            {
                handled = true;

                if (view instanceof LinearContainerView)
                {
                    LinearContainerView linearLayout = (LinearContainerView)view;
                    linearLayout.setInteractionListener(receivingViewListener);
                }
            }
        }
        return handled;
    }

    @Override
    public int getIndentMargin(int index)
    {
        // The first row gets no indent, the spacer gets 10000, and every other row gets the cached
        // margin. Index 0 is the pay notice when it is shown, and the current-month row otherwise.
        return index == 0 ? 0 : items.get(index).getItemType() == CreatorItemType.BottomSpacer ? 10000 : cachedIndentMargin;
    }


    // Not supported

    @Override
    public boolean isInitiallySelected(int index)
    {
        return false;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int defaultColor)
    {
        return defaultColor;
    }

    @Override
    public int getDividerColor(Context context, int index, int defaultColor)
    {
        return defaultColor;
    }

    @Override
    public int getSelectionGroup(int index)
    {
        return 0;
    }

    @Override
    public String getIdentifier(int index)
    {
        return null;
    }

    @Override
    public List<String> requiresSelectedItems(int index)
    {
        return null;
    }

    @Override
    public boolean groupRequiresSelection(int group)
    {
        return false;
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


    // --
    // Helper
    // --

    private String getInvoiceStatusLabel(InvoicePaidStatus invoicePaidStatus, Context context)
    {
        // Unpaid invoices get the late label, and any status other than Paid or Unpaid gets the
        // unknown label.
        return invoicePaidStatus == InvoicePaidStatus.Paid
                ? context.getString(R.string.invoice_paid)
                : invoicePaidStatus == InvoicePaidStatus.Unpaid ? context.getString(R.string.invoice_late) : context.getString(R.string.invoice_unknown);
    }

    private int getInvoiceStatusColorId(InvoicePaidStatus invoicePaidStatus, Context context)
    {
        // Unpaid gets the warning color; Paid and every other status share the primary color.
        return invoicePaidStatus == InvoicePaidStatus.Paid
                ? ContextCompat.getColor(context, R.color.primary)
                : invoicePaidStatus == InvoicePaidStatus.Unpaid ? ContextCompat.getColor(context, R.color.warning) : ContextCompat.getColor(context, R.color.primary);
    }


    //
    // Extra
    //

    public LinearContainerView createPaymentNotice(Context context, boolean isPostponeAvailable)
    {
        // Create linear layout
        LinearContainerView cell = new LinearContainerView(context);
        int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        cell.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        cell.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
        cell.setOrientation(LinearContainerView.VERTICAL);

        // Add header item
        UniLayoutParams layoutParamsHeader = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        BasicHeaderCellView headerView = new BasicHeaderCellView(context);
        ViewletImage icon = new ViewletImage(context, R.drawable.icon_tooltip);

        headerView.setLayoutParams(layoutParamsHeader);
        headerView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
        headerView.setTitle(context.getString(R.string.invoice_unpaid_title));
        headerView.setText(null);
        // Header and buttons send their interactions to the cell, and the cell passes them on to
        // the listener set in linkCustomInteraction.
        headerView.setInteractionListener(cell);
        headerView.setIcon(icon);
        headerView.setIconLink(PageLinks.MoreInfo.toString());
        headerView.setIconName("Informatie betalen factuur");
        cell.addView(headerView);

        // Add button
        UniLayoutParams layoutParamsPay = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        ButtonView button = new ButtonView(context);
        // Puts a 12 dp top margin between header and button, converted with the system density; at
        // density 3.0 that is 36 pixels.
        layoutParamsPay.setMargins(horizontalMargin, (int)(12 * Resources.getSystem().getDisplayMetrics().density), horizontalMargin, 0);
        layoutParamsPay.minHeight = context.getResources().getDimensionPixelSize(R.dimen.buttonHeight);

        button.setLayoutParams(layoutParamsPay);
        button.setInteractionListener(cell);
        button.setText(context.getString(R.string.alertbox_notification_msg));
        button.setColorStyle(ButtonView.ColorStyle.Attention);
        // The link choice uses the residential field, not a parameter, so it reflects the flag as
        // set by the last setSortedInvoices call.
        button.setLink(residential ? PageLinks.ResidentialInvoicePayment.toString() : PageLinks.MobileInvoicePayment.toString());
        cell.addView(button);

        // Uses the parameter rather than the field; createView passes the field value.
        if (isPostponeAvailable)
        {
            // Add postpone button
            UniLayoutParams layoutParamsPostpone = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            ButtonView buttonPostpone = new ButtonView(context);
            layoutParamsPostpone.setMargins(horizontalMargin, (int)(16 * Resources.getSystem().getDisplayMetrics().density), horizontalMargin, 0);
            layoutParamsPostpone.minHeight = context.getResources().getDimensionPixelSize(R.dimen.buttonHeight);
            buttonPostpone.setLayoutParams(layoutParamsPostpone);
            buttonPostpone.setInteractionListener(cell);
            buttonPostpone.setText(context.getString(R.string.invoice_postpone_payment_button));
            buttonPostpone.setColorStyle(ButtonView.ColorStyle.AttentionOutline);
            buttonPostpone.setLink(residential ? PageLinks.ResidentialInvoicePostponePayment.toString() : PageLinks.MobileInvoicePostponePayment.toString());
            cell.addView(buttonPostpone);
        }

        return cell;
    }


// endregion
}
