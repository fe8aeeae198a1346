// Stand-in for the shop's backend (which can't be had here): one HTTP server on 127.0.0.1 serving the shop API, the search, link, video, stories and payment-methods services, and placeholder images.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Paths it answers (base = {@link #baseUrl()}):
 * <ul>
 * <li>shop API: base + RESOURCE + "/" + ENV + "/" + endpoint (as ApiClient builds it, e.g.
 * users/prod/sendOtp, cart/prod/v2/getCart); "RESOURCE/endpoint" and a bare "endpoint" work too.</li>
 * <li>search service: base + "searchtap/" (POST v2); link service: base + "branch/v1/" (GET url);
 * video SDK: base + "video/" (oauth/token, graphiql, embed/videos, api/..., and socket/websocket, the live-stream
 * chat, redirected to {@link ChatSocket}) and base + "events/" (pixel and visitor events); stories: base + "stories/{token}/story_groups",
 * "stories/moments/story_group_ids", "stories/moments/story_groups"; payment methods:
 * base + "media/payment-gateway/payment_methods.json"; images: base + "img/NAME.png?c=RRGGBB".</li>
 * </ul>
 * Unknown paths answer 404 with a JSON body. All state is in memory and starts from catalogue.json.
 */
public final class ShopBackend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    final Catalogue catalogue;
    final ShopState state;
    private final ShopApi shopApi;
    private final OtherServices others;
    private final ChatSocket chat = new ChatSocket();
    private final Map<String, Map<String, String>> lastHeaders = new LinkedHashMap<>();
    private final java.util.Set<String> expiredTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private ShopBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        catalogue = Catalogue.load(base);
        state = new ShopState(catalogue);
        shopApi = new ShopApi(catalogue, state);
        others = new OtherServices(catalogue, state);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "shop-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static ShopBackend start(int port) throws IOException {
        ShopBackend backend = new ShopBackend(port);
        backend.server.start();
        log("listening on " + backend.baseUrl());
        return backend;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return catalogue.base;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Headers of the last request whose path ends with this endpoint (names as sent), or null. */
    public Map<String, String> lastHeaders(String endpoint) {
        synchronized (lastHeaders) {
            for (Map.Entry<String, Map<String, String>> e : lastHeaders.entrySet()) {
                if (e.getKey().endsWith(endpoint)) { return e.getValue(); }
            }
            return null;
        }
    }

    /** A signed-up customer for tests: {id, token, refresh_token}. */
    public String[] createCustomer(String phone, String firstName) {
        synchronized (state) {
            JsonObject u = state.createUser(phone, firstName.toLowerCase() + "@example.com", firstName, "Tester", false);
            return new String[]{u.get("id").getAsString(), u.get("token").getAsString(), u.get("refresh_token").getAsString()};
        }
    }

    /** For a test that stands in for the gateway's own record: the draft with this receipt was charged, so verifyJuspayOrder places it. */
    public void chargedAtGateway(String receipt) {
        synchronized (state) {
            JsonObject draft = state.drafts.get(receipt);
            if (draft != null) { draft.addProperty("_charged", true); }
        }
    }

    /** For a test that stands in for the gateway's token vault: a card it saved for this customer. */
    public void savedCard(String customerId, String network, String last4) {
        synchronized (state) {
            java.util.List<JsonObject> cards = state.cards.computeIfAbsent("c:" + customerId, k -> new java.util.ArrayList<>());
            JsonObject card = new JsonObject();
            card.addProperty("network", network);
            card.addProperty("last4", last4);
            JsonObject item = new JsonObject();
            item.addProperty("id", "token_" + customerId + "_" + cards.size());
            item.addProperty("token", "token_" + customerId + "_" + cards.size());
            item.addProperty("method", "card");
            item.add("card", card);
            cards.add(item);
        }
    }

    /** For tests: a placed cash-on-delivery order of one unit of the n-th catalogue product in stock, as a customer's past order; returns its id. */
    public long placeOrder(String customerId, int n) {
        synchronized (state) {
            ShopState.Cart c = state.cart("c:" + customerId, null);
            JsonObject p = catalogue.products.values().stream().filter(x -> catalogue.stock.getOrDefault(
                    x.getAsJsonArray("variants").get(0).getAsJsonObject().get("id").getAsLong(), 0) > 0).skip(n).findFirst().get();
            state.putLine(c, p.get("id").getAsLong(), p.getAsJsonArray("variants").get(0).getAsJsonObject().get("id").getAsLong(), 1, true, null, null);
            JsonObject o = state.placeOrder("c:" + customerId, c, new JsonObject(), "Cash on Delivery (COD)", false);
            return o.get("id").getAsLong();
        }
    }

    /** For tests: the customer friendId signed up through referrerId's referral code (the referrer earns Rs. 100). */
    public boolean refer(String referrerId, String friendId) {
        synchronized (state) {
            return shopApi.refer(referrerId, friendId);
        }
    }

    /** For tests: sets a variant's stock (as the warehouse's count changing); returns the count it had. */
    public int setStock(long variantId, int qty) {
        synchronized (state) {
            Integer was = catalogue.stock.put(variantId, qty);
            return was == null ? 0 : was;
        }
    }

    /** For tests: the newest review of this product names no shade (its variant list is empty). */
    public void reviewWithoutShade(long productId) {
        synchronized (state) {
            state.reviews.get(productId).get(0).add("variant_id", new com.google.gson.JsonArray());
        }
    }

    /** From now on a request sent with this token as Authorization answers HTTP 401, as an expired session does. */
    public void expireToken(String token) {
        expiredTokens.add(token);
    }
    /** The video SDK's visitor events received so far, as paths (events/trk/<event_type>). */
    public java.util.List<String> videoEvents() { return others.videoEvents; }
    /** The live-stream chat messages received on the chat socket, as texts. */
    public java.util.List<String> chatMessages() { return chat.messages; }
    /** How many chat sockets were opened, and the chat channels (live_stream:ID) joined. */
    public int chatSockets() { return chat.opened; }
    public java.util.List<String> chatChannels() { return chat.joined; }

    /** The last OTP issued for this phone number (as logged when sent), or null. */
    public String lastOtp(String phone) {
        return state.lastOtp(phone);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ShopBackend backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }

    static void log(String message) {
        System.out.println("[shop-backend] " + message);
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        Req req = null;
        try {
            req = Req.read(ex);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            synchronized (lastHeaders) {
                lastHeaders.remove(req.path);
                lastHeaders.put(req.path, headers);
            }
            synchronized (state) {
                res = others.handle(req);
            }
            String auth = headers.get("authorization");
            if (res == null && auth != null && expiredTokens.contains(auth) && !req.path.endsWith("generateRefreshToken")) {
                res = Res.json(401, error("Token expired"));
            }
            if (res == null) { res = shopApi.handle(req); }
            if (res == null) { res = Res.json(404, error("No such endpoint: " + req.method + " " + req.path)); }
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, error("Stand-in error: " + e));
        }
        if (req != null && req.path.equals("video/socket/websocket")) {
            // the chat socket listens on its own port
            ex.getResponseHeaders().set("Location", chat.url() + "?" + ex.getRequestURI().getRawQuery());
            res = Res.text(307, "text/plain", "");
        }
        if (req != null && !req.path.startsWith("img/")) { log(req.method + " /" + req.path + " -> " + res.status); }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    // ---- envelopes the app's SugarCallback reads: statusId 1 = success, 0 = failure ----

    static JsonObject ok(JsonElement resbody) {
        JsonObject o = new JsonObject();
        o.addProperty("statusId", 1);
        o.addProperty("statusCode", "200");
        o.addProperty("message", "Success");
        o.add("resbody", resbody == null ? JsonNull.INSTANCE : resbody);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusId", 0);
        o.addProperty("statusCode", "200");
        o.addProperty("message", message);
        o.add("resbody", JsonNull.INSTANCE);
        return o;
    }

    /** Builds a JSON object from name/value pairs; values may be JSON, numbers, booleans, text or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusId", 0);
        o.addProperty("message", message);
        return o;
    }

    /** One parsed request. */
    static final class Req {
        final String method;
        /** Path without leading slash, repeated slashes collapsed, e.g. "users/prod/sendOtp". */
        final String path;
        final Map<String, String> query;
        final String body;
        final JsonObject json;
        final JsonElement jsonRaw;
        private final HttpExchange ex;

        private Req(HttpExchange ex, String path, Map<String, String> query, String body) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            this.query = query;
            this.body = body;
            JsonElement parsed = null;
            try {
                if (body != null && !body.isBlank()) { parsed = JsonParser.parseString(body); }
            } catch (Exception ignored) {
                parsed = null;
            }
            this.jsonRaw = parsed;
            this.json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        static Req read(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.replaceAll("/+", "/").replaceAll("^/", "");
            path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean formLike = body.matches("[\\w.~%+\\-]+=[^{}\\[\\]]*");
            if ((type != null && type.contains("x-www-form-urlencoded")) || formLike) { query.putAll(parseForm(body)); }
            return new Req(ex, path, query, body);
        }

        static Map<String, String> parseForm(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) { return map; }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** First non-blank value among body fields and query parameters with these names. */
        String str(String... names) {
            for (String n : names) {
                JsonElement e = json.get(n);
                if (e != null && !e.isJsonNull()) {
                    String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!s.isBlank() && !"null".equals(s)) { return s.trim(); }
                }
                String q = query.get(n);
                if (q != null && !q.isBlank() && !"null".equals(q)) { return q.trim(); }
            }
            return null;
        }

        long lng(long fallback, String... names) {
            String s = str(names);
            if (s == null) { return fallback; }
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** Who the request is for: "c:ID" when a customer id is sent, else "d:DEVICE". */
        String owner() {
            String customer = str("customer_id", "customerId", "customerID");
            if (customer != null && !"0".equals(customer)) { return "c:" + customer.replaceAll("\\.0$", ""); }
            String device = str("device_id", "deviceId");
            if (device == null) { device = header("device_id"); }
            if (device == null) { device = header("Authorization"); }
            return "d:" + (device == null ? "anonymous" : device);
        }

        /** The device key of this request, used to adopt a guest cart at sign-in. */
        String deviceOwner() {
            String device = str("device_id", "deviceId");
            if (device == null) { device = header("device_id"); }
            return device == null ? null : "d:" + device;
        }
    }

    /** One response. */
    static final class Res {
        final int status;
        final String contentType;
        final byte[] body;

        Res(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Res json(int status, JsonElement body) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Res json(JsonElement body) {
            return json(200, body);
        }

        static Res text(int status, String type, String body) {
            return new Res(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
