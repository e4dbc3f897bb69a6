/*
 * Hosts the voice usage page: it inflates the "subscription/voice_usage" layout from PageStorage,
 * binds the loading and content containers, and attaches a VoiceUsageReusableViewCreator to the
 * content container. setState switches which container is visible and sets the creator's error
 * flag, and supplyData hands a Voice to the creator and makes the container re-read its rows.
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
import nl.belsavo.belstatus.bitlet.usage.Voice;

public class VoiceUsageView extends FrameContainerView
{
    // --
    // Viewlets
    // --

    @ViewletRef("voiceUsagePageLoadingContainer")
    LinearContainerView loadingContainer;

    /**
     * Both containers are filled by ViewletAnnotationBinder during init, so they stay null until
     * the layout is inflated.
     */
    @ViewletRef("voiceUsagePageContentContainer")
    AlternativeVerticalReusingContainerView contentContainer;


    //--
    // Members
    //--

    private VoiceUsageReusableViewCreator reusableViewCreator;


    // --
    // Initialization
    // --

    public VoiceUsageView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public VoiceUsageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored; every constructor ends in the two-argument one, which calls
     * init.
     */
    public VoiceUsageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public VoiceUsageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // Inflation must come first so contentContainer is bound before the view creator is
        // attached to it.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/voice_usage", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        reusableViewCreator = new VoiceUsageReusableViewCreator(getContext().getApplicationContext());
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }


    // --
    // Supply state
    // --

    public void setState(ViewState state, boolean animated)
    {
        // Loading shows only the loading container; Idle and Error show the content; any other
        // state hides both.
        loadingContainer.setVisibility(state == ViewState.Loading ? VISIBLE : GONE);
        contentContainer.setVisibility((state == ViewState.Idle || state == ViewState.Error) ? VISIBLE : GONE);
        // Rebuilds the rows on every call, but the container is refreshed here only for Error; in
        // Idle it waits for supplyData, and a Voice already supplied takes precedence over the
        // error row.
        reusableViewCreator.setLoadError(state == ViewState.Error);
        if (state == ViewState.Error)
        {
            contentContainer.refreshData();
        }
    }


    // --
    // Supply data
    // --

    public void supplyData(Voice voice)
    {
        // Sets the data first so refreshData reads the rebuilt row list.
        reusableViewCreator.setVoice(voice);
        contentContainer.refreshData();
    }
}
