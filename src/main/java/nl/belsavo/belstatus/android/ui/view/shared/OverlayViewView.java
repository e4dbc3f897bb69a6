/*
 * Shows a generic overlay message with up to two buttons, inflated from a stored page layout whose
 * text view and buttons are bound by reference name. Callers set either plain or markdown text,
 * then a label for each button. A null label hides that button. The links are fixed: the action
 * button always confirms and the cancel button always cancels, so the buttons differ only in their
 * label.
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
import nl.belsavo.belstatus.android.utility.PageStorage;

/**
 * Default overlay view for showing messages in an overlay with text and buttons
 */
public class OverlayViewView extends ScrollContainerView {

    /**
     * Bound by the annotation binder in init and null until then.
     */
    @ViewletRef("overlayPageText") UniTextView textView;
    @ViewletRef("overlayPageCancelButton") ButtonView cancelButton;
    @ViewletRef("overlayPageActionButton") ButtonView actionButton;


    //
    // Construction
    //

    public OverlayViewView(Context context) {
        this(context, null);
    }

    public OverlayViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OverlayViewView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public OverlayViewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflates the page stored under shared/overlay and uses the dark overlay colour as
        // background.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("shared/overlay", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryOverlayDark));
    }


    //
    // Set state
    //

    public void setButtonsEnabled(boolean enabled) {
        // Both buttons are toggled together, whether or not they are visible.
        actionButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
    }


    //
    // Set properties
    //

    public void setText(String text) {
        // Plain text: any markdown markers are shown as typed.
        textView.setText(text);
    }

    public void setMarkdownText(String text) {
        // Converts markdown to a Spanned with a generator on the application context, and keeps
        // the spans by setting a spannable buffer.
        Spanned spannable = SimpleMarkdownConverter.toSpannable(text, new PageViewMarkdownGenerator(getContext().getApplicationContext(), true));
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    public void setActionButton(String text) {
        actionButton.setText(text);
        // A null label hides the button; the Confirm link is set in both cases.
        actionButton.setVisibility(text != null ? View.VISIBLE : View.GONE);
        actionButton.setLink(ActionLinks.Confirm.toString());
    }

    public void setCancelButton(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(text != null ? View.VISIBLE : View.GONE);
        // Same as the action button, but it always links to Cancel.
        cancelButton.setLink(ActionLinks.Cancel.toString());
    }
}
