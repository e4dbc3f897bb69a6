/*
 * Builds one Retrofit instance per AppApi object and hands out service proxies from it. Each
 * request first passes the header interceptor, which adds the User-Agent, the session cookie, the
 * CSRF header and, for mock hosts, an extra header. It then passes the error interceptor, which
 * turns host-lookup and certificate failures and 4xx or 5xx responses into exceptions. The session
 * and CSRF tokens are static, so updateToken changes them for every instance and for putAuthToken,
 * and the change applies from the next request without rebuilding anything.
 */
package nl.belsavo.belstatus.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.thin.downloadmanager.DownloadRequest;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.network.error.ApiErrorResponse;
import nl.belsavo.belstatus.network.error.BelsavoApiErrorHandler;
import nl.belsavo.belstatus.network.error.exception.BelsavoNetworkException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSSLException;
import nl.belsavo.belstatus.network.service.BitletService;
import nl.belsavo.belstatus.network.service.BundleService;
import nl.belsavo.belstatus.network.service.CombinedBenefitService;
import nl.belsavo.belstatus.network.service.ConfigService;
import nl.belsavo.belstatus.network.service.CustomerService;
import nl.belsavo.belstatus.network.service.InvoicesService;
import nl.belsavo.belstatus.network.service.LoginService;
import nl.belsavo.belstatus.network.service.MessagesService;
import nl.belsavo.belstatus.network.service.MigrationService;
import nl.belsavo.belstatus.network.service.NBAService;
import nl.belsavo.belstatus.network.service.PageService;
import nl.belsavo.belstatus.network.service.PasswordService;
import nl.belsavo.belstatus.network.service.PublicService;
import nl.belsavo.belstatus.network.service.SettingsService;
import nl.belsavo.belstatus.network.service.SubscriptionService;
import nl.belsavo.belstatus.network.service.TermsAndConditionsService;
import nl.belsavo.belstatus.network.service.UsageService;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppApi {

    private Retrofit restAdapter;

    /**
     * Empty until updateToken is called, and while empty no Cookie header is sent;
     * TextUtils.isEmpty also treats null as empty, so null has the same effect.
     */
    private static String authToken = "";
    private static String csrfToken = "";

    public AppApi(Context context) {
        restAdapter = getRestAdapterWithClient(getHttpClient());
    }

    private Retrofit getRestAdapterWithClient(OkHttpClient okHttpClient) {

        // Retrofit rejects a base URL whose path does not end in "/", so one is appended: a
        // configured path of /api becomes /api/, and relative endpoint paths land under it.
        String baseUrl = BelsavoAppConfigManager.currentConfig().getApiUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        // Scalars is registered before Gson, and Retrofit tries converters in order, so String and
        // primitive bodies are handled as plain text while other types go through the Gson from
        // ApiHelper.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ApiHelper.getGsonBuilder().create()));

        if (okHttpClient != null) {
            builder.client(okHttpClient);
        }

        return builder.build();
    }

    private OkHttpClient getHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order added: the header interceptor sees the request first, and
        // its proceed call enters the error interceptor, which therefore gets the request with
        // headers already set and sees the response first.
        httpClientBuilder.addInterceptor(getHeaderAuthorizationInterceptor());

        httpClientBuilder.addInterceptor(getErrorInterceptor());

        // Connect, read and write each time out after 20 seconds; the resulting
        // SocketTimeoutException is an IOException of neither translated type, so the error
        // interceptor rethrows it as is.
        httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);

        return httpClientBuilder.build();
    }

    private Interceptor getErrorInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request;
                Response response = null;
                try {
                    request = chain.request();
                    response = chain.proceed(request);
                } catch (IOException ex) {
                    // Only an unknown host and an unverified peer become the app's own exceptions,
                    // each wrapping ex.getCause() rather than ex; any other IOException goes out
                    // unchanged.
                    if (ex instanceof UnknownHostException) {
                        throw new BelsavoNetworkException(ex.getCause());
                    }

                    if (ex instanceof SSLPeerUnverifiedException) {
                        throw new BelsavoSSLException(ex.getCause());
                    }

                    throw ex;
                }

                String bodyString = null;

                // Codes 400 through 599 count as API errors, so a 404 or 500 is parsed and thrown,
                // while a 200 or 302 is returned untouched with its body unread.
                if (response != null && response.code() >= 400 && response.code() < 600) {
                    try {
                        // string() reads and closes the body; this branch always throws, so the
                        // consumed response is never passed on.
                        bodyString = response.body().string();
                    } catch (Exception e) {
                        throw new BelsavoNetworkException(e.getCause());
                    }

                    // The error body is parsed by a separate Gson with its own date pattern, not
                    // the ApiHelper one; an empty body makes fromJson return null, and non-JSON
                    // makes it throw JsonSyntaxException.
                    GsonBuilder builder = new GsonBuilder();
                    builder.setDateFormat("M/d/yy hh:mm a");
                    Gson gson = builder.create();

                    ApiErrorResponse apiErrorResponse = gson.fromJson(bodyString, ApiErrorResponse.class);
                    // handleApiError returns the exception and it is thrown here, so an error
                    // status reaches the caller as a failed call rather than as a Response.
                    throw BelsavoApiErrorHandler.handleApiError(apiErrorResponse);
                }

                return response;
            }
        };
    }

    private Interceptor getHeaderAuthorizationInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // newBuilder keeps the original headers, and header() replaces a header of the
                // same name, so a Cookie or User-Agent set on a service method is overwritten.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("User-Agent", getUserAgentString())
                        .method(original.method(), original.body());

                if (!TextUtils.isEmpty(AppApi.authToken)) {
                    requestBuilder = requestBuilder.header("Cookie", "SESSION=" + AppApi.authToken);
                }

                if (!TextUtils.isEmpty(AppApi.csrfToken)) {
                    requestBuilder = requestBuilder.header("x-csrf-token", AppApi.csrfToken);
                }

                // Add a secret to access our mock endpoints
                HttpUrl httpUrl = original.url();
                if (httpUrl.host().contains("mock")) {
                    // Both checks must hold: a host such as api-mock.devstudio.example gets the
                    // header, but mock.other.example and api.devstudio.example do not.
                    if (httpUrl.host().endsWith(".devstudio.example") || httpUrl.host().endsWith(".carrier.example")) {
                        requestBuilder = requestBuilder.header("x-mock-secret", "MOCK_SECRET_PLACEHOLDER");
                    }
                }

                Request request = requestBuilder.build();

                return chain.proceed(request);
            }
        };
    }

    /**
     * Sets both tokens together, so a caller changing one must pass the current value of the
     * other; empty or null stops the matching header from being sent.
     */
    public static void updateToken(String newAuthToken, String newCsrfToken) {
        authToken = newAuthToken;
        csrfToken = newCsrfToken;
    }

    /**
     * Adds the session cookie and CSRF header to a download made outside Retrofit, such as an
     * invoice PDF; like the interceptor, it leaves out a header whose token is empty.
     */
    public static void putAuthToken(DownloadRequest request) {
        if (!TextUtils.isEmpty(authToken)) {
            request.addCustomHeader("Cookie", "SESSION=" + authToken);
        }

        if (!TextUtils.isEmpty(csrfToken)) {
            request.addCustomHeader("x-csrf-token", csrfToken);
        }
    }

    /**
     * Checks only the session token; a CSRF token alone does not count.
     */
    public boolean hasAuthToken() {
        return !TextUtils.isEmpty(authToken);
    }

    /**
     * Each call builds a new proxy with create; it shares restAdapter's client, base URL and
     * converters, so it also picks up later token changes.
     */
    public LoginService getLoginService() {
        return restAdapter.create(LoginService.class);
    }

    public ConfigService getConfigurationService() {
        return restAdapter.create(ConfigService.class);
    }

    public MessagesService getMessagesService() {
        return restAdapter.create(MessagesService.class);
    }

    public InvoicesService getInvoicesService() {
        return restAdapter.create(InvoicesService.class);
    }

    public BundleService getBundleService() {
        return restAdapter.create(BundleService.class);
    }

    public UsageService getUsageService() {
        return restAdapter.create(UsageService.class);
    }

    public TermsAndConditionsService getTermsAndConditionsService() {
        return restAdapter.create(TermsAndConditionsService.class);
    }

    public SubscriptionService getSubscriptionService() {
        return restAdapter.create(SubscriptionService.class);
    }

    public NBAService getNBAService() {
        return restAdapter.create(NBAService.class);
    }

    public PublicService getPublicService() {
        return restAdapter.create(PublicService.class);
    }

    public SettingsService getSettingsService() {
        return restAdapter.create(SettingsService.class);
    }

    public PageService getPageService() {
        return restAdapter.create(PageService.class);
    }

    public CustomerService getCustomerService() {
        return restAdapter.create(CustomerService.class);
    }

    public CombinedBenefitService getCombinedBenefitService() {
        return restAdapter.create(CombinedBenefitService.class);
    }

    public PasswordService getPasswordService() {
        return restAdapter.create(PasswordService.class);
    }

    public BitletService getBitletService() {
        return restAdapter.create(BitletService.class);
    }

    public MigrationService getMigrationService() {
        return restAdapter.create(MigrationService.class);
    }

    /**
     * Example: device "foo" on Android 11.0.1 gives "MijnBelsavoApp/4.9.8 (foo; Android 11_0_1)".
     * The version is hard-coded and does not follow the build version.
     */
    public static String getUserAgentString() {
        String device = Build.DEVICE;
        // replaceAll takes a regular expression, so the dot is escaped; an unescaped . would match
        // every character and turn the whole release string into underscores.
        String androidVersion = Build.VERSION.RELEASE.replaceAll("\\.", "_");

        String deviceString = device + "; Android " + androidVersion;

        String versionName = "4.9.8";
        return "MijnBelsavoApp" + "/" + versionName + " " + "(" + deviceString + ")";
    }
}
