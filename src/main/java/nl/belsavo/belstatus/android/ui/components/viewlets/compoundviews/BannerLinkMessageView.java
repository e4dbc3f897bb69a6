/*
 * Shows a banner with a title, a text, an optional action link and an optional close button,
 * configured from viewlet maps. The viewlet's update sets the title and text and applies the
 * generic attributes. It then sets the action text, action link and close link, and finally
 * connects the parent as interaction listener when it is a PageViewInteractionListener. A spacer
 * between title and text is shown only when both are visible, and both setTitle and setText
 * recompute it. The close button reports its link through this view's own onLinkClick, together
 * with component info that carries the title and action label.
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

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * View: banner link message box
 * Exposes an action label in the component info
 */
public class BannerLinkMessageView extends LinearContainerView {

    // --
    // Viewlet
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_banner_link_message;

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new BannerLinkMessageView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            boolean success = false;
            if (view instanceof BannerLinkMessageView) {
                BannerLinkMessageView bannerMessage = (BannerLinkMessageView)view;
                // Title and text default to the empty string, which hides those views; setTitle
                // runs first, so setText decides the spacer last.
                bannerMessage.setTitle(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(map, "localizedTitle", null), ViewletMapUtil.optionalString(map, "title", "")));
                bannerMessage.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(map, "localizedText", null), ViewletMapUtil.optionalString(map, "text", "")));
                ViewletUtil.applyGenericViewAttributes(view, map);
                // A missing actionText gives null, which hides the link view.
                bannerMessage.setActionText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(map, "localizedActionText", null), ViewletMapUtil.optionalString(map, "actionText", null)));
                bannerMessage.setActionLink(ViewletMapUtil.optionalString(map, "actionLink", null));
                // A missing closeLink gives null, which hides the close button and leaves it
                // without a click handler.
                bannerMessage.setCloseLink(ViewletMapUtil.optionalString(map, "closeLink", null));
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
            return view instanceof BannerLinkMessageView;
        }
    };


    // --
    // Members
    // --

    @ViewletRef("bannerLinkMessageText")
    UniTextView headerText;

    @ViewletRef("bannerLinkMessageTitle")
    UniTextView headerTitle;

    @ViewletRef("bannerLinkMessageLink")
    TextLinkView simpleLinkView;

    @ViewletRef("bannerLinkMessageCloseButton")
    UniImageView closeButton;

    @ViewletRef("bannerLinkMessageSpacer")
    View spacerView;


    // --
    // Initialization
    // --

    public BannerLinkMessageView(Context context)
    {
        this(context, null);
    }

    public BannerLinkMessageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public BannerLinkMessageView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public BannerLinkMessageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflate the layout and bind the view references
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_banner_link_message), null, new ViewletAnnotationBinder(this));
    }


    // --
    // View features
    // --

    public void setActionLink(String link)
    {
        // The action link is passed on through setLink rather than being stored on simpleLinkView.
        setLink(link);
    }

    public void setCloseLink(final String link)
    {
        // Any previous handler is cleared first, so a recycled view never keeps a handler for an
        // old close link, including when the new link is null.
        if (closeButton.hasOnClickListeners()) {
            closeButton.setOnClickListener(null);
        }
        if (link != null) {
            // The view itself serves as the PageViewInteractionListener here and is held weakly
            // inside the click handler.
            final WeakReference<PageViewInteractionListener> ownRef = new WeakReference<PageViewInteractionListener>(this);
            closeButton.setVisibility(VISIBLE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ownRef.get() != null) {
                        // Component info is built at click time, so it reflects the title and
                        // action label as they are at that moment.
                        Map<String, Object> componentInfo = obtainComponentInfo();
                        ownRef.get().onLinkClick(link, componentInfo);
                    }
                }
            });
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    public String getTitle()
    {
        return headerTitle.getText().toString();
    }

    public void setTitle(String title)
    {
        if (!TextUtils.isEmpty(title)) {
            headerTitle.setText(title);
            headerTitle.setVisibility(VISIBLE);
        } else {
            headerTitle.setText("");
            headerTitle.setVisibility(GONE);
        }
        // Example: title "Summary" with empty text gives GONE; a non-empty title and a non-empty
        // text give VISIBLE.
        spacerView.setVisibility(TextUtils.isEmpty(getTitle()) || TextUtils.isEmpty(getText()) ? GONE : VISIBLE);
    }

    public String getText()
    {
        return headerText.getText().toString();
    }

    public void setText(String text)
    {
        if (!TextUtils.isEmpty(text)) {
            headerText.setText(text);
            headerText.setVisibility(VISIBLE);
        } else {
            headerText.setText("");
            headerText.setVisibility(GONE);
        }
        // Same rule as in setTitle, but read from visibilities; the two agree because each setter
        // hides its view exactly when it sets empty text.
        spacerView.setVisibility(headerTitle.getVisibility() == VISIBLE && headerText.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void setActionText(String actionText)
    {
        // Only null hides the link; an empty string still shows the link view with an empty label.
        if (actionText != null) {
            simpleLinkView.setLabel(actionText);
            simpleLinkView.setVisibility(VISIBLE);
        } else {
            simpleLinkView.setLabel("");
            simpleLinkView.setVisibility(GONE);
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
        // The label comes from the title, not the text; actionLabel is added only when the link's
        // label is non-empty.
        if (!TextUtils.isEmpty(headerTitle.getText())) {
            componentInfo.put("label", headerTitle.getText());
        }
        if (!TextUtils.isEmpty(simpleLinkView.getLabel())) {
            componentInfo.put("actionLabel", simpleLinkView.getLabel());
        }
        return componentInfo;
    }
}
