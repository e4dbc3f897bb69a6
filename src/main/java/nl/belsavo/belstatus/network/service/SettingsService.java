/*
 * Declares the settings requests: the mobile privacy settings written with a PUT, and the general
 * settings read and written whole as one SettingsModel.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.network.model.SettingsModel;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

import rx.Observable;

/**
 * Stores the privacy settings on the path they are read from (ApiPaths.MOBILE_PRIVACY_SETTINGS),
 * and reads and stores the account's choice about general and personal messages.
 */
public interface SettingsService {

    @PUT("vamo/mobile/v5/privacy/settings")
    Observable<ResponseBody> setPrivacyMobile(@Body MobilePrivacySettings settings);

    @GET("vamo/settings")
    Observable<SettingsModel> getSettings();

    /**
     * Wrapping the body in Response gives the caller the status code and headers. An HTTP error
     * status then arrives as a value rather than as an Rx error.
     */
    @PUT("vamo/settings")
    Observable<Response<ResponseBody>> setSettings(@Body SettingsModel settings);
}
