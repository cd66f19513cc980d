// Stand-in for the app's backend: main class (JDK HttpServer serving /api/..., stored files, placeholder images).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the endpoints the app calls under /api/..., whatever the Host header says. Envelope
 * {code, msg, data}: 0 success, 1 error shown to the user, 1002 unknown user_token, 1003 unknown
 * or expired api_token. The sign parameter is never checked.
 *
 * Start: java -cp ... stubserver.StubServer PORT [DATA_FILE [SAVE_DIR]] (PORT 0 = free port), or
 * in-process StubServer.start(port). DATA_FILE (or -Dstubserver.data) is a JSON document in the
 * store's own format loaded at start; SAVE_DIR (or -Dstubserver.dir) is a folder where the state
 * (store.json) and uploaded files are kept and reloaded from.
 */
public class StubServer {

    /** An endpoint: gets the request, returns the envelope. */
    interface Api {
        JsonObject call(Req r);
    }

    /** Ends a call with {code, msg[, data]}. */
    static class ApiError extends RuntimeException {
        final int code;
        final JsonElement data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** An uploaded multipart file part. */
    static class Upload {
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** One request: merged query and form parameters, uploads, headers and the base URL it came in on. */
    static class Req {
        String path;
        String base;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Upload> uploads = new LinkedHashMap<>();
        HttpExchange ex;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The parameter, or code 1 with msg when it is empty. */
        String need(String name, String msg) {
            String v = p(name);
            if (v.isEmpty()) {
                throw new ApiError(1, msg);
            }
            return v;
        }

