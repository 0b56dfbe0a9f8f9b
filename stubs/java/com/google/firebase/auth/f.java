package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's invalid-user exception: no account has this email.
 */
public class f extends com.google.firebase.d {
    public f(String message) {
        super(message);
    }
}
