/*
 * ImageView that draws its bitmap center-cropped to cover the view, with an oval cleared first.
 * onMeasure records the sizes from the incoming specs, caches the bitmap of a BitmapDrawable and
 * computes a centered source rectangle. onDraw clears an oval over the whole bounds and then draws
 * that rectangle with DST_OVER. With any other drawable, or none, original stays null and nothing
 * is drawn, not even the default image.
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
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Custom CircularImageView which renders a circular cut-out image.
 */

public class CircularImageView extends ImageView {

    /**
     * The destination is the full view bounds and the source is the centered crop in bitmap
     * pixels; both are rebuilt on every measure pass.
     */
    private RectF bitmapdest = new RectF();
    private Rect bitmapsrc = new Rect();
    private Paint mPaint;

    private Bitmap original;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int measuredWidth;
    private int measuredHeight;

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // CLEAR erases destination pixels under the drawn shape regardless of color; the DST_OVER
        // mode in mPaint draws the bitmap behind existing content.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the specs, not the measured result, so an unspecified spec can give 0,
        // which onDraw treats as nothing to draw.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        bitmapdest.set(0, 0, measuredWidth, measuredHeight);

        Drawable drawable = getDrawable();
        // Only a BitmapDrawable yields a bitmap to crop; other drawables disable drawing until the
        // next measure pass.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            original = null;
            return;
        }

        original = ((BitmapDrawable) drawable).getBitmap();
        int bitmapWidth = original.getWidth();
        int bitmapHeight = original.getHeight();

        float scale = 0;

        // Scale is the larger of the two ratios, so the bitmap covers the view and the excess is
        // cropped; a 200x100 bitmap in a 100x100 view gives scale 1 and a 100x100 crop.
        scale = Math.max(scale, measuredHeight / (float)bitmapHeight);
        scale = Math.max(scale, measuredWidth / (float)bitmapWidth);

        // With a 400x200 bitmap in a 100x100 view, scale is 0.5, so the selection is 200x200. Left
        // is (400-200)/2 = 100 and top is 0, giving a source of 100,0 to 300,200.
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
        // super.onDraw is never called, so the default ImageView drawing is skipped entirely.
        if (measuredWidth <= 0 || original == null) {
            return;
        }

        // A 360-degree sweep over the full bounds fills the whole oval with the clear mode before
        // the bitmap goes under it.
        canvas.drawArc(bitmapdest, 0, 360, false, maskPaint);
        canvas.drawBitmap(original, bitmapsrc, bitmapdest, mPaint);
    }
}
