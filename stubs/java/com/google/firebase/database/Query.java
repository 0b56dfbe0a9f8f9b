package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;

import stubs.Seed;

/**
 * Stand-in for a Firebase Realtime Database query: a path, and the child whose value orders the
 * node's children (null for key order).
 */
public class Query {
    final List<String> path;
    final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query b(String child) {
        return new Query(path, child);
    }

    /**
     * Reads the node from the seed file and tells the listener on the main thread, after this call
     * has returned.
     */
    public void a(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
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
    }
}
