/*
 * Retrofit interface with one GET whose path is supplied at call time through @Url. It returns the
 * raw body for the caller to parse.
 */
package nl.belsavo.belstatus.network.service;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Raw loading of bitlet data. The url is one of the ApiPaths values, optionally with a query, and
 * resolves against the base URL like the annotated paths do.
 */
public interface BitletService {

    @GET
    Observable<ResponseBody> getData(@Url String url);
}
