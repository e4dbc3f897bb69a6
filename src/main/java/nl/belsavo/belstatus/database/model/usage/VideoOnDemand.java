/*
 * Holds video-on-demand charges read from JSON and stored with Realm: a total Amount, a list of
 * VideoTransactionItem entries, a duration label and a days-remaining count. Public accessors
 * forward to realmGet$/realmSet$ so a Realm proxy can serve managed objects. The primary key
 * starts at a fixed value, so every instance built without setId targets the same stored row.
 */
package nl.belsavo.belstatus.database.model.usage;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.VideoOnDemandRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import nl.belsavo.belstatus.database.model.cost.Amount;

public class VideoOnDemand extends RealmObject implements VideoOnDemandRealmProxyInterface {

    @PrimaryKey
    private long id = 1L;

    @SerializedName("total")                private Amount total;
    /**
     * May be null when the JSON has no transactions key, and empty when the array is empty;
     * nothing here replaces null with an empty list.
     */
    @SerializedName("transactions")         private RealmList<VideoTransactionItem> transactions;
    @SerializedName("totalDurationLabel")   private String totalDurationLabel;
    @SerializedName("daysRemaining")        private int daysRemaining;

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public Amount getTotal() {
        return realmGet$total();
    }

    public void setTotal(Amount total) {
        realmSet$total(total);
    }

    public RealmList<VideoTransactionItem> getTransactions() {
        return realmGet$transactions();
    }

    public void setTransactions(RealmList<VideoTransactionItem> transactions) {
        realmSet$transactions(transactions);
    }

    public String getTotalDurationLabel() {
        return realmGet$totalDurationLabel();
    }

    public void setTotalDurationLabel(String totalDurationLabel) {
        realmSet$totalDurationLabel(totalDurationLabel);
    }

    public int getDaysRemaining() {
        return realmGet$daysRemaining();
    }

    public void setDaysRemaining(int daysRemaining) {
        realmSet$daysRemaining(daysRemaining);
    }

    /**
     * Builds a one-line dump of total, transactions, duration label and days remaining. It reads
     * through realmGet$, so a managed object shows the proxy's values, and null members print as
     * "null".
     */
    @Override
    public String toString() {
        return "Voice [total = " + realmGet$total() + ", transactions = " + realmGet$transactions()
                + ", totalDurationLabel = " + realmGet$totalDurationLabel() + ", daysRemaining = "
                + realmGet$daysRemaining() + "]";
    }

    @Override
    public int realmGet$daysRemaining() {
        return daysRemaining;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public Amount realmGet$total() {
        return total;
    }

    @Override
    public String realmGet$totalDurationLabel() {
        return totalDurationLabel;
    }

    @Override
    public RealmList realmGet$transactions() {
        return transactions;
    }

    @Override
    public void realmSet$daysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$total(Amount total) {
        this.total = total;
    }

    @Override
    public void realmSet$totalDurationLabel(String totalDurationLabel) {
        this.totalDurationLabel = totalDurationLabel;
    }

    @Override
    public void realmSet$transactions(RealmList transactions) {
        this.transactions = transactions;
    }
}
