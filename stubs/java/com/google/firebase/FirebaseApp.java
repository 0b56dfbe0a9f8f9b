package com.google.firebase;

/**
 * Stand-in for the Firebase app that a sign-in request names; this replacement holds nothing.
 */
public class FirebaseApp {
}
