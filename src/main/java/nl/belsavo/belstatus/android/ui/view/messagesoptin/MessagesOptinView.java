/*
 * Builds the messages opt-in settings screen as a scrolling container whose content is inflated
 * from the stored page layout "settings/messages_optin". The yes and no buttons are bound into
 * fields by annotation during that inflation, and callers then use setBusy to lock or unlock both
 * answers while a choice is processed.
 */
package nl.belsavo.belstatus.android.ui.view.messagesoptin;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class MessagesOptinView extends ScrollContainerView
{
    // --
    // Initialize
    // --

    public MessagesOptinView(Context context)
    {
        this(context, null);
    }

    public MessagesOptinView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The other constructors all delegate here, so init runs once per instance; the binder
        // inside init fills the button fields, which stay null until it returns.
        init(attrs);
    }

    public MessagesOptinView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public MessagesOptinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Background color
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Define UI
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("settings/messages_optin", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }


    // --
    // Viewlet binding
    // --

    @ViewletRef("messagesOptinPageYesButton")
    View yesButton;

    @ViewletRef("messagesOptinPageNoButton")
    View noButton;


    // --
    // Exposed logic
    // --

    /**
     * Adjust message optin view while waiting
     */
    public void setBusy(boolean busy)
    {
        // Both buttons are toggled together, so neither answer can be tapped again until busy is
        // cleared; this relies on init having bound them.
        yesButton.setEnabled(!busy);
        noButton.setEnabled(!busy);
    }
}
