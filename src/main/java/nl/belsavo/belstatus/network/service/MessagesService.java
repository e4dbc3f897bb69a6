/*
 * Declares the inbox requests: the message list since a timestamp, deleting a message, and marking
 * one read, each addressed by its numeric id.
 */
package nl.belsavo.belstatus.network.service;

import org.json.JSONObject;

import nl.belsavo.belstatus.database.model.messages.Inbox;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The inbox. The timestamp is the one of the last inbox received, 0 at first.
 */
public interface MessagesService {

    @GET("vamo/messages")
    Observable<Inbox> messagesList(@Query("timestamp") long timestamp);

    @HTTP(method = "DELETE", path = "vamo/messages/{id}", hasBody = true)
    Observable<ResponseBody> deleteMessage(@Path("id") int id, @Body JSONObject body);

    /**
     * Marks the message as read.
     */
    @PUT("vamo/messages/{id}/status")
    Observable<ResponseBody> statusMessage(@Path("id") int id, @Body JSONObject body);
}
