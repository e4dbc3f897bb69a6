/*
 * Shows roaming usage as a card section: supplyData hides the card when there is no roaming usage
 * and otherwise rebuilds its rows. Limited usage items become UsageBundleView rows and unlimited
 * items become plain cells. Postpaid summaries without subscription or one-off usage end with a
 * link cell to the costs page. Bundle views are kept in reusableBundles and reused on the next
 * supplyData when the limited items still match by position, name and type. setPrepaid changes
 * both the title and the cost-link decision, so it should be called before supplyData.
 */
package nl.belsavo.belstatus.android.ui.view.mobilesummary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.unilayout.helpers.UniLayoutParams;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.UsageBundleView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.EnumUtil;
import nl.belsavo.belstatus.bitlet.bundles.BundleType;
import nl.belsavo.belstatus.database.model.usage.Usage;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;

public class ExternalUsageSummaryView extends CardSectionContainerView
{
    // --
    // Members
    // --

    private boolean				   isPrepaid;
    /**
     * Bundle views in the order their limited usage items appeared in the last fresh build;
     * position i pairs with the i-th limited item, and the list is only refilled when reuse is
     * rejected.
     */
    private List<ReusableBundle>   reusableBundles = new ArrayList<>();


    // --
    // Initialize
    // --

    public ExternalUsageSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ExternalUsageSummaryView(Context context)
    {
        this(context, null);
    }

