/*
 * Renders a checkout summary for mobile bundle orders from a Checkout and a BundlesList. It
 * inflates a stored page layout whose annotated fields are bound by id, then sorts offers into
 * combined, data, voice and text sections, each with a main, a Vamo promotion and an addon
 * container. supplyData is the entry point and must run in a fixed order: clear all sections,
 * reset isOneTimeTotal, fill each category, then call setTotalItems. That last call reads the flag
 * the category methods set, so it picks between a one-time charge total and a current-versus-new
 * recurring total. setState separately toggles content, loading and error views, and the order
 * button's link depends on the extra-bundle screen type.
 */
package nl.belsavo.belstatus.android.ui.view.checkout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SubscriptionCheckoutCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.TotalCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.MainNavigationButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SectionContainerView;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.bundles.Addon;
import nl.belsavo.belstatus.bitlet.bundles.BundleCombination;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.bitlet.checkout.Checkout;

public class CheckoutView extends LinearContainerView implements PageViewInteractionListener {
    // ------------------------------------------------------------------------
    // Properties
    // ------------------------------------------------------------------------

    @ViewletRef("subscriptionCheckoutPageCombinedBundlesSectionContainer")
    SectionContainerView combinedBundlesSectionContainerView;

    /**
     * Holds the single promotion cell shown under the main combined offer; it is only filled when
     * that offer has both an active offer and a Vamo promotion.
     */
    @ViewletRef("subscriptionCheckoutPageCombinedBundlesVamoSectionContainer")
    SectionContainerView combinedBundlesVamoSectionContainerView;

    /**
     * Receives one cell per service addon and carries the combined-bundles section title whenever
     * the main combined container ended up empty, so the heading is shown exactly once.
     */
    @ViewletRef("subscriptionCheckoutPageCombinedBundlesAddonSectionContainer")
    SectionContainerView combinedBundlesAddonSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageDataSectionContainer")
    SectionContainerView dataSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageDataVamoSectionContainer")
    SectionContainerView dataVamoSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageDataAddonSectionContainer")
    SectionContainerView dataAddonSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageVoiceSectionContainer")
    SectionContainerView voiceSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageVoiceVamoSectionContainer")
    SectionContainerView voiceVamoSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageVoiceAddonSectionContainer")
    SectionContainerView voiceAddonSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageTextSectionContainer")
    SectionContainerView textSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageTextVamoSectionContainer")
    SectionContainerView textVamoSectionContainerView;

    @ViewletRef("subscriptionCheckoutPageTextAddonSectionContainer")
    SectionContainerView textAddonSectionContainerView;

    /**
     * Shows the current recurring total; it is hidden on every clear and only made visible again
     * when recurring totals are displayed.
     */
    @ViewletRef("subscriptionCheckoutPageDisabledAmountTotalCell")
    TotalCellView disabledAmountTotalCell;

    /**
     * Always-visible total cell whose label switches between the extra one-time payment and the
     * new recurring amount, depending on setTotalItems.
     */
    @ViewletRef("subscriptionCheckoutPageEnabledAmountTotalCell")
    TotalCellView enabledAmountTotalCell;

    //view states

    @ViewletRef("subscriptionCheckoutPageContentScrollContainer")
    ScrollContainerView contentScrollContainerView;

    /**
     * Shown only while setState receives ViewState.Loading; the content scroll container and error
     * text are hidden at the same time.
     */
    @ViewletRef("subscriptionCheckoutPageLoadingContainer")
    View loadingView;

    @ViewletRef("subscriptionCheckoutPageErrorTextView")
    UniTextView errorTextView;

    //button

    @ViewletRef("subscriptionCheckoutPageMainNavigationButton")
    MainNavigationButtonView orderButtonView;

    //element that can be hidden depending on the screen

    @ViewletRef("subscriptionCheckoutPageExtraDataText")
    UniTextView extraDataTextView;

    /**
     * Shown for the ExtraData screen type even when the accompanying extra-data text stays hidden.
     */
    @ViewletRef("subscriptionCheckoutPageExtraDataImage")
    View extraDataImage;

