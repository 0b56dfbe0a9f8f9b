package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;

import stubs.Seed;

/**
 * Stand-in for Firebase Auth's request runner, which isn't rebuilt: it checks a sign-in request
 * against the accounts of the stubs/ seed file, on the main thread after the call returns.
 */
public final class AuthApi {
    /** Takes the request in; run(int, request) runs it. */
    public AuthApi prepare(NamedAuthRequest request) {
        return this;
    }

    public Task<Object> run(int kind, final NamedAuthRequest request) {
        final Task<Object> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject account;
                try {
                    account = Seed.account(request.request.email);
                } catch (Exception ex) {
                    task.complete(new FirebaseException("A network error has occurred: " + ex.getMessage()));
                    return;
                }
                if (account == null) {
                    task.complete(new FirebaseAuthInvalidUserException("There is no user with this email"));
                } else if (!account.optString("password").equals(request.request.password)) {
                    task.complete(new FirebaseAuthInvalidCredentialsException("The password is invalid"));
                } else {
                    request.request.callback.onSignedIn(new FirebaseUser(account.optString("uid")));
                    task.complete(null);
                }
            }
        });
        return task;
    }
}
