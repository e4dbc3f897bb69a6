/*
 * Card that inflates view_usage_empty_card and gets the same compat padding, maximum elevation and
 * accent background as UsageCardView, because its constructor repeats the settings of the parent
 * constructor.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_usage_empty_card)
public class UsageCardEmptyView extends UsageCardView {

    public UsageCardEmptyView(Context context) {
        super(context);

        setUseCompatPadding(true);
        setMaxCardElevation(getResources().getDimension(R.dimen.cardview_elevation));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.accent_first));
    }
}