    /**
     * Set by the data, voice and text methods once any one-time addon produced a cell, and read by
     * setTotalItems to choose the one-time total; supplyData resets it to false before each fill
     * so a previous checkout cannot leak into the next.
     */
    private boolean isOneTimeTotal = false;

    // ------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------

    public CheckoutView(Context context) {
        // Passes a null attribute set so that inflation and binding still run through the
        // two-argument constructor.
        this(context, null);
    }

    /**
     * The only constructor that calls init, so every other constructor funnels through here and
     * inflation happens exactly once per instance.
     */
    public CheckoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Style arguments are not forwarded; construction is identical to the two-argument form.
     */
    public CheckoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * Like the three-argument form, this delegates to the two-argument constructor so the layout
     * is inflated and bound once.
     */
    public CheckoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflate layout
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // The layout comes from PageStorage under a fixed checkout page path; the
        // ViewletAnnotationBinder matches viewlet ids in that layout to the string values of the
        // @ViewletRef annotations on this class.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract/order/checkout_mobile", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    /**
     * Each of the three views is visible only for its own state, so Idle, Loading and Error each
     * show exactly one of them.
     */
    public void setState(ViewState viewState, boolean animated) {
        contentScrollContainerView.setVisibility(viewState == ViewState.Idle ? VISIBLE : GONE);
        loadingView.setVisibility(viewState == ViewState.Loading ? VISIBLE : GONE);
        errorTextView.setVisibility(viewState == ViewState.Error ? VISIBLE : GONE);
    }

    /**
     * isExistingSubscription is inverted before being passed on as the subscription flag. For a
     * new subscription the plain category addons are therefore treated as one-time purchases, and
     * for an existing one they are treated as switches.
     */
    public void supplyData(Checkout checkout, BundlesList bundlesList, ExtraBundlesScreenType extraBundleType,
                           boolean isExistingSubscription, boolean isPreviousShortCheckout) {
        // The order button link is set before any data checks, so it is updated even when checkout
        // or bundlesList is null.
        orderButtonView.setLink(getConfirmationPageLink(extraBundleType).toString());
        // The extra-data text needs both the ExtraData screen type and a previous short checkout;
        // for example, ExtraData with isPreviousShortCheckout false hides the text while the image
        // below stays visible.
        extraDataTextView.setVisibility(extraBundleType != null &&
                extraBundleType == ExtraBundlesScreenType.ExtraData &&
                isPreviousShortCheckout ?
                VISIBLE : GONE);
        extraDataImage.setVisibility(extraBundleType != null &&
                extraBundleType == ExtraBundlesScreenType.ExtraData ?
                VISIBLE : GONE);

        // Clearing first keeps repeated supplyData calls from stacking duplicate cells in the
        // containers.
        removeAllSectionItems();
        isOneTimeTotal = false;
        // With a null checkout or bundlesList the sections stay empty and setTotalItems is
        // skipped, so the enabled total cell keeps whatever label and value it had before.
        if (checkout != null && bundlesList != null) {
            addCombinationItems(checkout, bundlesList);
            addDataItems(checkout, bundlesList, !isExistingSubscription);
            addVoiceItems(checkout, bundlesList, !isExistingSubscription);
            addTextItems(checkout, bundlesList, !isExistingSubscription);
            // Must come after the three addon methods, because they are what set isOneTimeTotal.
            setTotalItems(checkout);
        }
    }

    /**
     * Only item views are removed here; section visibility and titles are recomputed by the add
     * methods. The enabled total cell is left as it is, while the disabled one is hidden until
     * setTotalItems shows it again.
     */
    public void removeAllSectionItems() {
        combinedBundlesSectionContainerView.removeAllItemViews();
        combinedBundlesVamoSectionContainerView.removeAllItemViews();
        combinedBundlesAddonSectionContainerView.removeAllItemViews();
        dataSectionContainerView.removeAllItemViews();
        dataVamoSectionContainerView.removeAllItemViews();
        dataAddonSectionContainerView.removeAllItemViews();
        voiceSectionContainerView.removeAllItemViews();
        voiceVamoSectionContainerView.removeAllItemViews();
        voiceAddonSectionContainerView.removeAllItemViews();
        textSectionContainerView.removeAllItemViews();
        textVamoSectionContainerView.removeAllItemViews();
        textAddonSectionContainerView.removeAllItemViews();
        disabledAmountTotalCell.setVisibility(View.GONE);
    }

