package com.google.firebase.auth;

/**
 * Stand-in for the signed-in Firebase user and its uid.
 */
public class FirebaseUser {
    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
