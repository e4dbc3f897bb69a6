/*
 * Shows a full-screen error page for three error codes: maintenance, a blocked app version and a
 * session limit. The constructors inflate a stored page layout and the binder fills the text view
 * and two button fields from their reference names. setErrorState builds a markdown text from
 * string resources and picks a label and link for each of up to two buttons; a button without a
 * label is hidden. setLastButtonEnabled and setLoginBusy then toggle whichever of those buttons is
 * the last one shown.
 */
package nl.belsavo.belstatus.android.ui.view.shared;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.crescentflare.simplemarkdownparser.SimpleMarkdownConverter;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewMarkdownGenerator;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.network.error.enums.ErrorCode;

/**
 * Block/maintenance error view
 */
public class BlockErrorView extends ScrollContainerView {

    /**
     * These three fields are set by the ViewletAnnotationBinder during init, matched on the
     * reference names in the stored layout, so they stay null until init has run.
     */
    @ViewletRef("errorOverlayPageText") UniTextView textView;
    @ViewletRef("errorOverlayPagePrimaryButton") ButtonView primaryButton;
    @ViewletRef("errorOverlayPageSecondaryButton") ButtonView secondaryButton;


    //
    // Construction
    //

    public BlockErrorView(Context context) {
        // Every constructor ends in the two-argument one, so init runs exactly once per instance;
        // the style arguments of the longer constructors are dropped.
        this(context, null);
    }

    public BlockErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BlockErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public BlockErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflates the page stored under shared/error_overlay and binds the annotated fields; this
        // must happen before setErrorState or the button methods are called.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("shared/error_overlay", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary));
    }


    //
    // Set state
    //

    public void setErrorState(ErrorCode errorCode, boolean canLoginAgain) {
        // Create text
        String text = null;
        // A label left null here hides its button below, and a null text leaves the previous
        // message in the text view.
        String firstButtonText = null;
        String firstButtonUrl = null;
        String lastButtonText = null;
        String lastButtonUrl = null;

        // A null code, or a code not handled by the switch, leaves every value null, so both
        // buttons are hidden and the text is not changed.
        if (errorCode != null) {
            switch (errorCode) {
            case MAINTENANCE:
                // The title is wrapped in double asterisks so the markdown converter renders it
                // bold, followed by a blank line and the message, e.g. "**T**\n\nM".
                text = "**" + getContext().getString(R.string.error_maintenance_title) + "**";
                text += "\n\n" + getContext().getString(R.string.error_maintenance_message);
                firstButtonText = getContext().getString(R.string.error_maintenance_action);
                firstButtonUrl = "http://www.operator.example/service/maintenance.htm";
                // The second button always starts a new session; canLoginAgain only chooses
                // between the retry label and the login-again label.
                lastButtonUrl = PageLinks.StartSession.toString();
                if (canLoginAgain) {
                    lastButtonText = getContext().getString(R.string.webpage_button_retry_label);
                } else {
                    lastButtonText = getContext().getString(R.string.error_open_login_again);
                }
                break;

            case VERSION_BLOCKED:
                text = "**" + getContext().getString(R.string.error_version_blocked_title) + "**";
                // The message resource takes a format argument, which is filled with a fixed
                // string.
                text += "\n\n" + getContext().getString(R.string.error_version_blocked_message, "4.9.8");
                firstButtonText = getContext().getString(R.string.error_version_blocked_action);
                // A blocked version gets a single update button and no second button.
                firstButtonUrl = ActionLinks.Update.toString();
                break;

            case SESSION_LIMIT:
                text = "**" + getContext().getString(R.string.error_session_limit_title) + "**";
                text += "\n\n" + getContext().getString(R.string.error_session_limit_message);
                // A session limit gets a single button that starts a new session, labelled as in
                // the maintenance case.
                if (canLoginAgain) {
                    firstButtonText = getContext().getString(R.string.webpage_button_retry_label);
                } else {
                    firstButtonText = getContext().getString(R.string.error_open_login_again);
                }
                firstButtonUrl = PageLinks.StartSession.toString();
                break;
            }
        }

        // Apply properties
        if (text != null) {
            // The markdown is turned into a Spanned by a generator built on the application
            // context, and is set as a spannable buffer so its styling is kept.
            Spanned spannable = SimpleMarkdownConverter.toSpannable(text, new PageViewMarkdownGenerator(getContext().getApplicationContext(), true));
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        // The label, visibility and link are applied even when null, so a second call clears
        // buttons left over from an earlier error code.
        primaryButton.setText(firstButtonText);
        primaryButton.setVisibility(firstButtonText != null ? View.VISIBLE : View.GONE);
        primaryButton.setLink(firstButtonUrl);
        secondaryButton.setText(lastButtonText);
        secondaryButton.setVisibility(lastButtonText != null ? View.VISIBLE : View.GONE);
        secondaryButton.setLink(lastButtonUrl);
    }


    //
    // Set disabled
    //

    public void setLastButtonEnabled(boolean enabled) {
        // The secondary button counts as the last button only when it is visible; otherwise the
        // primary one is used. For example, a session limit shows only the primary button, so that
        // is the one toggled.
        if (secondaryButton.getVisibility() == View.VISIBLE) {
            secondaryButton.setEnabled(enabled);
        } else {
            primaryButton.setEnabled(enabled);
        }
    }


    //
    // Update login state
    //

    public void setLoginBusy(boolean busy) {
        // A busy login disables the last button, and enables it again when busy is false.
        setLastButtonEnabled(!busy);
    }
}