    /**
     * All combinations are reduced to one presentable item for the main combined cell, while
     * service addons get one cell each in the addon container. Section titles and visibility are
     * then derived from which containers received items.
     */
    public void addCombinationItems(Checkout checkout, BundlesList bundlesList) {
        // Copying into a fresh list turns a null combinations result into an empty list, so the
        // size check below covers both cases.
        ArrayList<BundleCombination> combinations = new ArrayList<BundleCombination>();
        if (bundlesList.getCombinations() != null) {
            combinations.addAll(bundlesList.getCombinations());
        }
        if (combinations.size() > 0) {
            PresentableItem item = PresentableItem.extractCombinationPresentableItems(getContext(), checkout, combinations);
            // Without an active offer nothing is added for the combinations, not even a Vamo
            // promotion.
            if (item.getActiveOffer() != null) {
                // The cell shows the active offer's name and price, the inactive offer's name and
                // price when one exists (null otherwise), and the active offer's change text.
                combinedBundlesSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                if (item.getVamoPromotion() != null) {
                    combinedBundlesVamoSectionContainerView.addItemView(itemForPromotionCell(item.getVamoPromotion().getFormattedString(getContext(), true, false), getContext().getString(R.string.vamo_promotion_description)));
                }
            }
        }
        if (bundlesList.getServiceAddons() != null) {
            // Service addons are extracted with the one-time flag false, so they never set
            // isOneTimeTotal.
            List<PresentableItem> items = PresentableItem.extractPresentableItemList(checkout, bundlesList.getServiceAddons(), false);
            if (items.size() > 0) {
                for (PresentableItem item : items) {
                    combinedBundlesAddonSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                }
            }
        }
        // The title goes on the addon container only when the main container is empty; when a
        // combined offer cell exists, that section heads the group instead.
        combinedBundlesAddonSectionContainerView.setTitle(!combinedBundlesSectionContainerView.hasItems() ? getContext().getString(R.string.checkout_mobile_combination_title) : null);
        // Each container is hidden when empty, so an empty category leaves no gap or stray title
        // on the page.
        combinedBundlesSectionContainerView.setVisibility(combinedBundlesSectionContainerView.hasItems() ? VISIBLE : GONE);
        combinedBundlesVamoSectionContainerView.setVisibility(combinedBundlesVamoSectionContainerView.hasItems() ? VISIBLE : GONE);
        combinedBundlesAddonSectionContainerView.setVisibility(combinedBundlesAddonSectionContainerView.hasItems() ? VISIBLE : GONE);
    }

