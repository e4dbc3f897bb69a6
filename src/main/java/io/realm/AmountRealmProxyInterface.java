/*
 * Declares getter and setter pairs for the stored fields of an amount: three int values and a
 * label, which is the only field that can hold null.
 */
package io.realm;

/**
 * Accessors for an amount; the two VAT variants and the plain value are whole cents.
 */
public interface AmountRealmProxyInterface {
    public int realmGet$exVAT();
    public void realmSet$exVAT(int value);
    public int realmGet$incVAT();
    public void realmSet$incVAT(int value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public int realmGet$value();
    public void realmSet$value(int value);
}
