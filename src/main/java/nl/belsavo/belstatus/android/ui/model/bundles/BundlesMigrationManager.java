/*
 * Records which combinations, offers and addons are active in a BundlesList, then tracks edits to
 * that selection. applyInitialState must run first: it takes a snapshot of the active items and
 * copies it into the current lists, because every lookup reads bundlesList. The add/remove methods
 * and applyCurrentStateFromOrderIds change only the current lists. hasChanges, getPriceDifference
 * and getOrderIds compare current against initial to report whether anything changed, the price
 * change and the codes to order. When the voice addons contain a roaming voice addon, an
 * unlimited-voice combination is stored as its limited counterpart plus roaming voice addons, and
 * is turned back into the unlimited code when order codes are built.
 */
package nl.belsavo.belstatus.android.ui.model.bundles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import nl.belsavo.belstatus.bitlet.bundles.Addon;
import nl.belsavo.belstatus.bitlet.bundles.Bundle;
import nl.belsavo.belstatus.bitlet.bundles.BundleCombination;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.bitlet.bundles.Offer;
import nl.belsavo.belstatus.bitlet.subscription.AddonType;

public class BundlesMigrationManager {
    private BundlesList bundlesList; // XXX Do we need to keep it?
    /**
     * The initial lists hold what was active when applyInitialState ran, and nothing later edits
     * them. The current lists are edited and are always compared against them.
     */
    private List<BundleCombination> initialCombinations = new ArrayList<>();
    private List<Offer> initialOffers = new ArrayList<>();
    private List<Addon> initialAddons = new ArrayList<>();
    private List<BundleCombination> currentCombinations = new ArrayList<>();
    private List<Offer> currentOffers = new ArrayList<>();
    private List<Addon> currentAddons = new ArrayList<>();

    // Cache of displayable combinations, refreshed when the combinations list changes
    private Object lastUsedCombinations;
    /**
     * lastUsedCombinations is compared by reference in getDisplayableCombinations. A new
     * combinations list object refreshes this cache, but changing the same list in place does not.
     */
    private List<BundleCombination> lastSetDisplayableCombinations;

    /**
     * Every list is replaced rather than cleared, so nothing from an earlier BundlesList carries
     * over. Only items whose isActive is true are collected. Roaming addons and the extra data
     * addon are not collected here, although findAddonForCode can find them later.
     */
    public void applyInitialState(BundlesList bundlesList){
        this.bundlesList = bundlesList;

        initialCombinations  = new ArrayList<>();;
        initialOffers = new ArrayList<>();;
        initialAddons = new ArrayList<>();;

        currentCombinations = new ArrayList<>();;
        currentOffers = new ArrayList<>();;
        currentAddons = new ArrayList<>();;

        // Set initial state
        addActiveCombinations(initialCombinations, getDisplayableCombinations());
        addActiveOffers(initialOffers, bundlesList.getDataBundle());
        addActiveOffers(initialOffers, bundlesList.getVoiceBundle());
        addActiveOffers(initialOffers, bundlesList.getTextBundle());
        addActiveOffers(initialOffers, bundlesList.getOtherBundle());
        addActiveAddons(initialAddons, bundlesList.getDataAddons());
        addActiveAddons(initialAddons, bundlesList.getDisplayableVoiceAddons());
        addActiveAddons(initialAddons, bundlesList.getDisplayableServiceAddons());
        addActiveAddons(initialAddons, bundlesList.getTextAddons());
        addActiveAddons(initialAddons, bundlesList.getOtherAddons());
        addActiveAddons(initialAddons, bundlesList.getOnderlingAddons());

        // current = initial
        currentCombinations.addAll(initialCombinations);
        currentOffers.addAll(initialOffers);
        currentAddons.addAll(initialAddons);
    }