    /**
     * Data addons go to the switch list when subscription is false and to the one-time list when
     * it is true. Roaming and extra-data addons are always one-time. Cells are added in order:
     * main data bundle, then switch addons, then one-time addons, with both addon groups sharing
     * the same addon container.
     */
    public void addDataItems(Checkout checkout, BundlesList bundlesList, boolean subscription) {
        ArrayList<Addon> onetimeAddons = new ArrayList<Addon>();
        ArrayList<Addon> switchAddons = new ArrayList<Addon>();

        if(bundlesList.getDataAddons() != null){
            if(!subscription)
                switchAddons.addAll(bundlesList.getDataAddons());
            else
                onetimeAddons.addAll(bundlesList.getDataAddons());
        }

        if (bundlesList.getRoamingAddons() != null) {
            onetimeAddons.addAll(bundlesList.getRoamingAddons());
        }

        // Extra-data addons come through a list accessor, so a single extra bundle joins the
        // one-time group like any roaming addon.
        if ( bundlesList.getExtraDataAddonAsList() != null){
            onetimeAddons.addAll(bundlesList.getExtraDataAddonAsList());
        }

        if (bundlesList.getDataBundle() != null) {
            // The data bundle's offers collapse into one presentable item describing the active
            // offer, the inactive offer and any Vamo promotion.
            PresentableItem item = PresentableItem.extractPresentableItems(getContext(), checkout, bundlesList.getDataBundle().getOffers());
            if (item.getActiveOffer() != null) {
                dataSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                if (item.getVamoPromotion() != null) {
                    dataVamoSectionContainerView.addItemView(itemForPromotionCell(item.getVamoPromotion().getFormattedString(getContext(), true, false), getContext().getString(R.string.vamo_promotion_description)));
                }
            }
        }

        if (switchAddons.size() > 0) {
            // Switch addons are extracted with the one-time flag false, so they never count toward
            // the one-time total.
            List<PresentableItem> items = PresentableItem.extractPresentableItemList(checkout, switchAddons, false);
            if (items.size() > 0) {
                for (PresentableItem item : items) {
                    dataAddonSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                }
            }
        }

        if (onetimeAddons.size() > 0) {
            // Extracted with the one-time flag true; if extraction yields no items, the flag is
            // not set.
            List<PresentableItem> items = PresentableItem.extractPresentableItemList(checkout, onetimeAddons, true);
            if (items.size() > 0) {
                for (PresentableItem item : items) {
                    dataAddonSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                }
                // Example: an existing subscription with only data addons puts them in the switch
                // list, leaving this flag false, so totals show current versus new amounts.
                isOneTimeTotal = true;
            }
        }

        // The internet title moves to the addon container only when no main data bundle cell was
        // added.
        dataAddonSectionContainerView.setTitle(!dataSectionContainerView.hasItems() ? getContext().getString(R.string.checkout_mobile_internet_title) : null);
        dataSectionContainerView.setVisibility(dataSectionContainerView.hasItems() ? VISIBLE : GONE);
        dataVamoSectionContainerView.setVisibility(dataVamoSectionContainerView.hasItems() ? VISIBLE : GONE);
        dataAddonSectionContainerView.setVisibility(dataAddonSectionContainerView.hasItems() ? VISIBLE : GONE);
    }

    /**
     * Same flow as addDataItems: voice addons are split by the subscription flag, Onderling addons
     * are always one-time, and cells go in the order main bundle, switch addons, one-time addons.
     */
    public void addVoiceItems(Checkout checkout, BundlesList bundlesList, boolean subscription) {
        ArrayList<Addon> onetimeAddons = new ArrayList<Addon>();
        ArrayList<Addon> switchAddons = new ArrayList<Addon>();

        if(bundlesList.getVoiceAddons() != null){
            if(!subscription)
                switchAddons.addAll(bundlesList.getVoiceAddons());
            else
                onetimeAddons.addAll(bundlesList.getVoiceAddons());
        }

        // Onderling addons join the one-time list whatever the subscription flag is, so they alone
        // can trigger the one-time total.
        if (bundlesList.getOnderlingAddons() != null) {
            onetimeAddons.addAll(bundlesList.getOnderlingAddons());
        }

        if (bundlesList.getVoiceBundle() != null) {
            // Only an active voice offer adds a main cell; its Vamo promotion, if any, goes into
            // the separate Vamo container below it.
            PresentableItem item = PresentableItem.extractPresentableItems(getContext(), checkout, bundlesList.getVoiceBundle().getOffers());
            if (item.getActiveOffer() != null) {
                voiceSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                if (item.getVamoPromotion() != null) {
                    voiceVamoSectionContainerView.addItemView(itemForPromotionCell(item.getVamoPromotion().getFormattedString(getContext(), true, false), getContext().getString(R.string.vamo_promotion_description)));
                }
            }
        }

        if (switchAddons.size() > 0) {
            List<PresentableItem> items = PresentableItem.extractPresentableItemList(checkout, switchAddons, false);
            if (items.size() > 0) {
                for (PresentableItem item : items) {
                    voiceAddonSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                }
            }
        }

        if (onetimeAddons.size() > 0) {
            // One-time voice addons are appended after the switch addons in the same container.
            List<PresentableItem> items = PresentableItem.extractPresentableItemList(checkout, onetimeAddons, true);
            if (items.size() > 0) {
                for (PresentableItem item : items) {
                    voiceAddonSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                }
                // This flag is shared with the data and text methods; once set by any of them it
                // stays true for the rest of this supplyData run.
                isOneTimeTotal = true;
            }
        }
        // The voice title is shown on the addon container only when the main voice container is
        // empty.
        voiceAddonSectionContainerView.setTitle(!voiceSectionContainerView.hasItems() ? getContext().getString(R.string.checkout_mobile_voice_title) : null);
        voiceSectionContainerView.setVisibility(voiceSectionContainerView.hasItems() ? VISIBLE : GONE);
        voiceVamoSectionContainerView.setVisibility(voiceVamoSectionContainerView.hasItems() ? VISIBLE : GONE);
        voiceAddonSectionContainerView.setVisibility(voiceAddonSectionContainerView.hasItems() ? VISIBLE : GONE);
    }

