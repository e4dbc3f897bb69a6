/*
 * A tappable text row made of a label and a right-pointing arrow icon, built from a raw viewlet
 * layout that the annotation binder inflates into this container. The static viewlet lets the
 * viewlet creator build, update and recycle the view from an attribute map. A colour style picks
 * the label's colour state list and the icon tints for its normal, highlight and disabled states.
 * The inflate step in init must run before any field is used, because the label and icon
 * references are only filled by that binding.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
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
import nl.belsavo.belstatus.android.ui.components.utility.CustomStateListDrawable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * An inline text link, with an arrow on the right, usually styled with a color
 */
public class TextLinkView extends LinearContainerView
{
    //---
    // Constants
    //---

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new TextLinkView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup root, ViewletBinder viewletBinder)
        {
            if (view instanceof TextLinkView)
            {
                TextLinkView textLink = (TextLinkView)view;
                // A missing colorStyle key gives "", which fromString turns into Standard.
                textLink.setColorStyle(ColorStyle.fromString(ViewletMapUtil.optionalString(attributes, "colorStyle", "")));
                // Both the localizedLabel key and the plain label may be null here; setLabel turns
                // a null result into empty text.
                textLink.setLabel(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attributes, "localizedLabel", null), ViewletMapUtil.optionalString(attributes, "label", null)));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                textLink.setLink(ViewletMapUtil.optionalString(attributes, "link", null));
                // The listener is only replaced when the root implements the interface, so a
                // recycled view otherwise keeps the listener it already had.
                if (root instanceof PageViewInteractionListener)
                {
                    textLink.setInteractionListener((PageViewInteractionListener)root);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Any TextLinkView can be reused, because update sets colour style, label and link
            // again from the map, with defaults for missing keys.
            return view instanceof TextLinkView;
        }
    };


    //---
    // Enumeration for the color style
    //---

    public enum ColorStyle
    {
        Standard,
        Attention,
        Inverted;

        public static ColorStyle fromString(String styleString)
        {
            // Matching is exact and case-sensitive, so "Attention" or any unknown text, including
            // "", gives Standard.
            return styleString.equals("attention") ? Attention : (styleString.equals("inverted") ? Inverted : Standard);
        }
    }


    //---
    // Members
    //---

    @ViewletRef("textLinkIcon") UniImageView icon;
    @ViewletRef("textLinkLabel") UniTextView label;
    /**
     * One drawable per view, handed to the icon in init; setColorStyle later recolours this same
     * instance rather than replacing the icon image.
     */
    CustomStateListDrawable iconDrawable = new CustomStateListDrawable();


    //---
    // Initialization
    //---

    public TextLinkView(Context context)
    {
        this(context, null);
    }

    public TextLinkView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public TextLinkView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public TextLinkView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Fills the icon and label fields through their ViewletRef annotations; the lines below
        // would hit null fields if this ran later.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_text_link), null, new ViewletAnnotationBinder(this));
        icon.setImageDrawable(iconDrawable);
        iconDrawable.setBaseDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_text_go_right_shape));
        // Gives a freshly built view its Standard colours before any viewlet update runs.
        setColorStyle(ColorStyle.Standard);
    }


    //---
    // Color style
    //---

    public void setColorStyle(ColorStyle colorStyle)
    {
        // Each branch sets the label's colour state list and all three icon tints, so switching
        // styles fully overwrites the previous one.
        switch (colorStyle)
        {
            case Attention:
                label.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.link_attention_text));
                iconDrawable.setColorizeNormal(ContextCompat.getColor(getContext(), R.color.attention));
                iconDrawable.setColorizeHighlight(ContextCompat.getColor(getContext(), R.color.attentionHighlight));
                iconDrawable.setColorizeDisabled(ContextCompat.getColor(getContext(), R.color.textDisabled));
                break;
            case Inverted:
                label.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.link_inverted_text));
                iconDrawable.setColorizeNormal(ContextCompat.getColor(getContext(), R.color.primaryInverted));
                iconDrawable.setColorizeHighlight(ContextCompat.getColor(getContext(), R.color.primaryInvertedHighlight));
                iconDrawable.setColorizeDisabled(ContextCompat.getColor(getContext(), R.color.textDisabledInverted));
                break;
            default:
                label.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.link_normal_text));
                iconDrawable.setColorizeNormal(ContextCompat.getColor(getContext(), R.color.primary));
                iconDrawable.setColorizeHighlight(ContextCompat.getColor(getContext(), R.color.primaryHighlight));
                iconDrawable.setColorizeDisabled(ContextCompat.getColor(getContext(), R.color.textDisabled));
                break;
        }
    }


    //---
    // Label
    //---

    public String getLabel()
    {
        // After setLabel(null) this returns "", not null.
        return label.getText().toString();
    }

    public void setLabel(String labelText)
    {
        // A null label becomes "", so getLabel never sees null text from this setter.
        labelText = labelText != null ? labelText : "";
        label.setText(labelText);
    }


    //---
    // Override: React enabled
    //---

    @Override
    public void setEnabled(boolean enabled)
    {
        // Passing the flag to the label and icon lets their state-based colours switch to the
        // disabled tint set by setColorStyle.
        super.setEnabled(enabled);
        label.setEnabled(enabled);
        icon.setEnabled(enabled);
    }


    //---
    // Override: Provide component info
    //---

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The map always holds the view; label and actionLabel both get the label text, and only
        // when that text is non-empty.
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        if (!TextUtils.isEmpty(this.label.getText()))
        {
            info.put("label", this.label.getText());
            info.put("actionLabel", this.label.getText());
        }
        return info;
    }
}
