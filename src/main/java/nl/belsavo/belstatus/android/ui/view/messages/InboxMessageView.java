/*
 * Renders one inbox message row. The layout and child views are injected through the annotation,
 * and the owner registers one click listener for the swipe layer, bin and undo button. bind fills
 * the title, summary and date and applies a read or unread style each time the row is reused. The
 * avatar is loaded by URL through the shared ImageLoader, and lastImageUrl records which URL the
 * view already shows, so binding the same URL again leaves that load alone.
 */
package nl.belsavo.belstatus.android.ui.view.messages;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.widget.CircularImageView;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.database.model.messages.Message;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation processor inflates this layout and fills the ViewById fields after construction,
 * so they are still null inside the constructor and both initMessageView and bind must run only
 * after that.
 */
@EViewGroup(R.layout.messages_inbox_cellview)
public class InboxMessageView extends FrameLayout {

    @ViewById(R.id.message_inbox_swipe_layer)
    public RelativeLayout swipeLayer;

    @ViewById(R.id.message_inbox_delete_layer)
    RelativeLayout deleteLayer;

    @ViewById(R.id.messages_inbox_title)
    TextView title;

    @ViewById(R.id.messages_inbox_subtitle)
    TextView subtitle;

    @ViewById(R.id.messages_inbox_date)
    TextView date;

    @ViewById(R.id.messages_inbox_image)
    CircularImageView imageview;

    @ViewById(R.id.message_inbox_undo)
    public Button undo;

    @ViewById(R.id.message_inbox_bin)
    public ImageButton bin;

    /**
     * Holds the URL last handed to ImageLoader, or null while the read or unread drawable is
     * shown; bind compares against it to skip reloads.
     */
    private String lastImageUrl;

    public InboxMessageView(Context context) {
        super(context);
    }

    public void initMessageView(View.OnClickListener listener) {
        swipeLayer.setOnClickListener(listener);
        bin.setOnClickListener(listener);
        undo.setOnClickListener(listener);
    }

    public void bind(Message msg) {
        title.setText(msg.getTitle());
        subtitle.setText(msg.getSummary());
        date.setText(DateUtil.dateToString(msg.getDate(), "dd MMM"));

        int tempResource;

        // Unread messages get a bold title, the primary_second date color and the unread drawable,
        // while read ones reset all three; the reset matters because a recycled view keeps the
        // previous message's style.
        if (msg.isUnread()) {
            title.setTypeface(null, Typeface.BOLD);
            this.date.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_second));
            tempResource = R.drawable.unread_message_img;
        } else {
            title.setTypeface(null, Typeface.NORMAL);
            this.date.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_third));
            tempResource = R.drawable.read_message_img;
        }

        String wantImageUrl = null;
        if (msg.getSalesDetail() != null && msg.getSalesDetail().getImageURL() != null) {
            wantImageUrl = msg.getSalesDetail().getImageURL();
        }

        // Only reload the image when the url differs from the one already shown
        if (wantImageUrl != null) {
            if (!wantImageUrl.equals(this.lastImageUrl)) {
                if (this.lastImageUrl != null) {
                    ImageLoader.getInstance().cancelDisplayTask(this.imageview);
                }
                // The drawable goes in first so a reused row does not keep the previous message's
                // picture while the new URL loads.
                this.imageview.setImageResource(tempResource);
                ImageLoader.getInstance().displayImage(wantImageUrl, this.imageview);
                this.lastImageUrl = wantImageUrl;
            }
        } else {
            ImageLoader.getInstance().cancelDisplayTask(this.imageview);
            this.imageview.setImageResource(tempResource);
            this.lastImageUrl = null;
        }
    }

}
