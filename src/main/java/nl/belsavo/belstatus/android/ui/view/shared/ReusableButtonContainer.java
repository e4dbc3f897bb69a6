/*
 * Adds no code to LinearContainerView: both constructors only pass their arguments on. It
 * therefore differs from the base class by its type alone, which layouts and code can name.
 */
package nl.belsavo.belstatus.android.ui.view.shared;

import android.content.Context;
import android.util.AttributeSet;

import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * Container of the buttons in a cell of a reusing list. Its buttons report their clicks to it, and
 * it passes them on to the page listener that the view creator links to it
 */
public class ReusableButtonContainer extends LinearContainerView
{
    public ReusableButtonContainer(Context context)
    {
        super(context);
    }

    public ReusableButtonContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
