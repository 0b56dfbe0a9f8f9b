package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Play services task: completes once, failed or not, and then tells its
 * listeners.
 */
public final class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // A finished task tells the listener at once here, while Play services posts the call to
        // the main thread.
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Completes the task, failed where an exception is given, and tells its listeners. */
    public void complete(Exception exception) {
        this.exception = exception;
        complete = true;
        for (OnCompleteListener<T> listener : listeners) {
            listener.onComplete(this);
        }
    }
}
