package com.google.android.gms.d;

/**
 * Stand-in for Google Play services' task-completion listener.
 */
public interface a<T> {
    void a(e<T> task);
}
