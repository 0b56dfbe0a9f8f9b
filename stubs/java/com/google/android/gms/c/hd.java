package com.google.android.gms.c;

/**
 * Stand-in for a named Firebase Auth request, as hb.a builds it.
 */
public final class hd {
    final he request;
    final String name;

    hd(he request, String name) {
        this.request = request;
        this.name = name;
    }
}
