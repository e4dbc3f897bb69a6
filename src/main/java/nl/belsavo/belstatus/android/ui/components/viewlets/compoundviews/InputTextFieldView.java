/*
 * A compound text field that inflates its child views from a raw viewlet layout and wraps an
 * EnterTextView with an optional left icon, a validation message and a right-hand slot. The
 * right-hand slot holds either a show-password button or a tooltip icon, and whichever setter runs
 * last takes it. Typed text reaches afterTextChanged, then handleValidation, then
 * setValidationMessage and setState, which recolors the views through updateColors and notifies
 * the state listener. The state, color style and two check counters are shared between these
 * methods and the delayed runnables they post. init must run before any setter, because the bound
 * child fields are only filled in there.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletImage;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ClickableImageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.EnterTextView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.utility.ValidationUtil;

/**
 * Component: text input field
 * <p>
 * A component that wraps the EnterText component with additional features, like the showing of an icon on the left, showing validation messages,
 * showing a tool tip and showing a password button that shows the visible password on click.
 */
public class InputTextFieldView extends LinearContainerView implements TextWatcher {

    // --
    // Nested classes
    // --

    public enum State
    {
        /**
         * Standard is the idle state, Success and Error follow a validation result, DelayedError
         * covers the first second of a new error, and Waiting covers a delayed or manual check
         * that has not finished; updateColors draws DelayedError and Waiting with the idle colors.
         */
        Standard,
        Success,
        Error,
        DelayedError,
        Waiting
    }

    public enum ColorStyle
    {
        Standard,
        Inverted;

        // --
        // Conversion
        // --

        public static ColorStyle fromString(String styleString)
        {
            // Only the exact string "inverted" gives Inverted, and every other value, including
            // the empty default passed by the viewlet update, gives Standard; a null string throws
            // a NullPointerException from equals.
            if (styleString.equals("inverted"))
            {
                return Inverted;
            }
            else
            {
                return Standard;
            }
        }
    }

    /**
     * Called from setState only when the new state differs from the previous one, never for a
     * repeated state.
     */
    public interface StateChangeListener
    {
        void onStateChanged(State newState);
    }

    /**
     * Called from afterTextChanged after the validation handling for the same edit has started or
     * finished.
     */
    public interface TextChangeListener
    {
        void onTextChanged();
    }

    // --
    // Members
    // --

    @ViewletRef("inputTextFieldIconContainer")
    View iconContainer;

    /**
     * These annotated fields are filled by the ViewletAnnotationBinder in init, matching each
     * reference name to a view in the raw layout, so they stay null until init has run.
     */
    @ViewletRef("inputTextFieldIcon")
    UniImageView iconView;

    @ViewletRef("inputTextFieldEnterText")
    EnterTextView enterText;

    @ViewletRef("inputTextFieldValidationSpacer")
    View validationSpacer;

    @ViewletRef("inputTextFieldValidationMessage")
    TextView validationMessage;

    /**
     * Shown as INVISIBLE rather than GONE while a tooltip text is set, so opening it with the icon
     * does not shift the surrounding layout.
     */
    @ViewletRef("inputTextFieldToolTip")
    LinearContainerView toolTip;

    @ViewletRef("inputTextFieldToolTipMessage")
    UniTextView toolTipMessage;

    /**
     * Drives both the colors and the result of isValid, and is changed only through setState.
     */
    private State state = State.Standard;
    private ColorStyle colorStyle = ColorStyle.Standard;
    /**
     * When set, this view is registered as text watcher of the inner field, and each edit runs the
     * callback synchronously.
     */
    private ValidationUtil.ValidateCallback validateCallback = null;
    /**
     * When set, it takes precedence over validateCallback in handleValidation, and isValid no
     * longer triggers a check itself.
     */
    private ValidationUtil.ManualValidateCallback manualValidateCallback;
    private StateChangeListener stateChangeListener = null;
    private TextChangeListener textChangeListener = null;
    /**
     * Non-null only while the password button occupies the right slot of the inner field;
     * setToolTipText clears it when the tooltip icon replaces it.
     */
    private ButtonView showPasswordButton = null;
    /**
     * Non-null only while the tooltip icon occupies the right slot; setInputType clears it when a
     * password button replaces it.
     */
    private ClickableImageView toolTipImage = null;
    /**
     * Incremented on every edit, so a delayed check posted for an older edit sees a newer id and
     * does nothing.
     */
    private int lastValidationCheckId = 0;
    /**
     * Incremented each time a DelayedError starts, so only the most recent one-second error timer
     * may promote the state to Error.
     */
    private int lastDelayedErrorCheckId = 0;
    /**
     * When true, non-empty edits show a Waiting message first and are validated one second after
     * the last keystroke.
     */
    private boolean validationDelay = false;
    /**
     * When true, empty text never counts as an error, and the Standard state counts as valid in
     * isValid.
     */
    private boolean validationOptional = false;

