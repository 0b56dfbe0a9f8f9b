package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Auth's invalid-user exception: no account has this email.
 */
public class FirebaseAuthInvalidUserException extends FirebaseException {
    public FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
