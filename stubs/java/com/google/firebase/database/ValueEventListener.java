package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database listener: told of a node's data, or of a failed read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