    // Sets current state by list of selected orderIds
    public void applyCurrentStateFromOrderIds(String[] orderIds){
        // Each current list is rebuilt from its initial list and then the orderIds are replayed in
        // order, so calling this twice with the same ids gives the same state. The two flags
        // gather roaming voice decisions across all codes and are applied only at the end.
        boolean shouldDisableFakeUnlimitedVoiceAddon = false;
        boolean shouldEnableFakeUnlimitedVoiceAddon = false;

        // pre-fill currentCombinations with initial values, e.g. initial combinations
        currentCombinations.clear();
        currentCombinations.addAll(initialCombinations);
        // add combinations from orderIds
        for (String code : orderIds){
            // With roaming voice handling on, an unlimited-voice code resolves to its limited
            // counterpart. addBundleCombination below uses the same lookup, so it adds that same
            // counterpart.
            BundleCombination combination = findCombinationForCode(code);
            if (combination != null) {
                // Disable all active subscriptions before adding the target one.
                // 1. Gather all active subscriptions
                List<String> toDisable = new ArrayList<>();
                // Codes are gathered first and removed in a second loop, because removing from
                // currentCombinations while iterating it would throw a
                // ConcurrentModificationException. Only combinations whose isActive is true are
                // removed, so a target added earlier in this loop stays unless it was itself
                // active.
                for (BundleCombination c : currentCombinations){
                    if (c.isActive()){
                        toDisable.add(c.getCode());
                    }
                }
                // 2. Disable all active subscriptions
                for (String disable : toDisable){
                    removeBundleCombination(disable);
                }
                // 3. Add target bundle
                addBundleCombination(code);
                // XXX do we need to break out of for further 'for'?
            }
            // This check runs for every code, whether or not a combination was found. Selecting an
            // unlimited code asks for roaming voice to be enabled if it is currently off;
            // selecting a limited code asks for it to be disabled if it is currently on.
            if (isFakeUnlimitedVoiceCombinationCode(code)) {
                // 1. Find roaming voice addons that are not active
                for (Addon addon : bundlesList.getVoiceAddons()) {
                    if (addon.getType() == AddonType.AddonRoamingVoice && !addon.isActive()) {
                        shouldEnableFakeUnlimitedVoiceAddon = true;
                    }
                }
            } else if (isFakeLimitedVoiceCombinationCode(code)) {
                // 1. Find roaming voice addons that are active
                for (Addon addon : bundlesList.getVoiceAddons()) {
                    if (addon.getType() == AddonType.AddonRoamingVoice && addon.isActive()) {
                        shouldDisableFakeUnlimitedVoiceAddon = true;
                    }
                }
            }
        }

        // pre-fill currentOffers with initial values, e.g. initial offers
        currentOffers.clear();
        currentOffers.addAll(initialOffers);
        // add/remove offers from orderIds
        for (String code : orderIds){
            // Every offer of the bundle that holds the code is removed before the offer is added,
            // so only one offer per bundle stays selected. For example, picking offer D2 in the
            // data bundle drops the active D1 from that bundle, then adds D2.
            Bundle offerBundle = findOfferBundleForCode(code);
            Offer offer = findOfferForCode(code);
            // handle case where we need to remove the previous bundle set
            if (offerBundle != null){
                for (Offer removeBundle : offerBundle.getOffers()){
                    removeBundle(removeBundle.getCode());
                }
            }
            // handle case where we actually add the bundle
            if (offer != null){
                addBundle(code);
            }
        }

        // pre-fill currentAddons with initial values, e.g. initial addons
        currentAddons.clear();
        currentAddons.addAll(initialAddons);
        // add addons from orderIds
        for (String code : orderIds){
            // also match on the disabled code of an addon
            Addon addon = findAddonForCode(code, true);
            if (addon != null){
                if (addon.getCode() != null && code.equals(addon.getCode())) {
                    addExtra(code);
                } else {
                    removeExtra(addon.getCode());
                }
            }

        }

        // Post process voice unlimited options with globally-found values
        if (bundlesList.getVoiceAddons() != null) {
            if (shouldDisableFakeUnlimitedVoiceAddon) {
                for (Addon addon : bundlesList.getVoiceAddons()) {
                    if (addon.getType() == AddonType.AddonRoamingVoice) {
                        removeExtra(addon.getCode());
                    }
                }
            }
            if (shouldEnableFakeUnlimitedVoiceAddon) {
                for (Addon addon : bundlesList.getVoiceAddons()) {
                    if (addon.getType() == AddonType.AddonRoamingVoice) {
                        addExtra(addon.getCode());
                    }
                }
            }
        }
    }

    /**
     * There is no duplicate check here, unlike addExtra, so adding the same code twice stores the
     * combination twice.
     */
    public void addBundleCombination(String code) {
        BundleCombination combination = findCombinationForCode(code);
        if (combination != null){
            currentCombinations.add(combination);
        }
    }

    /**
     * List.remove deletes only the first element equal to the one found.
     */
    public void removeBundleCombination(String code) {
        BundleCombination combination = findCombinationForCode(code);
        if (combination != null){
            currentCombinations.remove(combination);
        }
    }


