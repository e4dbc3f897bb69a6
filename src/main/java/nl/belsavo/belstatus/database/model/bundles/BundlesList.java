/*
 * Holds a subscriber's bundle catalogue as a Realm object filled from JSON by Gson: the
 * combinations, four single bundles and many addon lists. composeECommerceUrisForOrders turns a
 * set of ordered product codes into tracking URIs. It does this through
 * generateOmnitureECommerceUriForCombinations, each Bundle's own generator and the addons found by
 * findAddonsForProductCodes. Other methods filter the same lists for display and build a text
 * signature of codes, unit labels and active flags. Every field is read and written only through
 * the realmGet$/realmSet$ overrides, which the public getters and setters wrap. The extra data
 * addons fall back to the single legacy field through getExtraDataAddonAsList.
 */
package nl.belsavo.belstatus.database.model.bundles;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.BundlesListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.bitlet.bundles.AddonRegion;
import nl.belsavo.belstatus.bitlet.subscription.AddonType;
import nl.belsavo.belstatus.database.model.cost.Amount;

/**
 * Realm entity whose state lives in the fields below. Adding a field needs a realmGet$/realmSet$
 * pair, because every method here reads through those accessors or the getters that wrap them.
 */
public class BundlesList extends RealmObject implements BundlesListRealmProxyInterface
{
    /**
     * Primary key for Realm; inside this class it is only assigned through setId.
     */
    @PrimaryKey
    private int id;

    @SerializedName(value = "currentTotal")
    private Amount currentTotal;

    /**
     * Order matters: generateOmnitureECommerceUriForCombinations treats a combination at a higher
     * index than the active one as an upgrade and a lower one as a downgrade.
     */
    @SerializedName(value = "combinations")
    private RealmList<BundleCombination> combinations;

    /**
     * The four single bundles each produce their own tracking URI and appear in generateHash in
     * the order data, voice, text, other.
     */
    @SerializedName(value = "dataBundle")
    private Bundle dataBundle;

    @SerializedName(value = "voiceBundle")
    private Bundle voiceBundle;

    @SerializedName(value = "textBundle")
    private Bundle textBundle;

    @SerializedName(value = "otherBundle")
    private Bundle otherBundle;

    /**
     * The addon lists are searched by findAddonsForProductCodes; any of them may be null, and
     * every reader here skips a null list.
     */
    @SerializedName(value = "dataAddons")
    private RealmList<Addon> dataAddons;

    @SerializedName(value = "voiceAddons")
    private RealmList<Addon> voiceAddons;

    @SerializedName(value = "textAddons")
    private RealmList<Addon> textAddons;

    @SerializedName(value = "roamingAddons")
    private RealmList<Addon> roamingAddons;

    /**
     * When non-empty, this list takes priority over the legacy extraDataAddon in
     * getExtraDataAddonAsList.
     */
    @SerializedName(value = "extraDataAddons")
    private RealmList<Addon> extraDataAddons;

    // Legacy single extra data addon, only used as fallback by getExtraDataAddonAsList
    @SerializedName(value = "extraDataAddon")
    private Addon extraDataAddon;

    @SerializedName(value = "otherAddons")
    private RealmList<Addon> otherAddons;

    @SerializedName(value = "onderlingAddons")
    private RealmList<Addon> onderlingAddons;

    @SerializedName(value = "blackBerryAddons")
    private RealmList<Addon> blackBerryAddons;

    /**
     * Shown before the roaming voice addons in getDisplayableServiceAddons.
     */
    @SerializedName(value = "serviceAddons")
    private RealmList<Addon> serviceAddons;

