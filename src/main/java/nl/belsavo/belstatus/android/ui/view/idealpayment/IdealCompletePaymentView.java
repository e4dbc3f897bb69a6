/*
 * A scrolling page that shows the result of completing an iDEAL payment. On construction it
 * inflates a layout loaded from page storage onto itself, and the annotation binder fills the
 * three container fields from viewlet ids in that layout. Callers then use setState to show
 * exactly one container, or none, according to the view state.
 */
package nl.belsavo.belstatus.android.ui.view.idealpayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class IdealCompletePaymentView  extends ScrollContainerView {

    // ------------------------------------------------------------------------------------------
    // region 	--> Inner stuff:											INITIALIZATION
    // ------------------------------------------------------------------------------------------

    @ViewletRef("idealCompletePaymentPageFailedContainer")
    LinearContainerView failContainer;

    /**
     * Like the other two containers, this is assigned by the annotation binder during init and
     * stays null if the loaded layout has no viewlet with this id.
     */
    @ViewletRef("idealCompletePaymentPageLoadingContainer")
    FrameContainerView loadingContainer;

    @ViewletRef("idealCompletePaymentPageSuccessContainer")
    LinearContainerView successContainer;


    // Constructors
    public IdealCompletePaymentView(Context context) {
        // Passes a null attribute set so that every constructor ends in the two-argument one, and
        // init runs exactly once.
        this(context, null);
    }

    public IdealCompletePaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run after super so that the container exists before the layout is inflated onto it.
        init(attrs);
    }

    public IdealCompletePaymentView( Context context, AttributeSet attrs, int defStyleAttr ) {
        // The style arguments are dropped and construction goes through the two-argument path.
        this(context, attrs);
    }

    @SuppressLint("NewApi")
    public IdealCompletePaymentView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes ) {
        this(context, attrs);
    }

    // Initialize the layout
    private void init( AttributeSet attrs ) {

        // Sets the background before inflating. The binder passed to assertInflateOn then wires
        // the @ViewletRef fields, so setState needs this step to have completed.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Load layout
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/invoices/payment/complete", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    /**
     * Each container is visible only for its own state: Loading shows the loading container, Idle
     * shows the success container and Error shows the fail container. Any other ViewState hides
     * all three.
     */
    public void setState(ViewState state, boolean animated ) {
        loadingContainer.setVisibility(state == ViewState.Loading ? View.VISIBLE : View.GONE);
        successContainer.setVisibility(state == ViewState.Idle ? View.VISIBLE : View.GONE);
        failContainer.setVisibility(state == ViewState.Error ? View.VISIBLE : View.GONE);
    }

    // endregion
    // ------------------------------------------------------------------------------------------
}
