package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's version facts; c is the version that tokens are issued under.
 */
public final class n {
    public static final String c = "1";

    private n() {
    }
}
