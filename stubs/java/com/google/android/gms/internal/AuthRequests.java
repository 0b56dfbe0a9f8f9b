package com.google.android.gms.internal;

/**
 * Stand-in for Firebase Auth's request builder: names a request.
 */
public final class AuthRequests {
    private AuthRequests() {
    }

    public static NamedAuthRequest named(SignInRequest request, String name) {
        return new NamedAuthRequest(request, name);
    }
}
