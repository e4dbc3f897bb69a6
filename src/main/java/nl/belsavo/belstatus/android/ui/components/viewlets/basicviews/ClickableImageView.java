/*
 * Shows a clickable image whose normal, highlighted, selected and disabled looks each have their
 * own drawable and colorize tint. These are kept inside a CustomStateListDrawable that is
 * installed as the ImageView's drawable from construction. The viewlet's update builds a
 * ViewletImage from the image and colorize attributes and hands it to setViewletImage, then sets
 * scale type, link, content description and the parent listener. The overridden setImageDrawable
 * routes plain drawables into the wrapper's base slot, while the state setters write their slots
 * on the wrapper directly. Clicks toggle the selected state and report the link with
 * obtainComponentInfo.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.basicviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.android.ui.components.utility.CustomStateListDrawable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletImage;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * ClickableImageView
 * Main view for displaying ClickableImageViewlet, an image interaction viewlet with different colorizable image states
 */
public class ClickableImageView extends UniImageView implements View.OnClickListener, PageViewComponentInfo
{
    // ------------------------------------------------------------------------------------------------
    // Viewlet implementation
    // ------------------------------------------------------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {

        @Override
        public View create(Context context) {
            return new ClickableImageView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof ClickableImageView) {
                ClickableImageView clickableImage = (ClickableImageView)view;
                // A new ViewletImage is built on every update and setViewletImage either writes
                // all four states or resets the wrapper. A recycled view therefore keeps no state
                // images from its previous attributes.
                ViewletImage image = new ViewletImage(clickableImage.getContext(), ViewletMapUtil.optionalString(attributes, "image", null), ViewletMapUtil.optionalColor(attributes, "colorize", Color.TRANSPARENT));
                image.setHighlighted(clickableImage.getContext(), ViewletMapUtil.optionalString(attributes, "imageHighlighted", null), ViewletMapUtil.optionalColor(attributes, "colorizeHighlighted", Color.TRANSPARENT));
                image.setSelected(clickableImage.getContext(), ViewletMapUtil.optionalString(attributes, "imageSelected", null), ViewletMapUtil.optionalColor(attributes, "colorizeSelected", Color.TRANSPARENT));
                image.setDisabled(clickableImage.getContext(), ViewletMapUtil.optionalString(attributes, "imageDisabled", null), ViewletMapUtil.optionalColor(attributes, "colorizeDisabled", Color.TRANSPARENT));
                clickableImage.setViewletImage(image);
                // Maps the scaleType attribute: "stretch" gives FIT_XY, "scaleFit" gives
                // CENTER_INSIDE and "scaleCrop" gives CENTER_CROP. An absent or unknown value
                // gives FIT_CENTER.
                String scaleType = ViewletMapUtil.optionalString(attributes, "scaleType", "");
                if (scaleType.equals("stretch")) {
                    clickableImage.setScaleType(ScaleType.FIT_XY);
                } else if (scaleType.equals("scaleFit")) {
                    clickableImage.setScaleType(ScaleType.CENTER_INSIDE);
                } else if (scaleType.equals("scaleCrop")) {
                    clickableImage.setScaleType(ScaleType.CENTER_CROP);
                } else {
                    clickableImage.setScaleType(ScaleType.FIT_CENTER);
                }
                clickableImage.setLink(ViewletMapUtil.optionalString(attributes, "link", null));
                // imageName becomes the content description, which obtainComponentInfo reports as
                // both label and actionLabel.
                clickableImage.setContentDescription(ViewletMapUtil.optionalString(attributes, "imageName", null));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // When the parent is not a listener, any listener from an earlier update stays in
                // place.
                if (parent instanceof PageViewInteractionListener) {
                    clickableImage.setInteractionListener(((PageViewInteractionListener)parent));
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes) {
            // Attributes are ignored: any ClickableImageView can be reused because update rewrites
            // image, scale type, link and description.
            return view instanceof ClickableImageView;
        }

    };


    // ------------------------------------------------------------------------------------------------
    // Members
    // ------------------------------------------------------------------------------------------------

    private WeakReference<PageViewInteractionListener> interactionListener;
    /**
     * A null link means no OnClickListener is attached, so neither the selection toggle nor the
     * link report happens. The listener is held weakly.
     */
    private String link;


    // ------------------------------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------------------------------

    //--- Constructors
    public ClickableImageView(Context context)
    {
        // Every constructor funnels into the two-argument one, so init runs once per instance.
        this(context, (AttributeSet)null);
    }

