// Stand-in for the app's backend (not the real server): the in-memory store, seeded from seed.json,
// with the small JSON helpers the route tables share.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** One list of JSON objects per collection; ids and codes are handed out from counters. */
final class Store {
    static final Gson GSON = new Gson();

    final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    final JsonObject config;
    private int counter = 1000;

    Store(InputStream seed) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        config = root.has("config") ? root.remove("config").getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                list.add(x.getAsJsonObject());
            }
            data.put(e.getKey(), list);
        }
    }

    /** The seed from -Dbackend.seed, else backend/seed.json on the classpath, else the source tree. */
    static Store seeded() throws IOException {
        String path = System.getProperty("backend.seed");
        InputStream in = path == null ? Store.class.getResourceAsStream("seed.json") : null;
        if (in == null) {
            in = new FileInputStream(path != null ? path : "stubs/server/backend/seed.json");
        }
        try {
            return new Store(in);
        } finally {
            in.close();
        }
    }

    List<JsonObject> all(String coll) {
        List<JsonObject> list = data.get(coll);
        if (list == null) {
            list = new ArrayList<>();
            data.put(coll, list);
        }
        return list;
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(coll)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    List<JsonObject> where(String coll, String key, Object value) {
        return where(coll, o -> eq(o, key, value));
    }

    JsonObject find(String coll, String key, Object value) {
        for (JsonObject o : all(coll)) {
            if (eq(o, key, value)) {
                return o;
            }
        }
        return null;
    }

    JsonObject find(String coll, Predicate<JsonObject> test) {
        List<JsonObject> list = where(coll, test);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Finds a record or fails with the message the screen shows. */
    JsonObject get(String coll, String key, Object value, String missing) {
        JsonObject o = value == null ? null : find(coll, key, value);
        if (o == null) {
            throw new Backend.Fail(1, missing);
        }
        return o;
    }

    /** Adds a record; an int id under idKey is assigned when idKey is given and absent. */
    JsonObject add(String coll, String idKey, JsonObject o) {
        if (idKey != null && !o.has(idKey)) {
            int max = 0;
            for (JsonObject x : all(coll)) {
                max = Math.max(max, i(x, idKey, 0));
            }
            o.addProperty(idKey, max + 1);
        }
        all(coll).add(o);
        return o;
    }

    /** A readable unique code such as O20240101120000123 for orders, refunds and the like. */
    String code(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++counter);
    }

    // ---- helpers ----

    static boolean eq(JsonObject o, String key, Object value) {
        String v = s(o, key);
        return v != null && value != null && v.equals(String.valueOf(value));
    }

    static String s(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : p.getAsString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static String s(JsonObject o, String key, String def) {
        String v = s(o, key);
        return v == null ? def : v;
    }

    static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String key) {
        return (long) d(o, key);
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The strings of an array field (numbers in their plain form), or of a comma list. */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject box = new JsonObject();
                box.add("v", x);
                String v = s(box, "v");
                if (v != null) {
                    out.add(v);
                }
            }
        } else {
            for (String v : s(o, key).split(",")) {
                if (!v.trim().isEmpty()) {
                    out.add(v.trim());
                }
            }
        }
        return out;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            if (kv[k + 1] != null) {
                o.add((String) kv[k], el(kv[k + 1]));
            }
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A copy of the given keys of src (those present). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src != null && src.has(k) && !src.get(k).isJsonNull()) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    /** Copies the given keys from the request parameters into the record. */
    static void put(JsonObject target, JsonObject params, String... keys) {
        for (String k : keys) {
            if (params.has(k) && !params.get(k).isJsonNull()) {
                target.add(k, params.get(k).deepCopy());
            }
        }
    }

    /** An attachment picture as the app reads it, from a stored path such as /files/a.png. */
    static JsonObject pic(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return o("attachmentId", Math.abs(name.hashCode() % 100000), "filename", name, "oriFilename", name,
                "code", name, "filePath", path);
    }

    static List<JsonObject> pics(JsonArray paths) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : paths) {
            out.add(e.isJsonObject() ? e.getAsJsonObject() : pic(e.getAsString()));
        }
        return out;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static boolean contains(String text, String word) {
        return word == null || word.trim().isEmpty() || (text != null && text.contains(word.trim()));
    }

    static Comparator<JsonObject> byNum(String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> d(o, key));
        return desc ? c.reversed() : c;
    }

    static Comparator<JsonObject> byText(String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparing(o -> s(o, key, ""));
        return desc ? c.reversed() : c;
    }

    /**
     * A page of items the way the app's paging beans read it: list, pageNum, pages (at least 1),
     * and the last/next flags under each name the beans use.
     */
    static JsonObject page(List<?> items, Backend.Req r, int defSize) {
        int size = Math.max(1, r.i("pageSize", defSize));
        int num = Math.max(1, r.i("pageNum", r.i("page", 1)));
        int total = items.size();
        int pages = Math.max(1, (total + size - 1) / size);
        List<Object> list = new ArrayList<>();
        for (int k = (num - 1) * size; k < Math.min(total, num * size); k++) {
            list.add(items.get(k));
        }
        boolean last = num >= pages;
        return o("pageNum", num, "pageSize", size, "size", list.size(), "total", total, "pages", pages,
                "list", list, "isFirstPage", num == 1, "isLastPage", last, "lastPage", last,
                "hasNextPage", !last, "hasPreviousPage", num > 1);
    }
}
