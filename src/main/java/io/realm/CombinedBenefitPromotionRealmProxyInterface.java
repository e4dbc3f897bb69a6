/*
 * Accessor pairs for a promotion record with a boolean active flag and three string fields: label,
 * text and idType.
 */
package io.realm;

public interface CombinedBenefitPromotionRealmProxyInterface {
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$idType();
    public void realmSet$idType(String value);
}
