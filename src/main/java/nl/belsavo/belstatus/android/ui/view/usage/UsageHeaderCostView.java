/*
 * Header panel that shows a cost under a prepaid or postpaid title. setPrepaid and setPostpaid set
 * the title and call setPaymentType, which toggles the disclosure arrow and whether the panel is
 * clickable. When the panel is clickable, a click opens CostActivity with custom enter and leave
 * animations. bind replaces only the cost text.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.cost.CostActivity_;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_usage_header_cost)
public class UsageHeaderCostView extends UsageBaseHeaderView implements View.OnClickListener {

    /**
     * Starts as prepaid, but the arrow and clickability match a type only after setPrepaid or
     * setPostpaid has run.
     */
    private int type = TYPE_PREPAID;
    private static int TYPE_PREPAID = 0;
    private static int TYPE_POSTPAID = 1;

    @ViewById
    View imgDisclosure;
    @ViewById
    TextView usageHeaderCost;
    @ViewById
    TextView usageHeaderCostTitle;

    public UsageHeaderCostView(Context context) {
        this(context, null);
    }

    public UsageHeaderCostView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UsageHeaderCostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering a listener makes the view clickable, and setPaymentType later sets
        // clickability to match the payment type.
        setOnClickListener(this);
    }

    @Override
    public void bind(String message) {
        usageHeaderCost.setText(message);
    }


    @Override
    public void onClick(View v) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.startactivity_enter, R.anim.startactivity_leave);
        // The cast requires the view's context to be an Activity, and any other context throws
        // ClassCastException.
        ActivityCompat.startActivity((Activity) getContext(), CostActivity_.intent(getContext()).get(), options.toBundle());
    }

    private void setPaymentType(int paymentType) {
        type = paymentType;

        // A value other than the two types leaves the arrow and clickability unchanged.
        if (type == TYPE_POSTPAID) {
            imgDisclosure.setVisibility(VISIBLE);
            setClickable(true);
        } else if (type == TYPE_PREPAID) {
            imgDisclosure.setVisibility(GONE);
            setClickable(false);
        }
    }

    public void setPrepaid() {
        setPaymentType(TYPE_PREPAID);
        usageHeaderCostTitle.setText(R.string.usage_cost_prepaid);
    }

    public void setPostpaid() {
        setPaymentType(TYPE_POSTPAID);
        usageHeaderCostTitle.setText(R.string.usage_cost_postpaid);
    }
}
