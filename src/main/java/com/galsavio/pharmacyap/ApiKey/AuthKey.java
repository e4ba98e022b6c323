package com.galsavio.pharmacyap.ApiKey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galsavio.pharmacyap.Common.Helper;
import com.galsavio.pharmacyap.Common.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's API calls.
 */
public class AuthKey {

    public static RequestQueue requestQueue;

    /**
     * POSTs params to url, with the session's firm number and token as headers. A reply whose
     * "result" is "success" goes to onSuccess and "failed" to onFailure; a reply that can't be read
     * goes to onException and a transport error to onError. With show "show" a progress dialog is
     * up while waiting, when context is an activity.
     */
    public static void VolleyCallBack(final VolleyCallback callback, String url, final Map<String, String> params,
                                      Context context, String show) {
        final SessionManager sessionManager = new SessionManager(context);
        final ProgressDialog progressDialog = show.equalsIgnoreCase("show") && context instanceof Activity
                ? ProgressDialog.show(context, "", "Please wait...") : null;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            dismiss(progressDialog);
            JSONObject jsonObject;
            String result;
            try {
                jsonObject = new JSONObject(response);
                result = jsonObject.getString("result");
            } catch (JSONException e) {
                callback.onException(e.getMessage());
                return;
            }
            if (result.equalsIgnoreCase("success")) {
                callback.onSuccess(jsonObject);
            } else if (result.equalsIgnoreCase("failed")) {
                callback.onFailure(jsonObject);
            } else {
                callback.onException("Unexpected result: " + result);
            }
        }, error -> {
            dismiss(progressDialog);
            callback.onError(error.toString());
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put(Helper.para_Username, sessionManager.getStrVal(Helper.para_Username));
                headers.put(Helper.para_Token, sessionManager.getStrVal(Helper.para_Token));
                return headers;
            }
        };
        // Each POST carries its own fields, so no reply may be served from the cache.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    private static void dismiss(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
