/*
 * Shows the user's usage bundles in a card: one progress view for each limited bundle and a plain
 * cell for each unlimited one, then, for postpaid users, a link to open costs. supplyData chooses
 * between hiding the card, showing the bundles or showing an empty-state cell. Limited-bundle
 * views are kept in reusableBundles together with their name and type. A later supply with the
 * same limited bundles in the same order repopulates those views instead of creating new ones.
 * isLoading stays true until the first non-null usage arrives, and showPlaceholder uses it to
 * decide whether an error placeholder may replace the content.
 */
package nl.belsavo.belstatus.android.ui.view.mobilesummary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.UsageBundleView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.EnumUtil;
import nl.belsavo.belstatus.bitlet.bundles.BundleType;
import nl.belsavo.belstatus.database.model.usage.Usage;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;

public class UsageSummaryView extends CardSectionContainerView
{
    /**
     * Holds the limited-bundle views, in display order, from the last build; used to match and
     * refill views on the next supplyData call.
     */
    private List<ReusableBundle> reusableBundles = new ArrayList<>();
    /**
     * Starts true and becomes false at the first non-null usage, after which error placeholders no
     * longer replace the content.
     */
    private boolean isLoading = true;
    /**
     * Only chooses the title text; the isPrepaid argument of supplyData controls dividers and the
     * open costs cell.
     */
    private boolean isPrepaid = false;

    // Bundle reuse helper

    private static class ReusableBundle
    {
        private UsageBundleView viewRef;
        private String name;
        private String type;

        public ReusableBundle(UsageBundleView viewRef, String name, String type)
        {
            this.viewRef = viewRef;
            this.name = name;
            this.type = type;
        }

        /**
         * Matches only when every value is non-null and both name and type are equal to the stored
         * pair; a null name or type never matches.
         */
        public boolean canReuse(String name, String type)
        {
            return name != null && type != null && this.name != null && this.type != null && viewRef != null && name.equals(this.name) && type.equals(this.type);
        }

        public UsageBundleView getView()
        {
            return viewRef;
        }
    }


    // Construction

    public UsageSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public UsageSummaryView(Context context)
    {
        this(context, null);
    }

