/*
 * Takes a firm number and, when it has at least 5 characters, sends forgotpassword=true with it to
 * UrlBase.BASE_URL through AuthKey.VolleyCallBack. A success reply finishes this screen and opens
 * VerifyOTP tagged "forgotpassword" with empty mobile and password extras. Failures, errors,
 * exceptions and a missing connection pass a message to Helper.t instead.
 * ForgotPassword_ViewBinding injects the views, and its listener on the get-OTP button calls
 * onViewClicked. The back key returns to LoginActivity.
 */
package com.galsavio.pharmacyap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import a.b.k.t;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsavio.pharmacyap.ApiKey.AuthKey;
import com.galsavio.pharmacyap.ApiKey.VolleyCallback;
import com.galsavio.pharmacyap.Common.Helper;
import com.galsavio.pharmacyap.Common.SessionManager;
import com.galsavio.pharmacyap.URL.UrlBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {

    @BindView(R.id.EtNumber)
    public EditText EtNumber;
    @BindView(R.id.BtnGetOTP)
    public Button BtnGetOTP;

    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colour the status bar with the primary colour
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The translucent flag is cleared and the draw flag set first, so the colour set next is
        // actually applied.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        InitViews();

    }

    private void InitViews() {
        ButterKnife.bind(this);

        sessionManager = new SessionManager(ForgotPassword.this);

    }

    @OnClick(R.id.BtnGetOTP)
    public void onViewClicked() {

        // Empty input gets its own message; otherwise length decides, so "1234" reaches the final
        // else and "12345" is sent.
        String firmnumber = EtNumber.getText().toString().trim();

        if (firmnumber.isEmpty()) {
            Helper.t(getApplicationContext(), "Please enter firm number");
        } else if (firmnumber.length() >= 5) {

            HashMap<String,String> forgotMap = new HashMap<>();
            forgotMap.put("forgotpassword","true");
            forgotMap.put("firmno", firmnumber);

            int RequestID = 1;

            GetVolleyDATA(forgotMap,RequestID,"show");

        } else {
            Helper.t(getApplicationContext(), "Please enter 6 digit firm number");
        }

    }

    /**
     * Network availability is checked first, so no request is queued while offline. The show
     * argument is passed straight through to AuthKey.VolleyCallBack.
     */
    private void GetVolleyDATA(Map<String, String> params, final int index, String show) {
        if (Helper.isNetworkAvailable(ForgotPassword.this)){
            AuthKey.VolleyCallBack(new VolleyCallback() {

                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        // The firm number is re-read from the field when the reply arrives, and
                        // the reply content is not inspected. Empty strings fill firm_mobile and
                        // firm_password so the same keys are present as on the firm-update path.
                        String firmnumber = EtNumber.getText().toString().trim();

                        finish();
                        startActivity(new Intent(ForgotPassword.this, VerifyOTP.class).putExtra("class","forgotpassword").putExtra("firm_num", firmnumber).putExtra("firm_mobile","").putExtra("firm_password",""));
                        t.a(ForgotPassword.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onException(String s) {
                    Helper.t(getApplicationContext(),s);
                }

                @Override
                public void onError(String s) {
                    Helper.t(getApplicationContext(),s);
                }

                @Override
                public void onFailure(JSONObject s) {
                    // A reply without an "error" key makes getString throw JSONException here,
                    // which is only printed.
                    try {
                        Helper.t(getApplicationContext(),s.getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, UrlBase.BASE_URL,params, ForgotPassword.this,show);
        }else {
            Helper.t(getApplicationContext(), "Need internet connection");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key acts; repeats from a held key are ignored.
        // Returning false leaves the key reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();
            startActivity(new Intent(ForgotPassword.this,LoginActivity.class));
            t.a(ForgotPassword.this);

        }
        return false;
    }
}
