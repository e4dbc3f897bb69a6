/*
 * Gson model of a bundle whose offers list order is treated as rank, plus the analytics URI for
 * moving from the active offer to a selected one. generateOmnitureECommerceUri uses
 * findOfferForProductCodes to get the single selected offer and findActiveOffer to get the single
 * active one. An offer at or after the active offer's position counts as an upgrade; an earlier
 * one counts as a downgrade.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class Bundle {
	@SerializedName("offers")
	private List<Offer> offers;

	/**
	 * Returns false when offers is null; equals is called on each offer's code.
	 */
	public boolean containsProductCode(String productCode) {
		if (offers != null) {
			for (Offer offer : offers) {
				if (offer.getCode().equals(productCode)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns null when none of the codes, or more than one, belong to this bundle. A code listed
	 * twice counts twice, so ["A", "A"] with A in the bundle gives null.
	 */
	public Offer findOfferForProductCodes(String []productCodes) {
		// Find the selected offer (only a single one can be selected)
		String selectedProductCode = null;
		for (String productCode : productCodes) {
			if (containsProductCode(productCode)) {
				if (selectedProductCode == null) {
					// Offer found -> continue
					selectedProductCode = productCode;
				} else {
					// There is more than one selected? Serious error
					return null;
				}
			}
		}

		if (selectedProductCode != null) {
			for (Offer offer : offers) {
				if (offer.getCode().equals(selectedProductCode)) {
					return offer;
				}
			}
		}

		return null;
	}

	/**
	 * Returns null when no offer, or more than one offer, is active.
	 */
	public Offer findActiveOffer() {
		Offer selectedOffer = null;
		for (Offer offer : offers) {
			if (offer.isActive()) {
				if (selectedOffer == null) {
					// Offer found -> continue
					selectedOffer = offer;
				} else {
					// There is more than one selected? Serious error
					selectedOffer = null;
					break;
				}
			}
		}

		return selectedOffer;
	}


	public String generateOmnitureECommerceUri(String []selectedProductCodes, String category, boolean adjustedForVat) {
		String omnitureTrackEcommerceURI = null;

		String encodedCategory;
		try {
			encodedCategory = URLEncoder.encode(category, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Never happens
			return omnitureTrackEcommerceURI;
		}

		Offer selectedOffer = findOfferForProductCodes(selectedProductCodes);
		if (selectedOffer != null) {
			Offer activeOffer = findActiveOffer();

			int amount;
			if (adjustedForVat)
				amount = selectedOffer.getPrice().getExVAT();
			else
				amount = selectedOffer.getPrice().getIncVAT();

			boolean upgrade = true;
			if (activeOffer != null) {
				// With an active offer, the amount becomes the price difference. For a selected
				// price of 1500 cents and an active price of 2000, with the selected offer earlier
				// in the list, this is a downgrade: -500 is negated to 500 and reported as "5.00".
				upgrade = offers.indexOf(selectedOffer) >= offers.indexOf(activeOffer);
				if (adjustedForVat)
					amount = selectedOffer.getPrice().getExVAT() - activeOffer.getPrice().getExVAT();
				else
					amount = selectedOffer.getPrice().getIncVAT() - activeOffer.getPrice().getIncVAT();
			}

			omnitureTrackEcommerceURI = "trackecommerce://[[App]]/" + encodedCategory + "/";
			try {
				omnitureTrackEcommerceURI += URLEncoder.encode(selectedOffer.getSafeDisplayName(), "UTF-8") + "?amount=1&events=";
				if (upgrade) {
					// A negative difference is clamped to 0, so a cheaper offer placed later in
					// the list reports 0.00. Selecting the active offer itself counts as an
					// upgrade of 0.
					if (amount < 0)
						amount = 0;
					omnitureTrackEcommerceURI += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", amount / 100.f);
				} else {
					amount = -amount;
					if (amount < 0)
						amount = 0;
					omnitureTrackEcommerceURI += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", amount / 100.f);
				}
				omnitureTrackEcommerceURI += "&evars=eVar81%3D" + URLEncoder.encode(selectedOffer.getSafeDisplayName(), "UTF-8");
				// eVar80 is added only when an active offer was found.
				if (activeOffer != null) {
					omnitureTrackEcommerceURI += "|eVar80%3D" + URLEncoder.encode(activeOffer.getSafeDisplayName(), "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				// Never happens
				omnitureTrackEcommerceURI = null;
			}
		}

		return omnitureTrackEcommerceURI;
	}

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	@Override
	public String toString() {
		return "Bundle{" +
				"offers=" + offers +
				'}';
	}
}
