package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's task that tells one auth-state listener of the current state.
 */
public final class AuthStateNotifier implements Runnable {
    private final FirebaseAuth auth;
    private final FirebaseAuth.AuthStateListener listener;

    public AuthStateNotifier(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAuthStateChanged(auth);
    }
}
