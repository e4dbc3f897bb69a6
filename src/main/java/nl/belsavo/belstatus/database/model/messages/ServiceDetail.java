/*
 * Holds the body text and external id of a service message as a Realm object linked from Message
 * and filled by Gson; both are nullable strings, and it has no primary key.
 */
package nl.belsavo.belstatus.database.model.messages;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ServiceDetail extends RealmObject {

    @SerializedName("body")
    private String body;
    @SerializedName("externalId")
    private String externalId;

    public String getBody() {
        return body;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
