package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import stubs.Seed;

/**
 * Stand-in for a Firebase Realtime Database query: a path, and the child whose value orders the
 * node's children (null for key order).
 */
public class Query {
    /** The listeners added and not yet removed; a removed listener is told nothing more. */
    private static final Set<ValueEventListener> listening = Collections.newSetFromMap(new IdentityHashMap<>());
    final List<String> path;
    final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String child) {
        return new Query(path, child);
    }

    /**
     * Reads the node from the seed file and tells the listener on the main thread, after this call
     * has returned, unless it has been removed by then. Returns the listener.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listening.add(listener);
        // The listener is told only once here, while Firebase tells it again on every later
        // change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listening.contains(listener)) {
                    return;
                }
                Object node;
                try {
                    node = Seed.read().opt("database");
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.getMessage()));
                    return;
                }
                for (String key : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                }
                listener.onDataChange(new DataSnapshot(node, orderBy));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }
}
