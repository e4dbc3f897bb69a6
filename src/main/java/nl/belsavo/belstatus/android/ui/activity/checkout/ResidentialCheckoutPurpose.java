/*
 * Tells the residential checkout view which kind of checkout it is showing.
 */
package nl.belsavo.belstatus.android.ui.activity.checkout;

public enum ResidentialCheckoutPurpose
{
    CheckoutChannels,
    CheckoutExtraOptions
}
