package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's task that tells one auth-state listener of the current state.
 */
public final class q implements Runnable {
    private final FirebaseAuth auth;
    private final FirebaseAuth.a listener;

    public q(FirebaseAuth auth, FirebaseAuth.a listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(auth);
    }
}
