/*
 * A password login page whose layout is loaded from a raw viewlet resource, with each annotated
 * field bound to its view by reference name during init. Callers set the title and hint, call
 * validate to check the password field before reading it with getEnteredPassword, and use
 * setLoginBusy to lock the inputs while a login runs. The page listens for the password field's
 * focus and keyboard events. On either event it may hide the error message and schedule a delayed
 * scroll of the scroll container. Every other method reads the bound fields, so it relies on init
 * having run in the constructor.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletLoader;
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
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;

/**
 * Password validation page.
 */
public class ValidatePasswordView extends FrameContainerView implements EnterTextView.KeyboardControlListener, View.OnFocusChangeListener
{
    // --
    // Views
    // --

    @ViewletRef("validatePasswordPageValidateContainer")
    View validateContainer;
    @ViewletRef("validatePasswordPageScrollContainer")
    ScrollContainerView scrollView;
    @ViewletRef("validatePasswordPageInputContainer")
    LinearContainerView inputContainer;
    @ViewletRef("validatePasswordPageTitle")
    UniTextView titleView;
    @ViewletRef("validatePasswordPageInfoMessage")
    InfoMessageView infoMessage;
    @ViewletRef("validatePasswordPagePasswordTextField")
    InputTextFieldView inputPassword;
    @ViewletRef("validatePasswordPagePasswordForgetButton")
    ButtonView passwordForgetButton;
    @ViewletRef("validatePasswordPagePasswordForgetButtonOld")
    ButtonView passwordForgetButtonOld;
    @ViewletRef("validatePasswordPageLoginButton")
    MainNavigationButtonView loginButton;

    // --
    // Initialization
    // --

    public ValidatePasswordView(Context context)
    {
        // Every constructor calls init, so the layout is inflated and the bound view fields are
        // set however this view is built.
        super(context);
        init(null);
    }

    public ValidatePasswordView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ValidatePasswordView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ValidatePasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // The annotation binder assigns each @ViewletRef field from the inflated view with the
        // matching reference name. The listener and visibility calls below dereference those
        // fields, so they must come after this line.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.page_validate_password), null, new ViewletAnnotationBinder(this));

        inputPassword.setKeyboardControlListener(this);
        // Lets the input container's children draw outside its own bounds.
        inputContainer.setClipChildren(false);

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Routes the password field's focus changes to onFocusChange below.
        inputPassword.setOnFocusListener(this);

        // TODO: remove handling for old and new button when the old one is removed
        passwordForgetButtonOld.setVisibility(GONE);
        // Only the newer forget button is left visible, while setLoginBusy still enables and
        // disables both.
        passwordForgetButton.setVisibility(VISIBLE);
    }

    // --
    // Changing data
    // --

    public void changeTitle(String title)
    {
        titleView.setText(title);
    }

    public void showErrorMessage(String errorMessage)
    {
        infoMessage.setVisibility(VISIBLE);
        infoMessage.setText(errorMessage);
    }

    public void hideErrorMessage()
    {
        // INVISIBLE rather than GONE keeps the message's space in the layout, so hiding it does
        // not shift the views around it.
        infoMessage.setVisibility(INVISIBLE);
    }

    public void setLoginBusy(boolean busy)
    {
        inputPassword.setEnabled(! busy);
        // While busy the login button gets a null link, removing its StartSession target. Passing
        // false puts that target back.
        loginButton.setLink(busy ? null : PageLinks.StartSession.toString());
        passwordForgetButton.setEnabled(! busy);
        passwordForgetButtonOld.setEnabled(! busy);
        // The validation container is shown only while busy and is GONE otherwise, so it takes no
        // space when idle.
        validateContainer.setVisibility(busy ? VISIBLE : GONE);
    }

    // --
    // Input values
    // --

    public String getEnteredPassword()
    {
        return inputPassword.getText();
    }

    // --
    // Custom UI functions
    // --

    public boolean validate()
    {
        // TextUtils.isEmpty is true for both null and "", so either gives an error. A password of
        // three spaces is not empty and passes.
        boolean isValid = true;
        String password = inputPassword.getText();

        if (TextUtils.isEmpty(password))
        {
            isValid = false;
            inputPassword.setValidationMessage(getContext().getString(R.string.login_empty_field), InputTextFieldView.State.Error);
        }
        else
        {
            // Resets the field to the Standard state with no message, so an earlier empty-field
            // error disappears once text is present.
            inputPassword.setValidationMessage(null, InputTextFieldView.State.Standard);
        }

        return isValid;
    }

    public void changeInputHint(String newHint)
    {
        inputPassword.setHintText(newHint);
    }

    public void clearInputFocus()
    {
        inputPassword.clearInputFocus();
        // Clearing focus alone leaves the field's background as it was, so it is set to
        // transparent afterwards.
        inputPassword.setBackgroundColor(Color.TRANSPARENT);
    }

    // --
    // Keyboard controls
    // --

    @Override
    public void onKeyboardDismissForBackPress()
    {
        // A back press that closes the keyboard triggers the same delayed scroll as gaining focus.
        scrollBackOnFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Hide error message when an input field gets focus
        if (v instanceof EnterTextView && hasFocus)
        {
            hideErrorMessage();
        }

        // Check focus directly after, in case something else has gotten focus instead
        if (v.hasFocus())
        {
            scrollBackOnFocus();
        }
    }

    public void scrollBackOnFocus()
    {
        // Scroll down by a full page height after a short delay
        scrollView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The height is read when the runnable runs, 200 ms after posting, not when it is
                // posted. A container 800 px tall at that moment scrolls 800 px down.
                scrollView.smoothScrollBy(0, scrollView.getHeight());
            }
        }, 200);
    }
}
