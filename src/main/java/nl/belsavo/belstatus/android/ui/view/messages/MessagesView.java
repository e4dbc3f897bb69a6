/*
 * Shows the messages page: it inflates the "messages" layout from page storage, binds its content
 * and loading containers, and gives the content container a MessagesReusableViewCreator as its row
 * source. supplyData and showDataError hide the loading container, show the content, pass the
 * inbox or the error to the creator and then ask the container to reload its rows.
 */
package nl.belsavo.belstatus.android.ui.view.messages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.messages.Inbox;

public class MessagesView extends FrameContainerView
{
    // ---
    // Class members
    // ---

    private MessagesReusableViewCreator reusableViewCreator;

    /**
     * Both fields are set by ViewletAnnotationBinder while init inflates the layout; the names
     * must match references in that layout.
     */
    @ViewletRef("messagesPageContentContainer")
    View contentContainer;

    @ViewletRef("messagesPageLoadingContainer")
    View loadingContainer;

    // ---
    // Constructors
    // ---

    public MessagesView(Context context) {
        // Every constructor ends up in the two-argument one, so init runs exactly once whichever
        // is used.
        this(context, (AttributeSet) null);
    }

    public MessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are dropped; only context and attributes reach the superclass.
     */
    public MessagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public MessagesView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Set background color
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Inflate main view
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("messages", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Set up reusable view storage
        reusableViewCreator = new MessagesReusableViewCreator();
        // The creator must exist before supplyData or showDataError, which call it directly.
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }


    // ---
    // View API
    // ---

    public void supplyData(Inbox inbox) {
        // A null inbox is ignored, leaving whatever was visible, such as the loading container.
        if (inbox != null) {
            loadingContainer.setVisibility(GONE);
            contentContainer.setVisibility(VISIBLE);
            reusableViewCreator.setInbox(inbox);
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }

    public void showDataError(Throwable error) {
        loadingContainer.setVisibility(GONE);
        contentContainer.setVisibility(VISIBLE);
        reusableViewCreator.setLoadError(getContext(), error);
        // If an inbox is already shown, the error does not change the rows, so the reload is
        // skipped.
        if (reusableViewCreator.getInbox() == null) {
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }
}
