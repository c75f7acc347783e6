/*
 * Stands in for the app's REST backend (the /api/{personal|core}/v1/... endpoints that the app's jobs
 * call, and Weibo's users/show.json under /api/weibo/2/). One small in-memory program on
 * com.sun.net.httpserver and Gson; it listens on loopback only and contacts no other host. The plain
 * data the app shows comes from standin/seed.json on the class path; the rest (users, tokens, posts,
 * comments, carts, orders, check-ins, draws, groups, messages) is kept in memory. Errors come back
 * with a non-200 status and the MyError body {ErrorCode, ErrorMessage, Message, ErrorCodeDescription}.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public final class StandInServer {

    /**
     * Default port for main() when no argument is given. BASE is built from this constant, so
     * file, album and share URLs name this port even when start() is given another one.
     */
    public static final int PORT = 18089;
    private static final String BASE = "http://127.0.0.1:" + PORT;
    private static final Gson GSON = new Gson();
    /**
     * Formats local time followed by a literal Z. The time is not converted to UTC; the Z only
     * shapes the text.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Keys are the method, a space and the lowercased rest of the path, e.g. "GET post/list". The
     * map is also the one lock that serializes every request and every test call.
     */
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    /**
     * Shared by TAC codes and the lucky draw's weighted pick.
     */
    private static final Random RANDOM = new Random();
    /** 1x1 PNG served for any /files/ path that was never uploaded. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /**
     * The whole mutable world. reset() replaces it wholesale, so code reads it through st each
     * time; a State reference kept across a reset would still point at the old data.
     */
    private static State st;

    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stand-in backend listening on " + BASE);
    }

    /** Starts the stand-in on 127.0.0.1:port with fresh state; stop() ends it. */
    public static synchronized StandInServer start(int port) throws Exception {
        // reset() runs first, so each start begins from the seed. The state is static, so two
        // servers started in one JVM share it and a start resets the other's data too.
        reset();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for every path; serve() and route() do all the routing.
        s.createContext("/", StandInServer::serve);
        s.start();
        return new StandInServer(s);
    }

    public void stop() {
        // A delay of 0 closes at once without waiting for open exchanges. The state stays as it
        // was until the next reset or start.
        server.stop(0);
    }

    // ---- calls for tests -------------------------------------------------------------------------

    /** Forgets every user, token, post and order and loads the seed again. */
    public static void reset() {
        // Holding the lock keeps a request in flight from seeing a half-built state. st must be
        // assigned before seedPosts() runs, because seedPosts reaches the owner through st.
        synchronized (ROUTES) {
            st = new State();
            seedPosts();
        }
    }

    /** The last TAC sent to this phone number (as given to appUser/TAC), as the phone would read it. */
    public static String lastTac(String phoneNumber) {
        synchronized (ROUTES) {
            // appUser/TAC stores each code under both the bare number and the country code
            // followed by the number. With phoneCountryCode 86 and phoneNumber 139..., either
            // "139..." or "+86 139..." finds it. An unknown number gives null.
            return st.lastTac.get(digits(phoneNumber));
        }
    }

    /** The last TAC sent to any phone. */
    public static String lastTac() {
        synchronized (ROUTES) {
            // Null until some phone has been sent a TAC since the last reset.
            return st.lastTacAny;
        }
    }

    /** Marks an order paid; nothing else in the stand-in ever does. Returns false for an unknown order. */
    public static boolean markPaid(int orderId) {
        synchronized (ROUTES) {
            // Orders are keyed by the decimal text of their numeric OrderId.
            JsonObject o = st.orders.get(String.valueOf(orderId));
            if (o == null) {
                return false;
            }
            // setStatus also writes DisplayOrderStatus and its name; the next two lines then
            // replace them with the awaiting-shipment view.
            setStatus(o, 1, "Paid");
            // shown as awaiting shipment (the app's OrderStatus.PendingShipment)
            o.addProperty("DisplayOrderStatus", 12);
            o.addProperty("DisplayOrderStatusName", "Pending shipment");
            // PaymentModel and ShipmentModel exist on every order because placeOrder creates both.
            o.getAsJsonObject("PaymentModel").addProperty("PaymentStatus", 1);
            o.addProperty("ConfirmationReceivedButton", true);
            return true;
        }
    }

    /** Makes the next lucky draw give the seed's prize at this index of "Prizes" instead of a random one. */
    public static void nextPrize(int index) {
        synchronized (ROUTES) {
            // Read and cleared by the next LuckyDraw/Draw. An index outside Prizes makes that draw
            // answer 400 after the day's draw count or hammer has already been taken.
            st.nextPrize = index;
        }
    }

    /** Ships a paid order with this tracking number, as the seller would; nothing in the app does. */
    public static boolean ship(int orderId, String trackingId) {
        synchronized (ROUTES) {
            JsonObject o = st.orders.get(String.valueOf(orderId));
            // Only a paid order (OrderStatus 1) ships. Pending (4), cancelled (2) and received (3)
            // orders are refused.
            if (o == null || i(o, "OrderStatus") != 1) {
                return false;
            }
            // OrderStatus stays 1 and only the display fields and shipment move. That is why
            // Inventory/UpdateShipment, which needs status 1, can still mark the order received.
            o.addProperty("DisplayOrderStatus", 13);
            o.addProperty("DisplayOrderStatusName", "Shipped");
            o.getAsJsonObject("ShipmentModel").addProperty("ShippingStatus", 30);
            o.getAsJsonObject("ShipmentModel").addProperty("TrackingId", trackingId);
            return true;
        }
    }

    /** Posts a photo album in the category, one hidden sub post per photo, as the star's own console would; nothing in the app does. */
    public static void postAlbum(String categoryId, String title, int photos) {
        synchronized (ROUTES) {
            // The album is a visible type-1 post by the owner, with no description and no group.
            // postList shows it; its photos are hidden sub posts.
            JsonObject album = newPost(s(owner(), "AppUserId"), 1, title, "", categoryId, "");
            for (int n = 1; n <= photos; n++) {
                // The URL names a file that was never uploaded, so /files/ answers it with the
                // placeholder pixel. For example, album 1005 with 2 photos gives
                // .../files/1005-1.png and .../files/1005-2.png.
                String url = BASE + "/files/" + album.get("PostId").getAsString() + "-" + n + ".png";
                // subPost() runs before the id() call in the photo object, so each PhotoId is the
                // number right after its sub post's PostId.
                subPost(album, 1, title + " " + n).add("PhotoList", arr(Collections.singletonList(o("PhotoId", id(), "ImageUrl", url, "ThumbnailUrl", url))));
            }
        }
    }

    /** A new hidden sub post of the post, by its creator in its category, named in its SubPostList. */
    private static JsonObject subPost(JsonObject post, int type, String title) {
        // Creator and category come from the parent's "_" keys. newPost puts the sub post at the
        // head of st.posts like any other post.
        JsonObject sub = newPost(s(post, "_creator"), type, title, "", s(post, "_category"), "");
        // The hidden flag keeps it out of postList. postView still reaches it through the parent's
        // SubPostList.
        sub.addProperty("_hidden", true);
        // Only the id is stored in the parent. postView looks each sub post up again with post(),
        // so a sub post must stay in st.posts for the parent's view to build.
        post.getAsJsonArray("SubPostList").add(o("PostId", s(sub, "PostId")));
        return sub;
    }

    /** The seller's answer to a refund request (approve 3, reject 2, complete 7, ...); nothing in the app sends it. */
    public static boolean answerRefund(String refundId, int status) {
        synchronized (ROUTES) {
            JsonObject rf = st.refunds.get(refundId);
            if (rf == null) {
                return false;
            }
            // The status name comes from the seed's Travel RefundStatus list; a value not listed
            // there gets an empty name.
            setRefundStatus(rf, status);
            return true;
        }
    }

    /** Ids of the orders recorded so far, oldest first. */
    public static List<Integer> orderIds() {
        synchronized (ROUTES) {
            // st.orders is a LinkedHashMap, so ids come out in insertion order. Order ids come
            // from the shared id() counter, so they rise but skip the numbers taken by other
            // records.
            List<Integer> ids = new ArrayList<>();
            for (String id : st.orders.keySet()) {
                ids.add(Integer.valueOf(id));
            }
            return ids;
        }
    }

    // ---- plumbing --------------------------------------------------------------------------------

    interface Handler {
        /**
         * The value returned becomes the response body in serve(): a byte[] is sent as a file, a
         * Raw as text, anything else as JSON through Gson.
         */
        Object on(Req r) throws Exception;
    }

    /** Answered as {ErrorCode, ErrorMessage, Message, ErrorCodeDescription} with a non-200 status. */
    static final class Fail extends RuntimeException {
        /**
         * status is the HTTP status and code the ErrorCode in the body. A Fail is the only
         * exception whose status reaches the client; serve() answers every other exception with
         * 400.
         */
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static Fail bad(String message) {
        // Status 400 with ErrorCode -1, for malformed or impossible input.
        return new Fail(400, -1, message);
    }

    static Fail missing(String what) {
        // Status 404 with ErrorCode -4. route() also uses it for unknown paths and endpoints.
        return new Fail(404, -4, what + " not found");
    }

    /** A body that is already JSON text (or plain text) and is sent as it is. */
    static final class Raw {
        /**
         * serve() sends text that starts with "<" as HTML and any other text under the JSON
         * content type, as Post/Share does with a bare URL.
         */
        final String text;

        Raw(String text) {
            this.text = text;
        }
    }

    /**
     * One parsed request. The json field is filled on the first json() call and kept, so repeated
     * obj() calls parse the body once.
     */
    static final class Req {
        String method;
        String path;
        final Map<String, String> q = new HashMap<>();
        String contentType;
        byte[] body;
        private JsonElement json;

        String q(String key) {
            // Keys are stored lowercased by serve() and uploads(), so lookups ignore case;
            // "postType" and "posttype" read the same entry. A missing key reads as "" rather than
            // null, and handlers treat "" as not given.
            String v = q.get(key.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }

        int qi(String key, int def) {
            // Absent or non-numeric values give def, e.g. take=abc gives the default page size.
            // trim() lets surrounding spaces through.
            try {
                return Integer.parseInt(q(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean qb(String key) {
            // Only "true" in any case counts; "1" or "yes" read false.
            return "true".equalsIgnoreCase(q(key));
        }

        JsonElement json() {
            if (json == null) {
                // A body that is empty or not valid JSON becomes JsonNull, not an error, so obj()
                // gives an empty object and handlers see every field as "".
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    json = JsonNull.INSTANCE;
                }
            }
            return json;
        }

        JsonObject obj() {
            // Arrays and primitives also give a fresh empty object, so field reads on it return ""
            // or 0.
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }

        String token() {
            // The first non-empty value of accessToken, appAccessToken and accessTokeen wins, so
            // when accessToken is given the other two are not read.
            String t = q("accessToken");
            if (t.isEmpty()) {
                t = q("appAccessToken");
            }
            return t.isEmpty() ? q("accessTokeen") : t;
        }

        /** The signed-in user, or null for a guest or an unknown token. */
        JsonObject user() {
            // Tokens from Device and Logout map to "", which is treated as a guest, just like a
            // token that is not in st.tokens.
            String id = st.tokens.get(token());
            return id == null || id.isEmpty() ? null : st.users.get(id);
        }

        JsonObject need() {
            // Handlers that act for a user call this; the 401 Fail aborts the handler at that
            // point.
            JsonObject u = user();
            if (u == null) {
                throw new Fail(401, -2, "Invalid or expired access token");
            }
            return u;
        }

        String uid() {
            // A guest gets "". No user id is "", so membership in likes, reads and similar sets
            // reads false for guests.
            JsonObject u = user();
            return u == null ? "" : s(u, "AppUserId");
        }
    }

    private static void serve(HttpExchange ex) {
        // Parses the exchange, runs route() under the ROUTES lock and writes one response. The
        // lock covers only route(), so reading the body and writing the answer run outside it.
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            // Runs of slashes collapse, so //api//core/v1/post/List routes like
            // /api/core/v1/post/List.
            r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            // The whole body is read before routing; uploads() and json() both need all of it.
            r.body = readAll(ex.getRequestBody());
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                // Keys are decoded and lowercased, values only decoded. A pair without "=" maps
                // its key to "", and a repeated key keeps its last value.
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    r.q.put(decode(k).toLowerCase(Locale.ROOT), decode(v));
                }
            }
            Object result;
            synchronized (ROUTES) {
                result = route(r);
            }
            if (result instanceof byte[]) {
                // A stored upload or the placeholder pixel, sent as octet-stream whatever the file
                // really is.
                out = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof Raw) {
                out = ((Raw) result).text.getBytes(StandardCharsets.UTF_8);
                type = ((Raw) result).text.startsWith("<") ? "text/html; charset=utf-8" : type;
            } else {
                out = (result instanceof JsonElement ? GSON.toJson((JsonElement) result) : GSON.toJson(result))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            // A Fail keeps its status and code. Any other exception, such as a
            // NumberFormatException, an index out of range or a null from malformed input, answers
            // 400 with code -1 and the exception text.
            status = f.status;
            out = error(f.code, f.getMessage());
        } catch (Exception e) {
            status = 400;
            out = error(-1, String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            // A length of -1 tells HttpServer there is no body, while 0 would mean chunked. An
            // empty stored upload therefore goes out with no body at all.
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            // Runs on every path, including a failed write, so the exchange is released.
            ex.close();
        }
    }

    private static byte[] error(int code, String message) {
        // All three message fields carry the same text.
        JsonObject e = o("ErrorCode", code, "ErrorMessage", message, "Message", message,
                "ErrorCodeDescription", message);
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static Object route(Req r) throws Exception {
        String p = r.path;
        // /files/ skips the app key and token checks. An id that was never stored, such as a video
        // thumbnail name, gets the placeholder pixel.
        if (p.startsWith("/files/")) {
            byte[] file = st.files.get(p.substring(7));
            return file != null ? file : PIXEL;
        }
        // /api/{pack}/{version}/rest
        String[] seg = p.split("/", 5);
        // With limit 5, "/api/core/v1/post/List" splits into "", "api", "core", "v1" and
        // "post/List", so seg[4] keeps the rest of the path, slashes included. Pack and version
        // are never checked.
        if (seg.length < 5 || !"api".equalsIgnoreCase(seg[1])) {
            throw missing("Path " + p);
        }
        // Trailing slashes are dropped and the rest is lowercased, e.g. "POST
        // /api/x/v1/Post/Like/" becomes "POST post/like", the form on() stored. The method is
        // already upper case from serve().
        String key = r.method + " " + seg[4].replaceAll("/+$", "").toLowerCase(Locale.ROOT);
        Handler h = ROUTES.get(key);
        if (h == null) {
            throw missing("Endpoint " + r.method + " " + p);
        }
        String appKey = r.q("appKey");
        // The app key is checked only when given; requests without one pass. The check runs after
        // the route lookup, so an unknown endpoint answers 404 even with a wrong key.
        if (!appKey.isEmpty() && !appKey.equals(s(st.seed, "AppKey"))) {
            throw new Fail(401, -3, "Invalid app key");
        }
        return h.on(r);
    }

    private static void on(String methods, String paths, Handler h) {
        // Registers one handler for every method and path pair of the two comma lists, e.g.
        // ("GET", "Post/Get,Post/Original") gives two keys. A later registration of the same key
        // replaces the earlier one. Methods are stored as given, so they must be passed in upper
        // case.
        for (String m : methods.split(",")) {
            for (String path : paths.split(",")) {
                ROUTES.put(m + " " + path.toLowerCase(Locale.ROOT), h);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read() signals the end of the stream with -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    private static String decode(String s) {
        try {
            // URLDecoder turns "+" into a space. Malformed escapes such as "%zz" make it throw,
            // and the text is then kept as it came.
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Stores each file part of a multipart body and answers their URLs; text parts go into r.q. */
    private static List<String> uploads(Req r) {
        List<String> urls = new ArrayList<>();
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        // Without a boundary parameter (a body that is not multipart, or no Content-Type) nothing
        // is stored and the list is empty; the photo endpoints answer that with 400.
        if (b < 0) {
            return urls;
        }
        // Quotes are stripped and parameters after ";" dropped, so boundary="abc"; x=y gives the
        // delimiter "--abc".
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char and back, so binary file data survives the string
        // split unchanged.
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        // The split also yields the preamble and the closing "--" tail. Neither holds a blank
        // line, so the indexOf check skips them.
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            // The CRLF before the next delimiter belongs to the delimiter, not to the part's data.
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                // Each file gets a random 32-character hex id plus the name's last extension,
                // lowercased: filename="IMG.JPG" is stored as <id>.jpg. A name without a dot gets
                // no extension.
                String id = UUID.randomUUID().toString().replace("-", "");
                // The lazy prefix lets the optional group take the last ".ext" before the closing
                // quote, so "a.b.png" yields ".png".
                java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(head);
                if (fn.find() && fn.group(1) != null) {
                    id += fn.group(1).toLowerCase(Locale.ROOT);
                }
                // Encoding back with ISO-8859-1 restores the exact uploaded bytes.
                st.files.put(id, data.getBytes(StandardCharsets.ISO_8859_1));
                urls.add(BASE + "/files/" + id);
            } else if (name.find()) {
                // Text parts join the query map under their lowercased name, decoded as UTF-8, and
                // replace a query parameter of the same name. A handler must call uploads() before
                // it reads such form fields with r.q.
                r.q.put(name.group(1).toLowerCase(Locale.ROOT),
                        new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return urls;
    }

    // ---- JSON helpers ----------------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        // Builds an object from alternating key and value arguments. A trailing key without a
        // value is ignored, null values become JSON null, and a key that is not a String makes the
        // cast throw.
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            j.add((String) kv[i], tree(kv[i + 1]));
        }
        return j;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        // JsonElements are added as they are, not copied. Other values go through Gson, so an
        // Integer becomes a number and a String a JSON string.
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String s(JsonObject j, String k) {
        // Reads any field as text. Missing or null gives "", primitives give their string form,
        // and objects or arrays give their JSON text. Ids are compared through this, so an OrderId
        // stored as the number 1005 matches the query text "1005".
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject j, String k) {
        try {
            // Parsing through double accepts "3", 3 and 3.7, the last truncated to 3. Anything
            // non-numeric, a missing key included, reads 0.
            return (int) Double.parseDouble(s(j, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject j, String k) {
        // Only a JSON true or the text "true" in any case counts.
        return "true".equalsIgnoreCase(s(j, k));
    }

    /** A shallow copy without the stand-in's own "_" keys. */
    static JsonObject pub(JsonObject j) {
        // The copy is shallow, so the values are shared: changing a nested object of the copy
        // changes the stored record too, while adding top-level fields does not.
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : j.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                c.add(e.getKey(), e.getValue());
            }
        }
        return c;
    }

    static JsonObject copy(JsonElement j) {
        // A deep copy made by a text round trip. The argument must be an object, or
        // getAsJsonObject throws.
        return new JsonParser().parse(j.toString()).getAsJsonObject();
    }

    static String now() {
        return LocalDateTime.now().format(ISO);
    }

    static JsonObject ok() {
        // Result is the text "true", not a JSON boolean.
        return o("Result", "true");
    }

    static JsonObject result(Object v) {
        return o("Result", v);
    }

    static <T> List<T> page(List<T> all, Req r, int defTake) {
        // A skip below 0 counts as 0. A take that is missing, non-numeric or 0 or less falls back
        // to defTake. With 20 items, skip=15 and take=10 give items 15 to 19, and skip=20 gives an
        // empty list. The result is a new list, so callers may change it.
        int skip = Math.max(0, r.qi("skip", 0));
        int take = r.qi("take", defTake);
        if (take <= 0) {
            take = defTake;
        }
        return skip >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(skip, Math.min(all.size(), skip + take)));
    }

    static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        // Keeps the source order and returns a new list, so removing the matches from the source
        // afterwards, as several handlers do, is allowed.
        List<T> l = new ArrayList<>();
        for (T t : all) {
            if (keep.test(t)) {
                l.add(t);
            }
        }
        return l;
    }

    static String id() {
        // Users, posts, comments, orders, messages and other records all draw from this one
        // counter, which starts at 1000 after each reset. It returns the current value and then
        // advances. It relies on the ROUTES lock for thread safety.
        return String.valueOf(st.nextId++);
    }

    static Set<String> set(Map<String, Set<String>> m, String k) {
        // Creates and stores an empty set on first use, so even read-only views such as postView
        // add entries to the map.
        Set<String> v = m.get(k);
        if (v == null) {
            v = new HashSet<>();
            m.put(k, v);
        }
        return v;
    }

    static <T> List<T> list(Map<String, List<T>> m, String k) {
        // Like set(): the first read of a key stores an empty list under it, which the caller may
        // then fill.
        List<T> v = m.get(k);
        if (v == null) {
            v = new ArrayList<>();
            m.put(k, v);
        }
        return v;
    }

    // ---- state -----------------------------------------------------------------------------------

    static final class State {
        /**
         * Everything a reset forgets. The constructor fills it from the seed, and all later
         * changes come from handlers and test calls.
         */
        final JsonObject seed;
        int nextId = 1000;
        /**
         * Insertion order makes follower lists follow registration order, with the owner first.
         */
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        /**
         * Kept apart from the user records, so no view built with pub() can carry a password.
         */
        final Map<String, String> passwords = new HashMap<>();
        /**
         * Token to user id, or "" for guest tokens. A user may hold many tokens, one per login,
         * and none ever expires.
         */
        final Map<String, String> tokens = new HashMap<>();
        /**
         * MessageId to phone, country code and code. Only a successful RegisterPhone or
         * ForgetPasswordPhone removes an entry.
         */
        final Map<String, JsonObject> tacs = new HashMap<>();
        final Map<String, String> lastTac = new HashMap<>();
        String lastTacAny;
        final Map<String, byte[]> files = new HashMap<>();
        /**
         * Newest first, because newPost inserts at index 0. Hidden sub posts and schedule posts
         * share the list.
         */
        final List<JsonObject> posts = new ArrayList<>();
        final List<JsonObject> comments = new ArrayList<>();
        /**
         * Post id to the ids of users who liked it. favourites, just below, runs the other way:
         * user id to post ids.
         */
        final Map<String, Set<String>> likes = new HashMap<>();
        final Map<String, Set<String>> dislikes = new HashMap<>();
        final Map<String, Set<String>> favourites = new HashMap<>();
        final Map<String, Set<String>> reads = new HashMap<>();
        final Map<String, Set<String>> commentLikes = new HashMap<>();
        /**
         * Entries read "userId:commentId"; each hides a tagged comment for that user only.
         */
        final Set<String> hiddenTags = new HashSet<>();
        /**
         * User id to check-in days as yyyy-MM-dd text, oldest first.
         */
        final Map<String, List<String>> checkins = new HashMap<>();
        /**
         * Keyed "userId:date", so the count starts again on a new date without any cleanup.
         */
        final Map<String, Integer> drawsToday = new HashMap<>();
        final Map<String, Integer> tools = new HashMap<>();
        /**
         * Draw session id to the drawing user, the prize product and whether it has been claimed.
         */
        final Map<String, JsonObject> drawSessions = new HashMap<>();
        /**
         * Null means the next draw picks at random.
         */
        Integer nextPrize;
        final Map<String, List<JsonObject>> carts = new HashMap<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final Map<String, JsonObject> refunds = new HashMap<>();
        /**
         * Product id to quantity left. Stock is taken when an order is placed and returned when an
         * unpaid order is cancelled.
         */
        final Map<String, Integer> stock = new HashMap<>();
        /**
         * Group id to user id to membership status. 1 and 3 count as joined, 4 waits for approval
         * and 5 is shown for a viewer who has no entry.
         */
        final Map<String, Map<String, Integer>> members = new HashMap<>();
        /**
         * Group id to user id to role. 1 is the master, who cannot leave or be removed; 1 and 2
         * count as admins; 3 is a plain member.
         */
        final Map<String, Map<String, Integer>> memberRoles = new HashMap<>();
        final Map<String, List<JsonObject>> groupMessages = new HashMap<>();
        final List<JsonObject> chat = new ArrayList<>();
        final List<JsonObject> privateMessages = new ArrayList<>();
        /**
         * Follower id to the ids that user follows.
         */
        final Map<String, Set<String>> follows = new HashMap<>();
        final Set<String> deletedNotes = new HashSet<>();
        final List<JsonObject> feedback = new ArrayList<>();
        /**
         * User id to LiveStreamUserType, kept in the order users were added.
         */
        final Map<String, Integer> liveUsers = new LinkedHashMap<>();
        final JsonObject live;

        State() {
            // A missing resource gives a null stream, which fails inside the reader and is
            // rethrown with the resource's name. try-with-resources skips closing a null resource.
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
                seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("standin/seed.json is missing from the class path", e);
            }
            // The owner is copied, so the seed stays unchanged. The password moves to passwords
            // and is removed from the record, so views cannot send it.
            JsonObject owner = copy(seed.get("Owner"));
            passwords.put(s(owner, "AppUserId"), s(owner, "Password"));
            owner.remove("Password");
            users.put(s(owner, "AppUserId"), owner);
            // Stock comes from StockModel.TotalQuantity; a product without it starts at 0.
            for (JsonElement p : seed.getAsJsonArray("Products")) {
                stock.put(s(p.getAsJsonObject(), "ProductId"),
                        i(p.getAsJsonObject().getAsJsonObject("StockModel"), "TotalQuantity"));
            }
            // Every seed group starts with the owner as its only member, with status 1 and role 1
            // (master).
            for (JsonElement g : seed.getAsJsonArray("Groups")) {
                String gid = s(g.getAsJsonObject(), "GroupId");
                Map<String, Integer> m = new LinkedHashMap<>();
                m.put(s(owner, "AppUserId"), 1);
                members.put(gid, m);
                Map<String, Integer> roles = new HashMap<>();
                roles.put(s(owner, "AppUserId"), 1);
                memberRoles.put(gid, roles);
            }
            // The live channel starts stopped (State 0) with no likes. It is a copy, so the start
            // and stop handlers change only this state.
            live = copy(seed.get("LiveStream"));
            live.addProperty("State", 0);
            live.addProperty("like", 0);
            live.addProperty("Createddate", LocalDateTime.now().format(ISO));
        }
    }

    // ---- views -----------------------------------------------------------------------------------

    static JsonObject owner() {
        // The owner's live record in users, not the seed copy, looked up by the seed's id on each
        // call.
        return st.users.get(s(st.seed.getAsJsonObject("Owner"), "AppUserId"));
    }

    static boolean following(String from, String to) {
        return st.follows.containsKey(from) && st.follows.get(from).contains(to);
    }

    static JsonObject userView(String userId, String viewer) {
        // An unknown id still gives a minimal object with an empty Name, so views of a comment or
        // message never fail on their author.
        JsonObject u = st.users.get(userId);
        if (u == null) {
            return o("AppUserId", userId, "Name", "");
        }
        JsonObject v = pub(u);
        // IsFollowing means the viewer follows this user, and IsFollower that this user follows
        // the viewer. Both are false for a guest viewer "".
        v.addProperty("IsFollowing", following(viewer, userId));
        v.addProperty("IsFollower", following(userId, viewer));
        return v;
    }

    /** The signed-in user's own record with its token, as login and profile answers carry it. */
    static JsonObject self(JsonObject u, String token) {
        // The token is the one the caller passes, either newly issued at login or the request's
        // own one for profile answers.
        JsonObject v = pub(u);
        v.addProperty("AccessToken", token);
        return v;
    }

    static JsonObject postView(JsonObject p, String viewer) {
        // Counts and flags are computed at each call from the State's sets and are never stored on
        // the post. A post liked by users 1000 and 1003 and viewed by 1003 gives LikesCount 2 and
        // IsLiked true.
        String pid = s(p, "PostId");
        JsonObject v = pub(p);
        JsonObject creator = userView(s(p, "_creator"), viewer);
        v.add("Creator", creator);
        v.addProperty("LikesCount", set(st.likes, pid).size());
        v.addProperty("IsLiked", set(st.likes, pid).contains(viewer));
        v.addProperty("DislikesCount", set(st.dislikes, pid).size());
        v.addProperty("IsDisliked", set(st.dislikes, pid).contains(viewer));
        v.addProperty("IsFavourite", set(st.favourites, viewer).contains(pid));
        v.addProperty("IsRead", set(st.reads, pid).contains(viewer));
        // Counts every comment of the post, replies included.
        v.addProperty("CommentsCount", filter(st.comments, c -> pid.equals(s(c, "_post"))).size());
        List<JsonObject> likers = new ArrayList<>();
        for (String uid : set(st.likes, pid)) {
            likers.add(userView(uid, viewer));
        }
        v.add("LikeUserList", arr(likers));
        List<JsonObject> subs = new ArrayList<>();
        // Sub posts are rendered recursively for the same viewer; their own hidden flag does not
        // stop this.
        for (JsonElement e : p.getAsJsonArray("SubPostList")) {
            subs.add(postView(post(s(e.getAsJsonObject(), "PostId")), viewer));
        }
        v.add("SubPostList", arr(subs));
        String gid = s(p, "_group");
        // A group post embeds its group as this viewer sees it; guildView's member lookup fails
        // with 404 if the group is unknown.
        if (!gid.isEmpty()) {
            v.add("GroupModel", guildView(group(gid), viewer));
        }
        return v;
    }

    static JsonObject commentView(JsonObject c, String viewer, boolean countOnly) {
        // countOnly stops the recursion after one level: a top comment lists its direct replies,
        // and each reply gives only its own reply count.
        String cid = s(c, "CommentId");
        JsonObject v = pub(c);
        v.add("UserModel", userView(s(c, "_user"), viewer));
        v.addProperty("LikesCount", set(st.commentLikes, cid).size());
        v.addProperty("IsLiked", set(st.commentLikes, cid).contains(viewer));
        // False for a guest, since a comment always has a user id.
        v.addProperty("IsMine", viewer.equals(s(c, "_user")));
        v.addProperty("IsSubComment", !s(c, "_parent").isEmpty());
        List<JsonObject> subs = filter(st.comments, x -> cid.equals(s(x, "_parent")));
        v.addProperty("SubCommentCount", subs.size());
        if (!countOnly) {
            List<JsonObject> sv = new ArrayList<>();
            for (JsonObject x : subs) {
                sv.add(commentView(x, viewer, true));
            }
            v.add("SubCommentList", arr(sv));
        }
        return v;
    }

    static JsonObject messageView(JsonObject m, String viewer) {
        // IsMine is true only when the viewer wrote the message.
        JsonObject v = pub(m);
        v.add("UserModel", userView(s(m, "_user"), viewer));
        v.addProperty("IsMine", viewer.equals(s(m, "_user")));
        return v;
    }

    static List<JsonObject> messageViews(List<JsonObject> l, String viewer) {
        List<JsonObject> v = new ArrayList<>();
        for (JsonObject m : l) {
            v.add(messageView(m, viewer));
        }
        return v;
    }

    static JsonObject newMessage(String userId, String text) {
        // MessageId and ChatId share one id, so DELETE Chat/Message by chatId and group deletes by
        // messageId both find it. Both CreateDate and CreatedDate are set.
        String mid = id();
        return o("MessageId", mid, "ChatId", mid, "Text", text, "OriginalText", text, "CreateDate", now(),
                "CreatedDate", now(), "_user", userId, "AttachmentList", new JsonArray());
    }

    // ---- users -----------------------------------------------------------------------------------

    static String newToken(String userId) {
        // A random 32-character hex token that never expires. An empty userId makes a guest token.
        String t = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(t, userId);
        return t;
    }

    /** Phone numbers are compared by their digits ("+86 139..." and "86139..." are one number). */
    static String digits(String phone) {
        // Null gives "", which findUser treats as no phone.
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static JsonObject findUser(String login) {
        // Compares login with Email or UserEmail ignoring case, or by digits with PhoneNumber; the
        // first match in registration order wins. The non-empty digits check keeps a login without
        // digits from matching users who have no phone.
        for (JsonObject u : st.users.values()) {
            if (!login.isEmpty() && (login.equalsIgnoreCase(s(u, "Email")) || login.equalsIgnoreCase(s(u, "UserEmail"))
                    || (!digits(login).isEmpty() && digits(login).equals(digits(s(u, "PhoneNumber")))))) {
                return u;
            }
        }
        return null;
    }

    static JsonObject newUser(String name, String nick) {
        // Starts at Role 0 with NewUserCoins from the seed; an empty nick falls back to the name.
        // Callers store the password themselves, since this method does not.
        String uid = id();
        JsonObject u = o("AppUserId", uid, "Name", name, "NickName", nick.isEmpty() ? name : nick, "Role", 0,
                "TotalGoldCoin", st.seed.get("NewUserCoins").getAsInt(), "TotalDiamond", 0,
                "LevelModel", o("LevelName", "Lv1", "NextLevelName", "Lv2", "TotalXp", 0, "NextLevelXp", 100),
                "BadgesList", new JsonArray());
        st.users.put(uid, u);
        return u;
    }

    /** Checks the TAC issued under messageId for this phone (the number may carry its dial code). */
    static void checkTac(String phone, String messageId, String tac) {
        // The digits of phone must equal the stored number or the code followed by the number. A
        // code sent for 86 and 13900000000 accepts "13900000000" and "+86 139 0000 0000". The code
        // is not removed here.
        JsonObject t = st.tacs.get(messageId);
        String d = digits(phone);
        if (t == null || !tac.equals(s(t, "tac")) || !(d.equals(s(t, "phone")) || d.equals(s(t, "code") + s(t, "phone")))) {
            throw new Fail(400, -5, "Wrong or expired TAC");
        }
    }

    static void addCoins(JsonObject u, int coins) {
        // Negative coins subtract, with no floor at zero.
        u.addProperty("TotalGoldCoin", i(u, "TotalGoldCoin") + coins);
    }

    /** What one action earned (not the wallet's total). */
    static JsonObject reward(int coins) {
        return o("TotalGoldCoin", coins, "TotalDiamond", 0, "RewardDate", now(),
                "RewardActionEarnedList", new JsonArray(), "RewardMenuActionEarnedList", new JsonArray());
    }

    /**
     * The only fields appUser/Update copies; AppUserId, Role and the coin totals cannot be changed
     * through it.
     */
    private static final String[] PROFILE_FIELDS = {"Name", "NickName", "Gender", "DOB", "Signature", "PhoneNumber",
        "PostCode", "ShippingAddress", "UserEmail", "CountryId", "CountryName", "StateId", "StateName", "CityId",
        "CityName", "RegionId", "RegionName"};

    static {
        // Registers a device with a guest token mapped to "", so it never counts as signed in. The
        // answer echoes the body's fields.
        on("POST", "Device", r -> {
            JsonObject b = r.obj();
            return o("AccessToken", newToken(""), "DeviceId", s(b, "DeviceId"), "UserName", s(b, "UserName"),
                    "DeviceType", i(b, "DeviceType"), "CreateDate", now(), "RegistrationId", s(b, "RegistrationId"));
        });
        on("GET", "App/Info", r -> st.seed.get("App"));
        on("GET", "appUser/Owner", r -> userView(s(owner(), "AppUserId"), r.uid()));
        // The body's Email may hold an email or a phone number, since findUser accepts either. An
        // unknown account and a wrong password give the same -6 failure. Each success issues a new
        // token and leaves older ones valid.
        on("POST", "appUser/Login", r -> {
            JsonObject b = r.obj();
            JsonObject u = findUser(s(b, "Email"));
            if (u == null || !st.passwords.get(s(u, "AppUserId")).equals(s(b, "Password"))) {
                throw new Fail(400, -6, "Wrong account or password");
            }
            return self(u, newToken(s(u, "AppUserId")));
        });
        on("POST", "appUser/LoginOAuth", r -> {
            JsonObject b = r.obj();
            // Accounts are matched by "Provider:ProviderUserId" stored under _oauth; the loop
            // keeps the last match.
            String key = s(b, "Provider") + ":" + s(b, "ProviderUserId");
            JsonObject u = null;
            for (JsonObject x : st.users.values()) {
                if (key.equals(s(x, "_oauth"))) {
                    u = x;
                }
            }
            if (u == null) {
                // A first sign-in creates the user from the Profile object, or from nothing if
                // Profile is missing or not an object. The random password stored next means the
                // account has no known password.
                JsonObject prof = b.has("Profile") && b.get("Profile").isJsonObject() ? b.getAsJsonObject("Profile") : new JsonObject();
                u = newUser(s(prof, "Name"), s(prof, "NickName"));
                u.addProperty("ImageUrl", s(prof, "ImageUrl"));
                u.addProperty("Provider", i(b, "Provider"));
                u.addProperty("_oauth", key);
                st.passwords.put(s(u, "AppUserId"), UUID.randomUUID().toString());
            }
            return self(u, newToken(s(u, "AppUserId")));
        });
        on("GET", "appUser/TAC", r -> {
            // tacType 1 (register) refuses a known number and 2 refuses an unknown one; any other
            // type skips that check. Known is tried with and without the country code.
            String phone = digits(r.q("phoneNumber"));
            String code = digits(r.q("phoneCountryCode"));
            int type = r.qi("tacType", 1);
            boolean known = findUser(phone) != null || findUser(code + phone) != null;
            if (phone.isEmpty() || (type == 1 && known) || (type == 2 && !known)) {
                throw new Fail(400, -7, type == 1 ? "Phone number already registered" : "Phone number not registered");
            }
            // A six-digit code with leading zeros, e.g. 42 gives "000042". Each call issues a
            // fresh code under a new MessageId, and earlier codes stay valid.
            String tac = String.format("%06d", RANDOM.nextInt(1000000));
            String mid = UUID.randomUUID().toString();
            st.tacs.put(mid, o("phone", phone, "code", code, "tac", tac));
            st.lastTac.put(phone, tac);
            st.lastTac.put(code + phone, tac);
            st.lastTacAny = tac;
            // ExpireDateTime is only shown; checkTac never compares times.
            return o("PhoneNumber", phone, "PhoneCountryCode", code, "MessageId", mid,
                    "ExpireDateTime", LocalDateTime.now().plusMinutes(10).format(ISO));
        });
        on("GET", "appUser/VerifyTAC", r -> {
            // Code and number are joined, which checkTac accepts as code+phone. Verifying does not
            // use up the code.
            checkTac(r.q("phoneCountryCode") + r.q("phoneNumber"), r.q("messageId"), r.q("tac"));
            return ok();
        });
        on("POST", "appUser/RegisterPhone", r -> {
            JsonObject b = r.obj();
            String phone = s(b, "PhoneNumber");
            // The code is checked before the duplicate check and removed only after both pass, so
            // a failed registration can retry with the same MessageId.
            checkTac(phone, s(b, "MessageId"), s(b, "TAC"));
            if (findUser(phone) != null || s(b, "Password").isEmpty()) {
                throw new Fail(400, -7, "Phone number already registered or no password");
            }
            st.tacs.remove(s(b, "MessageId"));
            JsonObject u = newUser(s(b, "Name"), s(b, "NickName"));
            u.addProperty("PhoneNumber", phone);
            st.passwords.put(s(u, "AppUserId"), s(b, "Password"));
            return self(u, newToken(s(u, "AppUserId")));
        });
        on("POST", "appUser/ForgetPasswordPhone", r -> {
            JsonObject b = r.obj();
            String phone = s(b, "PhoneNumber");
            checkTac(phone, s(b, "MessageId"), s(b, "TAC"));
            // The account is found by the number in the form sent; the answer is the public record
            // without a token.
            JsonObject u = findUser(phone);
            if (u == null || s(b, "NewPassword").isEmpty()) {
                throw new Fail(400, -7, "Phone number not registered or no password");
            }
            st.tacs.remove(s(b, "MessageId"));
            st.passwords.put(s(u, "AppUserId"), s(b, "NewPassword"));
            return pub(u);
        });
        on("POST", "appUser/Update", r -> {
            JsonObject u = r.need();
            JsonObject b = r.obj();
            for (String f : PROFILE_FIELDS) {
                // Only listed fields that are present and not null are copied. The JSON value is
                // stored as sent, so a number where text is expected stays a number.
                if (b.has(f) && !b.get(f).isJsonNull()) {
                    u.add(f, b.get(f));
                }
            }
            return self(u, r.token());
        });
        on("POST", "appUser/Photo", r -> {
            JsonObject u = r.need();
            List<String> urls = uploads(r);
            if (urls.isEmpty()) {
                throw bad("No photo");
            }
            // Every uploaded part is stored, but only the first URL becomes the photo.
            u.addProperty("ImageUrl", urls.get(0));
            u.addProperty("ThumbnailUrl", urls.get(0));
            u.addProperty("Thumbnailx100Url", urls.get(0));
            return self(u, r.token());
        });
        on("POST", "appUser/ChangePassword", r -> {
            JsonObject u = r.need();
            JsonObject b = r.obj();
            // A wrong old password or an empty new one gives the same -6 failure.
            if (!st.passwords.get(s(u, "AppUserId")).equals(s(b, "OldPassword")) || s(b, "NewPassword").isEmpty()) {
                throw new Fail(400, -6, "Wrong password");
            }
            st.passwords.put(s(u, "AppUserId"), s(b, "NewPassword"));
            return ok();
        });
        on("POST", "appUser/Logout", r -> {
            r.need();
            // Only this token is removed; the user's other tokens stay valid. The answer carries a
            // fresh guest token in Result.
            st.tokens.remove(r.token());
            return result(newToken(""));
        });
        on("GET", "appUser/Profile,appUser/Get", r -> {
            String who = r.q("appUserId");
            // No appUserId, or one's own id, gives the full own record with its token and needs a
            // signed-in user. Another id gives the public view and works for guests.
            if (who.isEmpty() || who.equals(r.uid())) {
                return self(r.need(), r.token());
            }
            if (!st.users.containsKey(who)) {
                throw missing("User");
            }
            return userView(who, r.uid());
        });
        // Stands in for Weibo's users/show.json (the app's weibo_api_url): the profile of a Weibo account the
        // Weibo SDK stand-in signs in, for its uid and token only.
        on("GET", "users/show.json", r -> {
            for (JsonElement e : st.seed.getAsJsonArray("Weibo")) {
                if (r.q("uid").equals(s(e.getAsJsonObject(), "id")) && r.q("access_token").equals(s(e.getAsJsonObject(), "_token"))) {
                    return pub(e.getAsJsonObject());
                }
            }
            throw new Fail(401, 21332, "invalid_access_token");
        });
        on("GET", "Location/Countries,Location/Areas", r -> st.seed.get("Countries"));
        // Cities are keyed by stateId and regions by cityId; an unknown id gives an empty array.
        on("GET", "Location/Cities", r -> st.seed.getAsJsonObject("Cities").has(r.q("stateId"))
                ? st.seed.getAsJsonObject("Cities").get(r.q("stateId")) : new JsonArray());
        on("GET", "Location/Regions", r -> st.seed.getAsJsonObject("Regions").has(r.q("cityId"))
                ? st.seed.getAsJsonObject("Regions").get(r.q("cityId")) : new JsonArray());
        on("GET", "Location/States", r -> {
            // A known countryId gives its states. Any other value, empty included, gives every
            // country's states joined in the seed's key order.
            JsonObject states = st.seed.getAsJsonObject("States");
            if (states.has(r.q("countryId"))) {
                return states.get(r.q("countryId"));
            }
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonElement> e : states.entrySet()) {
                all.addAll(e.getValue().getAsJsonArray());
            }
            return all;
        });
    }

    // ---- menus and plain content -----------------------------------------------------------------

    static JsonObject findCategory(JsonArray menus, String categoryId) {
        // Searches depth first through SubMenuList; a menu without CategoryModel is only searched
        // below. Each menu needs a SubMenuList array, since the recursion iterates it directly.
        for (JsonElement e : menus) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("CategoryModel") && categoryId.equals(s(m.getAsJsonObject("CategoryModel"), "CategoryId"))) {
                return m.getAsJsonObject("CategoryModel");
            }
            JsonObject sub = findCategory(m.getAsJsonArray("SubMenuList"), categoryId);
            if (sub != null) {
                return sub;
            }
        }
        return null;
    }

    static {
        // These answers are the seed's own elements, sent as stored.
        on("GET", "Menus", r -> st.seed.get("Menus"));
        on("GET", "About/me", r -> st.seed.get("AboutMe"));
        on("GET", "Banner/List", r -> st.seed.get("Banners"));
        on("GET", "Category/Single", r -> {
            JsonObject c = findCategory(st.seed.getAsJsonArray("Menus"), r.q("categoryId"));
            if (c == null) {
                throw missing("Category");
            }
            return c;
        });
        // Deleting a notification hides it only for the user who deleted it, through
        // "userId:historyId"; guests see all of them.
        on("GET", "pn/histories", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("Notifications")) {
                String hid = s(e.getAsJsonObject(), "HistoryId");
                if (!st.deletedNotes.contains(r.uid() + ":" + hid)) {
                    l.add(e.getAsJsonObject());
                }
            }
            return arr(page(l, r, 50));
        });
        on("GET", "pn/single", r -> {
            // Deletions are ignored here, so a deleted notification can still be opened by its id.
            for (JsonElement e : st.seed.getAsJsonArray("Notifications")) {
                if (r.q("historyId").equals(s(e.getAsJsonObject(), "HistoryId"))) {
                    return e;
                }
            }
            throw missing("Notification");
        });
        on("DELETE", "Pn/History", r -> {
            // Needs a signed-in user; the key uses their id, not a token.
            st.deletedNotes.add(r.need().get("AppUserId").getAsString() + ":" + r.q("historyId"));
            return ok();
        });
        on("GET", "Mall/GetTravelEnum", r -> st.seed.get("Travel"));
        on("GET", "Chat/ChatRoomDetails", r -> {
            JsonObject c = pub(st.seed.getAsJsonObject("ChatRoom"));
            c.addProperty("TotalComments", st.chat.size());
            // Chat messages are added at the head, so index 0 is the newest; an empty room reports
            // now.
            c.addProperty("LastActiveDate", st.chat.isEmpty() ? now() : s(st.chat.get(0), "CreateDate"));
            return c;
        });
        on("POST", "Feedback", r -> {
            JsonObject u = r.need();
            JsonObject b = r.obj();
            // Newest first; Feedback/List shows each user only their own entries.
            st.feedback.add(0, o("FeedbackId", id(), "Feedback", s(b, "Feedback"), "FeedbackType", s(b, "FeedbackType"),
                    "CreateDate", now(), "_user", s(u, "AppUserId")));
            return ok();
        });
        on("GET", "Feedback/List", r -> {
            String uid = s(r.need(), "AppUserId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : filter(st.feedback, f -> uid.equals(s(f, "_user")))) {
                l.add(pub(f));
            }
            return arr(page(l, r, 15));
        });
        // Seed entries give a day of the month and an hour, and are placed in whichever month is
        // asked for. With date given, only entries falling on that day are kept.
        on("GET", "Schedule/ScheduleForMonth,Schedule/ScheduleForDate", r -> {
            LocalDate day = null;
            int month = r.qi("month", LocalDate.now().getMonthValue());
            int year = r.qi("year", LocalDate.now().getYear());
            if (!r.q("date").isEmpty()) {
                // The date's first ten characters are parsed as yyyy-MM-dd; shorter text throws
                // and the request answers 400.
                day = LocalDate.parse(r.q("date").substring(0, 10));
                month = day.getMonthValue();
                year = day.getYear();
            }
            String viewer = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("Schedule")) {
                JsonObject s0 = e.getAsJsonObject();
                // A day past the month's end moves to its last day, e.g. Day 31 in a 30-day month
                // lands on the 30th.
                LocalDate d = LocalDate.of(year, month, Math.min(i(s0, "Day"), LocalDate.of(year, month, 1).lengthOfMonth()));
                if (day != null && !day.equals(d)) {
                    continue;
                }
                // The first listing of an entry creates its hidden post, so listing a month also
                // uses up ids.
                JsonObject post = schedulePost(s0);
                // DateTo is DateFrom plus the entry's Hours, e.g. hour 19 and 2 hours give 19:00
                // to 21:00 on that day.
                LocalDateTime from = d.atTime(i(s0, "Hour"), 0);
                l.add(o("ScheduleId", i(s0, "ScheduleId"), "PostId", i(post, "PostId"), "Title", s(s0, "Title"),
                        "Description", s(s0, "Description"), "Location", s(s0, "Location"), "DateFrom", from.format(ISO),
                        "DateTo", from.plusHours(i(s0, "Hours")).format(ISO), "CalendarId", i(s0, "CalendarId"),
                        "CalendarName", s(s0, "CalendarName"), "Status", 1,
                        "CommentCount", filter(st.comments, c -> s(post, "PostId").equals(s(c, "_post"))).size(),
                        "IsLiked", set(st.likes, s(post, "PostId")).contains(viewer), "TaggedUser", new JsonArray()));
            }
            return arr(l);
        });
        on("GET", "Schedule/Delete", r -> {
            // Needs a signed-in user, deletes nothing and answers false.
            r.need();
            return result(false);
        });
    }

    /** The post behind a schedule entry (its comments and likes), made the first time it is asked for. */
    static JsonObject schedulePost(JsonObject entry) {
        // Keyed "schedule:" plus ScheduleId, so one entry reuses one post across months and calls.
        // The search is linear over all posts.
        String key = "schedule:" + s(entry, "ScheduleId");
        for (JsonObject p : st.posts) {
            if (key.equals(s(p, "_schedule"))) {
                return p;
            }
        }
        JsonObject p = newPost(s(owner(), "AppUserId"), 0, s(entry, "Title"), s(entry, "Description"), "", "");
        p.addProperty("_schedule", key);
        // Hidden, so it appears only through the schedule, never in postList.
        p.addProperty("_hidden", true);
        p.add("Activity", o("ScheduleId", s(entry, "ScheduleId"), "Title", s(entry, "Title"), "Description",
                s(entry, "Description"), "Location", s(entry, "Location"), "CalendarId", s(entry, "CalendarId"), "Status", "1"));
        return p;
    }

    // ---- posts and comments ----------------------------------------------------------------------

    static JsonObject newPost(String creator, int type, String title, String text, String categoryId, String groupId) {
        // Every new post gets Status "1", IsVerified true and IsFeatured false. Category and group
        // live only under "_" keys, which postList filters on and pub() strips.
        JsonObject p = o("PostId", id(), "Type", type, "Title", title, "Description", text, "CreateDate", now(),
                "LastUpdateDate", now(), "IsFeatured", false, "IsVerified", true, "Status", "1",
                "PhotoList", new JsonArray(), "VideoList", new JsonArray(), "FileList", new JsonArray(),
                "SubPostList", new JsonArray(), "CategoryDetailList", new JsonArray(),
                "_creator", creator, "_category", categoryId, "_group", groupId);
        st.posts.add(0, p);
        return p;
    }

    /**
     * The seed lists posts newest first. Reversing before newPost, which inserts at the head,
     * restores that order: seed [A, B] gives the visible order [A, B], with A holding the higher
     * id. Each post's hidden tracks land just before it.
     */
    static void seedPosts() {
        List<JsonElement> seeded = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("Posts")) {
            seeded.add(e);
        }
        Collections.reverse(seeded);
        for (JsonElement e : seeded) {
            JsonObject s0 = e.getAsJsonObject();
            JsonObject p = newPost(s(owner(), "AppUserId"), i(s0, "Type"), s(s0, "Title"), s(s0, "Description"),
                    s(s0, "CategoryId"), "");
            p.addProperty("IsFeatured", b(s0, "IsFeatured"));
            if (s0.has("FileList")) {
                p.add("FileList", s0.get("FileList"));
            }
            if (s0.has("VideoList")) {
                JsonArray videos = GSON.fromJson(s0.get("VideoList"), JsonArray.class);
                for (JsonElement video : videos) {
                    // Each seed video is tagged with the new post's PostId.
                    video.getAsJsonObject().addProperty("PostId", s(p, "PostId"));
                }
                p.add("VideoList", videos);
            }
            // Kept under "_emojis" so views don't send them; Post/Emojies and Post/Emoji serve
            // them.
            if (s0.has("Emojis")) {
                p.add("_emojis", s0.get("Emojis"));
            }
            // Each seed sub post becomes a hidden post by the owner in the parent's category, with
            // only its type, title and file or photo lists.
            for (JsonElement t : s0.has("SubPostList") ? s0.getAsJsonArray("SubPostList") : new JsonArray()) {
                JsonObject track = newPost(s(owner(), "AppUserId"), i(t.getAsJsonObject(), "Type"),
                        s(t.getAsJsonObject(), "Title"), "", s(s0, "CategoryId"), "");
                for (String list : new String[] {"FileList", "PhotoList"}) {
                    if (t.getAsJsonObject().has(list)) {
                        track.add(list, t.getAsJsonObject().get(list));
                    }
                }
                track.addProperty("_hidden", true);
                p.getAsJsonArray("SubPostList").add(o("PostId", s(track, "PostId")));
            }
        }
    }

    static JsonObject post(String postId) {
        // A linear search that also finds hidden posts; an unknown id answers 404.
        for (JsonObject p : st.posts) {
            if (postId.equals(s(p, "PostId"))) {
                return p;
            }
        }
        throw missing("Post");
    }

    /** The emojis of an emoji pack post, each with its pack's PostId. */
    static JsonArray emojis(JsonObject pack) {
        // EmojiId counts from 1 within each pack, so ids repeat across packs; PostId tells them
        // apart.
        JsonArray l = new JsonArray();
        int n = 0;
        for (JsonElement e : pack.has("_emojis") ? pack.getAsJsonArray("_emojis") : new JsonArray()) {
            JsonObject v = copy(e);
            v.addProperty("EmojiId", ++n);
            v.addProperty("PostId", s(pack, "PostId"));
            l.add(v);
        }
        return l;
    }

    static JsonObject comment(String commentId) {
        // A linear search over replies and top comments alike; an unknown id answers 404.
        for (JsonObject c : st.comments) {
            if (commentId.equals(s(c, "CommentId"))) {
                return c;
            }
        }
        throw missing("Comment");
    }

    /** Owner, admins and the creator may change a post; in a group, its master and vice masters too. */
    static void mayModerate(JsonObject u, JsonObject p) {
        // Allowed for the creator, for a user with Role 1 or more, or for group role 1 or 2 in the
        // post's group. A role-3 member who did not write the post gets 403. A post outside any
        // group has group "", which memberRoles never holds, so only the creator or a Role of 1 or
        // more passes.
        String uid = s(u, "AppUserId");
        Integer role = st.memberRoles.containsKey(s(p, "_group")) ? st.memberRoles.get(s(p, "_group")).get(uid) : null;
        if (!uid.equals(s(p, "_creator")) && i(u, "Role") < 1 && (role == null || role > 2)) {
            throw new Fail(403, -9, "Not allowed");
        }
    }

    static JsonArray postList(Req r, List<JsonObject> from) {
        // The same filters serve every list endpoint; callers only change the source list.
        String viewer = r.uid();
        String type = r.q("postType").isEmpty() ? r.q("posttype") : r.q("postType");
        String category = r.q("categoryId");
        String group = r.q("groupId");
        String user = r.q("userId");
        String name = r.q("name").toLowerCase(Locale.ROOT);
        boolean featured = r.qb("isFeatured");
        // Hidden posts never pass. Without groupId, group posts are left out unless a categoryId
        // is given; with groupId, only that group's posts remain. The name search looks in title
        // plus description, ignoring case.
        List<JsonObject> l = filter(from, p -> !b(p, "_hidden")
                && (type.isEmpty() || type.equals(s(p, "Type")))
                && (category.isEmpty() || category.equals(s(p, "_category")))
                && (group.isEmpty() ? s(p, "_group").isEmpty() || !category.isEmpty() : group.equals(s(p, "_group")))
                && (user.isEmpty() || user.equals(s(p, "_creator")))
                && (!featured || b(p, "IsFeatured"))
                && (name.isEmpty() || (s(p, "Title") + " " + s(p, "Description")).toLowerCase(Locale.ROOT).contains(name)));
        List<JsonObject> v = new ArrayList<>();
        // Paging comes after filtering, with 15 per page by default.
        for (JsonObject p : page(l, r, 15)) {
            v.add(postView(p, viewer));
        }
        return arr(v);
    }

    static JsonArray commentList(List<JsonObject> l, Req r, boolean countOnly) {
        List<JsonObject> v = new ArrayList<>();
        for (JsonObject c : page(l, r, 15)) {
            // Each comment is viewed by the requesting user, a guest being "".
            v.add(commentView(c, r.uid(), countOnly));
        }
        return arr(v);
    }

    static List<JsonObject> topComments(Req r) {
        // Only top comments of the post remain. A given recordTimeStart selects comments made
        // during a recording (with RecordTime), otherwise only ordinary ones.
        String pid = r.q("postId");
        List<JsonObject> l = filter(st.comments, c -> pid.equals(s(c, "_post")) && s(c, "_parent").isEmpty()
                && (!r.q("recordTimeStart").isEmpty() ? c.has("RecordTime") : !c.has("RecordTime")));
        // isHot keeps only liked comments, most liked first. The sort is stable, so ties keep
        // newest first.
        if (r.qb("isHot")) {
            l = filter(l, c -> !set(st.commentLikes, s(c, "CommentId")).isEmpty());
            Collections.sort(l, (a, b2) -> set(st.commentLikes, s(b2, "CommentId")).size()
                    - set(st.commentLikes, s(a, "CommentId")).size());
        }
        return l;
    }

    static JsonObject addComment(Req r, String parent) {
        JsonObject u = r.need();
        JsonObject p = post(r.q("postId"));
        JsonObject b = r.obj();
        // Only tags of known users are kept, viewed with viewer "" so their follow flags read
        // false.
        List<JsonObject> tags = new ArrayList<>();
        if (b.has("UserTagList") && b.get("UserTagList").isJsonArray()) {
            for (JsonElement t : b.getAsJsonArray("UserTagList")) {
                String tid = s(t.getAsJsonObject(), "AppUserId");
                if (st.users.containsKey(tid)) {
                    tags.add(userView(tid, ""));
                }
            }
        }
        JsonObject c = o("CommentId", id(), "Text", s(b, "Text"), "CreateDate", now(), "UserTagList", arr(tags),
                "_post", s(p, "PostId"), "_parent", parent, "_user", s(u, "AppUserId"));
        // RecordTime is set only when recordTime is given; a non-numeric value stores 0.
        if (!r.q("recordTime").isEmpty()) {
            c.addProperty("RecordTime", r.qi("recordTime", 0));
        }
        st.comments.add(0, c);
        JsonObject v = commentView(c, s(u, "AppUserId"), false);
        // Comments earn nothing; the reward model always reports 0 coins.
        v.add("RewardEarnedModel", reward(0));
        return v;
    }

    static List<JsonObject> taggedComments(String uid) {
        // Matches the user's id in the JSON text of UserTagList. userView stores AppUserId as a
        // string, so the text "AppUserId":"1003" matches exactly and not 10030.
        return filter(st.comments, c -> !st.hiddenTags.contains(uid + ":" + s(c, "CommentId"))
                && c.getAsJsonArray("UserTagList").toString().contains("\"AppUserId\":\"" + uid + "\""));
    }

    static List<JsonObject> postsWithComments(List<JsonObject> comments) {
        // Posts come in the order of their first comment in the list, and the comments are newest
        // first, so the most recently commented post leads. Each post appears once.
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) {
            JsonObject p = post(s(c, "_post"));
            if (!l.contains(p)) {
                l.add(p);
            }
        }
        return l;
    }

    static {
        on("GET", "post/List", r -> postList(r, st.posts));
        on("GET", "Post/Get,Post/Original", r -> postView(post(r.q("postId")), r.uid()));
        on("POST", "Post", r -> {
            JsonObject u = r.need();
            JsonObject b = r.obj();
            String group = s(b, "GroupId");
            // A GroupId of "" or "0" means no group. Otherwise the author must be a joined member
            // (status 1 or 3) or gets 403, and members() answers 404 for an unknown group.
            if (!group.isEmpty() && !"0".equals(group)) {
                Integer status = members(group).get(s(u, "AppUserId"));
                if (status == null || (status != 1 && status != 3)) {
                    throw new Fail(403, -9, "Join the club first");
                }
            } else {
                group = "";
            }
            JsonObject p = newPost(s(u, "AppUserId"), i(b, "Type"), s(b, "Title"), s(b, "Description"),
                    s(b, "CategoryId"), group);
            // IsPublished false saves the post hidden; an absent field means published.
            p.addProperty("_hidden", b.has("IsPublished") && !b(b, "IsPublished"));
            return postView(p, s(u, "AppUserId"));
        });
        on("DELETE", "Post", r -> {
            JsonObject p = post(r.q("postId"));
            mayModerate(r.need(), p);
            st.posts.remove(p);
            // The post's comments and replies go with it; its sub posts and like sets stay in the
            // state.
            st.comments.removeAll(filter(st.comments, c -> s(p, "PostId").equals(s(c, "_post"))));
            return ok();
        });
        on("POST", "Post/SubPhoto,Post/SubVideo", r -> {
            JsonObject p = post(r.q("postId"));
            mayModerate(r.need(), p);
            // The last path segment decides between video and photo. uploads() runs in the loop
            // header before title is read, so a title sent as a form field is seen.
            boolean video = r.path.toLowerCase(Locale.ROOT).endsWith("subvideo");
            // Each upload is a hidden sub post of the thread, as the album's photos are.
            for (String url : uploads(r)) {
                // Sub post type 2 holds a video and type 1 a photo. Two uploaded photos add two
                // hidden sub posts, each with one PhotoList entry.
                JsonObject sub = subPost(p, video ? 2 : 1, r.q("title"));
                if (video) {
                    // No frame is drawn from the video: its thumbnail is a file never uploaded, served as the placeholder pixel.
                    sub.getAsJsonArray("VideoList").add(o("VideoId", id(), "Title", r.q("title"), "Url", url, "Mp4Url", url,
                            "ThumbnailUrl", url.replaceFirst("\\.\\w+$", "") + ".png", "CreateDate", now(), "PostId", s(sub, "PostId"), "Type", 2));
                } else {
                    sub.getAsJsonArray("PhotoList").add(o("PhotoId", id(), "ImageUrl", url, "ThumbnailUrl", url, "CreateDate", now()));
                }
            }
            return postView(p, r.uid());
        });
        on("POST", "Post/Like,Post/Unlike,Post/DisLike,Post/UnDislike", r -> {
            String uid = s(r.need(), "AppUserId");
            String pid = s(post(r.q("postId")), "PostId");
            String action = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            // "dislike" and "undislike" act on the dislike set, "like" and "unlike" on the like
            // set. A like does not remove a dislike or the reverse, and repeating an action
            // changes nothing.
            Set<String> target = action.contains("dislike") ? set(st.dislikes, pid) : set(st.likes, pid);
            if (action.startsWith("un")) {
                target.remove(uid);
            } else {
                target.add(uid);
            }
            return ok();
        });
        on("GET", "Post/Favourite", r -> {
            Set<String> fav = set(st.favourites, s(r.need(), "AppUserId"));
            // The postList filters still apply, so a favourite that became hidden drops out.
            return postList(r, filter(st.posts, p -> fav.contains(s(p, "PostId"))));
        });
        on("POST", "Post/Favourite", r -> {
            Set<String> fav = set(st.favourites, s(r.need(), "AppUserId"));
            String pid = s(post(r.q("postId")), "PostId");
            // Toggles: remove() reports whether the post was a favourite, and only if it was not
            // is it added.
            if (!fav.remove(pid)) {
                fav.add(pid);
            }
            return ok();
        });
        on("POST", "Post/Feature", r -> {
            JsonObject p = post(r.q("postId"));
            JsonObject u = r.need();
            // Users with Role 1 or more may feature any post. Others may feature only group posts
            // they may moderate. Each call flips IsFeatured.
            if (i(u, "Role") < 1 && !s(p, "_group").isEmpty()) {
                mayModerate(u, p);
            } else if (i(u, "Role") < 1) {
                throw new Fail(403, -9, "Not allowed");
            }
            p.addProperty("IsFeatured", !b(p, "IsFeatured"));
            return postView(p, s(u, "AppUserId"));
        });
        on("POST", "Post/Report", r -> {
            JsonObject p = post(r.q("postId"));
            JsonObject u = r.need();
            // Reports pile up under "_reports", which views never send.
            JsonArray reports = p.has("_reports") ? p.getAsJsonArray("_reports") : new JsonArray();
            reports.add(o("AppUserId", s(u, "AppUserId"), "ReportTypeList", r.obj().get("ReportTypeList")));
            p.add("_reports", reports);
            return postView(p, s(u, "AppUserId"));
        });
        on("GET", "Post/Rate", r -> {
            JsonObject p = post(r.q("postId"));
            r.need();
            // A GET that changes state: the latest rating replaces the earlier one, and a missing
            // or non-numeric rating sets 0.
            p.addProperty("PostRating", r.qi("rating", 0));
            return postView(p, r.uid());
        });
        // Marks the post read for the signed-in user; an unknown post answers 404 before any
        // change.
        on("GET", "Post/MarkRead", r -> {
            set(st.reads, s(post(r.q("postId")), "PostId")).add(s(r.need(), "AppUserId"));
            return result(true);
        });
        // Answers the share URL as plain text under the JSON content type, since it does not start
        // with "<".
        on("GET", "Post/Share", r -> new Raw(BASE + "/post/" + s(post(r.q("postId")), "PostId")));
        on("POST", "Post/Translation", r -> {
            // Stores the title and description the app sends in language "source" (ContentTranslation.Language).
            JsonObject p = post(r.q("postId"));
            // Earlier entries for the same source language are dropped and two new ones added:
            // fieldType 1 holds the title and 2 the description.
            mayModerate(r.need(), p);
            JsonArray all = p.has("_translations") ? p.getAsJsonArray("_translations") : new JsonArray();
            JsonArray kept = new JsonArray();
            for (JsonElement t : all) {
                if (i(t.getAsJsonObject(), "language") != r.qi("source", 0)) {
                    kept.add(t);
                }
            }
            String[] names = {"", "English", "Chinese (Simplified)", "Chinese (Traditional)", "Korean"};
            // The language name indexes the array by source, e.g. source=2 gives "Chinese
            // (Simplified)". A value outside 0 to 4 gets an empty name.
            String name = r.qi("source", 0) >= 0 && r.qi("source", 0) < names.length ? names[r.qi("source", 0)] : "";
            kept.add(o("postId", i(p, "PostId"), "language", r.qi("source", 0), "languageText", name, "fieldType", 1, "text", r.q("title")));
            kept.add(o("postId", i(p, "PostId"), "language", r.qi("source", 0), "languageText", name, "fieldType", 2, "text", r.q("description")));
            p.add("_translations", kept);
            return kept;
        });
        // postList still drops hidden posts, so a user's unpublished posts are left out here too.
        on("GET", "Post/MyPostList", r -> {
            String uid = s(r.need(), "AppUserId");
            return postList(r, filter(st.posts, p -> uid.equals(s(p, "_creator"))));
        });
        // Lists the posts the user commented on, not the comments themselves.
        on("GET", "Post/MyCommentList", r -> {
            String uid = s(r.need(), "AppUserId");
            return postList(r, postsWithComments(filter(st.comments, c -> uid.equals(s(c, "_user")))));
        });
        on("GET", "Post/TaggedCommentList", r -> postList(r, postsWithComments(taggedComments(s(r.need(), "AppUserId")))));
        // One entry per tagged comment, each with its post's view attached; hidden tags stay out.
        on("GET", "Post/TaggedCommentDetailList", r -> {
            List<JsonObject> v = new ArrayList<>();
            for (JsonObject c : page(taggedComments(s(r.need(), "AppUserId")), r, 15)) {
                JsonObject cv = commentView(c, r.uid(), true);
                cv.add("PostModel", postView(post(s(c, "_post")), r.uid()));
                v.add(cv);
            }
            return arr(v);
        });
        // Hides only for the signed-in user; the comment itself stays.
        on("GET", "Post/HideTaggedComment", r -> {
            st.hiddenTags.add(s(r.need(), "AppUserId") + ":" + r.q("commentId"));
            return ok();
        });
        // playerId is matched against the post's creator.
        on("GET", "Post/PlayerPostList", r -> postList(r, filter(st.posts, p -> r.q("playerId").equals(s(p, "_creator")))));
        // Post/Participate reads the same likers; this endpoint pages them as plain user views.
        on("GET", "Post/LikeList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String uid : set(st.likes, s(post(r.q("postId")), "PostId"))) {
                l.add(userView(uid, r.uid()));
            }
            return arr(page(l, r, 15));
        });
        on("GET", "Post/BuyerList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject order : st.orders.values()) {
                for (JsonElement item : order.getAsJsonArray("OrderProductList")) {
                    // Counts paid (1) and received (3) orders, one entry per matching line. Name
                    // shows the buyer's nick.
                    if ((i(order, "OrderStatus") == 1 || i(order, "OrderStatus") == 3) && r.q("productId").equals(s(item.getAsJsonObject(), "ProductId"))) {
                        JsonObject u = st.users.get(s(order, "_user"));
                        l.add(o("AppUserId", s(u, "AppUserId"), "Name", s(u, "NickName"), "OrderDate", s(order, "CreatedDate"),
                                "ProfilePicture", s(u, "ThumbnailUrl"), "Quantity", i(item.getAsJsonObject(), "Quantity")));
                    }
                }
            }
            return arr(page(l, r, 15));
        });
        // ParticipantCount is the total before paging.
        on("GET", "Post/Participate", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String uid : set(st.likes, s(post(r.q("postId")), "PostId"))) {
                l.add(userView(uid, r.uid()));
            }
            return o("ParticipantCount", l.size(), "Participants", arr(page(l, r, 15)));
        });
        // The query key is read as "PostId", which r.q lowercases like every key.
        on("GET", "Post/Emojies", r -> emojis(post(r.q("PostId"))));
        // The first pack in st.posts order with matching Characters wins.
        on("GET", "Post/Emoji", r -> {
            for (JsonObject p : st.posts) {
                for (JsonElement e : emojis(p)) {
                    if (r.q("chars").equals(s(e.getAsJsonObject(), "Characters"))) {
                        return e;
                    }
                }
            }
            throw missing("Emoji");
        });
        on("GET", "Post/Comments,LiveStream/RecordedComment", r -> {
            // A commentId returns just that comment with its replies and ignores paging.
            if (!r.q("commentId").isEmpty()) {
                JsonArray one = new JsonArray();
                one.add(commentView(comment(r.q("commentId")), r.uid(), false));
                return one;
            }
            List<JsonObject> l = topComments(r);
            // Only RecordTime values from recordTimeStart to recordTimeEnd remain, both ends
            // included; a missing end means no upper limit.
            if (!r.q("recordTimeStart").isEmpty()) {
                int from = r.qi("recordTimeStart", 0);
                int to = r.qi("recordTimeEnd", Integer.MAX_VALUE);
                l = filter(l, c -> i(c, "RecordTime") >= from && i(c, "RecordTime") <= to);
            }
            return commentList(l, r, r.qb("isSubCommentCountOnly"));
        });
        // The count before paging; it counts only liked comments when isHot is given.
        on("GET", "Post/HotCommentCount", r -> result(topComments(r).size()));
        // The same path takes GET and POST under two keys, since on() joins the method into the
        // key.
        on("POST", "Post/Comment,LiveStream/RecordedComment", r -> addComment(r, ""));
        // comment() checks that the parent exists. A reply to a reply is stored under that reply
        // and shows only in its reply count.
        on("POST", "Post/SubComment", r -> addComment(r, s(comment(r.q("commentId")), "CommentId")));
        on("DELETE", "Post/Comment", r -> {
            JsonObject u = r.need();
            // subCommentId wins over commentId.
            JsonObject c = comment(r.q("subCommentId").isEmpty() ? r.q("commentId") : r.q("subCommentId"));
            if (!s(u, "AppUserId").equals(s(c, "_user"))) {
                mayModerate(u, post(s(c, "_post")));
            }
            String cid = s(c, "CommentId");
            // Removes the comment and its direct replies. Others' comments need moderation rights
            // on the post, checked above.
            st.comments.removeAll(filter(st.comments, x -> x == c || cid.equals(s(x, "_parent"))));
            return ok();
        });
        on("POST", "Post/LikeComment,Post/DislikeComment", r -> {
            String uid = s(r.need(), "AppUserId");
            Set<String> l = set(st.commentLikes, s(comment(r.q("commentId")), "CommentId"));
            // "dislikecomment" also ends with "likecomment", so the second check tells them apart.
            // A like adds the user and a dislike removes them from the one like set.
            if (r.path.toLowerCase(Locale.ROOT).endsWith("likecomment") && !r.path.toLowerCase(Locale.ROOT).endsWith("dislikecomment")) {
                l.add(uid);
            } else {
                l.remove(uid);
            }
            return ok();
        });
    }

    // ---- check-in, lucky draw, wallet ------------------------------------------------------------

    static int drawsToday(String uid) {
        // Counts only today's local date, so yesterday's draws never count against today.
        Integer n = st.drawsToday.get(uid + ":" + LocalDate.now());
        return n == null ? 0 : n;
    }

    static int tools(String uid) {
        Integer n = st.tools.get(uid);
        return n == null ? 0 : n;
    }

    static JsonObject wallet(JsonObject u, int quantity, JsonObject product) {
        return o("WalletSummaryId", s(u, "AppUserId") + "-" + s(product, "ProductId"), "AppUserId", s(u, "AppUserId"),
                "Quantity", quantity, "ProductModel", product, "CreatedDate", now());
    }

    static {
        // Only one check-in per calendar day, answered with -8 otherwise.
        on("POST", "Checkin/Post", r -> {
            JsonObject u = r.need();
            JsonObject rule = st.seed.getAsJsonObject("Checkin");
            List<String> days = list(st.checkins, s(u, "AppUserId"));
            String today = LocalDate.now().toString();
            if (days.contains(today)) {
                throw new Fail(400, -8, "Already checked in today");
            }
            days.add(today);
            String month = today.substring(0, 7);
            // Counts this month's check-ins, whether consecutive or not.
            int inMonth = filter(days, d -> d.startsWith(month)).size();
            int required = i(rule, "RequiredCheckinCount");
            // A bonus comes on every RequiredCheckinCount-th check-in of the month. With 7
            // required, 10 coins and a 50 bonus, the 7th and 14th earn 60 and the others 10.
            boolean bonus = inMonth % required == 0;
            int coins = i(rule, "CoinsPerCheckin") + (bonus ? i(rule, "BonusCoins") : 0);
            addCoins(u, coins);
            JsonObject earned = o("TotalGoldCoin", coins, "RewardMenuActionEarnedList", new JsonArray(),
                    "RewardActionEarnedList", arr(Collections.singletonList(o("RewardActionId", 1, "PointEarned", coins,
                            "RewardType", 1, "Name", "Check-in", "Description", "Daily check-in", "IsActionActivated", true))));
            // RemainingCodes counts down: with 7 required it reads 6 after the first check-in, 1
            // after the sixth and 7 again after the seventh.
            return o("RewardId", bonus ? "checkin-" + inMonth : "", "HasReward", bonus, "RequiredCheckinCount", required,
                    "TotalCodes", inMonth, "RemainingCodes", required - inMonth % required, "RewardEarnedModel", earned);
        });
        on("GET", "Checkin/MyCheckInList,Checkin/MyConsecutiveCheckIn", r -> {
            List<String> days = list(st.checkins, s(r.need(), "AppUserId"));
            String month = String.format("%04d-%02d", r.qi("year", LocalDate.now().getYear()),
                    r.qi("month", LocalDate.now().getMonthValue()));
            List<JsonObject> l = new ArrayList<>();
            for (String d : days) {
                // MyConsecutiveCheckIn returns every check-in ever made; MyCheckInList returns
                // only the month asked for, the current one by default. Both run oldest first.
                if (d.startsWith(month) || r.path.toLowerCase(Locale.ROOT).endsWith("consecutivecheckin")) {
                    l.add(o("CheckinDate", d + "T00:00:00"));
                }
            }
            return arr(l);
        });
        on("GET", "LuckyDraw/Summary", r -> {
            JsonObject u = r.need();
            JsonObject d = pub(st.seed.getAsJsonObject("LuckyDraw"));
            // Free draws left today are DrawsPerDay minus today's draws.
            d.addProperty("RemainingDrawCount", i(d, "DrawsPerDay") - drawsToday(s(u, "AppUserId")));
            d.addProperty("RemainingToolCount", tools(s(u, "AppUserId")));
            d.addProperty("CreateDate", now());
            return d;
        });
        on("GET", "LuckyDraw/RemainingCount", r -> {
            JsonObject u = r.need();
            return o("Result", String.valueOf(i(st.seed.getAsJsonObject("LuckyDraw"), "DrawsPerDay")
                    - drawsToday(s(u, "AppUserId"))), "RewardEarnedModel", reward(0));
        });
        on("GET", "LuckyDraw/ToolCount", r -> {
            JsonObject u = r.need();
            return o("Result", String.valueOf(tools(s(u, "AppUserId"))), "RewardEarnedModel", reward(0));
        });
        on("GET", "LuckyDraw/Draw", r -> {
            JsonObject u = r.need();
            String uid = s(u, "AppUserId");
            JsonObject draw = st.seed.getAsJsonObject("LuckyDraw");
            // drawType 2 spends a hammer; any other type spends one of today's free draws. Either
            // is taken before the prize is chosen.
            if (r.qi("drawType", 1) == 2) {
                if (tools(uid) <= 0) {
                    throw new Fail(400, -10, "No hammer left");
                }
                st.tools.put(uid, tools(uid) - 1);
            } else {
                if (drawsToday(uid) >= i(draw, "DrawsPerDay")) {
                    throw new Fail(400, -10, "No draw left today");
                }
                st.drawsToday.put(uid + ":" + LocalDate.now(), drawsToday(uid) + 1);
            }
            JsonArray prizes = st.seed.getAsJsonArray("Prizes");
            // The forced index is cleared at once, so it affects only this draw.
            Integer forced = st.nextPrize;
            st.nextPrize = null;
            int total = 0;
            for (JsonElement p : prizes) {
                total += i(p.getAsJsonObject(), "Weight");
            }
            // Draws a number below the total weight; a total of 0 makes nextInt throw and the
            // request answers 400.
            int pick = RANDOM.nextInt(total);
            JsonObject prize = null;
            // Subtracts weights until the pick drops below 0. With weights 70, 20 and 10 and a
            // pick of 75, 75-70 is 5, still not below 0, and 5-20 is, so the second prize wins.
            for (JsonElement p : prizes) {
                prize = p.getAsJsonObject();
                pick -= i(prize, "Weight");
                if (pick < 0) {
                    break;
                }
            }
            // A forced prize replaces the weighted one, which is still drawn.
            if (forced != null) {
                prize = prizes.get(forced).getAsJsonObject();
            }
            // Coins are granted at once; a product prize waits for LuckyDraw/Claim.
            addCoins(u, i(prize, "GoldCoin"));
            String sid = UUID.randomUUID().toString();
            JsonObject result = o("DrawSessionId", sid, "RewardType", i(prize, "RewardType"), "GoldCoin", i(prize, "GoldCoin"),
                    "IsSpecial", b(prize, "IsSpecial"), "Product", prize.get("Product"), "CreateDate", now(),
                    "RewardEarnedModel", reward(i(prize, "GoldCoin")));
            // The session remembers the drawer and the product, so Claim can check both.
            st.drawSessions.put(sid, o("_user", uid, "Product", prize.get("Product"), "Claimed", false));
            return result;
        });
        on("GET", "LuckyDraw/RedeemTool", r -> {
            JsonObject u = r.need();
            JsonObject draw = st.seed.getAsJsonObject("LuckyDraw");
            int quantity = Math.max(1, r.qi("quantity", 1));
            // A quantity below 1 counts as 1, and the cost is the quantity times RquiredCoins,
            // e.g. 3 hammers at 100 cost 300. The answer carries the new hammer total.
            int cost = quantity * i(draw, "RquiredCoins");
            if (i(u, "TotalGoldCoin") < cost) {
                throw new Fail(400, -11, "Not enough coins");
            }
            addCoins(u, -cost);
            st.tools.put(s(u, "AppUserId"), tools(s(u, "AppUserId")) + quantity);
            return wallet(u, tools(s(u, "AppUserId")), draw.getAsJsonObject("ToolProduct"));
        });
        on("POST", "LuckyDraw/Claim", r -> {
            JsonObject u = r.need();
            JsonObject session = st.drawSessions.get(r.q("sessionId"));
            // Only the drawing user may claim, only a product prize, and only once; the body is
            // stored as the address.
            if (session == null || !s(u, "AppUserId").equals(s(session, "_user")) || session.get("Product").isJsonNull()
                    || b(session, "Claimed")) {
                throw new Fail(400, -12, "Nothing to claim");
            }
            session.addProperty("Claimed", true);
            session.add("Address", r.obj());
            return ok();
        });
        on("GET", "Wallet/Product", r -> {
            JsonObject u = r.need();
            // virtualId 1 is the voice quota, the seed's VoiceQuota minus the voice attachments
            // sent; 2 is the hammer count; any other value gives 0.
            int quota = "1".equals(r.q("virtualId")) ? st.seed.get("VoiceQuota").getAsInt() - i(u, "_voiceUsed") : 0;
            if ("2".equals(r.q("virtualId"))) {
                quota = tools(s(u, "AppUserId"));
            }
            return wallet(u, quota, o("ProductId", 0, "VirtualId", r.qi("virtualId", 0), "Name", "Virtual item"));
        });
        on("GET", "Wallet/Products", r -> {
            JsonObject u = r.need();
            JsonArray a = new JsonArray();
            // The same two wallet items as Wallet/Product: voice messages and hammers.
            a.add(wallet(u, st.seed.get("VoiceQuota").getAsInt() - i(u, "_voiceUsed"), o("ProductId", 0, "VirtualId", 1, "Name", "Voice message")));
            a.add(wallet(u, tools(s(u, "AppUserId")), st.seed.getAsJsonObject("LuckyDraw").getAsJsonObject("ToolProduct")));
            return a;
        });
    }

    // ---- mall: products, cart, orders, after-sales -----------------------------------------------

    static JsonObject product(String productId) {
        // A fresh copy on each call, with StockModel replaced by the current stock, so adding
        // top-level fields to it, as placeOrder and the cart do, never touches the seed.
        for (JsonElement e : st.seed.getAsJsonArray("Products")) {
            if (productId.equals(s(e.getAsJsonObject(), "ProductId"))) {
                JsonObject p = pub(e.getAsJsonObject());
                p.add("StockModel", o("TotalQuantity", st.stock.get(productId)));
                return p;
            }
        }
        throw missing("Product");
    }

    /** A seat of the product's event, as the event page offers it. */
    static JsonObject seat(JsonObject product, int seatId) {
        // Only products whose seed has an Event have seats; others, or an unknown seat id, answer
        // 400.
        JsonObject event = product.getAsJsonObject("Event");
        for (JsonElement e : event == null ? new JsonArray() : event.getAsJsonArray("Seats")) {
            if (i(e.getAsJsonObject(), "EventSeatId") == seatId) {
                JsonObject seat = copy(e);
                seat.addProperty("EventId", i(event, "EventId"));
                seat.addProperty("ProductId", i(product, "ProductId"));
                return seat;
            }
        }
        throw bad("Unknown seat");
    }

    /** A seat is taken by any order that is not cancelled. */
    static boolean seatTaken(int seatId) {
        // Scans every line of every order, so a seat is freed only when its order is cancelled
        // (status 2).
        for (JsonObject order : st.orders.values()) {
            for (JsonElement line : order.getAsJsonArray("OrderProductList")) {
                if (i(order, "OrderStatus") != 2 && i(line.getAsJsonObject(), "EventSeatId") == seatId) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject price(JsonObject product, String priceId) {
        for (JsonElement e : product.getAsJsonArray("PriceList")) {
            // An empty or "0" price id takes the first price, so the product's PriceList must hold
            // at least one entry.
            if (priceId.isEmpty() || "0".equals(priceId) || priceId.equals(s(e.getAsJsonObject(), "ProductPriceId"))) {
                return e.getAsJsonObject();
            }
        }
        throw bad("Unknown price");
    }

    /**
     * Sets the real and the display status to the same value; markPaid and ship override the
     * display afterwards.
     */
    static void setStatus(JsonObject order, int status, String name) {
        order.addProperty("OrderStatus", status);
        order.addProperty("OrderStatusName", name);
        order.addProperty("DisplayOrderStatus", status);
        order.addProperty("DisplayOrderStatusName", name);
        order.addProperty("UpdatedDate", now());
    }

    /** Records an unpaid order (pending payment) of the given items: [{ProductId, ProductPriceId, Quantity, Remark}]. */
    static JsonObject placeOrder(JsonObject u, List<JsonObject> items, JsonObject b) {
        // Checks and prices every item before any stock changes, so an item that fails leaves the
        // stock untouched.
        if (items.isEmpty()) {
            throw bad("Nothing to pay for");
        }
        double total = 0;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject item : items) {
            String pid = s(item, "ProductId");
            JsonObject p = product(pid);
            int q = Math.max(1, i(item, "Quantity"));
            // The product was found in the seed, whose products all have a stock entry, so the
            // lookup is never null.
            if (st.stock.get(pid) < q) {
                throw new Fail(400, -13, "Out of stock: " + s(p, "Name"));
            }
            JsonObject pr = price(p, s(item, "ProductPriceId"));
            double unit = pr.get("Price").getAsDouble();
            if (i(item, "EventSeatId") > 0) {
                JsonObject seat = seat(p, i(item, "EventSeatId"));
                if (seatTaken(i(seat, "EventSeatId"))) {
                    throw new Fail(400, -14, "Seat taken: " + s(seat, "SeatName"));
                }
                // A seat's own price replaces the listed price. Two items at 30.0 plus one seat at
                // 80.0 give a TotalPrice of 140.0.
                unit = seat.get("Price").getAsDouble();
                p.addProperty("EventSeatId", i(seat, "EventSeatId"));
                p.add("EventSeatModel", seat);
            }
            total += q * unit;
            // Each line is the product view itself, plus a second fresh copy nested as
            // ProductModel and the order's own fields.
            p.add("ProductModel", product(pid));
            p.addProperty("Quantity", q);
            p.addProperty("ProductPriceId", i(pr, "ProductPriceId"));
            p.addProperty("OrderProductId", id());
            p.addProperty("Remark", s(item, "Remark"));
            lines.add(p);
        }
        // Stock is taken when the order is placed, not when it is paid; cancelling an unpaid order
        // gives it back.
        for (JsonObject p : lines) {
            st.stock.put(s(p, "ProductId"), st.stock.get(s(p, "ProductId")) - i(p, "Quantity"));
        }
        String oid = id();
        // OrderId is numeric in the record, while st.orders is keyed by its text.
        JsonObject order = o("OrderId", Integer.valueOf(oid), "CreatedDate", now(), "TotalPrice", total,
                "TotalPriceExcludeDiscount", total, "DiscountedAmount", 0, "OrderProductList", arr(lines),
                "Remark", s(b, "Remark"), "ConfirmationReceivedButton", false, "_user", s(u, "AppUserId"),
                "PaymentModel", o("PaymentStatus", 0, "PaymentProvider", i(b, "PaymentProvider"), "CreateDate", now()),
                "ShipmentModel", o("ShippingStatus", 0, "Name", s(b, "Name"), "PhoneNumber", s(b, "PhoneNumber"),
                        "Address", s(b, "Address"), "Email", s(b, "Email")));
        // Status 4 means pending payment; only markPaid moves it on to 1.
        setStatus(order, 4, "Pending payment");
        st.orders.put(oid, order);
        // The answer carries the buyer's record and current wallet totals.
        JsonObject model = pub(order);
        model.add("AppUserModel", pub(u));
        return o("OrderModel", model, "TotalGoldCoin", i(u, "TotalGoldCoin"), "TotalDiamond", i(u, "TotalDiamond"));
    }

    static JsonObject myOrder(JsonObject u, String orderId) {
        // Another user's order answers 404, the same as a missing one.
        JsonObject order = st.orders.get(orderId);
        if (order == null || !s(u, "AppUserId").equals(s(order, "_user"))) {
            throw missing("Order");
        }
        return order;
    }

    static JsonObject refund(JsonObject u, String refundId) {
        // As with orders, another user's refund answers 404.
        JsonObject rf = st.refunds.get(refundId);
        if (rf == null || !s(u, "AppUserId").equals(s(rf, "_user"))) {
            throw missing("Refund");
        }
        return rf;
    }

    static String enumName(String list, int value) {
        // Looks up a display name in one of the seed's Travel lists by its Value; an unknown value
        // gives "".
        for (JsonElement e : st.seed.getAsJsonObject("Travel").getAsJsonArray(list)) {
            if (i(e.getAsJsonObject(), "Value") == value) {
                return s(e.getAsJsonObject(), "DisplayName");
            }
        }
        return "";
    }

    static void setRefundStatus(JsonObject rf, int status) {
        rf.addProperty("RefundStatus", status);
        rf.addProperty("RefundStatusName", enumName("RefundStatus", status));
        rf.addProperty("UpdateDate", now());
    }

    static {
        on("GET", "Inventory/ProductList,Inventory/Product", r -> {
            // A productId gives a one-element array, even for an unpublished product.
            if (!r.q("productId").isEmpty()) {
                JsonArray one = new JsonArray();
                one.add(product(r.q("productId")));
                return one;
            }
            String category = r.q("categoryId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("Products")) {
                // Only published products are listed, filtered by the seed's CategoryID field,
                // spelled with a capital ID.
                if ((category.isEmpty() || category.equals(s(e.getAsJsonObject(), "CategoryID"))) && b(e.getAsJsonObject(), "IsPublish")) {
                    l.add(product(s(e.getAsJsonObject(), "ProductId")));
                }
            }
            return arr(page(l, r, 15));
        });
        // Builds a seat page for the event whose id is asked for; an unknown event answers 404.
        on("GET", "Event/Page", r -> {
            // The seat page of a ticket's event: its script hands the chosen free seats to the app's bridge.
            for (JsonElement e : st.seed.getAsJsonArray("Products")) {
                JsonObject event = e.getAsJsonObject().getAsJsonObject("Event");
                if (event != null && r.q("eventId").equals(s(event, "EventId"))) {
                    JsonObject p = product(s(e.getAsJsonObject(), "ProductId"));
                    List<JsonObject> free = new ArrayList<>();
                    StringBuilder buttons = new StringBuilder();
                    for (JsonElement x : event.getAsJsonArray("Seats")) {
                        if (!seatTaken(i(x.getAsJsonObject(), "EventSeatId"))) {
                            // The button's index points into the script's seats array, which holds
                            // only the free seats in the same order.
                            buttons.append("<button onclick=\"pick(").append(free.size()).append(")\">")
                                    .append(s(x.getAsJsonObject(), "SeatName")).append("</button>");
                            free.add(seat(p, i(x.getAsJsonObject(), "EventSeatId")));
                        }
                    }
                    // A click toggles that seat in chosen, found by object identity since the same
                    // objects come from seats, and then passes the whole selection as JSON text to
                    // JSInterface.PurchaseSheetInitialize.
                    return new Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(event, "EventName")
                            + "</title></head><body>" + buttons + "<script>\nvar seats = " + arr(free) + ";\nvar chosen = [];\n"
                            + "function pick(i) { var k = chosen.indexOf(seats[i]); if (k < 0) chosen.push(seats[i]); else chosen.splice(k, 1);"
                            + " JSInterface.PurchaseSheetInitialize(JSON.stringify(chosen)); }\n</script></body></html>");
                }
            }
            throw missing("Event");
        });
        // Checks only that the product exists; nothing is counted.
        on("GET", "Inventory/View", r -> {
            product(r.q("productId"));
            return ok();
        });
        // Adds the quantities of every order line for the product, whatever the order's status,
        // cancelled orders included.
        on("GET", "Inventory/ProductRedemptionList", r -> {
            int sold = 0;
            for (JsonObject order : st.orders.values()) {
                for (JsonElement item : order.getAsJsonArray("OrderProductList")) {
                    if (r.q("productId").equals(s(item.getAsJsonObject(), "ProductId"))) {
                        sold += i(item.getAsJsonObject(), "Quantity");
                    }
                }
            }
            return o("TotalSoldQuantity", sold);
        });
        on("POST", "Reward/Convert", r -> {
            r.need();
            JsonArray a = new JsonArray();
            // The body must be a JSON array of objects with ProductId; anything else throws and
            // answers 400.
            for (JsonElement e : r.json().getAsJsonArray()) {
                a.add(product(s(e.getAsJsonObject(), "ProductId")));
            }
            return a;
        });
        on("GET", "Mall/Cart", r -> arr(list(st.carts, s(r.need(), "AppUserId"))));
        // Takes one item or an array of items. Each becomes a new cart line, even for a product
        // already in the cart.
        on("POST", "Mall/Cart", r -> {
            JsonObject u = r.need();
            List<JsonObject> cart = list(st.carts, s(u, "AppUserId"));
            JsonElement body = r.json();
            JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) {
                items.add(body);
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = product(s(item, "ProductId"));
                JsonObject pr = price(p, s(item, "ProductPriceId"));
                // The chosen price id is stored inside the line's ProductModel, where Mall/Payment
                // reads it back.
                p.addProperty("ProductPriceId", i(pr, "ProductPriceId"));
                cart.add(o("CartDetailId", Integer.valueOf(id()), "Quantity", Math.max(1, i(item, "Quantity")),
                        "Remark", s(item, "Remark"), "VersionKey", s(p, "VersionKey"), "ProductModel", p));
            }
            return arr(cart);
        });
        // cartDetailId comes from the query and the new values from the body; the quantity is at
        // least 1.
        on("PUT", "Mall/Cart", r -> {
            JsonObject b = r.obj();
            for (JsonObject c : list(st.carts, s(r.need(), "AppUserId"))) {
                if (r.q("cartDetailId").equals(s(c, "CartDetailId"))) {
                    c.addProperty("Quantity", Math.max(1, i(b, "Quantity")));
                    c.addProperty("Remark", s(b, "Remark"));
                    return ok();
                }
            }
            throw missing("Cart item");
        });
        // Removes every line with that cartDetailId and answers 404 when none matched.
        on("DELETE", "Mall/Cart", r -> {
            List<JsonObject> cart = list(st.carts, s(r.need(), "AppUserId"));
            if (!cart.removeAll(filter(cart, c -> r.q("cartDetailId").equals(s(c, "CartDetailId"))))) {
                throw missing("Cart item");
            }
            return ok();
        });
        on("POST", "Mall/Payment", r -> {
            JsonObject u = r.need();
            JsonObject b = r.obj();
            List<JsonObject> cart = list(st.carts, s(u, "AppUserId"));
            List<JsonObject> chosen = new ArrayList<>();
            List<JsonObject> items = new ArrayList<>();
            if (b.has("CartDetailList")) {
                for (JsonElement e : b.getAsJsonArray("CartDetailList")) {
                    String cid = s(e.getAsJsonObject(), "CartDetailId");
                    List<JsonObject> hit = filter(cart, c -> cid.equals(s(c, "CartDetailId")));
                    // Each listed id must be in this user's cart, or the whole payment fails
                    // before any order is placed.
                    if (hit.isEmpty()) {
                        throw missing("Cart item " + cid);
                    }
                    chosen.add(hit.get(0));
                    JsonObject p = hit.get(0).getAsJsonObject("ProductModel");
                    items.add(o("ProductId", s(p, "ProductId"), "ProductPriceId", s(p, "ProductPriceId"),
                            "Quantity", i(hit.get(0), "Quantity"), "Remark", s(hit.get(0), "Remark")));
                }
            }
            // Without CartDetailList the item list is empty and placeOrder refuses it with 400.
            JsonObject paid = placeOrder(u, items, b);
            // Cart lines are removed only after placeOrder succeeds, so a failed order keeps the
            // cart as it was.
            cart.removeAll(chosen);
            return paid;
        });
        // Buys without the cart. Each ProductPurchaseList entry goes to placeOrder as it is,
        // EventSeatId included.
        on("POST", "Mall/PaymentExpress", r -> {
            JsonObject b = r.obj();
            List<JsonObject> items = new ArrayList<>();
            if (b.has("ProductPurchaseList")) {
                for (JsonElement e : b.getAsJsonArray("ProductPurchaseList")) {
                    items.add(e.getAsJsonObject());
                }
            }
            return placeOrder(r.need(), items, b);
        });
        // OrderId comes from the body. Only a pending order (4) can be cancelled, and each line's
        // quantity goes back to stock.
        on("DELETE", "Mall/Payment", r -> {
            JsonObject order = myOrder(r.need(), s(r.obj(), "OrderId"));
            if (i(order, "OrderStatus") != 4) {
                throw bad("Only an unpaid order can be cancelled");
            }
            for (JsonElement e : order.getAsJsonArray("OrderProductList")) {
                String pid = s(e.getAsJsonObject(), "ProductId");
                st.stock.put(pid, st.stock.get(pid) + i(e.getAsJsonObject(), "Quantity"));
            }
            setStatus(order, 2, "Cancelled");
            order.addProperty("CancellationDate", now());
            return ok();
        });
        on("GET", "Redemption", r -> {
            String uid = s(r.need(), "AppUserId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject order : st.orders.values()) {
                // Inserting at the head gives newest first; any groupId yields an empty list.
                if (uid.equals(s(order, "_user")) && (r.q("groupId").isEmpty())) {
                    l.add(0, pub(order));
                }
            }
            return arr(page(l, r, 15));
        });
        // The buyer confirms receipt of a paid order (status 1); it then becomes Received (3).
        on("POST", "Inventory/UpdateShipment", r -> {
            JsonObject order = myOrder(r.need(), r.q("orderId"));
            if (i(order, "OrderStatus") != 1) {
                throw bad("The order is not paid");
            }
            // shippingStatus defaults to 40 when missing or not a number.
            order.getAsJsonObject("ShipmentModel").addProperty("ShippingStatus", r.qi("shippingStatus", 40));
            order.addProperty("ConfirmationReceivedButton", false);
            order.addProperty("CompletionDate", now());
            setStatus(order, 3, "Received");
            return ok();
        });
        on("POST", "Mall/CreateRefund", r -> {
            JsonObject u = r.need();
            JsonObject b = r.obj();
            JsonObject order = myOrder(u, s(b, "OrderId"));
            // Only paid (1) or received (3) orders may be refunded.
            if (i(order, "OrderStatus") != 1 && i(order, "OrderStatus") != 3) {
                throw bad("Only a paid order can be refunded");
            }
            String rid = id();
            // Amount is parsed with "0" in front, so "" reads 0 and "12.5" reads 12.5.
            JsonObject rf = o("OrderRefundId", rid, "OrderId", s(b, "OrderId"), "RefundServiceType", i(b, "RefundServiceType"),
                    "RefundServiceTypeName", enumName("RefundServiceType", i(b, "RefundServiceType")),
                    "RefundReasonType", i(b, "RefundReasonType"),
                    "RefundReasonTypeName", enumName("RefundReasonType", i(b, "RefundReasonType")),
                    "Amount", b.has("Amount") ? Double.parseDouble("0" + s(b, "Amount")) : 0, "Description", s(b, "Description"),
                    "Remark", s(b, "Remark"), "CreatedDate", now(), "IsBuyer", true, "IsSeller", false,
                    "Attachments", new JsonArray(), "OrderProducts", b.has("OrderProducts") ? b.get("OrderProducts") : new JsonArray(),
                    "_user", s(u, "AppUserId"));
            setRefundStatus(rf, 1);
            st.refunds.put(rid, rf);
            // The refund is attached to every order line whose OrderProductId the request lists.
            for (JsonElement line : order.getAsJsonArray("OrderProductList")) {
                for (JsonElement asked : rf.getAsJsonArray("OrderProducts")) {
                    if (s(line.getAsJsonObject(), "OrderProductId").equals(s(asked.getAsJsonObject(), "OrderProductId"))) {
                        line.getAsJsonObject().add("RefundModel", arr(Collections.singletonList(pub(rf))));
                    }
                }
            }
            return pub(rf);
        });
        on("POST", "Mall/File", r -> {
            // OrderRefundId is read before uploads(), so it must come in the query string, not as
            // a form field.
            JsonObject rf = refund(r.need(), r.q("OrderRefundId"));
            for (String url : uploads(r)) {
                rf.getAsJsonArray("Attachments").add(o("CreatedDate", now(), "AttachmentModel",
                        o("AttachmentId", id(), "Url", url, "ThumbnailUrl", url, "FileType", r.qi("type", 4))));
            }
            return pub(rf);
        });
        on("GET", "Mall/GetRefundOrder", r -> {
            JsonArray a = new JsonArray();
            a.add(pub(refund(r.need(), r.q("OrderRefundId"))));
            return a;
        });
        // The buyer's return shipment moves the refund to status 5.
        on("POST", "Mall/SubmitShippment", r -> {
            JsonObject rf = refund(r.need(), r.q("OrderRefundId"));
            JsonObject b = r.obj();
            rf.add("ShipmentModel", o("Name", s(b, "Name"), "PhoneNumber", s(b, "PhoneNumber"), "TrackingId", s(b, "TrackingId"),
                    "CourierId", i(b, "CourierId"), "IsReturn", true, "CreatedDate", now()));
            setRefundStatus(rf, 5);
            return ok();
        });
        // The shippingstatus key is matched in any case, like every query key.
        on("POST", "Mall/UpdateRefundShipment", r -> {
            JsonObject rf = refund(r.need(), r.q("OrderRefundId"));
            // The app sends only 40 (the buyer's confirmation on the after-sales screen); the seller's answers come from answerRefund.
            if (r.qi("shippingstatus", 0) != 40) {
                throw new Fail(403, -9, "Not allowed");
            }
            setRefundStatus(rf, 40);
            return ok();
        });
    }

    // ---- groups (fans clubs) ---------------------------------------------------------------------

    static JsonObject group(String groupId) {
        // Returns the seed object itself, not a copy, so changes to it such as a new profile photo
        // last until the next reset reloads the seed.
        for (JsonElement e : st.seed.getAsJsonArray("Groups")) {
            if (groupId.equals(s(e.getAsJsonObject(), "GroupId"))) {
                return e.getAsJsonObject();
            }
        }
        throw missing("Group");
    }

    static Map<String, Integer> members(String groupId) {
        // group() runs first, so an unknown group answers 404 instead of giving a null map.
        group(groupId);
        return st.members.get(groupId);
    }

    static int role(String groupId, String uid) {
        // Expects a known group; a user without an entry has role 0.
        Integer r = st.memberRoles.get(groupId).get(uid);
        return r == null ? 0 : r;
    }

    static JsonArray rights(String groupId, String uid) {
        int role = role(groupId, uid);
        JsonObject all = st.seed.getAsJsonObject("RoleRights");
        // Role 0 has no rights; any other role gets the seed's RoleRights list under its number.
        return role == 0 ? new JsonArray() : all.getAsJsonArray(String.valueOf(role));
    }

    static int joined(String groupId) {
        int n = 0;
        for (int status : members(groupId).values()) {
            // Only statuses 1 and 3 count as joined; pending (4) members are left out.
            n += status == 1 || status == 3 ? 1 : 0;
        }
        return n;
    }

    static JsonObject roleModel(int roleId) {
        for (JsonElement e : st.seed.getAsJsonArray("Roles")) {
            if (i(e.getAsJsonObject(), "RoleId") == roleId) {
                return o("RoleId", String.valueOf(roleId), "Name", s(e.getAsJsonObject(), "Name"));
            }
        }
        return o("RoleId", String.valueOf(roleId), "Name", "");
    }

    static JsonObject guildView(JsonObject g, String viewer) {
        String gid = s(g, "GroupId");
        Integer status = members(gid).get(viewer);
        // 5 stands for a viewer who has no membership, guests included.
        int st0 = status == null ? 5 : status;
        int role = role(gid, viewer);
        JsonObject v = pub(g);
        v.remove("NeedApproval");
        v.addProperty("GroupStatus", 1);
        v.addProperty("UserStatus", String.valueOf(st0));
        v.addProperty("IsGroupAdmin", role == 1 || role == 2);
        v.addProperty("IsApprove", st0 == 1 || st0 == 3);
        v.addProperty("IsGroupFollowing", st0 == 1 || st0 == 3);
        v.addProperty("TotalMember", String.valueOf(joined(gid)));
        v.addProperty("TotalFollowing", joined(gid));
        // Counts group messages plus group posts, hidden ones included. list() also stores an
        // empty message list for the group as a side effect.
        v.addProperty("TotalGongXian", list(st.groupMessages, gid).size() + filter(st.posts, p -> gid.equals(s(p, "_group"))).size());
        v.add("RoleRightList", rights(gid, viewer));
        JsonArray roles = new JsonArray();
        if (role > 0) {
            roles.add(roleModel(role));
        }
        v.add("RoleList", roles);
        v.add("TagList", new JsonArray());
        v.add("BadgesList", new JsonArray());
        return v;
    }

    static JsonObject memberView(String gid, String uid, String viewer) {
        // The uid must be a member, or unboxing the missing status throws.
        int status = members(gid).get(uid);
        JsonArray roles = new JsonArray();
        if (role(gid, uid) > 0) {
            roles.add(roleModel(role(gid, uid)));
        }
        JsonObject u = userView(uid, viewer);
        return o("GroupId", Integer.valueOf(gid), "IsAdmin", role(gid, uid) == 1 || role(gid, uid) == 2,
                "IsApprove", status == 1 || status == 3, "Name", s(u, "NickName"), "RoleList", roles,
                "UserModel", u, "LevelModel", new JsonArray(), "CreatedDate", now());
    }

    /** The signed-in user must hold this right (GuildRole.RoleRight) in the group. */
    static String needRight(Req r, String gid, int right) {
        JsonObject u = r.need();
        String uid = s(u, "AppUserId");
        // Passes with the right in the user's group role, or with an app Role of 2 or more
        // whatever the group role. The handlers below ask for right 1 to set roles and photos, 2
        // to approve, 3 to reject, 4 to kick and 6 to delete others' messages.
        if (!rights(gid, uid).contains(new JsonPrimitive(right)) && i(u, "Role") < 2) {
            throw new Fail(403, -9, "Not allowed");
        }
        return uid;
    }

    static String target(Req r, String gid) {
        String who = r.q("appUserId");
        // A user with any membership status, pending included, counts as a member here.
        if (!members(gid).containsKey(who)) {
            throw missing("Member");
        }
        return who;
    }

    static JsonArray guilds(Req r, List<JsonObject> l) {
        List<JsonObject> v = new ArrayList<>();
        for (JsonObject g : page(l, r, 15)) {
            v.add(guildView(g, r.uid()));
        }
        return arr(v);
    }

    static List<JsonObject> allGroups() {
        // A new list, so sorting it never reorders the seed.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("Groups")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static {
        on("GET", "Group", r -> guilds(r, allGroups()));
        // Lists groups where the user has any membership status, pending included.
        on("GET", "Group/User/MultipleStatus", r -> {
            String uid = s(r.need(), "AppUserId");
            JsonArray mine = guilds(r, filter(allGroups(), g -> members(s(g, "GroupId")).containsKey(uid)));
            // Each entry carries its group in GroupList, whose TotalGongXian the app reads as text.
            for (JsonElement e : mine) {
                // The copy reads TotalGongXian as text, while the outer entry keeps the number.
                JsonObject g = copy(e);
                g.addProperty("TotalGongXian", s(g, "TotalGongXian"));
                JsonArray groupList = new JsonArray();
                groupList.add(g);
                e.getAsJsonObject().add("GroupList", groupList);
            }
            return mine;
        });
        on("GET", "Group/Rank/GroupRankingBasic", r -> {
            List<JsonObject> l = allGroups();
            // Sorted by joined count, most first; the sort is stable, so ties keep the seed's
            // order.
            Collections.sort(l, (a, b) -> joined(s(b, "GroupId")) - joined(s(a, "GroupId")));
            return guilds(r, l);
        });
        on("GET", "Group/Get", r -> guildView(group(r.q("groupId")), r.uid()));
        on("GET", "Group/Users", r -> {
            String gid = s(group(r.q("groupId")), "GroupId");
            // A missing isApproved, or anything but "false", lists joined members; "false" lists
            // the rest, e.g. those waiting for approval.
            boolean approved = !"false".equalsIgnoreCase(r.q("isApproved"));
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, Integer> m : members(gid).entrySet()) {
                if (approved == (m.getValue() == 1 || m.getValue() == 3)) {
                    l.add(memberView(gid, m.getKey(), r.uid()));
                }
            }
            return arr(page(l, r, 15));
        });
        on("GET", "Group/Roles", r -> st.seed.get("Roles"));
        on("GET", "Group/Rights", r -> rights(s(group(r.q("groupId")), "GroupId"), r.uid()));
        on("POST", "Group/Join", r -> {
            JsonObject g = group(r.q("groupId"));
            String uid = s(r.need(), "AppUserId");
            Integer status = members(s(g, "GroupId")).get(uid);
            // Only a user with no entry, or status 5, joins. A NeedApproval group gets status 4
            // with no role, any other group status 3 with role 3. Repeat calls change nothing.
            if (status == null || status == 5) {
                members(s(g, "GroupId")).put(uid, b(g, "NeedApproval") ? 4 : 3);
                if (!b(g, "NeedApproval")) {
                    st.memberRoles.get(s(g, "GroupId")).put(uid, 3);
                }
            }
            return ok();
        });
        on("POST", "Group/Leave", r -> {
            String gid = s(group(r.q("groupId")), "GroupId");
            String uid = s(r.need(), "AppUserId");
            // The master may not leave; for a non-member the removal changes nothing.
            if (role(gid, uid) == 1) {
                throw bad("The master cannot leave the club");
            }
            members(gid).remove(uid);
            st.memberRoles.get(gid).remove(uid);
            return ok();
        });
        on("POST", "Group/Approve,Group/Reject,Group/Kick", r -> {
            String gid = s(group(r.q("groupId")), "GroupId");
            String action = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            // The action picks the right needed: approve 2, reject 3, kick 4.
            needRight(r, gid, "approve".equals(action) ? 2 : "reject".equals(action) ? 3 : 4);
            String who = target(r, gid);
            // Approve sets status 3 and role 3 for the target, whatever they had before. Reject
            // and Kick both remove the member, and the master cannot be removed.
            if ("approve".equals(action)) {
                members(gid).put(who, 3);
                st.memberRoles.get(gid).put(who, 3);
            } else if (role(gid, who) == 1) {
                throw bad("The master cannot be removed");
            } else {
                members(gid).remove(who);
                st.memberRoles.get(gid).remove(who);
            }
            return ok();
        });
        on("POST", "Group/User/Role", r -> {
            String gid = s(group(r.q("groupId")), "GroupId");
            needRight(r, gid, 1);
            String who = target(r, gid);
            int roleId = r.qi("roleId", 3);
            // Only roles 1 to 3 may be set, and never on the master; the target's status becomes
            // 3.
            if (roleId < 1 || roleId > 3 || role(gid, who) == 1) {
                throw bad("Role cannot be set");
            }
            members(gid).put(who, 3);
            st.memberRoles.get(gid).put(who, roleId);
            return memberView(gid, who, r.uid());
        });
        on("POST", "Group/ProfilePhoto", r -> {
            JsonObject g = group(r.q("groupId"));
            needRight(r, s(g, "GroupId"), 1);
            List<String> urls = uploads(r);
            if (urls.isEmpty()) {
                throw bad("No photo");
            }
            // Needs right 1 and changes the seed group object, so every view shows the new photo
            // until the next reset.
            g.addProperty("ImageUrl", urls.get(0));
            g.addProperty("ThumbnailUrl", urls.get(0));
            return o("ImageUrl", urls.get(0), "ThumbnailUrl", urls.get(0));
        });
        // Newest first, 20 per page; guests may read.
        on("GET", "Group/Message", r -> {
            String gid = s(group(r.q("groupId")), "GroupId");
            return arr(messageViews(page(list(st.groupMessages, gid), r, 20), r.uid()));
        });
        on("POST", "Group/Message", r -> {
            String gid = s(group(r.q("groupId")), "GroupId");
            String uid = s(r.need(), "AppUserId");
            // Only joined members (status 1 or 3) may post.
            Integer status = members(gid).get(uid);
            if (status == null || (status != 1 && status != 3)) {
                throw new Fail(403, -9, "Join the club first");
            }
            list(st.groupMessages, gid).add(0, newMessage(uid, s(r.obj(), "Text")));
            return arr(messageViews(page(list(st.groupMessages, gid), r, 20), uid));
        });
        on("DELETE", "Group/Message", r -> {
            JsonObject u = r.need();
            for (Map.Entry<String, List<JsonObject>> e : st.groupMessages.entrySet()) {
                for (JsonObject m : e.getValue()) {
                    if (r.q("messageId").equals(s(m, "MessageId"))) {
                        // Searches every group. Deleting someone else's message needs right 6 in
                        // the group where it was found.
                        if (!s(u, "AppUserId").equals(s(m, "_user"))) {
                            needRight(r, e.getKey(), 6);
                        }
                        e.getValue().remove(m);
                        return result(true);
                    }
                }
            }
            throw missing("Message");
        });
    }

    // ---- official chat room, private messages, follows -------------------------------------------

    static JsonObject wrapper(List<JsonObject> all, Req r, String viewer) {
        // TotalMessages is the count before paging.
        return o("TotalMessages", all.size(), "MessageList", arr(messageViews(page(all, r, 20), viewer)));
    }

    static List<JsonObject> featured() {
        // Messages whose sender has an app Role of 1 or more.
        return filter(st.chat, m -> i(st.users.get(s(m, "_user")), "Role") >= 1);
    }

    static List<JsonObject> onlineUsers() {
        List<JsonObject> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Anyone holding at least one token counts as online, listed in no fixed order. Guest
        // tokens "" are skipped, and since tokens never expire, a user stays online until each
        // token is logged out.
        for (String uid : st.tokens.values()) {
            if (!uid.isEmpty() && seen.add(uid)) {
                l.add(st.users.get(uid));
            }
        }
        return l;
    }

    static List<JsonObject> conversation(String a, String b) {
        // Messages both ways between the two users, newest first, as stored.
        return filter(st.privateMessages, m -> (a.equals(s(m, "_user")) && b.equals(s(m, "ToAppUserId")))
                || (b.equals(s(m, "_user")) && a.equals(s(m, "ToAppUserId"))));
    }

    static JsonArray users(Req r, List<String> ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) {
            l.add(userView(id, r.uid()));
        }
        return arr(page(l, r, 15));
    }

    static {
        on("GET", "Chat/List", r -> wrapper(st.chat, r, r.uid()));
        on("GET", "Chat/FeatureMessageList", r -> wrapper(featured(), r, r.uid()));
        // Two throwaway Reqs let page() read takeAll/skipAll and takeFeature/skipFeature; empty
        // values fall back to skip 0 and take 20.
        on("GET", "Chat/AllAndFeatureMessageList", r -> {
            Req all = new Req();
            all.q.put("take", r.q("takeAll"));
            all.q.put("skip", r.q("skipAll"));
            Req feat = new Req();
            feat.q.put("take", r.q("takeFeature"));
            feat.q.put("skip", r.q("skipFeature"));
            return o("MessageList", arr(messageViews(page(st.chat, all, 20), r.uid())),
                    "FeatureMessageList", arr(messageViews(page(featured(), feat, 20), r.uid())));
        });
        // Nothing tracks reads in the room, so the count is every chat message.
        on("GET", "Chat/UnReadCount", r -> result(String.valueOf(st.chat.size())));
        // The new message goes to the head and the answer is the first page of the room.
        on("POST", "Chat/Message", r -> {
            JsonObject u = r.need();
            st.chat.add(0, newMessage(s(u, "AppUserId"), s(r.obj(), "Text")));
            JsonObject w = wrapper(st.chat, r, s(u, "AppUserId"));
            w.add("RewardEarnedModel", reward(0));
            return w;
        });
        on("POST", "Chat/Attachment", r -> {
            JsonObject u = r.need();
            List<String> urls = uploads(r);
            if (urls.isEmpty()) {
                throw bad("No attachment");
            }
            JsonObject m = newMessage(s(u, "AppUserId"), r.q("title"));
            for (String url : urls) {
                m.getAsJsonArray("AttachmentList").add(o("AttachmentId", id(), "Url", url, "ThumbnailUrl", url,
                        "FileType", r.qi("Type", 4), "CreateDate", now()));
            }
            st.chat.add(0, m);
            // Type 1 attachments count against the voice quota that Wallet/Product reports; the
            // quota is not checked here.
            if (r.qi("Type", 4) == 1) {
                u.addProperty("_voiceUsed", i(u, "_voiceUsed") + 1);
            }
            return wrapper(st.chat, r, s(u, "AppUserId"));
        });
        on("DELETE", "Chat/Message", r -> {
            JsonObject u = r.need();
            for (JsonObject m : st.chat) {
                if (r.q("chatId").equals(s(m, "ChatId"))) {
                    // Only the author or a user with Role 1 or more may delete.
                    if (!s(u, "AppUserId").equals(s(m, "_user")) && i(u, "Role") < 1) {
                        throw new Fail(403, -9, "Not allowed");
                    }
                    st.chat.remove(m);
                    return result(true);
                }
            }
            throw missing("Message");
        });
        on("GET", "Chat/Original", r -> {
            for (JsonObject m : st.chat) {
                if (r.q("chatId").equals(s(m, "ChatId"))) {
                    return messageView(m, r.uid());
                }
            }
            throw missing("Message");
        });
        on("GET", "Chat/OnlineCount", r -> result(String.valueOf(onlineUsers().size())));
        // An empty name matches everyone online; the search looks in name and nick, ignoring case.
        on("GET", "Chat/OnlineUsers,Chat/FindOnlineUsers", r -> {
            String name = r.q("name").toLowerCase(Locale.ROOT);
            List<String> ids = new ArrayList<>();
            for (JsonObject u : onlineUsers()) {
                if ((s(u, "Name") + " " + s(u, "NickName")).toLowerCase(Locale.ROOT).contains(name)) {
                    ids.add(s(u, "AppUserId"));
                }
            }
            return users(r, ids);
        });
        on("GET", "Message/AppUsers", r -> {
            String me = s(r.need(), "AppUserId");
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : st.privateMessages) {
                // One entry per partner. privateMessages are newest first, so the first message
                // seen for each partner is the latest one.
                String other = me.equals(s(m, "_user")) ? s(m, "ToAppUserId") : me.equals(s(m, "ToAppUserId")) ? s(m, "_user") : null;
                if (other != null && !last.containsKey(other)) {
                    last.put(other, m);
                }
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                JsonObject u = userView(e.getKey(), me);
                l.add(o("AppUserId", e.getKey(), "Name", s(u, "Name"), "NickName", s(u, "NickName"),
                        "ThumbnailUrl", s(u, "ThumbnailUrl"), "ImageUrl", s(u, "ImageUrl"), "Role", i(u, "Role"),
                        "LastMessage", s(e.getValue(), "Text"), "LastMessageDate", s(e.getValue(), "CreateDate"),
                        "TotalUnread", filter(conversation(me, e.getKey()), m -> me.equals(s(m, "ToAppUserId")) && !b(m, "_read")).size()));
            }
            return arr(page(l, r, 15));
        });
        on("GET", "Message/List", r -> {
            String me = s(r.need(), "AppUserId");
            List<JsonObject> l = conversation(me, r.q("targetAppUserId"));
            for (JsonObject m : l) {
                // Marks every message sent to me in the conversation as read, not only those on
                // the returned page.
                if (me.equals(s(m, "ToAppUserId"))) {
                    m.addProperty("_read", true);
                }
            }
            return wrapper(l, r, me);
        });
        // The recipient must exist; the answer is the conversation's first page.
        on("POST", "Message/Post", r -> {
            String me = s(r.need(), "AppUserId");
            JsonObject b = r.obj();
            String to = s(b, "ToAppUserId");
            if (!st.users.containsKey(to)) {
                throw missing("User");
            }
            JsonObject m = newMessage(me, s(b, "Text"));
            m.addProperty("FromAppUserId", me);
            m.addProperty("ToAppUserId", to);
            st.privateMessages.add(0, m);
            return wrapper(conversation(me, to), r, me);
        });
        // Only messages the signed-in user sent can be deleted; anything else answers 404.
        on("DELETE", "Message/Delete", r -> {
            String me = s(r.need(), "AppUserId");
            if (!st.privateMessages.removeAll(filter(st.privateMessages,
                    m -> r.q("messageId").equals(s(m, "MessageId")) && me.equals(s(m, "_user"))))) {
                throw missing("Message");
            }
            return ok();
        });
        on("GET", "User/Follow,User/UnFollow", r -> {
            String me = s(r.need(), "AppUserId");
            String who = r.q("UserId");
            // Users cannot follow themselves or unknown ids. Following twice or unfollowing
            // someone not followed changes nothing.
            if (!st.users.containsKey(who) || who.equals(me)) {
                throw bad("Cannot follow this user");
            }
            if (r.path.toLowerCase(Locale.ROOT).endsWith("unfollow")) {
                set(st.follows, me).remove(who);
            } else {
                set(st.follows, me).add(who);
            }
            return result(true);
        });
        // Scans all users, so followers come in registration order.
        on("GET", "User/Followers", r -> {
            String me = s(r.need(), "AppUserId");
            List<String> ids = new ArrayList<>();
            for (String uid : st.users.keySet()) {
                if (following(uid, me)) {
                    ids.add(uid);
                }
            }
            return users(r, ids);
        });
        on("GET", "User/Followings", r -> users(r, new ArrayList<>(set(st.follows, s(r.need(), "AppUserId")))));
        // Without appUserId it reports the signed-in user. IsFollowing and IsSelf compare with the
        // caller, who may be a guest.
        on("GET", "User/FollowStatistic,user/statistic", r -> {
            String who = r.q("appUserId").isEmpty() ? s(r.need(), "AppUserId") : r.q("appUserId");
            int followers = 0;
            for (String uid : st.users.keySet()) {
                followers += following(uid, who) ? 1 : 0;
            }
            return o("FollowerCount", followers, "FollowingCount", set(st.follows, who).size(),
                    "IsFollowing", following(r.uid(), who), "IsSelf", who.equals(r.uid()));
        });
    }

    // ---- live stream -----------------------------------------------------------------------------

    static JsonArray liveUsers(Req r) {
        // isMC marks the owner whatever their type; isFeature is set for type 1 or more and isCoMC
        // for type 2.
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : st.liveUsers.entrySet()) {
            l.add(o("appUserBasicModel", userView(e.getKey(), r.uid()), "LiveStreamUserType", e.getValue(), "Online", true,
                    "isFeature", e.getValue() >= 1, "isCoMC", e.getValue() == 2, "isMC", e.getKey().equals(s(owner(), "AppUserId"))));
        }
        return arr(l);
    }

    static JsonObject host(Req r) {
        JsonObject u = r.need();
        // Only an app Role of 2 or more may start or stop the stream.
        if (i(u, "Role") < 2) {
            throw new Fail(403, -9, "Only the app owner can go live");
        }
        return u;
    }

    static {
        on("GET", "LiveStream/List", r -> {
            // A user the host made co-MC (LiveUserType McCo, 1) gets the channel's co-mic slot.
            JsonObject live = copy(st.live);
            JsonArray slots = new JsonArray();
            // Only users with type 1 get a slot; each slot repeats the channel's own URLs. Adding
            // the slots to a copy keeps UrlIngestCdns out of st.live.
            for (Map.Entry<String, Integer> e : st.liveUsers.entrySet()) {
                if (e.getValue() == 1) {
                    slots.add(o("AppUserId", e.getKey(), "UrlIngestCdn", s(st.live, "UrlIngest"), "UrlStreamFlv", s(st.live, "UrlStreamFlv"),
                            "UrlStreamHls", s(st.live, "UrlStreamHls"), "UrlStreamRtmp", s(st.live, "UrlStreamRtmp"), "IsConnected", false));
                }
            }
            live.add("UrlIngestCdns", slots);
            JsonArray a = new JsonArray();
            a.add(live);
            return a;
        });
        // State 2 marks the channel live, and the owner is listed with type 2.
        on("POST", "LiveStream/CreateStart,LiveStream/Start", r -> {
            host(r);
            st.live.addProperty("State", 2);
            st.live.addProperty("Updateddate", now());
            st.liveUsers.put(s(owner(), "AppUserId"), 2);
            return st.live;
        });
        on("POST", "LiveStream/StopAndDelete", r -> {
            host(r);
            st.live.addProperty("State", 0);
            st.live.addProperty("Updateddate", now());
            // Stopping drops every live user, so features and co-MCs must be set again after the
            // next start.
            st.liveUsers.clear();
            return st.live;
        });
        on("POST", "LiveStream/Like", r -> {
            r.need();
            // Adds at least one like, even when likes is missing or 0.
            st.live.addProperty("like", i(st.live, "like") + Math.max(1, r.qi("likes", 1)));
            return st.live;
        });
        on("GET", "LiveStream/FeatureUserList", r -> liveUsers(r));
        on("POST", "LiveStream/FeatureUserList", r -> {
            JsonObject u = r.need();
            String who = r.q("appUserId").isEmpty() ? s(u, "AppUserId") : r.q("appUserId");
            // Users may set their own type; setting another user's needs Role 2 or more.
            if (!who.equals(s(u, "AppUserId")) && i(u, "Role") < 2) {
                throw new Fail(403, -9, "Not allowed");
            }
            if (!st.users.containsKey(who)) {
                throw missing("User");
            }
            // liveStreamUserTypeNew wins over liveStreamUserType; with neither, the type is 0.
            int type = r.q("liveStreamUserTypeNew").isEmpty() ? r.qi("liveStreamUserType", 0) : r.qi("liveStreamUserTypeNew", 0);
            st.liveUsers.put(who, type);
            return liveUsers(r);
        });
        // The same rule as adding: your own entry, or anyone's with Role 2 or more. Removing
        // someone absent changes nothing.
        on("DELETE", "LiveStream/FeatureUserList", r -> {
            JsonObject u = r.need();
            if (!r.q("appUserId").equals(s(u, "AppUserId")) && i(u, "Role") < 2) {
                throw new Fail(403, -9, "Not allowed");
            }
            st.liveUsers.remove(r.q("appUserId"));
            return liveUsers(r);
        });
    }

    static {
        // The state is made once the routes exist.
        reset();
    }
}
