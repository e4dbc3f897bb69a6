/*
 * Declares the fiber upgrade requests on one path. The GET tells whether an upgrade is available,
 * and the POST to the same path orders it for the chosen date.
 */
package nl.belsavo.belstatus.network.service;

import java.util.Date;

import nl.belsavo.belstatus.database.model.migration.FiberCheck;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The upgrade of a residential connection to fiber.
 */
public interface MigrationService {

    @GET("vamo/residential/migration/fiber")
    Observable<FiberCheck> hasUpgradeAvailable();

    /**
     * The chosen date goes as a JSON string in the date format of ApiHelper.
     */
    @POST("vamo/residential/migration/fiber")
    Observable<ResponseBody> upgradeToFiber(@Body Date planDate);
}
