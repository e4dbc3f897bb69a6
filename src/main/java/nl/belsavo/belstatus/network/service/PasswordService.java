/*
 * Declares the password reset steps: finding the reset methods for a username, requesting a token
 * by one of them, and resetting with that token. A separate strength check rates a candidate
 * password. All calls are form-encoded except the method list, which sends its username in the
 * query string.
 */
package nl.belsavo.belstatus.network.service;

import io.realm.RealmList;

import nl.belsavo.belstatus.database.model.password.PasswordStrength;
import nl.belsavo.belstatus.database.model.password.ResetMethod;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The password reset flow: the methods a user can reset with, a token sent by one of them, the
 * strength of a new password and the reset itself.
 */
public interface PasswordService {

    /**
     * The username goes in the query string, unlike the form fields used by the other calls here.
     */
    @GET("vamo/password/methods")
    Observable<RealmList<ResetMethod>> getResetMethods(@Query("username") String username);

    /**
     * All three values are form fields, and Retrofit leaves out any field that is null.
     */
    @FormUrlEncoded
    @POST("vamo/password/token")
    Observable<ResponseBody> requestPasswordToken(@Field("username") String username,
                                                  @Field("method") String method,
                                                  @Field("answer") String answer);

    /**
     * The new password is sent twice, as newPassword and confirmPassword, exactly as the two
     * arguments are passed in.
     */
    @FormUrlEncoded
    @POST("vamo/password/reset")
    Observable<ResponseBody> resetPassword(@Field("username") String username,
                                           @Field("token") String token,
                                           @Field("newPassword") String newPassword,
                                           @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("vamo/password/strength")
    Observable<PasswordStrength> checkPassword(@Field("password") String password);
}
