/*
 * Declares the same accessor pairs as the mobile variant: a list of CombinedBenefitPromotion
 * objects and a long id.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotion;

public interface CombinedBenefitPromotionListResidentialRealmProxyInterface {
    public RealmList<CombinedBenefitPromotion> realmGet$combinedBenefitPromotionList();
    public void realmSet$combinedBenefitPromotionList(RealmList<CombinedBenefitPromotion> value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
