/*
 * Supplies a viewlet that creates a UniImageView and, on each update, loads its picture from the
 * "uri" attribute, sets the scale type from "scaleType", then applies the generic view attributes.
 * applyImageUri picks the source from the URI scheme. An "internal" URI is set directly from a
 * bundled resource. An "image" URI is appended to the configured image base URL, and a web URL is
 * used as given; both of these go through Picasso. The URI parameters "transform" and "colorize"
 * add a circle crop and a color tint.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.ui.components.utility.CircleTransform;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.utility.PageUri;

/**
 * Viewlet: image view of UniImageView
 */
public class ImageViewlet
{
    //
    // Get the single instance for this viewlet
    //

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new UniImageView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof UniImageView)
            {
                UniImageView image = (UniImageView)view;
                // With a null uri, applyImageUri changes nothing, so a recycled view keeps its old
                // picture and color filter.
                applyImageUri(image, ViewletMapUtil.optionalString(attributes, "uri", null));
                String scaleType = ViewletMapUtil.optionalString(attributes, "scaleType", "");
                // Any missing or unknown value falls through to FIT_CENTER; for example, "crop"
                // gives FIT_CENTER, not CENTER_CROP.
                if (scaleType.equals("stretch"))
                {
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                else if (scaleType.equals("scaleFit"))
                {
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                else if (scaleType.equals("scaleCrop"))
                {
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                else
                {
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // True tells the creator the view was updated; false below means the view was some
                // other class and was left untouched.
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Only the class is checked, so any UniImageView can be reused for any attributes, and
            // update always overwrites its scale type.
            return view instanceof UniImageView;
        }
    };


    //
    // Image loading
    //

    public static boolean applyImageUri(UniImageView image, String uri)
    {
        // Becomes true only when a bundled "internal" resource is found and set. Picasso loads
        // finish later, so "image" and web URIs always return false here, even if the download
        // succeeds.
        boolean imageFetched = false;
        if (uri != null && image != null)
        {
            // Determine URL
            PageUri pageUri = new PageUri(uri);
            String url = null;
            if (pageUri.getScheme().equals("internal"))
            {
                // A web image still loading from earlier use would replace this one later.
                Picasso.with(image.getContext()).cancelRequest(image);
                // A result above zero is a valid resource; otherwise setImageResource(0) clears
                // the view instead of leaving the previous picture.
                int resourceId = ViewletUtil.resourceFromUri(image.getContext(), uri);
                if (resourceId > 0)
                {
                    image.setImageResource(resourceId);
                    imageFetched = true;
                }
                else
                {
                    image.setImageResource(0);
                }
            }
            else if (pageUri.getScheme().equals("image"))
            {
                // The URI's path goes after the current config's image base URL, joined by one
                // slash.
                url = BelsavoAppConfigManager.currentConfig().getImageUrl() + "/" + pageUri.getPath();
            }
            else if (pageUri.isWebUrl())
            {
                url = pageUri.recomposeUriString();
            }

            // Invoke Picasso loader
            if (url != null)
            {
                if (url.startsWith("assets://"))
                {
                    url = url.replace("assets:///", "file:///android_asset/");
                }
                RequestCreator creator = Picasso.with(image.getContext()).load(url);
                String imageTransform = pageUri.getParameters().get("transform");
                // Only the exact value "circle" adds a transform; any other value loads the image
                // unchanged.
                if (imageTransform != null && imageTransform.equals("circle"))
                {
                    creator = creator.transform(new CircleTransform());
                }
                // Binding the request to the view lets a later load, or the cancelRequest call in
                // the internal branch, replace it.
                creator.into(image);
            }

            // Apply color tint
            if (pageUri.getParameters().containsKey("colorize"))
            {
                // The raw parameter is wrapped in a one-entry map so that optionalColor can parse
                // it the same way as a normal attribute, with black as the given default.
                Map<String, Object> temporaryAttributes = new HashMap<>();
                temporaryAttributes.put("colorize", pageUri.getParameters().get("colorize"));
                // SRC_IN keeps the image's alpha but replaces every visible pixel's color with the
                // tint, so the shape shows in one flat color.
                image.setColorFilter(new PorterDuffColorFilter(ViewletMapUtil.optionalColor(temporaryAttributes,
                    "colorize", Color.BLACK), PorterDuff.Mode.SRC_IN));
            }
            else
            {
                // Clearing is needed so that a recycled view does not keep a tint from an earlier
                // uri.
                image.setColorFilter(null);
            }
        }
        return imageFetched;
    }
}
