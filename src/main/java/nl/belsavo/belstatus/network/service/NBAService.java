/*
 * Declares the next-best-action requests: fetching the offer list for an application type and
 * channel, and reporting an interaction with one offer by its id.
 */
package nl.belsavo.belstatus.network.service;

import org.json.JSONObject;

import nl.belsavo.belstatus.database.model.nba.NextBestActionList;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Next best actions: the offers to show, and what the customer did with one.
 */
public interface NBAService {

    @GET("vamo/nba")
    Observable<NextBestActionList> getNBAList(@Query("applicationType") String applicationType,
                                              @Query("channel") String channel);

    /**
     * The offer id fills the path and every other value goes as a query parameter. Retrofit drops
     * null query values, so a null testMode leaves that key out of the URL.
     */
    @POST("vamo/nba/{offerId}")
    Observable<ResponseBody> sendNBA(@Path("offerId") String offerId,
                                     @Query("interactionType") String interactionType,
                                     @Query("applicationType") String applicationType,
                                     @Query("channel") String channel,
                                     @Query("testMode") String testMode,
                                     @Body JSONObject body);
}
