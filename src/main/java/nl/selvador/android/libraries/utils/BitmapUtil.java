/*
 * Crops a bitmap by a rectangle given as fractions of its size and scales the cut-out into a new
 * bitmap of the target size, which is 1280 by 960 by default.
 */
package nl.selvador.android.libraries.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtil {
  public static final int IMAGE_WIDTH = 1280;
  public static final int IMAGE_HEIGHT = 960;

  public static Bitmap cropBitmapWithRect(Bitmap source, RectF cropPi, int targetWidth,
      int targetHeight) {
    /*
     * Convert the relative crop rect to pixel coordinates of the source.
     */
    int crop_x = (int) (cropPi.left * source.getWidth());
    int crop_y = (int) (cropPi.top * source.getHeight());
    int crop_right = (int) (cropPi.right * source.getWidth());
    int crop_bottom = (int) (cropPi.bottom * source.getHeight());

    RectF outputRect = new RectF(0, 0, targetWidth, targetHeight);
    // The fractions are truncated to pixels. On a 2000x1500 source, left 0.1, top 0.2, right 0.9
    // and bottom 0.8 give 200,300 to 1800,1200, a 1600x900 area that drawBitmap stretches to fill
    // the target, so a differing aspect ratio distorts.
    Rect inputRect = new Rect(crop_x, crop_y, crop_right, crop_bottom);

    /* Crop the subset from the original Bitmap. */
    Bitmap croppedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, source.getConfig());
    Canvas canvas = new Canvas(croppedBitmap);
    canvas.drawBitmap(source, inputRect, outputRect, null);
    return croppedBitmap;
  }

  public static Bitmap cropBitmapWithRect(Bitmap source, RectF cropPi) {
    return cropBitmapWithRect(source, cropPi, IMAGE_WIDTH, IMAGE_HEIGHT);
  }
}
