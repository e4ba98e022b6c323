package com.galsavio.pharmacyap.ApiKey;

import org.json.JSONObject;

/**
 * Outcome of one API call made through AuthKey.VolleyCallBack.
 */
public interface VolleyCallback {
    void onSuccess(JSONObject result);

    void onFailure(JSONObject result);

    void onError(String error);

    void onException(String error);
}
