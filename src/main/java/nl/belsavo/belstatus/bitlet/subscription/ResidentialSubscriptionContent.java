/*
 * Describes which services a residential package contains, as four boolean flags read from JSON,
 * plus the commercial internet speed as a nested InternetSpeed. The boolean getters use the get
 * prefix rather than is, and toString prints every field, including the nested speed through its
 * own toString.
 */
package nl.belsavo.belstatus.bitlet.subscription;

import com.google.gson.annotations.SerializedName;

public class ResidentialSubscriptionContent {
    /**
     * Null when the JSON lacks commercialSpeed. The getter returns it unchanged, so callers that
     * read the speeds must check for null first.
     */
    @SerializedName("commercialSpeed")
    private InternetSpeed commercialSpeed;
    /**
     * Like the other service flags, this is false when the JSON omits it.
     */
    @SerializedName("interactiveTv")
    private boolean interactiveTv;
    @SerializedName("internet")
    private boolean internet;
    @SerializedName("tv")
    private boolean tv;
    @SerializedName("voice")
    private boolean voice;

    public InternetSpeed getCommercialSpeed() {
        return commercialSpeed;
    }

    public void setCommercialSpeed(InternetSpeed commercialSpeed) {
        this.commercialSpeed = commercialSpeed;
    }

    public boolean getInteractiveTv() {
        return interactiveTv;
    }

    public void setInteractiveTv(boolean interactiveTv) {
        this.interactiveTv = interactiveTv;
    }

    public boolean getInternet() {
        return internet;
    }

    public void setInternet(boolean internet) {
        this.internet = internet;
    }

    public boolean getTv() {
        return tv;
    }

    public void setTv(boolean tv) {
        this.tv = tv;
    }

    public boolean getVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    @Override
    public String toString() {
        return "ResidentialSubscriptionContent{" +
                "commercialSpeed=" + commercialSpeed +
                ", interactiveTv=" + interactiveTv +
                ", internet=" + internet +
                ", tv=" + tv +
                ", voice=" + voice +
                '}';
    }
}
