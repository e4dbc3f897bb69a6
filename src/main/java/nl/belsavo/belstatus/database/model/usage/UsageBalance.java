/*
 * Wraps a single Amount read from the JSON key total as a Realm object; UsageSummary uses it for
 * its main and bonus balances, and getTotal returns null when the key is absent.
 */
package nl.belsavo.belstatus.database.model.usage;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UsageBalanceRealmProxyInterface;

import nl.belsavo.belstatus.database.model.cost.Amount;

public class UsageBalance extends RealmObject implements UsageBalanceRealmProxyInterface {

    @SerializedName("total") private Amount total;

    public UsageBalance() {
    }

    public Amount getTotal() {
        return realmGet$total();
    }

    public void setTotal(Amount total) {
        realmSet$total(total);
    }

    @Override
    public Amount realmGet$total() {
        return total;
    }

    @Override
    public void realmSet$total(Amount total) {
        this.total = total;
    }
}
