/*
 * Sets one Typeface on the paint both when text is measured and when it is drawn, so line layout
 * and rendering use the same font.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws its text in the given typeface, such as one of the fonts of FontTable
 */
public class CustomTypefaceSpan extends MetricAffectingSpan
{
    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface)
    {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        applyTypeface(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint)
    {
        applyTypeface(paint);
    }

    private void applyTypeface(Paint paint)
    {
        // A null typeface leaves the paint as it is
        if (typeface != null)
        {
            paint.setTypeface(typeface);
        }
    }
}
