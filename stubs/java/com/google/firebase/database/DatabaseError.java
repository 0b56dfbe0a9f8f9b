package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database error; b is its message.
 */
public class DatabaseError {
    public final String b;

    DatabaseError(String message) {
        b = message;
    }
}
