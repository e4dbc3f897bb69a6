/*
 * Holds one internet speed as Gson reads it from JSON: download and upload rates as long values,
 * plus a label and a summary label. Plain getters and setters expose the fields, and toString
 * prints all four.
 */
package nl.belsavo.belstatus.bitlet.subscription;

import com.google.gson.annotations.SerializedName;

public class InternetSpeed {
    /**
     * The speeds are primitives, so they stay 0 when the JSON omits them, and a 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("downloadSpeed")
    private long downloadSpeed;
    @SerializedName("label")
    private String label;
    @SerializedName("summaryLabel")
    private String summaryLabel;
    @SerializedName("uploadSpeed")
    private long uploadSpeed;

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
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

    public long getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(long uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    @Override
    public String toString() {
        return "InternetSpeed{" +
                "downloadSpeed=" + downloadSpeed +
                ", label='" + label + '\'' +
                ", summaryLabel='" + summaryLabel + '\'' +
                ", uploadSpeed=" + uploadSpeed +
                '}';
    }
}
