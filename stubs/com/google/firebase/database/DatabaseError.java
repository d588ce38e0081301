// Stand-in for the Firebase Realtime Database's DatabaseError (firebase-database is not served
// here). The in-memory FirebaseDatabase never fails, so it never makes one; the screens only
// read it in onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String details;

    DatabaseError(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
