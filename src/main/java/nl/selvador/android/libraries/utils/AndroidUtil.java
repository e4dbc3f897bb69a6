/*
 * Static checks of the running Android API level against fixed release codes. The private
 * constructor keeps the class from being instantiated.
 */
package nl.selvador.android.libraries.utils;

import android.os.Build;

public class AndroidUtil {

  private AndroidUtil() {
  }

  public static boolean isJellyBeanOrHigher() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }

  public static boolean isLollipopOrHigher() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }
}
