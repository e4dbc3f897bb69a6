// Stand-in for the telecom's backend, which can't be had: a small HTTP server on 127.0.0.1 that
// answers the app's API calls, bitlets, page updates and PDF downloads from a state in memory,
// seeded from stubs/backend/data.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Json.bool;
import static backend.Json.obj;

/**
 * Start it with main (port, data file and pages folder as arguments) or, in tests, with
 * start(0, ...), which binds a free port; port() reads it back. Paths are matched from their
 * "vamo/", "id/", "pages/" or "ideal/" part on, so an apiUrl with a path in front works too.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA_FILE = "stubs/backend/data.json";
    public static final String DEFAULT_PAGES_DIR = "src/main/assets/pages";

    private static final String[] ROOTS = {"vamo/", "id/", "pages", "ideal/", "mobile/"};

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    // --
    // Requests, answers and errors
    // --

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean needsSession;
        final Handler handler;

        Route(String method, String path, boolean needsSession, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    /**
     * One request: its path (from the root on), the groups of the route's pattern, the query and
     * form values, the raw body and, on routes that need one, the session.
     */
    public static class Request {
        public String method;
        public String path;
        public Matcher match;
        public Map<String, List<String>> query = new LinkedHashMap<>();
        public Map<String, List<String>> form = new LinkedHashMap<>();
        public String body = "";
        public Store.Session session;
        HttpExchange exchange;

        public String arg(int group) {
            return match.group(group);
        }

        public String query(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public List<String> queryList(String key) {
            List<String> values = query.get(key);
            return values == null ? Collections.<String>emptyList() : values;
        }

        public String form(String key) {
            List<String> values = form.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public List<String> formList(String key) {
            List<String> values = form.get(key);
            return values == null ? Collections.<String>emptyList() : values;
        }

        public Object json() {
            return Json.parse(body);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * The address the app reached this server on, for links that lead back to it.
         */
        public String baseUrl() {
            return "http://" + header("Host") + "/";
        }
    }

    /**
     * An answer that is not JSON, or that carries extra headers.
     */
    public static class Reply {
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /**
     * An error answer in the body that BelsavoApiErrorHandler maps: the status decides the kind,
     * with the code and message of the ErrorCode set.
     */
    public static class ApiError extends RuntimeException {
        final int status;
        final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // --
    // Start and stop
    // --

    private BackendServer(int port, Path dataFile, Path pagesDir) throws IOException {
        store = new Store(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Daemon workers, so that a server a test leaves running does not keep the JVM alive.
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        new AccountApi(store).register(this);
        new MobileApi(store).register(this);
        new ResidentialApi(store).register(this);
        new BillingApi(store).register(this);
        new PagesApi(store, pagesDir).register(this);
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free one.
     */
    public static BackendServer start(int port, String dataFile, String pagesDir) throws IOException {
        BackendServer server = new BackendServer(port, Paths.get(dataFile), Paths.get(pagesDir));
        server.http.start();
        return server;
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA_FILE, DEFAULT_PAGES_DIR);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The base URL to put in the app config's apiUrl.
     */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /**
     * Arguments: [port] [data file] [pages folder], defaulting to 8089, stubs/backend/data.json
     * and src/main/assets/pages.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port,
                args.length > 1 ? args[1] : DEFAULT_DATA_FILE,
                args.length > 2 ? args[2] : DEFAULT_PAGES_DIR);
        server.store.settings.put("logRequests", true);
        System.out.println("Backend stand-in listening on " + server.url());
    }

    // --
    // Routing
    // --

    public void route(String method, String path, boolean needsSession, Handler handler) {
        routes.add(new Route(method, path, needsSession, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        request.method = exchange.getRequestMethod();
        request.path = rootPath(exchange.getRequestURI().getRawPath());
        String status = "200";
        try {
            parseValues(exchange.getRequestURI().getRawQuery(), request.query);
            request.body = readBody(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseValues(request.body, request.form);
            }
            Object answer;
            synchronized (store) {
                answer = dispatch(request);
            }
            if (answer instanceof Reply) {
                Reply reply = (Reply) answer;
                reply.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
                send(exchange, 200, reply.contentType, reply.body);
            } else if (answer == null) {
                send(exchange, 200, "application/json", new byte[0]);
            } else {
                send(exchange, 200, "application/json", Json.write(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError error) {
            status = String.valueOf(error.status);
            sendError(exchange, request, error);
        } catch (Exception e) {
            status = "500";
            e.printStackTrace();
            sendError(exchange, request, new ApiError(500, "UNEXPECTED", "Er ging iets mis."));
        }
        if (bool(store.settings, "logRequests")) {
            System.out.println(request.method + " " + exchange.getRequestURI() + " -> " + status);
        }
    }

    private Object dispatch(Request request) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(request.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(request.method)) {
                request.match = matcher;
                if (route.needsSession) {
                    request.session = AccountApi.checkSession(store, request);
                }
                return route.handler.handle(request);
            }
        }
        throw pathKnown ? new ApiError(405, "INVALID_INPUT", "Deze methode wordt niet ondersteund.")
                : new ApiError(404, "INVALID_INPUT", "Onbekend adres.");
    }

    private static String rootPath(String rawPath) {
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        int best = -1;
        for (String root : ROOTS) {
            int index = ("/" + path).indexOf("/" + root);
            if (index >= 0 && (best < 0 || index < best)) {
                best = index;
            }
        }
        return best >= 0 ? ("/" + path).substring(best + 1) : path.replaceFirst("^/+", "");
    }

    private static void parseValues(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static void sendError(HttpExchange exchange, Request request, ApiError error) throws IOException {
        Map<String, Object> body = obj("timestamp", System.currentTimeMillis(), "status", error.status,
                "code", error.code, "exception", "nl.belsavo.api." + error.code, "message", error.getMessage(),
                "path", "/" + request.path);
        send(exchange, error.status, "application/json", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType + (contentType.startsWith("application/pdf") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
