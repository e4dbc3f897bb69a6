/*
 * A horizontal bar of four tabs, inflated from a layout, that keeps a single selected index and
 * tells a listener when it changes. Construction looks up each tab's container, icon and label,
 * sets the label typeface, wraps every icon in a colorizing drawable and wires each container's
 * click to selectTab with a fixed index. selectTab is the only path that changes the selection. It
 * restores the old tab's inactive icon, sets the new tab's active icon, toggles the selected state
 * and clickability, then reports the new index. The five array builders share one order (mobile,
 * residential, benefit, settings), and that order is what ties an index to its views and
 * drawables.
 */
package nl.belsavo.belstatus.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ColorizeStateListDrawable;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;

public class CustomTabBar extends LinearLayout {

    /**
     * Callback for selection changes. It receives the new index, which can be outside 0..3 when
     * selectTab is called with such a value.
     */
    public interface SelectionChangedListener {
        void onTabSelected(int selectedTab);
    }

    private View tabMobile;
    private ImageView tabMobileIcon;
    private TextView tabMobileLabel;

    private View tabResidential;
    private ImageView tabResidentialIcon;
    private TextView tabResidentialLabel;

    private View tabBenefit;
    private ImageView tabBenefitIcon;
    private TextView tabBenefitLabel;

    private View tabSettings;
    private ImageView tabSettingsIcon;
    private TextView tabSettingsLabel;

    private SelectionChangedListener selectionChangedListener;

    /**
     * Index of the highlighted tab, where -1 means none. It stays -1 until selectTab is first
     * called, so no tab is highlighted after construction and getSelectedTab returns -1.
     */
    private int selectedTab = -1;

    public CustomTabBar(Context context) {
        this(context, null);
    }

