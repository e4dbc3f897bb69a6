/*
 * Shows a call record cell with duration, phone number and cost text, inflated from a raw resource
 * with the four text views bound by annotation. The nested viewlet maps the "duration",
 * "phoneNumber" and "cost" keys onto the setters. It attaches the parent as interaction listener
 * when the parent supports that, and it reuses a view only when the phone number matches. Each
 * setter turns null into an empty string and leaves visibility unchanged.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * Value cell view: shows a voice cell with duration, phone number and cost value
 */
public class VoiceCellView extends LinearContainerView
{
    // --
    // View creation
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_voice_cell;

    /**
     * Factory used by ViewletCreator to create, bind and decide reuse of voice cells.
     */
    public static final ViewletCreator.Viewlet viewlet  = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new VoiceCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> data, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof VoiceCellView)
            {
                VoiceCellView voiceCell = (VoiceCellView)view;
                voiceCell.setDuration(ViewletMapUtil.optionalString(data, "duration", null));
                voiceCell.setPhone(ViewletMapUtil.optionalString(data, "phoneNumber", null));
                voiceCell.setCost(ViewletMapUtil.optionalString(data, "cost", null));
                ViewletUtil.applyGenericViewAttributes(view, data);
                // The listener is attached only for parents that implement
                // PageViewInteractionListener; otherwise any earlier listener stays.
                if (parent instanceof PageViewInteractionListener)
                {
                    voiceCell.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> data)
        {
            if (view instanceof VoiceCellView)
            {
                VoiceCellView voiceCell = (VoiceCellView)view;
                // Reuse is keyed on the displayed phone number. Example: a cell showing one number
                // is reused only for data whose "phoneNumber" is that same string.
                return voiceCell.phoneView.getText().equals(ViewletMapUtil.optionalString(data, "phoneNumber", null));
            }
            return false;
        }
    };


    // --
    // Initialization
    // --

    public VoiceCellView(Context context)
    {
        this(context, null);
    }

    public VoiceCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored, and both longer constructors delegate so init runs once.
     */
    public VoiceCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public VoiceCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Load default attributes and view
        Map<String, Object> attributeMap = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, attributeMap, null, new ViewletAnnotationBinder(this));
    }


    // --
    // Members
    // --

    @ViewletRef("voiceCellDurationValue")
    UniTextView durationView;

    /**
     * Caption next to the number. It comes from the layout, since no setter writes it, and
     * obtainComponentInfo reads it.
     */
    @ViewletRef("voiceCellPhoneNumberLabel")
    UniTextView phoneLabel;

    @ViewletRef("voiceCellPhoneNumberValue")
    UniTextView phoneView;

    @ViewletRef("voiceCellCostValue")
    UniTextView costView;


    // --
    // State management
    // --

    public void setDuration(String label)
    {
        // Null becomes an empty string. Unlike the other cells, no view here is hidden when its
        // text is empty.
        if (label != null)
        {
            durationView.setText(label);
        }
        else
        {
            durationView.setText("");
        }
    }

    public void setPhone(String label)
    {
        if (label != null)
        {
            phoneView.setText(label);
        }
        else
        {
            phoneView.setText("");
        }
    }

    public void setCost(String value)
    {
        if (value != null)
        {
            costView.setText(value);
        }
        else
        {
            costView.setText("");
        }
    }

    @Override
    public Map<String, Object> obtainComponentInfo(){
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        if(!TextUtils.isEmpty(phoneLabel.getText())){
            componentInfo.put("label", phoneLabel.getText());
            componentInfo.put("actionLabel", phoneLabel.getText());
        }

        return componentInfo;
    }
}
