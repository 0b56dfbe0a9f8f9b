package com.google.android.gms.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for Firebase Auth's email and password sign-in request.
 */
public final class SignInRequest {
    final String email;
    final String password;
    FirebaseApp app;
    FirebaseAuth.SignInCallback callback;

    public SignInRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public SignInRequest setApp(FirebaseApp app) {
        this.app = app;
        return this;
    }

    public SignInRequest setCallback(FirebaseAuth.SignInCallback callback) {
        this.callback = callback;
        return this;
    }
}
