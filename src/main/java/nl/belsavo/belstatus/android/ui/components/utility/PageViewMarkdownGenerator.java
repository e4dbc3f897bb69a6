/*
 * Receives a callback from the markdown parser for each header, bold run and link, with start and
 * end offsets in the builder, and sets spans on that range. Fonts come by name from the shared
 * FontTable instance; sizes and colors come from the resources of the context given to the
 * constructor. inverted and compactHeaders are fixed for the life of an instance.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import com.crescentflare.simplemarkdownparser.MarkdownSpanGenerator;

import nl.belsavo.belstatus.R;

/**
 * Styles the markdown of page texts: headers in the title font, bold text in the bold font and
 * links in the link color. Inverted text (on a dark background) gets its links in the inverted
 * text color. Compact headers keep the size of the text around them, for markdown within cells
 */
public class PageViewMarkdownGenerator implements MarkdownSpanGenerator
{
    // --
    // Members
    // --

    private final Context context;
    private final boolean inverted;
    private final boolean compactHeaders;


    // --
    // Initialization
    // --

    public PageViewMarkdownGenerator(Context context, boolean inverted)
    {
        // The short form leaves compactHeaders false, so headers get their own text sizes.
        this(context, inverted, false);
    }

    public PageViewMarkdownGenerator(Context context, boolean inverted, boolean compactHeaders)
    {
        this.context = context;
        this.inverted = inverted;
        this.compactHeaders = compactHeaders;
    }


    // --
    // Spans
    // --

    /**
     * The first header level gets the title size, the others the normal text size
     */
    @Override
    public void applyHeaderSpan(SpannableStringBuilder builder, int start, int end, int level)
    {
        // The title font is set for every header level; only the size depends on compactHeaders.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the style.
        builder.setSpan(new CustomTypefaceSpan(FontTable.instance.getTypeface("titleBold")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!compactHeaders)
        {
            // Example: a level 1 header gets the titleText dimension, and a level 2 or 3 header
            // gets the text dimension, so it stands out from body text only by its font.
            int size = context.getResources().getDimensionPixelSize(level == 1 ? R.dimen.titleText : R.dimen.text);
            builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void applyBoldSpan(SpannableStringBuilder builder, int start, int end)
    {
        builder.setSpan(new CustomTypefaceSpan(FontTable.instance.getTypeface("bold")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The color span comes after the url span, so it wins over the default link color
     */
    @Override
    public void applyLinkSpan(SpannableStringBuilder builder, int start, int end, String url)
    {
        builder.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inverted text gets the textInverted color and all other text gets the primary color.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, inverted ? R.color.textInverted : R.color.primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
