package nl.belsavo.belstatus.bitlet.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import nl.belsavo.belstatus.bitlet.cost.Amount;

/**
 * An option offered to a residential subscription, read from JSON by Gson; prices come in cents as
 * Amount values.
 */
public class ResidentialSubscriptionOptionItem
{
	// Fields.

	@SerializedName("price")
	private Amount price;

	@SerializedName("active")
	private Boolean active;

	@SerializedName("discounts")
	private List<Discount> discounts;
	
	@SerializedName("id")
	private long optionId;

	@SerializedName("name")
	private String name;
	
	@SerializedName("type")
	private String type;

	// GET || SET || TOSTRING.

    /**
     * Returns the price of the option, taking any discounts into account.
     * @param exVat True if the price should exclude VAT, false to include VAT.
     * @return  Price of the option, in cents, minus the highest discount.
     */
    public int getPriceAfterDiscount(boolean exVat)
    {
        // With no discounts this is the plain price; a discount larger than the price gives a
        // negative result.
        return (exVat ? this.getPrice().getExVAT() : this.getPrice().getIncVAT())
               - getHighestDiscount(exVat);
    }

    /**
     * @param exVat True if the discount should exclude VAT, false to include VAT.
     * @return  The highest discount that applies to this option. If multiple discounts apply,
     *          we'll just take the biggest currently.
     */
    public int getHighestDiscount(boolean exVat)
    {
        // Starting at zero means an empty discount list yields no discount, and discounts never
        // add to the price.
        int highestDiscountPrice = 0;

        // Discounts are not summed: of a 300 and a 500 cent discount only 500 is subtracted.
        for (Discount discount : this.getDiscounts())
        {
            highestDiscountPrice = Math.max(highestDiscountPrice, (exVat ?
                                                                   discount.getPrice().getExVAT() :
                                                                   discount.getPrice()
                                                                       .getIncVAT()));
        }

        return highestDiscountPrice;
    }

    /**
     * Returns a description of the discounts that are applied to this option.
     * In the rare case that there are multiple discounts, they will be separated a newline character.
     * @return  The description of the discounts, an empty String if there are no discounts.
     */
    public String getDiscountDescription()
    {
        String description = "";

        // Names are joined with a newline between them but not after the last, so two discounts
        // "A" and "B" give "A\nB".
        for (int i = 0; i < this.getDiscounts().size(); i++)
        {
            Discount discount = this.getDiscounts().get(i);
            description += discount.getName();

            // Add a newline if multiple discounts exist.
            if (i < (this.getDiscounts().size() - 1))
            {
                description += "\n";
            }
        }

        return description;
    }

    /**
     * Returns whether any of the discounts that are applied to this option are VaMo-discounts.
     * @return  True if one or more VaMo-discounts apply, false otherwise.
     */
    public boolean isVamoDiscountActive()
    {
        boolean vamoDiscountActive = false;

        for (int i = 0; i < this.getDiscounts().size(); i++)
        {
            if (this.getDiscounts().get(i).getVaMo())
            {
                vamoDiscountActive = true;
                break;
            }
        }

        return vamoDiscountActive;
    }
	
	public String getOptionIdString()
	{
		return Long.toString(getOptionId());
	}


    /**
     * Returns an URI that can be used to track interaction with a Switch Option item in Omniture.
     * @param activeOptionIds   The selected option IDs.
     * @param subscriptionText  The category text.
     * @param exVat             True if Vat should be omitted, false otherwise.
     * @return  A URI that can be tracked in Omniture. Null if the URI could not be generated.
     */

    public String generateOmnitureECommerceUri(long[] activeOptionIds, String subscriptionText, boolean exVat)
    {
        try {
            // The category text is encoded before it is placed in the path, so spaces and slashes
            // in it cannot split the URI.
            subscriptionText = URLEncoder.encode(subscriptionText, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }

        // A URI is made only when the selection differs from the current state: selected but
        // inactive means switching on, unselected but active means switching off.
        if ((longListContains(activeOptionIds, this.getOptionId()) && Boolean.TRUE.equals(this.active)) ||
            (!longListContains(activeOptionIds, this.getOptionId()) && !Boolean.TRUE.equals(this.active)))
        {
            // Not upgrading or switching the option.
            return null;
        }

        boolean upgradingOption = longListContains(activeOptionIds, this.getOptionId());
        // The name says euro but the value is in cents; it is divided by 100 below, so 1250
        // becomes "12.50".
        int amountInEuro = (exVat ? this.price.getExVAT() : this.price.getIncVAT());
        String uri;

        uri = "trackecommerce://[[App]]/" + subscriptionText + "/";

        try {

            if (upgradingOption) {
                uri += URLEncoder.encode(this.name, "UTF-8") + "+Aan?amount=1&events=";
                // Locale.US fixes the decimal point, so a Dutch device locale cannot write a comma
                // into the amount.
                uri += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", (float) amountInEuro / 100);
            }
            else {
                uri += URLEncoder.encode(this.name, "UTF-8") + "+Uit?amount=1&events=";
                uri += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", (float) amountInEuro / 100);
            }

            // Add the query parameters.

            if (upgradingOption) {
                // eVar81 holds the new state and eVar80 the previous one, so the two halves swap
                // between switching on and off.
                uri += "&evars=eVar81%3D" + URLEncoder.encode(this.name, "UTF-8") + "+Aan|eVar80%3D" +
                       URLEncoder.encode(this.name, "UTF-8") + "+Uit";
            }
            else {
                uri += "&evars=eVar81%3D" + URLEncoder.encode(this.name, "UTF-8") + "+Uit|eVar80%3D" +
                       URLEncoder.encode(this.name, "UTF-8") + "+Aan";
            }
        }
        catch (UnsupportedEncodingException e)
        {
            return null;
        }

        return uri;
    }

    /**
     * A linear scan; an empty array always gives false.
     */
    private boolean longListContains(long[] items, long lookForItem)
    {
        for (long item : items)
        {
            if (item == lookForItem)
            {
                return true;
            }
        }

        return false;
    }

	public Boolean getActive()
	{
		return active;
	}

	public void setActive(Boolean active)
	{
		this.active = active;
	}

	public List<Discount> getDiscounts()
	{
		return discounts;
	}

	public void setDiscounts(List<Discount> discounts)
	{
		this.discounts = discounts;
	}

	public long getOptionId()
	{
		return optionId;
	}

	public void setOptionId(long optionId)
	{
		this.optionId = optionId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Amount getPrice()
	{
		return price;
	}

	public void setPrice(Amount price)
	{
		this.price = price;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		return "ResidentialSubscriptionOptionItem{" + "active=" + active +
				", discounts=" + discounts + ", optionId=" + optionId +
				", name='" + name + '\'' + ", price=" + price + ", type='" +
				type + '\'' + '}';
	}
}
