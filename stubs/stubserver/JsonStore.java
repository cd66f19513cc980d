// Stand-in for the app's backend: small generic JSON store (named record tables and named objects) behind the server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The whole state is one JSON object: every array member is a table of records that carry a
 * numeric "id", every object member is a named object. The same shape is what load() reads and
 * dump() writes, so a data file is simply an (partial) earlier dump.
 */
public class JsonStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private JsonObject root = new JsonObject();

    /** Records of a table, created empty when missing. */
    public synchronized JsonArray table(String name) {
        JsonElement t = root.get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            root.add(name, t);
        }
        return t.getAsJsonArray();
    }

    /** A copy of the table's record list. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A named object, created empty when missing. */
    public synchronized JsonObject object(String name) {
        JsonElement o = root.get(name);
        if (o == null || !o.isJsonObject()) {
            o = new JsonObject();
            root.add(name, o);
        }
        return o.getAsJsonObject();
    }

    /** Adds the record with the next free id and returns it. */
    public synchronized JsonObject insert(String table, JsonObject rec) {
        rec.addProperty("id", nextId());
        table(table).add(rec);
        return rec;
    }

    public synchronized JsonObject get(String table, long id) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** Records whose field, read as text, equals value. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && !f.isJsonObject() && !f.isJsonArray() && f.getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized boolean remove(String table, long id) {
        Iterator<JsonElement> it = table(table).iterator();
        while (it.hasNext()) {
            JsonObject o = it.next().getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Names of all tables. */
    public synchronized List<String> tableNames() {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> m : root.entrySet()) {
            if (m.getValue().isJsonArray()) {
                out.add(m.getKey());
            }
        }
        return out;
    }

    public synchronized void clear() {
        root = new JsonObject();
    }

    /**
     * Merges a document of the same shape: table records are added (a record with the id of an
     * existing one replaces it, one without an id gets the next free id), object members are
     * set key by key.
     */
    public synchronized void load(String json) {
        JsonObject doc = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> m : doc.entrySet()) {
            if (m.getValue().isJsonArray()) {
                JsonArray t = table(m.getKey());
                for (JsonElement e : m.getValue().getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject();
                    if (rec.has("id")) {
                        remove(m.getKey(), rec.get("id").getAsLong());
                        t.add(rec);
                    } else {
                        insert(m.getKey(), rec);
                    }
                }
            } else if (m.getValue().isJsonObject()) {
                JsonObject o = object(m.getKey());
                for (Map.Entry<String, JsonElement> f : m.getValue().getAsJsonObject().entrySet()) {
                    o.add(f.getKey(), f.getValue());
                }
            }
        }
        long max = 0;
        for (Map.Entry<String, JsonElement> m : root.entrySet()) {
            if (m.getValue().isJsonArray()) {
                for (JsonElement e : m.getValue().getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject();
                    if (rec.has("id")) {
                        max = Math.max(max, rec.get("id").getAsLong());
                    }
                }
            }
        }
        JsonObject meta = object("meta");
        if (!meta.has("next_id") || meta.get("next_id").getAsLong() <= max) {
            meta.addProperty("next_id", max + 1);
        }
    }

    public synchronized void loadFile(File f) throws IOException {
        load(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    public synchronized String dump() {
        return GSON.toJson(root);
    }

    public synchronized void saveTo(File f) throws IOException {
        File tmp = new File(f.getPath() + ".tmp");
        Files.write(tmp.toPath(), dump().getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private long nextId() {
        JsonObject meta = object("meta");
        long id = meta.has("next_id") ? meta.get("next_id").getAsLong() : 1;
        meta.addProperty("next_id", id + 1);
        return id;
    }
}
