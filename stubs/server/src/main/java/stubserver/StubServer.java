/*
 * Stand-in for the app's backend (the real one can't be had). A small HTTP server on the JDK's
 * com.sun.net.httpserver with Gson: state kept in memory, seeded from seed.json, every answer
 * computed from that state and the request (see Api for the calls, Store for the state).
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java   (port 8080, or -Dexec.args=PORT)
 * Tests: StubServer.start(0) on a free port, port(), stop().
 * Dev endpoint: GET /dev/sms?mobile=  (the last SMS code sent; the SMS gateway also prints it).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    /** One request: query, form, multipart and JSON parameters merged, uploaded files, the login token. */
    static class Req {
        String method, path, token = "";
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Double d(String key) {
            try {
                return Double.valueOf(s(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int MAX_BODY = 10 * 1024 * 1024;
    private static final int[] PALETTE = {0x8BBB2C, 0xF5A623, 0x4A90E2, 0xE94E77, 0x3FBFA0, 0x9B59B6, 0xE8C51C, 0x6D8B74};

    /** The in-memory state; a test may read it or change it (e.g. mark an order paid). */
    public final Store store;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private boolean log;

    private StubServer(int port) throws IOException {
        store = Store.load();
        new Api(store).routes(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server with fresh state from seed.json on the port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.log = true;
        System.out.println("Stand-in server: http://127.0.0.1:" + s.port() + "/  (demo member 13800000000 / 123456)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            Function<Req, Object> route = routes.get(r.path);
            if (route == null) {
                byte[] image = "GET".equals(r.method) ? image(r.path.substring(1)) : null;
                if (image != null) send(ex, 200, image.length > 3 && image[1] == 'P' ? "image/png" : "image/jpeg", image);
                else send(ex, 404, "application/json; charset=utf-8", json(Api.m("code", 0, "message", "接口不存在")));
                return;
            }
            Object body;
            synchronized (store) {
                try {
                    body = route.apply(r);
                } catch (Api.Fail f) {
                    body = Api.m("code", f.code, "message", f.getMessage());
                } catch (NumberFormatException e) {
                    body = Api.m("code", 0, "message", "参数格式有误");
                }
            }
            if (log && body instanceof Map) System.out.println(r.method + " " + r.path + " -> " + ((Map<?, ?>) body).get("code") + " " + ((Map<?, ?>) body).get("message"));
            send(ex, 200, "application/json; charset=utf-8", json(body));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(Api.m("code", 0, "message", "服务器错误")));
        } finally {
            ex.close();
        }
    }

    private static byte[] json(Object body) {
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- request parsing ----

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readBody(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.contains("multipart/form-data")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.contains("json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) {
                    if (f.getValue().isJsonPrimitive()) r.p.put(f.getKey(), f.getValue().getAsString());
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null && auth != null && auth.startsWith("Bearer ")) token = auth.substring(7);
        r.token = token != null && !token.trim().isEmpty() ? token.trim() : r.s("token");
        return r;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (out.size() > MAX_BODY) throw new IOException("request body too large");
        }
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String contentType, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
            if (part.startsWith("--")) continue;
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.toLowerCase().contains("filename=")) r.files.put(name.group(1), data);
            else r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
        }
    }

    // ---- images: uploaded avatars, and a small solid PNG for each picture path in the seed ----

    private byte[] image(String path) {
        synchronized (store) {
            if (store.uploads.containsKey(path)) return store.uploads.get(path);
            if (!store.seedImages.contains(path)) return null;
            return pngs.computeIfAbsent(path, p -> png(96, 96, PALETTE[Math.abs(p.hashCode() % PALETTE.length)]));
        }
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 255);
                    raw.write(rgb >> 8 & 255);
                    raw.write(rgb & 255);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream d = new DeflaterOutputStream(z);
            d.write(raw.toByteArray());
            d.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }
}
