package com.galsavio.pharmacyap.Common;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the logged-in firm's session in shared preferences.
 */
public class SessionManager {
    private static final String PREF_NAME = "pharmacyap_session";
    private static final String IS_LOGIN = "is_login";

    public SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a login reply: firm number, token, login type, and the firm's district name and code.
     */
    public void createLoginSession(JSONObject result) throws JSONException {
        pref.edit()
                .putBoolean(IS_LOGIN, true)
                .putString(Helper.para_Username, result.getString(Helper.para_Username))
                .putString(Helper.para_Token, result.getString(Helper.para_Token))
                .putString(Helper.para_Logintype, result.getString(Helper.para_Logintype))
                .putString("district", result.getString("district"))
                .putString("district_code", result.getString("district_code"))
                .apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Returns "" for a key that was never stored.
     */
    public String getStrVal(String key) {
        return pref.getString(key, "");
    }

    public void storeVal(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void logoutUser() {
        pref.edit().clear().apply();
    }
}
