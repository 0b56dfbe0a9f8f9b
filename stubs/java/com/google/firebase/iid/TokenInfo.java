package com.google.firebase.iid;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Instance ID's token info: the token, and the version and time it was issued under.
 */
public final class TokenInfo {
    public final String token;
    private final String version;
    private final long issuedAt;

    TokenInfo(String token, String version, long issuedAt) {
        this.token = token;
        this.version = version;
        this.issuedAt = issuedAt;
    }

    /** Whether the token is stale: issued under another version, or over a week ago. */
    public boolean isStale(String currentVersion) {
        return !version.equals(currentVersion)
                || System.currentTimeMillis() - issuedAt > TimeUnit.DAYS.toMillis(7);
    }
}
