/*
 * Sends this install's Firebase Instance ID token to a push server whenever Firebase reports a
 * token refresh. It reads the cached token info and asks for a refresh when there is none or when
 * it is stale for the current version. It then posts the token it read, as a form parameter, in a
 * Volley request. The service keeps no state between calls, and each refresh builds its own
 * request queue.
 */
package com.pelsatix.dream11premium.notification;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.InstanceIdVersion;
import com.google.firebase.iid.TokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public final void onTokenRefresh() {
        super.onTokenRefresh();
        final FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        TokenInfo tokenInfo = firebaseInstanceId.getTokenInfo();
        if (tokenInfo == null || tokenInfo.isStale(InstanceIdVersion.CURRENT)) {
            firebaseInstanceId.refreshToken();
        }
        // The token comes from the info read above, before any refresh call. When no info was
        // cached, token is null and no request is made.
        final String token = (tokenInfo != null) ? tokenInfo.token : null;
        if (token != null) {
            // Register the current token with the push server.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    "https://push.example/app/push/v1/RegisterDevice.php",
                    new Response.Listener<String>() {
                        @Override
                        public final void onResponse(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                StringBuilder builder = new StringBuilder();
                                builder.append("onResponse: ")
                                        .append(jsonObject.getString("message"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("onResponse: ").append(error.getMessage());
                }
            }) {

                @Override
                protected final Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    return params;
                }
            };

            // A failed connection or a server error is tried again once, so that a passing fault
            // doesn't leave the token unregistered.
            stringRequest.setShouldRetryConnectionErrors(true);
            stringRequest.setShouldRetryServerErrors(true);
            // A new request queue is created on every refresh, using this service as its context.
            Volley.newRequestQueue(this).add(stringRequest);
        }
    }
}