    /**
     * Adds the offer as-is; removing the other offers of its bundle is left to the caller, as
     * applyCurrentStateFromOrderIds does.
     */
    public void addBundle(String code){
        Offer offer = findOfferForCode(code);
        if (offer != null){
            currentOffers.add(offer);
        }
    }

    public void removeBundle(String code){
        Offer offer = findOfferForCode(code);
        if (offer != null){
            currentOffers.remove(offer);
        }
    }

    /**
     * Skips an addon that is already in the current set, so it is stored and priced only once.
     */
    public void addExtra(String code) {
        // Passing false means disabled codes do not match here, only the addon's own code.
        Addon addon = findAddonForCode(code, false);
        if (addon != null && !currentAddons.contains(addon)){
            currentAddons.add(addon);
        }
    }

    /**
     * A null or unknown code finds no addon, so nothing is removed.
     */
    public void removeExtra(String code) {
        Addon addon = findAddonForCode(code, false);
        if (addon != null){
            currentAddons.remove(addon);
        }
    }

    /**
     * True when current holds an item that is not in initial, or when the sizes differ. Counts of
     * repeated items are not compared: initial [A, B] against current [A, A] passes both checks
     * and returns false.
     */
    public boolean hasChanges(){
        return initialCombinations.containsAll(currentCombinations) == false ||
                (initialCombinations.size() != currentCombinations.size()) ||
               initialOffers.containsAll(currentOffers) == false ||
                (initialOffers.size() != currentOffers.size()) ||
               initialAddons.containsAll(currentAddons) == false ||
                (initialAddons.size() != currentAddons.size());
    }

    /**
     * A positive result means the current selection costs more. For example, an initial total of
     * 1000 and a final total of 1250 give 250.
     */
    public int getPriceDifference(boolean useExVat){
        int priceInitial = addPrices(initialCombinations, initialOffers, initialAddons, useExVat);
        int priceFinal = addPrices(currentCombinations, currentOffers, currentAddons, useExVat);
        return priceFinal - priceInitial;
    }

    /**
     * The result lists, in this order: newly added combinations, new offers, codes of added addons
     * and disabled codes of removed addons. Roaming voice addons are never listed themselves;
     * their state shows only through the combination code chosen by
     * getOrderCodeHandlingFakeUnlimitedVoice.
     */
    public String[] getOrderIds(){
        List<String> orderIds = new ArrayList<>();

        // bundle combinations
        boolean didSubscriptionGetAdded = false;
        for (BundleCombination combination : currentCombinations){
            if (!initialCombinations.contains(combination)) {
                didSubscriptionGetAdded = true;
                String safeCode = getOrderCodeHandlingFakeUnlimitedVoice(combination);
                orderIds.add(safeCode);
            }
        }
        // XXX special handling for case where voice unlimited got unswitched
        if (isVoiceUnlimitedChanged() && !didSubscriptionGetAdded) {
            for (BundleCombination combination : currentCombinations){
                String safeCode = getOrderCodeHandlingFakeUnlimitedVoice(combination);
                orderIds.add(safeCode);
            }
        }

        // bundle offers

        for (Offer offer : currentOffers){
            if (!initialOffers.contains(offer)) {
                orderIds.add(offer.getCode());
            }
        }

        // addons
        for (Addon addon : currentAddons){
            if (!initialAddons.contains(addon) && addon.getType() != AddonType.AddonRoamingVoice) {
                orderIds.add(addon.getCode());
            }
        }
        for (Addon addon : initialAddons){
            if (!currentAddons.contains(addon) && addon.getType() != AddonType.AddonRoamingVoice) {
                orderIds.add(addon.getDisabledCode());
            }
        }

        // toArray fills the exactly sized array and returns it.
        String[] bridgeArray = new String[orderIds.size()];
        String[] orderIdsAsArray = orderIds.toArray(bridgeArray);

        return orderIdsAsArray;
    }

    /**
     * A null source list adds nothing. Only items whose isActive is true are copied.
     */
    private void addActiveCombinations(List<BundleCombination> activeCombinations, List<BundleCombination> combinations){
        if (combinations != null) {
            for (BundleCombination combination : combinations) {
                if (combination.isActive()) {
                    activeCombinations.add(combination);
                }
            }
        }
    }
    private void addActiveOffers(List<Offer> activeOffers, Bundle bundle){
        if (bundle != null && bundle.getOffers() != null) {
            for (Offer offer : bundle.getOffers()) {
                if (offer.isActive()) {
                    activeOffers.add(offer);
                }
            }
        }
    }
    private void addActiveAddons(List<Addon> activeAddons, List<Addon> addons){
        if (addons != null) {
            for (Addon addon : addons) {
                if (addon.isActive()) {
                    activeAddons.add(addon);
                }
            }
        }
    }


