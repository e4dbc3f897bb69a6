/*
 * Retrofit endpoint that fetches postpaid cost details as an RxJava Observable.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.database.model.cost.CostOverview;

import retrofit.http.GET;

import rx.Observable;

public interface CostService {

    @GET("/mobile/postpaid/costs/detail")
    Observable<CostOverview> getCostDetail();
}
