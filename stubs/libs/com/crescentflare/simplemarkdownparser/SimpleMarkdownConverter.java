// Stand-in for the SimpleMarkdownParser library (com.crescentflare.simplemarkdownparser), which no
// registry serves: written from how this app calls it.
package com.crescentflare.simplemarkdownparser;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Converts the markdown that the app writes into styled text: header lines ("# " to "###### "),
 * **bold** and [links](url), the two nestable. Lines stay lines, and each run of empty lines
 * becomes one blank line between paragraphs.
 */
public class SimpleMarkdownConverter
{
    public static Spanned toSpannable(String markdown, MarkdownSpanGenerator generator)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean paragraphBreak = false;
        for (String line : markdown.replace("\r\n", "\n").split("\n"))
        {
            if (line.length() == 0)
            {
                paragraphBreak = builder.length() > 0;
                continue;
            }
            if (builder.length() > 0)
            {
                builder.append(paragraphBreak ? "\n\n" : "\n");
            }
            paragraphBreak = false;
            int level = 0;
            while (level < line.length() && level < 6 && line.charAt(level) == '#')
            {
                level++;
            }
            if (level > 0 && line.length() > level && line.charAt(level) == ' ')
            {
                int start = builder.length();
                appendInline(builder, line.substring(level + 1).trim(), generator);
                generator.applyHeaderSpan(builder, start, builder.length(), level);
            }
            else
            {
                appendInline(builder, line, generator);
            }
        }
        return builder;
    }

    private static void appendInline(SpannableStringBuilder builder, String text, MarkdownSpanGenerator generator)
    {
        int index = 0;
        while (index < text.length())
        {
            if (text.startsWith("**", index))
            {
                int end = text.indexOf("**", index + 2);
                if (end > index + 2)
                {
                    int start = builder.length();
                    appendInline(builder, text.substring(index + 2, end), generator);
                    generator.applyBoldSpan(builder, start, builder.length());
                    index = end + 2;
                    continue;
                }
            }
            else if (text.charAt(index) == '[')
            {
                int textEnd = text.indexOf("](", index + 1);
                int urlEnd = textEnd >= 0 ? text.indexOf(')', textEnd + 2) : -1;
                if (urlEnd >= 0)
                {
                    int start = builder.length();
                    appendInline(builder, text.substring(index + 1, textEnd), generator);
                    generator.applyLinkSpan(builder, start, builder.length(), text.substring(textEnd + 2, urlEnd));
                    index = urlEnd + 1;
                    continue;
                }
            }
            builder.append(text.charAt(index));
            index++;
        }
    }
}