    // --
    // Viewlet
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new InputTextFieldView(context);
        }

        // Returns false without changing anything if the view has another type. The setters run in
        // a fixed order: the input type is applied before the tooltip, so a non-empty tooltip
        // replaces a password button.
        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup container, ViewletBinder binder)
        {
            if (view instanceof InputTextFieldView)
            {
                InputTextFieldView inputView = (InputTextFieldView)view;
                // setIconResource hides the icon container whenever the resolved id is not
                // positive.
                inputView.setIconResource(ViewletUtil.resourceFromUri(view.getContext(), ViewletMapUtil.optionalString(attributes, "icon", "")));
                // Passes both the localized key and the plain text to ViewletUtil.localizedString,
                // which picks the hint from them.
                inputView.setHintText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attributes, "localizedHintText", null), ViewletMapUtil.optionalString(attributes, "hintText", "")));
                inputView.setInputType(EnterTextView.ComponentInputType.fromString(ViewletMapUtil.optionalString(attributes, "inputType", "")));
                inputView.setColorStyle(ColorStyle.fromString(ViewletMapUtil.optionalString(attributes, "colorStyle", "")));
                // setValidation resets the watcher registration and validates the current text
                // right away, so an error state can appear while the view is still being
                // configured.
                inputView.setValidation(ValidationUtil.Implementation.fromString(ViewletMapUtil.optionalString(attributes, "validation", "")));
                inputView.setValidationDelay(ViewletMapUtil.optionalBoolean(attributes, "validationDelay", false));
                inputView.setValidationOptional(ViewletMapUtil.optionalBoolean(attributes, "validationOptional", false));
                inputView.setEnterLink(ViewletMapUtil.optionalString(attributes, "enterLink", null));
                inputView.setEnterLinkName(ViewletMapUtil.optionalString(attributes, "enterLinkName", null));
                inputView.setToolTipText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attributes, "localizedToolTipText", ""), ViewletMapUtil.optionalString(attributes, "toolTipText", "")));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // The container is passed on as interaction listener only when it implements
                // PageViewInteractionListener.
                if (container instanceof PageViewInteractionListener)
                {
                    inputView.setInteractionListener((PageViewInteractionListener)container);
                }
                return true;
            }
            return false;
        }

        // Any existing InputTextFieldView can be reused for new attributes, because update sets
        // every feature again.
        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            return view instanceof InputTextFieldView;
        }
    };

    /**
     * The raw resource that init loads to build the child views.
     */
    public static final int LAYOUT_FILE = R.raw.viewlet_input_text_field;

    // --
    // Constructors
    // --

    public InputTextFieldView(Context context)
    {
        this(context, null);
    }

    public InputTextFieldView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored, and both constructors delegate to the two-argument
     * constructor so init runs exactly once.
     */
    public InputTextFieldView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public InputTextFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    // --
    // Initialization
    // --

    private void init(AttributeSet attrs)
    {
        // Loads the layout attributes and inflates them onto this container, which also binds the
        // annotated fields; every later method depends on those fields.
        Map<String, Object> viewletAttributes = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, viewletAttributes, null, new ViewletAnnotationBinder(this));
        // Applies the initial colors for the Standard style and the Standard state.
        setColorStyle(ColorStyle.Standard);
    }

    // --
    // Icon
    // --

    public void setIconResource(int iconResId)
    {
        // A resource id of zero or below hides the whole icon container, not just the image.
        iconView.setImageResource(iconResId);
        iconContainer.setVisibility(iconResId > 0 ? VISIBLE : GONE);
    }

    // --
    // Text
    // --

    public String getText()
    {
        return enterText.getText();
    }

    public void setDefaultText(String text)
    {
        enterText.setText(text);
    }

    public void setHintText(String text)
    {
        enterText.setHintText(text);
    }

    public void setInputType(final EnterTextView.ComponentInputType inputType)
    {
        // For passwords a text button replaces the right slot and toggles the field between hidden
        // and visible characters.
        if (inputType == EnterTextView.ComponentInputType.Password)
        {
            UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.WRAP_CONTENT, UniLayoutParams.WRAP_CONTENT);
            // The 24dp minimum height is converted with the system density; for example, a density
            // of 2.0 gives 48 pixels.
            layoutParams.minHeight = (int)(24.0f * Resources.getSystem().getDisplayMetrics().density);
            showPasswordButton = new ButtonView(getContext());
            showPasswordButton.setLayoutParams(layoutParams);
            // Copies the current enabled state, because setEnabled only updates a button that
            // already exists.
            showPasswordButton.setEnabled(isEnabled());
            showPasswordButton.setColorStyle(colorStyle == ColorStyle.Inverted ? ButtonView.ColorStyle.InvertedShape : ButtonView.ColorStyle.StandardShape);
            showPasswordButton.setText(R.string.input_text_field_show_button_password);
            showPasswordButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.smallIndicatorText));
            showPasswordButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The watcher is detached while the input type changes, so any text event the
                    // switch raises does not run validation or the text listener.
                    enterText.removeTextChangedListener(InputTextFieldView.this);
                    enterText.setInputType((enterText.getInputType() == EnterTextView.ComponentInputType.Password) ? EnterTextView.ComponentInputType.VisiblePassword : EnterTextView.ComponentInputType.Password);
                    showPasswordButton.setText((enterText.getInputType() == EnterTextView.ComponentInputType.Password) ? R.string.input_text_field_show_button_password : R.string.input_text_field_hide_button_password);
                    // Moves the cursor to the end of the text after the type change.
                    enterText.setSelection(enterText.getText().length());
                    enterText.addTextChangedListener(InputTextFieldView.this);
                }
            });
            enterText.setRightView(showPasswordButton);
            // The password button has taken over the right slot, so the tooltip icon and its
            // bubble are dropped.
            toolTipImage = null;
            toolTip.setVisibility(GONE);
        }
        else if (showPasswordButton != null)
        {
            // Leaving password mode removes only a button that this class installed; a tooltip
            // icon in the slot is left alone.
            enterText.setRightView(null);
            showPasswordButton = null;
        }
        enterText.setInputType(inputType);
    }

    // --
    // Style
    // --

    public void setColorStyle(ColorStyle style)
    {
        colorStyle = style;
        updateColors();
    }

    // --
    // State
    // --

    public State getState()
    {
        return state;
    }

    /**
     * Colors are refreshed on every call, even when the state is unchanged, but the listener is
     * only told about real changes.
     */
    public void setState(State state)
    {
        boolean didChange = state != this.state;
        this.state = state;
        updateColors();
        if (didChange && stateChangeListener != null)
        {
            stateChangeListener.onStateChanged(state);
        }
    }

    /**
     * The inverted style uses one set of colors for every state. The standard style gives Success
     * and Error their own field and message colors, and all other states fall to the idle colors.
     */
    private void updateColors()
    {
        if (colorStyle == ColorStyle.Inverted)
        {
            enterText.setTextColor(ContextCompat.getColor(getContext(), R.color.textInverted));
            enterText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.textInvertedHint));
            enterText.setCursorColor(ContextCompat.getColor(getContext(), R.color.textInverted));
            enterText.setSelectionHandleColor(ContextCompat.getColor(getContext(), R.color.primaryInverted));
            enterText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.primaryInvertedOverlayVeryLight));
            enterText.setColorResource(R.color.entertext_inverted);
            validationMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.textInverted));
        }
        else
        {
            enterText.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            enterText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.textHint));
            enterText.setCursorColor(ContextCompat.getColor(getContext(), R.color.text));
            enterText.setSelectionHandleColor(ContextCompat.getColor(getContext(), R.color.primary));
            enterText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.primaryOverlayVeryLight));
            switch (state)
            {
                default:
                    enterText.setColorResource(R.color.entertext_normal_idle);
                    validationMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
                    break;
                case Success:
                    enterText.setColorResource(R.color.entertext_normal_success);
                    validationMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.success));
                    break;
                case Error:
                    enterText.setColorResource(R.color.entertext_normal_error);
                    validationMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                    break;
            }
        }
        // The password button and the tooltip icon are restyled here, so a color style change
        // after they were created still reaches them.
        if (showPasswordButton != null)
        {
            showPasswordButton.setColorStyle(colorStyle == ColorStyle.Inverted ? ButtonView.ColorStyle.InvertedShape : ButtonView.ColorStyle.StandardShape);
        }
        if (toolTipImage != null)
        {
            ViewletImage image = new ViewletImage(toolTipImage.getContext(), colorStyle == ColorStyle.Inverted ? "internal://icon_tooltip_inverted" : "internal://icon_tooltip", 0);
            image.setHighlighted(toolTipImage.getContext(), colorStyle == ColorStyle.Inverted ? "internal://icon_tooltip_inverted_highlight" : "internal://icon_tooltip_highlight", 0);
            toolTipImage.setViewletImage(image);
        }
    }

    // --
    // Enter link
    // --

    public void setEnterLink(String link)
    {
        enterText.setEnterLink(link);
    }

    public void setEnterLinkName(String link)
    {
        enterText.setEnterLinkName(link);
    }

    // --
    // Show tool tip
    // --

    public void setToolTipText(String text)
    {
        // Null or empty text removes the tooltip icon, but only if one is installed, so a password
        // button in the slot survives.
        if (TextUtils.isEmpty(text))
        {
            if (toolTipImage != null)
            {
                enterText.setRightView(null);
                toolTipImage = null;
            }
            toolTip.setVisibility(GONE);
        }
        else
        {
            // The normal and highlighted icon images are chosen from the current color style;
            // updateColors rebuilds them when the style changes later.
            final ViewletImage image = new ViewletImage(getContext(), colorStyle == ColorStyle.Inverted ? "internal://icon_tooltip_inverted" : "internal://icon_tooltip", 0);
            image.setHighlighted(getContext(), colorStyle == ColorStyle.Inverted ? "internal://icon_tooltip_inverted_highlight" : "internal://icon_tooltip_highlight", 0);
            toolTipImage = new ClickableImageView(getContext());
            toolTipImage.setEnabled(isEnabled());
            toolTipImage.setViewletImage(image);
            toolTip.setVisibility(INVISIBLE);
            toolTipImage.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Each tap toggles the bubble between VISIBLE and INVISIBLE, so it keeps its
                    // layout space either way.
                    toolTip.setVisibility(toolTip.getVisibility() == INVISIBLE ? VISIBLE : INVISIBLE);
                }
            });
            toolTipMessage.setText(text);
            enterText.setRightView(toolTipImage);
            // The tooltip icon has replaced any password button, so the field is dropped; the
            // inner field keeps whatever input type it already had.
            showPasswordButton = null;
        }
    }

    // --
    // Listeners
    // --

    public void setOnFocusListener(OnFocusChangeListener listener)
    {
        enterText.setOnFocusChangeListener(listener);
    }

    public void setKeyboardControlListener(EnterTextView.KeyboardControlListener listener)
    {
        enterText.setKeyboardControlListener(listener);
    }

    // --
    // Validation
    // --

    public void setValidation(ValidationUtil.Implementation validation)
    {
        setValidation(validation.getValidateCallback());
    }

    public void setValidation(ValidationUtil.ValidateCallback validation)
    {
        // Detaching first when a callback was already set means that replacing one callback with
        // another leaves a single watcher registration.
        if (validateCallback != null)
        {
            enterText.removeTextChangedListener(this);
        }
        validateCallback = validation;
        validationMessage.setVisibility(validation != null ? VISIBLE : GONE);
        validationSpacer.setVisibility(validation == null ? GONE : VISIBLE);
        if (validateCallback != null)
        {
            enterText.addTextChangedListener(this);
            // Validates the current text at once, so the state matches the new rule without
            // waiting for an edit.
            handleValidation(getText());
        }
    }

    public void setManualValidation(ValidationUtil.ManualValidateCallback manualValidation)
    {
        this.manualValidateCallback = manualValidation;
    }

    public void setValidationDelay(boolean validationDelay)
    {
        this.validationDelay = validationDelay;
    }

    public void setValidationOptional(boolean validationOptional)
    {
        this.validationOptional = validationOptional;
    }

    public void setValidationMessage(String message, State stateToSet)
    {
        // The message area stays visible while any validation callback is set, even with an empty
        // message, so the field height does not jump between results.
        validationMessage.setVisibility(!TextUtils.isEmpty(message) || validateCallback != null || manualValidateCallback != null ? VISIBLE : GONE);
        validationSpacer.setVisibility(!TextUtils.isEmpty(message) || validateCallback != null || manualValidateCallback != null ? VISIBLE : GONE);
        validationMessage.setText(message);
        setState(stateToSet);
    }

    // --
    // Enable or disable
    // --

    @Override
    public void setEnabled(boolean enabled)
    {
        // Forwards the flag to the inner field and to whichever right-slot view exists, and dims
        // the whole component to half opacity when disabled.
        enterText.setEnabled(enabled);
        if (showPasswordButton != null)
        {
            showPasswordButton.setEnabled(enabled);
        }
        if (toolTipImage != null)
        {
            toolTipImage.setEnabled(enabled);
        }
        setAlpha(enabled ? 1.0f : 0.5f);
        // An open tooltip bubble is hidden on disable, because its icon can no longer be tapped to
        // close it.
        if (!enabled && toolTip.getVisibility() == VISIBLE)
        {
            toolTip.setVisibility(INVISIBLE);
        }
    }

    // --
    // Implement TextWatcher
    // --

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Nothing
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The text is captured now, so a delayed check validates this edit even if the field
        // changes again before the check runs.
        final String checkText = s.toString();
        lastValidationCheckId++;
        // Empty text is validated immediately even when a delay is set. For example, typing "a"
        // then "b" within a second gives ids 1 and 2; the first runnable sees 2 and skips, and
        // only "ab" is validated one second after the second keystroke.
        if (validationDelay && checkText.length() > 0)
        {
            setValidationMessage(getContext().getString(R.string.validation_delayed_check_text), State.Waiting);
            final int thisValidationCheckId = lastValidationCheckId;
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (thisValidationCheckId == lastValidationCheckId)
                    {
                        handleValidation(checkText);
                    }
                }
            }, 1000);
        }
        else
        {
            handleValidation(checkText);
        }
        if (textChangeListener != null)
        {
            textChangeListener.onTextChanged();
        }
    }

    // --
    // Check if is valid
    // --

    public boolean isValid()
    {
        // With a manual callback the current state is read as it stands; otherwise the text is
        // validated synchronously first.
        if (manualValidateCallback == null)
        {
            handleValidation(getText());
        }
        // Success is always valid, and Standard is valid only when validation is optional; Error,
        // DelayedError and Waiting all count as invalid.
        return (validationOptional && state == State.Standard) || state == State.Success;
    }

    // --
    // Handle validation
    // --

    private void handleValidation(final String text)
    {
        // A manual callback puts the field into Waiting before it is called; this method sets no
        // other state for that path.
        if (manualValidateCallback != null)
        {
            setValidationMessage(getContext().getString(R.string.validation_delayed_check_text), State.Waiting);
            manualValidateCallback.validateText(getContext(), text);
        }
        else if (validateCallback != null)
        {
            // A Success result maps to Success, a Failed result to Error, and a null or any other
            // result state leaves Standard.
            final ValidationUtil.Result result = validateCallback.validateText(getContext(), text);
            State newState = State.Standard;
            String newMessage = result.getMessage();
            if (result.getState() != null)
            {
                switch (result.getState())
                {
                    case Success:
                        newState = State.Success;
                        break;
                    case Failed:
                        newState = State.Error;
                        break;
                }
            }
            // Optional fields that fail only because they are empty drop back to Standard instead
            // of showing an error.
            if (newState == State.Error && validationOptional && text.isEmpty())
            {
                newState = State.Standard;
            }
            // The first error after a non-error state is softened. For one second the field shows
            // DelayedError with the message the callback gives for empty text, and then it
            // switches to the real message. An edit within that second still finds the state not
            // Error, so it restarts the timer with a new id.
            if (newState == State.Error && state != State.Error)
            {
                final ValidationUtil.Result emptyResult = validateCallback.validateText(getContext(), "");
                newState = State.DelayedError;
                newMessage = emptyResult.getMessage();
                lastDelayedErrorCheckId++;
                final int thisDelayedErrorCheckId = lastDelayedErrorCheckId;
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Promotes the state only if no newer DelayedError has started and the
                        // state has not moved on to Success, Standard or Waiting in the meantime.
                        if (thisDelayedErrorCheckId == lastDelayedErrorCheckId && state == State.DelayedError)
                        {
                            setValidationMessage(result.getMessage(), State.Error);
                        }
                    }
                }, 1000);
            }
            // Runs after the timer is posted, so the DelayedError state is in place before the
            // runnable can check it.
            setValidationMessage(newMessage, newState);
        }
    }

    // --
    // Keyboard
    // --

    public void requestInputFocus()
    {
        // The inner field is made focusable first, so the focus request can succeed even if it was
        // not focusable before.
        enterText.setFocusableInTouchMode(true);
        enterText.setFocusable(true);
        enterText.requestInputFocus();
    }

    public void clearInputFocus()
    {
        enterText.clearFocus();
    }

    // --
    // Listeners
    // --

    public void setOnStateChangeListener(StateChangeListener listener)
    {
        stateChangeListener = listener;
    }

    /**
     * Registering the watcher is what makes afterTextChanged run, and that method calls both the
     * validation and this listener.
     */
    public void setOnTextChangeListener(TextChangeListener listener)
    {
        if (listener != null)
        {
            enterText.addTextChangedListener(this);
        }
        else
        {
            enterText.removeTextChangedListener(this);
        }
        textChangeListener = listener;
    }
}
