/*
 * Renders one usage entry as a cell built from one of three stubbed layouts: unlimited usage, a
 * limited bundle with an animated units bar and a days marker, or an empty state. bind stores the
 * usage and inflates either the unlimited stub or the progress stub. On the progress path, a bar
 * animation runs, and its end callback swaps in the empty stub when units progress is zero. The
 * empty state can show an exceeded-cost line and an upgrade button, whose clicks go through
 * onClick to open the bundles screen. The stub, header and divider fields are assigned by the
 * subclass's ID lookup, which must happen before bind.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.bundles.BundlesActivity_;
import nl.belsavo.belstatus.android.ui.view.animation.ProgressAnimation;
import nl.belsavo.belstatus.android.utility.EnumUtil;
import nl.belsavo.belstatus.database.model.bundles.BundleType;
import nl.belsavo.belstatus.database.model.usage.Usage;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;

@EViewGroup(R.layout.view_usage_cell)
public class UsageView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set by bind and read by every show method and the animation callback, so bind must run
     * before any of them.
     */
    private Usage usage;

    /**
     * Loaded when the view is constructed and passed to each progress animation.
     */
    @DrawableRes(R.drawable.usage_progress_bar_orange)
    Drawable orangeProgress;

    /**
     * A ViewStub can be inflated only once, so a second bind on the same instance would inflate
     * again and fail; one view shows one usage.
     */
    @ViewById
    ViewStub usageUnlimitedCell;

    @ViewById
    ViewStub usageCell;

    @ViewById
    ViewStub usageEmptyCell;

    /**
     * These are not looked up by ID like the fields around them, because they live inside the
     * progress stub. showProgressCell assigns them after inflating it and before
     * updateSecondaryProgress reads them.
     */
    TextView usageCellDaysIndicatorLeft;
    TextView usageCellDaysIndicatorRight;

    @ViewById
    ImageView usageCellExtra;

    @ViewById
    View usageCellDivider;

    public UsageView(Context context) {
        super(context);
    }

    /**
     * Binds a usage model to this view, instructions:
     *
     *  - show the extra header if requested
     *  - hide divider if surpressed
     *  - if usage is unlimited, show stub
     *  - if usage is limited, show progress stub; the empty stub
     *    replaces it once the animation ends with no units left
     */
    public void bind(boolean isExtra, Usage usage, boolean hideDivider) {
        this.usage = usage;

        // A false flag leaves the header's visibility as the layout defines it; the divider check
        // below works the same way.
        if (isExtra) {
            usageCellExtra.setVisibility(View.VISIBLE);
        }

        if (hideDivider) {
            usageCellDivider.setVisibility(View.GONE);
        }

        if (usage.isUnlimited()) {
            showUnlimitedCell();
        } else {
            showProgressCell();
        }
    }

    /**
     * Show the usage cell
     */
    private void showProgressCell() {
        // inflate replaces the stub with the progress layout and returns it, and every child below
        // is looked up in that returned view.
        View cell = usageCell.inflate();

        ((TextView)cell.findViewById(R.id.usage_cell_name)).setText(usage.getBundleName());
        ((TextView)cell.findViewById(R.id.usage_cell_remaining_units)).setText(usage.getRemainingUnitsLabel());

        final int usageProgress = usage.getUnitsProgress();
        final ProgressBar progressBar = (ProgressBar) cell.findViewById(R.id.usage_cell_progress);
        // The animation runs for 600 ms; when units progress is zero, the empty cell replaces this
        // one only after the animation ends.
        animateProgress(progressBar, usageProgress);

        usageCellDaysIndicatorLeft = (TextView)cell.findViewById(R.id.usage_cell_days_indicator_left);
        usageCellDaysIndicatorRight = (TextView)cell.findViewById(R.id.usage_cell_days_indicator_right);
        // This must follow the two lookups above, since updateSecondaryProgress reads both fields.
        updateSecondaryProgress(usage.getDaysProgress(), usage.getDaysRemainingLabel());

        TextView usageStartUnitsProgress = (TextView) cell.findViewById(R.id.usage_start_units_progress);
        TextView usageEndUnitsProgress = (TextView) cell.findViewById(R.id.usage_end_units_progress);

        usageStartUnitsProgress.setText(R.string.usage_start_progress);
        // The end label formats the total units into usage_end_progress, while the start label is
        // a fixed string.
        usageEndUnitsProgress.setText(getResources().getString(R.string.usage_end_progress, usage.getTotalUnits()));
    }

    /**
     * Updates the secondary progress
     */
    private void updateSecondaryProgress(int percentage, String caption) {
        // Never show a full progress bar or an empty one
        percentage = percentage >= 1 ? percentage : 1;
        percentage = percentage <= 99 ? percentage : 99;
        // With the clamp, 30 gives weights 70 on the left and 30 on the right, while 0 becomes 1,
        // giving 99 and 1.
        int negatePercentage = 100 - percentage;

        // Calculate layout parameters
        LinearLayout.LayoutParams leftParam = (LinearLayout.LayoutParams) usageCellDaysIndicatorLeft.getLayoutParams();
        // The weights are changed on the existing LayoutParams objects, so the two labels split
        // the row in the ratio 100 - p to p.
        leftParam.weight = negatePercentage;

        LinearLayout.LayoutParams rightParam = (LinearLayout.LayoutParams) usageCellDaysIndicatorRight.getLayoutParams();
        rightParam.weight = percentage;

        // Set text on both
        usageCellDaysIndicatorLeft.setText(caption);
        usageCellDaysIndicatorRight.setText(caption);

        // Decide which one to show
        final boolean showTopLabel = percentage > 50;
        // Both labels carry the same caption, but only one is shown: above 50 the left one,
        // otherwise the right. For example, 70 shows the left label and 50 shows the right.
        // INVISIBLE rather than GONE keeps each label's weighted width.
        usageCellDaysIndicatorLeft.setVisibility(showTopLabel ? View.VISIBLE : View.INVISIBLE);
        usageCellDaysIndicatorRight.setVisibility(!showTopLabel ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Animate the progress bar
     */
    private void animateProgress(final ProgressBar progressBar, final int usageProgress) {
        // The animation receives the bar, the target progress and the orange drawable.
        ProgressAnimation animation = new ProgressAnimation(progressBar, usageProgress, orangeProgress);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(600);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only an exact zero triggers the empty state; the captured final usageProgress is
                // what this callback reads.
                if (usageProgress == 0) {
                    showEmptyCell();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        progressBar.startAnimation(animation);
    }

    /**
     * Show the empty cell
     */
    private void showEmptyCell() {

        // After inflation, a ViewStub forwards setVisibility to the view it inflated, so this
        // hides the progress cell shown earlier.
        if (usageCell != null) {
            usageCell.setVisibility(GONE);
        }

        // The empty stub is inflated only here, so this path can run at most once per view.
        View empty = usageEmptyCell.inflate();

        TextView emptyTitleText = (TextView) empty.findViewById(R.id.usage_empty_title);

        // An unknown or null name gives null, which takes the generic empty title.
        final BundleType bundleType = EnumUtil.fromString(usage.getBundleType(), BundleType.values(), null);
        final String emptyTitle;

        if (bundleType != null) {
            emptyTitle = getResources().getString(bundleType.getEmptyStringRes());
        } else {
            emptyTitle = getResources().getString(R.string.usage_empty_title);
        }

        emptyTitleText.setText(emptyTitle);

        // Show the exceeded cost if any
        final String exceededCost = usage.getExceededCost() != null ? usage.getExceededCost().getLabel() : null;

        // The text is set only for a known cost; the visibility line below covers both cases, so a
        // missing cost collapses the row.
        if (exceededCost != null) {
            ((TextView) empty.findViewById(R.id.usage_empty_exceeded_cost)).setText(getResources()
                    .getString(R.string.usage_empty_exceed, exceededCost));
        }

        // Remove view if no costs should be drawn
        empty.findViewById(R.id.usage_empty_exceeded_cost).setVisibility(exceededCost != null ? View.VISIBLE : View.GONE);

        // Show upgrade button if required
        Button upgradeButton = (Button) empty.findViewById(R.id.usage_empty_upgrade);

        // Without the flag, the button keeps its layout visibility and gets no listener.
        if (usage.isShowUpgrade()) {
            upgradeButton.setVisibility(View.VISIBLE);
            upgradeButton.setOnClickListener(this);
        }
    }

    /**
     * Show the unlimited cell
     */
    private void showUnlimitedCell() {
        // Only the name and the used-units label are shown; unlimited usage gets no progress bar
        // or animation.
        View unlimited = usageUnlimitedCell.inflate();
        ((TextView)unlimited.findViewById(R.id.usage_unlimited_title)).setText(usage.getBundleName());
        TextView usedUnitsText = (TextView)unlimited.findViewById(R.id.usage_unlimited_used);

        usedUnitsText.setText(usage.getUsedUnitsLabel());
    }

    /**
     * Registered only on the empty cell's upgrade button, this starts the bundles activity from
     * this view's context.
     */
    @Override
    public void onClick(View v) {
        BundlesActivity_.intent(getContext()).start();
    }
}
