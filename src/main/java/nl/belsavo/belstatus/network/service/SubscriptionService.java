/*
 * Declares the subscription requests. On the residential side these are the overview, the options
 * of a package id, validating a package with chosen option ids, and ordering that selection as a
 * JSON ResidentialOrder body. The mobile contract read sits alongside and answers the Subscription
 * model. The same package id and option ids are sent twice: first as query values for validation,
 * then inside the order body.
 */
package nl.belsavo.belstatus.network.service;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.database.model.checkout.OrderResidential;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;
import nl.belsavo.belstatus.database.model.subscription.Subscription;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The residential subscription: its overview (ApiPaths.RESIDENTIAL_CONTRACT), the options of a
 * package, and the validation and order of a change. Option ids go as repeated query values.
 */
public interface SubscriptionService {

    /**
     * The mobile contract (ApiPaths.MOBILE_CONTRACT), read as the older Subscription model.
     */
    @GET("vamo/mobile/postpaid/v5/contract")
    Observable<Subscription> mobileSubscription();

    @GET("vamo/residential/subscription/overview")
    Observable<ResidentialSubscription> residentialSubscriptionOverview();

    /**
     * packageId goes as a single query value.
     */
    @GET("vamo/residential/subscription/options")
    Observable<ResidentialSubscriptionOptions> residentialSubscriptionPackageOptions(@Query("packageId") long packageId);

    @GET("vamo/residential/subscription/validate")
    Observable<ResidentialSubscriptionValidation> residentialSubscriptionValidation(@Query("packageId") long packageId,
                                                                                    @Query("optionIds") long[] optionIds);

    /**
     * Unlike validation, the order carries the option ids inside the JSON body rather than in the
     * query.
     */
    @POST("vamo/residential/subscription/order")
    Observable<OrderResidential> residentialSubscriptionOrder(@Body ResidentialOrder order);

    /**
     * The body of an order: the current package and the option ids it should have.
     */
    class ResidentialOrder {
        @SerializedName("packageId")
        private long packageId;

        /**
         * Gson writes the array as a JSON list, so {3, 5} becomes [3,5]. Under Gson's default
         * settings a null array is left out.
         */
        @SerializedName("optionIds")
        private long[] optionIds;

        /**
         * The array is stored as passed, not copied, so changing it before the request is
         * serialized changes what is sent.
         */
        public ResidentialOrder(long packageId, long[] optionIds) {
            this.packageId = packageId;
            this.optionIds = optionIds;
        }
    }
}
