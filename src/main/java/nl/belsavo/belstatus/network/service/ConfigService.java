/*
 * Declares the customer configuration request as a plain Retrofit Call, which the caller must
 * execute or enqueue itself.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.network.model.ConfigModel;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The configuration of the logged-in customer, fetched synchronously right after login.
 */
public interface ConfigService {

    @GET("vamo/config")
    Call<ConfigModel> getConfiguration();
}
