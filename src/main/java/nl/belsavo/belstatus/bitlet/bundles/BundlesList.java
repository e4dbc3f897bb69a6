/*
 * Holds a bundles-and-addons response deserialized by Gson and derives tracking URIs, display
 * lists and a signature string from it. bitlet builds the loader that fills it from the prepaid or
 * postpaid path. composeECommerceUrisForOrders is the ordering entry point: it asks
 * generateOmnitureECommerceUriForCombinations (which relies on findCombinationForProductCodes and
 * findActiveCombination) for the combination URI, then each bundle, then the addons found by
 * findAddonsForProductCodes. The display getters split voice addons by the AddonRoamingVoice type,
 * and generateHash concatenates per-item strings in a fixed order.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.bitlet.subscription.AddonType;
import nl.belsavo.belstatus.network.ApiPaths;

public class BundlesList {
	
	@SerializedName("currentTotal")
	private Amount currentTotal;
	@SerializedName("combinations")
	private List<BundleCombination>	combinations;
	
	@SerializedName("dataBundle")
	private Bundle dataBundle;
	@SerializedName("voiceBundle")
	private Bundle voiceBundle;
	@SerializedName("textBundle")
	private Bundle textBundle;
	@SerializedName("otherBundle")
	private Bundle otherBundle;
	
	@SerializedName("dataAddons")
	private List<Addon> dataAddons;
	@SerializedName("voiceAddons")
	private List<Addon> voiceAddons;
	@SerializedName("textAddons")
	private List<Addon> textAddons;
	@SerializedName("roamingAddons")
	private List<Addon> roamingAddons;
	@SerializedName("extraDataAddons")
	private List<Addon> extraDataAddons;
	@SerializedName("extraDataAddon")
	private Addon extraDataAddon;
	@SerializedName("otherAddons")
	private List<Addon> otherAddons;
	@SerializedName("onderlingAddons")
	private List<Addon> onderlingAddons;
	@SerializedName("blackBerryAddons")
	private List<Addon>	blackBerryAddons;
	@SerializedName("serviceAddons")
	private List<Addon>	serviceAddons;
	
	/**
	 * Only the API path depends on isPrePaid; both variants deserialize into this class.
	 */
	public static SimpleBitlet<BundlesList> bitlet(Context context, boolean isPrePaid){
		return new SimpleBitlet<BundlesList>(isPrePaid
				? ApiPaths.MOBILE_PREPAID_BUNDLES_LIST
				: ApiPaths.MOBILE_POSTPAID_BUNDLES_LIST, BundlesList.class, context);
	}
	
	/**
	 * Result order is combination, the four bundles, then addons; any generator that returns null
	 * is skipped by addNotNull, so the list can be shorter than the number of ordered items or
	 * empty.
	 */
	public List<String>	composeECommerceUrisForOrders(String[] selectableProductCodes, boolean excludeVAT, boolean extraOptionOrderAlwaysOneTime){
		List<String> orderUris = new ArrayList<String>();
		
		// The combination step runs only when combinations exist; it yields null unless exactly
		// one of the selectable codes is a combination code.
		if(getCombinations() != null)addNotNull(orderUris, generateOmnitureECommerceUriForCombinations(selectableProductCodes, "Pakketten", excludeVAT));
		if(dataBundle != null) addNotNull(orderUris, dataBundle.generateOmnitureECommerceUri(selectableProductCodes, "Internet", excludeVAT));
		if(voiceBundle != null) addNotNull(orderUris, voiceBundle.generateOmnitureECommerceUri(selectableProductCodes, "Bellen", excludeVAT));
		if(textBundle != null) addNotNull(orderUris, textBundle.generateOmnitureECommerceUri(selectableProductCodes, "Sms", excludeVAT));
		if(otherBundle != null) addNotNull(orderUris, otherBundle.generateOmnitureECommerceUri(selectableProductCodes, "Overig", excludeVAT));
		
		// An addon whose code and disabled code both appear in selectableProductCodes is returned
		// twice, so the same addon URI can be added twice.
		List<Addon> findAddons = findAddonsForProductCodes(selectableProductCodes);
		for(Addon addon : findAddons){
			// The boolean passed to each addon is true when the caller forces it, or when the
			// addon sits in the extra-data list or in the roaming list.
			addNotNull(orderUris, addon.generateOmnitureECommerceUri(selectableProductCodes, "Extra opties", extraOptionOrderAlwaysOneTime || getExtraDataAddonAsList().contains(addon) || (roamingAddons != null && roamingAddons.contains(addon)), excludeVAT));
		}
		
		return orderUris;
	}
	
	/**
	 * Returns null when the category or a name can't be URL-encoded or when no single combination
	 * matches the codes. Prices are integer cents: they are divided by 100 and printed with two
	 * decimals in the US locale, so a decimal point is used whatever the device locale.
	 */
	public String generateOmnitureECommerceUriForCombinations(String[] selectableProductCodes, String category, boolean excludeVAT){
		String uri = null;
		
		try{
			category = URLEncoder.encode(category, "UTF-8");
		}
		catch (UnsupportedEncodingException e){
			return uri;
		}
		/*
			trackecommerce://[[App]]/Pakketten/
			Jouw keuze
			?amount=1&events=
			event69%3D1|event67%3D19.95 // upgrade
			OF
			event70%3D1|event68%3D15.95 // downgrade
			&evars=
			eVar81%3D7GB%2CBELonbeperkt%2CSMSlimi
			OPTIONEEL...
			|eVar80%3D5GB%2COMNIlimited%2CSMSlimi
		 */
		
		BundleCombination selectedCombination = findCombinationForProductCodes(selectableProductCodes);
		
		if(selectedCombination != null){
			BundleCombination activeCombination = findActiveCombination();
			boolean upgrade = true;
			// With no unique active combination the full price of the selection is reported as an
			// upgrade.
			int amount = excludeVAT ? selectedCombination.getPrice().getExVAT() : selectedCombination.getPrice().getIncVAT();
			
			if(activeCombination != null){
				// Direction comes from list position, not price: with combinations [A, B, C] and B
				// active, picking C or B counts as an upgrade and picking A as a downgrade.
				upgrade = getCombinations().indexOf(selectedCombination) >= getCombinations().indexOf(activeCombination);
				// The difference against the active price is reported instead, e.g. selected 1995
				// minus active 1595 gives 400, printed as "4.00".
				amount = excludeVAT ? (selectedCombination.getPrice().getExVAT() - activeCombination.getPrice().getExVAT()) : (selectedCombination.getPrice().getIncVAT() - activeCombination.getPrice().getIncVAT());
			}
			
			uri = "trackecommerce://[[App]]/" + category + "/";
			
			try{
				uri += URLEncoder.encode(selectedCombination.getCombinedName(), "UTF-8") + "?amount=1&events="; 
				if(upgrade){
					// A later but cheaper combination gives a negative difference, which is
					// reported as 0.00.
					if(amount < 0)amount = 0;
					uri += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", ((float)amount) / 100f);
				}
				else{
					// For a downgrade the difference is normally negative and is negated for
					// printing, e.g. 1595 minus 1995 gives -400, reported as "4.00"; if the
					// earlier combination is dearer the positive difference is clamped to 0.
					if(-amount < 0)amount = 0;
					uri += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", ((float)-amount) / 100f);
				}
				uri += "&evars=eVar81%3D" + URLEncoder.encode(selectedCombination.getCombinedName(), "UTF-8");
				// The previous combination is appended only when an active one was found.
				if(activeCombination != null)uri += "|eVar80%3D" + URLEncoder.encode(activeCombination.getCombinedName(), "UTF-8");
			}
			catch (UnsupportedEncodingException e){
				uri = null;
			}
		}
		
		return uri;
	}

	public boolean containsCombinationCode(String productCode){
		if(getCombinations() != null){
			for(BundleCombination combination : getCombinations()){
				if(combination.getCode().equals(productCode))return true;
			}
		}
		
		return false;
	}

	/**
	 * Succeeds only when exactly one entry of productCodes is a combination code: ["X", "C1"]
	 * returns C1, while ["C1", "C2"] or ["C1", "C1"] return null because a second hit, even a
	 * repeat, aborts.
	 */
	public BundleCombination findCombinationForProductCodes(String[] productCodes){
		String combinationCode = null;
		
		for(String productCode : productCodes){
			if(containsCombinationCode(productCode)){
				if(combinationCode != null)return null;
				combinationCode = productCode;
			}
		}
		
		if(combinationCode != null){
			// combinations is non-null here, because containsCombinationCode only returns true
			// when the list exists.
			for(BundleCombination combination : getCombinations()){
				if(combination.getCode().equals(combinationCode))return combination;
			}
		}
		
		return null;
	}

	/**
	 * Returns null when no combination, or more than one, is active. It iterates combinations
	 * without a null check, so callers must know the list exists, as
	 * generateOmnitureECommerceUriForCombinations does after finding a selected combination.
	 */
	public BundleCombination findActiveCombination(){
		BundleCombination active = null;
		
		for(BundleCombination combination : getCombinations()){
			if(combination.isActive()){
				if(active != null)return null;
				active = combination;
			}
		}
		
		return active;
	}

	/**
	 * Results follow productCodes order first, then the fixed list order below. An addon is
	 * included once per product code it matches, so repeated codes or an addon present in two
	 * lists produce duplicates. Never returns null.
	 */
	public List<Addon> findAddonsForProductCodes(String[] productCodes){
		List<Addon> addons = new ArrayList<Addon>();
		List<List<Addon>> allAddons = new ArrayList<List<Addon>>();
		
		if(dataAddons != null)allAddons.add(dataAddons);
		if(voiceAddons != null)allAddons.add(voiceAddons);
		if(textAddons != null)allAddons.add(textAddons);
		if(roamingAddons != null)allAddons.add(roamingAddons);
		if(otherAddons != null)allAddons.add(otherAddons);
		if(onderlingAddons != null)allAddons.add(onderlingAddons);
		if(blackBerryAddons != null)allAddons.add(blackBerryAddons);
		if(serviceAddons != null)allAddons.add(serviceAddons);
		
		// Always added, possibly empty, because getExtraDataAddonAsList never returns null.
		allAddons.add(getExtraDataAddonAsList());
		
		for(String productCode : productCodes){
			for(List<Addon> addonList : allAddons){
				for(Addon addon : addonList){
					if(addon.getCode().equals(productCode)){
						addons.add(addon);
					}
					else if(addon.getDisabledCode() != null && addon.getDisabledCode().equals(productCode)){
						addons.add(addon);
					}
				}
			}
		}
		
		return addons;
	}
	
	private void addNotNull(List<String> array, String element){
		if(element != null)array.add(element);
	}
	
	/**
	 * Empty, not null, when there are no roaming addons or none are EU.
	 */
	public List<Addon> getEURoamingBundles(){
		ArrayList<Addon> regionalAddons = new ArrayList<Addon>();
		if(roamingAddons != null){
			for(Addon addon : roamingAddons){
				if(addon.getRegion() == AddonRegion.EU)regionalAddons.add(addon);
			}
		}	
		return regionalAddons;
	}
	
	/**
	 * Same filter as getEURoamingBundles, keeping only the World region.
	 */
	public List<Addon> getWorldRoamingBundles(){
		ArrayList<Addon> regionalAddons = new ArrayList<Addon>();
		if(roamingAddons != null){
			for(Addon addon : roamingAddons){
				if(addon.getRegion() == AddonRegion.World)regionalAddons.add(addon);
			}
		}	
		return regionalAddons;		
	}
	
	/**
	 * Prefers the non-empty extraDataAddons list, returned as the field's own list object;
	 * otherwise it builds a new list holding the single extraDataAddon, or an empty list when that
	 * is null too.
	 */
	public List<Addon>	getExtraDataAddonAsList(){
		List<Addon> addons;
		if(getExtraDataAddons() != null && getExtraDataAddons().size() > 0)addons = getExtraDataAddons();
		else{
			addons = new ArrayList<Addon>();
			if(getExtraDataAddon() != null)addons.add(getExtraDataAddon());
		}
		
		return addons;
	}
	
	public List<BundleCombination> getDisplayableCombinations(){
		/*
		 * When a roaming voice addon is present, combinations with unlimited voice are hidden and the
		 * active one is replaced by a copy of its matching limited-voice combination, marked active.
		 */
	
		List<BundleCombination> displayableCombination = new ArrayList<BundleCombination>();
	
		// Without a roaming voice addon the field itself is returned, which may be null.
		if(hasFakeUnlimitedVoiceAddon() && getCombinations() != null){
			BundleCombination activeUnlimitedVoiceCombination = null;
			
			for(BundleCombination combination : getCombinations()){
				// If several unlimited combinations are active, the last one wins; if no limited
				// match exists the copy is null and nothing is replaced.
				if(combination.getVoiceAmount().isUnlimited() && combination.isActive()){
					activeUnlimitedVoiceCombination = createMatchingLimitedVoiceCombination(combination);
				}
			}
			
			for(BundleCombination combination : getCombinations()){
				if(!combination.getVoiceAmount().isUnlimited()){
					// The copy carries the code of the limited combination it was made from, so
					// this swaps in the copy, marked active, at that entry's position.
					if(activeUnlimitedVoiceCombination != null && activeUnlimitedVoiceCombination.getCode().equals(combination.getCode())){
						displayableCombination.add(activeUnlimitedVoiceCombination);
					}
					else{
						displayableCombination.add(combination);
					}
				}
			}
		}
		else{
			displayableCombination = getCombinations();
		}
		
		return displayableCombination;
	}
	
	/**
	 * Roaming voice addons are moved here after the service addons, and getDisplayableVoiceAddons
	 * leaves them out, so each voice addon is shown in exactly one of the two lists.
	 */
	public List<Addon> getDisplayableServiceAddons(){
		List<Addon> displayableServiceAddons = new ArrayList<Addon>();
		
		if(getServiceAddons() != null){
			displayableServiceAddons.addAll(getServiceAddons());
		}
		
		if(getVoiceAddons() != null){
			for(Addon voiceAddon : getVoiceAddons()){
				if(voiceAddon.getType() == AddonType.AddonRoamingVoice){
					displayableServiceAddons.add(voiceAddon);
				}
			}
		}
		
		return displayableServiceAddons;
	}
	
	public List<Addon> getDisplayableVoiceAddons(){
		ArrayList<Addon> displayableVoiceAddons = new ArrayList<Addon>();
		
		if(getVoiceAddons() != null){
			for(Addon voiceAddon : getVoiceAddons()){
				if(voiceAddon.getType() != AddonType.AddonRoamingVoice){
					displayableVoiceAddons.add(voiceAddon);
				}
			}
		}
		
		return displayableVoiceAddons;
	}
	
	/**
	 * True as soon as any voice addon has the AddonRoamingVoice type; this is the switch
	 * getDisplayableCombinations checks.
	 */
	private boolean hasFakeUnlimitedVoiceAddon(){
		boolean hasFakeUnlimitedVoiceAddon = false;
		if(getVoiceAddons() == null)return false;
		for(Addon voiceAddon : getVoiceAddons()){
			if(voiceAddon.getType() == AddonType.AddonRoamingVoice){
				hasFakeUnlimitedVoiceAddon = true;
			}
		}
		
		return hasFakeUnlimitedVoiceAddon;
	}
	
	/**
	 * Picks the first limited-voice combination with the same data and text amounts as
	 * matchCombination. The copy shares its amount and price objects with that combination and
	 * differs only in being set active, so the original entry's active flag is left unchanged.
	 * Returns null when none matches.
	 */
	private BundleCombination createMatchingLimitedVoiceCombination(BundleCombination matchCombination){
		if(getCombinations() != null){
			for(BundleCombination combination : getCombinations()){
				if(!combination.getVoiceAmount().isUnlimited() && combination.getDataAmount().getAmount() == matchCombination.getDataAmount().getAmount() && combination.getTextAmount().getAmount() == matchCombination.getTextAmount().getAmount()){
					BundleCombination newCombination = new BundleCombination();
					newCombination.setDataAmount(combination.getDataAmount());
					newCombination.setVoiceAmount(combination.getVoiceAmount());
					newCombination.setTextAmount(combination.getTextAmount());
					newCombination.setCode(combination.getCode());
					newCombination.setName(combination.getName());
					newCombination.setPrice(combination.getPrice());
					newCombination.setActive(true);
					return newCombination;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Falls back to the plain button text. Otherwise it takes the first word, not at position 0,
	 * of the first extra-data addon's name that contains MB or GB, plus the word before it. E.g.
	 * "Extra 500 MB bundel" splits to ["Extra", "500", "MB", "bundel"], and the hit at index 2
	 * gives "500 MB " followed by the suffix resource.
	 */
	public String getExtraDataString(Context context){
		String button = context.getString(R.string.bundle_extra_mb_btn);
		if(getExtraDataAddonAsList().size() > 0){
			String displayName = getExtraDataAddonAsList().get(0).getSafeDisplayName();
			String[] names = displayName.split(" ");
			for(int i = 0; i < names.length; i++){
				String name = names[i];
				if(i > 0 && (name.contains("MB") || name.contains("GB"))){
					button = names[i-1] + " " + names[i] + " " + context.getString(R.string.ab_test_topup_extra_bundle_text);
					break;
				}
			}
		}
		return button;
	}
	
	/**
	 * Segments are joined with ';' in a fixed order: each combination, then the four bundles, then
	 * nine addon lists. Null bundles or lists still write "nullbundle" or "nulladdons", so their
	 * positions stay stable, but a null combinations list writes nothing. With everything null the
	 * output starts "nullbundle;nullbundle;nullbundle;nullbundle;nulladdons;…", and the extra-data
	 * slot is always "addons:" because that list is never null.
	 */
	public String generateHash(){
		String hashString = "";
		List<Bundle> allBundles = Arrays.asList(new Bundle[]{getDataBundle(), getVoiceBundle(), getTextBundle(), getOtherBundle()});
		List<List<Addon>> allAddons = Arrays.asList(new List[]{getDataAddons(), getVoiceAddons(), getTextAddons(), getOtherAddons(), getBlackBerryAddons(), getOnderlingAddons(), getRoamingAddons(), getExtraDataAddonAsList(), getServiceAddons()});
	
		if(getCombinations() != null){
			for(BundleCombination combination : getCombinations()){
				if(hashString.length() > 0)hashString += ";";
				hashString += hashForCombination(combination);
			}
		}
	
		for(Bundle bundle : allBundles){
			if(hashString.length() > 0)hashString += ";";
			hashString += hashForBundle(bundle);
		}
	
		for(List<Addon> addons : allAddons){
			if(hashString.length() > 0)hashString += ";";
			hashString += hashForAddons(addons);
		}
	
		return hashString;
	}
	
	/**
	 * Joins the data, voice and text unit labels with commas, adds "(active)" and prefixes
	 * "combination:", so two combinations with equal labels and active state give identical
	 * segments.
	 */
	private String hashForCombination(BundleCombination combination){
		if(combination != null){
			String hashString = "";
			
			List<BundleCombinationAmount> amounts = Arrays.asList(new BundleCombinationAmount[]{combination.getDataAmount(), combination.getVoiceAmount(), combination.getTextAmount()});
			for(BundleCombinationAmount amount : amounts){
				if(hashString.length() > 0)hashString += ",";
				hashString += hashStringGuard(amount.getUnitsLabel());
			}
			if(combination.isActive()){
				hashString += "(active)";
			}
			
			hashString = "combination:" + hashString;
			return hashString;
		}
		return "nullcombination";
	}
	
	/**
	 * Lists offer codes, each marked "(active)" when active; a bundle without offers yields just
	 * "bundle:".
	 */
	private String hashForBundle(Bundle bundle){
		if(bundle != null){
			String bundleString = "";
			
			if(bundle.getOffers() != null){
				for(Offer offer : bundle.getOffers()){
					if(bundleString.length() > 0)bundleString += ",";
					bundleString += hashStringGuard(offer.getCode());
					if(offer.isActive())bundleString += "(active)";
				}
			}
			
			bundleString = "bundle:" + bundleString;
			
			return bundleString;
		}
		return "nullbundle";
	}
	
	/**
	 * Each addon contributes "code/disabledCode", plus "(active)" when active; an empty list
	 * yields "addons:".
	 */
	private String hashForAddons(List<Addon> addons){
		if(addons != null){
			String addonsString = "";
			
			for(Addon addon : addons){
				if(addonsString.length() > 0)addonsString += ",";
				addonsString += hashStringGuard(addon.getCode()) + "/" + hashStringGuard(addon.getDisabledCode());
				if(addon.isActive())addonsString += "(active)";
			}
			
			addonsString = "addons:" + addonsString;
			
			return addonsString;
		}
		return "nulladdons";
	}
	
	/**
	 * Keeps null and empty values distinct from each other and visible, e.g. an addon with code
	 * "A1" and no disabled code becomes "A1/_null_".
	 */
	private String hashStringGuard(String string){
		if(string == null)string = "_null_";
		else if(string.length() == 0)string = "_empty_";
		return string;
	}
	
	
	public Amount getCurrentTotal() {
		return currentTotal;
	}
	public void setCurrentTotal(Amount currentTotal) {
		this.currentTotal = currentTotal;
	}
	public List<BundleCombination> getCombinations() {
		return combinations;
	}
	public void setCombinations(List<BundleCombination> combinations) {
		this.combinations = combinations;
	}
	public Bundle getDataBundle() {
		return dataBundle;
	}
	public void setDataBundle(Bundle dataBundle) {
		this.dataBundle = dataBundle;
	}
	public Bundle getVoiceBundle() {
		return voiceBundle;
	}
	public void setVoiceBundle(Bundle voiceBundle) {
		this.voiceBundle = voiceBundle;
	}
	public Bundle getTextBundle() {
		return textBundle;
	}
	public void setTextBundle(Bundle textBundle) {
		this.textBundle = textBundle;
	}
	public Bundle getOtherBundle() {
		return otherBundle;
	}
	public void setOtherBundle(Bundle otherBundle) {
		this.otherBundle = otherBundle;
	}
	public List<Addon> getDataAddons() {
		return dataAddons;
	}
	public void setDataAddons(List<Addon> dataAddons) {
		this.dataAddons = dataAddons;
	}
	public List<Addon> getVoiceAddons() {
		return voiceAddons;
	}
	public void setVoiceAddons(List<Addon> voiceAddons) {
		this.voiceAddons = voiceAddons;
	}
	public List<Addon> getTextAddons() {
		return textAddons;
	}
	public void setTextAddons(List<Addon> textAddons) {
		this.textAddons = textAddons;
	}
	public List<Addon> getRoamingAddons() {
		return roamingAddons;
	}
	public void setRoamingAddons(List<Addon> roamingAddons) {
		this.roamingAddons = roamingAddons;
	}
	public List<Addon> getExtraDataAddons() {
		return extraDataAddons;
	}
	public void setExtraDataAddons(List<Addon> extraDataAddons) {
		this.extraDataAddons = extraDataAddons;
	}
	public Addon getExtraDataAddon() {
		return extraDataAddon;
	}
	public void setExtraDataAddon(Addon extraDataAddon) {
		this.extraDataAddon = extraDataAddon;
	}
	public List<Addon> getOtherAddons() {
		return otherAddons;
	}
	public void setOtherAddons(List<Addon> otherAddons) {
		this.otherAddons = otherAddons;
	}
	public List<Addon> getOnderlingAddons() {
		return onderlingAddons;
	}
	public void setOnderlingAddons(List<Addon> onderlingAddons) {
		this.onderlingAddons = onderlingAddons;
	}
	public List<Addon> getBlackBerryAddons() {
		return blackBerryAddons;
	}
	public void setBlackBerryAddons(List<Addon> blackBerryAddons) {
		this.blackBerryAddons = blackBerryAddons;
	}
	public List<Addon> getServiceAddons() {
		return serviceAddons;
	}
	public void setServiceAddons(List<Addon> serviceAddons) {
		this.serviceAddons = serviceAddons;
	}

	/**
	 * Concatenates every field through its own toString; null fields print as "null".
	 */
	@Override
	public String toString() {
		return "BundlesList{" +
				", currentTotal=" + currentTotal +
				", combinations=" + combinations +
				", dataBundle=" + dataBundle +
				", voiceBundle=" + voiceBundle +
				", textBundle=" + textBundle +
				", otherBundle=" + otherBundle +
				", dataAddons=" + dataAddons +
				", voiceAddons=" + voiceAddons +
				", textAddons=" + textAddons +
				", roamingAddons=" + roamingAddons +
				", extraDataAddons=" + extraDataAddons +
				", extraDataAddon=" + extraDataAddon +
				", otherAddons=" + otherAddons +
				", onderlingAddons=" + onderlingAddons +
				", blackBerryAddons=" + blackBerryAddons +
				", serviceAddons=" + serviceAddons +
				'}';
	}
}
