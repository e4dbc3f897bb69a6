/*
 * Shows the username-and-password login page and exposes its input, validation and busy state to
 * the code that runs the login. The layout is loaded by page id, and the annotation binder fills
 * the @ViewletRef fields, which every later call depends on. The view also listens to its own
 * inputs: typing or focusing a field hides the error banner, and focus changes or keyboard
 * dismissal trigger a delayed scroll of the page. Callers read the entered values, call validate
 * before submitting, and toggle setLoginBusy around the request.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniSwitchView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.EnterTextView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InfoMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.MainNavigationButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class CredentialsLoginView extends FrameContainerView implements EnterTextView.KeyboardControlListener, InputTextFieldView.TextChangeListener, View.OnFocusChangeListener
{
    /**
     * Key used to look up this page's layout in PageStorage, so it must match the stored page
     * name.
     */
    public final String PAGE_ID = "login_credentials";

    @ViewletRef("credentialsLoginScrollContainer")
    ScrollContainerView scrollView;

    @ViewletRef("credentialsLoginPageInfoMessage")
    InfoMessageView infoMessage;

    @ViewletRef("credentialsLoginPageLogo")
    UniImageView logoView;

    @ViewletRef("credentialsLoginPageUsernameTextField")
    InputTextFieldView inputUser;

    @ViewletRef("credentialsLoginPagePasswordTextField")
    InputTextFieldView inputPassword;

    @ViewletRef("credentialsLoginPageLoginButtonAndroid")
    MainNavigationButtonView loginBtn;

    @ViewletRef("credentialsLoginPagePasswordForgetButton")
    ButtonView remindBtn;

    @ViewletRef("credentialsLoginPageCreateAccountButton")
    ButtonView newAccountButton;

    @ViewletRef("credentialsLoginPageOldPasswordButton")
    ButtonView oldAccountAndPasswordForgetButton;

    @ViewletRef("credentialsLoginPageSwitch")
    UniSwitchView switchCellView;

    @ViewletRef("credentialsLoginPageSwitchLabel")
    UniTextView switchLabel;

    public CredentialsLoginView(Context context)
    {
        super(context);
        init(null);
    }

    public CredentialsLoginView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Every constructor inflates and binds the layout, so the referenced child fields are set
        // however this view is built.
        init(attrs);
    }

    public CredentialsLoginView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CredentialsLoginView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Setup view
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load(PAGE_ID, getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        // Keyboard events from both fields arrive in onKeyboardDismissForBackPress, and focus and
        // text events go to onFocusChange and onTextChanged below.
        inputUser.setKeyboardControlListener(this);
        inputPassword.setKeyboardControlListener(this);

        // Listen for focus events for scrolling
        setFocusable(true);
        setFocusableInTouchMode(true);
        inputUser.setOnFocusListener(this);
        inputPassword.setOnFocusListener(this);

        // Input field text changes for validation
        inputUser.setOnTextChangeListener(this);
        inputPassword.setOnTextChangeListener(this);

        // Link for enter press
        inputUser.setEnterLink(null);

        // Button visibility
        oldAccountAndPasswordForgetButton.setVisibility(View.GONE);
        // Of the four buttons, only the old-account button is hidden (GONE, so it takes no space);
        // the other three are forced visible whatever the layout says.
        newAccountButton.setVisibility(View.VISIBLE);
        remindBtn.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The banner and the logo take turns: showing a message hides the logo with INVISIBLE, so its
     * space stays reserved and the page does not shift.
     */
    public void showErrorMessage(String message)
    {
        infoMessage.setVisibility(VISIBLE);
        infoMessage.setText(message);
        logoView.setVisibility(INVISIBLE);
    }

    public void hideErrorMessage()
    {
        infoMessage.setVisibility(INVISIBLE);
        logoView.setVisibility(VISIBLE);
    }

    /**
     * One flag drives every control: busy disables the fields, switch and secondary buttons, and
     * dims the switch and its label to half opacity.
     */
    public void setLoginBusy(boolean busy)
    {
        switchLabel.setEnabled(!busy);
        switchLabel.setAlpha(busy ? 0.5f : 1.0f);
        inputUser.setEnabled(!busy);
        inputPassword.setEnabled(!busy);
        switchCellView.setEnabled(!busy);
        switchCellView.setAlpha(busy ? 0.5f : 1.0f);
        // The login button is disabled by removing its link instead of calling setEnabled;
        // clearing busy restores the StartSession link, so a tap while busy has nowhere to go.
        loginBtn.setLink(busy ? null : PageLinks.StartSession.toString());
        remindBtn.setEnabled(!busy);
        newAccountButton.setEnabled(!busy);
        oldAccountAndPasswordForgetButton.setEnabled(!busy);
    }

    @Override
    public void onKeyboardDismissForBackPress()
    {
        scrollBackOnFocus();
    }

    /**
     * Scrolls by one full height of the scroll view after 200 ms, so the scroll runs after the
     * current focus or keyboard event has been handled.
     */
    public void scrollBackOnFocus()
    {
        scrollView.postDelayed(new Runnable()
        {
            public void run()
            {
                scrollView.smoothScrollBy(0, scrollView.getHeight());
            }
        }, 200);
    }

    @Override
    public void onTextChanged()
    {
        // Clear validation message on text change
        hideErrorMessage();
    }

    public String getEnteredUsername()
    {
        return inputUser.getText();
    }

    public String getEnteredPassword()
    {
        return inputPassword.getText();
    }

    public boolean isAutoLoginChecked() {
        return switchCellView.isChecked();
    }

    public void setAutoLoginChecked(boolean isChecked) {
        switchCellView.setChecked(isChecked);
    }

    /**
     * Clears the password by setting its default text to an empty string; the username is kept.
     */
    public void clearPassword()
    {
        inputPassword.setDefaultText("");
    }

    /**
     * Checks both fields, even when the first one fails, so each empty field shows its own error
     * at once. For example, username "a" and an empty password reset the username to Standard,
     * mark the password as Error, and return false.
     */
    public boolean validate()
    {
        boolean success = true;

        // The username field should not be empty
        String username = inputUser.getText();
        if (TextUtils.isEmpty(username)) {
            success = false;
            inputUser.setValidationMessage(getContext().getString(R.string.login_empty_field), InputTextFieldView.State.Error);
        } else {
            // A filled field has its message cleared and its state reset, so an error from an
            // earlier attempt does not stay on screen.
            inputUser.setValidationMessage(null, InputTextFieldView.State.Standard);
        }

        // The password field should not be empty
        String password = inputPassword.getText();
        if (TextUtils.isEmpty(password)) {
            success = false;
            inputPassword.setValidationMessage(getContext().getString(R.string.login_empty_field), InputTextFieldView.State.Error);
        } else {
            inputPassword.setValidationMessage(null, InputTextFieldView.State.Standard);

        }

        return success;
    }

    /**
     * Set the prefilled username and password, can be null to leave blank
     */
    public void prefillCredentials(String username,String passowrd)
    {
        // Null and empty values both skip the field, which keeps its current text instead of
        // clearing it.
        if (!TextUtils.isEmpty(username)) {
            inputUser.setDefaultText(username);
        }

        if (!TextUtils.isEmpty(passowrd))
            inputPassword.setDefaultText(passowrd);
    }

    /**
     * Clear input focus
     */
    public void clearInputFocus()
    {
        // Beyond dropping input focus, each field's background is set to transparent.
        inputUser.clearInputFocus();
        inputUser.setBackgroundColor(Color.TRANSPARENT);
        inputPassword.clearInputFocus();
        inputPassword.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // Only an EnterTextView that gains focus hides the error; losing focus leaves the banner
        // as it is.
        if (view instanceof EnterTextView && hasFocus)
            hideErrorMessage();
        // This reads the view's current focus, not the hasFocus argument, to decide on the delayed
        // scroll.
        if (view.hasFocus())
            scrollBackOnFocus();
    }
}
