// Stand-in for the Firebase Realtime Database's DatabaseError (firebase-database is not served
// here). The in-memory FirebaseDatabase never fails, so it never makes one; the screens only
// read it in onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;
    private final String details;

    DatabaseError(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
