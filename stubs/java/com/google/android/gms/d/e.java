package com.google.android.gms.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Play services task: completes once, failed or not, and then tells its
 * listeners.
 */
public final class e<T> {
    private final List<a<T>> listeners = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    public boolean b() {
        return complete && exception == null;
    }

    public Exception d() {
        return exception;
    }

    public e<T> a(a<T> listener) {
        if (complete) {
            listener.a(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Completes the task, failed where an exception is given, and tells its listeners. */
    public void complete(Exception exception) {
        this.exception = exception;
        complete = true;
        for (a<T> listener : listeners) {
            listener.a(this);
        }
    }
}
