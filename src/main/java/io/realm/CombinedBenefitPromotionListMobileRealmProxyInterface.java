/*
 * Accessor pairs for a record holding a long id and a list of CombinedBenefitPromotion objects,
 * each setter matching its getter's type.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotion;

public interface CombinedBenefitPromotionListMobileRealmProxyInterface {
    public RealmList<CombinedBenefitPromotion> realmGet$combinedBenefitPromotionList();
    public void realmSet$combinedBenefitPromotionList(RealmList<CombinedBenefitPromotion> value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
