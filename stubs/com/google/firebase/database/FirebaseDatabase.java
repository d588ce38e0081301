// In-memory replacement for the Firebase Realtime Database, because firebase-database is not
// served here and its servers can't be reached. One tree per process, shared by every screen;
// nothing is persisted.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    // The tree: null when empty, otherwise a TreeMap (String -> child node) whose leaves are
    // Strings, Booleans and Numbers. Keys sort as plain strings. A node with no children doesn't
    // exist, so no empty map is ever kept.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long pushCount;

    public static FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    // "/"-separated path; leading, trailing and double slashes are ignored.
    static List<String> parsePath(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/"))
            if (!key.isEmpty())
                keys.add(key);
        return keys;
    }

    // A zero-padded counter then the time, so push keys sort in creation order.
    String newPushKey() {
        return String.format(Locale.ROOT, "-%010d%013d", ++pushCount, System.currentTimeMillis());
    }

    // Stores each value (null removes) at its path, then calls back every value listener whose
    // path is at, under or above one of the written paths.
    void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet())
            root = put(root, entry.getKey(), 0, toNode(entry.getValue()));
        for (Registration registration : new ArrayList<>(registrations)) {
            for (List<String> path : values.keySet()) {
                if (isPrefix(registration.query.path, path) || isPrefix(path, registration.query.path)) {
                    deliver(registration.query, registration.listener);
                    break;
                }
            }
        }
    }

    void addValueListener(Query query, ValueEventListener listener) {
        registrations.add(new Registration(query, listener));
        deliver(query, listener);
    }

    void removeValueListener(ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    // Posts onDataChange on the main looper, as on a device. The snapshot is taken now, when
    // posted.
    void deliver(Query query, ValueEventListener listener) {
        List<String> path = query.path;
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1),
                query.select(copy(get(path))));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map))
                return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    // Returns node with value put at path (from index on), or null if nothing is left in it, so
    // that emptied parents are removed too.
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size())
            return value;
        if (!(node instanceof Map)) {
            // Nothing to remove under a leaf or an absent node; a value written under a leaf
            // replaces the leaf.
            if (value == null)
                return node;
            node = new TreeMap<String, Object>();
        }
        Map<String, Object> map = (Map<String, Object>) node;
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null)
            map.remove(key);
        else
            map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    // Turns a value given to setValue/updateChildren into a node. Strings, Booleans and Numbers
    // are stored as given; a Map's entries become children; any other object (one of the app's
    // POJOs) becomes the children of its Gson JSON tree, by the fields' JSON names. An empty map
    // is null, i.e. removes.
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number)
            return value;
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null)
                    map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        return fromJson(new Gson().toJsonTree(value));
    }

    // JSON numbers become a Long when their value is integral and fits a Long, a Double otherwise
    // (so a double field holding 12.0 is read back as 12L, as the real database does). Arrays
    // become children "0", "1", ...
    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull())
            return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean())
                return primitive.getAsBoolean();
            if (primitive.isString())
                return primitive.getAsString();
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException e) {
                return number.doubleValue();
            }
        }
        Map<String, Object> map = new TreeMap<>();
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null)
                    map.put(String.valueOf(i), child);
            }
        } else {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null)
                    map.put(entry.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    // A deep copy, so that a snapshot keeps the data as it was and callers can't change the tree.
    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map))
            return node;
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet())
            map.put(entry.getKey(), copy(entry.getValue()));
        return map;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    private static class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
