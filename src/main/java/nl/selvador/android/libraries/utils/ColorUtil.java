/*
 * Replaces a color's alpha with factor times 255, truncated, and keeps its red, green and blue; a
 * factor of 0.5 gives alpha 127.
 */
package nl.selvador.android.libraries.utils;

import android.graphics.Color;

public class ColorUtil {

  public static final float ALPHA_MAX = 255f;

  public static int adjustAlpha(int color, float factor) {
    int alpha = (int) (ALPHA_MAX * factor);
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    return Color.argb(alpha, red, green, blue);
  }
}