    /**
     * Same flow as addDataItems but with a single addon source. For a new subscription the text
     * addons count as one-time, which sets isOneTimeTotal; for an existing one they count as
     * switches.
     */
    public void addTextItems(Checkout checkout, BundlesList bundlesList, boolean subscription) {
        ArrayList<Addon> onetimeAddons = new ArrayList<Addon>();
        ArrayList<Addon> switchAddons = new ArrayList<Addon>();

        if(bundlesList.getTextAddons() != null){
            if(!subscription)
                switchAddons.addAll(bundlesList.getTextAddons());
            else
                onetimeAddons.addAll(bundlesList.getTextAddons());
        }

        if (bundlesList.getTextBundle() != null) {
            // The text bundle's offers collapse into one item, and a main cell is added only when
            // it has an active offer.
            PresentableItem item = PresentableItem.extractPresentableItems(getContext(), checkout, bundlesList.getTextBundle().getOffers());
            if (item.getActiveOffer() != null) {
                textSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                if (item.getVamoPromotion() != null) {
                    textVamoSectionContainerView.addItemView(itemForPromotionCell(item.getVamoPromotion().getFormattedString(getContext(), true, false), getContext().getString(R.string.vamo_promotion_description)));
                }
            }
        }

        if (switchAddons.size() > 0) {
            List<PresentableItem> items = PresentableItem.extractPresentableItemList(checkout, switchAddons, false);
            if (items.size() > 0) {
                for (PresentableItem item : items) {
                    textAddonSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                }
            }
        }

        if (onetimeAddons.size() > 0) {
            // Extracted as one-time items so that, when any result comes back, the checkout total
            // switches to the one-time amount.
            List<PresentableItem> items = PresentableItem.extractPresentableItemList(checkout, onetimeAddons, true);
            if (items.size() > 0) {
                for (PresentableItem item : items) {
                    textAddonSectionContainerView.addItemView(itemForOfferCell(item.getActiveOffer() != null ? item.getActiveOffer().getSafeDisplayName() : null, item.getActiveOffer() != null ? item.getActiveOffer().getPrice().getLabel(): null, item.getInactiveOffer() != null ? item.getInactiveOffer().getSafeDisplayName() : null, item.getInactiveOffer() != null ? item.getInactiveOffer().getPrice().getLabel() : null, item.getActiveOffer() != null ? item.getActiveOffer().getChangeText() : null), true);
                }
                // Shared with the data and voice methods and read later by setTotalItems.
                isOneTimeTotal = true;
            }
        }

        // The text title is placed on the addon container only when the main text container is
        // empty.
        textAddonSectionContainerView.setTitle(!textSectionContainerView.hasItems() ? getContext().getString(R.string.checkout_mobile_text_title) : null);
        textSectionContainerView.setVisibility(textSectionContainerView.hasItems() ? VISIBLE : GONE);
        textVamoSectionContainerView.setVisibility(textVamoSectionContainerView.hasItems() ? VISIBLE : GONE);
        textAddonSectionContainerView.setVisibility(textAddonSectionContainerView.hasItems() ? VISIBLE : GONE);
    }


