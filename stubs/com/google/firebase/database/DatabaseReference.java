// In-memory replacement for the Firebase Realtime Database's DatabaseReference (firebase-database
// is not served here): a path into FirebaseDatabase's one tree per process.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    // The last key of the path; null for the root.
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // pathString may hold several "/"-separated keys.
    private DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.parsePath(pathString));
        return new DatabaseReference(database, childPath);
    }

    // A child with a new unique key that sorts after every key pushed before it.
    public DatabaseReference push() {
        return child(database.newPushKey());
    }

    // Writes are applied at once and always succeed; the returned task is already complete, so
    // its success listeners run on the main looper.
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    // Sets each given child (a key or a "/"-separated path under this one) and leaves the other
    // children as they are.
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet())
            values.put(child(entry.getKey()).path, entry.getValue());
        database.write(values);
        return Tasks.forResult(null);
    }
}
