/*
 * Describes one video transaction, with its title, charged Amount and date, as parsed by Gson and
 * stored as a Realm object. Public accessors forward to realmGet$/realmSet$ so a Realm proxy can
 * serve managed instances. Only the date has a custom JSON conversion.
 */
package nl.belsavo.belstatus.database.model.usage;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.VideoTransactionItemRealmProxyInterface;

import java.util.Date;

import nl.belsavo.belstatus.android.utility.CustomDate;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class VideoTransactionItem extends RealmObject implements VideoTransactionItemRealmProxyInterface {

    @SerializedName("title")                        private String title;
    @SerializedName("amount")                       private Amount amount;
    @JsonAdapter(CustomDate.class)
    @SerializedName("date")                         private Date date;

    public VideoTransactionItem() {
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public Amount getAmount() {
        return realmGet$amount();
    }

    public void setAmount(Amount amount) {
        realmSet$amount(amount);
    }

    /**
     * Returns the Date object held by the field (or the proxy), which stays null when the JSON has
     * no date key.
     */
    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    @Override
    public Amount realmGet$amount() {
        return amount;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$amount(Amount amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
