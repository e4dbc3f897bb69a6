/*
 * Shows toasts from any thread by posting them to the main looper, taking either a string resource
 * or plain text.
 */
package nl.selvador.android.libraries.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

  public static void quickToast(Context context, int id) {
    if (context != null) {
      final String text = context.getString(id);
      postToast(context, text, Toast.LENGTH_SHORT);
    }
  }

  public static void longToast(Context context, int id) {
    if (context != null) {
      final String text = context.getString(id);
      postToast(context, text, Toast.LENGTH_LONG);
    }
  }

  public static void postToast(final Context context, final String text, final int delay) {
    // A null context or empty text shows nothing; delay is passed to Toast as the duration, such
    // as LENGTH_SHORT.
    if (context != null && !TextUtils.isEmpty(text)) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override public void run() {
          Toast.makeText(context, text, delay).show();
        }
      });
    }
  }
}
