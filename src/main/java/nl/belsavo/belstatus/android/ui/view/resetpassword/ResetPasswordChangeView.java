/*
 * A reset-password page that inflates its layout from page storage, binds its sub-views by id, and
 * keeps the confirm button enabled only while the entered data is complete. A text change in the
 * SMS field re-checks availability directly. A change in either password field first updates the
 * confirm field's message in comparePasswords, which then re-checks availability. Callers choose
 * the reset method, which shows or hides the SMS block. They feed in the SMS text and a strength
 * callback, toggle the error and loading containers, and read the token and both passwords back.
 */
package nl.belsavo.belstatus.android.ui.view.resetpassword;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.ValidationUtil;
import nl.belsavo.belstatus.database.model.password.ResetMethodId;

public class ResetPasswordChangeView extends FrameContainerView {

    /**
     * Assigned by the ViewletAnnotationBinder in init from the layout element with this id. Its
     * visibility also decides whether an SMS token is required before the button can be enabled.
     */
    @ViewletRef("resetPasswordChangePageSmsContainer")
    View smsContainer;

    @ViewletRef("resetPasswordChangePageSmsText")
    TextView smsText;

    @ViewletRef("resetPasswordChangePageSmsInput")
    InputTextFieldView smsInput;

    @ViewletRef("resetPasswordChangePageNewPasswordInput")
    InputTextFieldView passwordInput;

    @ViewletRef("resetPasswordChangePageConfirmPasswordInput")
    InputTextFieldView confirmPasswordInput;

    @ViewletRef("resetPasswordChangePageConfirmButton")
    Button confirmButton;

    @ViewletRef("resetPasswordChangePageInputPasswordContainer")
    View inputPasswordContainer;

    @ViewletRef("resetPasswordChangePageInputPasswordErrorContainer")
    View inputErrorContainer;

    /**
     * Bound to the validate container of the page and toggled only through showLoading.
     */
    @ViewletRef("resetPasswordChangePageValidateContainer")
    View loadingView;

    /**
     * Delegates with null attributes, so every construction path ends in init.
     */
    public ResetPasswordChangeView(Context context) {
        this(context, null);
    }

    public ResetPasswordChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * defStyleAttr is not passed on; the view is always built through the two-argument
     * constructor.
     */
    public ResetPasswordChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * defStyleAttr and defStyleRes are not passed on; the view is always built through the
     * two-argument constructor.
     */
    public ResetPasswordChangeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    /**
     * Inflates the page and binds the fields. Every field used below is null until the binder call
     * has run, so that call must stay first.
     */
    private void init(AttributeSet attrs) {
        //Set background color, inflate layout and apply annotation binder to apply elements
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        // The binder assigns the ViewletRef fields during this inflate call.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("login/reset_password/method/change", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        //Add listeners to change fields
        smsInput.setOnTextChangeListener(new InputTextFieldView.TextChangeListener() {
            public void onTextChanged() {
                // The SMS token affects only button availability, not any password message.
                ResetPasswordChangeView.this.checkResetPasswordAvailability();
            }
        });
        passwordInput.setOnTextChangeListener(new InputTextFieldView.TextChangeListener() {
            public void onTextChanged() {
                // Both password fields route through comparePasswords, because the confirm message
                // depends on the text of both.
                comparePasswords();
            }
        });
        confirmPasswordInput.setOnTextChangeListener(new InputTextFieldView.TextChangeListener() {
            public void onTextChanged() {
                comparePasswords();
            }
        });

        //Set initial messages and compare passwords
        passwordInput.setValidationMessage(getContext().getString(R.string.input_text_field_empty_password_text), InputTextFieldView.State.Standard);
        // Runs the comparison once at construction, so the confirm field has a message and the
        // button state matches the fields before any typing.
        comparePasswords();
    }

    public void setMethodType(ResetMethodId method) {
        // Only the Sms method shows the block. Any other method sets it to GONE, which
        // checkResetPasswordAvailability treats as no token needed.
        smsContainer.setVisibility(method == ResetMethodId.Sms ? View.VISIBLE : View.GONE);
    }

    public void setSmsText(String text) {
        smsText.setText(text);
    }

    /**
     * Returns the SMS field text even while the SMS block is hidden.
     */
    public String getSmsToken() {
        return smsInput.getText();
    }

    public String getPassword() {
        return passwordInput.getText();
    }

    public String getConfirmPassword() {
        return confirmPasswordInput.getText();
    }

    /**
     * Lets the caller push a validation result into the password field. Its state then feeds
     * checkResetPasswordAvailability, which this method does not call itself.
     */
    public void setPasswordFieldState(InputTextFieldView.State state, String stateText) {
        passwordInput.setValidationMessage(stateText, state);
    }

    /**
     * Swaps the two containers so exactly one is visible. For example, show true makes the error
     * container VISIBLE and the password inputs GONE.
     */
    public void showGenericError(boolean show) {
        inputErrorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        inputPasswordContainer.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Three cases: an empty confirm field gets the default message in Standard state, an exact
     * String.equals match gets Success, and anything else gets Error. For example, "Secret"
     * against "secret" gives Error, because the comparison is case-sensitive.
     */
    private void comparePasswords() {
        if (TextUtils.isEmpty(confirmPasswordInput.getText())) {
            confirmPasswordInput.setValidationMessage(getContext().getString(R.string.reset_password_change_confirm_default), InputTextFieldView.State.Standard);
        } else if (passwordInput.getText().equals(confirmPasswordInput.getText())) {
            confirmPasswordInput.setValidationMessage(getContext().getString(R.string.reset_password_change_confirm_correct), InputTextFieldView.State.Success);
        } else {
            confirmPasswordInput.setValidationMessage(getContext().getString(R.string.reset_password_change_confirm_error), InputTextFieldView.State.Error);
        }

        checkResetPasswordAvailability();
    }

    /**
     * The strength check is installed as the manual validation of the new-password field. That
     * field's resulting state is what availability checks for Success.
     */
    public void setStrengthListener(ValidationUtil.ManualValidateCallback strengthListener) {
        passwordInput.setManualValidation(strengthListener);
    }

    /**
     * Requires both password fields in Success state, plus either an SMS block that is GONE or a
     * non-empty token. For example, with the Sms method, valid matching passwords and an empty
     * token, the result is false and the button is disabled. INVISIBLE does not count as GONE, so
     * the token would still be required.
     */
    public boolean checkResetPasswordAvailability() {
        boolean available = passwordInput.getState() == InputTextFieldView.State.Success && confirmPasswordInput.getState() == InputTextFieldView.State.Success && (smsContainer.getVisibility() == GONE || !TextUtils.isEmpty(smsInput.getText()));
        confirmButton.setEnabled(available);
        return available;
    }
}
