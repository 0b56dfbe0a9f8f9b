package com.google.android.gms.c;

/**
 * Stand-in for Firebase Auth's request builder: names a request.
 */
public final class hb {
    private hb() {
    }

    public static hd a(he request, String name) {
        return new hd(request, name);
    }
}
