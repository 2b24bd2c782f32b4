/*
 * The server stand-in's records, kept in memory: one table (a list of JSON objects) per kind. Tables that the
 * app only reads are loaded at start from the data folder, one file <table>.json holding a JSON array; the
 * others start empty and are created and changed by the app's own calls.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    /** Loads the folder the system property stub.server.data names, else stubs/server-data. */
    public static Store load() throws IOException {
        return load(new File(System.getProperty("stub.server.data", "stubs/server-data")));
    }

    public static Store load(File folder) throws IOException {
        Store store = new Store();
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("no data folder: " + folder.getAbsolutePath());
        }
        for (File f : files) {
            if (f.getName().endsWith(".json")) {
                JSONArray rows = JSON.parseArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                String name = f.getName().substring(0, f.getName().length() - 5);
                for (int i = 0; i < rows.size(); i++) {
                    store.table(name).add(rows.getJSONObject(i));
                }
            }
        }
        return store;
    }

    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds a row, giving it the next id under idField (one past the largest id in the table). */
    public JSONObject insert(String name, String idField, JSONObject row) {
        int max = lastIds.containsKey(name) ? lastIds.get(name) : 0;
        for (JSONObject r : table(name)) {
            Integer id = r.getInteger(idField);
            if (id != null && id > max) {
                max = id;
            }
        }
        lastIds.put(name, max + 1);
        row.put(idField, max + 1);
        table(name).add(row);
        return row;
    }

    /** The rows whose field equals the value (compared as text). */
    public List<JSONObject> where(String name, String field, Object value) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject r : table(name)) {
            if (r.get(field) != null && String.valueOf(r.get(field)).equals(String.valueOf(value))) {
                hits.add(r);
            }
        }
        return hits;
    }

    public JSONObject first(String name, String field, Object value) {
        List<JSONObject> hits = where(name, field, value);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** One page (1-based) of the rows, StubServer.PAGE_SIZE a page; a page below 1 is the first. */
    public static <T> List<T> page(List<T> rows, int page) {
        int from = (Math.max(page, 1) - 1) * StubServer.PAGE_SIZE;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + StubServer.PAGE_SIZE)));
    }

    /** Sorts the rows by a field: numbers by value, the rest as text, a missing value first; descending when asked. */
    public static void sort(List<JSONObject> rows, final String field, final boolean descending) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                Object x = a.get(field), y = b.get(field);
                int c = x instanceof Number && y instanceof Number
                        ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : String.valueOf(x == null ? "" : x).compareTo(String.valueOf(y == null ? "" : y));
                return descending ? -c : c;
            }
        });
    }
}
