// Stand-in for the app's server (the API behind com.jalnedor.common.net.ApiService), for tests and
// manual runs on this machine. It serves every ApiService endpoint with real state in memory
// (Backend), speaks the app's wire encryption (WireCrypto), starts from stubs/server/data/seed.json
// and writes what a real server would mail (the e-mail verification link) to its log.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.StandardSocketOptions;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API over loopback HTTP: a request's method and path select a Backend handler,
 * token-guarded routes first resolve V-Access-Token to a user, and Backend work runs while holding
 * the Backend monitor, so its state sees one call at a time. Bodies are decrypted with the key
 * from V-Encrypt-Key unless a V-Trace-Id header marks the call as plain. Results return as
 * {error_code 10000, data, error}; an ApiException gives its own status and code, and other
 * runtime errors give 500 and -1. Requests are logged, and lastMailLink searches that log newest
 * first for verification links.
 */
public final class StubServer {
    /** Path of the verification link that the "mail" carries. */
    static final String VERIFY_PATH = "verify-email";

    private interface Handler {
        Object handle(Backend.Call call) throws ApiException;
    }

    private static final class Route {
        final boolean needsToken;
        final Handler handler;

        Route(boolean needsToken, Handler handler) {
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final WireCrypto crypto;
    private final Backend backend;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private PrintStream echo; // guarded by log
    private ServerSocket trojanPort; // null when it could not be opened

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        crypto = new WireCrypto(DataFiles.readKey("rsa_private_pkcs8.b64"));
        JsonObject seed = JsonParser.parseString(DataFiles.read("seed.json")).getAsJsonObject();
        backend = new Backend(seed, crypto, baseUrl(), this::log);
        Backend b = backend;
        // Every path of ApiService.kt; all but the guest login and the token refresh need V-Access-Token.
        route("POST api/v2/sso/oath_login", false, b::oathLogin);
        route("GET api/v2/refresh/token", false, b::refreshToken);
        route("POST api/v2/sso/login", true, b::login);
        route("POST api/othersite/login", true, b::otherLogin);
        route("POST api/v2/pay/product/list", true, b::productList);
        route("POST api/v2/pay/order/create", true, b::createOrder);
        route("POST api/v2/pay/google/notify", true, b::confirmOrder);
        route("POST api/v2/coupon/activate", true, b::useCoupon);
        route("GET api/v2/sso/userinfo", true, b::getUserInfo);
        route("POST api/v2/coupon/list", true, b::couponList);
        route("GET api/v2/node/list", true, b::nodeList);
        route("POST api/v2/node/connect", true, b::connect);
        route("POST api/v2/node/disconnect", true, b::disconnect);
        route("POST api/v2/node/bandwidth/status", true, b::bandwidth);
        route("GET api/v2/traffic/seven_day", true, b::traffic7d);
        route("POST api/v2/node/favorite", true, b::favourite);
        route("GET api/v2/app/config", true, b::config);
        route("GET api/v2/app/announcements", true, b::announcements);
        route("POST api/v2/sso/email/verify", true, b::sendEmail);
        route("GET api/users/bindinfo", true, b::bindInfo);
        route("POST api/users/remove_othersite", true, b::unbindGoogle);
        route("POST api/users/bind_othersite", true, b::bindGoogle);
        route("POST api/v2/sso/logout", true, b::logout);
        route("POST api/v2/sso/update_password", true, b::changePassword);
        route("POST api/feedback/add", true, b::feedback);
        route("GET api/feedback/list", true, b::issueList);
        route("POST api/v2/node/heartbeat", true, b::heartbeat);
        route("POST api/logs/upload", true, b::uploadLog);
        route("POST api/v2/sso/cancel", true, b::deleteAccount);
        route("GET api/v2/app/version", true, b::version);
        route("POST api/logs/tracking_log", true, b::trackingLog);
        route("GET api/v2/invite/code", true, b::invitationCode);
        route("POST api/v2/invite/active", true, b::verifyInvitationCode);
        route("GET api/v2/invite/list", true, b::inviteList);
        route("POST api/v2/sso/email/result", true, b::waitVerify);
        route("POST api/v2/fcm/token/sync", true, b::fcmToken);
        http.createContext("/", this::handle);
        http.start();
        trojanPort = openNodePort(443);
    }

