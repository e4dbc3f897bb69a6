/*
 * Hosts the pin creation page. It inflates a layout from a raw resource, binds its named child
 * views into the annotated fields, and wires the number pad directly to the pin entry field, so
 * key presses go straight there. Callers attach a PincodeListener to receive the entered pin. They
 * then drive the page through the error, title and clearing methods. showCreatedPage finishes by
 * swapping the entry content for the confirmation container.
 */
package nl.belsavo.belstatus.android.ui.view.settings;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.unilayout.views.UniView;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.EnterPincodeView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.NumPadView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InfoMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.ViewUtil;

/**
 * The create pin page
 */
public class CreatePincodeView extends FrameContainerView
{
    /**
     * Fields are filled by ViewletAnnotationBinder during init, matched by the names in the
     * layout; they stay null until inflation completes.
     */
    @ViewletRef("createPincodePageConfirmContainer")
    View confirmContainer;

    @ViewletRef("createPincodePageContentContainer")
    View contentContainer;

    @ViewletRef("createPincodePageInfoMessage")
    InfoMessageView infoMessage;

    @ViewletRef("createPincodePageNumPad")
    NumPadView numPadView;

    @ViewletRef("createPincodePageNumPadGradientDivider")
    UniView numPadGradientDivider;

    @ViewletRef("createPincodePagePinEntry")
    EnterPincodeView pinFieldView;

    @ViewletRef("createPincodePageTitle")
    UniTextView titleView;


    // --
    // Initialization
    // --

    public CreatePincodeView(Context context)
    {
        super(context);
        init(null);
    }


    /**
     * Every constructor inflates the layout and binds the fields.
     */
    public CreatePincodeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }


    public CreatePincodeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    public CreatePincodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    private void init(AttributeSet attrs)
    {
        // Inflation and binding must finish first, because the next lines dereference numPadView,
        // pinFieldView and numPadGradientDivider.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.page_create_pincode), null, new ViewletAnnotationBinder(this));
        numPadView.setNumPadListener(pinFieldView);
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.background);
        // Fade from a fully transparent background color to the opaque one
        int[] gradientColors = { backgroundColor & 0x00ffffff, backgroundColor };
        // Masking keeps the RGB and zeroes the alpha, so a background of 0xFFFAFAFA fades from
        // 0x00FAFAFA at the divider's top to 0xFFFAFAFA at its bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        ViewUtil.setBackground(numPadGradientDivider, gradientDrawable);
    }

    public void setPincodeListener(EnterPincodeView.PincodeListener pincodeListener) {
        // The listener is handed to the pin field, which is what collects digits from the number
        // pad.
        this.pinFieldView.setPincodeListener(pincodeListener);
    }

    /**
     * Clears both the digits and the field's error highlight, so a retry starts unmarked; the info
     * message stays until hideErrorMessage.
     */
    public void clearEnteredPin() {
        this.pinFieldView.clean();
        this.pinFieldView.hideError();
    }

    // --
    // Interface
    // --

    /**
     * Shows an error message, optionally marking the pin entry as wrong
     */
    public void showErrorMessage(String text, boolean highlightPins)
    {
        // The message toggles between VISIBLE and INVISIBLE, so it keeps its layout space and
        // showing it doesn't shift the pin field.
        infoMessage.setVisibility(View.VISIBLE);
        infoMessage.setText(text);
        // hideErrorMessage does not undo this highlight; clearEnteredPin does.
        if (highlightPins) {
            pinFieldView.setError();
        }
    }


    /**
     * Hide the error message
     */
    public void hideErrorMessage()
    {
        infoMessage.setVisibility(View.INVISIBLE);
    }

    public void changeTitle(String title) {
        titleView.setText(title);
    }

    /**
     * GONE removes the entry content from layout so the confirmation view takes its place; no
     * method here switches back.
     */
    public void showCreatedPage() {
        contentContainer.setVisibility(GONE);
        confirmContainer.setVisibility(VISIBLE);
    }
}
