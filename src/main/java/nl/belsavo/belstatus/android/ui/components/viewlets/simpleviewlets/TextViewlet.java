/*
 * Supplies a viewlet that creates a UniTextView and sets its text, size, line limit, color, font
 * and alignment from attributes. It also provides newTextView, which builds one with the same
 * fallback styling. Markdown wins over plain text: when the markdown attributes resolve to a
 * value, it is turned into spans by SimpleMarkdownConverter with a PageViewMarkdownGenerator.
 * Otherwise the "localizedText" and "text" attributes are shown as plain text.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crescentflare.simplemarkdownparser.SimpleMarkdownConverter;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewMarkdownGenerator;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Viewlet: text view of UniTextView
 */
public class TextViewlet
{
    /**
     * Viewlet resource declaration
     */

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new UniTextView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof UniTextView)
            {
                UniTextView textView = (UniTextView)view;
                // Zero, which is also the default when the attribute is missing, means no line
                // limit.
                int maxLines = ViewletMapUtil.optionalInteger(attributes, "maxLines", 0);
                int defaultSize = view.getResources().getDimensionPixelSize(R.dimen.text);
                // Any non-null result switches to markdown mode, and the plain "text" and
                // "localizedText" attributes are then ignored.
                String hasMarkdown = ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attributes, "localizedMarkdownText", null), ViewletMapUtil.optionalString(attributes, "markdownText", null));
                if (hasMarkdown != null)
                {
                    int colorInverted = ContextCompat.getColor(view.getContext(), R.color.textInverted);
                    // This is an exact integer comparison, so only a textColor equal to
                    // R.color.textInverted marks the markdown styling as inverted.
                    boolean isInvertedText = ViewletMapUtil.optionalColor(attributes, "textColor", 0) == colorInverted;
                    Spanned string = SimpleMarkdownConverter.toSpannable(hasMarkdown, new PageViewMarkdownGenerator(view.getContext().getApplicationContext(), isInvertedText));
                    // The SPANNABLE buffer type keeps the markdown spans attached to the text.
                    textView.setText(string, TextView.BufferType.SPANNABLE);
                }
                else
                {
                    textView.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attributes, "localizedText", null), ViewletMapUtil.optionalString(attributes, "text", null)));
                }
                // The fallback from getDimensionPixelSize is in pixels, so the unit is given as
                // PX; the one-argument setTextSize would treat the number as sp and scale it
                // again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewletMapUtil.optionalDimension(attributes, "textSize", defaultSize));
                // For example, maxLines 3 stays 3, while a missing value becomes 0 and then
                // Integer.MAX_VALUE, which also lifts a limit left on a recycled view.
                textView.setMaxLines(maxLines == 0 ? Integer.MAX_VALUE : maxLines);
                textView.setTextColor(ViewletMapUtil.optionalColor(attributes, "textColor", ContextCompat.getColor(view.getContext(), R.color.text)));
                textView.setTypeface(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(attributes, "font", "normal")));
                String textAlignment = ViewletMapUtil.optionalString(attributes, "textAlignment", null);
                // With no textAlignment, gravity is not touched, so a recycled view keeps whatever
                // alignment it had before.
                if (textAlignment != null)
                {
                    if (textAlignment.equals("center"))
                    {
                        // Only the horizontal gravity is set; any value other than "center" or
                        // "right" gives LEFT.
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else if (textAlignment.equals("right"))
                    {
                        textView.setGravity(Gravity.RIGHT);
                    } else
                    {
                        textView.setGravity(Gravity.LEFT);
                    }
                }
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Only the class is checked; update resets text, size, line limit, color and font on
            // every pass.
            return view instanceof UniTextView;
        }
    };

    /**
     * Create a new text view with default attributes
     */

    public static UniTextView newTextView(Context context)
    {
        // These match the fallbacks in update: the "normal" font, the R.dimen.text size in pixels
        // and the R.color.text color. The line limit and alignment keep the view's own defaults.
        UniTextView textView = new UniTextView(context);
        textView.setTypeface(FontTable.instance.getTypeface("normal"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text));
        textView.setTextColor(ContextCompat.getColor(context, R.color.text));
        return textView;
    }
}
