/*
 * Holds one status record, with a nested AppVersion and an e-care closed flag, which Gson fills
 * from JSON and Realm stores under an int primary key.
 */
package nl.belsavo.belstatus.database.model.status;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Status extends RealmObject {

    @PrimaryKey
    private int id;

    @SerializedName("appVersion")
    private AppVersion appVersion;

    @SerializedName("ecareClosed")
    private boolean ecareClosed;

    public Status() {
    }

    public int getId() {
        return id;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public boolean isEcareClosed() {
        return ecareClosed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setEcareClosed(boolean ecareClosed) {
        this.ecareClosed = ecareClosed;
    }

    @Override
    public String toString() {
        // Includes the nested AppVersion's own toString.
        return "Status{" +
                "id=" + id +
                ", appVersion=" + appVersion +
                ", ecareClosed=" + ecareClosed +
                '}';
    }

}
