/*
 * A round floating button, inflated from a layout, that holds an image over a view carrying the
 * touch ripple. The ripple and a 6 dp elevation are added only on Lollipop and newer; older
 * versions keep just the floating background drawable.
 */
package nl.belsavo.belstatus.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nl.belsavo.belstatus.R;

public class RoundButton extends FrameLayout {
    private View rippleView;
    private ImageView imageView;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_round_button, this, true);

        this.rippleView = findViewById(R.id.view_round_button_ripple);
        this.imageView = (ImageView)findViewById(R.id.view_round_button_image);

        setBackgroundResource(R.drawable.button_floating);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ColorStateList uses the first row that matches the state. Focused and pressed
            // therefore take the highlight color, and every other enabled or disabled state gets
            // white.
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_focused },
                    new int[] { android.R.attr.state_pressed },
                    new int[] { android.R.attr.state_enabled }, // enabled
                    new int[] {-android.R.attr.state_enabled }, // disabled
            };

            int[] colors = new int[] {
                    getResources().getColor(R.color.secondaryHighlight),
                    getResources().getColor(R.color.secondaryHighlight),
                    Color.WHITE,
                    Color.WHITE
            };

            ColorStateList myList = new ColorStateList(states, colors);
            // No content or mask is given, so this drawable supplies only the ripple effect on the
            // ripple view.
            final RippleDrawable rd = new RippleDrawable(myList, null, null);
            ViewCompat.setBackground(this.rippleView, rd);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // System density converts 6 dp to pixels; at a density of 2.0 the elevation is 12 px.
            setElevation(Resources.getSystem().getDisplayMetrics().density * 6);
        }
    }

    public void setImageResource(int resId) {
        this.imageView.setImageResource(resId);
    }
}
