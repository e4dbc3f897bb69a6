/*
 * A header cell with an optional title, a body text given as plain or markdown, and an optional
 * clickable icon. update takes the title from a localized key or a plain string. It uses
 * "markdownText" when present and otherwise the localized or plain text. It builds a ViewletImage
 * with highlighted, selected and disabled variants for the icon, and sets the icon's own link and
 * accessible name. Each text setter hides its view when the input is empty. canRecycle reuses a
 * cell only when the title matches. obtainComponentInfo reports the title as the label, or the
 * body text when there is no title.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crescentflare.simplemarkdownparser.SimpleMarkdownConverter;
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
import nl.belsavo.belstatus.android.ui.components.utility.PageViewMarkdownGenerator;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletImage;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ClickableImageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

public class BasicHeaderCellView extends LinearContainerView
{
    //--
    // Static constants: Viewlet creator and resource
    //--

    public static final int LAYOUT_FILE = R.raw.viewlet_basic_header_cell;
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create (Context context)
        {
            return new BasicHeaderCellView(context);
        }

        @Override
        public boolean update (View view, Map<String, Object> viewlet, ViewGroup parent, ViewletBinder binder)
        {
            boolean result = false;
            if (view instanceof BasicHeaderCellView)
            {
                BasicHeaderCellView basicHeaderCell = (BasicHeaderCellView)view;
                // The plain title defaults to null, so a map without a title leaves the title view
                // empty and GONE.
                basicHeaderCell.setTitle(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(viewlet, "localizedTitle", null), ViewletMapUtil.optionalString(viewlet, "title", null)));
                String markdownText = ViewletMapUtil.optionalString(viewlet, "markdownText", null);
                // When markdownText is present, the "text" and "localizedText" keys are not read
                // at all.
                if (markdownText != null)
                {
                    basicHeaderCell.setMarkdownText(markdownText);
                }
                else
                {
                    basicHeaderCell.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(viewlet, "localizedText", null), ViewletMapUtil.optionalString(viewlet, "text", null)));
                }
                // The default is the normal text color, so a recycled cell never keeps a title
                // color from its previous map.
                basicHeaderCell.setTitleTextColor(ViewletMapUtil.optionalColor(viewlet, "titleTextColor", ContextCompat.getColor(view.getContext(), R.color.text)));

                // A missing icon gives a null name, and colorize values default to 0. Each state
                // variant is read separately, so any of them may be missing.
                ViewletImage image = new ViewletImage(basicHeaderCell.getContext(), ViewletMapUtil.optionalString(viewlet, "icon", null), ViewletMapUtil.optionalColor(viewlet, "iconColorize", 0));
                image.setHighlighted(basicHeaderCell.getContext(), ViewletMapUtil.optionalString(viewlet, "iconHighlighted", null), ViewletMapUtil.optionalColor(viewlet, "iconColorizeHighlighted", 0));
                image.setSelected(basicHeaderCell.getContext(), ViewletMapUtil.optionalString(viewlet, "iconSelected", null), ViewletMapUtil.optionalColor(viewlet, "iconColorizeSelected", 0));
                image.setDisabled(basicHeaderCell.getContext(), ViewletMapUtil.optionalString(viewlet, "iconDisabled", null), ViewletMapUtil.optionalColor(viewlet, "iconColorizeDisabled", 0));
                // setIcon decides visibility, so an image that is invalid or online leaves the
                // icon hidden.
                basicHeaderCell.setIcon(image);
                // The link is set on the icon view, not on the cell, so only the icon carries it.
                // A missing "iconLink" sets null.
                basicHeaderCell.setIconLink(ViewletMapUtil.optionalString(viewlet, "iconLink", null));
                basicHeaderCell.setIconName(ViewletMapUtil.optionalString(viewlet, "iconName", null));
                ViewletUtil.applyGenericViewAttributes(view, viewlet);

                if (parent instanceof PageViewInteractionListener)
                {
                    basicHeaderCell.setInteractionListener((PageViewInteractionListener)parent);
                }

                result = true;
            }
            return result;
        }

        @Override
        public boolean canRecycle (View view, Map<String, Object> viewlet)
        {
            if (view instanceof BasicHeaderCellView)
            {
                BasicHeaderCellView basicCell = (BasicHeaderCellView)view;
                // A map without "title" gives null, and equals(null) is false, so such a map never
                // reuses a header.
                return basicCell.titleView.getText().equals(ViewletMapUtil.optionalString(viewlet, "title", null));
            }
            return false;
        }
    };


    //--
    // Creation and initialization
    //--

    public BasicHeaderCellView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public BasicHeaderCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public BasicHeaderCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public BasicHeaderCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        Map<String, Object> creatorMap = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, creatorMap, null, new ViewletAnnotationBinder(this));
    }


    //--
    // Fields and references
    //--

    @ViewletRef("basicHeaderCellTitle")
    UniTextView titleView;

    @ViewletRef("basicHeaderCellText")
    UniTextView textView;

    @ViewletRef("basicHeaderCellIcon")
    ClickableImageView iconView;


    //--
    // Setup
    //--

    public String getTitle()
    {
        // Returns "" rather than null when no title was given, because setTitle stores empty text
        // for null.
        return titleView.getText().toString();
    }

    public void setTitle(String value)
    {
        if (value != null)
        {
            titleView.setText(value);
        }
        else
        {
            titleView.setText("");
        }
        titleView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public String getText()
    {
        return textView.getText().toString();
    }

    public void setText(String value)
    {
        if (value != null)
        {
            textView.setText(value);
        }
        else
        {
            textView.setText("");
        }
        // For null or empty input the text view is GONE, even if it showed markdown before.
        textView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setMarkdownText(String value)
    {
        if (value != null)
        {
            // Markdown is converted to styled text through PageViewMarkdownGenerator, which is
            // given the application context.
            Spanned markdownText = SimpleMarkdownConverter.toSpannable(value, new PageViewMarkdownGenerator(getContext().getApplicationContext(), false, true));
            // SPANNABLE keeps the spans from the conversion on the text view.
            textView.setText(markdownText, TextView.BufferType.SPANNABLE);
        }
        else
        {
            textView.setText("");
        }
        // Visibility is based on the raw markdown, so input that is not empty keeps the view
        // visible even if the converted text is empty.
        textView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setTitleTextColor(int color)
    {
        titleView.setTextColor(color);
    }

    public void setIcon(ViewletImage image)
    {
        iconView.setViewletImage(image);
        // Visible only when the image exists, is valid and is not an online image. For example, a
        // valid online image keeps the icon GONE.
        iconView.setVisibility(image != null && image.isValid() && !image.isOnlineImage() ? VISIBLE : GONE);
    }

    public void setIconLink(String link)
    {
        iconView.setLink(link);
    }

    public void setIconName(String name)
    {
        // The icon name becomes the content description, which accessibility services read.
        iconView.setContentDescription(name);
    }

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> result = new HashMap<>();
        result.put("view", this);
        // The title is preferred, and the body text is used only when the title is empty. Unlike
        // the other cells, no "actionLabel" is added here.
        if (!TextUtils.isEmpty(titleView.getText()))
        {
            result.put("label", titleView.getText());
        }
        else if (!TextUtils.isEmpty(textView.getText()))
        {
            result.put("label", textView.getText());
        }
        return result;
    }
}