    /**
     * Builds URIs in a fixed order: the combination first, then the data, voice, text and other
     * bundles, then one per matched addon. Null results are dropped, so the list can be empty but
     * holds no nulls. excludeVat chooses ex-VAT over inc-VAT prices throughout.
     */
    public List<String> composeECommerceUrisForOrders(String[] newProductCodes, boolean excludeVat, boolean extraFreeBundle)
    {
        List<String> uris = new ArrayList<String>();

        // Guards the combination step; findActiveCombination, reached further in, iterates the
        // list without its own null check.
        if (this.getCombinations() != null)
        {
            addNotNull(uris, generateOmnitureECommerceUriForCombinations(newProductCodes, "Pakketten", excludeVat));
        }
        if (this.getDataBundle() != null)
        {
            addNotNull(uris, this.getDataBundle().generateOmnitureECommerceUri(newProductCodes, "Internet", excludeVat));
        }
        if (this.getVoiceBundle() != null)
        {
            addNotNull(uris, this.getVoiceBundle().generateOmnitureECommerceUri(newProductCodes, "Bellen", excludeVat));
        }
        if (this.getTextBundle() != null)
        {
            addNotNull(uris, this.getTextBundle().generateOmnitureECommerceUri(newProductCodes, "Sms", excludeVat));
        }
        if (this.getOtherBundle() != null)
        {
            addNotNull(uris, this.getOtherBundle().generateOmnitureECommerceUri(newProductCodes, "Overig", excludeVat) );
        }

        // The same addon can occur more than once here if it matches several codes or sits in
        // several lists, and each occurrence yields its own URI.
        List<Addon> addons = findAddonsForProductCodes(newProductCodes);
        for (Addon addon : addons)
        {
            // Extra-data and roaming addons are flagged the same way as extraFreeBundle in the
            // call to the addon. The flag is computed per addon. realmGet$roamingAddons() is
            // checked for null here, so a null roaming list flags no addon as roaming.
            addNotNull(uris, addon.generateOmnitureECommerceUri(newProductCodes, "Extra opties",
                    extraFreeBundle || this.getExtraDataAddonAsList().contains(addon)
                            || (this.realmGet$roamingAddons() != null && this.realmGet$roamingAddons().contains(addon)), excludeVat));
        }

        return uris;
    }

