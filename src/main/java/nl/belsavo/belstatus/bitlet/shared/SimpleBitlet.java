/*
 * Bridges the synchronizer's load callback to a Retrofit call. loadBitlet starts the GET, onNext
 * turns the body into a bitlet through the overridable parse, and both end paths call
 * observer.finish so the observer is closed exactly once. Subclasses change only parse.
 */
package nl.belsavo.belstatus.bitlet.shared;

import android.content.Context;

import com.crescentflare.bitletsynchronizer.bitlet.BitletHandler;
import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;

import nl.belsavo.belstatus.network.ApiHelper;
import nl.belsavo.belstatus.network.AppApi;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Loads one bitlet: a GET of its path through the BitletService of AppApi, so with the session
 * headers and the error mapping of BelsavoApiErrorHandler, and the JSON body parsed into the given
 * class with the Gson of ApiHelper. The BitletSynchronizer calls it; the request runs on an io
 * thread and the observer gets the bitlet or the error.
 */
public class SimpleBitlet<T> implements BitletHandler<T> {

    private final String path;
    /**
     * Protected so subclasses can parse into it or create instances of it.
     */
    protected final Class<T> bitletClass;
    private final Context context;

    /**
     * The path is relative to the API base URL, like those of ApiPaths, and may carry a query.
     */
    public SimpleBitlet(String path, Class<T> bitletClass, Context context) {
        this.path = path;
        this.bitletClass = bitletClass;
        this.context = context;
    }

    @Override
    public void loadBitlet(final BitletResultObserver<T> observer) {
        // A new AppApi is built from the stored context for every load, and the returned
        // Subscription is not kept. With no observeOn, every observer call runs on the io thread.
        new AppApi(context).getBitletService().getData(path)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the observer already holds the bitlet or the parse
                        // error when it is finished.
                        observer.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is set before finish so the observer has it when it closes;
                        // under the Rx contract onCompleted does not follow onError.
                        observer.setException(e);
                        observer.finish();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A body that can't be read or parsed is reported as the error of the load.
                        try {
                            // string() reads the whole body and closes it; an IOException from
                            // reading or a Gson syntax error both land in the catch.
                            observer.setBitlet(parse(responseBody.string()));
                        } catch (Exception e) {
                            // No finish here, because the stream has not failed and onCompleted
                            // still follows to finish the observer.
                            observer.setException(e);
                        }
                    }
                });
    }

    /**
     * Parses the whole body as one object of the bitlet class, using a fresh Gson built per call
     * from the shared builder.
     */
    protected T parse(String json) throws Exception {
        return ApiHelper.getGsonBuilder().create().fromJson(json, bitletClass);
    }
}
