/*
 * Stores a Realm list of next-best-action banners under one primary key and picks the one to show.
 * getFirstAvailableOffer scans nbas in stored order and returns the first entry with a non-null
 * type whose call-to-action type parses to something other than Unknown.
 */
package nl.belsavo.belstatus.database.model.nba;

import com.google.gson.annotations.SerializedName;

import io.realm.NextBestActionListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NextBestActionList extends RealmObject implements NextBestActionListRealmProxyInterface {

    @PrimaryKey
    private int id;
    @SerializedName("nbas")
    private RealmList<NextBestAction> nbas;

    // returns the first action that has a type and a known call-to-action type
    public NextBestAction getFirstAvailableOffer() {
        // Stays null when nbas is empty or every entry is skipped, so callers must handle a null
        // result; nbas itself must be non-null for the loop to run.
        NextBestAction availableOffer = null;
        for(NextBestAction nba : getNbas()) {
            // Example: entries with type null, with a type and CTA unknown, and with a type and
            // CTA web_link yield the third entry.
            if(nba.getType() == null) continue;

            NextBestActionCTAType ctaType = nba.getCallToActionType();

            // skip actions without a known call-to-action type
            if(ctaType == NextBestActionCTAType.Unknown) continue;

            availableOffer = nba;
            break;
        }

        return availableOffer;
    }

    // getters and setters

    public RealmList<NextBestAction> getNbas() {
        return realmGet$nbas();
    }

    public void setNbas(RealmList<NextBestAction> nbas) {
        realmSet$nbas(nbas);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public String toString() {
        return "NextBestActionList{" +
                "id=" + realmGet$id() +
                ", nbas=" + realmGet$nbas() +
                '}';
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * Uses the raw RealmList type to match the proxy interface; getNbas hands it out as
     * RealmList<NextBestAction>.
     */
    @Override
    public RealmList realmGet$nbas() {
        return nbas;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$nbas(RealmList nbas) {
        this.nbas = nbas;
    }
}
