/*
 * Gson model of a mobile customer's contact details (an address, an e-mail address and whether
 * that address is validated), read only through getters.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of a mobile customer; the JSON is that of database.model.customerinfo.MobileContactInfo.
 */
public class MobileContactInfo {

    @SerializedName("address")
    private MobileAddress address;

    @SerializedName("emailAddress")
    private String emailAddress = "";

    @SerializedName("emailValidated")
    private boolean emailValidated;

    public MobileAddress getAddress() {
        return address;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isEmailValidated() {
        return emailValidated;
    }

    @Override
    public String toString() {
        // Quotes the e-mail address, so an empty value shows as '' and a null one as 'null'.
        return "MobileContactInfo{" +
                "address=" + address +
                ", emailAddress='" + emailAddress + '\'' +
                ", emailValidated=" + emailValidated +
                '}';
    }
}
