/*
 * Subclass of InvoiceChartView that runs its @AfterViews setup. Each constructor registers the
 * instance with its own OnViewChangedNotifier. The first onFinishInflate fires that notifier,
 * which calls onViewChanged and so initChart. The static build methods create an instance in code
 * and call onFinishInflate themselves, because no layout inflation does it for them.
 */
package nl.belsavo.belstatus.android.ui.view.invoices;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvoiceChartView_ extends InvoiceChartView
        implements HasViews, OnViewChangedListener
 {

    /**
     * Makes initChart run only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InvoiceChartView_(Context context) {
        super(context);
        init_();
    }

    public InvoiceChartView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InvoiceChartView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static InvoiceChartView build(Context context) {
        InvoiceChartView_ instance = new InvoiceChartView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while the listener is registered, then puts back
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static InvoiceChartView build(Context context, AttributeSet attrs) {
        InvoiceChartView_ instance = new InvoiceChartView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InvoiceChartView build(Context context, AttributeSet attrs, int defStyleAttr) {
        InvoiceChartView_ instance = new InvoiceChartView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initChart();
    }

}
