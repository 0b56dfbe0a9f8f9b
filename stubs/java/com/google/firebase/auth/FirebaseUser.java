package com.google.firebase.auth;

/**
 * Stand-in for the signed-in Firebase user; c() is the uid.
 */
public class FirebaseUser {
    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String c() {
        return uid;
    }
}
