package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID, whose server can't be had: gives out random unique tokens and
 * tells the app's service of each new one.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /** The app's context, kept by FirebaseInstanceIdService when it is created. */
    static Context context;
    private TokenInfo token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public TokenInfo getTokenInfo() {
        return token;
    }

    /** Gets a new token and delivers the token-refresh event to the app's service. */
    public void refreshToken() {
        token = new TokenInfo(UUID.randomUUID().toString(), InstanceIdVersion.CURRENT, System.currentTimeMillis());
        context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
    }
}
