/*
 * Represents one next-best-action banner, stored in Realm and read from JSON, and builds the links
 * used when the banner is tapped or closed. getLink and getCloseLink both append tracking
 * parameters taken from analyticsTag, bannerId, type and getAnalyticsId. getLink then branches on
 * the call-to-action type parsed from callToActionTypeString, which can extend, replace or discard
 * the built link. Accessors all go through the realmGet$/realmSet$ methods of the proxy interface.
 */
package nl.belsavo.belstatus.database.model.nba;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.NextBestActionRealmProxyInterface;
import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;

public class NextBestAction extends RealmObject implements NextBestActionRealmProxyInterface {

    /**
     * The JSON key id lands in bannerId, not in a field named id.
     */
    @SerializedName("id")
    private int bannerId;
    /**
     * When non-null, nboId takes the place of bannerId as the analytics id.
     */
    @SerializedName("nboId")
    private String nboId;
    @SerializedName("bannerUrl")
    private String bannerUrl;
    @SerializedName("callToActionText")
    private String callToActionText;
    @SerializedName("callToActionUrl")
    private String callToActionUrl;
    @SerializedName("closeable")
    private boolean closeable;
    @SerializedName("analyticsTag")
    private String analyticsTag;

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;

    @SerializedName("callToActionType")
    private String callToActionTypeString = NextBestActionCTAType.Unknown.toString();

    /**
     * Returns null when callToActionUrl is null, when the call-to-action type is Unknown or
     * unrecognised, or when encoding fails. analyticsTag and type must be non-null here, because
     * URLEncoder.encode rejects null.
     */
    public String getLink(Context context) {
        String callToActionUrl = getCallToActionUrl();
        if (callToActionUrl == null) {
            return null;
        }

        // Picks the separator so the parameters join an existing query: a URL that already
        // contains ? gets &, otherwise ? starts the query.
        String glue = callToActionUrl.contains("?") ? "&" : "?";
        String link;

        try {
            // With type promo, tag summer and analytics id 42, this gives
            // b-cat=nba_mijnapp:b-type=promo:b-name=summer:b-var=42, which is then URL-encoded as
            // a whole into omn_ic.
            String banner = "b-cat=nba_mijnapp:b-type=" + getType() + ":b-name=" + getAnalyticsTag() + ":b-var=" + getAnalyticsId();
            // Example: tag Summer Deal, bannerId 7 and nboId null give
            // nba_app_banner_name=Summer+Deal&nba_app_banner_id=7&nba_app_banner_analytics_id=7,
            // since encode turns spaces into +.
            link = callToActionUrl
                    + glue + "nba_app_banner_name=" + URLEncoder.encode(getAnalyticsTag(), "UTF8")
                    + "&nba_app_banner_id=" + getBannerId()
                    + "&nba_app_banner_analytics_id=" + getAnalyticsId()
                    + "&nba_app_banner_type=" + URLEncoder.encode(getType())
                    + "&omn_ic=" + URLEncoder.encode(banner);
            // Runs only after the tracking link is complete, so each branch either appends to it,
            // replaces it or drops it.
            switch (getCallToActionType()) {
                case RenewalShop:
                    // RenewalShop also shares the session and passes the localized renewal page
                    // title from resources, encoded like the other values; this is the only use of
                    // context.
                    link += "&shareSession=true&title=" + URLEncoder.encode(context.getString(R.string.subscription_renew_page_title), "UTF8");
                    break;
                case WebLink:
                    // WebLink only adds target=browser and otherwise keeps the tracking link as
                    // built.
                    link += "&target=browser";
                    break;
                case MigrateUsername:
                    // MigrateUsername discards the call-to-action URL and all tracking parameters
                    // and returns the fixed in-app page link instead.
                    link = PageLinks.MigrateBelsavoID.toString();
                    break;
                case Unknown:
                default:
                    // Unknown and any unlisted value yield null, so callers get no link for an
                    // unsupported type.
                    link = null;
                    break;
            }
        } catch (UnsupportedEncodingException exception) {
            link = null; // Should never occur
        }
        return link;
    }

    /**
     * Builds the close link from ActionLinks.CloseMessage with the same banner parameters as
     * getLink but without omn_ic. It always starts the query with ?, needs non-null analyticsTag
     * and type for the same reason, and returns null if encoding fails.
     */
    public String getCloseLink() {
        String link = null;

        try {
            link = ActionLinks.CloseMessage.toString()
                    + "?nba_app_banner_name=" + URLEncoder.encode(getAnalyticsTag(), "UTF8")
                    + "&nba_app_banner_id=" + getBannerId()
                    + "&nba_app_banner_analytics_id=" + getAnalyticsId()
                    + "&nba_app_banner_type=" + URLEncoder.encode(getType());
        } catch (UnsupportedEncodingException exception) {
            // Should never happen
        }

        return link;
    }

