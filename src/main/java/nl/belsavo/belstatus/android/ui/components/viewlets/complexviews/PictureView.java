/*
 * Shows an image, loaded through Picasso or from a resource, with clickable touch areas and text
 * labels laid over it at fractional or reference-pixel positions. The static viewlet creates the
 * view and, on each update, cancels any pending load, clears the image, rebuilds every touch and
 * text area from a data map, and takes the parent as interaction listener when it implements that
 * interface. Area descriptors are stored in lists that run parallel to their child views, and
 * onLayout walks each pair to place every child through determineAreaRect, which writes into one
 * shared Rect. onMeasure keeps the view at a set aspect ratio or the drawable's own ratio, and
 * clicking a touch area sends its link plus obtainComponentInfo to the weakly held listener.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.ui.components.utility.CircleTransform;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.utility.PageUri;

// Picture view: a view showing a picture
// In addition it can show text and contain touch areas (to handle link clicks)

public class PictureView extends FrameLayout implements PageViewComponentInfo
{
    // --
    // Global viewlet for page items
    // --

    public static final int DEFAULT_TOUCH_AREA_COLOR = 0x3F000000;

    /**
     * Viewlet used by the page builder: create returns an empty view, update fills it entirely
     * from the data map, and canRecycle accepts any PictureView, since update rebuilds every piece
     * of content.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            // All content, listeners and areas are applied later in update, so a new view starts
            // with only its image child.
            return new PictureView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> data, ViewGroup parent, ViewletBinder binder)
        {
            // Only PictureView instances are updated; any other view type makes update return
            // false without touching it.
            if (view instanceof PictureView)
            {
                PictureView pictureView = (PictureView)view;

                // Adjust image view
                String imageUri = ViewletMapUtil.optionalString(data, "uri", null);
                // A recycled view may still have a Picasso load running from its previous data;
                // cancelling it first keeps an old image from landing after the new one is
                // requested.
                Picasso.with(pictureView.getContext()).cancelRequest(pictureView.imageView);
                // Clearing first means a data map without "uri" leaves the view empty instead of
                // showing the previous image.
                pictureView.setImageDrawable(null);
                if (imageUri != null)
                {
                    pictureView.setImageURI(imageUri);
                }
                // A value of 0 for aspectRatio makes onMeasure take the ratio from the drawable. A
                // pixelReferenceWidth of 0 turns off pixel coordinates: determineAreaRect then
                // leaves their rect empty, and dynamic text sizing is skipped.
                pictureView.setImageAspectRatio(ViewletMapUtil.optionalFloat(data, "aspectRatio", 0));
                pictureView.setImagePixelReferenceWidth(ViewletMapUtil.optionalInteger(data, "pixelReferenceWidth", 0));

                // Adjust touch areas
                List<Map<String, Object>> touchAreas = optionalObjectMapList(data, "touchAreas");
                // Areas from earlier data are always removed, even when the new map has no
                // "touchAreas" list, so nothing stale stays clickable.
                pictureView.removeAllTouchAreas();
                if (touchAreas != null)
                {
                    for (Map<String, Object> touchAreaMap : touchAreas)
                    {
                        TouchArea touchArea = new TouchArea();
                        // Defaults of x=0, y=0, width=1 and height=1 make an area without
                        // coordinates cover the whole content box when fractional coordinates are
                        // used.
                        touchArea.setX(ViewletMapUtil.optionalFloat(touchAreaMap, "x", 0));
                        touchArea.setY(ViewletMapUtil.optionalFloat(touchAreaMap, "y", 0));
                        touchArea.setWidth(ViewletMapUtil.optionalFloat(touchAreaMap, "width", 1));
                        touchArea.setHeight(ViewletMapUtil.optionalFloat(touchAreaMap, "height", 1));
                        touchArea.setLink(ViewletMapUtil.optionalString(touchAreaMap, "link", null));
                        touchArea.setPixelCoordinates(ViewletMapUtil.optionalBoolean(touchAreaMap, "pixelCoordinates", false));
                        touchArea.setHighlightedColor(ViewletMapUtil.optionalColor(touchAreaMap, "highlightedColor", DEFAULT_TOUCH_AREA_COLOR));
                        pictureView.addTouchArea(touchArea);
                    }
                }

                // Adjust text areas
                List<Map<String, Object>> textAreas = optionalObjectMapList(data, "textAreas");
                pictureView.removeAllTextAreas();
                if (textAreas != null)
                {
                    for (Map<String, Object> textAreaMap : textAreas)
                    {
                        TextArea textArea = new TextArea();
                        // Passes both the "localizedText" key and the plain "text" value (empty
                        // string when absent) to ViewletUtil.localizedString, which picks the
                        // string that is shown.
                        textArea.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(textAreaMap, "localizedText", null), ViewletMapUtil.optionalString(textAreaMap, "text", "")));
                        textArea.setX(ViewletMapUtil.optionalFloat(textAreaMap, "x", 0));
                        textArea.setY(ViewletMapUtil.optionalFloat(textAreaMap, "y", 0));
                        textArea.setWidth(ViewletMapUtil.optionalFloat(textAreaMap, "width", 1));
                        textArea.setHeight(ViewletMapUtil.optionalFloat(textAreaMap, "height", 1));
                        textArea.setFont(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(textAreaMap, "font", null)));
                        // A size of 0 is replaced in addTextArea with the R.dimen.text pixel size.
                        textArea.setTextPixelSize(ViewletMapUtil.optionalDimension(textAreaMap, "textSize", 0));
                        // addTextArea also replaces a color value of 0 with R.color.text, so a
                        // stored 0 ends up as the default text color.
                        textArea.setTextColor(ViewletMapUtil.optionalColor(textAreaMap, "textColor", ContextCompat.getColor(view.getContext(), R.color.text)));
                        textArea.setDynamicTextSize(ViewletMapUtil.optionalBoolean(textAreaMap, "dynamicTextSize", false));
                        textArea.setPixelCoordinates(ViewletMapUtil.optionalBoolean(textAreaMap, "pixelCoordinates", false));
                        // Gravity is a float; addTextArea recognizes only exactly 0.5 (center) and
                        // 1 (right/bottom), and every other value keeps the TextView's default
                        // start/top alignment.
                        textArea.setHorizontalGravity(ViewletUtil.optionalHorizontalGravity(textAreaMap, 0));
                        textArea.setVerticalGravity(ViewletUtil.optionalVerticalGravity(textAreaMap, 0));
                        pictureView.addTextArea(textArea);
                    }
                }

                // Set content description as image name
                String imageName = ViewletMapUtil.optionalString(data, "imageName", null);
                // A null name clears the description; obtainComponentInfo uses a non-empty
                // description as the label reported with link clicks.
                pictureView.setContentDescription(imageName);

                // Apply generic view properties and set listener
                ViewletUtil.applyGenericViewAttributes(view, data);
                // When the parent does not implement the listener interface,
                // setInteractionListener is not called, so any listener set earlier stays in
                // place.
                if (parent instanceof PageViewInteractionListener)
                {
                    pictureView.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> originalData)
        {
            // No data comparison is needed, because update clears and rebuilds the image, touch
            // areas and text areas on every call.
            return view instanceof PictureView;
        }

        // Helper
        public List<Map<String, Object>>  optionalObjectMapList(Map<String, Object> map, String name)
        {
            // Only the first element is checked for being a string-keyed map; if it is not one,
            // the whole list counts as absent. An empty list passes the check and adds no areas.
            List<?> list = ViewletMapUtil.optionalObjectList(map, name);
            if (list != null && (list.size() == 0 || ViewletMapUtil.asStringObjectMap(list.get(0)) != null))
            {
                return (List<Map<String, Object>>)list;
            }
            return null;
        }
    };


    // --
    // Data structures
    // --

    public static class TouchArea
    {
        /**
         * Link passed to the listener's onLinkClick when the area's view is clicked; it may be
         * null.
         */
        private String link;
        private int highlightedColor = DEFAULT_TOUCH_AREA_COLOR;
        /**
         * Position and size are fractions of the content box, or, when pixelCoordinates is set,
         * pixels measured against imagePixelReferenceWidth.
         */
        private float x;
        private float y;
        private float width;
        private float height;
        private boolean pixelCoordinates;

        /**
         * Leaves pixelCoordinates false and highlightedColor at DEFAULT_TOUCH_AREA_COLOR; set
         * these afterwards if needed.
         */
        public TouchArea(float x, float y, float width, float height, String link)
        {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.link = link;
        }

        /**
         * Width and height 1 at origin 0,0 cover the full content box in fractional mode.
         */
        public TouchArea(String link)
        {
            this.link = link;
            this.width = 1;
            this.height = 1;
        }

        /**
         * Area with no link, so a click reports a null link to the listener.
         */
        public TouchArea()
        {
            this(null);
        }

        // Standard getters and setters

        public String getLink()
        {
            return link;
        }

        public void setLink(String link)
        {
            this.link = link;
        }

        public int getHighlightedColor()
        {
            return highlightedColor;
        }

        public void setHighlightedColor(int highlightedColor)
        {
            this.highlightedColor = highlightedColor;
        }

        public float getX()
        {
            return x;
        }

        public void setX(float x)
        {
            this.x = x;
        }

        public float getY()
        {
            return y;
        }

        public void setY(float y)
        {
            this.y = y;
        }

        public float getWidth()
        {
            return width;
        }

        public void setWidth(float width)
        {
            this.width = width;
        }

        public float getHeight()
        {
            return height;
        }

        public void setHeight(float height)
        {
            this.height = height;
        }

        public boolean isPixelCoordinates()
        {
            return pixelCoordinates;
        }

        public void setPixelCoordinates(boolean pixelCoordinates)
        {
            this.pixelCoordinates = pixelCoordinates;
        }

        @Override
        public String toString()
        {
            return "TouchArea{" +
                    "link='" + link + '\'' +
                    ", highlightedColor=" + highlightedColor +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", pixelCoordinates=" + pixelCoordinates +
                    '}';
        }
    }

    /**
     * Describes a text label placed over the image, using the same coordinate rules as TouchArea;
     * zero size, zero color and null font act as "use default" markers that addTextArea fills in.
     */
    public static class TextArea
    {
        private String text;
        private Typeface font;
        /**
         * Pixel size; with dynamicTextSize it is scaled by area width over
         * imagePixelReferenceWidth during layout.
         */
        private int textPixelSize;
        private int textColor;
        private float x;
        private float y;
        private float width;
        private float height;
        /**
         * Alignment fractions along each axis: 0 start/top, 0.5 center, 1 right/bottom, as mapped
         * in addTextArea.
         */
        private float horizontalGravity;
        private float verticalGravity;
        private boolean pixelCoordinates;
        /**
         * When true and imagePixelReferenceWidth is non-zero, onLayout rescales the text size to
         * the area's laid-out width.
         */
        private boolean dynamicTextSize;

        /**
         * The constructors map null text to an empty string; setText stores its argument
         * unchanged.
         */
        public TextArea(String text)
        {
            this.text = text;
            this.width = 1;
            this.height = 1;
            if (this.text == null)
            {
                this.text = "";
            }
        }

        public TextArea()
        {
            this("");
        }

        /**
         * Gravity stays 0 (left/top), and font, size and color stay unset, so addTextArea fills
         * them with defaults.
         */
        public TextArea(float x, float y, float width, float height, String text)
        {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.text = text;
            if (this.text == null)
            {
                this.text = "";
            }
        }

        // Standard getters and setters

        public String getText()
        {
            return text;
        }

        public void setText(String text)
        {
            this.text = text;
        }

        public Typeface getFont()
        {
            return font;
        }

        public void setFont(Typeface font)
        {
            this.font = font;
        }

        public int getTextPixelSize()
        {
            return textPixelSize;
        }

        public void setTextPixelSize(int textPixelSize)
        {
            this.textPixelSize = textPixelSize;
        }

        public int getTextColor()
        {
            return textColor;
        }

        public void setTextColor(int textColor)
        {
            this.textColor = textColor;
        }

        public boolean isDynamicTextSize()
        {
            return dynamicTextSize;
        }

        public void setDynamicTextSize(boolean dynamicTextSize)
        {
            this.dynamicTextSize = dynamicTextSize;
        }

        public float getX()
        {
            return x;
        }

        public void setX(float x)
        {
            this.x = x;
        }

        public float getY()
        {
            return y;
        }

        public void setY(float y)
        {
            this.y = y;
        }

        public float getWidth()
        {
            return width;
        }

        public void setWidth(float width)
        {
            this.width = width;
        }

        public float getHeight()
        {
            return height;
        }

        public void setHeight(float height)
        {
            this.height = height;
        }

        public float getHorizontalGravity()
        {
            return horizontalGravity;
        }

        public void setHorizontalGravity(float horizontalGravity)
        {
            this.horizontalGravity = horizontalGravity;
        }

        public float getVerticalGravity()
        {
            return verticalGravity;
        }

        public void setVerticalGravity(float verticalGravity)
        {
            this.verticalGravity = verticalGravity;
        }

        public boolean isPixelCoordinates()
        {
            return pixelCoordinates;
        }

        public void setPixelCoordinates(boolean pixelCoordinates)
        {
            this.pixelCoordinates = pixelCoordinates;
        }

        @Override
        public String toString()
        {
            return "TextArea{" +
                    "text='" + text + '\'' +
                    ", font=" + font +
                    ", textPixelSize=" + textPixelSize +
                    ", textColor=" + textColor +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", horizontalGravity=" + horizontalGravity +
                    ", verticalGravity=" + verticalGravity +
                    ", pixelCoordinates=" + pixelCoordinates +
                    ", dynamicTextSize=" + dynamicTextSize +
                    '}';
        }
    }


    // --
    // Members
    // --

    private List<View> imageTouchAreaViews = new ArrayList<>();
    /**
     * Parallel to imageTouchAreaViews: index i in one list belongs to index i in the other. Add
     * and remove keep both lists in step, and onLayout relies on that pairing.
     */
    private List<TouchArea> imageTouchAreas = new ArrayList<>();

    /**
     * Text views created by addTextArea, parallel by index to textAreas.
     */
    private List<TextView> textAreaViews = new ArrayList<>();
    private List<TextArea> textAreas = new ArrayList<>();

    private ImageView imageView;
    /**
     * Values of 0 or less make onMeasure derive the ratio from the drawable's intrinsic size.
     */
    private float imageAspectRatio;
    /**
     * Width in image pixels that pixel coordinates and dynamic text sizes refer to; 0 disables
     * both.
     */
    private int imagePixelReferenceWidth;

    /**
     * Held weakly, so this view does not keep the listener alive; clicks after it is collected are
     * ignored.
     */
    private WeakReference<PageViewInteractionListener> interactionListener;


    // --
    // Initialization
    // --

    public PictureView(Context context)
    {
        // Every constructor leads to the two-argument one, so init runs exactly once per instance.
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public PictureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // defStyleAttr is not passed on; the view is built the same as with the two-argument
        // constructor.
        this(context, attrs);
    }

    public PictureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Set up image member
        imageView = new ImageView(getContext());
        // FIT_XY stretches the image over the whole content box; onMeasure sizing the view to the
        // image's aspect ratio is what keeps it undistorted.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added as the first child, so touch area and text views added later are drawn above the
        // image.
        addView(imageView);
    }

    public void setImageResource(int resId)
    {
        imageView.setImageResource(resId);
    }

    public void setImageDrawable(Drawable image)
    {
        imageView.setImageDrawable(image);
    }

    /**
     * Chooses the source by URI scheme. "internal" resolves to a resource through ViewletUtil;
     * "image" is appended to the configured image base URL; web URLs load as given. Any other
     * scheme loads nothing and leaves the current image.
     */
    public void setImageURI(String uri)
    {
        if (uri == null)
        {
            // Resource id 0 clears the image view.
            setImageResource(0);
        }
        else
        {
            PageUri pageUri = new PageUri(uri);
            if (pageUri.getScheme().equals("internal"))
            {
                setImageResource(ViewletUtil.resourceFromUri(getContext(), uri));
            }
            else
            {
                String targetUrl = null;
                if (pageUri.getScheme().equals("image"))
                {
                    // Builds the URL as the current app config's image URL, then "/", then the URI
                    // path.
                    targetUrl = BelsavoAppConfigManager.currentConfig().getImageUrl() + "/" + pageUri.getPath();
                }
                else if (pageUri.isWebUrl())
                {
                    targetUrl = pageUri.recomposeUriString();
                }
                if (targetUrl != null)
                {
                    if (targetUrl.startsWith("assets://"))
                    {
                        targetUrl = targetUrl.replace("assets:///", "file:///android_asset/");
                    }
                    RequestCreator requestCreator = Picasso.with(getContext()).load(targetUrl);
                    // A "transform=circle" query parameter adds CircleTransform to the request;
                    // other values are ignored.
                    String transform = pageUri.getParameters().get("transform");
                    if (transform != null && transform.equals("circle"))
                    {
                        requestCreator = requestCreator.transform(new CircleTransform());
                    }
                    // Loading runs asynchronously; the drawable (and the intrinsic size onMeasure
                    // may use) appears only when Picasso delivers it.
                    requestCreator.into(imageView);
                }
            }
        }
    }

    public int getImagePixelReferenceWidth()
    {
        return imagePixelReferenceWidth;
    }

    public void setImagePixelReferenceWidth(int imagePixelReferenceWidth)
    {
        this.imagePixelReferenceWidth = imagePixelReferenceWidth;
    }

    public float getImageAspectRatio()
    {
        return imageAspectRatio;
    }

    public void setImageAspectRatio(float imageAspectRatio)
    {
        this.imageAspectRatio = imageAspectRatio;
    }


    // --
    // Exposed interface
    // --

    public void removeAllTouchAreas()
    {
        // Views are detached from this layout before both lists are cleared, so no orphaned click
        // targets remain.
        for (View view : imageTouchAreaViews)
        {
            removeView(view);
        }
        imageTouchAreaViews.clear();
        imageTouchAreas.clear();
    }

    public void removeTouchArea(TouchArea touchArea)
    {
        // TouchArea does not override equals, so the lookup matches this exact instance.
        int index = imageTouchAreas.indexOf(touchArea);
        if (index >= 0)
        {
            // The same index is removed from both parallel lists, keeping the view and descriptor
            // pairing intact.
            removeView(imageTouchAreaViews.get(index));
            imageTouchAreaViews.remove(index);
            imageTouchAreas.remove(index);
        }
    }

    public void addTouchArea(final TouchArea touchArea)
    {
        // Re-adding an instance that is already present removes its old view first, so it ends up
        // once, at the end of the lists and on top of the other areas.
        if (imageTouchAreas.indexOf(touchArea) >= 0)
        {
            removeTouchArea(touchArea);
        }

        // StateListDrawable picks the first matching state set, so the focused and pressed entries
        // must come before the empty catch-all, which shows transparent.
        StateListDrawable drawable = new StateListDrawable();
        ColorDrawable highlightedColor = new ColorDrawable(touchArea.getHighlightedColor());
        drawable.addState(new int[]{ android.R.attr.state_focused }, highlightedColor);
        drawable.addState(new int[]{ android.R.attr.state_pressed }, highlightedColor);
        drawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));

        View touchAreaView = new View(getContext());
        // Added after the image and earlier areas, so this area is drawn and hit-tested on top of
        // them.
        addView(touchAreaView);
        touchAreaView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener may never have been set, or its weak reference may have been
                // cleared; in both cases the click does nothing.
                if (interactionListener != null && interactionListener.get() != null)
                {
                    // Sends the link together with a fresh component info map, built at click time
                    // so the label reflects the current content description or text.
                    interactionListener.get().onLinkClick(touchArea.getLink(), obtainComponentInfo());
                }
            }
        });
        ViewletCompat.setBackgroundDrawable(touchAreaView, drawable);
        imageTouchAreaViews.add(touchAreaView);
        imageTouchAreas.add(touchArea);
    }

    /**
     * Removes text views from the layout, then empties both parallel lists.
     */
    public void removeAllTextAreas()
    {
        for (View view : textAreaViews)
        {
            removeView(view);
        }
        textAreaViews.clear();
        textAreas.clear();
    }

    /**
     * Matches by identity, since TextArea does not override equals, and removes the same index
     * from both lists.
     */
    public void removeTextArea(TextArea textArea)
    {
        int index = textAreas.indexOf(textArea);
        if (index >= 0)
        {
            removeView(textAreaViews.get(index));
            textAreaViews.remove(index);
            textAreas.remove(index);
        }
    }

    public void addTextArea(TextArea textArea)
    {
        // A TextArea already present is removed first, so re-adding moves it to the top of the
        // drawing order.
        if (textAreas.indexOf(textArea) >= 0)
        {
            removeTextArea(textArea);
        }

        // Converts the float gravities to Gravity flags. Example: horizontal 0.5 and vertical 1
        // give CENTER_HORIZONTAL|BOTTOM; 0 or any other value sets no flag on that axis.
        int gravityValue = 0;
        if (textArea.horizontalGravity == 0.5f)
        {
            gravityValue |= Gravity.CENTER_HORIZONTAL;
        }
        else if (textArea.horizontalGravity == 1)
        {
            gravityValue |= Gravity.RIGHT;
        }
        if (textArea.verticalGravity == 0.5f)
        {
            gravityValue |= Gravity.CENTER_VERTICAL;
        }
        else if (textArea.verticalGravity == 1)
        {
            gravityValue |= Gravity.BOTTOM;
        }
        // Defaults are written back into the passed TextArea, so its getters return the resolved
        // values afterwards.
        if (textArea.getTextPixelSize() == 0)
        {
            textArea.setTextPixelSize(getResources().getDimensionPixelSize(R.dimen.text));
        }
        if (textArea.getFont() == null)
        {
            textArea.setFont(FontTable.instance.getTypeface("normal"));
        }
        if (textArea.getTextColor() == 0)
        {
            textArea.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        }

        TextView textView = new TextView(getContext());
        textView.setText(textArea.getText());
        // The size is already in pixels, so the PX unit avoids further density scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textArea.getTextPixelSize());
        textView.setTypeface(textArea.getFont());
        textView.setTextColor(textArea.getTextColor());
        textView.setGravity(gravityValue);
        addView(textView);
        // Both lists grow together, keeping the index pairing onLayout uses.
        textAreaViews.add(textView);
        textAreas.add(textArea);
    }

    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        // Each call replaces the reference; passing null yields a reference whose get() returns
        // null.
        this.interactionListener = new WeakReference<>(interactionListener);
    }


    // --
    // Internal functions
    // --

    private Rect determinedAreaRect = new Rect();

    /**
     * Writes the result into the shared determinedAreaRect, so callers must read it before the
     * next call. Fractional example, with no padding: parent 400x300, x 0.25, y 0.5, width 0.5,
     * height 0.25 gives left 100, top 150, right 300, bottom 225.
     */
    private void determineAreaRect(float x, float y, float width, float height, int parentWidth, int parentHeight, boolean pixelCoordinates)
    {
        // Reset first, so pixel mode with no reference width produces an empty rect instead of
        // keeping the previous area's bounds.
        determinedAreaRect.set(0, 0, 0, 0);
        // Pixel mode with a zero parent width falls through to the fractional branch below.
        if (pixelCoordinates && parentWidth != 0)
        {
            if (imagePixelReferenceWidth > 0)
            {
                // Scales both axes by parentWidth / reference width. Example: reference 800,
                // parent 400x300 gives parentPixelHeight 600; x 200 maps to left 100, y 300 to top
                // 150, and width 400 to a span of 200.
                int parentPixelHeight = parentHeight * imagePixelReferenceWidth / parentWidth;
                determinedAreaRect.left = getPaddingLeft() + (int) (parentWidth * x / imagePixelReferenceWidth);
                determinedAreaRect.top = getPaddingTop() + (int) (parentHeight * y / parentPixelHeight);
                determinedAreaRect.right = determinedAreaRect.left + (int) (parentWidth * width / imagePixelReferenceWidth);
                determinedAreaRect.bottom = determinedAreaRect.top + (int) (parentHeight * height / parentPixelHeight);
            }
        }
        else {
            determinedAreaRect.left = getPaddingLeft() + (int) (parentWidth * x);
            determinedAreaRect.top = getPaddingTop() + (int) (parentHeight * y);
            determinedAreaRect.right = determinedAreaRect.left + (int) (parentWidth * width);
            determinedAreaRect.bottom = determinedAreaRect.top + (int) (parentHeight * height);
        }
    }


    // --
    // Layout and measurement
    // --

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Get aspect ratio from value or determine from attached drawable
        float wantAspectRatio = imageAspectRatio;
        // Intrinsic width over height of the current drawable; with no drawable and no set ratio,
        // the default sizing below is used.
        if (wantAspectRatio <= 0 && imageView.getDrawable() != null)
        {
            wantAspectRatio = (float)imageView.getDrawable().getIntrinsicWidth() / (float)imageView.getDrawable().getIntrinsicHeight();
        }

        // If an aspect ratio is known, the measure specifications will be adjusted
        // If the width or height is defined, we will measure a width / height that has the wanted aspect
        // Otherwise the view is reduced to fit the limits, or takes the size of the image
        if (wantAspectRatio > 0)
        {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            boolean adjustWidthInsteadOfHeight = false;
            boolean adjustHeightInsteadOfWidth = false;
            // When both dimensions are EXACTLY, no flag is set and the default sizing below uses
            // the exact sizes.
            if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY)
            {
                // Exact width fixes the width, so the height is derived from it.
                if (widthMode == MeasureSpec.EXACTLY)
                {
                    adjustHeightInsteadOfWidth = true;
                }
                else if (heightMode == MeasureSpec.EXACTLY)
                {
                    adjustWidthInsteadOfHeight = true;
                }
                else if (imageView.getDrawable() != null)
                {
                    float widthModifier = 1;
                    float heightModifier = 1;
                    if (widthMode == MeasureSpec.AT_MOST)
                    {
                        widthModifier = (float)widthSize / (float)imageView.getDrawable().getIntrinsicWidth();
                    }
                    if (heightMode == MeasureSpec.AT_MOST)
                    {
                        heightModifier = (float)heightSize / (float)imageView.getDrawable().getIntrinsicHeight();
                    }
                    // With both modifiers at 1 (no AT_MOST limits, or limits larger than the
                    // image), no flag is set and the intrinsic-size branch below applies.
                    if (widthModifier < heightModifier && widthModifier < 1)
                    {
                        adjustHeightInsteadOfWidth = true;
                    }
                    else if (heightModifier < 1)
                    {
                        adjustWidthInsteadOfHeight = true;
                    }
                }
            }
            if (adjustWidthInsteadOfHeight)
            {
                // Upper bound used when the width spec is not AT_MOST.
                int maximumWidth = 0x0FFFFFFF;
                if (widthMode == MeasureSpec.AT_MOST)
                {
                    maximumWidth = widthSize;
                }
                // Width is the content height times the ratio plus horizontal padding. Example:
                // height 300, no padding, ratio 2 gives 600, capped at an AT_MOST width.
                setMeasuredDimension(Math.min(maximumWidth, (int)((float)(heightSize - getPaddingTop() - getPaddingBottom()) * wantAspectRatio + (float)getPaddingLeft() + (float)getPaddingRight())), heightSize);
                return;
            }
            else if (adjustHeightInsteadOfWidth)
            {
                int maximumHeight = 0x0FFFFFFF;
                if (heightMode == MeasureSpec.AT_MOST)
                {
                    maximumHeight = heightSize;
                }
                // Height is the content width divided by the ratio plus vertical padding. Example:
                // width 400, no padding, ratio 2 gives 200, capped at an AT_MOST height.
                setMeasuredDimension(widthSize, Math.min(maximumHeight, (int)((float)(widthSize - getPaddingLeft() - getPaddingRight()) / wantAspectRatio + (float)getPaddingTop() + (float)getPaddingBottom())));
                return;
            }
            else if (imageView.getDrawable() != null && (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY))
            {
                // Takes the drawable's intrinsic size directly; padding is not added here.
                setMeasuredDimension(imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
                return;
            }
        }

        // Default, measure zero unless measure spec is 'EXACTLY'
        int measuredWidth = 0;
        // Reached when no ratio is known, or when a set ratio has no drawable and neither spec is
        // exact; a non-exact dimension then measures 0.
        int measuredHeight = 0;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
        {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
        {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        // Children are not measured in onMeasure; onLayout measures text views itself and lays out
        // the image and touch views without measuring them.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Content size inside the padding, used as the parent size for every area rect.
        int fullWidth = r - l - getPaddingLeft() - getPaddingRight();
        int fullHeight = b - t - getPaddingTop() - getPaddingBottom();
        if (imageView != null)
        {
            // The image always fills the whole content box, whatever its intrinsic size.
            imageView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + fullWidth, getPaddingTop() + fullHeight);
        }
        if (imageTouchAreaViews != null)
        {
            for (int i = 0; i < imageTouchAreaViews.size(); i++)
            {
                View touchAreaView = imageTouchAreaViews.get(i);
                // The fallback branch applies only if the lists fall out of step; it uses the
                // padding as the origin and fullWidth and fullHeight as the right and bottom
                // coordinates.
                if (i < imageTouchAreas.size())
                {
                    TouchArea touchArea = imageTouchAreas.get(i);
                    // determinedAreaRect is read right away, before the next area overwrites it.
                    determineAreaRect(touchArea.getX(), touchArea.getY(), touchArea.getWidth(), touchArea.getHeight(), fullWidth, fullHeight, touchArea.isPixelCoordinates());
                    touchAreaView.layout(determinedAreaRect.left, determinedAreaRect.top, determinedAreaRect.right, determinedAreaRect.bottom);
                }
                else
                {
                    touchAreaView.layout(getPaddingLeft(), getPaddingTop(), fullWidth, fullHeight);
                }
            }
        }
        if (textAreaViews != null)
        {
            for (int i = 0; i < textAreaViews.size(); i++)
            {
                TextView textView = textAreaViews.get(i);
                if (i < textAreas.size())
                {
                    TextArea textArea = textAreas.get(i);
                    determineAreaRect(textArea.getX(), textArea.getY(), textArea.getWidth(), textArea.getHeight(), fullWidth, fullHeight, textArea.isPixelCoordinates());
                    // Scales text with the laid-out area width. Example: textPixelSize 40, area
                    // width 200, reference 800 gives 10 pixels. The size is set only when the
                    // integer value differs, so an unchanged layout does not reset the text size
                    // again.
                    if (textArea.isDynamicTextSize() && imagePixelReferenceWidth != 0)
                    {
                        int newTextSize = (textArea.getTextPixelSize() * (determinedAreaRect.right - determinedAreaRect.left) / imagePixelReferenceWidth);
                        if (newTextSize != (int)(textView.getTextSize()))
                        {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(textArea.getTextPixelSize() * (determinedAreaRect.right - determinedAreaRect.left) / imagePixelReferenceWidth));
                        }
                    }
                    // Text views are measured here at the exact area size, since onMeasure does
                    // not measure children, so their text wraps and aligns within the area.
                    textView.measure(MeasureSpec.makeMeasureSpec(determinedAreaRect.right - determinedAreaRect.left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(determinedAreaRect.bottom - determinedAreaRect.top, MeasureSpec.EXACTLY));
                    textView.layout(determinedAreaRect.left, determinedAreaRect.top, determinedAreaRect.right, determinedAreaRect.bottom);
                }
                else
                {
                    textView.layout(getPaddingLeft(), getPaddingTop(), fullWidth, fullHeight);
                }
            }
        }
    }


    // --
    // Component might be visible
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The map always holds the view itself; a label is added only when there is a content
        // description or at least one text area.
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);

        // Determine label from content description or text
        if (!TextUtils.isEmpty(getContentDescription()))
        {
            // A non-empty content description (the "imageName" from the viewlet data) takes
            // priority over text areas as both the label and the action label.
            info.put("label", getContentDescription());
            info.put("actionLabel", getContentDescription());
        }
        else if (textAreas.size() > 0)
        {
            // Falls back to the first text area's text in drawing order; later text areas are not
            // consulted.
            info.put("label", textAreas.get(0).getText());
            info.put("actionLabel", textAreas.get(0).getText());
        }

        // Done, return info
        return info;
    }
}
