/*
 * Getter and setter pairs for the externalId and body string fields.
 */
package io.realm;

public interface ServiceDetailRealmProxyInterface {
    public String realmGet$externalId();
    public void realmSet$externalId(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
}
