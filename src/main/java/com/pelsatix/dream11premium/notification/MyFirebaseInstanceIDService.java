package com.pelsatix.dream11premium.notification;

import com.a.a.a.i;
import com.a.a.a.j;
import com.a.a.m;
import com.a.a.r;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.d;
import com.google.firebase.iid.n;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public final void a() {
        super.a();
        final FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.a();
        d tokenInfo = firebaseInstanceId.c();
        // A token that is missing or reported stale by this check asks for a refresh, but the old
        // value is still used below.
        if (tokenInfo == null || tokenInfo.b(n.c)) {
            firebaseInstanceId.b();
        }
        final String token = (tokenInfo != null) ? tokenInfo.a : null;
        // With no token nothing is sent; a later token change calls this method again.
        if (token != null) {
            // Register the current token with the push server.
            i stringRequest = new i(
                    "http://push.example/app/push/v1/RegisterDevice.php",
                    new m.b<String>() {
                        @Override
                        public final void a(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                StringBuilder builder = new StringBuilder();
                                // The server's message is only built into a string and not shown
                                // or stored anywhere.
                                builder.append("onResponse: ")
                                        .append(jsonObject.getString("message"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new m.a() {
                @Override
                public final void a(r error) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("onResponse: ").append(error.getMessage());
                }
            }) {

                @Override
                protected final Map<String, String> c() {

                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    return params;
                }
            };

            // The request is queued and runs asynchronously; this method returns before any reply.
            j.a(this).a(stringRequest);
        }
    }
}
