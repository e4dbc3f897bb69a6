/*
 * Carries the content of a sales message: a main text with an image and a call-to-action link,
 * plus a second text, image and link. Gson fills it from the salesDetail block of a Message, and
 * Realm stores it as an object linked from that Message. Every field is a nullable String, and no
 * setter checks its value.
 */
package nl.belsavo.belstatus.database.model.messages;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SalesDetail extends RealmObject {

    @SerializedName("callToActionText")
    private String callToActionText;
    /**
     * The JSON key ends in Url while the field ends in URL. Gson matches field names
     * case-sensitively, so this annotation is what binds them, and the same holds for the other
     * URL fields.
     */
    @SerializedName("callToActionUrl")
    private String callToActionURL;
    @SerializedName("imageUrl")
    private String imageURL;
    /**
     * The secondary fields repeat the primary set for a second text, image and link, with JSON
     * keys that carry a secondary prefix.
     */
    @SerializedName("secondaryCallToActionText")
    private String secondaryCallToActionText;
    @SerializedName("secondaryCallToActionUrl")
    private String secondaryCallToActionURL;
    @SerializedName("secondaryImageUrl")
    private String secondaryImageURL;
    @SerializedName("secondaryText")
    private String secondaryText;
    @SerializedName("text")
    private String text;

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getCallToActionURL() {
        return callToActionURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getSecondaryCallToActionText() {
        return secondaryCallToActionText;
    }

    public String getSecondaryCallToActionURL() {
        return secondaryCallToActionURL;
    }

    public String getSecondaryImageURL() {
        return secondaryImageURL;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getText() {
        return text;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    /**
     * Stores the string as given, without parsing or checking it as a URL.
     */
    public void setCallToActionURL(String callToActionURL) {
        this.callToActionURL = callToActionURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setSecondaryCallToActionText(String secondaryCallToActionText) {
        this.secondaryCallToActionText = secondaryCallToActionText;
    }

    public void setSecondaryCallToActionURL(String secondaryCallToActionURL) {
        this.secondaryCallToActionURL = secondaryCallToActionURL;
    }

    public void setSecondaryImageURL(String secondaryImageURL) {
        this.secondaryImageURL = secondaryImageURL;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setText(String text) {
        this.text = text;
    }
}
