package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's invalid-credentials exception: the password is wrong.
 */
public class e extends com.google.firebase.d {
    public e(String message) {
        super(message);
    }
}
