package com.google.android.gms.c;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for Firebase Auth's email and password sign-in request.
 */
public final class he {
    final String email;
    final String password;
    com.google.firebase.b app;
    FirebaseAuth.b callback;

    public he(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public he a(com.google.firebase.b app) {
        this.app = app;
        return this;
    }

    public he a(FirebaseAuth.b callback) {
        this.callback = callback;
        return this;
    }
}