        long id(String name) {
            try {
                return Long.parseLong(p(name));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** The user of user_token; code 1002 when the token is unknown. */
        JsonObject user() {
            JsonObject u = AccountApi.userOfToken(p("user_token"));
            if (u == null) {
                throw new ApiError(1002, "登录已失效，请重新登录");
            }
            return u;
        }

        /** Checks an api_token issued by getApiToken; code 1003 when unknown or expired. */
        void apiToken(String token) {
            if (!AccountApi.apiTokenValid(token)) {
                throw new ApiError(1003, "api_token已失效");
            }
        }
    }

    static final Map<String, Api> ROUTES = new HashMap<>();
    static JsonStore store = new JsonStore();
    static final Map<String, byte[]> files = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();
    static final ZoneId ZONE = ZoneId.systemDefault();

    private static HttpServer server;
    private static ExecutorService executor;
    private static File saveDir;

    static {
        AccountApi.register(ROUTES);
        FamilyApi.register(ROUTES);
        HealthApi.register(ROUTES);
        SocialApi.register(ROUTES);
        ContentApi.register(ROUTES);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String data = args.length > 1 ? args[1] : System.getProperty("stubserver.data");
        String dir = args.length > 2 ? args[2] : System.getProperty("stubserver.dir");
        int p = start(port, data, dir);
        System.out.println("[stubserver] listening on http://127.0.0.1:" + p + " (okgo.host=http://127.0.0.1:" + p + ")");
    }

    /** Starts on the port (0 = a free one) with a fresh store and returns the port. */
    public static int start(int port) throws IOException {
        return start(port, System.getProperty("stubserver.data"), System.getProperty("stubserver.dir"));
    }

    /** Starts on the port with a fresh store and the data file loaded (null for none); returns the port. */
    public static int start(int port, String dataFile) throws IOException {
        return start(port, dataFile, System.getProperty("stubserver.dir"));
    }

    /**
     * Starts with a fresh store: state from saveDir/store.json when present, then the data file
     * when named (either may be null). Returns the port.
     */
    public static synchronized int start(int port, String dataFile, String dir) throws IOException {
        stop();
        store = new JsonStore();
        synchronized (files) {
            files.clear();
        }
        AccountApi.clearCodes();
        saveDir = dir == null || dir.isEmpty() ? null : new File(dir);
        if (saveDir != null) {
            new File(saveDir, "files").mkdirs();
            File state = new File(saveDir, "store.json");
            if (state.isFile()) {
                store.loadFile(state);
            }
        }
        if (dataFile != null && !dataFile.isEmpty()) {
            store.loadFile(new File(dataFile));
        }
        AccountApi.resolveOwners();
        ContentApi.ensureDefaults();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", StubServer::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Port of the running server, -1 when stopped. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The last SMS code issued for the phone (any type), or null. */
    public static String lastCode(String tel) {
        return AccountApi.lastCode(tel);
    }

    /** Merges a JSON document in the store's own format, as a data file at start would. */
    public static void loadJson(String json) {
        synchronized (store) {
            store.load(json);
            AccountApi.resolveOwners();
            ContentApi.ensureDefaults();
        }
        persist();
    }

    /** The whole state as JSON (the format loadJson and data files take). */
    public static String dumpJson() {
        synchronized (store) {
            return store.dump();
        }
    }

    /** Forgets all state (users, records, codes, files) and restores the default content. */
    public static void reset() {
        synchronized (store) {
            store.clear();
            synchronized (files) {
                files.clear();
            }
            AccountApi.clearCodes();
            ContentApi.ensureDefaults();
        }
        persist();
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            if (path.startsWith("/api/")) {
                Api api = ROUTES.get(path.substring("/api/".length()));
                if (api == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Req r = new Req();
                r.ex = ex;
                r.path = path;
                r.base = base;
                readParams(ex, r);
                JsonObject out;
                synchronized (store) {
                    try {
                        out = api.call(r);
                    } catch (ApiError e) {
                        out = envelope(e.code, e.getMessage(), e.data);
                    }
                }
                persist();
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] b = ContentApi.file(name, base);
                if (b == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(name), b);
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", ContentApi.placeholder(path.substring("/img/".length())));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    /** Query string (hand-built, so only %XX is decoded) plus a form-urlencoded or multipart body. */
    private static void readParams(HttpExchange ex, Req r) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                r.params.put(percentDecode(k), percentDecode(v));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                r.params.put(formDecode(k), formDecode(v));
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = null;
            String filename = null;
            String ctype = null;
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(h, "name");
                    filename = headerParam(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = h.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.contentType = ctype;
                    u.bytes = content;
                    r.uploads.put(name, u);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String header, String key) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String v = part.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes %XX sequences only (a '+' in a hand-built query is a plus). */
    static String percentDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    private static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return percentDecode(s);
        }
    }

    // ---------------------------------------------------------------- persistence and files

    /** Writes the state to SAVE_DIR/store.json when a folder was given. */
    static void persist() {
        if (saveDir == null) {
            return;
        }
        try {
            synchronized (store) {
                store.saveTo(new File(saveDir, "store.json"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Keeps an uploaded file under the name (in memory, and in SAVE_DIR/files when given). */
    static void putFile(String name, byte[] bytes) {
        synchronized (files) {
            files.put(name, bytes);
        }
        if (saveDir != null) {
            try {
                Files.write(new File(new File(saveDir, "files"), name).toPath(), bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static byte[] getFile(String name) {
        if (name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        synchronized (files) {
            byte[] b = files.get(name);
            if (b != null) {
                return b;
            }
        }
        if (saveDir != null) {
            File f = new File(new File(saveDir, "files"), name);
            if (f.isFile()) {
                try {
                    return Files.readAllBytes(f.toPath());
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return envelope(0, msg, data);
    }

    static JsonObject ok(String msg) {
        return envelope(0, msg, null);
    }

    /** Object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = json(kv[i + 1]);
            if (v != null) {
                o.add((String) kv[i], v);
            }
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                JsonElement e = json(x);
                a.add(e == null ? JsonNull.INSTANCE : e);
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Field as text, "" when missing or null. */
    static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static long l(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "yyyy-MM-dd" or "yyyy-M-d"; code 1 when it is neither. */
    static LocalDate date(String text) {
        String[] p = text.trim().split("-");
        try {
            if (p.length == 3) {
                return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            }
        } catch (RuntimeException e) {
            // falls through
        }
        throw new ApiError(1, "日期格式不正确");
    }

    /** A date given as "yyyy-M-d" in "yyyy-MM-dd" form; other text is kept as it is. */
    static String normDate(String text) {
        try {
            return text.isEmpty() ? text : date(text).toString();
        } catch (ApiError e) {
            return text;
        }
    }

    /** The local day of an epoch-seconds time. */
    static LocalDate day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZONE).toLocalDate();
    }

    static String fmt2(double v) {
        String t = String.format(java.util.Locale.ROOT, "%.2f", v);
        if (t.endsWith(".00")) t = t.substring(0, t.length() - 3);
        return t;
    }

    static String fmt1(double v) {
        return String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** A solid-colour PNG of the given size. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw.toByteArray());
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!def.finished()) {
                z.write(buf, 0, def.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}
