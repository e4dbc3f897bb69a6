/*
 * Shows the page confirming a fiber migration. Construction sets the extra background colour and
 * inflates the layout stored under the confirm page id onto this scrolling container, and no
 * fields are bound for later calls.
 */
package nl.belsavo.belstatus.android.ui.view.fibermigration;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

/**
 * Fiber migration completed page, shown when the migration has been confirmed
 */
public class FiberMigrationCompletedView extends ScrollContainerView
{
    // ---
    // Constructors
    // ---

    public FiberMigrationCompletedView(Context context)
    {
        this(context, null);
    }

    public FiberMigrationCompletedView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Each other constructor delegates to this one, so init runs once per instance.
        init(attrs);
    }

    public FiberMigrationCompletedView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public FiberMigrationCompletedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // The id passed here is the same string as PAGE_ID. This class declares no ViewletRef
        // fields for the binder to fill.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/fiber/confirm", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    // ---
    // Constants
    // ---

    public static final String PAGE_ID = "subscription/fiber/confirm";
}
