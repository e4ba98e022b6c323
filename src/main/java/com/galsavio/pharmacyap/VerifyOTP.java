/*
 * Lets the user type a four-digit OTP into four boxes and sends it to the server, choosing the
 * request by the "class" intent extra. For "firmupdate" it sends a profile update with the firm
 * number, mobile number and password, and starts a 30-second countdown that unlocks a resend
 * button. For any other value it sends an OTP check for the firm number only. Every request goes
 * through VolleYDATA, whose num argument picks what a success does: save the login and open
 * MainActivity, hide the resend controls, or go back to LoginActivity.
 */
package com.galsavio.pharmacyap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import a.b.k.t;
import pub.devrel.easypermissions.EasyPermissions;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOTP extends AppCompatActivity {
    @BindView(R.id.BtnVerifyOTP)
    public Button BtnVerifyOTP;
    @BindView(R.id.BtnResendOTP)
    public Button BtnResendOTP;
    @BindView(R.id.EtOTP1)
    public EditText EtOTP1;
    @BindView(R.id.EtOTP2)
    public EditText EtOTP2;
    @BindView(R.id.EtOTP3)
    public EditText EtOTP3;
    @BindView(R.id.EtOTP4)
    public EditText EtOTP4;
    @BindView(R.id.LL_OTP)
    public LinearLayout LL_OTP;
    @BindView(R.id.TvTimer)
    public TextView TvTimer;
    public static final String OTP_REGEX = "[0-9]{1,6}";
    public SessionManager sessionManager;
    /**
     * Filled from intent extras in InitVIews; _class decides which request a verify tap sends and
     * whether the resend countdown runs.
     */
    public String g_mobile = "", firm_password = "", firm_no = "", _class = "";
    /** The resend countdown, cancelled when the screen is destroyed. */
    private CountDownTimer timer;

    private void InitVIews() {
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        LL_OTP.setVisibility(View.VISIBLE);
        // Returns true only if every permission in Helper.perms is already granted; otherwise a
        // request with code 111 is made and the screen carries on without waiting for the answer.
        if (methodRequiresPermission(Helper.perms, 111))
            Helper.l("all permissions available");

        Intent _Intent = getIntent();
        if (_Intent != null) {
            firm_no = _Intent.getStringExtra("firm_num");
            g_mobile = _Intent.getStringExtra("firm_mobile");
            firm_password = _Intent.getStringExtra("firm_password");
            _class = _Intent.getStringExtra("class");
            // Only "firmupdate" (in any letter case) starts the countdown; every other flow hides
            // the timer and the resend button, and with no timer running nothing here shows them
            // again.
            if (_class.equalsIgnoreCase("firmupdate")) {
                StartTImer();
            } else {
                TvTimer.setVisibility(View.GONE);
                BtnResendOTP.setVisibility(View.GONE);
            }
        }
        // Focus starts on the first box, and each of the first three watchers moves focus to the
        // next box once its box holds a character, so digits can be typed without tapping. The
        // fourth box has no watcher, so focus stays there.
        EtOTP1.requestFocus();
        EtOTP1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 1) {
                    EtOTP2.requestFocus();
                }
            }
        });
        EtOTP2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 1) {
                    EtOTP3.requestFocus();
                }
            }
        });
        EtOTP3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 1) {
                    EtOTP4.requestFocus();
                }
            }
        });
    }

    private void StartTImer() {
        // Counts down 30000 ms in 1000 ms ticks; the label uses integer division, so 29400 ms left
        // shows as 29s.
        timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                TvTimer.setText("Re-send OTP in : " + millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                // The resend button appears only when the countdown ends, so a resend can't be
                // requested during the first 30 seconds.
                BtnResendOTP.setVisibility(View.VISIBLE);
                TvTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    @OnClick({R.id.BtnVerifyOTP, R.id.BtnResendOTP})
    public void onViewClicked(View view) {
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.BtnVerifyOTP:

                String EtOTP1_ = EtOTP1.getText().toString().trim();
                String EtOTP2_ = EtOTP2.getText().toString().trim();
                String EtOTP3_ = EtOTP3.getText().toString().trim();
                String EtOTP4_ = EtOTP4.getText().toString().trim();

                // All four boxes must be non-empty after trimming; otherwise no request is sent.
                if (EtOTP1_.isEmpty() || EtOTP2_.isEmpty() || EtOTP3_.isEmpty() || EtOTP4_.isEmpty()) {
                    Helper.t(getApplicationContext(), "Please enter OTP");
                } else {
                    // Boxes are joined in order, so entries 1, 2, 3 and 4 become the OTP "1234".
                    String enteredOTP = EtOTP1_ + EtOTP2_ + EtOTP3_ + EtOTP4_;


                    if (_class.equalsIgnoreCase("firmupdate")) {
                        map = new HashMap<>();
                        map.put("profileUpdate", "true");
                        map.put("firmno", firm_no);
                        map.put("mobile", g_mobile);
                        map.put("password", firm_password);
                        map.put("otp", enteredOTP);
                        // num 1 makes a success save the returned JSON as the login session and
                        // open MainActivity.
                        VolleYDATA(map, 1, "show");
                    } else {
                        map = new HashMap<>();
                        map.put("validateotp", "true");
                        map.put("firmno", firm_no);
                        map.put("otp", enteredOTP);
                        // num 3 makes a success return to LoginActivity with a note that a new
                        // password was sent.
                        VolleYDATA(map, 3, "show");
                    }
                }
                break;
            case R.id.BtnResendOTP:
                map = new HashMap<>();
                // Resend uses the mobile number as the username. On success (num 2) the timer
                // label and the resend button are both hidden, and since the countdown is not
                // restarted the button stays hidden for the rest of this screen's life.
                map.put("sendOtp", "true");
                map.put("username", g_mobile);
                map.put("sms_index", "new");
                VolleYDATA(map, 2, "show");
                break;
        }
    }


    private void VolleYDATA(Map<String, String> map, int num, String progress) {
        // The request is made only when Helper.isNetworkAvailable returns true; otherwise the tap
        // does nothing. The progress string is passed to AuthKey.VolleyCallBack unchanged.
        if (Helper.isNetworkAvailable(this))
        AuthKey.VolleyCallBack(new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject jObject) {
                try {
                    // Any num other than 1 or 2 takes the last branch, so 3 is never checked
                    // explicitly. Calling finish before starting the next screen removes this one
                    // from the back stack, so Back does not return to it.
                    if (num == 1) {
                        sessionManager.createLoginSession(jObject);
                        finish();
                        startActivity(new Intent(VerifyOTP.this, MainActivity.class));
                        t.a(VerifyOTP.this);
                    } else if (num == 2) {
                        TvTimer.setVisibility(View.GONE);
                        BtnResendOTP.setVisibility(View.GONE);
                    } else {
                        finish();
                        startActivity(new Intent(VerifyOTP.this, LoginActivity.class));
                        t.a(VerifyOTP.this);
                        Helper.t(getApplicationContext(), "New password has been send to registered mobile number");
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling a success is only printed; the user sees
                    // no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject jError) {
                try {
                    // Shows the server's "error" field; if the failure JSON lacks that field, the
                    // JSONException is only printed and the user sees nothing.
                    Helper.t(getApplicationContext(), jError.getString("error"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(String error) {
                Helper.t(getApplicationContext(), error);
            }

            @Override
            public void onError(String error) {
                Helper.t(getApplicationContext(), error);
            }
        }, UrlBase.BASE_URL, map, this, progress);
    }


    private String parseCode(String message) {
        String code = "";
        Pattern p = Pattern.compile(OTP_REGEX);
        Matcher m = p.matcher(message);
        while (m.find()) {
            code = m.group();
        }
        return code;
    }


    public boolean methodRequiresPermission(String[] perms, int PERMISSION_CODE) {
        if (EasyPermissions.hasPermissions(this, perms))
            return true;
        else {
            Helper.l("Requesting permissions");
            EasyPermissions.requestPermissions(this, "Need these permissions", PERMISSION_CODE, perms);
            return false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // status bar is not translucent, which is why the two flags are changed first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.activity_verify_o_t_p);
        ButterKnife.bind(this);
        InitVIews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when the countdown never started, which happens for any class other than
        // "firmupdate".
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled once per press, ignoring key repeats, by closing this screen and opening
        // LoginActivity instead of returning to the previous screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            t.a(this);
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to EasyPermissions so it can complete the request made in
        // methodRequiresPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
