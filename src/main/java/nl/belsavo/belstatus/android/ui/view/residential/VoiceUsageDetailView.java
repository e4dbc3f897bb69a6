/*
 * Container view that shows the detail of one voice call as a list of rows. On construction it
 * inflates its layout from stored page data and attaches a VoiceUsageDetailReusableViewCreator
 * that supplies the rows. supplyData hands a call to that creator and then refreshes the
 * container.
 */
package nl.belsavo.belstatus.android.ui.view.residential;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.usage.VoiceCallDetail;

public class VoiceUsageDetailView extends AlternativeVerticalReusingContainerView {

    // ------
    // Members
    // ------

    private VoiceUsageDetailReusableViewCreator reusableViewCreator;

    // ------
    // Construction
    // ------

    public VoiceUsageDetailView(Context context) {
        // Every constructor ends in the (context, attrs) one, so init runs once; defStyleAttr and
        // defStyleRes are ignored.
        this(context, (AttributeSet) null);
    }

    public VoiceUsageDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VoiceUsageDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public VoiceUsageDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {

        // Setup view
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // The layout comes from the page stored under this key and is inflated onto this view,
        // with the annotation binder bound to this view.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/voice_usage/detail", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Setup reusable view creator
        reusableViewCreator = new VoiceUsageDetailReusableViewCreator(getContext().getApplicationContext());
        AlternativeVerticalReusingContainerView.compatSetViewCreator(this, reusableViewCreator);

    }

    // ------
    // Data management
    // ------

    public void supplyData(VoiceCallDetail data) {
        reusableViewCreator.setDetail(data);
        // setDetail has already rebuilt the rows, so the refresh sees the new row count.
        AlternativeVerticalReusingContainerView.compatRefreshData(this, false);
    }

}
