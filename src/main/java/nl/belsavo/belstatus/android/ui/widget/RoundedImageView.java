/*
 * ImageView that draws a fixed bitmap center-cropped to cover the view, after clearing a top
 * rectangle and a lower half-oval. The bitmap is taken once in the constructor from the drawable
 * set through the attributes. That drawable must be a BitmapDrawable because of the cast, and a
 * drawable changed later is never drawn. Two dimension resources set where the rectangle stops and
 * how tall the oval strip is. onMeasure rebuilds all rectangles and the crop from the specs, and
 * onDraw uses them.
 */
package nl.belsavo.belstatus.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import nl.belsavo.belstatus.R;

public class RoundedImageView extends ImageView {

    private RectF rect = new RectF();
    private RectF arc = new RectF();
    private RectF bitmapdest = new RectF();
    private Rect bitmapsrc = new Rect();
    private Paint mPaint;
    private final Bitmap original;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int measuredWidth;
    private int measuredHeight;

    /**
     * The rectangle ends rectHeight pixels above the bottom edge, and the oval occupies the bottom
     * arcHeight pixels.
     */
    private int rectHeight;
    private int arcHeight;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        original = ((BitmapDrawable)getDrawable()).getBitmap();

        rectHeight = getResources().getDimensionPixelSize(R.dimen.rect_height);
        arcHeight = getResources().getDimensionPixelSize(R.dimen.arc_height);

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // For a view 300 pixels high with rectHeight 40 and arcHeight 80, rect spans y 0 to 260
        // and arc spans y 220 to 300.
        rect.set(0, 0, measuredWidth, measuredHeight - rectHeight);
        arc.set(0, measuredHeight - arcHeight, measuredWidth, measuredHeight);
        bitmapdest.set(0, 0, measuredWidth, measuredHeight);

        int bitmapWidth = original.getWidth();
        int bitmapHeight = original.getHeight();

        float scale = 0;

        // Same cover scaling as CircularImageView: the larger ratio wins.
        if (measuredHeight / (float)bitmapHeight > scale) {
            scale = measuredHeight / (float)bitmapHeight;
        }
        if (measuredWidth / (float)bitmapWidth > scale) {
            scale = measuredWidth / (float)bitmapWidth;
        }

        // With a 100x300 bitmap in a 200x100 view, scale is max(0.33, 2) = 2, so the selection is
        // 100x50. Left is 0 and top is (300-50)/2 = 125, giving a source of 0,125 to 100,175.
        int bitmapSelectionWidth = (int)Math.floor(measuredWidth / scale);
        int bitmapSelectionHeight = (int)Math.floor(measuredHeight / scale);

        int bitmapLeft = (bitmapWidth - bitmapSelectionWidth) / 2;
        int bitmapTop = (bitmapHeight - bitmapSelectionHeight) / 2;
        bitmapsrc.set(
                bitmapLeft, bitmapTop,
                bitmapLeft + bitmapSelectionWidth, bitmapTop + bitmapSelectionHeight);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Only the width is checked here, because the bitmap is fixed at construction.
        if (measuredWidth <= 0) {
            return;
        }

        canvas.drawRect(rect, maskPaint);
        // Math.toDegrees(Math.PI) is 180, so the sweep runs clockwise from the right end through
        // the bottom to the left end, clearing the lower half of the oval.
        canvas.drawArc(arc, 0, (float)Math.toDegrees(Math.PI), false, maskPaint);
        // DST_OVER places the bitmap beneath the cleared shapes and anything already on the
        // canvas.
        canvas.drawBitmap(original, bitmapsrc, bitmapdest, mPaint);
    }
}
