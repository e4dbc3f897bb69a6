/*
 * Builds view models for checkout summary rows, each pairing an offer on the active side with one
 * on the inactive side, plus an optional promotion. The two single-item extractors scan a list and
 * keep the first active and the first inactive changed offer that the checkout finds by code. When
 * only the inactive side turns up, they fill the active side with a zero-priced placeholder offer.
 * The list extractor instead returns one item per matching code: top-up or new-addon offers for
 * extras, and active/inactive changed-offer pairs otherwise.
 */
package nl.belsavo.belstatus.android.ui.view.checkout;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.bitlet.bundles.Addon;
import nl.belsavo.belstatus.bitlet.bundles.BundleCombination;
import nl.belsavo.belstatus.bitlet.bundles.Offer;
import nl.belsavo.belstatus.bitlet.checkout.Checkout;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.subscription.VamoPromotion;

public class PresentableItem {

    Offer activeOffer = null;
    Offer inactiveOffer = null;
    VamoPromotion vamoPromotion = null;

    public PresentableItem(Offer active, Offer inactive) {
        activeOffer = active;
        inactiveOffer = inactive;
    }

    public Offer getActiveOffer() {
        return activeOffer;
    }

    public Offer getInactiveOffer() {
        return inactiveOffer;
    }

    public static PresentableItem extractCombinationPresentableItems(Context context, Checkout checkout, List<BundleCombination> dataList) {
        PresentableItem presentable = new PresentableItem(null, null);
        // Entries without a code are skipped. A lookup that returns null leaves its side open, so
        // the next entry's code is tried for it. For example, if the first code has only an
        // inactive changed offer and the second has an active one, the item pairs the second's
        // active offer with the first's inactive one.
        for (int j = 0; j < dataList.size(); j++) {
            BundleCombination addon = dataList.get(j);

            String addonCode = addon.getCode();
            if (addonCode == null) {
                continue;
            }

            if (presentable.getActiveOffer() == null) {
                // The promotion is fetched only while the active side is still unset, and only a
                // non-null result replaces the stored one.
                VamoPromotion vamoPromotion = addon.getVamoPromotion(context, true);
                presentable.setActiveOffer(checkout.getChangedOfferWithCode(addonCode, true));
                if (vamoPromotion != null) {
                    presentable.setVamoPromotion(vamoPromotion);
                }
            }

            if (presentable.getInactiveOffer() == null) {
                presentable.setInactiveOffer(checkout.getChangedOfferWithCode(addonCode, false));
            }
        }

        // There are no more addons available, so we create a dummy module which clearifies this.
        if (presentable.getInactiveOffer() != null && presentable.getActiveOffer() == null) {
            // This runs only when a lookup found the inactive side but none found an active one;
            // if both are null, the item is returned empty.
            presentable.setActiveOffer(generateMissingNoBundleItem(context, presentable.getInactiveOffer()));
        }

        return presentable;
    }

    public static PresentableItem extractPresentableItems(Context context, Checkout checkout, List<Offer> offers) {
        PresentableItem presentable = new PresentableItem(null, null);
        for (int j = 0; j < offers.size(); j++) {
            Offer addon = offers.get(j);

            String addonCode = addon.getCode();
            if (addonCode == null) {
                continue;
            }

            if (presentable.getActiveOffer() == null) {
                presentable.setActiveOffer(checkout.getChangedOfferWithCode(addonCode, true));
                // Here the promotion comes straight from the offer in the list rather than being
                // computed with the context.
                if (addon.getVamoPromotion() != null) {
                    presentable.setVamoPromotion(addon.getVamoPromotion());
                }
            }

            if (presentable.getInactiveOffer() == null) {
                presentable.setInactiveOffer(checkout.getChangedOfferWithCode(addonCode, false));
            }
        }

        // There are no more addons available, so we create a dummy module which clearifies this.
        if (presentable.getInactiveOffer() != null && presentable.getActiveOffer() == null) {
            presentable.setActiveOffer(generateMissingNoBundleItem(context, presentable.getInactiveOffer()));
        }

        return presentable;
    }

    public static List<PresentableItem> extractPresentableItemList(Checkout checkout, List<Addon> dataList, boolean isExtra) {
        List<PresentableItem> presentableItems = new ArrayList<PresentableItem>();
        for (int j = 0; j < dataList.size(); j ++) {
            Addon addon = dataList.get(j);
            String addonCode = addon.getCode();

            if (addonCode == null) {
                continue;
            }

            // For extras, only addons that are not yet active are listed, and a top-up offer takes
            // precedence over a new addon with the same code. Codes with neither are dropped, and
            // the inactive side stays null.
            if (isExtra) {
                if (!addon.isActive()) {
                    if (checkout.getTopupOfferWithCode(addonCode) != null) {
                        presentableItems.add(new PresentableItem(checkout.getTopupOfferWithCode(addonCode), null));
                    } else if (checkout.getNewAddonWithCode(addonCode) != null) {
                        presentableItems.add(new PresentableItem(checkout.getNewAddonWithCode(addonCode), null));
                    }


                }
            } else {
                // For non-extras, a code gets an item if either changed-offer lookup succeeds, so
                // one side of the pair may be null.
                if (checkout.getChangedOfferWithCode(addonCode, true) != null || checkout.getChangedOfferWithCode(addonCode, false) != null) {
                    presentableItems.add(new PresentableItem(checkout.getChangedOfferWithCode(addonCode, true), checkout.getChangedOfferWithCode(addonCode, false)));
                }
            }
        }
        return presentableItems;
    }

    /**
     * Generate an empty fake bundle entry so that the user
     * knows that there is no more addons to select
     * @param context a context
     * @param inactiveItem the inactive item which will serve as the placement order
     * @return the filled offer
     */
    private static Offer generateMissingNoBundleItem(Context context, Offer inactiveItem) {
        Offer item = new Offer();
        // The inactive item's change text must not be null, since replace is called on it
        // directly; every occurrence of the word is swapped.
        String changeText = inactiveItem.getChangeText();
        changeText = changeText.replace("Tot", "Vanaf");
        item.setChangeText(changeText);
        item.setName(context.getString(R.string.postpaid_bundle_addon_empty));

        // Both VAT variants are zero and the label is fixed, so the placeholder always shows a
        // zero price.
        Amount price = new Amount();
        price.setExVAT(0);
        price.setIncVAT(0);
        price.setLabel("€ 0,00");
        item.setPrice(price);
        return item;
    }

    public void setActiveOffer(Offer activeOffer) {
        this.activeOffer = activeOffer;
    }

    public void setInactiveOffer(Offer inactiveOffer) {
        this.inactiveOffer = inactiveOffer;
    }

    public VamoPromotion getVamoPromotion() {
        return vamoPromotion;
    }

    public void setVamoPromotion(VamoPromotion vamoPromotion) {
        this.vamoPromotion = vamoPromotion;
    }

}
