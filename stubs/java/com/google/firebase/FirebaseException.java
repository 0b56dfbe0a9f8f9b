package com.google.firebase;

/**
 * Stand-in for Firebase's base exception; raised by itself when the sign-in accounts can't be read.
 */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
