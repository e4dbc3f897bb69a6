/*
 * Builds a single-line text entry: a frame holding a horizontal row and a thin baseline strip
 * along the bottom. The row holds an AppCompatEditText and, optionally, one view to its right. The
 * static viewlet copies an attribute map onto the setters, and init builds the layout before
 * applying defaults. Focus marks the baseline as selected, so its state-list background shows the
 * focused color. Pressing go, done or enter while an enter link is set calls onLinkClick with the
 * component info. The hint text and hint typeface are kept apart and joined into one spanned hint.
 * Cursor and selection-handle colors are set by reflection into TextView's private fields, and any
 * failure is swallowed.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.basicviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.CustomTypefaceSpan;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;

/**
 * Custom component: an enter text component with placeholder label and styling
 * Currently emulating the functionality of the text field for Android
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class EnterTextView extends FrameContainerView
{
    // --
    // Enumeration
    // --

    public enum ComponentInputType
    {
        /**
         * setInputType maps each value to EditText input flags.
         */
        Standard, Email, Numeric, Password, VisiblePassword;

        public static ComponentInputType fromString(String name)
        {
            // Matches exact lowercase names. Any other value, including the empty default the
            // viewlet passes, yields Standard.
            return name.equals("email") ? Email :
                    (name.equals("numeric") ? Numeric :
                            (name.equals("password") ? Password :
                                    (name.equals("visiblePassword") ? VisiblePassword : Standard)));
        }
    }

    // --
    // Interface
    // --

    public interface KeyboardControlListener
    {
        /**
         * Called from onKeyPreIme when the back key is released, before the keyboard handles it.
         */
        void onKeyboardDismissForBackPress();
    }

    // --
    // Viewlet
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new EnterTextView(context);
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Any EnterTextView can be reused whatever its attributes, because update sets every
            // property again.
            return view instanceof EnterTextView;
        }

        @Override
        public boolean update(View _view, Map<String, Object> attributes, ViewGroup parentView, ViewletBinder binder)
        {
            // Returns false for other view types, so the caller knows nothing was applied.
            if (_view instanceof EnterTextView)
            {
                EnterTextView view = (EnterTextView)_view;
                // The default text size is a pixel value, which is why setTextSize below uses
                // COMPLEX_UNIT_PX.
                int textFieldSize = _view.getResources().getDimensionPixelSize(R.dimen.entryText);
                view.setHintText(ViewletUtil.localizedString(_view.getContext(),
                        ViewletMapUtil.optionalString(attributes, "localizedHintText", null),
                        ViewletMapUtil.optionalString(attributes, "hintText", "")));
                // A missing hintFont gives "italics". If the table returns null, setHintTypeface
                // falls back to "normal".
                view.setHintTypeface(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(attributes, "hintFont", "italics")));
                view.setHintTextColor(ViewletMapUtil.optionalColor(attributes, "hintTextColor", ContextCompat.getColor(_view.getContext(), R.color.textHint)));
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewletMapUtil.optionalDimension(attributes, "textSize", textFieldSize));
                view.setTextColor(ViewletMapUtil.optionalColor(attributes, "textColor", ContextCompat.getColor(_view.getContext(), R.color.text)));
                view.setTypeface(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(attributes, "font", "normal")));
                // A missing inputType yields the empty string, which gives Standard.
                view.setInputType(ComponentInputType.fromString(ViewletMapUtil.optionalString(attributes, "inputType", "")));
                // Also sets the keyboard action key: done, go, or none when the link is null.
                view.setEnterLink(ViewletMapUtil.optionalString(attributes, "enterLink", null));
                view.setEnterLinkName(ViewletMapUtil.optionalString(attributes, "enterLinkName", null));
                ViewletUtil.applyGenericViewAttributes(_view, attributes);
                // When the parent does not implement the listener, a recycled view keeps the
                // listener it already had.
                if (parentView instanceof PageViewInteractionListener)
                {
                    view.setInteractionListener((PageViewInteractionListener)parentView);
                }
                return true;
            }
            return false;
        }
    };

    // --
    // Members
    // --

    private LinearContainerView contentContainer;
    // A 2dp strip whose background is a state list built by setColorResource.
    private UniView baseLine;
    private AppCompatEditText editText;
    private Typeface hintTypeface;
    // Never null once a setter has run; both setters and updateHintText swap null for an empty
    // string.
    private String hintText;
    private String enterLink;
    private String enterLinkName;
    private ComponentInputType currentInputType;
    // A weak reference, so this view does not keep the listener alive.
    private WeakReference<KeyboardControlListener> keyboardControlListener;
    // The last cursor color applied, used to skip repeated work. It starts at 0, so an early
    // request for color 0 is skipped.
    private int currentCursorColor = 0;

    // --
    // Initialization
    // --

    public EnterTextView(Context context)
    {
        this(context, null);
    }

    public EnterTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public EnterTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public EnterTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // 1. Create layout
        contentContainer = new LinearContainerView(getContext());
        // The row holds editText at index 0 and the optional right view at index 1.
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setLayoutParams(new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentContainer);

        UniLayoutParams baseLineParams = new UniLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int)(2 * Resources.getSystem().getDisplayMetrics().density));
        baseLineParams.bottomMargin = (int)(6 * Resources.getSystem().getDisplayMetrics().density);
        // A vertical gravity of 1.0 places the line at the bottom of the frame, 6dp above its
        // edge.
        baseLineParams.verticalGravity = 1.0f;
        baseLine = new UniView(getContext());
        baseLine.setLayoutParams(baseLineParams);
        addView(baseLine);

        // Width 0 with weight 1 lets the edit text fill whatever width the right view leaves.
        UniLayoutParams editTextParams = new UniLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        editTextParams.weight = 1.0f;
        editText = new AppCompatEditText(getContext());
        editText.setMaxLines(1);
        editText.setLayoutParams(editTextParams);
        // A transparent background removes the EditText's own underline; baseLine draws the line
        // instead.
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTypeface(FontTable.instance.getTypeface("normal"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.entryText));
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.textHint));
        contentContainer.addView(editText);

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean focused)
            {
                // The selected flag picks the state_selected entry of the baseline's state-list
                // drawable.
                baseLine.setSelected(focused);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
            {
                // Hardware enter arrives as IME_NULL with a key event. Soft keyboard actions may
                // pass a null event, hence the null check.
                boolean enterPressed = actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN;
                // With no enter link this returns false, so the editor's default action handling
                // still runs.
                if ((actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || enterPressed) && enterLink != null)
                {
                    onLinkClick(enterLink, obtainComponentInfo());
                    return true;
                }
                return false;
            }
        });

        // 2. Adjust settings
        setInputType(ComponentInputType.Standard);
        setHintTypeface(FontTable.instance.getTypeface("italics"));
        setColorResource(R.color.entertext_normal_idle);
        setCursorColor(ContextCompat.getColor(getContext(), R.color.text));
    }

    // --
    // UniEditText interface
    // --

    public String getText()
    {
        return editText.getText().toString();
    }

    public void setText(String text)
    {
        editText.setText(text);
    }

    public void setTextSize(int unit, int size)
    {
        editText.setTextSize(unit, size);
    }

    public void setTextColor(int color)
    {
        editText.setTextColor(color);
    }

    public void setTypeface(Typeface typeface)
    {
        editText.setTypeface(typeface);
    }

    public void setHintText(String hintText)
    {
        this.hintText = hintText;
        // Null becomes an empty string so the hint span always has a valid range.
        if (this.hintText == null)
        {
            this.hintText = "";
        }
        updateHintText();
    }

    public void setHintTextColor(int color)
    {
        editText.setHintTextColor(color);
    }

    public void setHintTypeface(Typeface typeface)
    {
        hintTypeface = typeface;
        if (hintTypeface == null)
        {
            hintTypeface = FontTable.instance.getTypeface("normal");
        }
        updateHintText();
    }

    public void setEnterLink(String link)
    {
        enterLink = link;

        // Set used input action according to the link, if the link is null, disable actions
        if (link != null)
        {
            // The Confirm link shows a done key, and any other link shows a go key. Both are
            // handled by the editor listener in init.
            editText.setImeOptions(link.equals(ActionLinks.Confirm.toString()) ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_GO);
        }
        else
        {
            editText.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
        }
    }

    public void setEnterLinkName(String name)
    {
        enterLinkName = name;
    }

    public ComponentInputType getInputType()
    {
        return currentInputType;
    }

    public void setInputType(ComponentInputType inputType)
    {
        currentInputType = inputType;
        switch (currentInputType)
        {
            case Numeric:
                // The phone class brings up a dial-pad keyboard, which allows digits plus phone
                // symbols.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case Email:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case Password:
                // Masking also happens through the transformation method set below.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case VisiblePassword:
                // Plain text without suggestions: typed characters stay visible and are not
                // learned by the keyboard.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        // Only Password gets a masking transformation. Every other type passes null, which clears
        // masking left by an earlier Password setting.
        editText.setTransformationMethod(currentInputType == ComponentInputType.Password ? new PasswordTransformationMethod() : null);
    }

    public void setHighlightColor(int color)
    {
        editText.setHighlightColor(color);
    }

    public void setSelection(int length)
    {
        // The value is a cursor position. EditText throws if it is past the current text length.
        editText.setSelection(length);
    }

    // --
    // Extended behaviour
    // --

    public void setColorResource(int resourceId)
    {
        ColorStateList colorList = getContext().getResources().getColorStateList(resourceId);
        // When the resource yields no list, the baseline background is cleared.
        if (colorList != null)
        {
            Drawable drawable = colorToDrawableForStateList(colorList);
            ViewletCompat.setBackgroundDrawable(baseLine, drawable);
        }
        else
        {
            baseLine.setBackgroundResource(0);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public View getRightView()
    {
        // Index 1 is the optional right view. The container holds editText at index 0.
        return contentContainer.getChildCount() > 1 ? contentContainer.getChildAt(1) : null;
    }

    public void setRightView(View view)
    {
        // Removing the old view first keeps at most one right view after editText.
        if (contentContainer.getChildCount() > 1)
        {
            contentContainer.removeViewAt(1);
        }
        if (view != null)
        {
            UniLayoutParams params;
            if (view.getLayoutParams() instanceof UniLayoutParams)
            {
                params = (UniLayoutParams)view.getLayoutParams();
            }
            else
            {
                params = new UniLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // These margins overwrite any the caller set. When the view already has
            // UniLayoutParams, that same object is changed.
            params.leftMargin = (int)(8 * Resources.getSystem().getDisplayMetrics().density);
            params.topMargin = (int)(3 * Resources.getSystem().getDisplayMetrics().density);
            view.setLayoutParams(params);
            contentContainer.addView(view);
        }
    }

    public void removeTextChangedListener(InputTextFieldView textFieldView)
    {
        editText.removeTextChangedListener(textFieldView);
    }

    // InputTextFieldView is registered as the text watcher of the inner EditText.
    public void addTextChangedListener(InputTextFieldView textFieldView)
    {
        editText.addTextChangedListener(textFieldView);
    }

    public void setSelectionHandleColor(int colorHex)
    {
        /**
         * CHANGE SELECT HANDLE COLOR
         */

        try
        {
            // Reflection into TextView's private editor. A missing field throws, the catch ignores
            // it, and the default handles stay.
            Field editor = TextView.class.getDeclaredField("mEditor");
            if (editor != null)
            {
                editor.setAccessible(true);
                Object editorObject = editor.get(editText);
                if (editorObject != null)
                {
                    Field selectLeft = editorObject.getClass().getDeclaredField("mSelectHandleLeft");
                    Field selectRight = editorObject.getClass().getDeclaredField("mSelectHandleRight");
                    Field selectCenter = editorObject.getClass().getDeclaredField("mSelectHandleCenter");
                    if (selectLeft != null && selectRight != null && selectCenter != null)
                    {
                        selectLeft.setAccessible(true);
                        selectRight.setAccessible(true);
                        selectCenter.setAccessible(true);
                        Drawable original = ContextCompat.getDrawable(editText.getContext(), R.drawable.indicator_select_text_left_shape);
                        // mutate keeps the color filter from changing other users of the same
                        // drawable resource. MULTIPLY tints the shape with colorHex.
                        Drawable drawable = original.mutate();
                        drawable.setColorFilter(new PorterDuffColorFilter(colorHex, PorterDuff.Mode.MULTIPLY));
                        selectLeft.set(editorObject, drawable);
                        original = ContextCompat.getDrawable(editText.getContext(), R.drawable.indicator_select_text_right_shape);
                        drawable = original.mutate();
                        drawable.setColorFilter(new PorterDuffColorFilter(colorHex, PorterDuff.Mode.MULTIPLY));
                        selectRight.set(editorObject, drawable);
                        original = ContextCompat.getDrawable(getContext(), R.drawable.indicator_select_text_middle_shape);
                        drawable = original.mutate();
                        drawable.setColorFilter(new PorterDuffColorFilter(colorHex, PorterDuff.Mode.MULTIPLY));
                        selectCenter.set(editorObject, drawable);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Unable to set color if the field is not named mEditor
        }
    }

    public void setCursorColor(int colorArgb)
    {
        // Skips the reflection when the color is already applied.
        if (colorArgb != currentCursorColor)
        {
            /**
             * CHANGE CURSOR COLOR
             */

            try
            {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                if (field == null)
                {
                    return;
                }
                field.setAccessible(true);
                int drawableResId = field.getInt(editText);
                // A resource id of 0 means no custom cursor drawable. This returns before
                // currentCursorColor is updated, so a later call tries again.
                if (drawableResId == 0)
                {
                    return;
                }
                field = TextView.class.getDeclaredField("mEditor");
                if (field == null)
                {
                    return;
                }
                field.setAccessible(true);
                Object editor = field.get(editText);
                if (editor == null)
                {
                    return;
                }
                Field editorField = editor.getClass().getDeclaredField("mCursorDrawable");
                if (editorField == null)
                {
                    return;
                }
                editorField.setAccessible(true);
                // Two separately loaded and mutated copies, so each holds its own color filter.
                Drawable[] drawables = new Drawable[]{
                        ContextCompat.getDrawable(editText.getContext(), drawableResId).mutate(),
                        ContextCompat.getDrawable(editText.getContext(), drawableResId).mutate()
                };
                drawables[0].setColorFilter(colorArgb, PorterDuff.Mode.MULTIPLY);
                drawables[1].setColorFilter(colorArgb, PorterDuff.Mode.MULTIPLY);
                editorField.set(editor, drawables);
            }
            catch (Exception e)
            {
                // Unable to set color if the field is not named mCursorDrawableRes
            }
            // Recorded even when an exception was caught, so a repeat call with the same color is
            // skipped.
            currentCursorColor = colorArgb;
        }
    }

    // --
    // Hint setup
    // --

    private void updateHintText()
    {
        if (hintText == null)
        {
            hintText = "";
        }
        if (hintTypeface == null)
        {
            hintTypeface = FontTable.instance.getTypeface("italics");
        }
        SpannableString spanString = new SpannableString(hintText);
        // The span covers the whole hint, so the hint typeface applies to every character. For an
        // empty hint the span is 0 to 0.
        spanString.setSpan(new CustomTypefaceSpan(hintTypeface), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        editText.setHint(spanString);
    }

    // --
    // Interaction
    // --

    @Override
    public void setInteractionListener(PageViewInteractionListener listener)
    {
        // Stored in the inherited field as a weak reference.
        interactionListener = new WeakReference<>(listener);
    }

    public void setKeyboardControlListener(KeyboardControlListener listener)
    {
        keyboardControlListener = new WeakReference<>(listener);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Only the key-up of back triggers the listener, so one press notifies once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            if (keyboardControlListener != null && keyboardControlListener.get() != null)
            {
                keyboardControlListener.get().onKeyboardDismissForBackPress();
            }
        }
        // Returns the default result, so the keyboard still closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public boolean requestInputFocus()
    {
        return editText.requestFocus();
    }

    // --
    // Helper: convert a ColorStateList to a Drawable
    // This is done by creating a StateListDrawable and add a color drawable for all states present in the color state list
    // --

    private Drawable colorToDrawableForStateList(ColorStateList colorStateList)
    {
        // Entries are matched in insertion order and the first match wins, so the disabled entry
        // comes first and the empty catch-all last. For example, a view that is enabled and
        // selected fails the not-enabled entry, then matches state_selected. It gets the list's
        // color for enabled plus selected.
        StateListDrawable drawable = new StateListDrawable();
        int color = colorStateList.getDefaultColor();
        // The disabled color is read with an empty state set; an empty set means enabled is
        // absent.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(colorStateList.getColorForState(new int[0], color)));
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(colorStateList.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, color)));
        drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(colorStateList.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, color)));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorStateList.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, color)));
        drawable.addState(new int[0], new ColorDrawable(color));
        return drawable;
    }

    // --
    // Component info
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // Returned info is passed to onLinkClick when the enter action fires.
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        // The hint is sent as the label only when text has been typed; updateHintText always sets
        // a hint, so getHint is not null here.
        if (!TextUtils.isEmpty(editText.getText()))
        {
            info.put("label", editText.getHint().toString());
        }
        if (!TextUtils.isEmpty(enterLinkName))
        {
            info.put("actionLabel", enterLinkName);
        }
        return info;
    }
}
