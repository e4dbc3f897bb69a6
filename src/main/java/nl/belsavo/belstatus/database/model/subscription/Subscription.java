/*
 * Realm-stored record of one subscription: its proposition name, start and end dates, renewal
 * flags, renewal date and URL, the offers split into one-time and recurring lists, and a total
 * monthly fee. It holds no logic of its own, and each accessor reads or writes exactly one field.
 * Once Realm manages an instance, setters must run inside a Realm write transaction.
 */
package nl.belsavo.belstatus.database.model.subscription;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import nl.belsavo.belstatus.database.model.bundles.Offer;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class Subscription extends RealmObject {

    /**
     * Realm keeps at most one stored Subscription per id. An unset int id is 0, so every object
     * saved without setId shares that key.
     */
    @PrimaryKey
    private int id;
    private String propositionName;
    private Date startDate;
    private Date endDate;
    /**
     * This flag is separate from showRenewable and renewalDate, and nothing here derives one from
     * another, so each must be set on its own.
     */
    private boolean renewable;
    private Date renewalDate;
    private String renewalUrl;
    private boolean showRenewable;
    /**
     * These are offers charged once. Recurring offers go in recurringList, and an offer belongs in
     * whichever list the caller puts it.
     */
    private RealmList<Offer> oneTimeList;
    private RealmList<Offer> recurringList;
    /**
     * This is not computed from recurringList in this class, so whoever writes the offer lists
     * must keep this fee consistent with them.
     */
    private Amount totalMonthlyFee;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isRenewable() {
        return renewable;
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    public Date getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(Date renewalDate) {
        this.renewalDate = renewalDate;
    }

    public String getRenewalUrl() {
        return renewalUrl;
    }

    public void setRenewalUrl(String renewalUrl) {
        this.renewalUrl = renewalUrl;
    }

    public boolean isShowRenewable() {
        return showRenewable;
    }

    public void setShowRenewable(boolean showRenewable) {
        this.showRenewable = showRenewable;
    }

    public RealmList<Offer> getOneTimeList() {
        return oneTimeList;
    }

    public void setOneTimeList(RealmList<Offer> oneTimeList) {
        this.oneTimeList = oneTimeList;
    }

    public RealmList<Offer> getRecurringList() {
        return recurringList;
    }

    public void setRecurringList(RealmList<Offer> recurringList) {
        this.recurringList = recurringList;
    }

    public Amount getTotalMonthlyFee() {
        return totalMonthlyFee;
    }

    public void setTotalMonthlyFee(Amount totalMonthlyFee) {
        this.totalMonthlyFee = totalMonthlyFee;
    }

    public String getPropositionName() {
        return propositionName;
    }

    public void setPropositionName(String propositionName) {
        this.propositionName = propositionName;
    }
}
