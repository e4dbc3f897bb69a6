/*
 * Loads bitlets through BitletSynchronizer against a JDK HttpServer, the same path the screens
 * use. Before each test the server starts on a free local port, the forced app config points the
 * API URL at it, and the synchronizer cache is cleared. Tests register JSON bodies by request
 * path. Any path without a body gets a 419 reply, which reaches the listener as a session-expired
 * exception. load waits for the listener by pumping the main looper, since the request runs on
 * another thread and the result is posted back. After each test the server stops and the forced
 * config is removed.
 */
package nl.belsavo.belstatus.bitlet.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.crescentflare.bitletsynchronizer.bitlet.BitletHandler;
import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigModel;
import nl.belsavo.belstatus.bitlet.idealpayment.BankList;
import nl.belsavo.belstatus.bitlet.invoices.InvoicesList;
import nl.belsavo.belstatus.network.CacheKeys;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bitlets loaded by the BitletSynchronizer from a local server, as the screens load them.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBitletTest {

    private HttpServer server;
    /**
     * Keyed by request path; tests fill it before calling load, and the server thread only reads
     * it.
     */
    private final Map<String, String> bodies = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back below; backlog 0 takes the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = bodies.get(exchange.getRequestURI().getPath());
            // An unregistered path gets a JSON body with status 419, together with the 419 HTTP
            // code on the next line.
            byte[] bytes = (body != null ? body : "{\"status\":419}").getBytes("UTF-8");
            // The length is the UTF-8 byte count, not the character count, so the declared size
            // matches what is written.
            exchange.sendResponseHeaders(body != null ? 200 : 419, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        BelsavoAppConfigModel config = new BelsavoAppConfigModel();
        // The trailing slash lets each bitlet's relative path be appended straight onto the base
        // URL.
        config.setApiUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        BelsavoAppConfigManager.instance.setForcedConfigModel(config);
        // Clearing the cache keeps a bitlet stored by an earlier test from answering this test's
        // load.
        BitletSynchronizer.instance.clearCache();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The forced config is reset so later tests read the normal configuration again.
        BelsavoAppConfigManager.instance.setForcedConfigModel(null);
    }

    private <T> Object[] load(BitletHandler<T> handler, String cacheKey) throws Exception {
        // Slot 0 holds the bitlet and slot 1 the exception; slot 1 stays null until the listener
        // runs, so an empty string marks a finish without an exception.
        final Object[] result = new Object[2];
        BitletSynchronizer.instance.load(handler, cacheKey, true, new BitletResultObserver.SimpleCompletionListener<T>() {
            @Override
            public void onFinish(T bitlet, Throwable exception) {
                result[0] = bitlet;
                result[1] = exception != null ? exception : "";
            }
        });
        // The request runs on an io thread and the result is posted to the main looper
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        // On timeout both slots may still be null, and the calling test's assertions then fail
        // instead of hanging.
        while (result[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void objectAndArrayBodiesAreParsedIntoTheirClasses() throws Exception {
        bodies.put("/vamo/mobile/postpaid/v5/invoices", "{\"invoiceList\":[{\"invoiceNumber\":\"F-1\","
                + "\"dueDate\":\"2024-02-01T00:00:00\"}],\"totalOverdueAmount\":{\"amountIncVAT\":1250}}");
        bodies.put("/vamo/mobile/postpaid/v5/payment/banks", "[{\"bankId\":\"BANK01\",\"name\":\"Bank Een\"}]");

        Object[] invoices = load(InvoicesList.bitlet(RuntimeEnvironment.getApplication(), false), CacheKeys.mobileInvoices);
        InvoicesList invoicesList = (InvoicesList) invoices[0];
        // The overdue total of 1250 including VAT is positive, so the list counts as overdue in
        // the incl.-VAT variant (false).
        assertTrue(invoicesList.isOverdue(false));
        assertEquals("F-1", invoicesList.getInvoices().get(0).getInvoiceNumber());
        Calendar dueDate = Calendar.getInstance();
        dueDate.setTime(invoicesList.getInvoices().get(0).getDueDate());
        assertEquals(2024, dueDate.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, dueDate.get(Calendar.MONTH));
        // A finished load also stores the parsed object in the cache under its key.
        assertEquals(invoicesList, BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobileInvoices, InvoicesList.class));

        // The bank list arrives as a top-level JSON array and still parses into its list class.
        Object[] banks = load(BankList.bitlet(RuntimeEnvironment.getApplication(), false), CacheKeys.mobilePaymentBanks);
        assertEquals("Bank Een", ((BankList) banks[0]).getItemList().get(0).getName());
        assertEquals("BANK01", ((BankList) banks[0]).getItemList().get(0).getBankId());
    }

    @Test
    public void errorReplyReachesTheListenerAsTheMappedException() throws Exception {
        // Nothing is registered for this bitlet's path, so the server answers 419; the listener
        // gets no bitlet and the mapped session-expired exception.
        Object[] result = load(InvoicesList.bitlet(RuntimeEnvironment.getApplication(), true), CacheKeys.residentialInvoices);
        assertNull(result[0]);
        assertTrue(result[1] instanceof BelsavoSessionExpiredException);
    }
}
