package com.google.firebase.database;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database, answered from the "database" tree of the stubs/ seed
 * file. Every host name stands for the app's one database; only a URL's path counts.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        List<String> path = new ArrayList<>();
        for (String key : URI.create(url).getPath().split("/")) {
            if (!key.isEmpty()) {
                path.add(key);
            }
        }
        return new DatabaseReference(path);
    }
}
