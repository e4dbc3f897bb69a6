/*
 * Residential counterpart of the mobile promotion list with the same shape: one Realm row keyed by
 * internalId that holds the promotions read from the JSON key promotions.
 */
package nl.belsavo.belstatus.database.model.combinedbenefit;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CombinedBenefitPromotionListResidential extends RealmObject {

    @SerializedName("internalId")
    @PrimaryKey
    private long id;

    /**
     * Each element is a CombinedBenefitPromotion stored through Realm; it is null until it is set.
     */
    @SerializedName("promotions")
    private RealmList<CombinedBenefitPromotion> combinedBenefitPromotionList;

    /**
     * Primary key defaults to 1, giving a single-row table in which each stored residential list
     * takes the same key unless the JSON supplies internalId.
     */
    public CombinedBenefitPromotionListResidential() {
        id = 1;
    }

    public RealmList<CombinedBenefitPromotion> getCombinedBenefitPromotionList() {
        return combinedBenefitPromotionList;
    }

    public void setCombinedBenefitPromotionList(RealmList<CombinedBenefitPromotion> combinedBenefitPromotionList) {
        this.combinedBenefitPromotionList = combinedBenefitPromotionList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CombinedBenefitPromotionListResidential{" +
                ", combinedBenefitPromotionList=" + combinedBenefitPromotionList +
                '}';
    }
}
