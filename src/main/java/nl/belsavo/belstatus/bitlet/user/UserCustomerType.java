/*
 * Customer types whose Gson names equal their text. fromString hands the string to EnumUtil
 * together with Unknown as the fallback value.
 */
package nl.belsavo.belstatus.bitlet.user;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum UserCustomerType
{
    @SerializedName("UNKNOWN")
    Unknown("UNKNOWN"),

    @SerializedName("CONSUMER")
    Consumer("CONSUMER"),

    @SerializedName("BUSINESS")
    Business("BUSINESS"),

    @SerializedName("ZZP")
    ZZP("ZZP");

    private String text;

    UserCustomerType(String text)
    {
        this.text = text;
    }

    public static UserCustomerType fromString(String text)
    {
        return EnumUtil.fromString(text, UserCustomerType.values(), Unknown);
    }

    /**
     * Returns the wire text rather than the constant name, e.g. Consumer gives CONSUMER.
     */
    @Override
    public String toString()
    {
        return text;
    }
}