    public String generateOmnitureECommerceUriForCombinations(String[] newProductCodes, String category, boolean excludeVat)
    {
        String uri = null;
        String newBundleName = null;
        String oldBundleName = null;
        int upgradePrice = 0;

        String scategory;
        try
        {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run in practice.
            scategory = URLEncoder.encode(category, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return null;
        }

        // Null here means zero or several matching combination codes, and in both cases no URI is
        // built.
        BundleCombination newCombination = findCombinationForProductCodes(newProductCodes);
        if (newCombination != null)
        {
            // Find the current active combination
            BundleCombination activeCombination = findActiveCombination();

            // Determine the price of the new combination,
            // if there was no active combination, then that's what the user has to pay, there is no discount.
            upgradePrice = excludeVat ? newCombination.getPrice().getExVAT() : newCombination.getPrice().getIncVAT();

            // Defaults to an upgrade, so buying with no single active combination is reported
            // through event69/event67 at the full price.
            boolean isUpgrade = true;
            if (activeCombination != null)
            {
                // Determine if the user is buying a better or cheaper bundle
                isUpgrade = this.getCombinations().indexOf(newCombination) >= this.getCombinations().indexOf(activeCombination);

                // Subtract the cost of the current combination, the user only has to pay the difference between his current bundle and the one he chooses.
                upgradePrice = excludeVat
                        ? (newCombination.getPrice().getExVAT() - activeCombination.getPrice().getExVAT())
                        : (newCombination.getPrice().getIncVAT() - activeCombination.getPrice().getIncVAT());
            }

            try
            {
                // The category was URL-encoded above; %3D in the parts below is an encoded '=',
                // and '|' separates event pairs.
                uri = "trackecommerce://[[App]]/" + scategory + "/";

                newBundleName = newCombination.getCombinedName();

                // New price is positive when upgrading, negative when downgrading
                uri += URLEncoder.encode(newBundleName, "UTF-8") + "?amount=1&events=";

                if (isUpgrade)
                {
                    // Event69 marks an upgrade,
                    // Event 67 is worth the difference, or delta, in total revenue
                    upgradePrice = upgradePrice < 0 ? 0 : upgradePrice;
                    // Dividing by 100f and formatting with Locale.US gives a dot as the decimal
                    // separator regardless of the device locale, for example 1000 becomes "10.00".
                    // A negative upgrade price is clamped to "0.00".
                    uri += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", upgradePrice / 100f);
                }
                else
                {
                    // Event70 is raised whenever a user goes down a bundle

                    // Reverse the negative prices for event68 (-100 = 1,00 revenue)
                    int diff = -upgradePrice;
                    // A downgrade to a dearer combination would make diff negative, so it is
                    // clamped to 0. Example: new 1500 minus active 2500 gives -1000, and diff 1000
                    // is reported as event68 10.00.
                    diff = diff < 0 ? 0 : diff;
                    uri += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", diff / 100f);
                }
                // eVar81 always carries the new name; eVar80 with the old name is appended only
                // when a single active combination was found.
                uri += "&evars=eVar81%3D" + URLEncoder.encode(newBundleName, "UTF-8");

                if (activeCombination != null)
                {
                    oldBundleName = activeCombination.getCombinedName();
                    uri += "|eVar80%3D" + URLEncoder.encode(oldBundleName, "UTF-8");
                }
            }
            catch (UnsupportedEncodingException e)
            {
                // Resets the result so a half-built URI is never returned.
                uri = null;
            }
        }

        return uri;
    }

    /**
     * Exact, case-sensitive match on the combination code; returns false when the combination list
     * is null.
     */
    public boolean containsCombinationCode(String productCode)
    {
        boolean result = false;

        if (this.getCombinations() != null)
        {
            for (BundleCombination combination : this.getCombinations())
            {
                if (combination.getCode().equals(productCode))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns a combination only when exactly one entry of productCodes is a combination code. Two
     * codes that both match, even the same code twice such as ["A","A"], give null. The second
     * loop then returns the first combination carrying that code.
     */
    public BundleCombination findCombinationForProductCodes(String[] productCodes)
    {
        BundleCombination result = null;

        String matchedCode = null;
        for (String productCode : productCodes)
        {
            if (containsCombinationCode(productCode))
            {
                if (matchedCode != null)
                {
                    // Ambiguous order: stop at the second matching code instead of choosing
                    // between them.
                    return null;
                }
                matchedCode = productCode;
            }
        }

        if (matchedCode != null)
        {
            for (BundleCombination combination : this.getCombinations())
            {
                if (combination.getCode().equals(matchedCode))
                {
                    return combination;
                }
            }
        }

        // Reached only when no code matched, so result is still null.
        return result;
    }

    /**
     * Returns the single active combination, or null when none or several are active. Iterates
     * getCombinations() directly, so callers must only call it when the list is non-null.
     */
    public BundleCombination findActiveCombination()
    {
        BundleCombination activeCombination = null;

        for (BundleCombination combination : this.getCombinations())
        {
            if (combination.isActive() == false)
            {
                continue;
            }
            if (activeCombination != null)
            {
                return null;
            }
            activeCombination = combination;
        }

        return activeCombination;
    }

    /**
     * Collects addons whose code or disabled code equals one of productCodes. The outer loop runs
     * over the codes, so results are grouped by code order and then by list order. Because of the
     * else-if, one addon is added at most once per code per list. Null lists are skipped.
     */
    public List<Addon> findAddonsForProductCodes(String[] productCodes)
    {
        List<Addon> foundAddons = new ArrayList<Addon>();
        List<RealmList<Addon>> addonTypes = new ArrayList<RealmList<Addon>>();

        if (this.realmGet$dataAddons() != null) addonTypes.add(this.realmGet$dataAddons());
        if (this.realmGet$voiceAddons() != null) addonTypes.add(this.realmGet$voiceAddons());
        if (this.realmGet$textAddons() != null) addonTypes.add(this.realmGet$textAddons());
        if (this.realmGet$roamingAddons() != null) addonTypes.add(this.realmGet$roamingAddons());
        if (this.realmGet$otherAddons() != null) addonTypes.add(this.realmGet$otherAddons());
        if (this.realmGet$onderlingAddons() != null) addonTypes.add(this.realmGet$onderlingAddons());
        if (this.realmGet$blackBerryAddons() != null) addonTypes.add(this.realmGet$blackBerryAddons());
        if (this.realmGet$serviceAddons() != null) addonTypes.add(this.realmGet$serviceAddons());

        // Always added: getExtraDataAddonAsList never returns null, so this covers the legacy
        // single addon as well as the newer list.
        addonTypes.add(this.getExtraDataAddonAsList());

        for (String productCode : productCodes)
        {
            for (RealmList<Addon> items : addonTypes)
            {
                for (Addon addon : items)
                {
                    if (addon.getCode().equals(productCode))
                    {
                        foundAddons.add(addon);
                    }
                    else if (addon.getDisabledCode() != null && addon.getDisabledCode().equals(productCode))
                    {
                        foundAddons.add(addon);
                    }
                }
            }
        }

        return foundAddons;
    }

    /**
     * Keeps failed URI generation out of the result list without reporting it.
     */
    private void addNotNull(List<String> list, String value)
    {
        if (value != null) list.add(value);
    }

    /**
     * Roaming addons whose region is exactly AddonRegion.EU; the cast is needed because
     * realmGet$roamingAddons returns a raw RealmList. Addons of any other region end up in neither
     * this list nor the world list.
     */
    public List<Addon> getEURoamingBundles()
    {
        ArrayList<Addon> foundAddons = new ArrayList<Addon>();

        if (realmGet$roamingAddons() != null)
        {
            for (Addon addon : (RealmList<Addon>) realmGet$roamingAddons())
            {
                if (addon.getRegionValue() == AddonRegion.EU)
                {
                    foundAddons.add(addon);
                }
            }
        }

        return foundAddons;
    }

    /**
     * Same filter as getEURoamingBundles, keeping only AddonRegion.World.
     */
    public List<Addon> getWorldRoamingBundles()
    {
        ArrayList<Addon> foundAddons = new ArrayList<Addon>();

        if (realmGet$roamingAddons() != null)
        {
            for (Addon addon : (RealmList<Addon>) realmGet$roamingAddons())
            {
                if (addon.getRegionValue() == AddonRegion.World)
                {
                    foundAddons.add(addon);
                }
            }
        }

        return foundAddons;
    }

    /**
     * Never returns null. A non-empty extraDataAddons is returned as the field's own list, so
     * changes to the result change the stored list. Otherwise a new list holds the legacy addon,
     * or nothing when that is null too.
     */
    public RealmList<Addon> getExtraDataAddonAsList()
    {
        RealmList<Addon> list;
        if (getExtraDataAddons() != null && getExtraDataAddons().size() > 0)
        {
            list = getExtraDataAddons();
        }
        else
        {
            // A newly created RealmList not attached to any field, so changes to this fallback
            // list are not stored back.
            list = new RealmList<Addon>();
            if (this.getExtraDataAddon() != null)
            {
                list.add(this.getExtraDataAddon());
            }
        }
        return list;
    }

    /**
     * When some voice addon has type AddonRoamingVoice, unlimited-voice combinations are hidden.
     * If one of them is active, the limited combination with the same data and text amounts is
     * replaced by an active copy. Example: [1GB/100min/50sms, 1GB/unlimited/50sms active] becomes
     * [active copy of the first]. Otherwise the stored list itself is returned, which may be null.
     */
    public List<BundleCombination> getDisplayableCombinations()
    {
        List<BundleCombination> list = new ArrayList<BundleCombination>();

        if (hasFakeUnlimitedVoiceAddon() && getCombinations() != null)
        {
            BundleCombination fakeUnlimChoice = null;

            // Patch the combinations and show the unlimited bundle if it is currently active
            // Find the unlimited choice
            for (BundleCombination combination : getCombinations())
            {
                // With several active unlimited combinations, the match for the last one wins.
                if (combination.getVoiceAmount().isUnlimited() && combination.isActive())
                {
                    // Attempt to find a corresponding bundle with less bundles
                    fakeUnlimChoice = createMatchingLimitedVoiceCombination(combination);
                }
            }

            // Add all bundles to the list, except if a fakeUnlimChoice is not null and the code matches
            // we add the fakeUnlimChoice instead
            for (BundleCombination combination : getCombinations())
            {
                if (combination.getVoiceAmount().isUnlimited())
                {
                    continue;
                }
                else if (fakeUnlimChoice != null && fakeUnlimChoice.getCode().equals(combination.getCode()))
                {
                    list.add(fakeUnlimChoice);
                }
                else
                {
                    list.add(combination);
                }
            }
        }
        else
        {
            // No addon present, just return the regular data
            list = getCombinations();
        }

        return list;
    }

    /**
     * A new list with all service addons first, followed by the voice addons of type
     * AddonRoamingVoice. Those are the addons getDisplayableVoiceAddons leaves out, so together
     * the two lists cover every voice addon exactly once.
     */
    public List<Addon> getDisplayableServiceAddons()
    {
        List<Addon> list = new ArrayList<Addon>();

        if (getServiceAddons() != null)
        {
            list.addAll(getServiceAddons());
        }

        if (getVoiceAddons() != null)
        {
            for (Addon addon : getVoiceAddons())
            {
                if (addon.getAddonType() == AddonType.AddonRoamingVoice)
                {
                    list.add(addon);
                }
            }
        }

        return list;
    }

    /**
     * Voice addons except those of type AddonRoamingVoice, which are shown among the service
     * addons instead; empty when the voice list is null.
     */
    public List<Addon> getDisplayableVoiceAddons()
    {
        ArrayList<Addon> list = new ArrayList<Addon>();

        if (getVoiceAddons() != null)
        {
            for (Addon addon : getVoiceAddons())
            {
                if (addon.getAddonType() != AddonType.AddonRoamingVoice)
                {
                    list.add(addon);
                }
            }
        }

        return list;
    }

    /**
     * True as soon as any voice addon has type AddonRoamingVoice; this switches
     * getDisplayableCombinations into its patched mode.
     */
    private boolean hasFakeUnlimitedVoiceAddon()
    {
        if (getVoiceAddons() == null)
        {
            return false;
        }
        for (Addon addon : getVoiceAddons())
        {
            if (addon.getAddonType() == AddonType.AddonRoamingVoice)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the first combination without unlimited voice whose data and text amounts equal those
     * of matchCombination. It returns a new BundleCombination carrying that combination's amounts,
     * code, name and price, marked active. The stored combination's own active flag is left
     * unchanged. Returns null when nothing matches or the list is null.
     */
    private BundleCombination createMatchingLimitedVoiceCombination(BundleCombination matchCombination)
    {
        // Attempt to find a corresponding bundle with less bundles
        if (getCombinations() != null)
        {
            for (BundleCombination combination : getCombinations())
            {
                if (combination.getVoiceAmount().isUnlimited())
                {
                    continue;
                }
                else if (combination.getDataAmount().getAmount() == matchCombination.getDataAmount().getAmount()
                        && combination.getTextAmount().getAmount() == matchCombination.getTextAmount().getAmount())
                {
                    // Create an active copy of the matching limited combination
                    BundleCombination choice = new BundleCombination();
                    choice.setDataAmount(combination.getDataAmount());
                    choice.setVoiceAmount(combination.getVoiceAmount());
                    choice.setTextAmount(combination.getTextAmount());
                    choice.setCode(combination.getCode());
                    choice.setName(combination.getName());
                    choice.setPrice(combination.getPrice());
                    // Forces the copy to show as the current choice, standing in for the active
                    // unlimited combination.
                    choice.setActive(true);

                    return choice;
                }
            }
        }

        return null;
    }

    /**
     * Joins parts with ';' in a fixed order: every combination, the four bundles, then nine addon
     * lists. A null part gives a "null..." marker, so its position is kept. With one active
     * combination labelled 1GB,100,50 and all else null the result is
     * "combination:1GB,100,50(active);nullbundle;..." and ends
     * "...;nulladdons;addons:;nulladdons". The legacy extra data list is never null. Prices, names
     * and currentTotal are not included.
     */
    public String generateHash() {
        String string = "";

        List<Bundle> bundles = Arrays.asList(
                getDataBundle(),
                getVoiceBundle(),
                getTextBundle(),
                getOtherBundle());

        List<RealmList<Addon>> addons = Arrays.asList(
                getDataAddons(),
                getVoiceAddons(),
                getTextAddons(),
                getOtherAddons(),
                getBlackBerryAddons(),
                getOnderlingAddons(),
                getRoamingAddons(),
                getExtraDataAddonAsList(),
                getServiceAddons());

        if (getCombinations() != null) {
            for (BundleCombination combination : getCombinations()) {
                if (string.length() > 0) {
                    string += ";";
                }
                string += hashForCombination(combination);
            }
        }

        for (Bundle bundle : bundles) {
            if (string.length() > 0) {
                string += ";";
            }
            string += hashForBundle(bundle);
        }

        for (RealmList<Addon> addon : addons) {
            if (string.length() > 0) {
                string += ";";
            }
            string += hashForAddons(addon);
        }

        return string;
    }

    /**
     * Uses only the unit labels of the data, voice and text amounts plus the active flag, for
     * example "combination:1GB,100,50(active)".
     */
    private String hashForCombination(BundleCombination combination)
    {
        String string = "";

        if (combination != null)
        {
            List<BundleCombinationAmount> amounts = Arrays.asList(
                    combination.getDataAmount(),
                    combination.getVoiceAmount(),
                    combination.getTextAmount());

            for (BundleCombinationAmount amount : amounts)
            {
                if (string.length() > 0)
                {
                    string += ",";
                }
                string += hashStringGuard(amount.getUnitsLabel());
            }
            if (combination.isActive())
            {
                string += "(active)";
            }

            string = "combination:" + string;
        }
        else
        {
            string = "nullcombination";
        }

        return string;
    }

    /**
     * Lists each offer's code with its active mark; a bundle whose offers are null gives just
     * "bundle:".
     */
    private String hashForBundle(Bundle bundle)
    {
        String string = "";

        if (bundle != null)
        {
            if (bundle.getOffers() != null)
            {
                for (Offer offer : bundle.getOffers())
                {
                    if (string.length() > 0)
                    {
                        string += ",";
                    }
                    string += hashStringGuard(offer.getCode());

                    if (offer.isActive())
                    {
                        string += "(active)";
                    }
                }
            }

            string = "bundle:" + string;
        }
        else
        {
            string = "nullbundle";
        }

        return string;
    }

    /**
     * Each addon contributes "code/disabledCode" plus an active mark, for example
     * "addons:X/_null_(active),Y/Z"; an empty list gives "addons:".
     */
    private String hashForAddons(RealmList<Addon> addons)
    {
        String string = "";

        if (addons != null)
        {
            for (Addon addon : addons)
            {
                if (string.length() > 0)
                {
                    string += ",";
                }
                string += hashStringGuard(addon.getCode()) + "/" + hashStringGuard(addon.getDisabledCode());

                if (addon.isActive())
                {
                    string += "(active)";
                }
            }

            string = "addons:" + string;
        }
        else
        {
            string = "nulladdons";
        }

        return string;
    }

    /**
     * Maps null to "_null_" and "" to "_empty_" so these two cases give different text and neither
     * one vanishes from the joined string.
     */
    private String hashStringGuard(String string)
    {
        if (string == null) string = "_null_";
        else if (string.length() == 0) string = "_empty_";
        return string;
    }

    /**
     * Starts from the bundle_extra_mb_btn resource text. If the first extra data addon's display
     * name has a word containing "MB" or "GB" after its first word, that word and the one before
     * it are prefixed to the ab_test_topup_extra_bundle_text resource. Example: "Extra 500 MB"
     * gives "500 MB " followed by that text. Only the first such word counts.
     */
    public String getExtraDataString(Context context)
    {
        String result = context.getString(R.string.bundle_extra_mb_btn);
        if (getExtraDataAddonAsList().size() > 0)
        {
            String[] splits = getExtraDataAddonAsList().get(0).getSafeDisplayName().split(" ");
            for (int i = 0; i < splits.length; i++)
            {
                String split = splits[i];
                // i > 0 keeps splits[i - 1] in bounds, so a name that starts with a unit word such
                // as "1GB" is skipped at that position.
                if (i > 0 && (split.contains("MB") || split.contains("GB")))
                {
                    result = splits[i - 1] + " " + splits[i] + " " + context.getString(R.string.ab_test_topup_extra_bundle_text);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The public accessors below only forward to the realmGet$/realmSet$ overrides and add no
     * checks.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public Amount getCurrentTotal() {
        return realmGet$currentTotal();
    }

    public void setCurrentTotal(Amount currentTotal) {
        realmSet$currentTotal(currentTotal);
    }

    public RealmList<BundleCombination> getCombinations() {
        return realmGet$combinations();
    }

    public void setCombinations(RealmList<BundleCombination> combinations) {
        realmSet$combinations(combinations);
    }

    public Bundle getDataBundle() {
        return realmGet$dataBundle();
    }

    public void setDataBundle(Bundle dataBundle) {
        realmSet$dataBundle(dataBundle);
    }

    public Bundle getVoiceBundle() {
        return realmGet$voiceBundle();
    }

    public void setVoiceBundle(Bundle voiceBundle) {
        realmSet$voiceBundle(voiceBundle);
    }

    public Bundle getTextBundle() {
        return realmGet$textBundle();
    }

    public void setTextBundle(Bundle textBundle) {
        realmSet$textBundle(textBundle);
    }

    public Bundle getOtherBundle() {
        return realmGet$otherBundle();
    }

    public void setOtherBundle(Bundle otherBundle) {
        realmSet$otherBundle(otherBundle);
    }

    public RealmList<Addon> getDataAddons() {
        return realmGet$dataAddons();
    }

    public void setDataAddons(RealmList<Addon> dataAddons) {
        realmSet$dataAddons(dataAddons);
    }

    public RealmList<Addon> getVoiceAddons() {
        return realmGet$voiceAddons();
    }

    public void setVoiceAddons(RealmList<Addon> voiceAddons) {
        realmSet$voiceAddons(voiceAddons);
    }

    public RealmList<Addon> getTextAddons() {
        return realmGet$textAddons();
    }

    public void setTextAddons(RealmList<Addon> textAddons) {
        realmSet$textAddons(textAddons);
    }

    public RealmList<Addon> getRoamingAddons() {
        return realmGet$roamingAddons();
    }

    public void setRoamingAddons(RealmList<Addon> roamingAddons) {
        realmSet$roamingAddons(roamingAddons);
    }

    /**
     * The raw list, which may be null or empty; most readers in this class go through
     * getExtraDataAddonAsList instead.
     */
    public RealmList<Addon> getExtraDataAddons() {
        return realmGet$extraDataAddons();
    }

    public void setExtraDataAddons(RealmList<Addon> extraDataAddons) {
        realmSet$extraDataAddons(extraDataAddons);
    }

    /*
        Use getExtraDataAddons instead.
     */
    public Addon getExtraDataAddon() {
        return realmGet$extraDataAddon();
    }

    public void setExtraDataAddon(Addon extraDataAddon) {
        realmSet$extraDataAddon(extraDataAddon);
    }

    public RealmList<Addon> getOtherAddons() {
        return realmGet$otherAddons();
    }

    public void setOtherAddons(RealmList<Addon> otherAddons) {
        realmSet$otherAddons(otherAddons);
    }

    public RealmList<Addon> getOnderlingAddons() {
        return realmGet$onderlingAddons();
    }

    public void setOnderlingAddons(RealmList<Addon> onderlingAddons) {
        realmSet$onderlingAddons(onderlingAddons);
    }

    public RealmList<Addon> getBlackBerryAddons() {
        return realmGet$blackBerryAddons();
    }

    public void setBlackBerryAddons(RealmList<Addon> blackBerryAddons) {
        realmSet$blackBerryAddons(blackBerryAddons);
    }

    public RealmList<Addon> getServiceAddons() {
        return realmGet$serviceAddons();
    }

    public void setServiceAddons(RealmList<Addon> serviceAddons) {
        realmSet$serviceAddons(serviceAddons);
    }

    /**
     * Prints every stored field, the legacy extraDataAddon included, through the realmGet$
     * accessors.
     */
    @Override
    public String toString() {
        return "BundlesList{"
                + "id=" + realmGet$id()
                + ", currentTotal=" + realmGet$currentTotal()
                + ", combinations=" + realmGet$combinations()
                + ", dataBundle=" + realmGet$dataBundle()
                + ", voiceBundle=" + realmGet$voiceBundle()
                + ", textBundle=" + realmGet$textBundle()
                + ", otherBundle=" + realmGet$otherBundle()
                + ", dataAddons=" + realmGet$dataAddons()
                + ", voiceAddons=" + realmGet$voiceAddons()
                + ", textAddons=" + realmGet$textAddons()
                + ", roamingAddons=" + realmGet$roamingAddons()
                + ", extraDataAddons=" + realmGet$extraDataAddons()
                + ", extraDataAddon=" + realmGet$extraDataAddon()
                + ", otherAddons=" + realmGet$otherAddons()
                + ", onderlingAddons=" + realmGet$onderlingAddons()
                + ", blackBerryAddons=" + realmGet$blackBerryAddons()
                + ", serviceAddons=" + realmGet$serviceAddons()
                + '}';
    }

    /**
     * The realmGet$ overrides return the fields directly. The list accessors use the raw RealmList
     * type, which is why getEURoamingBundles casts the roaming list.
     */
    @Override
    public RealmList realmGet$blackBerryAddons() {
        return blackBerryAddons;
    }

    @Override
    public RealmList realmGet$combinations() {
        return combinations;
    }

    @Override
    public Amount realmGet$currentTotal() {
        return currentTotal;
    }

    @Override
    public RealmList realmGet$dataAddons() {
        return dataAddons;
    }

    @Override
    public Bundle realmGet$dataBundle() {
        return dataBundle;
    }

    @Override
    public Addon realmGet$extraDataAddon() {
        return extraDataAddon;
    }

    @Override
    public RealmList realmGet$extraDataAddons() {
        return extraDataAddons;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$onderlingAddons() {
        return onderlingAddons;
    }

    @Override
    public RealmList realmGet$otherAddons() {
        return otherAddons;
    }

    @Override
    public Bundle realmGet$otherBundle() {
        return otherBundle;
    }

    @Override
    public RealmList realmGet$roamingAddons() {
        return roamingAddons;
    }

    @Override
    public RealmList realmGet$serviceAddons() {
        return serviceAddons;
    }

    @Override
    public RealmList realmGet$textAddons() {
        return textAddons;
    }

    @Override
    public Bundle realmGet$textBundle() {
        return textBundle;
    }

    @Override
    public RealmList realmGet$voiceAddons() {
        return voiceAddons;
    }

    @Override
    public Bundle realmGet$voiceBundle() {
        return voiceBundle;
    }

    /**
     * The realmSet$ overrides assign the given reference as it is, null included, with no
     * validation.
     */
    @Override
    public void realmSet$blackBerryAddons(RealmList blackBerryAddons) {
        this.blackBerryAddons = blackBerryAddons;
    }

    @Override
    public void realmSet$combinations(RealmList combinations) {
        this.combinations = combinations;
    }

    @Override
    public void realmSet$currentTotal(Amount currentTotal) {
        this.currentTotal = currentTotal;
    }

    @Override
    public void realmSet$dataAddons(RealmList dataAddons) {
        this.dataAddons = dataAddons;
    }

    @Override
    public void realmSet$dataBundle(Bundle dataBundle) {
        this.dataBundle = dataBundle;
    }

    @Override
    public void realmSet$extraDataAddon(Addon extraDataAddon) {
        this.extraDataAddon = extraDataAddon;
    }

    @Override
    public void realmSet$extraDataAddons(RealmList extraDataAddons) {
        this.extraDataAddons = extraDataAddons;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$onderlingAddons(RealmList onderlingAddons) {
        this.onderlingAddons = onderlingAddons;
    }

    @Override
    public void realmSet$otherAddons(RealmList otherAddons) {
        this.otherAddons = otherAddons;
    }

    @Override
    public void realmSet$otherBundle(Bundle otherBundle) {
        this.otherBundle = otherBundle;
    }

    @Override
    public void realmSet$roamingAddons(RealmList roamingAddons) {
        this.roamingAddons = roamingAddons;
    }

    @Override
    public void realmSet$serviceAddons(RealmList serviceAddons) {
        this.serviceAddons = serviceAddons;
    }

    @Override
    public void realmSet$textAddons(RealmList textAddons) {
        this.textAddons = textAddons;
    }

    @Override
    public void realmSet$textBundle(Bundle textBundle) {
        this.textBundle = textBundle;
    }

    @Override
    public void realmSet$voiceAddons(RealmList voiceAddons) {
        this.voiceAddons = voiceAddons;
    }

    @Override
    public void realmSet$voiceBundle(Bundle voiceBundle) {
        this.voiceBundle = voiceBundle;
    }

}
