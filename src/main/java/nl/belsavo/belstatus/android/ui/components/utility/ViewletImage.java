/*
 * Holds up to four drawable variants (base, highlighted, selected, disabled), each paired with a
 * colorize color, plus an online URL that only the base state can carry. Setters fill one state
 * from a resource id, an existing Drawable or a URI string. The URI setters first strip a colorize
 * query parameter, parse it as a color that overrides the passed one, and then either record a web
 * URL (base only) or resolve a local resource. Getters return the stored state unchanged, and
 * isValid checks only the base drawable and online URL.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.android.utility.PageUri;

/**
 * A composite data structure to define a drawable image with several variations
 * This structure is provided to simplify updating images within view components
 */
public class ViewletImage {

    // --
    // Members
    // --

    private Drawable baseDrawable = null;
    private Drawable highlightedDrawable = null;
    private Drawable selectedDrawable = null;
    private Drawable disabledDrawable = null;
    /**
     * Set only by the URI form of setBase: a web URI stores it and a local URI clears it, while
     * the Drawable and resource id setters leave it as it is.
     */
    private String onlineUrl;
    /**
     * Each colorize value pairs with the drawable of the same state and defaults to 0 when a
     * setter gets no color.
     */
    private int colorize = 0;
    private int colorizeHighlighted = 0;
    private int colorizeSelected = 0;
    private int colorizeDisabled = 0;


    // --
    // Initialization
    // --

    public ViewletImage(Context context, int resId)
    {
        setBase(context, resId);
    }

    public ViewletImage(Context context, int resId, int colorize)
    {
        setBase(context, resId, colorize);
    }

    public ViewletImage(Context context, String uri)
    {
        setBase(context, uri);
    }

    public ViewletImage(Context context, String uri, int colorize)
    {
        setBase(context, uri, colorize);
    }

    public ViewletImage(Drawable drawable)
    {
        setBase(drawable);
    }

    public ViewletImage(Drawable drawable, int colorize)
    {
        setBase(drawable, colorize);
    }


    // --
    // Building/Fetching Drawable assets
    // --

    public void setBase(Context context, String uri)
    {
        setBase(context, uri, 0);
    }

    /**
     * Resolves the base image from a URI string. A colorize query parameter overrides the passed
     * color; if optionalColor can't read the parameter, the passed color is kept. A web URI is
     * kept as onlineUrl and leaves baseDrawable at its previous value; any other URI is looked up
     * as a local resource.
     */
    public void setBase(Context context, String uri, @ColorInt int colorize)
    {
        // Check for a colorize option parameter
        if (uri == null)
        {
            // A null URI becomes a placeholder reference so PageUri never receives null; it then
            // goes through the same web check and resource lookup as any other string.
            uri = "internal://invalid_reference";
        }
        PageUri pageUri = new PageUri(uri);
        if (pageUri.getParameters().containsKey("colorize"))
        {
            // The parameter value is wrapped in a one-entry map because optionalColor reads from a
            // map; the current colorize is passed as its default.
            Map<String, Object> temporaryMap = new HashMap<>();
            temporaryMap.put("colorize", pageUri.getParameters().get("colorize"));
            colorize = ViewletMapUtil.optionalColor(temporaryMap, "colorize", colorize);
            pageUri.getParameters().remove("colorize");
        }

        // Check if it is an online URL, otherwise fetch locally
        if (pageUri.isWebUrl())
        {
            onlineUrl = pageUri.recomposeUriString();
        }
        else
        {
            // The lookup receives the original uri string, not pageUri, so any colorize parameter
            // is still part of what resourceFromUri sees.
            int imageResource = ViewletUtil.resourceFromUri(context, uri);
            // Only an id above 0 is loaded; otherwise baseDrawable is cleared so an earlier image
            // does not remain.
            if (imageResource > 0)
            {
                baseDrawable = ContextCompat.getDrawable(context, imageResource);
            }
            else
            {
                baseDrawable = null;
            }
            // Clearing the URL makes isOnlineImage false after a switch from a web image to a
            // local one.
            onlineUrl = null;
        }

        // Set optional colorize
        this.colorize = colorize;
    }

    public void setBase(Drawable drawable)
    {
        setBase(drawable, 0);
    }

    public void setBase(Drawable drawable, int colorize)
    {
        baseDrawable = drawable;
        this.colorize = colorize;
    }

    public void setBase(Context context, int resId)
    {
        setBase(context, resId, 0);
    }

    /**
     * Loads the resource id directly, without the above-zero check that the URI setters apply.
     */
    public void setBase(Context context, int resId, int colorize)
    {
        baseDrawable = ContextCompat.getDrawable(context, resId);
        this.colorize = colorize;
    }

    public void setHighlighted(Context context, String uri)
    {
        setHighlighted(context, uri, 0);
    }

    /**
     * Parses the URI the same way as the URI form of setBase, but this state takes no web images:
     * for a web URI no URL is stored and highlightedDrawable keeps its previous value, while
     * colorizeHighlighted is still updated.
     */
    public void setHighlighted(Context context, String uri, @ColorInt int colorize)
    {
        // Check for a colorize option parameter
        if (uri == null)
        {
            uri = "internal://invalid_reference";
        }
        PageUri pageUri = new PageUri(uri);
        if (pageUri.getParameters().containsKey("colorize"))
        {
            Map<String, Object> temporaryMap = new HashMap<>();
            temporaryMap.put("colorize", pageUri.getParameters().get("colorize"));
            colorize = ViewletMapUtil.optionalColor(temporaryMap, "colorize", colorize);
            pageUri.getParameters().remove("colorize");
        }

        // Load local resource, set optional colorize
        if (!pageUri.isWebUrl())
        {
            // As in setBase, the unparsed uri string is used for the lookup, and an id of 0 or
            // less clears this state's drawable.
            int imageResource = ViewletUtil.resourceFromUri(context, uri);
            if (imageResource > 0)
            {
                highlightedDrawable = ContextCompat.getDrawable(context, imageResource);
            }
            else
            {
                highlightedDrawable = null;
            }
        }
        colorizeHighlighted = colorize;
    }

