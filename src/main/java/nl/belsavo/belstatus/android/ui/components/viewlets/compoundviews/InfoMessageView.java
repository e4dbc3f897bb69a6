/*
 * Shows a message box with an optional title and a text, plus a type that decides the text color
 * and whether a warning icon appears. The viewlet's update sets the title, text and type from the
 * map and applies the generic attributes. It then restores the default background if the map gives
 * none, and connects a PageViewInteractionListener parent. Construction inflates the layout, binds
 * iconImage, titleView and textView by ViewletRef name, and sets the default background.
 * obtainComponentInfo reports the view and, when non-empty, the title as label.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * View: info message box with a title, a text and an icon depending on the type
 */
public class InfoMessageView extends LinearContainerView {

    // --
    // Viewlet
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_info_message;

    /**
     * Creates and refreshes instances of this message box from layout maps.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new InfoMessageView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            boolean success = false;
            if (view instanceof InfoMessageView) {
                InfoMessageView messageView = (InfoMessageView)view;
                messageView.setTitle(ViewletMapUtil.optionalString(map, "title", null));
                messageView.setText(ViewletMapUtil.optionalString(map, "text", null));
                // A missing type becomes the empty string, which fromString maps to Standard.
                messageView.setType(Type.fromString(ViewletMapUtil.optionalString(map, "type", "")));
                ViewletUtil.applyGenericViewAttributes(view, map);
                // Runs after the generic attributes, so an explicit backgroundColor from the map
                // wins; without one, the view gets the same background as a newly created one.
                if (map.get("backgroundColor") == null) {
                    messageView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.background));
                }
                if (parent instanceof PageViewInteractionListener) {
                    messageView.setInteractionListener((PageViewInteractionListener)parent);
                }
                success = true;
            }
            return success;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            return view instanceof InfoMessageView;
        }
    };


    // --
    // Members
    // --

    @ViewletRef("infoMessageIcon")
    UniImageView iconImage;

    @ViewletRef("infoMessageTitle")
    UniTextView titleView;

    @ViewletRef("infoMessageText")
    UniTextView textView;


    // --
    // Enums
    // --

    public enum Type
    {
        Standard,
        Warning,
        Error;

        public static Type fromString(String styleString)
        {
            // Exact, case-sensitive match: "error" gives Error, while "Error" or "info" give
            // Standard.
            return (styleString.equals("warning") ? Warning : (styleString.equals("error") ? Error : Standard));
        }
    }


    // --
    // Initialization
    // --

    public InfoMessageView(Context context)
    {
        this(context, null);
    }

    public InfoMessageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public InfoMessageView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public InfoMessageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflate the layout and bind the view references
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_info_message), null, new ViewletAnnotationBinder(this));
        // Default background; update sets it again when the map has no backgroundColor.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
    }


    // --
    // View features
    // --

    public void setTitle(String title)
    {
        // Null or empty hides the title; its text is replaced only for non-empty titles.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public void setText(String text)
    {
        // The text view's visibility is never changed here; null or empty just clears it.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    public void setType(Type type)
    {
        // colorize is set in every branch and then applied to both the title and the text.
        int colorize;
        switch (type) {
            case Warning:
                colorize = ContextCompat.getColor(getContext(), R.color.warning);
                iconImage.setImageResource(R.drawable.icon_exclamation_shape);
                // MULTIPLY multiplies the icon's pixels by the color, so white parts of the shape
                // take on the warning or error color.
                iconImage.setColorFilter(new PorterDuffColorFilter(colorize, PorterDuff.Mode.MULTIPLY));
                iconImage.setVisibility(VISIBLE);
                break;
            case Error:
                colorize = ContextCompat.getColor(getContext(), R.color.error);
                iconImage.setImageResource(R.drawable.icon_exclamation_shape);
                iconImage.setColorFilter(new PorterDuffColorFilter(colorize, PorterDuff.Mode.MULTIPLY));
                iconImage.setVisibility(VISIBLE);
                break;
            // Standard uses the plain text color and hides the icon; the earlier drawable and
            // filter stay on the hidden view until a warning or error type sets them again.
            default:
                colorize = ContextCompat.getColor(getContext(), R.color.text);
                iconImage.setVisibility(GONE);
                break;
        }
        titleView.setTextColor(colorize);
        textView.setTextColor(colorize);
    }


    // --
    // Component features
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        // The label is taken from the title text only.
        if (!TextUtils.isEmpty(titleView.getText())) {
            componentInfo.put("label", titleView.getText());
        }
        return componentInfo;
    }
}
