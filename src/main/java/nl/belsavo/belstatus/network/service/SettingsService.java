package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import rx.Observable;

/**
 * Stores the privacy settings on the path they are read from (ApiPaths.MOBILE_PRIVACY_SETTINGS).
 */
public interface SettingsService {

    @PUT("vamo/mobile/v5/privacy/settings")
    Observable<ResponseBody> setPrivacyMobile(@Body MobilePrivacySettings settings);
}
