package nl.belsavo.belstatus.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigModel;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AppApi against a local server: the headers its interceptor adds, and an error reply turned into
 * the exception of BelsavoApiErrorHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiTest {

    /**
     * Filled by the server handler in arrival order, so index 0 is a test's first request; JUnit
     * makes a new test instance per test, so the lists start empty each time.
     */
    private HttpServer server;
    private final List<Headers> requestHeaders = new ArrayList<>();
    private final List<String> requestPaths = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back with getAddress().getPort() for
        // the API URL; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestHeaders.add(exchange.getRequestHeaders());
            requestPaths.add(exchange.getRequestURI().getPath());
            // Picks the error case by path, e.g. getData("vamo/expired") arrives as
            // /gateway/vamo/expired and gets the 419 reply.
            boolean expired = exchange.getRequestURI().getPath().endsWith("/expired");
            byte[] body = (expired ? "{\"status\":419,\"code\":\"INVALID_SESSION\"}" : "{}").getBytes("UTF-8");
            // A positive length sends a fixed Content-Length, which must match the bytes written
            // next; both bodies are non-empty ("{}" is 2 bytes).
            exchange.sendResponseHeaders(expired ? 419 : 200, body.length);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange, so the client's blocking first() call gets its complete
            // reply.
            exchange.close();
        });
        server.start();

        // No trailing slash: AppApi adds it
        BelsavoAppConfigModel config = new BelsavoAppConfigModel();
        config.setApiUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/gateway");
        BelsavoAppConfigManager.instance.setForcedConfigModel(config);
    }

    @After
    public void stopServer() {
        server.stop(0);
        BelsavoAppConfigManager.instance.setForcedConfigModel(null);
        // The tokens are static, so they are emptied here as well as at the start of the login
        // test.
        AppApi.updateToken("", "");
    }

    @Test
    public void requestsGoToTheConfiguredApiUrlWithTheTokensOnlyAfterLogin() throws Exception {
        // Empty tokens count as logged out, so the first request must carry neither the cookie nor
        // the csrf header.
        AppApi.updateToken("", "");
        AppApi appApi = new AppApi(RuntimeEnvironment.getApplication());
        appApi.getBitletService().getData("vamo/residential/usage/voice").toBlocking().first().close();

        AppApi.updateToken("session-1", "csrf-1");
        appApi.getBitletService().getData("vamo/residential/usage/voice").toBlocking().first().close();

        // The configured base "/gateway" has no trailing slash, so this path shows AppApi joined
        // it to the relative path with one slash.
        assertEquals("/gateway/vamo/residential/usage/voice", requestPaths.get(0));
        Headers before = requestHeaders.get(0);
        assertNull(before.getFirst("Cookie"));
        assertNull(before.getFirst("x-csrf-token"));
        assertTrue(before.getFirst("User-Agent").startsWith("MijnBelsavoApp/"));

        Headers after = requestHeaders.get(1);
        // The session token goes out as a SESSION cookie and the csrf token as its own header,
        // which is the form the session check expects.
        assertEquals("SESSION=session-1", after.getFirst("Cookie"));
        assertEquals("csrf-1", after.getFirst("x-csrf-token"));
    }

    @Test
    public void errorReplyBecomesTheMappedException() {
        try {
            // The server replies 419, and fail() is reached only if no exception comes out of the
            // blocking call.
            new AppApi(RuntimeEnvironment.getApplication()).getBitletService().getData("vamo/expired").toBlocking().first();
            fail();
        } catch (BelsavoSessionExpiredException expected) {
            // the 419 body went through BelsavoApiErrorHandler
        }
    }
}
