// Stand-in for the Firebase Realtime Database's ValueEventListener (firebase-database is not
// served here), called by the in-memory FirebaseDatabase on the main looper.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