    /**
     * The seed's Trojan nodes listen on 127.0.0.1:443, the port the app's Clash health check times a
     * TCP connection to. Several stand-in servers on this machine share it (SO_REUSEPORT); where it
     * cannot be opened, the check reports those nodes as failed.
     */
    private ServerSocket openNodePort(int port) {
        try {
            ServerSocket s = new ServerSocket();
            s.setOption(StandardSocketOptions.SO_REUSEPORT, true);
            s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            pool.execute(() -> {
                while (!s.isClosed()) {
                    try {
                        s.accept().close();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            });
            return s;
        } catch (IOException | UnsupportedOperationException e) {
            log("node port " + port + " not opened: " + e.getMessage());
            return null;
        }
    }

    private void route(String methodAndPath, boolean needsToken, Handler handler) {
        routes.put(methodAndPath, new Route(needsToken, handler));
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.log("stand-in server listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the app's base URL for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        try {
            if (trojanPort != null) trojanPort.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The log so far: one line per request ("POST /api/... -> 200 10000"), mails, sessions, orders. */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    /** The link of the latest verification mail sent to this address, or null. */
    public String lastMailLink(String email) {
        String prefix = "MAIL to=" + email + " ";
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (line.startsWith(prefix)) {
                return line.substring(line.indexOf("link=") + 5);
            }
        }
        return null;
    }

    /** Moves the server's clock forward (token, trial, VIP, coupon and session times). */
    public void advanceTime(long seconds) {
        synchronized (backend) {
            backend.advanceTime(seconds);
        }
    }

    /** Lifetime of access tokens issued from now on (seed: 7200 s). */
    public void setAccessTokenTtlSeconds(long seconds) {
        synchronized (backend) {
            backend.setAccessTokenTtl(seconds);
        }
    }

    /** Stands in for a VPN node's traffic report: bytes a session moved (seven-day use, free data). */
    public void addTraffic(String sessionId, long bytes) {
        synchronized (backend) {
            backend.addTraffic(sessionId, bytes);
        }
    }

    /** Ids of a user's open VPN sessions (the session_id vpnConnect returned). */
    public List<String> activeSessions(String userId) {
        synchronized (backend) {
            return backend.activeSessions(userId);
        }
    }

    /** The public key (X.509, base64) that pairs with the server's private key; the native library returns it. */
    public static String publicKeyBase64() {
        return DataFiles.readKey("rsa_public_x509.b64");
    }

    private void log(String line) {
        synchronized (log) {
            log.add(line);
            if (echo != null) {
                echo.println(line);
            }
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        String shortPath = path.replaceFirst("^/+", "");
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            if (method.equals("GET") && shortPath.equals(VERIFY_PATH)) {
                String page;
                synchronized (backend) {
                    page = backend.confirmEmail(query(ex.getRequestURI().getRawQuery()).get("token"));
                }
                send(ex, 200, "text/html; charset=utf-8", "<html><body><p>" + page + "</p></body></html>");
                log(method + " " + path + " -> 200 " + page);
                return;
            }
            Route route = routes.get(method + " " + shortPath);
            if (route == null) {
                throw new ApiException(404, ApiException.NOT_FOUND, "No such endpoint: " + method + " " + path);
            }
            boolean plain = headers.containsKey("v-trace-id");
            WireCrypto.Keys keys = plain ? null : crypto.readKeyHeader(headers.get("v-encrypt-key"));
            if (!plain && keys == null) {
                throw new ApiException(400, ApiException.BAD_ENCRYPTION, "V-Encrypt-Key is missing or does not decrypt");
            }
            Backend.Call call = new Backend.Call(readBody(raw, headers.get("content-type"), plain, keys), raw, headers);
            Object result;
            synchronized (backend) {
                if (route.needsToken) {
                    call.accessToken = headers.get("v-access-token");
                    call.user = backend.authenticate(call.accessToken);
                }
                result = route.handler.handle(call);
            }
            JsonElement data;
            if (result == null) {
                data = JsonNull.INSTANCE;
            } else if (plain) {
                data = Json.GSON.toJsonTree(result);
            } else {
                data = Json.GSON.toJsonTree(WireCrypto.encrypt(keys, Json.toJson(result)));
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("error_code", 10000);
            envelope.put("data", data);
            envelope.put("error", null);
            send(ex, 200, "application/json; charset=utf-8", Json.toJson(envelope));
            log(method + " " + path + " -> 200 10000");
        } catch (ApiException e) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("error_code", e.code);
            envelope.put("data", null);
            envelope.put("error", e.getMessage());
            send(ex, e.httpStatus, "application/json; charset=utf-8", Json.toJson(envelope));
            log(method + " " + path + " -> " + e.httpStatus + " " + e.code + " " + e.getMessage());
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"error_code\":-1,\"data\":null,\"error\":\"internal error\"}");
            log(method + " " + path + " -> 500 " + e);
        } finally {
            ex.close();
        }
    }

    /** The request's JSON: decrypted from {"data":"<ciphertext>"}, or plain for V-Trace-Id and form bodies. */
    private static JsonObject readBody(byte[] raw, String contentType, boolean plain, WireCrypto.Keys keys)
            throws ApiException {
        if (raw.length == 0) {
            return new JsonObject();
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            query(text).forEach(form::addProperty);
            return form;
        }
        if (plain) {
            try {
                JsonElement e = JsonParser.parseString(text);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject(); // not JSON (e.g. the log upload); handlers read the raw bytes
            }
        }
        String cipherText;
        try {
            cipherText = Json.str(JsonParser.parseString(text).getAsJsonObject(), "data");
        } catch (RuntimeException e) {
            cipherText = null;
        }
        String json = cipherText == null ? null : WireCrypto.decrypt(keys, cipherText);
        if (json == null) {
            throw new ApiException(400, ApiException.BAD_ENCRYPTION, "The body is not {\"data\":\"<ciphertext>\"} under the request's key");
        }
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException(400, ApiException.BAD_REQUEST, "The decrypted body is not a JSON object");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process ends: java stubserver.StubServer [port] (default 8088). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        StubServer server = start(port);
        synchronized (server.log) {
            server.log.forEach(System.out::println);
            server.echo = System.out;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }
}