    public ClickableImageView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        init(attributeSet);
    }

    public ClickableImageView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet);
    }

    public ClickableImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        this(context, attributeSet);
    }


    //--- Initialization
    private void init(AttributeSet attributeSet)
    {
        // Installs an empty wrapper at construction so the state and colorize setters find a
        // CustomStateListDrawable to write into.
        setImageDrawable(new CustomStateListDrawable());
    }


    //--- Interaction listener and link
    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        // A new weak reference is created on every call. onClick checks the referent before using
        // it.
        this.interactionListener = new WeakReference<>(interactionListener);
    }

    public void setLink(String link)
    {
        this.link = link;
        // Clicks are only registered while a link exists.
        if (link == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(this);
        }
    }


    //--- Colorization
    public void setColorizeNormal(int color)
    {
        // This acts only when the current drawable is the wrapper. Re-setting it through
        // setImageDrawable passes it straight to ImageView, because the override forwards wrappers
        // unchanged. The other three colorize setters follow the same pattern for their own slot.
        Drawable drawableObject = getDrawable();
        if (drawableObject instanceof CustomStateListDrawable) {
            ((CustomStateListDrawable)drawableObject).setColorizeNormal(color);
            setImageDrawable(((CustomStateListDrawable)drawableObject));
        }
    }

    public void setColorizeHighlighted(int color)
    {
        Drawable drawableObject = getDrawable();
        if (drawableObject instanceof CustomStateListDrawable) {
            ((CustomStateListDrawable)drawableObject).setColorizeHighlight(color);
            setImageDrawable(((CustomStateListDrawable)drawableObject));
        }
    }

    public void setColorizeSelected(int color)
    {
        Drawable drawableObject = getDrawable();
        if (drawableObject instanceof CustomStateListDrawable) {
            ((CustomStateListDrawable)drawableObject).setColorizeSelected(color);
            setImageDrawable(((CustomStateListDrawable)drawableObject));
        }
    }

    public void setColorizeDisabled(int color)
    {
        Drawable drawableObject = getDrawable();
        if (drawableObject instanceof CustomStateListDrawable) {
            ((CustomStateListDrawable)drawableObject).setColorizeDisabled(color);
            setImageDrawable(((CustomStateListDrawable)drawableObject));
        }
    }


    //--- ViewletImage
    public void setViewletImage(ViewletImage image)
    {
        // Only valid, non-online images are applied, and any other image leaves an empty wrapper.
        // The base drawable is set first because a null base replaces the wrapper with a new one,
        // which would wipe state drawables and tints set before it.
        if (image != null && image.isValid() && !image.isOnlineImage()) {
            setImageDrawable(image.getBaseDrawable());
            setColorizeNormal(image.getColorize());
            setHighlightedImageDrawable(image.getHighlightedDrawable());
            setColorizeHighlighted(image.getColorizeHighlighted());
            setSelectedImageDrawable(image.getSelectedDrawable());
            setColorizeSelected(image.getColorizeSelected());
            setDisabledImageDrawable(image.getDisabledDrawable());
            setColorizeDisabled(image.getColorizeDisabled());
        } else {
            // Through the override, null installs a new empty wrapper, dropping every state
            // drawable and tint.
            setImageDrawable(null);
        }
    }


    //--- Images (Normal)
    @Override
    public void setImageResource(int resId)
    {
        // The resource is loaded with ContextCompat and sent through the overridden
        // setImageDrawable, so it lands in the wrapper's base slot.
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        // A plain drawable is stored as the wrapper's base. Null or a wrapper replaces what
        // ImageView holds.
        if (drawable != null && !(drawable instanceof CustomStateListDrawable)) {
            Drawable drawableObject = getDrawable();
            if (drawableObject instanceof CustomStateListDrawable) {
                ((CustomStateListDrawable)drawableObject).setBaseDrawable(drawable);
                // Clearing to null first makes the re-set of the same wrapper count as a change,
                // because ImageView skips the assignment of a drawable it already holds.
                super.setImageDrawable(null);
                super.setImageDrawable(((CustomStateListDrawable)drawableObject));
            }
        } else {
            if (drawable == null) {
                // Passing null never leaves ImageView empty: it gets a new wrapper with no state
                // drawables or tints.
                super.setImageDrawable(new CustomStateListDrawable());
            } else {
                super.setImageDrawable(drawable);
            }
        }
    }


    //--- Images (Highlighted)
    public void setHighlightedImageResource(int resId)
    {
        // Loads the resource and stores it in the highlight slot through
        // setHighlightedImageDrawable.
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        setHighlightedImageDrawable(drawable);
    }

    public void setHighlightedImageDrawable(Drawable drawable)
    {
        Drawable drawableObject = getDrawable();
        // Writes the slot on the wrapper directly, bypassing the override, and does nothing when
        // the current drawable is not a wrapper. The null-then-wrapper re-set below has the same
        // purpose as in setImageDrawable.
        if (drawableObject instanceof CustomStateListDrawable) {
            ((CustomStateListDrawable)drawableObject).setDrawableHighlight(drawable);
            super.setImageDrawable(null);
            super.setImageDrawable(((CustomStateListDrawable)drawableObject));
        }
    }


    //--- Images (Selected)
    public void setSelectedImageResource(int resId)
    {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        setSelectedImageDrawable(drawable);
    }

    public void setSelectedImageDrawable(Drawable drawable)
    {
        Drawable drawableObject = getDrawable();
        if (drawableObject instanceof CustomStateListDrawable) {
            ((CustomStateListDrawable)drawableObject).setDrawableSelected(drawable);
            super.setImageDrawable(null);
            super.setImageDrawable(((CustomStateListDrawable)drawableObject));
        }
    }


    //--- Images (Disabled)
    public void setDisabledImageResource(int resId)
    {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        setDisabledImageDrawable(drawable);
    }

    public void setDisabledImageDrawable(Drawable drawable)
    {
        Drawable drawableObject = getDrawable();
        if (drawableObject instanceof CustomStateListDrawable) {
            ((CustomStateListDrawable)drawableObject).setDrawableDisabled(drawable);
            super.setImageDrawable(null);
            super.setImageDrawable(((CustomStateListDrawable)drawableObject));
        }
    }

    
    // ------------------------------------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------------------------------------

    //--- Clickable
    @Override
    public void onClick(View view)
    {
        // Selection flips before the listener is notified, so the listener sees the new state. The
        // first click selects and the second deselects.
        setSelected(!isSelected());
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
        componentInfo.put("view", this);
        // The "view" entry is always present. label and actionLabel appear only when the content
        // description, taken from imageName, is non-empty.
        if (!TextUtils.isEmpty(getContentDescription())) {
            componentInfo.put("label", getContentDescription());
            componentInfo.put("actionLabel", getContentDescription());
        }
        return componentInfo;
    }
}
