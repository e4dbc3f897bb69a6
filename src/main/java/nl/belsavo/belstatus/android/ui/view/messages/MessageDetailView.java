/*
 * A message detail page whose layout comes from PageStorage under the "messages/detail" key rather
 * than from a raw resource. A caller ends the loading state with either supplyData or
 * showDataError. Both hide the loading container, show the content container and then set every
 * section. Each private setter writes its content and hides the view when that content is null or
 * empty, so each call overwrites all sections from the previous message. Messages of type "SALES"
 * fill two images, two texts and up to two buttons from their SalesDetail. Any other type shows
 * only the ServiceDetail body.
 */
package nl.belsavo.belstatus.android.ui.view.messages;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PictureView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.messages.SalesDetail;
import nl.belsavo.belstatus.database.model.messages.ServiceDetail;

/**
 * Provides the message detail page.
 * Load and display a message.
 */
public class MessageDetailView extends FrameContainerView
{
    // --
    // Views
    // --

    @ViewletRef("messageDetailPageContentContainer")
    ScrollContainerView contentContainer;
    @ViewletRef("messageDetailButtonContainer")
    LinearContainerView buttonContainer;
    @ViewletRef("messageDetailPageLoadingContainer")
    LinearContainerView loadingContainer;
    @ViewletRef("messageDetailPageTitleText")
    UniTextView titleTextView;
    @ViewletRef("messageDetailPageImageOne")
    PictureView imageOneView;
    @ViewletRef("messageDetailPageBodyTextOne")
    UniTextView bodyTextOneView;
    @ViewletRef("messageDetailPageImageTwo")
    PictureView imageTwoView;
    @ViewletRef("messageDetailPageBodyTextTwo")
    UniTextView textTwoView;
    @ViewletRef("messageDetailPageOfferButton")
    ButtonView offerButtonView;
    @ViewletRef("messageDetailPageInfoButton")
    ButtonView infoButtonView;
    @ViewletRef("messageDetailPageUnsubscribeText")
    UniTextView unsubscribeTextView;

    // --
    // Initialization
    // --

    public MessageDetailView(Context context)
    {
        this (context, (AttributeSet)null);
    }

    public MessageDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public MessageDetailView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // defStyleAttr is ignored, and delegating to the two-argument constructor makes init run
        // exactly once.
        this(context, attrs);
    }

    public MessageDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // defStyleAttr and defStyleRes are ignored here too, for the same single init path.
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // The background color is set before the layout is inflated on top of it.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        // PageStorage returns the stored page for this key, and its layout is inflated here. The
        // binder then fills the @ViewletRef fields by reference name.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("messages/detail", getContext()).getLayout(), null,
                new ViewletAnnotationBinder(this));
    }

    // --
    // Data methods
    // --

    public void supplyData(Message message)
    {
        loadingContainer.setVisibility(GONE);
        contentContainer.setVisibility(VISIBLE);
        setTitle(message.getTitle());

        // The string comparison is case-sensitive, so a type of "sales" takes the service branch
        // and the unsubscribe text stays hidden.
        unsubscribeTextView.setVisibility(message.getMessageType().equals("SALES") ? VISIBLE : GONE);

        if (message.getMessageType().equals("SALES"))
        {
            SalesDetail salesDetail = message.getSalesDetail();
            if (salesDetail != null)
            {
                setPrimaryImageUri(salesDetail.getImageURL());
                setPrimaryText(salesDetail.getText());
                setSecondaryImageUri(salesDetail.getSecondaryImageURL());
                setSecondaryText(salesDetail.getSecondaryText());
                setCallToAction(salesDetail.getCallToActionText(), salesDetail.getCallToActionURL(),
                        salesDetail.getSecondaryCallToActionText(), salesDetail.getSecondaryCallToActionURL());
            }
            else
            {
                // A SALES message without a SalesDetail still clears every section, so nothing
                // from an earlier message stays visible.
                setPrimaryImageUri(null);
                setSecondaryImageUri(null);
                setPrimaryText(null);
                setSecondaryText(null);
                setCallToAction(null, null, null, null);
            }
        }
        else
        {
            ServiceDetail serviceDetail = message.getServiceDetail();
            if (serviceDetail != null)
            {
                setPrimaryText(serviceDetail.getBody());
            }
            else
            {
                setPrimaryText(null);
            }
            // Non-SALES messages never show images, a second text or buttons, whether or not a
            // ServiceDetail exists.
            setPrimaryImageUri(null);
            setSecondaryImageUri(null);
            setSecondaryText(null);
            setCallToAction(null, null, null, null);
        }
    }

    public void showDataError()
    {
        // The error state uses the content area, with only the error text as primary text and
        // everything else hidden.
        loadingContainer.setVisibility(GONE);
        contentContainer.setVisibility(VISIBLE);
        unsubscribeTextView.setVisibility(GONE);
        setTitle(null);
        setPrimaryImageUri(null);
        setSecondaryImageUri(null);
        setPrimaryText(getContext().getString(R.string.message_detail_load_error));
        setSecondaryText(null);
        setCallToAction(null, null, null, null);
    }

    private void setTitle(String title)
    {
        titleTextView.setText(title);
        // A null or empty title hides the title view instead of leaving a blank gap.
        titleTextView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    private void setPrimaryText(String text)
    {
        // fromHtml passes null through, and visibility is decided on the raw string, not on the
        // parsed result.
        bodyTextOneView.setText(fromHtml(text));
        bodyTextOneView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void setSecondaryText(String text)
    {
        textTwoView.setText(fromHtml(text));
        textTwoView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void setPrimaryImageUri(String uri)
    {
        imageOneView.setImageURI(uri);
        imageOneView.setVisibility(TextUtils.isEmpty(uri) ? GONE : VISIBLE);
    }

    private void setSecondaryImageUri(String uri)
    {
        imageTwoView.setImageURI(uri);
        imageTwoView.setVisibility(TextUtils.isEmpty(uri) ? GONE : VISIBLE);
    }

    private void setCallToAction(String primaryTitle, final String primaryLink, String secondaryTitle, final String secondaryLink)
    {
        // A button needs both a title and a link. For example, the title "Buy" with an empty link
        // gives hasPrimary false and a GONE offer button.
        boolean hasPrimary = !TextUtils.isEmpty(primaryTitle) && !TextUtils.isEmpty(primaryLink);
        boolean hasSecondary = !TextUtils.isEmpty(secondaryTitle) && !TextUtils.isEmpty(secondaryLink);
        // The container is hidden only when neither button qualifies.
        buttonContainer.setVisibility(hasPrimary || hasSecondary ? VISIBLE : GONE);

        if (hasPrimary)
        {
            offerButtonView.setText(primaryTitle);
            offerButtonView.setLink(primaryLink);
        }
        offerButtonView.setVisibility(hasPrimary ? VISIBLE : GONE);

        if (hasSecondary)
        {
            infoButtonView.setText(secondaryTitle);
            infoButtonView.setLink(secondaryLink);
            // The secondary button is drawn as Outline when the primary one is also shown, and as
            // Standard when it stands alone.
            infoButtonView.setColorStyle(hasPrimary ? ButtonView.ColorStyle.Outline : ButtonView.ColorStyle.Standard);
        }
        infoButtonView.setVisibility(hasSecondary ? VISIBLE : GONE);
    }

    private static Spanned fromHtml(String html)
    {
        // A null input returns null, so the setters can clear text with fromHtml(null).
        if (html == null)
        {
            return null;
        }
        // Turn new lines into HTML line breaks before parsing
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(html.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(html.replace("\n", "<br/>"));
    }
}
