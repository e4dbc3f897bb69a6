/*
 * Concrete subclass that inflates view_subscription_block into itself and wires up the annotated
 * fields. The constructor registers this view with its own notifier and reads the padding
 * dimension. build then calls onFinishInflate, which inflates the layout once and notifies, so
 * onViewChanged finds the title, subtitle and list views by id. The fields are usable only after
 * build returns, or after Android has called onFinishInflate.
 */
package nl.belsavo.belstatus.android.ui.view.subscription;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscriptionBlockView_
        extends SubscriptionBlockView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that a later onFinishInflate call, from build or from Android,
     * does not inflate the layout a second time.
     */
    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubscriptionBlockView_(Context context) {
        super(context);
        init_();
    }

    public static SubscriptionBlockView build(Context context) {
        SubscriptionBlockView_ instance = new SubscriptionBlockView_(context);
        // Without this call the layout is never inflated, and bindOffers would hit null fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.view_subscription_block, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made current only while it registers, and the previous notifier
        // is restored afterwards, so other views being built keep their own registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        // Resolved before inflation, so paddingContent already holds a pixel size when bindOffers
        // applies it.
        paddingContent = resources_.getDimensionPixelSize(R.dimen.padding_content);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged right after inflation, and each id must exist in
        // view_subscription_block or that field stays null.
        container = (LinearLayout) hasViews.findViewById(R.id.subscription_block_list);
        title = (TextView) hasViews.findViewById(R.id.subscription_block_title);
        subtitle = (TextView) hasViews.findViewById(R.id.subscription_block_desc);
    }
}
