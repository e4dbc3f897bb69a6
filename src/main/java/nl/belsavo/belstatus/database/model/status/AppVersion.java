/*
 * Holds an app-version status code and an expiry date that Gson reads from the JSON keys "status"
 * and "validUntil" and Realm stores.
 */
package nl.belsavo.belstatus.database.model.status;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

public class AppVersion extends RealmObject {

    @SerializedName("status")
    private int status;

    @SerializedName("validUntil")
    private Date validUntil;

    public AppVersion() {
    }

    public int getStatus() {
        return status;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

}
