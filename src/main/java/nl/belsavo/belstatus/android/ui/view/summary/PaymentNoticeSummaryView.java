/*
 * Shows a single attention button that leads to the invoice payment page when the caller reports
 * unpaid invoices, and nothing below the title otherwise. supplyData clears the items on every
 * call, so repeated calls never stack buttons.
 */
package nl.belsavo.belstatus.android.ui.view.summary;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.unilayout.helpers.UniLayoutParams;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;

/**
 * View for payment notice
 */
public class PaymentNoticeSummaryView extends CardSectionContainerView {
    //---------------------------------------------------------------------------------------------
    // Initialization
    //---------------------------------------------------------------------------------------------

    public PaymentNoticeSummaryView(Context context) {
        this(context, null);
    }

    public PaymentNoticeSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PaymentNoticeSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public PaymentNoticeSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Style arguments are not passed on. All constructors end in the two-argument one, which
        // sets the title once.
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        setTitle(getContext().getString(R.string.invoice_unpaid_title));
    }

    /**
     * Both branches clear the items first. An unpaid call therefore always leaves exactly one
     * button, and a paid call leaves the card with only its title.
     */
    public void supplyData(boolean isUnpaid, boolean exVat, boolean isResidential) {
        if (isUnpaid) {
            removeAllItemViews();
            addAttentionButton(isResidential);
        } else {
            removeAllItemViews();
        }
    }

    /**
     * The button sits inside a padded frame with the card background color. The top padding is 16
     * dp with the system density, e.g. 48 px at density 3.0. The bottom padding reuses the
     * horizontal cell margin.
     */
    public void addAttentionButton(boolean isResidential) {
        // Create the container
        FrameContainerView frameContainerView = new FrameContainerView(getContext());
        int sideMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int topMargin = (int) (16.0f * Resources.getSystem().getDisplayMetrics().density);
        int bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        frameContainerView.setPadding(sideMargin, topMargin, sideMargin, bottomMargin);
        frameContainerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Create the button
        ButtonView buttonView = new ButtonView(getContext());
        UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        layoutParams.minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.buttonHeight);
        buttonView.setLayoutParams(layoutParams);
        // The button reports its interactions to the frame that wraps it.
        buttonView.setInteractionListener(frameContainerView);
        buttonView.setText(getContext().getString(R.string.invoice_unpaid_text));
        buttonView.setColorStyle(ButtonView.ColorStyle.Attention);
        // The payment page link depends on the residential flag: residential or mobile invoice
        // payment.
        buttonView.setLink(isResidential ? PageLinks.ResidentialInvoicePayment.toString() : PageLinks.MobileInvoicePayment.toString());
        frameContainerView.addView(buttonView);

        // Append to the summary
        addItemView(frameContainerView);
    }
}