    public UsageSummaryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public UsageSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
    }


    // Setters

    public void setPrepaid(boolean isPrepaid)
    {
        this.isPrepaid = isPrepaid;
        setTitle(titleNameString());
    }

    private String titleNameString()
    {
        return getContext().getString(isPrepaid ? R.string.overview_title_usage_prepaid : R.string.overview_title_usage);
    }


    // Data fill

    public void supplyData(UsageSummary usage, boolean isPrepaid)
    {

        // A null usage changes nothing, so any placeholder already shown stays in place.
        if (usage != null)
        {
            boolean hasRoamingBundles = usage.getRoamingUsage() != null && usage.getRoamingUsage().size() > 0;

            isLoading = false;
            // When there are roaming bundles but no domestic ones, this card is hidden.
            if (!usage.hasDomesticBundles() && hasRoamingBundles)
            {
                setVisibility(GONE);
            } else
            {
                setVisibility(VISIBLE);
                // The title is dropped whenever roaming bundles exist, and the prepaid or postpaid
                // title is restored otherwise.
                setTitle(hasRoamingBundles ? null : titleNameString());
                if (usage.hasDomesticBundles())
                {
                    addUsageBundles(usage, isPrepaid);
                } else
                {
                    // The cache is cleared together with the views, so the next bundle build
                    // creates fresh views.
                    reusableBundles.clear();
                    removeAllItemViews();
                    addItemView(createEmptyUsageCell());
                }
            }
        }

    }

    public boolean isLoading()
    {
        return isLoading;
    }

    /**
     * One-off usage comes before subscription usage in the combined list, and that order decides
     * both display order and reuse matching.
     */
    private void addUsageBundles(UsageSummary usage, boolean isPrepaid)
    {
        // Prepare combined list
        List<Usage> combinedUsage = new ArrayList<>();
        if (usage.getOneOffUsage() != null)
        {
            combinedUsage.addAll(usage.getOneOffUsage());
        }
        if (usage.getSubscriptionUsage() != null)
        {
            combinedUsage.addAll(usage.getSubscriptionUsage());
        }
        List<Usage> limitedUsage = new ArrayList<>();
        for (Usage usageBundle : combinedUsage)
        {
            if (!usageBundle.isUnlimited())
            {
                limitedUsage.add(usageBundle);
            }
        }

        // Determine if bundles can be reused
        boolean canReuse = false;
        // Reuse is tried only when a previous build left views; each limited bundle at index i
        // must match cached entry i by name and type. For example, a cache of [A/DATA, B/TEXT] and
        // a new limited list [A/DATA, B/TEXT] reuses both views, while [B/TEXT, A/DATA] rebuilds
        // them all.
        if (reusableBundles.size() > 0)
        {
            canReuse = true;
            for (int i = 0; i < limitedUsage.size(); i++)
            {
                Usage usageBundle = limitedUsage.get(i);
                if (!(i < reusableBundles.size() && reusableBundles.get(i).canReuse(usageBundle.getBundleName(), usageBundle.getBundleType())))
                {
                    canReuse = false;
                    break;
                }
            }
        }
        if (canReuse)
        {
            for (int i = 0; i < limitedUsage.size(); i++)
            {
                Usage usageBundle = limitedUsage.get(i);
                populateUsageBundle(reusableBundles.get(i).getView(), usageBundle, false);
            }
        } else
        {
            // On a mismatch the cache is refilled below with the new views in the same order.
            reusableBundles.clear();
        }

        // Populate view with combined usage
        removeAllItemViews();
        // bundleIndex counts only limited bundles, so it stays in step with reusableBundles while
        // unlimited bundles sit between them in the combined list.
        for (int i = 0, bundleIndex = 0; i < combinedUsage.size(); i++)
        {
            Usage usageBundle = combinedUsage.get(i);
            if (!usageBundle.isUnlimited())
            {
                if (canReuse)
                {
                    // Postpaid always shows a divider because the open costs cell follows; prepaid
                    // drops it only on the last combined item, so with 3 items, i = 2 gets none.
                    addItemView(reusableBundles.get(bundleIndex).getView(), !isPrepaid || i < combinedUsage.size() - 1, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
                } else
                {
                    UsageBundleView usageBundleView = new UsageBundleView(getContext());
                    usageBundleView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
                    populateUsageBundle(usageBundleView, usageBundle, false);
                    addItemView(usageBundleView, !isPrepaid || i < combinedUsage.size() - 1, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
                    reusableBundles.add(new ReusableBundle(usageBundleView, usageBundle.getBundleName(), usageBundle.getBundleType()));
                }
                bundleIndex++;
            } else
            {
                // Unlimited bundles get a plain cell that is rebuilt each time and never cached.
                addUnlimitedItemView(usageBundle, !isPrepaid || i < combinedUsage.size() - 1);
            }
        }

        // Add open costs overview
        if (!isPrepaid)
        {
            addOpenCostsOverview();
        }
    }

    /**
     * Writes all display values into one bundle view. Callers in this class pass withRoaming as
     * false, so the plain background is used.
     */
    private void populateUsageBundle(UsageBundleView usageBundleView, Usage usageBundle, boolean withRoaming)
    {
        if (usageBundle.isShowUpgrade())
        {
            // Only bundles flagged for an upgrade get a link and a button to the bundles page; the
            // others have both cleared so a reused view drops an earlier button.
            usageBundleView.setInteractionListener(this);
            usageBundleView.setLink(PageLinks.MobileBundles.toString());
            usageBundleView.setButtonText(getContext().getString(R.string.usage_empty_btn));
        } else {
            usageBundleView.setLink(null);
            usageBundleView.setButtonText(null);

        }
        if (withRoaming)
        {
            usageBundleView.setBackgroundImageResource(R.drawable.background_usage_bundle_europe);
        } else {
            usageBundleView.setBackgroundImageResource(0);
        }
        if (usageBundle.isUnlimited())
        {
            usageBundleView.setSimpleLabel(usageBundle.getBundleName());
            usageBundleView.setSimpleDescription(usageBundle.getUsedUnitsLabel());
            usageBundleView.setProgress(0f);
        } else
        {
            // A null or unknown bundle type counts as OTHER. Only DATA, MINUTES and TEXT get a
            // type-specific empty label.
            switch (EnumUtil.fromString(usageBundle.getBundleType(), BundleType.values(), BundleType.OTHER))
            {
                case DATA: usageBundleView.setSimpleLabel(getContext().getString(R.string.usage_no_data)); break;
                case MINUTES: usageBundleView.setSimpleLabel(getContext().getString(R.string.usage_no_minutes)); break;
                case TEXT: usageBundleView.setSimpleLabel(getContext().getString(R.string.usage_no_text)); break;
                default: usageBundleView.setSimpleLabel(getContext().getString(R.string.usage_empty_title)); break;
            }
            // Fallback shown in the exceed description when no cost object or cost label is
            // present.
            String exceedLabel = "€ 0,00";
            if(usageBundle.getExceededCost() != null)
            {
                if (usageBundle.getExceededCost().getLabel() != null) {
                    exceedLabel = usageBundle.getExceededCost().getLabel();
                }
            }
            usageBundleView.setSimpleDescription(getContext().getString(R.string.usage_empty_exceed, exceedLabel));
            usageBundleView.setAutoAnimation(true);
            // Progress is stored as a percentage and scaled to a fraction, so 40 becomes 0.4.
            usageBundleView.setProgress(usageBundle.getUnitsProgress() / 100f);
        }

        usageBundleView.setLabel(usageBundle.getBundleName());
        usageBundleView.setValue(usageBundle.getRemainingUnitsLabel());
        usageBundleView.setExtra(usageBundle.getRemainingUnitsSuffix());
        usageBundleView.setStart("0");
        // The end label is the total unit count turned into text, with 0 as the start label.
        usageBundleView.setEnd("" + usageBundle.getTotalUnits());
        // Elapsed days are scaled the same way, so 25 becomes 0.25, and shown with their
        // remaining-days label.
        usageBundleView.setRemaining(usageBundle.getDaysProgress() / 100f, usageBundle.getDaysRemainingLabel());
    }

    public void showPlaceholder(boolean errorView)
    {
        // An error placeholder replaces the content only while no usage has arrived yet; once data
        // is loaded an error leaves the current bundles visible. A non-error placeholder always
        // replaces the content.
        if (errorView && isLoading)
        {
            removeAllItemViews();
            addItemView(createPlaceholderView(errorView));
        } else if(!errorView){
            removeAllItemViews();
            addItemView(createPlaceholderView(errorView));
        }
    }

    private UniFrameContainer createPlaceholderView(boolean errorView)
    {
        UniFrameContainer surround = new UniFrameContainer(getContext());
        UniImageView imageView = new UniImageView(getContext());
        int padHorizontal = getContext().getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int padVertical = getContext().getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        surround.setLayoutParams(prepareItemLayoutParams());
        imageView.setLayoutParams(prepareItemLayoutParams());
        imageView.setImageResource(R.drawable.placeholder_summary_usage);
        imageView.setPadding(padHorizontal, 0, padHorizontal, padVertical);
        surround.addView(imageView);

        // In the error variant the message is centred over the placeholder image, and the image is
        // dimmed to 0.75 alpha so the text stands out.
        if(errorView){
            UniTextView errorTextView = TextViewlet.newTextView(getContext());
            errorTextView.setGravity(Gravity.CENTER);
            errorTextView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.MATCH_PARENT));
            errorTextView.setText(getContext().getString(R.string.error_generic_summary));
            surround.addView(errorTextView);
        }

        imageView.setAlpha(errorView?0.75f:1.0f);
        return surround;
    }

    public void addUnlimitedItemView(Usage usageBundle, boolean dividerVisible)
    {
        BasicCellView basicCell = new BasicCellView(getContext());
        basicCell.setLabel(usageBundle.getBundleName());
        // A negative days-remaining value puts the usage label in the additional slot; otherwise
        // it goes in the value slot.
        if (usageBundle.getDaysRemaining() < 0)
        {
            basicCell.setAdditional(usageBundle.getUsedUnitsLabel());
            basicCell.setValue(null);
        } else
        {
            basicCell.setAdditional(null);
            basicCell.setValue(usageBundle.getUsedUnitsLabel());
        }
        basicCell.setLayoutParams(prepareItemLayoutParams());
        addItemView(basicCell, dividerVisible, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
    }

    public void addOpenCostsOverview()
    {
        BasicCellView basicCell = new BasicCellView(getContext());
        basicCell.setLabel(getContext().getString(R.string.usage_check_your_expenses_summary));
        basicCell.setAdditional(null);
        basicCell.setValue(null);
        basicCell.setLayoutParams(prepareItemLayoutParams());
        basicCell.setLink(PageLinks.MobileCosts.toString());
        ViewletCompat.setBackgroundDrawable(basicCell, prepareItemBackground(true));
        // Added without divider arguments, as the final cell of the postpaid card.
        addItemView(basicCell);
    }

    /**
     * Shown when there are no domestic bundles; it is not linked and is not kept in the reuse
     * cache.
     */
    public UniTextView createEmptyUsageCell()
    {
        UniTextView textView = TextViewlet.newTextView(getContext());
        int leftRight = getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int topBottom = getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        textView.setText(getContext().getString(R.string.usage_no_bundels));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.textClarification));
        textView.setPadding(leftRight, topBottom, leftRight, topBottom);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(prepareItemLayoutParams());
        return textView;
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
            stateList.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            stateList.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
            stateList.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            // Kept last because the empty state set matches any state, and StateListDrawable uses
            // the first match.
            stateList.addState(new int[]{}, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background)));
            return stateList;
        } else
        {
            return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background));
        }
    }
}
