/*
 * Shows an optional image, a title, a body text and an optional action button, all filled from a
 * viewlet attribute map. init inflates the layout into this container, binds the four child
 * references and attaches the button's click handler. setActionLink both stores the link and
 * decides whether the button is visible. A click passes the stored link and the result of
 * obtainComponentInfo to the interaction listener held by the container, but only if a listener
 * and a link are present.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniButtonView;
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
 * Subscription 4G message view
 * Compound view used to initialize the viewlet used to display an image, title, text and button
 */
public class Subscription4GMessageView extends LinearContainerView
{
    // --
    // Viewlet
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_subscription_4g_message;
    /**
     * Viewlet definition that creates this view, fills it from an attribute map, and allows any
     * existing instance to be reused.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new Subscription4GMessageView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attrs, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof Subscription4GMessageView)
            {
                Subscription4GMessageView messageView = (Subscription4GMessageView) view;
                String imageUri = ViewletMapUtil.optionalString(attrs, "image", null);
                // An image URI that does not resolve to a positive resource id clears the image
                // and hides the image view, so a reused view never keeps an old picture.
                int imageRes = ViewletUtil.resourceFromUri(view.getContext(), imageUri);
                if (imageRes > 0) {
                    messageView.setImageResource(imageRes);
                } else {
                    messageView.setImageDrawable(null);
                }
                messageView.setTitle(ViewletMapUtil.optionalString(attrs, "title", ""));
                messageView.setText(ViewletMapUtil.optionalString(attrs, "text", ""));
                // With no actionText the button label is empty. With no actionLink the button is
                // hidden.
                messageView.setButtonText(ViewletMapUtil.optionalString(attrs, "actionText", null));
                messageView.setActionLink(ViewletMapUtil.optionalString(attrs, "actionLink", null));
                ViewletUtil.applyGenericViewAttributes(view, attrs);
                // The listener is only replaced when the parent implements the interface. A reused
                // view otherwise keeps its earlier listener.
                if (parent instanceof PageViewInteractionListener)
                {
                    messageView.setInteractionListener((PageViewInteractionListener) parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attrs)
        {
            // Reuse depends only on the view type, because update sets the image, the texts and
            // the link again each time.
            return view instanceof Subscription4GMessageView;
        }
    };


    // --
    // Components
    // --

    @ViewletRef("subscription4GMessageIcon")
    UniImageView iconImage;

    @ViewletRef("subscription4GMessageTitle")
    UniTextView titleView;

    @ViewletRef("subscription4GMessageText")
    UniTextView textView;

    @ViewletRef("subscription4GMessageActionButton")
    UniButtonView actionButton;


    // --
    // Members
    // --

    private String curLink;


    // --
    // Initialization
    // --

    public Subscription4GMessageView(Context context)
    {
        // All constructors lead to the two-argument one, so the layout is inflated once. The
        // defStyle arguments are ignored.
        this(context, (AttributeSet)null);
    }

    public Subscription4GMessageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public Subscription4GMessageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public Subscription4GMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflating and binding must finish before the click handler is attached, because
        // actionButton is null until binding.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, new ViewletAnnotationBinder(this));
        actionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onActionButtonClick();
            }
        });
    }


    // --
    // Image parameter
    // --

    public void setImageResource(int resourceId) {
        iconImage.setImageResource(resourceId);
        // A resource id of 0 or less hides the image view instead of leaving an empty slot.
        iconImage.setVisibility(resourceId > 0 ? View.VISIBLE : View.GONE);
    }

    public void setImageDrawable(Drawable drawable) {
        iconImage.setImageDrawable(drawable);
        iconImage.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
    }


    // --
    // Text parameters
    // --

    public void setTitle(String title)
    {
        if (title != null)
        {
            titleView.setText(title);
        }
        else
        {
            titleView.setText("");
        }
    }

    public void setText(String text)
    {
        if (text != null)
        {
            textView.setText(text);
        }
        else
        {
            textView.setText("");
        }
    }


    // --
    // Action button
    // --

    public void setActionLink(String link)
    {
        // A null link hides the button, and the stored null also makes any later click a no-op.
        actionButton.setVisibility(link != null ? View.VISIBLE : View.GONE);
        curLink = link;
    }

    public void setButtonText(String text)
    {
        if (text != null)
        {
            actionButton.setText(text);
        }
        else
        {
            actionButton.setText("");
        }
    }

    private void onActionButtonClick()
    {
        // The click is ignored unless a listener reference exists, it still points to a listener,
        // and a link is set.
        if (interactionListener != null && interactionListener.get() != null && curLink != null)
        {
            interactionListener.get().onLinkClick(curLink, obtainComponentInfo());
        }
    }


    // --
    // Component info
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The title is added as label and the button text as actionLabel, each only when it is
        // non-empty. The view itself is always included.
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        if (!TextUtils.isEmpty(titleView.getText()))
        {
            info.put("label", titleView.getText());
        }
        if (!TextUtils.isEmpty(actionButton.getText()))
        {
            info.put("actionLabel", actionButton.getText());
        }
        return info;
    }
}
