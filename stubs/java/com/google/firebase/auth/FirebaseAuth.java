package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.c.gu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Auth, which isn't rebuilt: it holds the signed-in user and its listeners,
 * and signs in against the accounts of the stubs/ seed file (see gu).
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final com.google.firebase.b a = new com.google.firebase.b();
    public final gu c = new gu();
    public FirebaseUser d;
    public final List<a> b_3 = new CopyOnWriteArrayList<>();
    public final Executor e_3 = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void signOut() {
        d = null;
        tellListeners();
    }

    private void tellListeners() {
        for (a listener : b_3) {
            e_3.execute(new q(this, listener));
        }
    }

    /** An auth-state listener. */
    public interface a {
        void a(FirebaseAuth auth);
    }

    /** The sign-in callback: makes the user current and tells every listener. */
    public class b {
        public void a(FirebaseUser user) {
            d = user;
            tellListeners();
        }
    }
}
