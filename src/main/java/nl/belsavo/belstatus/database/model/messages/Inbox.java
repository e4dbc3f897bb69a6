/*
 * Stores the message inbox as one Realm record keyed by id. The JSON counters and timestamp sit
 * beside a list of Message objects, which Realm keeps in its own Message table and links from
 * here.
 */
package nl.belsavo.belstatus.database.model.messages;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Inbox extends RealmObject {
    @PrimaryKey
    private int id;

    /**
     * Filled from the JSON key newCount, and kept separate from unreadCount.
     */
    @SerializedName("newCount")
    private int count;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("unreadCount")
    private int unreadCount;
    @SerializedName("messages")
    private RealmList<Message> messages;

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public RealmList<Message> getMessages() {
        return messages;
    }

    public int getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setMessages(RealmList<Message> messages) {
        this.messages = messages;
    }

    public void setId(int id) {
        this.id = id;
    }
}
