package com.google.firebase.iid;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Instance ID's token info; a is the token.
 */
public final class d {
    public final String a;
    private final String version;
    private final long issuedAt;

    d(String token, String version, long issuedAt) {
        this.a = token;
        this.version = version;
        this.issuedAt = issuedAt;
    }

    /** Whether the token is stale: issued under another version, or over a week ago. */
    public boolean b(String currentVersion) {
        return !version.equals(currentVersion)
                || System.currentTimeMillis() - issuedAt > TimeUnit.DAYS.toMillis(7);
    }
}
