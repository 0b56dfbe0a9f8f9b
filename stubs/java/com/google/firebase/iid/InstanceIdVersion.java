package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's version: the one that tokens are issued under.
 */
public final class InstanceIdVersion {
    public static final String CURRENT = "1";

    private InstanceIdVersion() {
    }
}
