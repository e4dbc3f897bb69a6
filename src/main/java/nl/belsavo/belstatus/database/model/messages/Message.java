/*
 * Represents one inbox message as Gson reads it from JSON and Realm stores it, with an optional
 * sales detail and service detail attached. Most fields come from the server. The deleted and
 * needStatusUpdate flags are extra flags that start out false, and the type field lives only in
 * memory. Every accessor is a plain getter or setter with no checks.
 */
package nl.belsavo.belstatus.database.model.messages;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Message extends RealmObject {
    /**
     * The message id is the Realm primary key, so saving a message whose id is already stored
     * targets that existing row.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private Date date;
    /**
     * The JSON key is new, which is a Java keyword and cannot be a field name, hence the different
     * field name.
     */
    @SerializedName("new")
    private boolean newMessage;
    @SerializedName("messageType")
    private String messageType;
    @Ignore
    @SerializedName("type")
    private String type;
    @SerializedName("unread")
    private boolean unread;
    @SerializedName("summary")
    private String summary;
    /**
     * These are Realm links to child objects, and each one stays null when the JSON has no
     * matching block.
     */
    @SerializedName("salesDetail")
    private SalesDetail salesDetail;
    @SerializedName("serviceDetail")
    private ServiceDetail serviceDetail;
    @SerializedName("notificationTitle")
    private String notificationTitle;
    @SerializedName("notificationMessage")
    private String notificationMessage;

    private boolean deleted = false;
    /**
     * Follows the same rule as deleted: Gson matches it only under its own field name, and it
     * stays false until setNeedStatusUpdate is called.
     */
    private boolean needStatusUpdate = false;

    public int getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public boolean isNewMessage() {
        return newMessage;
    }

    public Date getDate() {
        return date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public SalesDetail getSalesDetail() {
        return salesDetail;
    }

    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isNeedStatusUpdate() {
        return needStatusUpdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNewMessage(boolean newMessage) {
        this.newMessage = newMessage;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setSalesDetail(SalesDetail salesDetail) {
        this.salesDetail = salesDetail;
    }

    public void setServiceDetail(ServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setNeedStatusUpdate(boolean needStatusUpdate) {
        this.needStatusUpdate = needStatusUpdate;
    }
}
