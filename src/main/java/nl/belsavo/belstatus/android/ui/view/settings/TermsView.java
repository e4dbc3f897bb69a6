/*
 * Shows the terms page as a scrolling container on the app background color. Its content is
 * inflated from the layout PageStorage loads under "settings/terms". There is nothing to configure
 * after construction.
 */
package nl.belsavo.belstatus.android.ui.view.settings;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

/**
 * The terms page
 */
public class TermsView extends ScrollContainerView
{
    // --
    // Initialization
    // --

    public TermsView(Context context)
    {
        // Every constructor routes to the two-argument one, so the content is inflated once per
        // instance.
        this(context, null);
    }


    public TermsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }


    public TermsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }


    public TermsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    private void init(AttributeSet attrs)
    {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        // Inflation happens during construction, so the terms content exists as soon as the view
        // is created.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("settings/terms", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }
}
