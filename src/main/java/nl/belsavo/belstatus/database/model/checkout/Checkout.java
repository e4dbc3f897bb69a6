/*
 * Realm-stored result of a checkout, with Gson filling its fields from the JSON keys named in the
 * annotations. It holds the offers being changed, the newly added add-ons and three totals:
 * current, new and one-time.
 */
package nl.belsavo.belstatus.database.model.checkout;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import nl.belsavo.belstatus.database.model.bundles.Offer;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class Checkout extends RealmObject {
    /**
     * Realm keys the stored checkout on this id, so two checkouts with the same id cannot coexist.
     */
    @PrimaryKey
    private int id;

    @SerializedName("changedOffers")
    private RealmList<Offer> changedOffers;

    @SerializedName("currentTotal")
    private Amount currentTotal;

    @SerializedName("newTotal")
    private Amount newTotal;

    @SerializedName("oneTimeTotal")
    private Amount oneTimeTotal;

    @SerializedName("newAddons")
    private RealmList<Offer> newAddons;

    /**
     * Returns the add-on list when payment is needed and the changed-offer list otherwise. The
     * list is handed back as stored, so it is null if that field was never set.
     */
    public RealmList<Offer> obtainValidatedOrders(boolean changesRequirePayment) {
        return changesRequirePayment ? getNewAddons() : getChangedOffers();
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RealmList<Offer> getChangedOffers() {
        return changedOffers;
    }

    public void setChangedOffers(RealmList<Offer> changedOffers) {
        this.changedOffers = changedOffers;
    }

    public Amount getCurrentTotal() {
        return currentTotal;
    }

    public void setCurrentTotal(Amount currentTotal) {
        this.currentTotal = currentTotal;
    }

    public Amount getNewTotal() {
        return newTotal;
    }

    public void setNewTotal(Amount newTotal) {
        this.newTotal = newTotal;
    }

    public Amount getOneTimeTotal() {
        return oneTimeTotal;
    }

    public void setOneTimeTotal(Amount oneTimeTotal) {
        this.oneTimeTotal = oneTimeTotal;
    }

    public RealmList<Offer> getNewAddons() {
        return newAddons;
    }

    public void setNewAddons(RealmList<Offer> newAddons) {
        this.newAddons = newAddons;
    }
}
