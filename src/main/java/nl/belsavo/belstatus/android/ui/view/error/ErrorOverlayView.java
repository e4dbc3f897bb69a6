/*
 * Subclasses the ui.widget error overlay under a second package name and adds no behavior of its
 * own.
 */
package nl.belsavo.belstatus.android.ui.view.error;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The error overlay as the login screens and some tab fragments name it: the overlay of
 * ui.widget, so the base screens and the error handlers accept it as theirs. Layouts whose
 * screen binds this type declare this class
 */
public class ErrorOverlayView extends nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView {

    public ErrorOverlayView(Context context) {
        super(context);
    }

    /**
     * This is the constructor that layout inflation calls with the XML attributes; both
     * constructors only pass their arguments on.
     */
    public ErrorOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
