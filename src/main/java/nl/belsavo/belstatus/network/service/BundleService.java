/*
 * Retrofit interface for postpaid and prepaid bundles. Two GETs return bundle lists, and two POSTs
 * send offering ids as the body. What each POST returns depends on the plan type.
 */
package nl.belsavo.belstatus.network.service;

import io.realm.RealmList;

import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.bundles.BundlesList;
import nl.belsavo.belstatus.database.model.checkout.OrderBundle;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Bundle lists and bundle orders of mobile customers. The list paths are those of ApiPaths.
 */
public interface BundleService {

    @GET("vamo/mobile/postpaid/v5/bundles/list")
    Observable<BundlesList> postpaidBundles();

    @GET("vamo/mobile/prepaid/v5/bundles/list")
    Observable<BundlesList> prepaidBundles();

    /**
     * The offering ids go as a JSON array of strings.
     */
    @POST("vamo/mobile/postpaid/v5/bundles/order")
    Observable<OrderBundle> orderPostpaidBundles(@Body String[] offeringIds);

    /**
     * Prepaid orders answer with the addons that were added, not with an order.
     */
    @POST("vamo/mobile/prepaid/v5/bundles/order")
    Observable<RealmList<Addon>> orderPrepaidBundles(@Body String[] offeringIds);
}