    public NextBestActionCTAType getCallToActionType() {
        // Parses the stored string on every call. Text that matches no constant falls back to
        // Unknown, which getLink and NextBestActionList.getFirstAvailableOffer both treat as
        // unusable.
        return NextBestActionCTAType.fromString(getCallToActionTypeString());
    }

    public String getAnalyticsId() {
        // Example: nboId null and bannerId 42 give "42"; any non-null nboId is returned unchanged.
        return getNboId() != null ? getNboId() : "" + getBannerId();
    }

    public int getBannerId() {
        return realmGet$bannerId();
    }

    public void setBannerId(int bannerId) {
        realmSet$bannerId(bannerId);
    }

    public String getNboId() {
        return realmGet$nboId();
    }

    public void setNboId(String nboId) {
        realmSet$nboId(nboId);
    }

    public String getBannerUrl() {
        return realmGet$bannerUrl();
    }

    public void setBannerUrl(String bannerUrl) {
        realmSet$bannerUrl(bannerUrl);
    }

    public boolean isCloseable() {
        return realmGet$closeable();
    }

    public String getCallToActionText() {
        return realmGet$callToActionText();
    }

    public void setCallToActionText(String callToActionText) {
        realmSet$callToActionText(callToActionText);
    }

    public String getCallToActionUrl() {
        return realmGet$callToActionUrl();
    }

    public void setCallToActionUrl(String callToActionUrl) {
        realmSet$callToActionUrl(callToActionUrl);
    }

    /**
     * Reads the same flag as isCloseable.
     */
    public boolean getCloseable() {
        return realmGet$closeable();
    }

    public void setCloseable(boolean closeable) {
        realmSet$closeable(closeable);
    }

    public String getAnalyticsTag() {
        return realmGet$analyticsTag();
    }

    public void setAnalyticsTag(String analyticsTag) {
        realmSet$analyticsTag(analyticsTag);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getCallToActionTypeString() {
        return realmGet$callToActionTypeString();
    }

    public void setCallToActionTypeString(String callToActionTypeString) {
        realmSet$callToActionTypeString(callToActionTypeString);
    }

    @Override
    public String toString() {
        return "NextBestAction{" +
                "bannerId=" + realmGet$bannerId() +
                ", nboId='" + realmGet$nboId() + '\'' +
                ", bannerUrl='" + realmGet$bannerUrl() + '\'' +
                ", callToActionText='" + realmGet$callToActionText() + '\'' +
                ", callToActionUrl='" + realmGet$callToActionUrl() + '\'' +
                ", closeable=" + realmGet$closeable() +
                ", analyticsTag='" + realmGet$analyticsTag() + '\'' +
                ", title='" + realmGet$title() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", callToActionTypeString='" + realmGet$callToActionTypeString() + '\'' +
                '}';
    }

    /**
     * Only these realmGet$/realmSet$ methods read or write the fields; the public accessors above
     * all delegate to them.
     */
    @Override
    public String realmGet$analyticsTag() {
        return analyticsTag;
    }

    @Override
    public int realmGet$bannerId() {
        return bannerId;
    }

    @Override
    public String realmGet$bannerUrl() {
        return bannerUrl;
    }

    @Override
    public String realmGet$callToActionText() {
        return callToActionText;
    }

    @Override
    public String realmGet$callToActionTypeString() {
        return callToActionTypeString;
    }

    @Override
    public String realmGet$callToActionUrl() {
        return callToActionUrl;
    }

    @Override
    public boolean realmGet$closeable() {
        return closeable;
    }

    @Override
    public String realmGet$nboId() {
        return nboId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$analyticsTag(String analyticsTag) {
        this.analyticsTag = analyticsTag;
    }

    @Override
    public void realmSet$bannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    @Override
    public void realmSet$bannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public void realmSet$callToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    @Override
    public void realmSet$callToActionTypeString(String callToActionTypeString) {
        this.callToActionTypeString = callToActionTypeString;
    }

    @Override
    public void realmSet$callToActionUrl(String callToActionUrl) {
        this.callToActionUrl = callToActionUrl;
    }

    @Override
    public void realmSet$closeable(boolean closeable) {
        this.closeable = closeable;
    }

    @Override
    public void realmSet$nboId(String nboId) {
        this.nboId = nboId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
