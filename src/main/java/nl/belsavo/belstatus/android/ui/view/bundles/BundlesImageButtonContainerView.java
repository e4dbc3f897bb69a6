/*
 * Lays out two image buttons side by side, each a PictureView wrapped in a card from an inflated
 * layout, with spacer views between them. Construction inflates the layout, looks up both cards,
 * creates one picture per card and sets weighted layout params so cards and spacers share the row.
 * Callers then address a button by index 0 or 1 to set its image, its link and its caption. A link
 * makes the picture touchable and fully opaque; without one it is dimmed.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.crescentflare.unilayout.helpers.UniLayoutParams;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PictureView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * ImageButton container view: renders a set of image buttons
 */
public class BundlesImageButtonContainerView extends LinearContainerView
{
    // --
    // Construction
    // --

    public BundlesImageButtonContainerView(Context context)
    {
        // Every constructor funnels into the two-argument one, so init runs exactly once whichever
        // constructor the framework picks; the style arguments are ignored.
        this(context, null);
    }

    public BundlesImageButtonContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public BundlesImageButtonContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    public BundlesImageButtonContainerView(Context context, AttributeSet attrs)
    {
        // The super constructor must finish before init, because init inflates children into this
        // view and reads its context.
        super(context, attrs);
        init(attrs);
    }

    // --
    // Views
    // --

    private CardContainerView[] cardViews = new CardContainerView[2];
    /**
     * Both arrays are fixed at two entries, matching the two card IDs looked up in init;
     * pictureViews is filled there, one picture per card.
     */
    private PictureView[] pictureViews = new PictureView[2];

    // --
    // Initialization
    // --

    private void init(AttributeSet attrs)
    {
        // Fetch values
        int padding = (int)(Resources.getSystem().getDisplayMetrics().density * 14.0f);

        // Inflate view
        LayoutInflater.from(getContext()).inflate(R.layout.view_bundles_image_button_container, this, true);

        // Update card view
        setOrientation(0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        // The padding is 14 dp converted with the system display density, so at density 2.0 each
        // side gets 28 px.
        setPadding(padding, padding, padding, padding);

        // Create views
        cardViews[0] = (CardContainerView)findViewById(R.id.view_bundles_image_button_container_first_card);
        // Both lookups rely on the inflate call above having attached the layout to this view; a
        // missing ID would give null and fail in the loop below.
        cardViews[1] = (CardContainerView)findViewById(R.id.view_bundles_image_button_container_second_card);
        // Card padding is cleared so the picture fills the card edge to edge.
        for (int i = 0; i < cardViews.length; i++)
        {
            // A fresh params object per picture, since a LayoutParams instance should not be
            // shared between two views.
            UniLayoutParams linearParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            cardViews[i].setPadding(0, 0, 0, 0);
            pictureViews[i] = new PictureView(getContext());
            pictureViews[i].setLayoutParams(linearParams);
            pictureViews[i].setImagePixelReferenceWidth(153);
            // Picture interactions are reported to this container, which passes itself as the
            // listener.
            pictureViews[i].setInteractionListener(this);
            // The picture becomes the card's content, so the card's size follows the picture's
            // wrap-content height.
            cardViews[i].setContentView(pictureViews[i]);
        }

        // Update inner card view sizing
        UniLayoutParams cardParams1 = new UniLayoutParams(0, UniLayoutParams.WRAP_CONTENT);
        // Width 0 with weight 1 lets the linear layout size the card from leftover space rather
        // than from its content, so both cards end up equally wide.
        cardParams1.weight = 1.0f;
        cardViews[0].setLayoutParams(cardParams1);

        UniLayoutParams cardParams2 = new UniLayoutParams(0, UniLayoutParams.WRAP_CONTENT);
        cardParams2.weight = 1.0f;
        // The second card's left margin is forced to 0.
        cardParams2.leftMargin = 0;
        cardViews[1].setLayoutParams(cardParams2);

        // Update spacer
        UniLayoutParams spacerParams1 = new UniLayoutParams(0, UniLayoutParams.WRAP_CONTENT);
        // The spacers get the same zero width and weight 1 as the cards, so the free width is
        // split across cards and spacers in proportion to these equal weights.
        spacerParams1.weight = 1.0f;
        findViewById(R.id.view_bundles_image_button_container_first_spacer).setLayoutParams(spacerParams1);

        UniLayoutParams spacerParams2 = new UniLayoutParams(0, UniLayoutParams.WRAP_CONTENT);
        spacerParams2.weight = 1.0f;
        findViewById(R.id.view_bundles_image_button_container_second_spacer).setLayoutParams(spacerParams2);
    }

    // --
    // Content
    // --

    public void setPictureResource(int pictureIndex, int pictureResource)
    {
        // pictureIndex must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        pictureViews[pictureIndex].setImageResource(pictureResource);
    }

    public void setPictureLink(int pictureIndex, String pictureLink)
    {
        // Existing touch areas are cleared first, so calling this again replaces the link instead
        // of stacking a second one.
        pictureViews[pictureIndex].removeAllTouchAreas();
        if (pictureLink != null)
        {
            PictureView.TouchArea touchArea = new PictureView.TouchArea(pictureLink);
            pictureViews[pictureIndex].addTouchArea(touchArea);
        }
        // A null link leaves the picture without a touch area and draws it at half opacity, so the
        // button looks disabled; any non-null link restores full opacity.
        pictureViews[pictureIndex].setAlpha(pictureLink != null ? 1.0f : 0.5f);
    }

    public void setPictureText(int pictureIndex, String pictureText)
    {
        // The caption rectangle is given as left, top, width and height, read as pixel values
        // relative to the picture because pixel coordinates are switched on below.
        PictureView.TextArea textArea = new PictureView.TextArea(8.0f, 0.0f, 137.0f, 124.0f, pictureText);
        textArea.setPixelCoordinates(true);
        // Dynamic sizing starts from the 14 px text size set below.
        textArea.setDynamicTextSize(true);
        textArea.setVerticalGravity(1.0f);
        textArea.setHorizontalGravity(0.5f);
        textArea.setTextPixelSize(14);
        textArea.setFont(FontTable.instance.getTypeface("bold"));
        textArea.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        // Any earlier caption is removed, so each picture keeps only one text area however often
        // this is called.
        pictureViews[pictureIndex].removeAllTextAreas();
        pictureViews[pictureIndex].addTextArea(textArea);
    }
}
