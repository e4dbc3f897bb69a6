/*
 * Shows a banner with a text and an optional icon, configured from viewlet maps. The viewlet's
 * update passes the localized text, the iconUri and generic attributes to the view. It also hooks
 * the view to its parent when the parent is a PageViewInteractionListener, and canRecycle accepts
 * any instance. Construction inflates the banner layout and binds textLabel and iconView by their
 * ViewletRef names, which every setter then relies on. obtainComponentInfo reports the view and,
 * when present, its text as the label.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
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
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.ImageViewlet;

/**
 * View: banner info message box
 */
public class BannerInfoMessageView extends LinearContainerView {

    // --
    // Viewlet
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_banner_info_message;

    /**
     * Creates and refreshes instances of this banner from layout maps.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new BannerInfoMessageView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            boolean success = false;
            if (view instanceof BannerInfoMessageView) {
                BannerInfoMessageView bannerMessage = (BannerInfoMessageView)view;
                // The text comes from ViewletUtil.localizedString, given the localizedText entry
                // and the plain text entry, both null when absent from the map.
                bannerMessage.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(map, "localizedText", null), ViewletMapUtil.optionalString(map, "text", null)));
                // A missing iconUri gives null, which hides the icon.
                bannerMessage.setIconUri(ViewletMapUtil.optionalString(map, "iconUri", null));
                ViewletUtil.applyGenericViewAttributes(view, map);
                // With any other parent, the listener is not touched by this update.
                if (parent instanceof PageViewInteractionListener) {
                    bannerMessage.setInteractionListener((PageViewInteractionListener)parent);
                }
                success = true;
            }
            return success;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            return view instanceof BannerInfoMessageView;
        }
    };


    // --
    // Members
    // --

    @ViewletRef("bannerInfoMessageText")
    UniTextView textLabel;

    @ViewletRef("bannerInfoMessageIcon")
    UniImageView iconView;


    // --
    // Initialization
    // --

    public BannerInfoMessageView(Context context)
    {
        // Passing null attributes sends views built in code through the same init as inflated
        // ones.
        this(context, null);
    }

    public BannerInfoMessageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public BannerInfoMessageView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public BannerInfoMessageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflate the layout and bind the view references
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_banner_info_message), null, new ViewletAnnotationBinder(this));
    }


    // --
    // View features
    // --

    public void setText(String text)
    {
        // Null clears the label to an empty string instead of keeping the previous text.
        if (text != null) {
            textLabel.setText(text);
        } else {
            textLabel.setText("");
        }
    }

    public void setIconUri(String iconUri)
    {
        // A null URI hides the icon; any non-null string, even an empty one, is handed to
        // ImageViewlet.applyImageUri and shown.
        if (iconUri != null) {
            ImageViewlet.applyImageUri(iconView, iconUri);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setIconResource(int resource)
    {
        // Resource id 0 is never a valid Android resource, so it is ignored; unlike setIconUri,
        // this method never hides the icon.
        if (resource != 0) {
            iconView.setImageResource(resource);
            iconView.setVisibility(VISIBLE);
        }
    }


    // --
    // Component features
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        // The "label" key is set only for non-empty text, so readers of this map must treat it as
        // optional.
        if (!TextUtils.isEmpty(textLabel.getText())) {
            componentInfo.put("label", textLabel.getText());
        }
        return componentInfo;
    }
}
