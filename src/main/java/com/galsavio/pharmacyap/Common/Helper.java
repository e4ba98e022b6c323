package com.galsavio.pharmacyap.Common;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/**
 * Shared helpers: toast, log, permissions, network check and the session keys.
 */
public class Helper {

    /**
     * Session keys. The login reply carries its fields under the same names.
     */
    public static final String para_Username = "username";
    public static final String para_Token = "token";
    public static final String para_Logintype = "logintype";

    /**
     * The app only talks to its web API, so it needs the network and its state.
     */
    public static final String[] perms = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};

    public static void t(Context context, String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    public static void l(String s) {
        Log.d("pharmacyap", s);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