    public ExternalUsageSummaryView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public ExternalUsageSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
    }


    // --
    // Logic
    // --

    /**
     * Determine whether the usage belongs to a prepaid account, this changes the title of the view
     */
    public void setPrepaid(boolean prepaid)
    {
        // supplyData also reads this when deciding on the costs link, so a later change only shows
        // in the rows on the next supplyData call.
        isPrepaid = prepaid;
        setTitle(titleNameString());
    }


    private String titleNameString()
    {
        return getContext().getString(isPrepaid ? R.string.overview_title_usage_prepaid : R.string.overview_title_usage);
    }


    /**
     * Supplies the usage data to the card section to show, this will determine visibility automatically.
     */
    public void supplyData(UsageSummary usageSummary)
    {
        // Check the items to show
    	boolean hasSummaryData = (usageSummary.getRoamingUsage() != null && usageSummary.getRoamingUsage().size() > 0);
        
        // Show or hide the usage summary
        if (!hasSummaryData)
        {
            // usageSummary itself must not be null; a null or empty roaming list counts as no
            // data, and the existing rows are left in place while the card is hidden.
            setVisibility(GONE);
        }
        else
        {
            // Prepare page to use for this card section
            setVisibility(VISIBLE);

            // Change margin depending on other grouped elements
            if (getLayoutParams() instanceof UniLayoutParams)
            {
                UniLayoutParams layoutParams = (UniLayoutParams)getLayoutParams();
                // The grouped spacing is used when the summary has domestic bundles, otherwise the
                // normal spacing between sections; setLayoutParams is called again so the changed
                // margin is applied.
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(usageSummary.hasDomesticBundles() ? R.dimen.cardSectionContainerGroupedBetweenSpacing : R.dimen.cardSectionContainerBetweenSpacing);
                setLayoutParams(layoutParams);
            }

            // Add the usage bundles, followed by the costs overview for postpaid accounts without subscription or one-off usage
            boolean addCostOverview = !isPrepaid && (usageSummary.getSubscriptionUsage() == null || usageSummary.getSubscriptionUsage().size() <= 0) && (usageSummary.getOneOffUsage() == null || usageSummary.getOneOffUsage().size() <= 0);
            // The divider flag is the inverse of the cost link: with a costs cell following, every
            // row gets a divider; without it, the last row gets none.
            addUsageBundles(usageSummary, !addCostOverview);
            if (addCostOverview)
            {
                addOpenCostsOverview();
            }
        }
    }


    /**
     * Adds usage bundles based on the bundles it currently has
     */
    private void addUsageBundles(UsageSummary usageSummary, boolean addDivideLine)
    {
        // Check whether all old usage bundles can be reused
    	List<Usage> limitedUsageItems = new ArrayList<Usage>();
        // Only limited items are matched against the cache, because unlimited items are rebuilt as
        // plain cells on every call.
        for (Usage usageItem : usageSummary.getRoamingUsage())
        {
            if (!usageItem.isUnlimited())
            {
                limitedUsageItems.add(usageItem);
            }
        }
        boolean reuseBundles = false;
        if (reusableBundles.size() > 0)
        {
            reuseBundles = true;
            int index = 0;
            for (Usage usageItem : limitedUsageItems)
            {
                // Reuse needs the i-th limited item to match the i-th cached bundle by non-null
                // name and type, and one mismatch or running past the cache end rejects all of
                // them. Example: cache [Data, SMS] with items [Data, Minutes] fails at index 1. A
                // shorter or empty item list still counts as reusable.
                if (!(index < reusableBundles.size() && reusableBundles.get(index).canReuse(usageItem.getBundleName(), usageItem.getBundleType())))
                {
                    reuseBundles = false;
                }
                if (!reuseBundles)
                {
                    break;
                }
                index++;
            }
        }
        if (reuseBundles)
        {
            int index = 0;
            for (Usage usageItem : limitedUsageItems)
            {
                // Reused views are refreshed with the new values here, before being detached
                // below, so the same view instances are kept.
                populateUsageBundle(reusableBundles.get(index).getView(), usageItem, false);
                index++;
            }
        }
        else
        {
            // Clearing here lets the build loop below append a fresh bundle for each limited item.
            reusableBundles.clear();
        }

        // Remove all views before proceeding
        removeAllItemViews();

        // Add all the usage
        int index = 0;
        // index runs over all roaming items to place dividers, while numberLimitedItems counts
        // only limited ones and so addresses the cache. Example: items [unlimited, limited A,
        // limited B] put A and B at indexes 1 and 2 but cache positions 0 and 1.
        int numberLimitedItems = 0;
        for (Usage usageItem : usageSummary.getRoamingUsage())
        {
            if (!usageItem.isUnlimited())
            {
                UsageBundleView usageBundle;
                if (reuseBundles)
                {
                    // Already populated in the reuse pass above, so it is only re-added.
                    usageBundle = reusableBundles.get(numberLimitedItems).getView();
                }
                else
                {
                    usageBundle = new UsageBundleView(getContext());
                    usageBundle.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
                    populateUsageBundle(usageBundle, usageItem, false);
                }
                // A divider is added unless this is the last roaming item and no costs cell
                // follows; with three items and addDivideLine true, indexes 0 and 1 get dividers
                // and index 2 does not.
                addItemView(usageBundle, !addDivideLine || index < usageSummary.getRoamingUsage().size() - 1, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
                if (!reuseBundles)
                {
                    // The cache grows only on a fresh build, so a reused cache keeps its original
                    // names and types.
                    reusableBundles.add(new ReusableBundle(usageBundle, usageItem.getBundleName(), usageItem.getBundleType()));
                }
                numberLimitedItems++;
            }
            else
            {
                addUnlimitedItemView(usageItem, !addDivideLine || index < usageSummary.getRoamingUsage().size() - 1);
            }
            index++;
        }
    }

    /**
     * Fills one bundle view from a usage item, setting link, button text and background on every
     * call so a reused view carries nothing over from its previous item.
     */
    private void populateUsageBundle(UsageBundleView usageBundle, Usage usageItem, boolean isRoaming)
    {
        // Check for "button"
        if (usageItem.isShowUpgrade())
        {
            // With an upgrade offer, the bundle gets this view as listener and a button linking to
            // the mobile bundles page.
            usageBundle.setInteractionListener(this);
            usageBundle.setLink(PageLinks.MobileBundles.toString());
            usageBundle.setButtonText(getContext().getString(R.string.usage_empty_btn));
        }
        else
        {
            usageBundle.setLink(null);
            usageBundle.setButtonText(null);
        }

        // Check for filler
        if (isRoaming)
        {
            usageBundle.setBackgroundImageResource(R.drawable.background_usage_bundle_europe);
        }
        else
        {
            usageBundle.setBackgroundImageResource(0);
        }

        // Populate initially
        if (usageItem.isUnlimited())
        {
            usageBundle.setSimpleLabel(usageItem.getBundleName());
            usageBundle.setSimpleDescription(usageItem.getUsedUnitsLabel());
            usageBundle.setProgress(0);
        }
        else
        {
            // A null type or a name that is not a BundleType constant counts as OTHER.
            BundleType bundleType = EnumUtil.fromString(usageItem.getBundleType(), BundleType.values(), BundleType.OTHER);
            // The empty label names the kind of allowance, falling back to the generic empty title
            // for OTHER.
            switch (bundleType)
            {
                case DATA:
                    usageBundle.setSimpleLabel(getContext().getString(R.string.usage_no_data));
                    break;
                case TEXT:
                    usageBundle.setSimpleLabel(getContext().getString(R.string.usage_no_text));
                    break;
                case MINUTES:
                    usageBundle.setSimpleLabel(getContext().getString(R.string.usage_no_minutes));
                    break;
                default:
                    usageBundle.setSimpleLabel(getContext().getString(R.string.usage_empty_title));
                    break;
            }
	        
	        // Default exceed-cost text, replaced by the item's own exceeded-cost label when both
	        // it and its label are non-null; the result fills the placeholder of
	        // usage_empty_exceed.
	        String currency = "€ 0,00";
	        if (usageItem.getExceededCost() != null && usageItem.getExceededCost().getLabel() != null)
	        {
		        currency = usageItem.getExceededCost().getLabel();
	        }
	        usageBundle.setSimpleDescription(getContext().getString(R.string.usage_empty_exceed, currency));

            usageBundle.setAutoAnimation(true);
            // Progress values are percentages scaled to fractions; a units progress of 75 becomes
            // 0.75, and days progress below is scaled the same way.
            usageBundle.setProgress(usageItem.getUnitsProgress() / 100.f);
        }

        // Populate data and update layout
        usageBundle.setLabel(usageItem.getBundleName());
        usageBundle.setValue(usageItem.getRemainingUnitsLabel());
        usageBundle.setExtra(usageItem.getRemainingUnitsSuffix());
        usageBundle.setStart("0");
        // The scale runs from "0" to the total units, turned into text by concatenation with an
        // empty string.
        usageBundle.setEnd("" + usageItem.getTotalUnits());
        usageBundle.setRemaining(usageItem.getDaysProgress() / 100.f, usageItem.getDaysRemainingLabel());
    }


    /**
     * Adds a simple usage view item containing a single number and item name
     */
    public void addUnlimitedItemView(Usage usageItem, boolean withDivider)
    {
        // Unlimited usage has no progress bar, so it becomes a plain cell with the bundle name as
        // label and the used units as value.
        BasicCellView cellView = new BasicCellView(getContext());
        cellView.setLabel(usageItem.getBundleName());
        cellView.setAdditional(null);
        cellView.setValue(usageItem.getUsedUnitsLabel());
        cellView.setLayoutParams(prepareItemLayoutParams());
        addItemView(cellView, withDivider, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
    }


    /**
     * Adds a selectable "check your expenses" item linking to the costs page
     */
    public void addOpenCostsOverview()
    {
        BasicCellView cellView = new BasicCellView(getContext());
        cellView.setLabel(getContext().getString(R.string.usage_check_your_expenses_summary));
        cellView.setAdditional(null);
        cellView.setValue(null);
        cellView.setLayoutParams(prepareItemLayoutParams());
        // This cell links to the mobile costs page, gets the selectable background and is added
        // through the overload without divider arguments.
        cellView.setLink(PageLinks.MobileCosts.toString());
        ViewletCompat.setBackgroundDrawable(cellView, prepareItemBackground(true));
        addItemView(cellView);
    }


    /**
     * Generic method to hide this card section
     */
    public void hideItem()
    {
        // Removes the rows but keeps reusableBundles, so a later supplyData can still reuse the
        // cached views.
        removeAllItemViews();
        setVisibility(GONE);
    }


    /**
     * Retrieves item layout params to use
     */
    private UniLayoutParams prepareItemLayoutParams()
    {
        UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        // Every cell built with these params fills the width and is at least the button height
        // tall.
        layoutParams.minHeight = getResources().getDimensionPixelSize(R.dimen.buttonHeight);
        return layoutParams;
    }


    /**
     * Retrieves item background to use, set with touch interaction if selectable
     */
    private Drawable prepareItemBackground(boolean selectable)
    {
        Drawable cellBackground;
        if (selectable)
        {
            StateListDrawable selectableListDrawable = new StateListDrawable();
            cellBackground = selectableListDrawable;
            ColorDrawable selectedColorDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.backgroundSelected));
            // StateListDrawable uses the first state set that matches, so the empty set acting as
            // default must come last; selected, focused and pressed share one highlight color.
            selectableListDrawable.addState(new int[] {android.R.attr.state_selected}, selectedColorDrawable);
            selectableListDrawable.addState(new int[] {android.R.attr.state_focused}, selectedColorDrawable);
            selectableListDrawable.addState(new int[] {android.R.attr.state_pressed}, selectedColorDrawable);
            selectableListDrawable.addState(new int[] { }, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background)));
        }
        else
        {
            cellBackground = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background));
        }
        return cellBackground;
    }


    // --
    // Reusable item class
    // --

    /**
     * Data class defining reusable bundles, bundles are reused when generating summaries, rather than destroying and re-creating it
     */
    private static class ReusableBundle
    {
        private UsageBundleView viewRef;
        private String name;
        private String type;

        public ReusableBundle(UsageBundleView view, String name, String type)
        {
            viewRef = view;
            this.name = name;
            this.type = type;
        }

        public boolean canReuse(String name, String type)
        {
            // Any null in the stored name, type or view, or in the arguments, refuses reuse, so
            // limited items without a name or type always lead to a fresh build.
            return name != null && type != null && this.name != null && this.type != null && viewRef != null && name.equals(this.name) && type.equals(this.type);
        }

        public UsageBundleView getView()
        {
            return viewRef;
        }
    }
}
