/*
 * A pincode login page that inflates its layout from a raw viewlet resource and connects the
 * number pad straight to the pin entry view. Key presses therefore flow from the pad to the pin
 * field without passing through this class. Callers register a PincodeListener to receive what is
 * entered. They show or hide the error text, optionally marking the pins as wrong, clear the pin,
 * and toggle a busy state that locks input and shows the validation container. A divider view gets
 * a vertical gradient that fades into the page background color.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.views.UniView;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.EnterPincodeView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.NumPadView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InfoMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.ViewUtil;

/**
 * Pincode validation page.
 */
public class ValidatePincodeView extends FrameContainerView
{
    // --
    // Views
    // --

    @ViewletRef("pincodeLoginPageValidateContainer")
    View validateContainer;
    @ViewletRef("pincodeLoginPageForgetButton")
    ButtonView forgetButton;
    @ViewletRef("pincodeLoginPagePinEntry")
    EnterPincodeView pinFieldView;
    @ViewletRef("pincodeLoginPageInfoMessage")
    InfoMessageView infoMessage;
    @ViewletRef("pincodeLoginPageNumPad")
    NumPadView numPadView;
    @ViewletRef("pincodeLoginPageNumPadGradientDivider")
    UniView numPadGradientDivider;

    // --
    // Initialization
    // --

    public ValidatePincodeView(Context context)
    {
        // Every constructor calls init, so the layout is inflated and the bound fields are set.
        super(context);
        init(null);
    }

    public ValidatePincodeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ValidatePincodeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ValidatePincodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.page_validate_pincode), null, new ViewletAnnotationBinder(this));
        // The pin entry view itself is the pad's listener, so this only works after inflation has
        // bound both fields.
        numPadView.setNumPadListener(pinFieldView);
        int gradientStartColor = ContextCompat.getColor(getContext(), R.color.background);
        // Masking with 0x00ffffff keeps the red, green and blue parts but sets alpha to zero. For
        // example, 0xFFF2F2F2 becomes 0x00F2F2F2, so the gradient fades from a transparent copy of
        // the same color rather than from transparent black.
        int[] gradientColors = { gradientStartColor & 0x00ffffff, gradientStartColor };
        // TOP_BOTTOM puts the transparent end at the top and the opaque background color at the
        // bottom.
        ViewUtil.setBackground(numPadGradientDivider, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors));
    }

    // --
    // Changing data
    // --

    public void setPincodeListener(EnterPincodeView.PincodeListener listener)
    {
        pinFieldView.setPincodeListener(listener);
    }

    public void clearEnteredPin()
    {
        pinFieldView.clean();
    }

    public void showErrorMessage(String errorMessage, boolean showErrorOnPins)
    {
        infoMessage.setVisibility(VISIBLE);
        infoMessage.setText(errorMessage);
        // With showErrorOnPins false only the text is shown, and the pins keep their current look.
        if (showErrorOnPins)
        {
            pinFieldView.setError();
        }
    }

    public void hideErrorMessage()
    {
        infoMessage.setVisibility(INVISIBLE);
        // Hiding always clears the pin error state too, whether or not showErrorMessage marked the
        // pins.
        pinFieldView.hideError();
    }

    public void setLoginBusy(boolean busy)
    {
        forgetButton.setEnabled(! busy);
        pinFieldView.setEnabled(!busy);
        // The validation container is visible only while busy and is GONE otherwise.
        validateContainer.setVisibility(busy ? VISIBLE : GONE);
    }
}
