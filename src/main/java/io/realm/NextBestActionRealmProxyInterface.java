/*
 * Declares accessor pairs for one next-best-action entry. Its title, texts, URLs, type strings,
 * nboId and analytics tag are all Strings.
 */
package io.realm;

public interface NextBestActionRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$callToActionTypeString();
    public void realmSet$callToActionTypeString(String value);
    public String realmGet$analyticsTag();
    public void realmSet$analyticsTag(String value);
    public String realmGet$nboId();
    public void realmSet$nboId(String value);
    public String realmGet$callToActionUrl();
    public void realmSet$callToActionUrl(String value);
    public String realmGet$callToActionText();
    public void realmSet$callToActionText(String value);
    public String realmGet$bannerUrl();
    public void realmSet$bannerUrl(String value);
    /**
     * The closeable flag and bannerId are the only primitive fields, so unlike the String fields
     * they have no null state.
     */
    public boolean realmGet$closeable();
    public void realmSet$closeable(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$bannerId();
    public void realmSet$bannerId(int value);
}
