/*
 * Crops a bitmap to a circle for display. The input is first scaled to the target width unless it
 * is already exactly circleSize square, and is then drawn through an opaque circular mask onto a
 * new ARGB_8888 bitmap of the scaled size.
 */
package nl.belsavo.belstatus.android.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class ImageUtil {

    public static Bitmap getCircularCrop(Bitmap input, int circleSize) {
        Bitmap inputToCrop;

        // Only an exact square of circleSize skips scaling; any other size, square or not, is
        // rescaled so its width becomes circleSize.
        if ((input.getWidth() == circleSize) && (input.getHeight() == circleSize)) {
            inputToCrop = input;
        }
        else {
            // Keeps the aspect ratio with integer division, so a 200x300 input at circleSize 100
            // becomes 100x150 and odd results round down.
            int height = ((circleSize * input.getHeight()) / input.getWidth());
            inputToCrop = Bitmap.createScaledBitmap(input, circleSize, height, false);
        }

        Bitmap output = Bitmap.createBitmap(inputToCrop.getWidth(),
                inputToCrop.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, inputToCrop.getWidth(), inputToCrop.getHeight());
        // The circle is centred at (r, r) with radius r, so it touches the top and side edges; a
        // scaled height below circleSize clips the bottom of the circle.
        final float r = (circleSize / 2.0f);

        paint.setAntiAlias(true);

        tempCanvas.drawARGB(0x00, 0x00, 0x00, 0x00);

        // Only the alpha of this colour matters to the SRC_IN pass below, so it must stay fully
        // opaque or the photo shows through faded.
        paint.setColor(0xFFF3F4F8);
        tempCanvas.drawCircle(r, r, r, paint);

        // SRC_IN keeps only the bitmap pixels that fall inside the drawn circle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tempCanvas.drawBitmap(inputToCrop, rect, rect, paint);

        return output;
    }
}
