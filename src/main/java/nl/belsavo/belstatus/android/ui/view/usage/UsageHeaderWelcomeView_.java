/*
 * Concrete subclass that inflates view_usage_header_welcome into itself and binds
 * usageHeaderUsername by id, which bind fills with the greeting. Each constructor registers the
 * view with its own notifier, and each build overload constructs the view and calls
 * onFinishInflate so the field is ready before it returns. When the view comes from XML, Android
 * calls onFinishInflate, which does the same work.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UsageHeaderWelcomeView_
        extends UsageHeaderWelcomeView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that a repeated onFinishInflate call does not inflate the
     * layout again.
     */
    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UsageHeaderWelcomeView_(Context context) {
        super(context);
        init_();
    }

    public UsageHeaderWelcomeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UsageHeaderWelcomeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static UsageHeaderWelcomeView build(Context context) {
        UsageHeaderWelcomeView_ instance = new UsageHeaderWelcomeView_(context);
        // Skipping this call would leave usageHeaderUsername null and make bind throw.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.view_usage_header_welcome, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The view's own notifier is current only while it registers, and the previous notifier is
        // then restored for any outer view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static UsageHeaderWelcomeView build(Context context, AttributeSet attrs) {
        UsageHeaderWelcomeView_ instance = new UsageHeaderWelcomeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static UsageHeaderWelcomeView build(Context context, AttributeSet attrs, int defStyleAttr) {
        UsageHeaderWelcomeView_ instance = new UsageHeaderWelcomeView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once right after inflation, and the id must be present in view_usage_header_welcome
        // or bind fails on a null field.
        usageHeaderUsername = (TextView) hasViews.findViewById(R.id.usage_header_username);
    }
}