    /**
     * Shows either the one-time charge or the current and new recurring totals. The one-time
     * branch needs both the flag and a non-null one-time total; otherwise the code falls back to
     * recurring totals. If neither current nor new total exists, neither cell is touched.
     */
    public void setTotalItems(Checkout checkout) {

        // A one-time addon with a null one-time total still falls through to the recurring branch.
        // In the one-time branch the disabled cell stays hidden from the earlier clear.
        if(isOneTimeTotal && checkout.getOneTimeTotal() != null){
            enabledAmountTotalCell.setLabel(getContext().getString(R.string.checkout_extra_pay));
            enabledAmountTotalCell.setValue(checkout.getOneTimeTotal() != null ? checkout.getOneTimeTotal().getLabel() : "");
        }else{
            // Either total alone is enough to show both cells; the missing one is shown as an
            // empty string. For example, a new total with no current total leaves the disabled
            // cell visible with an empty value.
            if (checkout.getCurrentTotal() != null || checkout.getNewTotal() != null) {
                disabledAmountTotalCell.setLabel(getContext().getString(R.string.checkout_amount));
                disabledAmountTotalCell.setValue(checkout.getCurrentTotal() != null ? checkout.getCurrentTotal().getLabel() : "");
                disabledAmountTotalCell.setVisibility(View.VISIBLE);

                enabledAmountTotalCell.setLabel(getContext().getString(R.string.checkout_new_amount));
                enabledAmountTotalCell.setValue(checkout.getNewTotal() != null ? checkout.getNewTotal().getLabel() : "");
            }
        }
    }

    /**
     * Every argument may be null; callers pass null disabled values when there is no inactive
     * offer to compare against.
     */
    public SubscriptionCheckoutCellView itemForOfferCell(String label, String value, String disabledLabel, String disabledValue, String additional) {
        SubscriptionCheckoutCellView view = new SubscriptionCheckoutCellView(getContext());
        view.setLabel(label);
        view.setValue(value);
        view.setDisabledLabel(disabledLabel);
        view.setDisabledValue(disabledValue);
        view.setAdditional(additional);
        applyGenericLayout(view);
        return view;
    }

    /**
     * The value is cleared explicitly so that the promotion cell shows only its label and the
     * secondary-colored additional text.
     */
    public BasicCellView itemForPromotionCell(String label, String text) {
        BasicCellView view = new BasicCellView(getContext());
        view.setLabel(label);
        view.setAdditional(text);
        view.setAdditionalColor(ContextCompat.getColor(getContext(), R.color.secondary));
        view.setValue(null);
        applyGenericLayout(view);
        return view;
    }

    /**
     * Cells are forced to full width with wrapped height and a minimum height. Any existing
     * UniLayoutParams are reused so their other settings survive, and padding is skipped for views
     * that implement PageViewUnPaddedComponent.
     */
    public void applyGenericLayout(View createdView) {
        // Both margins are read before the null check, so a null view costs these resource lookups
        // but changes nothing.
        int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null) {
            UniLayoutParams params;
            if (createdView.getLayoutParams() instanceof UniLayoutParams) {
                params = (UniLayoutParams) createdView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            // Setting the params again matters even when they were reused, so the view picks up
            // the width, height and minHeight changes.
            createdView.setLayoutParams(params);
            if (!(createdView instanceof PageViewUnPaddedComponent)) {
                createdView.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            }
        }
    }

    /**
     * The screen type picks the confirmation page: for example, ExtraData maps to
     * MobileExtraBundlesCheckoutConfirm. A null type, or any value the switch does not match,
     * falls through to the generic bundles confirmation link.
     */
    public PageLinks getConfirmationPageLink(ExtraBundlesScreenType type) {
        if(type != null) {
            switch (type) {
                case RoamingEurope:
                    return PageLinks.MobileRoamingEuropeBundlesCheckoutConfirm;
                case RoamingWorld:
                    return PageLinks.MobileRoamingWorldBundlesCheckoutConfirm;
                case ExtraData:
                    return PageLinks.MobileExtraBundlesCheckoutConfirm;
            }
        }
        return PageLinks.MobileBundlesCheckoutConfirm;
    }
}
