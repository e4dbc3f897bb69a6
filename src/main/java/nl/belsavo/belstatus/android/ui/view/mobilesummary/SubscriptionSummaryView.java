/*
 * Builds the subscription card on the mobile summary as a vertical list of link cells, chosen from
 * the prepaid flag, the business flag and the canOrder flag. setCanOrder must be called before
 * supplyData, because supplyData reads the stored flag when it decides which cells to add. Each
 * supplyData call removes the previous cells and adds new ones through addBasicCell. For postpaid
 * users who can order, an A/B test whose group weights come from stored "mobile" page metadata
 * decides whether the extra-data cell opens a direct checkout or the general extra bundles page.
 */
package nl.belsavo.belstatus.android.ui.view.mobilesummary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.ABTestManager;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.abtest.ABTestGroup;
import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.bundles.BundlesList;

public class SubscriptionSummaryView extends CardSectionContainerView
{
    /**
     * Read by supplyData only, so a change takes effect on the next supplyData call.
     */
    private boolean canOrder;


    // Construction

    public SubscriptionSummaryView(Context context)
    {
        this(context, null);
    }

    public SubscriptionSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public SubscriptionSummaryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public SubscriptionSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Leaves the card without a title until setPrepaid picks one.
        setTitle(null);
    }


    // Setters

    public void setPrepaid(boolean isPrepaid)
    {
        setTitle(getContext().getString(isPrepaid ? R.string.overview_title_bundles : R.string.overview_title_subscription));
    }

    public void setCanOrder(boolean canOrder)
    {
        this.canOrder = canOrder;
    }


    // Data fill

    public void supplyData(BundlesList bundles, boolean isPrepaid, boolean businessSubscription)
    {
        if (businessSubscription)
        {
            // Business subscriptions hide the whole card and keep the cells already present.
            setVisibility(GONE);
            return;
        }

        // Clears earlier cells so repeated calls don't stack duplicates.
        removeAllItemViews();
        if (businessSubscription)
        {
            setVisibility(GONE);
        }
        else
        {
            if (isPrepaid)
            {
                // Prepaid mode: handle subscription visibility and add links to bundles page
                if (canOrder)
                {
                    setVisibility(VISIBLE);
                    // The single prepaid cell is not marked last, so it keeps its divider.
                    addBasicCell(getContext().getString(R.string.subscription_order_bundles), PageLinks.MobileBundles.toString(), false);
                }
                else
                {
                    setVisibility(GONE);
                }
            }
            else
            {
                // Postpaid mode: add cell to access subscription and make price change link
                setVisibility(VISIBLE);
                // When ordering isn't allowed this cell is the only one, so it is marked last and
                // gets no divider.
                addBasicCell(getContext().getString(R.string.subscription_overview_title), PageLinks.MobileContract.toString(), !canOrder);
                if (canOrder)
                {
                    boolean useExtraMBCheckoutFlow = false;
                    boolean isExtraBundlesVisible;
                    // The direct-checkout variant is considered only when there is exactly one
                    // extra data addon, because that single addon's code becomes the checkout
                    // link.
                    if (bundles == null)
                    {
                        isExtraBundlesVisible = false;
                    } else
                    {
                        List<Addon> additionsList = bundles.getExtraDataAddonAsList();
                        if (additionsList == null || additionsList.size() != 1)
                        {
                            isExtraBundlesVisible = false;
                        } else
                        {
                            isExtraBundlesVisible = true;
                        }
                    }

                    if (isExtraBundlesVisible)
                    {
                        // Both groups default to weight 1 when the metadata or its weight map is
                        // missing; a missing "original" or "variation" key also falls back to 1.
                        ABTestGroup group1 = new ABTestGroup("origineel", 1);
                        ABTestGroup group2 = new ABTestGroup("variant", 1);
                        Map<String, Object> data = PageStorage.instance.load("mobile", getContext()).getMetadata();
                        if (data != null)
                        {
                            Map<String, Object> groupWeights = ViewletMapUtil.asStringObjectMap(data.get("abTestGroupWeight"));
                            if (groupWeights != null)
                            {
                                group1 = new ABTestGroup("origineel", ViewletMapUtil.optionalInteger(groupWeights, "original", 1));
                                group2 = new ABTestGroup("variant", ViewletMapUtil.optionalInteger(groupWeights, "variation", 1));
                            }
                        }

                        // The returned group is compared by reference, so the checkout flow is
                        // used only when the manager hands back the same group2 instance passed in
                        // here.
                        ABTestGroup tst = ABTestManager.instance.getGroupForTest(getContext(), "test01_tft_app_mob_topup", new ABTestGroup[]{group1, group2});
                        if (tst == group2)
                        {
                            useExtraMBCheckoutFlow = true;
                        }
                    }

                    // Always added when ordering is allowed and marked not last, because a final
                    // extra-data cell always follows.
                    addBasicCell(getContext().getString(R.string.subscription_change_button), PageLinks.MobileBundles.toString(), false);

                    if (useExtraMBCheckoutFlow)
                    {
                        // Reached only when bundles is non-null and holds exactly one extra data
                        // addon, so get(0) picks that single addon; for example, an addon code X
                        // yields a link ending in "?code=X".
                        String label = bundles.getExtraDataString(getContext());
                        String code = bundles.getExtraDataAddonAsList().get(0).getCode();
                        addBasicCell(label, PageLinks.MobileBundlesCheckout.toString() + "?code=" + code, true);
                    } else
                    {
                        // With no addons the link is null, which addBasicCell turns into a
                        // disabled cell that still shows its label.
                        boolean isExtraMBEnabled = bundles != null && bundles.getExtraDataAddonAsList() != null && bundles.getExtraDataAddonAsList().size() > 0;
                        addBasicCell(getContext().getString(R.string.bundle_extra_mb_btn), isExtraMBEnabled ? PageLinks.MobileExtraBundles.toString() : null, true);
                    }
                }
            }
        }
    }

    /**
     * Adds one label-only navigation cell; a null pageLink leaves the cell disabled, and lastItem
     * suppresses the divider under it.
     */
    public void addBasicCell(String text, String pageLink, boolean lastItem)
    {
        BasicCellView basicCell = new BasicCellView(getContext());
        basicCell.setLabel(text);
        basicCell.setAdditional(null);
        basicCell.setValue(null);
        basicCell.setLayoutParams(prepareItemLayoutParams());
        basicCell.setLink(pageLink);
        // With the disabled colouring turned off, a cell without a link keeps its normal look even
        // though it can't be tapped.
        basicCell.setColorizeDisabled(true);
        basicCell.setEnabled(pageLink != null);
        ViewletCompat.setBackgroundDrawable(basicCell, prepareItemBackground(true));
        addItemView(basicCell, !lastItem, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
    }


    // Internal helpers

    private UniLayoutParams prepareItemLayoutParams()
    {
        UniLayoutParams params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        params.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
        return params;
    }

    private Drawable prepareItemBackground(boolean checkSelected)
    {
        if (checkSelected)
        {
            StateListDrawable stateList = new StateListDrawable();
            Drawable selectedDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.backgroundSelected));
            // Selected, focused and pressed states share one highlight drawable.
            stateList.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            stateList.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
            stateList.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            // The empty state set matches any state, so it must be added last; StateListDrawable
            // uses the first matching entry, and putting it earlier would hide the highlight.
            stateList.addState(new int[]{}, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background)));
            return stateList;
        } else
        {
            return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background));
        }
    }
}
