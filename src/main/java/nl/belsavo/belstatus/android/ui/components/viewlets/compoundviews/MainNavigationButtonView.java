/*
 * Builds a navigation button by inflating a viewlet layout into itself and binding the annotated
 * child views, then lets the viewlet definition apply style, text, icon and link from an attribute
 * map. setColorStyle builds state-dependent backgrounds for the container and the line, sets the
 * text colors, and stores three icon colors in fields. updateIcons reads those fields to tint the
 * icon, so it runs again whenever the style or the icon changes. setLink enables or disables the
 * button and every bound child together, so each state-list drawable shows its disabled color when
 * no link is set. init must run before any setter, because every setter uses the bound children.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ColorizeStateListDrawable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * Main navigation button view
 * Compound view used to initialize the viewlet used as a button for the main navigation
 */
public class MainNavigationButtonView extends FrameContainerView
{
    // --
    // Viewlet
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_main_navigation_button;
    /**
     * Viewlet definition that creates this button, fills it from an attribute map, and allows any
     * existing instance to be reused.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new MainNavigationButtonView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attrs, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof MainNavigationButtonView)
            {
                MainNavigationButtonView button = (MainNavigationButtonView)view;
                // Any colorStyle string other than the four known names, including the empty
                // default, gives Standard. A textColor of 0 means no override, so the style's own
                // text color list is used.
                button.setColorStyle(ColorStyle.fromString(ViewletMapUtil.optionalString(attrs, "colorStyle", "")), ViewletMapUtil.optionalColor(attrs, "textColor", 0));
                // The localizedText key and the plain text are both passed to
                // ViewletUtil.localizedString. setText turns a null result into an empty label.
                button.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attrs, "localizedText", null), ViewletMapUtil.optionalString(attrs, "text", "")));
                // A missing icon passes an empty URI. setIconResource hides both icon slots
                // whenever the resolved id is not positive.
                button.setIconResource(ViewletUtil.resourceFromUri(view.getContext(), ViewletMapUtil.optionalString(attrs, "icon", "")));
                ViewletUtil.applyGenericViewAttributes(view, attrs);

                // Without a link attribute the button and all of its children are disabled, so
                // they show the disabled colors.
                button.setLink(ViewletMapUtil.optionalString(attrs, "link", null));
                // The listener is only replaced when the parent implements the interface.
                // Otherwise a reused view keeps whatever listener it already had.
                if (parent instanceof PageViewInteractionListener)
                {
                    button.setInteractionListener((PageViewInteractionListener)parent);
                }
                // Returning true reports that the view was handled; a view of any other type gives
                // false.
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attrs)
        {
            // Reuse depends only on the view type and not on the attributes, because update sets
            // the style, text, icon and link again each time.
            return view instanceof MainNavigationButtonView;
        }
    };


    // --
    // Enums
    // --

    public enum ColorStyle
    {
        Standard,
        Outline,
        Attention,
        Inverted,
        OutlineInverted;

        /**
         * Matching is exact and case-sensitive, so "Outline" maps to Standard. A null argument
         * throws, because equals is called on it.
         */
        public static ColorStyle fromString(String styleString)
        {
            return styleString.equals("outline") ? Outline : styleString.equals("attention") ? Attention : styleString.equals("inverted") ? Inverted : styleString.equals("outlineInverted") ? OutlineInverted : Standard;
        }
    }


    // --
    // Members
    // --

    private int iconColor;
    /**
     * Icon tint colors for normal, highlighted and disabled states of the current style. They are
     * kept in fields so that updateIcons can apply them again when a new icon is set after the
     * style.
     */
    private int iconHighlightColor;
    private int iconDisabledColor;


    // --
    // Components
    // --

    @ViewletRef("mainNavigationButtonContainer")
    LinearContainerView container;

    /**
     * These references are filled by ViewletAnnotationBinder during init, by matching the ids in
     * the layout. They stay null until that point.
     */
    @ViewletRef("mainNavigationButtonText")
    UniTextView textView;

    @ViewletRef("mainNavigationButtonLine")
    View lineView;

    @ViewletRef("mainNavigationButtonStartIcon")
    UniImageView startIconView;

    @ViewletRef("mainNavigationButtonEndIcon")
    UniImageView endIconView;


    // --
    // Initialization
    // --

    public MainNavigationButtonView(Context context)
    {
        // All constructors lead to the two-argument one, so init runs exactly once. The defStyle
        // arguments of the other constructors are ignored.
        this(context, (AttributeSet)null);
    }

    public MainNavigationButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public MainNavigationButtonView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public MainNavigationButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflates the layout into this view and binds the annotated fields. This has to come
        // before the two calls below, because both use the bound children.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, new ViewletAnnotationBinder(this));
        // Default state is the Standard style with no link, so a newly created button starts
        // disabled.
        setColorStyle(ColorStyle.Standard);
        setLink(null);
    }


    // --
    // Overrides
    // --

    @Override
    public void setLink(String link)
    {
        // Every child is enabled or disabled on its own, because each child has its own state-list
        // drawable or color list. For example, a null link disables the container, so it draws the
        // backgroundDisabled color.
        boolean enabled = link != null;
        super.setLink(link);
        setEnabled(enabled);
        container.setEnabled(enabled);
        lineView.setEnabled(enabled);
        textView.setEnabled(enabled);
        startIconView.setEnabled(enabled);
        endIconView.setEnabled(enabled);
    }


    // --
    // Button parameters
    // --

    public void setText(String text)
    {
        // A null text is shown as an empty label rather than passed to the text view.
        if (text != null)
        {
            textView.setText(text);
        }
        else
        {
            textView.setText("");
        }
    }

    public void setIconResource(int iconResId)
    {
        // The same resource goes into both slots. This replaces any tinted drawable set earlier,
        // so updateIcons must run again afterwards.
        startIconView.setImageResource(iconResId);
        endIconView.setImageResource(iconResId);
        // The start slot is INVISIBLE and not GONE, so it still takes up space while the visible
        // end icon is drawn. An id of 0 or less hides both slots.
        startIconView.setVisibility(iconResId > 0 ? View.INVISIBLE : View.GONE);
        endIconView.setVisibility(iconResId > 0 ? View.VISIBLE: View.GONE);
        updateIcons();
    }

    public void setColorStyle(ColorStyle colorStyle)
    {
        setColorStyle(colorStyle, 0);
    }

    /**
     * The Standard values are loaded first, and each branch below overwrites all of them for its
     * style. Standard and any unmatched style keep these defaults.
     */
    public void setColorStyle(ColorStyle colorStyle, int textColorOverride)
    {
        // Initialize colors
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.primary);
        int backgroundHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryHighlight);
        int backgroundDisabledColor = ContextCompat.getColor(getContext(), R.color.disabled);
        // In the filled styles the line uses the same colors as the background. Only the two
        // outline styles give the line its own color over a transparent background.
        int lineColor = backgroundColor;
        int lineHighlightColor = backgroundHighlightColor;
        int lineDisabledColor = backgroundDisabledColor;
        int textColorRes = R.color.button_normal_text;
        iconColor = ContextCompat.getColor(getContext(), R.color.primaryInverted);
        iconHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryInvertedHighlight);
        iconDisabledColor = ContextCompat.getColor(getContext(), R.color.textDisabledInverted);

        // Assign overriding color styles
        if (colorStyle == ColorStyle.Outline)
        {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.transparent);
            backgroundHighlightColor = ContextCompat.getColor(getContext(), R.color.transparent);
            backgroundDisabledColor = ContextCompat.getColor(getContext(), R.color.transparent);
            lineColor = ContextCompat.getColor(getContext(), R.color.primary);
            lineHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryHighlight);
            lineDisabledColor = ContextCompat.getColor(getContext(), R.color.disabled);
            textColorRes = R.color.button_outline_text;
            iconColor = ContextCompat.getColor(getContext(), R.color.primary);
            iconHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryHighlight);
            iconDisabledColor = ContextCompat.getColor(getContext(), R.color.disabled);
        }
        else if (colorStyle == ColorStyle.Attention)
        {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.attention);
            backgroundHighlightColor = ContextCompat.getColor(getContext(), R.color.attentionHighlight);
            backgroundDisabledColor = ContextCompat.getColor(getContext(), R.color.disabled);
            lineColor = backgroundColor;
            lineHighlightColor = backgroundHighlightColor;
            lineDisabledColor = backgroundDisabledColor;
            textColorRes = R.color.button_attention_text;
            iconColor = ContextCompat.getColor(getContext(), R.color.primaryInverted);
            iconHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryInvertedHighlight);
            iconDisabledColor = ContextCompat.getColor(getContext(), R.color.textDisabledInverted);
        }
        else if (colorStyle == ColorStyle.Inverted)
        {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.primaryInverted);
            backgroundHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryInvertedHighlight);
            backgroundDisabledColor = ContextCompat.getColor(getContext(), R.color.disabledInverted);
            lineColor = backgroundColor;
            lineHighlightColor = backgroundHighlightColor;
            lineDisabledColor = backgroundDisabledColor;
            textColorRes = R.color.button_inverted_text;
            iconColor = ContextCompat.getColor(getContext(), R.color.primary);
            iconHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryHighlight);
            iconDisabledColor = ContextCompat.getColor(getContext(), R.color.primary);
        }
        else if (colorStyle == ColorStyle.OutlineInverted)
        {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.transparent);
            backgroundHighlightColor = ContextCompat.getColor(getContext(), R.color.transparent);
            backgroundDisabledColor = ContextCompat.getColor(getContext(), R.color.transparent);
            lineColor = ContextCompat.getColor(getContext(), R.color.primaryInverted);
            lineHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryInvertedHighlight);
            lineDisabledColor = ContextCompat.getColor(getContext(), R.color.disabledInverted);
            textColorRes = R.color.button_outline_inverted_text;
            iconColor = ContextCompat.getColor(getContext(), R.color.primaryInverted);
            iconHighlightColor = ContextCompat.getColor(getContext(), R.color.primaryInvertedHighlight);
            iconDisabledColor = ContextCompat.getColor(getContext(), R.color.disabledInverted);
        }

        // Set color styles to the line and view container
        StateListDrawable backgroundColorList = new StateListDrawable();
        ColorDrawable backgroundHighlightColorDrawable = new ColorDrawable(backgroundHighlightColor), backgroundDisabledColorDrawable = new ColorDrawable(backgroundDisabledColor);
        backgroundColorList.addState(new int[]{-android.R.attr.state_enabled}, backgroundDisabledColorDrawable);
        backgroundColorList.addState(new int[]{android.R.attr.state_selected}, backgroundHighlightColorDrawable);
        backgroundColorList.addState(new int[]{android.R.attr.state_focused}, backgroundHighlightColorDrawable);
        backgroundColorList.addState(new int[]{android.R.attr.state_pressed}, backgroundHighlightColorDrawable);
        backgroundColorList.addState(new int[]{}, new ColorDrawable(backgroundColor));
        ViewletCompat.setBackgroundDrawable(container, backgroundColorList);

        // The line uses the same state order with its own three colors.
        StateListDrawable lineColorList = new StateListDrawable();
        ColorDrawable lineHighlightColorDrawable = new ColorDrawable(lineHighlightColor), lineDisabledColorDrawable = new ColorDrawable(lineDisabledColor);
        lineColorList.addState(new int[]{-android.R.attr.state_enabled}, lineDisabledColorDrawable);
        lineColorList.addState(new int[]{android.R.attr.state_selected}, lineHighlightColorDrawable);
        lineColorList.addState(new int[]{android.R.attr.state_focused}, lineHighlightColorDrawable);
        lineColorList.addState(new int[]{android.R.attr.state_pressed}, lineHighlightColorDrawable);
        lineColorList.addState(new int[]{}, new ColorDrawable(lineColor));
        ViewletCompat.setBackgroundDrawable(lineView, lineColorList);

        // Set text color, then icon color styles
        if (textColorOverride != 0)
        {
            textView.setTextColor(textColorOverride);
        }
        else
        {
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), textColorRes));
        }
        // The style changed the icon color fields, so the icon is tinted again.
        updateIcons();
    }

    private void updateIcons()
    {
        // Assign color tint to icons (amend existing drawable if necessary)
        Drawable iconDrawable = startIconView.getDrawable();
        if (iconDrawable != null)
        {
            // If the image is already a ColorizeStateListDrawable from an earlier call, its base
            // drawable is wrapped instead of the wrapper itself.
            if (iconDrawable instanceof ColorizeStateListDrawable)
            {
                iconDrawable = ((ColorizeStateListDrawable)iconDrawable).getBaseDrawable();
            }
            ColorizeStateListDrawable colorizeDrawable = ColorizeStateListDrawable.create(iconDrawable);
            colorizeDrawable.setColorizeNormal(iconColor);
            colorizeDrawable.setColorizeHighlight(iconHighlightColor);
            colorizeDrawable.setColorizeDisabled(iconDisabledColor);
            startIconView.setImageDrawable(colorizeDrawable);
            // One wrapper instance is shared by both icon views.
            endIconView.setImageDrawable(colorizeDrawable);
        }
    }


    // --
    // Component info
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The button text serves as both label and actionLabel. With empty text the map holds only
        // the view.
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        if (!TextUtils.isEmpty(textView.getText()))
        {
            info.put("label", textView.getText());
            info.put("actionLabel", textView.getText());
        }
        return info;
    }
}
