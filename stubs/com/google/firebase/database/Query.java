// In-memory replacement for the Firebase Realtime Database's Query (firebase-database is not
// served here): the children of a path, all of them or those whose child at one path equals a
// value, read from FirebaseDatabase's one tree per process.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderBy;
    private final Object equalTo;

    Query(FirebaseDatabase database, List<String> path, List<String> orderBy, Object equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String childPath) {
        return new Query(database, path, FirebaseDatabase.parsePath(childPath), equalTo);
    }

    // With orderByChild, only the children whose value there equals value are read.
    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    // The node at the path, or with a filter the matching children; null when nothing is left.
    Object select(Object node) {
        if (orderBy == null || equalTo == null)
            return node;
        Map<String, Object> matches = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                Object value = entry.getValue();
                for (String key : orderBy)
                    value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
                if (equalTo.equals(value))
                    matches.put((String) entry.getKey(), entry.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }

    // One callback with the data as it is now.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(this, listener);
    }

    // A callback now and again after every later write at, under or above this path.
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(this, listener);
        return listener;
    }

    // No more callbacks from a listener added with addValueEventListener.
    public void removeEventListener(ValueEventListener listener) {
        database.removeValueListener(listener);
    }
}
