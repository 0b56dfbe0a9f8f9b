package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for a Firebase Cloud Messaging message; a() is its data.
 */
public final class a {
    private final Map<String, String> data;

    a(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> a() {
        return data;
    }
}