    /**
     * Works in two passes. With roaming voice handling on, an unlimited-voice code is first
     * rewritten to the first limited-voice combination whose data and text amounts are equal; for
     * example, a code with data 5, text 100 and unlimited voice becomes the code of the one with
     * data 5, text 100 and limited voice. If there is no such combination, the code stays as it
     * was. The second pass searches only the displayable combinations, so the code of a hidden
     * combination returns null.
     */
    private BundleCombination findCombinationForCode(String code){
        // Redirect an unlimited voice combination code to its limited counterpart
        if (shouldHandleFakeUnlimitedVoice()) {
            if (bundlesList.getCombinations() != null) {
                BundleCombination ucomb = null;
                for (BundleCombination comb : bundlesList.getCombinations()) {
                    if (comb.getCode().equals(code)) {
                        ucomb = comb;
                        break;
                    }
                }
                if (ucomb != null && ucomb.getVoiceAmount().isUnlimited()){
                    for (BundleCombination comb : bundlesList.getCombinations()) {
                        if (!comb.getVoiceAmount().isUnlimited() &&
                                comb.getDataAmount().getAmount() == ucomb.getDataAmount().getAmount() &&
                                comb.getTextAmount().getAmount() == ucomb.getTextAmount().getAmount()) {
                            code = comb.getCode();
                            break;
                        }
                    }
                }
            }
        }

        if (bundlesList.getCombinations() != null) {
            for (BundleCombination combination : getDisplayableCombinations()) {
                if (combination.getCode() != null && combination.getCode().equals(code)) {
                    return combination;
                }
            }
        }
        return null;
    }

    /**
     * The bundles are searched in the order data, voice, text, other, and the first bundle holding
     * the code is returned.
     */
    private Bundle findOfferBundleForCode(String code){
        for (Bundle offerBundle : new Bundle[] { bundlesList.getDataBundle(), bundlesList.getVoiceBundle(), bundlesList.getTextBundle(), bundlesList.getOtherBundle() }){
            Offer offer = findOfferForCodeInBundle(code, offerBundle);
            if (offer != null){
                return offerBundle;
            }
        }
        return null;
    }

    private Offer findOfferForCode(String code){
        for (Bundle offerBundle : new Bundle[] { bundlesList.getDataBundle(), bundlesList.getVoiceBundle(), bundlesList.getTextBundle(), bundlesList.getOtherBundle() }){
            Offer offer = findOfferForCodeInBundle(code, offerBundle);
            if (offer != null){
                return offer;
            }
        }
        return null;
    }

    /**
     * The lists are searched in this order, and the first match wins. Within each addon, its own
     * code is checked before its disabled code.
     */
    private Addon findAddonForCode(String code, boolean doesAlsoMatchDisableCode){
        for (List<Addon> addonList : Arrays.asList(
                bundlesList.getDataAddons(),
                bundlesList.getDisplayableVoiceAddons(),
                bundlesList.getDisplayableServiceAddons(),
                bundlesList.getTextAddons(),
                bundlesList.getOtherAddons(),
                bundlesList.getOnderlingAddons(),
                bundlesList.getRoamingAddons(),
                bundlesList.getExtraDataAddonAsList())){
            Addon addon = findAddonForCodeInAddonsList(code, addonList, doesAlsoMatchDisableCode);
            if (addon != null) {
                return addon;
            }
        }
        return null;
    }

    private Offer findOfferForCodeInBundle(String code, Bundle bundle){
        if (code == null) {
            return null;
        }
        if (bundle != null && bundle.getOffers() != null) {
            for (Offer offer : bundle.getOffers()) {
                if (offer.getCode() != null && offer.getCode().equals(code)) {
                    return offer;
                }
            }
        }
        return null;
    }

    private Addon findAddonForCodeInAddonsList(String code, List<Addon> addons, boolean doesAlsoMatchDisableCode){
        if (code == null) {
            return null;
        }
        if (addons != null) {
            for (Addon addon : addons) {
                if (addon.getCode() != null && addon.getCode().equals(code)) {
                    return addon;
                }
                if (doesAlsoMatchDisableCode && addon.getDisabledCode() != null && addon.getDisabledCode().equals(code)) {
                    return addon;
                }
            }
        }
        return null;
    }

