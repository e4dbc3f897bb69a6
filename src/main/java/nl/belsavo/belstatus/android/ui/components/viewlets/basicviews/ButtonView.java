/*
 * Renders a viewlet-driven button whose background and text colors come from one of ten color
 * styles, with an optional link that is reported on click. The static viewlet creates instances
 * and, on every update, reapplies color style, text, size, font and link from the attribute map,
 * then registers the parent as interaction listener when it implements
 * PageViewInteractionListener. init sets padding, text size, font and the Standard style, so a
 * bare instance is usable before any update. setLink decides whether clicks are handled at all,
 * and onClick forwards the link together with obtainComponentInfo to the weakly held listener.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.basicviews;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniButtonView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * ButtonView
 * Main view for displaying ButtonViewlet, a stylable button including colorstates
 */
public class ButtonView extends UniButtonView implements View.OnClickListener, PageViewComponentInfo
{
    // ------------------------------------------------------------------------------------------------
    // Nested enums
    // ------------------------------------------------------------------------------------------------

    public enum ColorStyle
    {
        Standard,
        StandardShape,
        Outline,
        Attention,
        AttentionOutline,
        Inverted,
        InvertedShape,
        OutlineInverted,
        Transparent,
        TransparentInverted;

        public static ColorStyle fromString(String styleString)
        {
            // Matching is exact and case-sensitive: any other string, including the empty default
            // passed by update and "standard", falls through to Standard. styleString must be
            // non-null because equals is called on it.
            return styleString.equals("standardShape") ? StandardShape : styleString.equals("outline") ? Outline : styleString.equals("attention") ? Attention : styleString.equals("attentionOutline") ? AttentionOutline : styleString.equals("inverted") ? Inverted : styleString.equals("invertedShape") ? InvertedShape : styleString.equals("outlineInverted") ? OutlineInverted : styleString.equals("transparent") ? Transparent : styleString.equals("transparentInverted") ? TransparentInverted : Standard;
        }
    }


    // ------------------------------------------------------------------------------------------------
    // Viewlet implementation
    // ------------------------------------------------------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {

