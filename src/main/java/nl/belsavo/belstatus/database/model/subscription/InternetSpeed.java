/*
 * Holds a download and upload speed with display labels, which Gson fills from JSON and Realm
 * stores keyed by a long id. ResidentialSubscriptionContent links to it as its commercial speed.
 */
package nl.belsavo.belstatus.database.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class InternetSpeed extends RealmObject {

    @PrimaryKey
    @SerializedName("internalId")
    private long id = 1;

    @SerializedName("downloadSpeed")
    private Long downloadSpeed;

    @SerializedName("label")
    private String label;

    @SerializedName("summaryLabel")
    private String summaryLabel;

    @SerializedName("uploadSpeed")
    private Long uploadSpeed;

    public InternetSpeed() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(Long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSummaryLabel() {
        return summaryLabel;
    }

    public void setSummaryLabel(String summaryLabel) {
        this.summaryLabel = summaryLabel;
    }

    public Long getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(Long uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

}
