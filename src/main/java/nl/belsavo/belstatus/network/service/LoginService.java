/*
 * Declares the session requests: login, logout, the profile list, linking a mobile or residential
 * account to the current login, unlinking, password verification, and migration to a new account.
 * Login, link and verify send their credentials as form fields. Migration sends a JSON body built
 * from MigrateAccountRequest. Results come as Rx Observables, some typed as Realm models such as
 * User and a RealmList of UserProfile.
 */
package nl.belsavo.belstatus.network.service;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import org.json.JSONObject;

import nl.belsavo.belstatus.bitlet.user.MigrateResult;
import nl.belsavo.belstatus.database.model.user.LinkStatus;
import nl.belsavo.belstatus.database.model.user.UnlinkStatus;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserProfile;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Session, account linking and account migration. Login answers with the user, whose token and
 * csrfToken AppApi sends on every later request.
 */
public interface LoginService {

    /**
     * FormUrlEncoded sends both fields as application/x-www-form-urlencoded in the request body,
     * so the password never appears in the URL.
     */
    @FormUrlEncoded
    @POST("vamo/login")
    Observable<User> login(@Field("username") String username, @Field("password") String password);

    @POST("vamo/logout")
    Observable<ResponseBody> logout(@Body JSONObject body);

    /**
     * Answers a RealmList, Realm's collection type, rather than a plain java.util.List.
     */
    @GET("vamo/login/profiles")
    Observable<RealmList<UserProfile>> getProfilesList();

    @FormUrlEncoded
    @POST("vamo/login/link/mobile")
    Observable<LinkStatus> linkMobile(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("vamo/login/link/residential")
    Observable<LinkStatus> linkResidential(@Field("username") String username, @Field("password") String password);

    /**
     * Sends a POST with no parameters and no body.
     */
    @POST("vamo/login/unlink")
    Observable<UnlinkStatus> unlink();

    /**
     * Answers with an empty body when the password belongs to the number, else with an error.
     */
    @FormUrlEncoded
    @POST("vamo/login/verify")
    Observable<ResponseBody> verifyPassword(@Field("msisdn") String msisdn, @Field("password") String password);

    /**
     * Same path as ApiPaths.MIGRATE_BELSAVO_ID_STATUS, which reads the migration status.
     */
    @POST("/id/ci/account/migration")
    Observable<MigrateResult> migrateAccount(@Body MigrateAccountRequest request);

    /**
     * The body of migrateAccount: the e-mail address of the new account and its password.
     */
    class MigrateAccountRequest {
        /**
         * Gson writes the fields under these names. They are private and have no getters, so
         * within this class they serve only serialization.
         */
        @SerializedName("email")
        private String email;

        @SerializedName("password")
        private String password;

        /**
         * Both values are stored as passed. Under Gson's default settings a null one is left out
         * of the JSON.
         */
        public MigrateAccountRequest(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }
}
