/*
 * One on/off row for an addon, showing its name, price label and a switch. bind shows the stored
 * state. Toggling the switch reports to the enclosing BundleView the price in the chosen VAT mode,
 * the addon's enable and disable codes, and whether the new state differs from the stored one.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.bundles.Addon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_bundle_addon)
public class BundleAddon extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    @ViewById(R.id.bundle_addon_name)
    TextView addonName;

    @ViewById(R.id.bundle_addon_switch)
    SwitchCompat addonSwitch;

    @ViewById(R.id.bundle_addon_price)
    TextView addonPrice;

    private Addon addon;
    private boolean useExVAT;

    public BundleAddon(Context context) {
        super(context);
    }

    @AfterViews
    protected void initViews() {
        // Converts 16 dp to pixels through the display density; at density 2.0 this gives 32 px
        // above and below.
        int padding = (int) (getContext().getResources().getDisplayMetrics().density * 16);
        setOrientation(LinearLayout.HORIZONTAL);
        addonSwitch.setOnCheckedChangeListener(this);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, padding, 0, padding);
    }

    public void bind(Addon addon, boolean useExVAT) {
        this.addon = addon;
        this.useExVAT = useExVAT;
        // The listener is already attached, so if this call flips the switch, onCheckedChanged
        // runs with isChecked equal to isActive and reports hasChanged as false.
        addonSwitch.setChecked(addon.isActive());

        addonName.setText(addon.getName());
        addonPrice.setText(addon.getPrice() != null ? addon.getPrice().getLabel() : "");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only priced addons placed directly in a BundleView report a change. Toggling an addon
        // without a price updates only the switch.
        if(addon.getPrice() != null && getParent() instanceof BundleView){
            ((BundleView) getParent()).switchChanged(isChecked, addon.isActive() != isChecked, useExVAT ? addon.getPrice().getExVAT() : addon.getPrice().getIncVAT(), addon.getCode(), addon.getDisabledCode());
        }
    }
}
