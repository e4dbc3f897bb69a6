// Stand-in for the SimpleMarkdownParser library (com.crescentflare.simplemarkdownparser), which no
// registry serves: written from how this app calls it.
package com.crescentflare.simplemarkdownparser;

import android.text.SpannableStringBuilder;

/**
 * Styles the parts that SimpleMarkdownConverter finds, by setting spans on the builder over
 * start (inclusive) to end (exclusive).
 */
public interface MarkdownSpanGenerator
{
    /**
     * A header line; level is the number of '#' signs (1 to 6).
     */
    void applyHeaderSpan(SpannableStringBuilder builder, int start, int end, int level);

    /**
     * Text between double asterisks.
     */
    void applyBoldSpan(SpannableStringBuilder builder, int start, int end);

    /**
     * The text of a link [text](url).
     */
    void applyLinkSpan(SpannableStringBuilder builder, int start, int end, String url);
}