    public void setHighlighted(Drawable drawable)
    {
        setHighlighted(drawable, 0);
    }

    public void setHighlighted(Drawable drawable, int colorize)
    {
        highlightedDrawable = drawable;
        colorizeHighlighted = colorize;
    }

    public void setHighlighted(Context context, int resId)
    {
        setHighlighted(context, resId, 0);
    }

    public void setHighlighted(Context context, int resId, int colorize)
    {
        highlightedDrawable = ContextCompat.getDrawable(context, resId);
        colorizeHighlighted = colorize;
    }

    public void setSelected(Context context, String uri)
    {
        setSelected(context, uri, 0);
    }

    /**
     * Mirrors the highlighted URI setter for the selected state, including ignoring web URIs while
     * still storing the color.
     */
    public void setSelected(Context context, String uri, @ColorInt int colorize)
    {
        // Check for a colorize option parameter
        if (uri == null)
        {
            uri = "internal://invalid_reference";
        }
        PageUri pageUri = new PageUri(uri);
        if (pageUri.getParameters().containsKey("colorize"))
        {
            Map<String, Object> temporaryMap = new HashMap<>();
            temporaryMap.put("colorize", pageUri.getParameters().get("colorize"));
            colorize = ViewletMapUtil.optionalColor(temporaryMap, "colorize", colorize);
            pageUri.getParameters().remove("colorize");
        }

        // Load local resource, set optional colorize
        if (!pageUri.isWebUrl())
        {
            int imageResource = ViewletUtil.resourceFromUri(context, uri);
            if (imageResource > 0)
            {
                selectedDrawable = ContextCompat.getDrawable(context, imageResource);
            }
            else
            {
                selectedDrawable = null;
            }
        }
        colorizeSelected = colorize;
    }

    public void setSelected(Drawable drawable)
    {
        setSelected(drawable, 0);
    }

    public void setSelected(Drawable drawable, int colorize)
    {
        selectedDrawable = drawable;
        colorizeSelected = colorize;
    }

    public void setSelected(Context context, int resId)
    {
        setSelected(context, resId, 0);
    }

    public void setSelected(Context context, int resId, int colorize)
    {
        selectedDrawable = ContextCompat.getDrawable(context, resId);
        colorizeSelected = colorize;
    }

    public void setDisabled(Context context, String uri)
    {
        setDisabled(context, uri, 0);
    }

    /**
     * Mirrors the highlighted URI setter for the disabled state; a web URI changes only
     * colorizeDisabled.
     */
    public void setDisabled(Context context, String uri, @ColorInt int colorize)
    {
        // Check for a colorize option parameter
        if (uri == null)
        {
            uri = "internal://invalid_reference";
        }
        PageUri pageUri = new PageUri(uri);
        if (pageUri.getParameters().containsKey("colorize"))
        {
            Map<String, Object> temporaryMap = new HashMap<>();
            temporaryMap.put("colorize", pageUri.getParameters().get("colorize"));
            colorize = ViewletMapUtil.optionalColor(temporaryMap, "colorize", colorize);
            pageUri.getParameters().remove("colorize");
        }

        // Load local resource, set optional colorize
        if (!pageUri.isWebUrl())
        {
            int imageResource = ViewletUtil.resourceFromUri(context, uri);
            if (imageResource > 0)
            {
                disabledDrawable = ContextCompat.getDrawable(context, imageResource);
            }
            else
            {
                disabledDrawable = null;
            }
        }
        colorizeDisabled = colorize;
    }

    public void setDisabled(Drawable drawable)
    {
        setDisabled(drawable, 0);
    }

    public void setDisabled(Drawable drawable, int colorize)
    {
        disabledDrawable = drawable;
        colorizeDisabled = colorize;
    }

    public void setDisabled(Context context, int resId)
    {
        setDisabled(context, resId, 0);
    }

    public void setDisabled(Context context, int resId, int colorize)
    {
        disabledDrawable = ContextCompat.getDrawable(context, resId);
        colorizeDisabled = colorize;
    }


    // --
    // Image properties
    // --

    public boolean isValid()
    {
        // Only the base state counts: an image with just highlighted, selected or disabled
        // drawables reports invalid.
        return baseDrawable != null || onlineUrl != null;
    }

    public boolean isOnlineImage()
    {
        // True exactly when the last URI given to setBase was a web URL, since only that setter
        // touches onlineUrl.
        return onlineUrl != null;
    }

    public String getOnlineUrl()
    {
        return onlineUrl;
    }

    public Drawable getBaseDrawable()
    {
        return baseDrawable;
    }

    public Drawable getHighlightedDrawable()
    {
        return highlightedDrawable;
    }

    public Drawable getSelectedDrawable()
    {
        return selectedDrawable;
    }

    public Drawable getDisabledDrawable()
    {
        return disabledDrawable;
    }

    @ColorInt
    public int getColorize()
    {
        return colorize;
    }

    @ColorInt
    public int getColorizeHighlighted()
    {
        return colorizeHighlighted;
    }

    @ColorInt
    public int getColorizeSelected()
    {
        return colorizeSelected;
    }

    @ColorInt
    public int getColorizeDisabled()
    {
        return colorizeDisabled;
    }
}
