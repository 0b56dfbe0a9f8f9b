package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database error and its message.
 */
public class DatabaseError {
    public final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
