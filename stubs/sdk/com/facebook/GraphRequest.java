// Stand-in for the Facebook SDK's Graph API "me" request: answers on the main looper with the
// profile held by the access token, limited to the "fields" parameter when one is set.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    /** Posts the answer to the main looper; the callback always runs there. */
    public void executeAsync() {
        // No network request is sent and nothing is returned, unlike the Facebook SDK, whose
        // executeAsync calls the Graph API and returns a GraphRequestAsyncTask. The answer is
        // built from the access token.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                complete();
            }
        });
    }

    private void complete() {
        String error = null;
        if (accessToken == null) {
            error = "no access token";
        } else if (accessToken.isExpired()) {
            error = "access token has expired";
        } else if (!accessToken.hasProfile()) {
            error = "access token carries no profile";
        }
        if (error != null) {
            if (callback != null) {
                callback.onCompleted(null, new GraphResponse(error));
            }
            return;
        }
        JSONObject me = new JSONObject();
        try {
            Set<String> fields = requestedFields();
            put(me, fields, "id", accessToken.getUserId());
            put(me, fields, "name", accessToken.getName());
            put(me, fields, "email", accessToken.getEmail());
            if (accessToken.getPictureUrl() != null && (fields == null || fields.contains("picture"))) {
                JSONObject data = new JSONObject().put("url", accessToken.getPictureUrl());
                me.put("picture", new JSONObject().put("data", data));
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onCompleted(null, new GraphResponse(e.getMessage()));
            }
            return;
        }
        if (callback != null) {
            callback.onCompleted(me, new GraphResponse(null));
        }
    }

    /** The comma separated "fields" parameter, or null when every field is wanted. */
    private Set<String> requestedFields() {
        String list = parameters.getString("fields");
        if (list == null || list.trim().isEmpty()) {
            // With no fields asked, this stub returns every profile field it holds, including
            // email and picture. The Graph API returns only id and name for a "me" request without
            // fields.
            return null;
        }
        Set<String> fields = new HashSet<>();
        for (String field : list.split(",")) {
            fields.add(field.trim());
        }
        return fields;
    }

    private static void put(JSONObject me, Set<String> fields, String key, String value)
            throws JSONException {
        if (value != null && (fields == null || fields.contains(key))) {
            me.put(key, value);
        }
    }
}
