/*
 * Declares accessor pairs for five fields. The id field is a primitive long, while downloadSpeed
 * and uploadSpeed are boxed Long and so may be null.
 */
package io.realm;

public interface InternetSpeedRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$summaryLabel();
    public void realmSet$summaryLabel(String value);
    public Long realmGet$downloadSpeed();
    public void realmSet$downloadSpeed(Long value);
    public Long realmGet$uploadSpeed();
    public void realmSet$uploadSpeed(Long value);
}
