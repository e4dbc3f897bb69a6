/*
 * Builds the account migration form: an email field, the current password, and a new password
 * entered twice. Text listeners on the email and new password fields re-run the checks on each
 * change, and the confirm button is enabled only while all three checked fields report Success.
 * The controller switches between loading, error and content containers with setState, may show an
 * updating overlay on top, and reads the entered values, which are never null. supplyData prefills
 * the email from the first valid account.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.ValidationUtil;
import nl.belsavo.belstatus.bitlet.user.MigrateAccountStatus;

public class MigrateBelsavoIDView extends FrameContainerView
{
    @ViewletRef("migrateBelsavoIDPageContentContainer")
    View contentContainer;

    @ViewletRef("migrateBelsavoIDPageLoadingContainer")
    View loadingContainer;

    @ViewletRef("migrateBelsavoIDPageErrorContainer")
    View errorContainer;

    @ViewletRef("migrateBelsavoIDPageEmailField")
    InputTextFieldView emailField;

    @ViewletRef("migrateBelsavoIDPageCurrentPasswordField")
    InputTextFieldView currentPasswordField;

    @ViewletRef("migrateBelsavoIDPageNewPasswordField")
    InputTextFieldView newPasswordField;

    @ViewletRef("migrateBelsavoIDPageConfirmPasswordField")
    InputTextFieldView confirmPasswordField;

    @ViewletRef("migrateBelsavoIDPageConfirmButton")
    ButtonView confirmButton;

    @ViewletRef("migrateBelsavoIDPageUpdatingContainer")
    View updatingContainer;

    public MigrateBelsavoIDView(Context context)
    {
        this(context, null);
    }

    public MigrateBelsavoIDView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public MigrateBelsavoIDView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public MigrateBelsavoIDView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    /**
     * The background is set first, then the layout is inflated and bound; the listeners below need
     * the bound fields.
     */
    private void init(AttributeSet attrs)
    {
        // Initialize the view
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("login/migrate_belsavo_id", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Setup the email field
        emailField.setValidation(ValidationUtil.Implementation.Email);
        emailField.setOnTextChangeListener(new InputTextFieldView.TextChangeListener()
        {
            @Override
            public void onTextChanged()
            {
                checkStartMigrateAvailability();
            }
        });

        // Setup the password fields
        newPasswordField.setOnTextChangeListener(new InputTextFieldView.TextChangeListener()
        {
            @Override
            public void onTextChanged()
            {
                comparePasswords();
            }
        });
        confirmPasswordField.setOnTextChangeListener(new InputTextFieldView.TextChangeListener()
        {
            @Override
            public void onTextChanged()
            {
                comparePasswords();
            }
        });
        // Starts the new password field with a neutral hint. The comparePasswords call that
        // follows gives the confirm field its first message and sets the confirm button's enabled
        // state before the user types anything.
        newPasswordField.setValidationMessage(getContext().getString(R.string.input_text_field_empty_password_text), InputTextFieldView.State.Standard);
        comparePasswords();
    }

    /**
     * Exactly one container is visible for Loading, Error or Idle, and any other state hides all
     * three. The updating overlay is not touched here.
     */
    public void setState(ViewState state, boolean animated)
    {
        // Change between state views
        loadingContainer.setVisibility(state == ViewState.Loading ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(state == ViewState.Error ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(state == ViewState.Idle ? View.VISIBLE : View.GONE);
    }

    public void showProgressOverlay(boolean show)
    {
        updatingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the new password field's message and state, which checkStartMigrateAvailability reads;
     * it does not recompute the button itself, so the next text change or explicit check does.
     */
    public void setPasswordFieldState(InputTextFieldView.State state, String text)
    {
        newPasswordField.setValidationMessage(text, state);
    }

    /**
     * Reflects the last result of checkStartMigrateAvailability, because that method is what sets
     * the button's enabled state.
     */
    public boolean canConfirm()
    {
        return confirmButton.isEnabled();
    }

    public String getEmailAdress()
    {
        String mail = emailField.getText();
        // Null text becomes an empty string, so callers never get null from this or the two
        // password getters below.
        return mail == null ? "" : mail;
    }

    public String getCurrentPassword()
    {
        String password = currentPasswordField.getText();
        return password == null ? "" : password;
    }

    public String getNewPassword()
    {
        String password = newPasswordField.getText();
        return password == null ? "" : password;
    }

    // Private: executes confirm password validation
    private void comparePasswords()
    {
        // An empty confirm field shows a neutral hint rather than an error. Otherwise the texts
        // are compared exactly: "abc" against "abc" gives Success, while "abc" against "abd" gives
        // Error.
        if (TextUtils.isEmpty(confirmPasswordField.getText())) {
            confirmPasswordField.setValidationMessage(getContext().getString(R.string.reset_password_change_confirm_default), InputTextFieldView.State.Standard);
        } else if (newPasswordField.getText().equals(confirmPasswordField.getText())) {
            confirmPasswordField.setValidationMessage(getContext().getString(R.string.reset_password_change_confirm_correct), InputTextFieldView.State.Success);
        } else {
            confirmPasswordField.setValidationMessage(getContext().getString(R.string.reset_password_change_confirm_error), InputTextFieldView.State.Error);
        }
        // Re-checks the button after every comparison, because the confirm field's state has just
        // changed.
        checkStartMigrateAvailability();
    }

    // Public: set strength listener
    public void setStrengthListener(ValidationUtil.ManualValidateCallback listener)
    {
        newPasswordField.setManualValidation(listener);
    }

    // Public: is validation applied and the migrate button should be enabled
    public boolean checkStartMigrateAvailability()
    {
        // The current password field is not part of this check, so its contents never change
        // whether the button is enabled. The email state comes from that field's own Email
        // validation set in init.
        boolean success = newPasswordField.getState() == InputTextFieldView.State.Success && confirmPasswordField.getState() == InputTextFieldView.State.Success && emailField.getState() == InputTextFieldView.State.Success;
        confirmButton.setEnabled(success);
        return success;
    }

    // Public: supply data
    public void supplyData(MigrateAccountStatus status)
    {
        // Assumes getValidAccounts returns a list, possibly empty. The first account, if any, is
        // prefilled; otherwise the email is set to an empty string, which replaces any earlier
        // default.
        List<String> accounts = status.getValidAccounts();
        if (accounts.size() > 0) {
            emailField.setDefaultText(accounts.get(0));
        } else {
            emailField.setDefaultText("");
        }
    }
}
