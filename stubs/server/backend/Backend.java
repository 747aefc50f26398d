// Stand-in for the app's backend (not the real server): an HTTP server on 127.0.0.1 that answers
// the endpoints the app calls, in the envelope the app reads ({code, msg, result}; -5 = login
// expired), from an in-memory store seeded from seed.json. Start: java backend.Backend
// (port from -Dbackend.port, default 8089); from tests: Backend.start(port) ... stop().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class Backend {

    /** One endpoint: reads the request, answers the result object or throws Fail. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a code other than 0; result is sent too when given. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object result;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        String name;
        String fileName;
        String type;
        byte[] bytes;
    }

    /** A request: its parameters (query, form or JSON body, merged), files, caller and member. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final String ip;
        final String token;
        final JsonObject p = new JsonObject();
        final List<Part> files = new ArrayList<>();
        JsonObject me;

        Req(String method, String path, String base, String ip, String token) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.ip = ip;
            this.token = token;
        }

        String s(String k) {
            return Store.s(p, k);
        }

        int i(String k, int def) {
            return Store.i(p, k, def);
        }

        double d(String k) {
            return Store.d(p, k);
        }

        List<String> list(String k) {
            return Store.strings(p, k);
        }

        JsonArray arr(String k) {
            return Store.arr(p, k);
        }

        boolean has(String k) {
            String v = s(k);
            return v != null && !v.trim().isEmpty();
        }

        /** A required parameter; missing or blank fails with a message the screen can show. */
        String need(String k) {
            if (!has(k)) {
                throw new Fail(1, "参数" + k + "不能为空");
            }
            return s(k).trim();
        }

        int meId() {
            return Store.i(me, "accountId", 0);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    final Store store;
    final Accounts accounts;
    /** Uploaded file bodies by stored file name, served back under /files/. */
    final Map<String, Part> files = new HashMap<>();
    private final Map<String, Object[]> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(int port, Store store) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.store = store;
        this.accounts = new Accounts(this);
        Catalog.routes(this);
        Orders.routes(this);
        LawOrders.routes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + port() + "/");
    }

    /** Starts a server with a fresh store from seed.json; port 0 picks a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port, Store.seeded());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("backend.port", 8089));
    }

    /** Registers an endpoint; auth = the caller must carry a valid X-Auth-Token. */
    void on(String path, boolean auth, Handler h) {
        routes.put(path, new Object[]{auth, h});
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
            Req r = new Req(ex.getRequestMethod(), path, "http://" + (host != null ? host : "127.0.0.1:" + port()),
                    ex.getRemoteAddress().getAddress().getHostAddress(), token);
            readParams(ex, r);
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring(7));
            } else if (path.startsWith("/pages/")) {
                send(ex, 200, "text/html; charset=UTF-8", Catalog.html(this, r, path.substring(7)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/security/captchaImage")) {
                send(ex, 200, "image/png", accounts.captchaImage(r));
            } else {
                answer(ex, r, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, Req r, String path) throws IOException {
        Object[] route = routes.get(path);
        JsonObject env = new JsonObject();
        int status = 200;
        r.me = accounts.member(r.token);
        try {
            if (route == null) {
                status = 404;
                throw new Fail(404, "接口不存在：" + path);
            }
            if ((Boolean) route[0] && r.me == null) {
                throw new Fail(-5, "登录已失效，请重新登录");
            }
            Object result = ((Handler) route[1]).handle(r);
            env.addProperty("code", 0);
            env.addProperty("msg", "成功");
            if (result != null) {
                env.add("result", absolute(Store.el(result), r.base));
            }
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            if (f.result != null) {
                env.add("result", absolute(Store.el(f.result), r.base));
            }
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("msg", "服务器错误：" + e);
        }
        System.out.println("[backend] " + r.method + " " + path + " -> " + env.get("code"));
        send(ex, status, "application/json; charset=UTF-8", Store.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** Stored paths (/files/..., /pages/...) become full URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                x.setValue(absolute(x.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                a.set(k, absolute(a.get(k), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/files/") || v.startsWith("/pages/")) {
                return new JsonPrimitive(base + v);
            }
        }
        return e;
    }

    private void readParams(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.contains("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    r.p.add(e.getKey(), e.getValue());
                }
            }
        }
        JsonObject query = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), query);
        for (Map.Entry<String, JsonElement> e : query.entrySet()) {
            if (!r.p.has(e.getKey())) {
                r.p.add(e.getKey(), e.getValue());
            }
        }
    }

    private static void form(String text, JsonObject into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                Part part = new Part();
                part.name = name.find() ? name.group(1) : "file";
                part.fileName = file.group(1);
                part.bytes = data;
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                part.type = type.find() ? type.group(1).trim() : "application/octet-stream";
                r.files.add(part);
            } else if (name.find()) {
                r.p.addProperty(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    /** An uploaded file, or for the seed's own art a plain solid placeholder image. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        Part part = files.get(URLDecoder.decode(name, "UTF-8"));
        if (part != null) {
            send(ex, 200, part.type, part.bytes);
            return;
        }
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        send(ex, 200, "image/png", png(solid(120, 120, rgb)));
    }

    static BufferedImage solid(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return img;
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
