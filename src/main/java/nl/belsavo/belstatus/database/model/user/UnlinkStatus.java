/*
 * Carries the single unlinkStatus string from a Gson-parsed response; unlike the other models it
 * is a plain object that does not extend RealmObject.
 */
package nl.belsavo.belstatus.database.model.user;

import com.google.gson.annotations.SerializedName;

public class UnlinkStatus {

    @SerializedName("unlinkStatus")
    private String unlinkStatus;

    public String getUnlinkStatus() {
        return unlinkStatus;
    }

    public void setUnlinkStatus(String unlinkStatus) {
        this.unlinkStatus = unlinkStatus;
    }

    @Override
    public String toString()
    {
        return "LinkStatus{" +
                ", unlinkStatus='" + unlinkStatus + '\'' +
                '}';

    }


}
