/*
 * Animates a ProgressBar down from 100 to a target value, and switches to a warning drawable once
 * the shown value drops below 20.
 */
package nl.belsavo.belstatus.android.ui.view.animation;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {

    private ProgressBar progressBar;
    private Drawable warningProgress;
    private int diff;
    private int progress;

    public ProgressAnimation(ProgressBar progressBar, int progress, Drawable warningProgress) {
        this.progressBar = progressBar;
        this.progress = progress;
        // diff is the distance to travel. For example, a target of 30 gives diff 70, and at
        // interpolatedTime 0.5 the bar shows 100 - 35 = 65.
        this.diff = 100 - progress;
        this.warningProgress = warningProgress;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int progress = (int) (100 - (diff * interpolatedTime));
        progressBar.setProgress(progress);
        // This runs on every frame below 20, so the drawable is set again each frame rather than
        // once.
        if(warningProgress != null && progress < 20){
            progressBar.setProgressDrawable(warningProgress);
        }

    }
}
