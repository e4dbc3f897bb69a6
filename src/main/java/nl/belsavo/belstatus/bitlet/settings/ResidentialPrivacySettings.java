/*
 * Holds five boolean privacy permissions for the residential settings path, which Gson fills from
 * JSON through their SerializedName keys. The static bitlet factory passes
 * ApiPaths.RESIDENTIAL_PRIVACY_SETTINGS, this class and a Context to a new SimpleBitlet, making
 * this class the result type for that path. The accessors only read and write the in-memory
 * fields.
 */
package nl.belsavo.belstatus.bitlet.settings;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class ResidentialPrivacySettings {
    /**
     * The JSON key comes from the SerializedName string, so renaming a field in Java leaves the
     * wire format unchanged.
     */
    @SerializedName("allowAnalysisPersonalData")
    private boolean allowAnalysisPersonalData;

    @SerializedName("allowAnalysisTraffic")
    private boolean allowAnalysisTraffic;

    @SerializedName("allowPrivacyEmail")
    private boolean allowPrivacyEmail;

    @SerializedName("allowPrivacyPhone")
    private boolean allowPrivacyPhone;

    /**
     * If its key is missing from the JSON, this flag and the others stay false.
     */
    @SerializedName("allowPrivacyPost")
    private boolean allowPrivacyPost;

    /**
     * Each call returns a new SimpleBitlet, and the Context goes to it unchanged.
     */
    public static SimpleBitlet<ResidentialPrivacySettings> bitlet(final Context context) {
        return new SimpleBitlet<>(ApiPaths.RESIDENTIAL_PRIVACY_SETTINGS, ResidentialPrivacySettings.class, context);
    }

    public boolean isAllowAnalysisPersonalData() {
        return allowAnalysisPersonalData;
    }

    public void setAllowAnalysisPersonalData(boolean allowAnalysisPersonalData) {
        this.allowAnalysisPersonalData = allowAnalysisPersonalData;
    }

    public boolean isAllowAnalysisTraffic() {
        return allowAnalysisTraffic;
    }

    public void setAllowAnalysisTraffic(boolean allowAnalysisTraffic) {
        this.allowAnalysisTraffic = allowAnalysisTraffic;
    }

    public boolean isAllowPrivacyEmail() {
        return allowPrivacyEmail;
    }

    public void setAllowPrivacyEmail(boolean allowPrivacyEmail) {
        this.allowPrivacyEmail = allowPrivacyEmail;
    }

    public boolean isAllowPrivacyPhone() {
        return allowPrivacyPhone;
    }

    public void setAllowPrivacyPhone(boolean allowPrivacyPhone) {
        this.allowPrivacyPhone = allowPrivacyPhone;
    }

    public boolean isAllowPrivacyPost() {
        return allowPrivacyPost;
    }

    public void setAllowPrivacyPost(boolean allowPrivacyPost) {
        this.allowPrivacyPost = allowPrivacyPost;
    }

    @Override
    public String toString() {
        // The logged text is labelled SettingsResidentialModel, and the fields appear in
        // declaration order.
        return "SettingsResidentialModel{" +
                ", allowAnalysisPersonalData=" + allowAnalysisPersonalData +
                ", allowAnalysisTraffic=" + allowAnalysisTraffic +
                ", allowPrivacyEmail=" + allowPrivacyEmail +
                ", allowPrivacyPhone=" + allowPrivacyPhone +
                ", allowPrivacyPost=" + allowPrivacyPost +
                '}';
    }

}
