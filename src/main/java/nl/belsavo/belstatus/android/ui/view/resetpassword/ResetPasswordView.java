/*
 * The first reset-password page, with a username field, a confirm button and a validating overlay,
 * inflated from page storage. The button starts disabled and then follows the field's validation
 * state through a state listener. Callers read the username and toggle the overlay while a request
 * runs.
 */
package nl.belsavo.belstatus.android.ui.view.resetpassword;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class ResetPasswordView extends FrameContainerView {

    @ViewletRef("resetPasswordPageInput")
    private InputTextFieldView inputUser;

    @ViewletRef("resetPasswordPageButton")
    private Button confirmButton;

    @ViewletRef("resetPasswordPageValidateContainer")
    private FrameContainerView loadingContainer;

    public ResetPasswordView(Context context) {
        this(context, null);
    }

    public ResetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * defStyleAttr is not passed on; construction always goes through the two-argument
     * constructor.
     */
    public ResetPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Style arguments are not passed on; construction always goes through the two-argument
     * constructor.
     */
    public ResetPasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    /**
     * The inflate call assigns the bound fields, so it must come before the button and the
     * listener are touched.
     */
    private void init(AttributeSet attrs) {
        //Inflate layout and apply annotation binder to apply elements
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("login/reset_password", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        //Disable confirm button (by default)
        confirmButton.setEnabled(false);

        //Enable confirm button when the username is valid
        inputUser.setOnStateChangeListener(new InputTextFieldView.StateChangeListener() {
            // Enabled only while the state is Success. Any other state disables the button again,
            // so an edit that makes the username invalid turns it back off.
            public void onStateChanged(InputTextFieldView.State newState) {
                confirmButton.setEnabled(newState == InputTextFieldView.State.Success);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no space.
     */
    public void setValidatingProgress(boolean validating) {
        loadingContainer.setVisibility(validating ? VISIBLE : GONE);
    }

    /**
     * Returns the raw field text. Success state is not checked here; the button state is what
     * guards against invalid input.
     */
    public String getUsername() {
        return inputUser.getText();
    }

}
