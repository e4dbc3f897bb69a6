/*
 * Reads the same JSON keys as AppVersion, "status" and "validUntil", but keeps the status as text
 * rather than an int, and Realm stores it.
 */
package nl.belsavo.belstatus.database.model.status;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

public class AppVersionFutureLegacy extends RealmObject {

    @SerializedName("status")
    private String status;

    @SerializedName("validUntil")
    private Date validUntil;

    public AppVersionFutureLegacy() {
    }

    public String getStatus() {
        return status;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

}
