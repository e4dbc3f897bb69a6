/*
 * Wires up UsageView's annotated fields. The constructor loads the orange progress drawable and
 * registers this view for view-change notification. onFinishInflate inflates the cell layout into
 * this view once and fires that notification, so onViewChanged then looks up the header image,
 * divider and three stubs by ID. Those fields stay null until onFinishInflate has run. build is
 * the entry point for instances created in code, and it calls onFinishInflate itself because no
 * XML inflation will.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.view.ViewStub;
import android.widget.ImageView;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsageView_
    extends UsageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflation, so a repeated onFinishInflate call does not add the cell layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UsageView_(Context context) {
        super(context);
        init_();
    }

    public static UsageView build(Context context) {
        UsageView_ instance = new UsageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_usage_cell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped out and restored afterwards, so the registration goes
        // only to this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        orangeProgress = getContext().getResources().getDrawable(R.drawable.usage_progress_bar_orange);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        usageCellExtra = ((ImageView) hasViews.findViewById(R.id.usage_cell_extra));
        usageUnlimitedCell = ((ViewStub) hasViews.findViewById(R.id.usage_unlimited_cell));
        usageEmptyCell = ((ViewStub) hasViews.findViewById(R.id.usage_empty_cell));
        usageCellDivider = hasViews.findViewById(R.id.usage_cell_divider);
        usageCell = ((ViewStub) hasViews.findViewById(R.id.usage_cell));
    }

}
