/*
 * A tappable cell that shows a label and a value, and edits the value in a dialog. The viewlet's
 * update copies model keys into the setters. Tapping the cell opens an AlertDialog holding an
 * InputTextFieldView, prefilled from the value and hint and set up with the stored input type and
 * validation options. The field's validation state turns the positive button on and off.
 * Confirming, by the button or by the field's Confirm enter link, passes the text to setValue,
 * which redraws the value text and tells the change listener.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.EnterTextView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.utility.ValidationUtil;

/**
 * An editable text field that opens a dialog for editing a value
 */
@SuppressWarnings("unused")
public class EditableTextCellView extends FrameContainerView implements View.OnClickListener
{
    // --
    // Definitions
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_editable_text_cell;

    /**
     * Called from setValue with the new text, both when a user confirms the dialog and on every
     * viewlet update, because update also goes through setValue.
     */
    public interface ValueChangeListener
    {
        void onValueChanged(String value);
    }


    // --
    // Viewlet construction
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public boolean canRecycle(View view, Map<String, Object> models)
        {
            // Any instance can be reused whatever the models hold, because update sets every
            // property again.
            return view instanceof EditableTextCellView;
        }

        @Override
        public View create(Context context)
        {
            return new EditableTextCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> models, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof EditableTextCellView)
            {
                EditableTextCellView editableCell = (EditableTextCellView)view;
                // Each text property gives ViewletUtil.localizedString both the localized key
                // (default null) and the plain key (default empty string).
                editableCell.setLabel(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(models, "localizedLabel", null), ViewletMapUtil.optionalString(models, "label", "")));
                // This goes through setValue, so a registered ValueChangeListener also fires on
                // model-driven updates, even when the text is unchanged.
                editableCell.setValue(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(models, "localizedValue", null), ViewletMapUtil.optionalString(models, "value", "")));
                editableCell.setValueHint(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(models, "localizedValueHint", null), ViewletMapUtil.optionalString(models, "valueHint", "")));
                editableCell.setInputType(EnterTextView.ComponentInputType.fromString(ViewletMapUtil.optionalString(models, "inputType", "")));
                editableCell.setValidation(ValidationUtil.Implementation.fromString(ViewletMapUtil.optionalString(models, "validation", "")));
                editableCell.setValidationDelay(ViewletMapUtil.optionalBoolean(models, "validationDelay", false));
                editableCell.setValidationOptional(ViewletMapUtil.optionalBoolean(models, "validationOptional", false));
                ViewletUtil.applyGenericViewAttributes(view, models);
                // Checked after applyGenericViewAttributes, which may change the enabled state.
                // The click listener and selectable background are only set again when the cell
                // ends up enabled.
                if (editableCell.isEnabled())
                {
                    editableCell.setOnClickListener(editableCell);
                    editableCell.setBackgroundResource(R.drawable.background_selectable_transparent);
                }
                // The parent is only used as the interaction listener when it implements
                // PageViewInteractionListener; otherwise the cell keeps its current one.
                if (parent instanceof PageViewInteractionListener)
                {
                    editableCell.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }
    };


    // --
    // Members
    // --

    @ViewletRef("editableTextCellLabelView")
    UniTextView labelView;

    @ViewletRef("editableTextCellValueView")
    UniTextView valueView;

    /**
     * Settings kept only to pass on to the dialog's input field each time it opens.
     */
    private EnterTextView.ComponentInputType inputType = EnterTextView.ComponentInputType.Standard;
    private ValidationUtil.ValidateCallback validateCallback = null;
    /**
     * Routes the dialog field's link clicks; a new one replaces it on every showEditDialog.
     */
    private PageViewInteractionListener dialogInputFieldHandler = null;
    /**
     * May be null or empty; updateValueText then shows the hint instead.
     */
    private String value;
    private String valueHint;
    private ValueChangeListener valueChangeListener;
    private boolean validationDelay = false;
    private boolean validationOptional = false;


    // --
    // Initialization
    // --

    public EditableTextCellView(Context context)
    {
        this(context, null);
    }

    public EditableTextCellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public EditableTextCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public EditableTextCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    /**
     * Inflation must run first: the annotation binder fills labelView and valueView through their
     * ViewletRef names, and every setter uses them.
     */
    private void init(AttributeSet attrs)
    {
        // Inflate from XML
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, new ViewletAnnotationBinder(this));

        // Configuration
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        // Clickable from the start; setEnabled later switches the listener between this and null.
        setOnClickListener(this);
    }


    // --
    // Set data
    // --

    /**
     * Set the label of this entry
     */
    public void setLabel(String title)
    {
        // Null or empty hides the label but keeps its old text, so getLabel and the dialog title
        // still return the previous label afterwards.
        if (!TextUtils.isEmpty(title))
        {
            labelView.setText(title);
            labelView.setVisibility(VISIBLE);
        }
        else
        {
            labelView.setVisibility(GONE);
        }
    }

    /**
     * Override the value of this entry
     */
    public void setValue(String text)
    {
        // Stored and shown before the listener runs, so getValue inside the callback already
        // returns the new text.
        value = text;
        updateValueText();

        // Report change
        if (valueChangeListener != null)
        {
            valueChangeListener.onValueChanged(text);
        }
    }

    /**
     * Set the value hint of this entry
     */
    public void setValueHint(String text)
    {
        valueHint = text;
        updateValueText();
    }

    /**
     * Get the label of this entry
     */
    public String getLabel()
    {
        return labelView.getText().toString();
    }

    /**
     * Get the value of this entry
     */
    public String getValue()
    {
        return value;
    }


    // --
    // Set configuration
    // --

    public void setInputType(EnterTextView.ComponentInputType inputType)
    {
        this.inputType = inputType;
    }

    public void setValidation(ValidationUtil.Implementation validation)
    {
        setValidation(validation.getValidateCallback());
    }

    public void setValidation(ValidationUtil.ValidateCallback validation)
    {
        this.validateCallback = validation;
    }

    public void setValidationDelay(boolean validationDelay)
    {
        this.validationDelay = validationDelay;
    }

    public void setValidationOptional(boolean validationOptional)
    {
        this.validationOptional = validationOptional;
    }


    // --
    // Interaction
    // --

    @Override
    public void setEnabled(boolean enabled)
    {
        // Computed before super changes the state, so colours, background and listener are only
        // reset when the enabled flag really flips.
        boolean change = enabled != isEnabled();
        super.setEnabled(enabled);
        if (change)
        {
            labelView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.text : R.color.textDisabled));
            // Same colour rule as updateValueText: normal text only when enabled and a real value
            // is set, so a shown hint stays greyed.
            valueView.setTextColor(ContextCompat.getColor(getContext(), enabled && !TextUtils.isEmpty(value) ? R.color.text : R.color.textDisabled));
            // Resource id 0 removes the background.
            setBackgroundResource(enabled ? R.drawable.background_selectable_transparent: 0);
            setOnClickListener(enabled ? this : null);
        }
    }

    private void updateValueText()
    {
        // The hint is shown when the value is empty. For example, value "" with hint "Name" shows
        // "Name" in the disabled colour, while value "Bob" shows "Bob" in the normal colour.
        String applyText = !TextUtils.isEmpty(value) ? value : valueHint;
        if (!TextUtils.isEmpty(applyText))
        {
            valueView.setText(applyText);
        }
        else
        {
            valueView.setText("");
        }
        valueView.setTextColor(ContextCompat.getColor(getContext(), isEnabled() && !TextUtils.isEmpty(value) ? R.color.text : R.color.textDisabled));
    }


    // --
    // User interface
    // --

    @Override
    public void onClick(View v)
    {
        showEditDialog();
    }

    private void showEditDialog()
    {
        Context context = getContext();
        if (context != null)
        {
            // The field sits in a container so its UniLayoutParams margins are applied inside the
            // dialog's custom view.
            FrameContainerView inputTextContainer = new FrameContainerView(getContext());
            final InputTextFieldView inputText = new InputTextFieldView(getContext());
            UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_custom_view_top_padding);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_custom_view_side_padding);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_custom_view_side_padding);
            inputText.setLayoutParams(layoutParams);
            inputTextContainer.addView(inputText);
            inputText.setDefaultText(value);
            inputText.setHintText(valueHint);
            // Pressing enter in the field sends the Confirm link to dialogInputFieldHandler, which
            // clicks the positive button.
            inputText.setEnterLink(ActionLinks.Confirm.toString());
            inputText.setValidation(validateCallback);
            inputText.setValidationDelay(validationDelay);
            inputText.setValidationOptional(validationOptional);
            inputText.setInputType(inputType);
            final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.Theme_Belsavo_Dialog)
                    .setTitle(labelView.getText())
                    .setView(inputTextContainer)
                    .setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener()
                    {
                        // Left empty because the positive button's click handling is replaced
                        // after show. AlertDialog's default handling would dismiss the dialog even
                        // for invalid input.
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    })
                    .setNegativeButton(context.getString(R.string.dialog_btn_cancel), new DialogInterface.OnClickListener()
                    {
                        // Cancel keeps the default dismiss and leaves the value unchanged.
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    })
                    .create();
            dialogInputFieldHandler = new PageViewInteractionListener()
            {
                @Override
                public void onLinkClick(String link, Map<String, Object> componentInfo)
                {
                    if (link.equals(ActionLinks.Confirm.toString()))
                    {
                        // Goes through the same click handler as tapping confirm, so enter and the
                        // button share one validation check.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    }
                }

                @Override
                public void onSwipeRefreshEnable(boolean enable, List<String> refreshDependencies)
                {
                }
            };
            inputText.setInteractionListener(dialogInputFieldHandler);
            if (getContext() != null)
            {
                // The dialog is shown before any getButton call, since AlertDialog creates its
                // buttons only once it is shown.
                dialog.show();
                if (dialog.getWindow() != null)
                {
                    inputText.requestInputFocus();
                    // Gives the field focus and forces the soft keyboard open so typing can start
                    // at once.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
            inputText.setOnStateChangeListener(new InputTextFieldView.StateChangeListener()
            {
                @Override
                public void onStateChanged(InputTextFieldView.State state)
                {
                    // Reads as (validationOptional && Standard) || Success. For example, state
                    // Standard enables the button only when validation is optional, while Success
                    // always enables it.
                    boolean positiveEnabled = validationOptional && state == InputTextFieldView.State.Standard || state == InputTextFieldView.State.Success;
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(positiveEnabled);
                }
            });
            // Sets the starting state from the prefilled value, because the state listener only
            // fires on later changes.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(inputText.isValid());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Checked again because the Confirm link calls performClick, which reaches
                    // this handler even while the button is disabled; invalid text keeps the
                    // dialog open.
                    if (inputText.isValid())
                    {
                        setValue(inputText.getText());
                        dialog.dismiss();
                    }
                }
            });
        }
    }


    // --
    // Component info
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        // A label hidden by an empty setLabel still has its old text, so it can still be reported
        // here.
        if (!TextUtils.isEmpty(labelView.getText()))
        {
            componentInfo.put("label", labelView.getText());
        }
        return componentInfo;
    }


    // --
    // Change listener
    // --

    public void setOnValueChangeListener(ValueChangeListener listener)
    {
        // Holds a single listener; a new call replaces the old one, and null stops notifications.
        valueChangeListener = listener;
    }
}
