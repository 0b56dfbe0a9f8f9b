package com.google.android.gms.c;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.d.e;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONObject;

import stubs.Seed;

/**
 * Stand-in for Firebase Auth's request runner, which isn't rebuilt: it checks a sign-in request
 * against the accounts of the stubs/ seed file, on the main thread after the call returns.
 */
public final class gu {
    /** Takes the request in; a(int, request) runs it. */
    public gu a(hd request) {
        return this;
    }

    public e<Object> a(int kind, final hd request) {
        final e<Object> task = new e<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject account;
                try {
                    account = Seed.account(request.request.email);
                } catch (Exception ex) {
                    task.complete(new com.google.firebase.d("A network error has occurred: " + ex.getMessage()));
                    return;
                }
                if (account == null) {
                    task.complete(new com.google.firebase.auth.f("There is no user with this email"));
                } else if (!account.optString("password").equals(request.request.password)) {
                    task.complete(new com.google.firebase.auth.e("The password is invalid"));
                } else {
                    request.request.callback.a(new FirebaseUser(account.optString("uid")));
                    task.complete(null);
                }
            }
        });
        return task;
    }
}