    /**
     * A null combinations list adds nothing, but offers and addons must not be null.
     */
    private int addPrices(List<BundleCombination> combinations, List<Offer> offers, List<Addon> addons, boolean useExVat){
        int totalPrice = 0;
        if (combinations != null) {
            for (BundleCombination combination : combinations) {
                totalPrice += useExVat ? combination.getPrice().getExVAT() : combination.getPrice().getIncVAT();
            }
        }

        for (Offer offer : offers){
            totalPrice += useExVat ? offer.getPrice().getExVAT() : offer.getPrice().getIncVAT();
        }

        for (Addon addon : addons) {
            totalPrice += useExVat ? addon.getPrice().getExVAT() : addon.getPrice().getIncVAT();
        }

        return totalPrice;
    }

    /**
     * This reverses the redirect in findCombinationForCode. While a roaming voice addon is in the
     * current selection, it returns the first unlimited-voice combination with the same data and
     * text amounts. Otherwise, or when none matches, it returns the combination's own code.
     */
    private String getOrderCodeHandlingFakeUnlimitedVoice(BundleCombination combination) {
        if (isFakeUnlimitedVoiceChecked()) {
            for (BundleCombination comb : bundlesList.getCombinations()) {
                if (comb.getVoiceAmount().isUnlimited() &&
                        comb.getDataAmount().getAmount() == combination.getDataAmount().getAmount() &&
                        comb.getTextAmount().getAmount() == combination.getTextAmount().getAmount()) {
                    return comb.getCode();
                }
            }
            return combination.getCode();
        } else {
            return combination.getCode();
        }
    }

    /**
     * True if any current addon has the roaming voice type.
     */
    private boolean isFakeUnlimitedVoiceChecked() {
        boolean isSwitchedOn = false;
        for (Addon addon : currentAddons) {
            if (addon.getType() == AddonType.AddonRoamingVoice) {
                isSwitchedOn = true;
            }
        }
        return isSwitchedOn;
    }

    /**
     * True when one of initial and current holds a roaming voice addon and the other does not.
     */
    private boolean isVoiceUnlimitedChanged() {
        boolean wasUnlimitedEnabled = false;
        boolean isUnlimitedEnabled = false;
        for (Addon addon : initialAddons) {
            if (addon.getType() == AddonType.AddonRoamingVoice) {
                wasUnlimitedEnabled = true;
            }
        }
        for (Addon addon : currentAddons) {
            if (addon.getType() == AddonType.AddonRoamingVoice) {
                isUnlimitedEnabled = true;
            }
        }
        return wasUnlimitedEnabled != isUnlimitedEnabled;
    }

    /**
     * Roaming voice handling is on only when getVoiceAddons contains a roaming voice addon. It is
     * checked again on every call, with no caching.
     */
    private boolean shouldHandleFakeUnlimitedVoice() {
        if (bundlesList.getVoiceAddons() != null) {
            for (Addon addon : bundlesList.getVoiceAddons()) {
                if (addon.getType() == AddonType.AddonRoamingVoice) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False whenever roaming voice handling is off, even if the code names an unlimited
     * combination.
     */
    private boolean isFakeUnlimitedVoiceCombinationCode(String code) {
        if (shouldHandleFakeUnlimitedVoice() && bundlesList.getCombinations() != null) {
            for (BundleCombination comb : bundlesList.getCombinations()) {
                if (comb.getCode().equals(code) && comb.getVoiceAmount().isUnlimited()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The mirror of isFakeUnlimitedVoiceCombinationCode: true for a known code whose voice amount
     * is not unlimited.
     */
    private boolean isFakeLimitedVoiceCombinationCode(String code) {
        if (shouldHandleFakeUnlimitedVoice() && bundlesList.getCombinations() != null) {
            for (BundleCombination comb : bundlesList.getCombinations()) {
                if (comb.getCode().equals(code) && !comb.getVoiceAmount().isUnlimited()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when no BundlesList has been set yet. Otherwise it returns the cached
     * displayable list for the current combinations object.
     */
    private List<BundleCombination> getDisplayableCombinations(){
        if (bundlesList == null){
            return null;
        }
        if (lastUsedCombinations != bundlesList.getCombinations()){
            lastUsedCombinations = bundlesList.getCombinations();
            lastSetDisplayableCombinations = bundlesList.getDisplayableCombinations();
        }
        return lastSetDisplayableCombinations;
    }

}
