/*
 * Formats cent amounts as Dutch-locale euro strings, either exact or rounded up to whole euros. It
 * also sets a TextView's text appearance through whichever API the running SDK level offers.
 */
package nl.belsavo.belstatus.android.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class TextUtil {

    public static String numberToCurrency(int centBedrag) {
        String bedrag = "€ 0,00";
        try {
            NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("nl", "NL"));
            // Cents become euros through float division, so 1234 formats as 12.34; large amounts
            // can lose cent accuracy in float.
            bedrag = nf.format((float) centBedrag / 100);
        } catch (NumberFormatException e) {
        }
        return bedrag;
    }

    public static String numberToCurrencyRounded(int centBedrag) {
        String bedrag = "€ 0";
        try {
            NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("nl", "NL"));
            nf.setMaximumFractionDigits(0);
            // UP rounds away from zero: 1201 cents (12.01) shows 13 euros and -1201 shows -13.
            nf.setRoundingMode(RoundingMode.UP);
            bedrag = nf.format((float) centBedrag / 100);
        } catch (NumberFormatException e) {
        }
        return bedrag;
    }

    @SuppressLint("NewApi")
    public static void setTextAppearance(Context ctx, TextView textView, int resId) {
        // The single-argument setTextAppearance exists from API 23; older versions need the
        // context overload, and the annotation silences lint because the branch guards the call.
        if (Build.VERSION.SDK_INT < 23) {
            //noinspection deprecation
            textView.setTextAppearance(ctx, resId);
        } else {
            textView.setTextAppearance(resId);
        }
    }
}
