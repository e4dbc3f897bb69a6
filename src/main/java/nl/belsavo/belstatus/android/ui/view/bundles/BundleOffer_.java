/*
 * Subclass that does the AndroidAnnotations wiring for BundleOffer. init_ loads the two strings
 * and registers for view callbacks. onFinishInflate inflates view_bundle_offer once and triggers
 * onViewChanged, which looks up the four child views. Instances come from build, which runs this
 * inflation; until it has run, the view fields used by bind are null.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BundleOffer_
        extends BundleOffer
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second onFinishInflate call inflating the layout again and adding duplicate
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BundleOffer_(Context context) {
        super(context);
        init_();
    }

    public static BundleOffer build(Context context) {
        BundleOffer_ instance = new BundleOffer_(context);
        // Called directly because this view is created in code, not from XML, so nothing else
        // would trigger inflation.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_bundle_offer, this);
            // Leads to onViewChanged on this instance, which assigns the child view fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped so that the registration below goes to this view's
        // notifier. The previous one is restored afterward so other views being built keep their
        // own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        bundleCurrent = resources_.getString(R.string.bundle_current);
        bundleNew = resources_.getString(R.string.bundle_new);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        price = (TextView) hasViews.findViewById(R.id.bundle_offer_price);
        icon = (ImageView) hasViews.findViewById(R.id.bundle_offer_radiobutton);
        newText = (TextView) hasViews.findViewById(R.id.bundle_offer_new);
        sizeMB = (TextView) hasViews.findViewById(R.id.bundle_offer_size);
    }

}
