/*
 * Concrete subclass that inflates view_usage_header_loading into itself and binds
 * usageHeaderUsername by id. Each constructor registers the view with its own notifier, and each
 * build overload constructs the view and then calls onFinishInflate so the field is set before it
 * returns. Inflation from XML reaches the same onFinishInflate through Android.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsageHeaderLoadingView_
        extends UsageHeaderLoadingView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that repeated onFinishInflate calls add no second copy of the
     * layout.
     */
    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UsageHeaderLoadingView_(Context context) {
        super(context);
        init_();
    }

    public UsageHeaderLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UsageHeaderLoadingView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static UsageHeaderLoadingView build(Context context) {
        UsageHeaderLoadingView_ instance = new UsageHeaderLoadingView_(context);
        // Inflation happens here rather than in the constructor, so a view built without this call
        // has no children and a null field.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.view_usage_header_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap is scoped to the registration, and restoring the previous notifier
        // leaves any outer view's pending registrations alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static UsageHeaderLoadingView build(Context context, AttributeSet attrs) {
        UsageHeaderLoadingView_ instance = new UsageHeaderLoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UsageHeaderLoadingView build(
            Context context, AttributeSet attrs, int defStyleAttr) {
        UsageHeaderLoadingView_ instance = new UsageHeaderLoadingView_(
                context,
                attrs,
                defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called once after inflation, and the id must exist in view_usage_header_loading or the
        // field stays null.
        usageHeaderUsername = (TextView) hasViews.findViewById(R.id.usage_header_username);
    }
}
