/*
 * Shows the fiber migration FAQ page. Construction sets the extra background colour and inflates
 * the layout stored under the FAQ page id onto this frame container, and nothing is changed
 * afterwards.
 */
package nl.belsavo.belstatus.android.ui.view.fibermigration;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

/**
 * Fiber migration FAQ page
 */
public class FiberMigrationFAQView extends FrameContainerView
{
    // ---
    // Constructors
    // ---

    public FiberMigrationFAQView(Context context)
    {
        this(context, null);
    }

    public FiberMigrationFAQView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Every constructor ends here, so the layout is inflated exactly once per instance.
        init(attrs);
    }

    public FiberMigrationFAQView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public FiberMigrationFAQView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // The id passed here is the same string as PAGE_ID. The class has no ViewletRef fields for
        // the binder to fill.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/fiber/faq", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    // ---
    // Constants
    // ---

    public static final String PAGE_ID = "subscription/fiber/faq";
}
