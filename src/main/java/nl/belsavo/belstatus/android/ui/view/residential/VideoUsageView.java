/*
 * A video-on-demand usage screen that inflates its layout from page storage and binds a loading
 * container and a content container. It attaches a VideoUsageReusableViewCreator to the content
 * container, which builds the rows. setState switches between the loading and content containers
 * and passes the error flag to the creator. supplyData hands new data to the creator and refreshes
 * the container.
 */
package nl.belsavo.belstatus.android.ui.view.residential;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.usage.VideoOnDemand;

public class VideoUsageView extends FrameContainerView
{
    /**
     * Created in init and shared by setState and supplyData; it holds the rows the content
     * container shows.
     */
    private VideoUsageReusableViewCreator reusableViewCreator;

    @ViewletRef("videoUsagePageLoadingContainer")
    LinearContainerView loadingContainer;

    @ViewletRef("videoUsagePageContentContainer")
    AlternativeVerticalReusingContainerView contentContainer;

    public VideoUsageView(Context context)
    {
        this(context, null);
    }

    public VideoUsageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public VideoUsageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public VideoUsageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        //Set background color, inflate layout and apply annotation binder to apply elements
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // The binder assigns both containers here, so the creator can only be attached after this
        // call.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/video_usage", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        //Set viewlet creator (allows for "reusing" of in scrollview controlled list)
        reusableViewCreator = new VideoUsageReusableViewCreator(getContext().getApplicationContext());
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }

    /**
     * Loading shows only the loading container, while Idle and Error show the content. Any other
     * state hides both.
     */
    public void setState(ViewState state, boolean animated)
    {

        loadingContainer.setVisibility(state == ViewState.Loading ? VISIBLE : GONE);
        contentContainer.setVisibility(state == ViewState.Idle || state == ViewState.Error ? VISIBLE : GONE);
        // Rebuilds the rows on every state change, and any state other than Error clears the flag.
        // The error row appears only while no data has been supplied, since supplied data takes
        // priority.
        reusableViewCreator.setLoadError(state == ViewState.Error);
        if (state == ViewState.Error)
        {
            // Only Error refreshes here. For Idle, the content is refreshed when supplyData runs.
            contentContainer.refreshData();
        }
    }

    /**
     * Null data leaves the rows to the load-error flag: one error row if it is set, no rows if it
     * is not.
     */
    public void supplyData(VideoOnDemand videoOnDemand)
    {
        reusableViewCreator.setVideoOnDemand(videoOnDemand);
        contentContainer.refreshData();
    }
}
