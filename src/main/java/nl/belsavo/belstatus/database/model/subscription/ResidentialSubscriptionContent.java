/*
 * Holds what a residential package contains, with a linked InternetSpeed and four nullable Boolean
 * service flags, which Gson fills from JSON and Realm stores keyed by a long id.
 * ResidentialSubscription links to one of these as its content.
 */
package nl.belsavo.belstatus.database.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ResidentialSubscriptionContent extends RealmObject {

    @PrimaryKey
    @SerializedName("internalId")
    private long id = 1;

    @SerializedName("commercialSpeed")
    private InternetSpeed commercialSpeed;

    @SerializedName("interactiveTv")
    private Boolean interactiveTv;

    @SerializedName("internet")
    private Boolean internet;

    @SerializedName("tv")
    private Boolean tv;

    @SerializedName("voice")
    private Boolean voice;

    public ResidentialSubscriptionContent() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public InternetSpeed getCommercialSpeed() {
        return commercialSpeed;
    }

    public void setCommercialSpeed(InternetSpeed commercialSpeed) {
        this.commercialSpeed = commercialSpeed;
    }

    public Boolean getInteractiveTv() {
        return interactiveTv;
    }

    public void setInteractiveTv(Boolean interactiveTv) {
        this.interactiveTv = interactiveTv;
    }

    public Boolean getInternet() {
        return internet;
    }

    public void setInternet(Boolean internet) {
        this.internet = internet;
    }

    public Boolean getTv() {
        return tv;
    }

    public void setTv(Boolean tv) {
        this.tv = tv;
    }

    public Boolean getVoice() {
        return voice;
    }

    public void setVoice(Boolean voice) {
        this.voice = voice;
    }

    @Override
    public String toString() {
        // Includes the linked InternetSpeed, which has no toString of its own, so it prints as
        // whatever Object's or Realm's default gives.
        return "ResidentialSubscriptionContent{" +
                "id=" + id +
                ", commercialSpeed=" + commercialSpeed +
                ", interactiveTv=" + interactiveTv +
                ", internet=" + internet +
                ", tv=" + tv +
                ", voice=" + voice +
                '}';
    }

}
