/*
 * Concrete subclass that inflates view_usage_header_cost into itself and binds imgDisclosure,
 * usageHeaderCost and usageHeaderCostTitle by id. Each constructor registers the view with its own
 * notifier. Each build overload constructs the view and calls onFinishInflate, so the layout and
 * fields exist before it returns. When the view comes from XML, Android calls onFinishInflate
 * itself, which does the same work.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsageHeaderCostView_
        extends UsageHeaderCostView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that later onFinishInflate calls skip inflating a second copy
     * of the layout.
     */
    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UsageHeaderCostView_(Context context) {
        super(context);
        init_();
    }

    public UsageHeaderCostView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UsageHeaderCostView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static UsageHeaderCostView build(Context context) {
        UsageHeaderCostView_ instance = new UsageHeaderCostView_(context);
        // Without this call the fields would stay null, and bind, setPrepaid or setPostpaid would
        // throw.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.view_usage_header_cost, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is current only while it registers, and restoring the previous one
        // keeps an enclosing view's registrations intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static UsageHeaderCostView build(Context context, AttributeSet attrs) {
        UsageHeaderCostView_ instance = new UsageHeaderCostView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UsageHeaderCostView build(Context context, AttributeSet attrs, int defStyleAttr) {
        UsageHeaderCostView_ instance = new UsageHeaderCostView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged right after inflation, and an id missing from the layout
        // leaves its field null.
        imgDisclosure = hasViews.findViewById(R.id.img_disclosure);
        usageHeaderCost = (TextView) hasViews.findViewById(R.id.usage_header_cost);
        usageHeaderCostTitle = (TextView) hasViews.findViewById(R.id.usage_header_cost_title);
    }
}
