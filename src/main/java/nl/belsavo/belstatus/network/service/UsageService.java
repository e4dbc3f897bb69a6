/*
 * Declares the usage requests. Postpaid and prepaid mobile summaries share the UsageSummary model,
 * and residential accounts get separate voice and video-on-demand summaries.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.database.model.usage.UsageSummary;
import nl.belsavo.belstatus.database.model.usage.VideoOnDemand;
import nl.belsavo.belstatus.database.model.usage.Voice;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Usage: the mobile summary, and residential calls and video on demand (paths of ApiPaths).
 */
public interface UsageService {

    /**
     * The postpaid and prepaid paths differ only in that segment, so the caller picks the method
     * by plan kind.
     */
    @GET("vamo/mobile/postpaid/v5/usage/summary")
    Observable<UsageSummary> postpaidUsageSummary();

    @GET("vamo/mobile/prepaid/v5/usage/summary")
    Observable<UsageSummary> prepaidUsageSummary();

    @GET("vamo/residential/usage/voice")
    Observable<Voice> residentialVoiceSummary();

    @GET("vamo/residential/usage/vod")
    Observable<VideoOnDemand> residentialVideoSummary();
}
