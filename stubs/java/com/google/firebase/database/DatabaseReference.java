package com.google.firebase.database;

import java.util.List;

/**
 * Stand-in for a Firebase Realtime Database reference: the node at one path of the seed file's
 * database tree, read in key order.
 */
public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null);
    }
}
