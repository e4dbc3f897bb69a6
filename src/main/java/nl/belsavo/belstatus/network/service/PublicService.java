/*
 * getStatus returns an Observable that runs on subscription. getPublicConfiguration returns a Call
 * that the caller executes or enqueues itself.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.network.model.PublicConfigModel;

import retrofit2.Call;
import retrofit2.http.GET;

import rx.Observable;

/**
 * Calls that need no session: the service status and the public configuration.
 */
public interface PublicService {

    @GET("vamo/public/status")
    Observable<Status> getStatus();

    @GET("vamo/public/config")
    Call<PublicConfigModel> getPublicConfiguration();
}
