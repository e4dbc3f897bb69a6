/*
 * Card that lists usages. The constructor styles the card; bind optionally pads the top of the
 * inner container, then builds one UsageView per usage and appends it in list order.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.widget.LinearLayout;

import io.realm.RealmList;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.usage.Usage;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_usage_card)
public class UsageCardView extends CardView {

    @ViewById
    LinearLayout usageCardContainer;

    public UsageCardView(Context context) {
        super(context);

        setUseCompatPadding(true);
        setMaxCardElevation(getResources().getDimension(R.dimen.cardview_elevation));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.accent_first));
    }

    /**
     * A true addTopPadding sets the padding, and false leaves any earlier padding in place. Rows
     * are appended on every call, so the container should be empty before a fresh bind.
     */
    public void bind(boolean isExtra, RealmList<Usage> usages, boolean addTopPadding) {
        if (addTopPadding) {
            int top = getResources().getDimensionPixelSize(R.dimen.padding_top_first_cell);
            usageCardContainer.setPadding(0, top, 0, 0);
        }
        int countNested = usages.size();
        for (int i = 0; i < countNested; i++) {
            UsageView view = UsageView_.build(getContext());
            // The third argument marks the last row. With 3 usages, i runs 0, 1, 2 and only i == 2
            // passes true, while an empty list adds nothing.
            view.bind(isExtra, usages.get(i), i == countNested - 1);
            usageCardContainer.addView(view);
        }
    }
}
