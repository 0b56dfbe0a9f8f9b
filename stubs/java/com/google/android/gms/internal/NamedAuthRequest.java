package com.google.android.gms.internal;

/**
 * Stand-in for a named Firebase Auth request, as AuthRequests.named builds it.
 */
public final class NamedAuthRequest {
    final SignInRequest request;
    final String name;

    NamedAuthRequest(SignInRequest request, String name) {
        this.request = request;
        this.name = name;
    }
}
