/*
 * Declares raw downloads by full URL. @Url replaces the base URL entirely, and a page comes back
 * unparsed as a ResponseBody.
 */
package nl.belsavo.belstatus.network.service;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Page files from the page server; the urls are absolute (see PageUpdateManager).
 */
public interface PageService {

    /**
     * The hash file maps each page file name to its hash.
     */
    @GET
    Observable<Map<String, String>> downloadPageHashes(@Url String url);

    @GET
    Observable<ResponseBody> downloadPage(@Url String url);
}
