/*
 * Shows the PIN login page: a title, a PIN entry fed by a numeric keypad, a forget button, and an
 * error banner that takes the logo's place. The layout comes from a raw resource and is bound to
 * the fields during construction. The keypad is wired straight to the PIN entry, and a listener
 * set through setPincodeListener receives the entered code. The controller sets the busy state,
 * the titles and the error display.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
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

public class PincodeLoginView extends FrameContainerView
{
    @ViewletRef("pincodeLoginPageInfoMessage")
    InfoMessageView infoMessage;

    @ViewletRef("pincodeLoginPagePinEntry")
    EnterPincodeView pinFieldView;

    @ViewletRef("pincodeLoginPageTitle")
    UniTextView titleView;

    @ViewletRef("pincodeLoginPageForgetButton")
    ButtonView forgetButton;

    @ViewletRef("pincodeLoginPageLogo")
    UniImageView logoView;

    @ViewletRef("pincodeLoginPageNumPadGradientDivider")
    UniView numPadGradientDivider;

    @ViewletRef("pincodeLoginPageNumPad")
    NumPadView numPadView;

    public PincodeLoginView(Context context)
    {
        super(context);
        init(null);
    }

    public PincodeLoginView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Every constructor inflates the layout and binds the child fields.
        init(attrs);
    }

    public PincodeLoginView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PincodeLoginView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Must run before the other methods, which all use fields filled by the binder here.
     */
    private void init(AttributeSet attrs)
    {
        // Setup view
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.page_pincode_login), null, new ViewletAnnotationBinder(this));
        // Key presses go straight to the PIN entry without passing through this class.
        numPadView.setNumPadListener(pinFieldView);

        // Set gradient
        int noAlphaBackground = ContextCompat.getColor(getContext(), R.color.background) & 0xffffff;
        int[] gradientColors = { noAlphaBackground, ContextCompat.getColor(getContext(), R.color.background) };
        // The divider fades from transparent at the top to solid background at the bottom, so
        // content above it blends into the keypad area.
        ViewUtil.setBackground(numPadGradientDivider, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors));
    }

    public void setPincodeListener(EnterPincodeView.PincodeListener listener)
    {
        pinFieldView.setPincodeListener(listener);
    }

    public void clearEnteredPin()
    {
        pinFieldView.clean();
    }

    /**
     * Like the credentials page, the banner replaces the logo and INVISIBLE keeps its space
     * reserved. The PIN entry is marked as an error only when invalid is true, so other messages
     * leave the digits looking normal.
     */
    public void showErrorMessage(String message, boolean invalid)
    {
        infoMessage.setVisibility(VISIBLE);
        infoMessage.setText(message);
        logoView.setVisibility(INVISIBLE);
        if (invalid)
            pinFieldView.setError();
    }

    /**
     * Also clears the PIN entry's error mark, undoing both effects of showErrorMessage.
     */
    public void hideErrorMessage()
    {
        infoMessage.setVisibility(INVISIBLE);
        logoView.setVisibility(VISIBLE);
        pinFieldView.hideError();
    }

    /**
     * Only the forget button and the PIN entry are toggled here; the title, banner and keypad are
     * not changed directly.
     */
    public void setLoginBusy(boolean busy)
    {
        forgetButton.setEnabled(!busy);
        pinFieldView.setEnabled(!busy);
    }

    public void changeTitle(String title)
    {
        titleView.setText(title);
    }

    public void changeForgetButtonTitle(String title)
    {
        forgetButton.setText(title);
    }
}
