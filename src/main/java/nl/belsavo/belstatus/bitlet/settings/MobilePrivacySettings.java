/*
 * Holds six boolean privacy opt-in flags for the mobile settings path, which Gson fills from JSON
 * through their SerializedName keys. The static bitlet factory passes
 * ApiPaths.MOBILE_PRIVACY_SETTINGS, this class and a Context to a new SimpleBitlet, making this
 * class the result type for that path. The getters and setters only read and write the in-memory
 * fields.
 */
package nl.belsavo.belstatus.bitlet.settings;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class MobilePrivacySettings {
    /**
     * Gson matches JSON keys against these SerializedName strings, not the Java field names. A
     * field can be renamed in Java, but its key must stay as the server sends it.
     */
    @SerializedName("emailOptInOutStatus")
    private boolean emailOptInOutStatus;

    @SerializedName("letterOptInOutStatus")
    private boolean letterOptInOutStatus;

    @SerializedName("personalDataOptInOutStatus")
    private boolean personalDataOptInOutStatus;

    @SerializedName("phoneOptInOutStatus")
    private boolean phoneOptInOutStatus;

    /**
     * If a key is absent from the JSON, its field stays false, the boolean default.
     */
    @SerializedName("smsOptInOutStatus")
    private boolean smsOptInOutStatus;

    @SerializedName("trafficDataOptInOutStatus")
    private boolean trafficDataOptInOutStatus;

    /**
     * Each call builds a fresh SimpleBitlet and passes the caller's Context straight through;
     * nothing is cached here.
     */
    public static SimpleBitlet<MobilePrivacySettings> bitlet(final Context context) {
        return new SimpleBitlet<>(ApiPaths.MOBILE_PRIVACY_SETTINGS, MobilePrivacySettings.class, context);
    }

    public boolean isEmailOptInOutStatus() {
        return emailOptInOutStatus;
    }

    /**
     * The setters change only this object; nothing in this class sends the new value anywhere.
     */
    public void setEmailOptInOutStatus(boolean emailOptInOutStatus) {
        this.emailOptInOutStatus = emailOptInOutStatus;
    }

    public boolean isLetterOptInOutStatus() {
        return letterOptInOutStatus;
    }

    public void setLetterOptInOutStatus(boolean letterOptInOutStatus) {
        this.letterOptInOutStatus = letterOptInOutStatus;
    }

    public boolean isPersonalDataOptInOutStatus() {
        return personalDataOptInOutStatus;
    }

    public void setPersonalDataOptInOutStatus(boolean personalDataOptInOutStatus) {
        this.personalDataOptInOutStatus = personalDataOptInOutStatus;
    }

    public boolean isPhoneOptInOutStatus() {
        return phoneOptInOutStatus;
    }

    public void setPhoneOptInOutStatus(boolean phoneOptInOutStatus) {
        this.phoneOptInOutStatus = phoneOptInOutStatus;
    }

    public boolean isSmsOptInOutStatus() {
        return smsOptInOutStatus;
    }

    public void setSmsOptInOutStatus(boolean smsOptInOutStatus) {
        this.smsOptInOutStatus = smsOptInOutStatus;
    }

    public boolean isTrafficDataOptInOutStatus() {
        return trafficDataOptInOutStatus;
    }

    public void setTrafficDataOptInOutStatus(boolean trafficDataOptInOutStatus) {
        this.trafficDataOptInOutStatus = trafficDataOptInOutStatus;
    }

    @Override
    public String toString() {
        // The logged text carries the label PreferencesSettingsModel and lists the personal and
        // traffic data flags before the contact channel flags.
        return "PreferencesSettingsModel{" +
                ", personalDataOptInOutStatus=" + personalDataOptInOutStatus +
                ", trafficDataOptInOutStatus=" + trafficDataOptInOutStatus +
                ", emailOptInOutStatus=" + emailOptInOutStatus +
                ", letterOptInOutStatus=" + letterOptInOutStatus +
                ", phoneOptInOutStatus=" + phoneOptInOutStatus +
                ", smsOptInOutStatus=" + smsOptInOutStatus +
                "}";
    }

}
