// The back-end stand-in's in-memory tables: name -> rows, every value a String, rows keep key order.
// Seeded from /seed.json ({"table": [ {row}, ... ], ...}); reset() reloads it. Rows returned by
// insert/find/where are the stored rows (change them under synchronized (db) to update).
package br.com.almeto.backend;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Db {

    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, Integer> nextId = new HashMap<>();

    public Db() { reset(); }

    /** Empties every table and loads /seed.json again. */
    public synchronized void reset() {
        tables.clear();
        nextId.clear();
        try (InputStream in = Db.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("/seed.json not on the classpath");
            Map<String, List<Map<String, String>>> seed = new ObjectMapper().readValue(in,
                    new TypeReference<LinkedHashMap<String, List<LinkedHashMap<String, String>>>>() { });
            seed.forEach((name, rows) -> rows.forEach(r -> insert(name, r)));
        } catch (IOException e) {
            throw new IllegalStateException("/seed.json: " + e, e);
        }
    }

    /** A copy of the table's row list (the rows themselves are the stored ones). */
    public synchronized List<Map<String, String>> table(String name) {
        return new ArrayList<>(rows(name));
    }

    /** Stores a copy of row; an empty or missing "id" gets the table's next integer. Returns the stored row. */
    public synchronized Map<String, String> insert(String table, Map<String, String> row) {
        String id = row.get("id");
        int next = nextId.getOrDefault(table, 1);
        if (id == null || id.isEmpty()) id = String.valueOf(next);
        try {
            nextId.put(table, Math.max(next, Integer.parseInt(id) + 1));
        } catch (NumberFormatException ignored) { }
        Map<String, String> stored = new LinkedHashMap<>();
        stored.put("id", id);
        row.forEach((k, v) -> { if (!k.equals("id")) stored.put(k, v == null ? "" : v); });
        rows(table).add(stored);
        return stored;
    }

    public synchronized Map<String, String> find(String table, String id) {
        for (Map<String, String> r : rows(table)) if (r.get("id").equals(id)) return r;
        return null;
    }

    public synchronized List<Map<String, String>> where(String table, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows(table)) if (value.equals(r.getOrDefault(key, ""))) out.add(r);
        return out;
    }

    public synchronized boolean remove(String table, String id) {
        return rows(table).removeIf(r -> r.get("id").equals(id));
    }

    /** row("k1", "v1", "k2", "v2", ...) */
    public static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    /** A row with exactly these keys, in this order; missing or null -> "". */
    public static Map<String, String> pick(Map<String, String> src, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) {
            String v = src == null ? null : src.get(k);
            m.put(k, v == null ? "" : v);
        }
        return m;
    }

    private List<Map<String, String>> rows(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }
}
