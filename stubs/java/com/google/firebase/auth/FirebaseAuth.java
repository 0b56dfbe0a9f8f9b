package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.AuthApi;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Auth, which isn't rebuilt: it holds the signed-in user and its listeners,
 * and signs in against the accounts of the stubs/ seed file (see AuthApi).
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final FirebaseApp app = new FirebaseApp();
    public final AuthApi api = new AuthApi();
    public FirebaseUser currentUser;
    public final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    public final Executor listenerExecutor = new Executor() {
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
        currentUser = null;
        tellListeners();
    }

    private void tellListeners() {
        for (AuthStateListener listener : authStateListeners) {
            listenerExecutor.execute(new AuthStateNotifier(this, listener));
        }
    }

    /** An auth-state listener. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** The sign-in callback: makes the user current and tells every listener. */
    public class SignInCallback {
        public void onSignedIn(FirebaseUser user) {
            currentUser = user;
            tellListeners();
        }
    }
}