    public CustomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * defStyleAttr and defStyleRes are not used, so both style constructors build the view exactly
     * as the two-argument one does.
     */
    public CustomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public CustomTabBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_tab_bar, this, true);

        this.tabMobile = findViewById(R.id.view_custom_tab_bar_mobile);
        this.tabMobileIcon = (ImageView)findViewById(R.id.view_custom_tab_bar_mobile_icon);
        this.tabMobileLabel = (TextView)findViewById(R.id.view_custom_tab_bar_mobile_label);

        this.tabResidential = findViewById(R.id.view_custom_tab_bar_residential);
        this.tabResidentialIcon = (ImageView)findViewById(R.id.view_custom_tab_bar_residential_icon);
        this.tabResidentialLabel = (TextView)findViewById(R.id.view_custom_tab_bar_residential_label);

        this.tabBenefit = findViewById(R.id.view_custom_tab_bar_benefit);
        this.tabBenefitIcon = (ImageView)findViewById(R.id.view_custom_tab_bar_benefit_icon);
        this.tabBenefitLabel = (TextView)findViewById(R.id.view_custom_tab_bar_benefit_label);

        this.tabSettings = findViewById(R.id.view_custom_tab_bar_settings);
        this.tabSettingsIcon = (ImageView)findViewById(R.id.view_custom_tab_bar_settings_icon);
        this.tabSettingsLabel = (TextView)findViewById(R.id.view_custom_tab_bar_settings_label);

        this.tabMobileLabel.setTypeface(FontTable.instance.getTypeface("normal"));
        this.tabResidentialLabel.setTypeface(FontTable.instance.getTypeface("normal"));
        this.tabBenefitLabel.setTypeface(FontTable.instance.getTypeface("normal"));
        this.tabSettingsLabel.setTypeface(FontTable.instance.getTypeface("normal"));

        // The layout's initial icons are wrapped here so they already follow the normal, highlight
        // and selected colors before any tab is chosen.
        ImageView[] tabIcons = getAllTabIcons();
        for (ImageView tabIcon : tabIcons) {
            applyColorState(tabIcon);
        }

        // The index passed from each click must match that tab's position in the array builders
        // below.
        this.tabMobile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        this.tabResidential.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        this.tabBenefit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        this.tabSettings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
    }

    /**
     * Changes the selection. Calling it with the current index does nothing and does not notify
     * the listener. An index outside 0..3, such as -1, only deselects the current tab, yet that
     * index is still stored and reported. Example: from tab 1, selectTab(3) gives tab 1 its
     * inactive icon and makes it clickable again, then gives tab 3 its active icon and makes it
     * unclickable, and the listener receives 3.
     */
    public void selectTab(int index) {

        if (index != this.selectedTab) {
            View[] tabContainers = getAllTabContainers();
            ImageView[] tabIcons = getAllTabIcons();
            TextView[] tabLabels = getAllTabLabels();

            // The range check skips the restore step when nothing was selected yet, which is the
            // -1 case.
            if (this.selectedTab >= 0 && this.selectedTab < tabIcons.length) {
                tabContainers[this.selectedTab].setClickable(true);
                // setImageResource replaces the colorizing wrapper with a plain drawable, so
                // applyColorState has to run after it to color the new icon.
                tabIcons[this.selectedTab].setImageResource(getAllInactiveIconResources()[this.selectedTab]);
                tabIcons[this.selectedTab].setSelected(false);
                tabLabels[this.selectedTab].setSelected(false);
                applyColorState(tabIcons[this.selectedTab]);
            }

            if (index >= 0 && index < tabIcons.length) {
                // With the selected container unclickable, tapping the current tab fires no click
                // and so no repeated selectTab.
                tabContainers[index].setClickable(false);
                tabIcons[index].setImageResource(getAllActiveIconResources()[index]);
                tabIcons[index].setSelected(true);
                tabLabels[index].setSelected(true);
                applyColorState(tabIcons[index]);
            }

            // The new index is stored before the callback, so a listener that reads getSelectedTab
            // sees the new value.
            this.selectedTab = index;

            if (this.selectionChangedListener != null) {
                this.selectionChangedListener.onTabSelected(this.selectedTab);
            }
        }
    }

    public int getSelectedTab() {
        return this.selectedTab;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // manual set the enabled state for all containers and adjust the alpha value to indicate if it is enabled or disabled
        View[] tabContainers = getAllTabContainers();
        for (View tabContainer : tabContainers) {
            tabContainer.setAlpha(enabled ? 1.0f : 0.5f);
            tabContainer.setEnabled(enabled);
        }
    }

    /**
     * Wraps the icon's current drawable in a ColorizeStateListDrawable tinted with three colors.
     * An existing wrapper is first unwrapped to its base drawable, so repeated calls replace the
     * wrapper instead of nesting one inside another. An ImageView with no drawable is left
     * unchanged.
     */
    private void applyColorState(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();

        final int colorNormal = ContextCompat.getColor(getContext(), R.color.tabInactive);
        final int colorHighlight = ContextCompat.getColor(getContext(), R.color.primary);
        final int colorSelected = ContextCompat.getColor(getContext(), R.color.primary);

        if (drawable != null) {
            if (drawable instanceof ColorizeStateListDrawable) {
                drawable = ((ColorizeStateListDrawable)drawable).getBaseDrawable();
            }

            ColorizeStateListDrawable colorizeDrawable = ColorizeStateListDrawable.create(drawable);
            colorizeDrawable.setColorizeNormal(colorNormal);
            colorizeDrawable.setColorizeHighlight(colorHighlight);
            colorizeDrawable.setColorizeSelected(colorSelected);

            imageView.setImageDrawable(colorizeDrawable);
        }
    }

    /**
     * Returns a fresh array on each call. Callers index it with tab positions 0 to 3.
     */
    private View[] getAllTabContainers() {
        View[] tabContainers = new View[] {
            this.tabMobile,
            this.tabResidential,
            this.tabBenefit,
            this.tabSettings
        };
        return tabContainers;
    }

    private ImageView[] getAllTabIcons() {
        ImageView[] tabIcons = new ImageView[] {
            this.tabMobileIcon,
            this.tabResidentialIcon,
            this.tabBenefitIcon,
            this.tabSettingsIcon
        };
        return tabIcons;
    }

    private TextView[] getAllTabLabels() {
        TextView[] tabLabels = new TextView[] {
            this.tabMobileLabel,
            this.tabResidentialLabel,
            this.tabBenefitLabel,
            this.tabSettingsLabel
        };
        return tabLabels;
    }

    /**
     * Drawable ids for tabs that are not selected, in the same order as the view arrays. selectTab
     * indexes this array with the old selection, and the active array below with the new one.
     */
    private int[] getAllInactiveIconResources() {
        int[] icons = new int[] {
            R.drawable.icon_tab_mobile_inactive,
            R.drawable.icon_tab_residential_inactive,
            R.drawable.icon_tab_benefit_inactive,
            R.drawable.icon_tab_settings_inactive
        };
        return icons;
    }

    private int[] getAllActiveIconResources() {
        int[] icons = new int[] {
            R.drawable.icon_tab_mobile_active,
            R.drawable.icon_tab_residential_active,
            R.drawable.icon_tab_benefit_active,
            R.drawable.icon_tab_settings_active
        };
        return icons;
    }

    public void setSelectionChangedListener(SelectionChangedListener selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
    }
}
