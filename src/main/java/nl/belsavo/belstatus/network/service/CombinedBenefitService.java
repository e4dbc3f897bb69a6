/*
 * Retrofit interface for the combined benefit, with a mobile and a residential path for each
 * action. GETs read the promotion list and the current info. Form-encoded POSTs either apply the
 * benefit with contact details, type and phone numbers or change only its type, and they return
 * the raw body.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The combined benefit of a mobile plus residential customer, asked and changed from either side.
 * A CombinedBenefitType is sent as its wire text (its toString), phone numbers as repeated fields.
 */
public interface CombinedBenefitService {

    /**
     * Mobile and residential variants return different model classes, so each side parses its own
     * JSON shape.
     */
    @GET("vamo/mobile/combinedbenefit/promotion")
    Observable<CombinedBenefitPromotionListMobile> getCombineBenefitPromotionMobile();

    @GET("vamo/residential/combinedbenefit/promotion")
    Observable<CombinedBenefitPromotionListResidential> getCombineBenefitPromotionResidential();

    @GET("vamo/mobile/combinedbenefit/info")
    Observable<CombinedBenefitVamoInfoMobile> getCombineBenefitVamoInfoMobile();

    @GET("vamo/residential/combinedbenefit/info")
    Observable<CombinedBenefitVamoInfoResidential> getCombineBenefitVamoInfoResidential();

    /**
     * Retrofit writes each array element as its own field and URL-encodes the values; for example,
     * {"a","b"} gives phoneNumbers=a&phoneNumbers=b. A null parameter leaves its field out of the
     * form.
     */
    @FormUrlEncoded
    @POST("vamo/mobile/combinedbenefit/apply")
    Observable<ResponseBody> applyCombineBenefitMobile(@Field("contactPhoneNumber") String contactPhoneNumber,
                                                       @Field("contactEmailAddress") String contactEmailAddress,
                                                       @Field("type") CombinedBenefitType type,
                                                       @Field("phoneNumbers") String[] phoneNumbers);

    /**
     * Same fields and encoding as the mobile apply, sent to the residential path.
     */
    @FormUrlEncoded
    @POST("vamo/residential/combinedbenefit/apply")
    Observable<ResponseBody> applyCombineBenefitResidential(@Field("contactPhoneNumber") String contactPhoneNumber,
                                                            @Field("contactEmailAddress") String contactEmailAddress,
                                                            @Field("type") CombinedBenefitType type,
                                                            @Field("phoneNumbers") String[] phoneNumbers);

    /**
     * Sends only the type field, as the text of the type's toString.
     */
    @FormUrlEncoded
    @POST("vamo/mobile/combinedbenefit/change")
    Observable<ResponseBody> changeCombineBenefitMobile(@Field("type") CombinedBenefitType type);

    @FormUrlEncoded
    @POST("vamo/residential/combinedbenefit/change")
    Observable<ResponseBody> changeCombineBenefitResidential(@Field("type") CombinedBenefitType type);
}
