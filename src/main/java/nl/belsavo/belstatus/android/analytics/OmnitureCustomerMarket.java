/*
 * Maps customer market values to the Dutch labels returned by toString; fromString resolves a
 * label through EnumUtil with Unknown as the default.
 */
package nl.belsavo.belstatus.android.analytics;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum OmnitureCustomerMarket {
    Unknown("onbekend"),
    None("geen"),
    Consumer("persoonlijk"),
    Business("zakelijk");

    private String text;

    OmnitureCustomerMarket(String text) {
        this.text = text;
    }

    public static OmnitureCustomerMarket fromString(String text) {
        return (OmnitureCustomerMarket) EnumUtil.fromString(text, values(), Unknown);
    }

    @Override
    public String toString() {
        return this.text;
    }

}
