/*
 * Holds one cost amount as a Realm-persisted object that Gson fills from JSON. It stores a price
 * excluding VAT, a price including VAT, a label and a separate value, all as plain ints with no
 * conversion. Every public getter and setter goes through the realmGet$ and realmSet$ methods of
 * the Realm proxy interface, so a database-managed proxy can redirect them, while an unmanaged
 * instance just reads and writes its fields.
 */
package nl.belsavo.belstatus.database.model.cost;

import com.google.gson.annotations.SerializedName;

import io.realm.AmountRealmProxyInterface;
import io.realm.RealmObject;

public class Amount extends RealmObject implements AmountRealmProxyInterface {
    /**
     * The JSON keys differ from the field names, so Gson relies on these annotations; changing a
     * key here changes which JSON value lands in the field.
     */
    @SerializedName("amountExVAT")
    private int exVAT;

    @SerializedName("amountIncVAT")
    private int incVAT;

    @SerializedName("label")
    private String label;

    @SerializedName("value")
    private int value;

    public int getExVAT() {
        return realmGet$exVAT();
    }

    public void setExVAT(int exVAT) {
        realmSet$exVAT(exVAT);
    }

    public int getIncVAT() {
        return realmGet$incVAT();
    }

    public void setIncVAT(int incVAT) {
        realmSet$incVAT(incVAT);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public int getValue() {
        return realmGet$value();
    }

    public void setValue(int value) {
        realmSet$value(value);
    }

    /**
     * Reads through the realmGet$ methods rather than the fields, so a managed object prints its
     * stored values.
     */
    @Override
    public String toString() {
        return "Amount{" +
                "exVAT=" + realmGet$exVAT() +
                ", incVAT=" + realmGet$incVAT() +
                ", label='" + realmGet$label() + '\'' +
                ", value=" + realmGet$value() +
                '}';
    }

    @Override
    public int realmGet$exVAT() {
        return exVAT;
    }

    @Override
    public int realmGet$incVAT() {
        return incVAT;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$exVAT(int exVAT) {
        this.exVAT = exVAT;
    }

    @Override
    public void realmSet$incVAT(int incVAT) {
        this.incVAT = incVAT;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }
}
