/*
 * Holds one password-reset option (its id text, label and active flag) that Gson fills from JSON
 * and Realm stores; getIdType turns the stored id text into a ResetMethodId.
 */
package nl.belsavo.belstatus.database.model.password;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ResetMethod extends RealmObject {

    @SerializedName("id")
    private String methodId = ResetMethodId.Unknown.toString();

    @SerializedName("label")
    private String label;

    @SerializedName("active")
    private boolean active;

    public ResetMethod() {}

    /**
     * Converted on each call, so changing methodId through the setter changes the result.
     */
    public ResetMethodId getIdType() {
        return ResetMethodId.fromString(getMethodId());
    }

    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return "ResetMethod{" +
                "methodId='" + methodId + '\'' +
                ", label='" + label + '\'' +
                ", active=" + active +
                '}';
    }

}
