/*
 * Shows a request for a rating in an overlay page. The layout stored under shared/rate is inflated
 * through the annotation binder, and the view uses the dark overlay colour as background. The
 * class has no bound fields or methods of its own, so all content and actions come from the stored
 * layout.
 */
package nl.belsavo.belstatus.android.ui.view.shared;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

/**
 * View to show a rating request overlay page
 */
public class RateView extends ScrollContainerView {

    //
    // Construction
    //

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflation runs in every constructor through the two-argument one, so the page is built
        // once as soon as the view exists.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("shared/rate", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryOverlayDark));
    }
}
