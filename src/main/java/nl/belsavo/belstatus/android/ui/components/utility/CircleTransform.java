/*
 * Cuts the centered square out of the source image, then paints a circle filled with that square,
 * through a clamped bitmap shader, onto a new transparent ARGB bitmap of the same size.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to a circle: the largest centered square, with
 * everything outside the circle in it transparent
 */
public class CircleTransform implements Transformation
{
    @Override
    public Bitmap transform(Bitmap source)
    {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 300 by 200 image gives size 200, x 50 and y 0, so 50 pixels are cut from the
        // left and 50 from the right.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2.0f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);

        // Picasso requires the source to be recycled when a new bitmap is returned
        if (squared != source)
        {
            // Only a copy is recycled here, because createBitmap can return the source itself when
            // the square covers the whole bitmap.
            squared.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key()
    {
        // Picasso uses this key to tell cached results apart, so it must differ from the keys of
        // other transformations.
        return "circle";
    }
}