        @Override
        public View create(Context context) {
            return new ButtonView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof ButtonView) {
                ButtonView button = (ButtonView)view;
                // A missing textColor yields Color.TRANSPARENT, which setColorStyle treats as no
                // override, so the style's own color resource is used.
                button.setColorStyle(ColorStyle.fromString(ViewletMapUtil.optionalString(attributes, "colorStyle", "")), ViewletMapUtil.optionalColor(attributes, "textColor", Color.TRANSPARENT));
                // The resource size is the fallback when no textSize attribute is given; both are
                // pixel values, so COMPLEX_UNIT_PX below keeps them from being scaled a second
                // time.
                int defaultTextSize = view.getResources().getDimensionPixelSize(R.dimen.buttonText);
                button.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attributes, "localizedText", null), ViewletMapUtil.optionalString(attributes, "text", "")));
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewletMapUtil.optionalDimension(attributes, "textSize", defaultTextSize));
                button.setTypeface(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(attributes, "font", "titleBold")));
                // The link is reset on every update, so a recycled button whose new attributes
                // lack a link loses its click handler.
                button.setLink(ViewletMapUtil.optionalString(attributes, "link", null));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // When the parent is not a listener, no call is made and any listener stored by an
                // earlier update stays in place.
                if (parent instanceof PageViewInteractionListener) {
                    button.setInteractionListener(((PageViewInteractionListener)parent));
                }
                return true;
            }
            // Views of any other type are left untouched.
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes) {
            // Attributes are ignored here: any ButtonView can be reused because update reapplies
            // every property this class manages.
            return view instanceof ButtonView;
        }

    };


    /**
     * Builds a new map on each call. The padding list is in left, top, right, bottom order,
     * matching setPadding in init. The values are $-prefixed strings rather than pixel numbers.
     */
    public static Map<String, Object> defaultStyle()
    {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("padding", Arrays.asList("$buttonHorizontalPadding", "$buttonVerticalPadding", "$buttonHorizontalPadding", "$buttonVerticalPadding"));
        attributes.put("minHeight", "$buttonHeight");
        attributes.put("textSize", "$buttonText");
        return attributes;
    }

    /**
     * Sets only minHeight and textSize and has no padding entry, unlike defaultStyle.
     */
    public static Map<String, Object> compactStyle()
    {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("minHeight", "$buttonCompactHeight");
        attributes.put("textSize", "$buttonCompactText");
        return attributes;
    }

    // ------------------------------------------------------------------------------------------------
    // Members
    // ------------------------------------------------------------------------------------------------

    private WeakReference<PageViewInteractionListener> interactionListener;
    /**
     * A null link means no OnClickListener is attached. The interaction listener is held through a
     * WeakReference, so this view does not keep the listener alive.
     */
    private String link;


    // ------------------------------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------------------------------

    //--- Constructors
    public ButtonView(Context context)
    {
        // Every constructor funnels into the two-argument one, so init runs once per instance.
        this(context, (AttributeSet)null);
    }

    public ButtonView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        init(attributeSet);
    }

    public ButtonView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet);
    }

    public ButtonView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        this(context, attributeSet);
    }


    //--- Initialization
    private void init(AttributeSet attributeSet)
    {
        // Defaults
        int buttonHorizontalPadding = getResources().getDimensionPixelSize(R.dimen.buttonHorizontalPadding);
        int buttonVerticalPadding = getResources().getDimensionPixelSize(R.dimen.buttonVerticalPadding);

        // TextView's min height and View's minimum height are separate limits, and the same holds
        // for width. All four are zeroed so that only padding, content and later attributes size
        // the button.
        setMinHeight(0);
        setMinimumHeight(0);
        setMinWidth(0);
        setMinimumWidth(0);
        setGravity(Gravity.CENTER);
        setAllCaps(false);
        setTypeface(FontTable.instance.getTypeface("titleBold"));
        // Applied here so a button created without attributes already has a background and text
        // colors.
        setColorStyle(ColorStyle.Standard);

        // Padding and text size
        setPadding(buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding);
        // Pixel unit, because getDimensionPixelSize has already converted the dimension.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.buttonText));

        // Avoid animating the elevation (ignored by old versions)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStateListAnimator exists only from API 21. Passing null removes the press and
            // elevation animation the platform button would otherwise run.
            setStateListAnimator(null);
        }
    }


    //--- Implementation calls
    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        // A new weak reference is created on every call. onClick checks the referent before using
        // it.
        this.interactionListener = new WeakReference<>(interactionListener);
    }

    public void setLink(String link)
    {
        this.link = link;
        // Clicks are only registered while a link exists, so onClick never runs for a button
        // without a link.
        if (link == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(this);
        }
    }

    public void setColorStyle(ColorStyle colorStyle)
    {
        setColorStyle(colorStyle, Color.TRANSPARENT);
    }

    public void setColorStyle(ColorStyle colorStyle, int textColorOverride)
    {
        // Set the background and text color according to enum
        int backgroundResource = R.drawable.button_normal;
        // These are the Standard values. A style not matched below, including Standard itself,
        // keeps them.
        int textColorResource = R.color.button_normal_text;
        if (colorStyle == ColorStyle.StandardShape) {
            backgroundResource = R.drawable.button_normal_shape;
            // StandardShape pairs its own shape background with the inverted text color, which it
            // shares with Inverted and InvertedShape.
            textColorResource = R.color.button_inverted_text;
        } else if (colorStyle == ColorStyle.Outline) {
            backgroundResource = R.drawable.button_outline;
            textColorResource = R.color.button_outline_text;
        } else if (colorStyle == ColorStyle.Attention) {
            backgroundResource = R.drawable.button_attention;
            textColorResource = R.color.button_attention_text;
        } else if (colorStyle == ColorStyle.AttentionOutline) {
            backgroundResource = R.drawable.button_attention_outline;
            textColorResource = R.color.button_attention_outline_text;
        } else if (colorStyle == ColorStyle.Inverted) {
            backgroundResource = R.drawable.button_inverted;
            textColorResource = R.color.button_inverted_text;
        } else if (colorStyle == ColorStyle.InvertedShape) {
            backgroundResource = R.drawable.button_inverted_shape;
            textColorResource = R.color.button_inverted_text;
        } else if (colorStyle == ColorStyle.OutlineInverted) {
            backgroundResource = R.drawable.button_outline_inverted;
            textColorResource = R.color.button_outline_inverted_text;
        } else if (colorStyle == ColorStyle.Transparent) {
            // Resource id 0 removes the background, leaving only the text drawn.
            backgroundResource = 0;
            textColorResource = R.color.button_transparent_text;
        } else if (colorStyle == ColorStyle.TransparentInverted) {
            backgroundResource = 0;
            textColorResource = R.color.button_transparent_inverted_text;
        }
        setBackgroundResource(backgroundResource);
        // Color.TRANSPARENT (0) counts as no override, so a fully transparent text color cannot be
        // requested. For example, an opaque red override sets that single fixed color instead of
        // the resource's color state list.
        if (textColorOverride != Color.TRANSPARENT) {
            setTextColor(textColorOverride);
        } else {
            setTextColor(ContextCompat.getColorStateList(getContext(), textColorResource));
        }
    }


    // ------------------------------------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------------------------------------

    //--- Link handler
    @Override
    public void onClick(View view)
    {
        // Both the reference and its referent are checked, since the listener may never have been
        // set or may have been collected.
        if (interactionListener != null && interactionListener.get() != null && link != null) {
            interactionListener.get().onLinkClick(link, obtainComponentInfo());
        }
    }


    // ------------------------------------------------------------------------------------------------
    // Component info
    // ------------------------------------------------------------------------------------------------

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        // The "view" entry is always present. label and actionLabel are added only for non-empty
        // text, and both carry the same text.
        componentInfo.put("view", this);
        if (!TextUtils.isEmpty(getText())) {
            componentInfo.put("label", getText());
            componentInfo.put("actionLabel", getText());
        }
        return componentInfo;
    }
}
