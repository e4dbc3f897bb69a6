package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.ImageViewlet;
import nl.belsavo.belstatus.android.utility.DateUtil;

/**
 * A cell with a label and additional information but with a picture
 */
public class InboxCellView extends LinearContainerView implements PageViewUnPaddedComponent
{

    // --
    // Definitions
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_inbox_cell;


    // --
    // Viewlet construction
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public boolean canRecycle(View view, Map<String, Object> models)
        {
            // Never recycled: each update builds a new cell, so no state such as a loaded image
            // carries over between messages.
            return false;
        }

        @Override
        public View create(Context context)
        {
            return new InboxCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> models, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof InboxCellView)
            {
                InboxCellView inboxCell = (InboxCellView)view;
                // Null values pass straight through; each setter handles null, and the additional
                // text and date are hidden for null.
                inboxCell.setLabel(ViewletMapUtil.optionalString(models, "label", null));
                inboxCell.setAdditional(ViewletMapUtil.optionalString(models, "additional", null));
                inboxCell.setDate(ViewletMapUtil.optionalDate(models, "date", null));
                inboxCell.setImageUri(ViewletMapUtil.optionalString(models, "imageUri", null));
                inboxCell.setUnread(ViewletMapUtil.optionalBoolean(models, "read", false));
                ViewletUtil.applyGenericViewAttributes(view, models);
                return true;
            }
            return false;
        }
    };


    // --
    // Members
    // --

    @ViewletRef("inboxCellLabel")
    UniTextView labelView;

    @ViewletRef("inboxCellAdditional")
    UniTextView additionalView;

    @ViewletRef("inboxCellDate")
    UniTextView dateView;

    @ViewletRef("inboxCellImage")
    UniImageView inboxImageView;

    private String imageUrl = null;
    private boolean unread = false;


    // --
    // Initialization
    // --

    public InboxCellView(Context context)
    {
        this(context, null);
    }

    public InboxCellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public InboxCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public InboxCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflate from XML
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, new ViewletAnnotationBinder(this));
    }


    // --
    // Interaction
    // --

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Only label and additional text change colour; the date keeps its colour.
        labelView.setTextColor(enabled ? ContextCompat.getColor(getContext(), R.color.text) : ContextCompat.getColor(getContext(), R.color.textDisabled));
        additionalView.setTextColor(enabled ? ContextCompat.getColor(getContext(), R.color.text) : ContextCompat.getColor(getContext(), R.color.textDisabled));
    }


    // --
    // Set data
    // --

    /**
     * Set the label
     */
    public void setLabel(String labelView)
    {
        // The parameter shadows the field, so the field is reached through this.
        this.labelView.setText(labelView);
    }

    /**
     * Set the additional label
     */
    public void setAdditional(String additional)
    {
        if (additional != null)
        {
            additionalView.setText(additional);
        }
        else
        {
            additionalView.setText("");
        }
        additionalView.setVisibility(TextUtils.isEmpty(additional) ? View.GONE : View.VISIBLE);
    }

    /**
     * Set the date
     */
    public void setDate(Date date)
    {
        if (date != null)
        {
            // Example: a message dated 5 March shows a day and an abbreviated month, such as "05
            // Mar", in the default locale of DateUtil.
            dateView.setText(DateUtil.dateToString(date, "dd MMM"));
        }
        else
        {
            dateView.setText("");
        }
        dateView.setVisibility(date == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Set the image URI
     */
    public void setImageUri(String uri)
    {
        imageUrl = uri;
        // Image and read state share updateState, so either setter refreshes both the typeface and
        // the image.
        updateState();
    }

    /**
     * Set the unread state
     */
    public void setUnread(boolean newUnread)
    {
        unread = newUnread;
        updateState();
    }

    private void updateState()
    {
        int tempResource;
        // Unread gives a bold label and the unread icon; the model key "read" is passed on to it as
        // it is.
        if (unread)
        {
            labelView.setTypeface(null, Typeface.BOLD);
            tempResource = R.drawable.icon_message_list_unread;
        }
        else
        {
            labelView.setTypeface(null, Typeface.NORMAL);
            tempResource = R.drawable.icon_message_list_read;
        }
        if (!TextUtils.isEmpty(imageUrl))
        {
            // A remote image replaces the read/unread icon; the query suffix is appended as-is,
            // which assumes the URI has no query string yet.
            ImageViewlet.applyImageUri(inboxImageView, imageUrl + "?transform=circle");
        }
        else
        {
            inboxImageView.setImageResource(tempResource);
        }
    }


    // --
    // Component info
    // --

    /**
     * Component info
     */
    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // Set table cell as component including some additional fields
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        // Both keys are omitted when the label is empty.
        if (!TextUtils.isEmpty(labelView.getText()))
        {
            componentInfo.put("label", labelView.getText());
            componentInfo.put("actionLabel", labelView.getText());
        }
        return componentInfo;
    }
}
