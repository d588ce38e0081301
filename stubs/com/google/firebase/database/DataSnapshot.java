// In-memory replacement for the Firebase Realtime Database's DataSnapshot (firebase-database is
// not served here): a copy of one node of the tree, taken when its callback was posted.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    // null when absent, a String/Boolean/Number at a leaf, otherwise a TreeMap of the children.
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    // The last key of the node's path; null for the root.
    public String getKey() {
        return key;
    }

    // null when absent, the scalar at a leaf, otherwise nested Maps (key -> value or map).
    public Object getValue() {
        return value;
    }

    // The children in key order; none at a leaf or an absent node.
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
        return children;
    }
}
