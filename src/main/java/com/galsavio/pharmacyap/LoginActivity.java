/*
 * Signs a firm in with a firm number, a password and an optional captcha, and links to the
 * forgot-password and firm-update screens. Every request goes through GetDATA, which posts a
 * params map to UrlBase.BASE_URL via AuthKey.VolleyCallBack and branches on the index it is given.
 * Index 1 stores the reply with SessionManager.createLoginSession and opens MainActivity; any
 * other value treats the reply as a Base64 captcha image. The captcha row starts hidden and
 * appears only after a captcha reply. Login is sent only when EasyPermissions reports every
 * permission in Helper.perms granted.
 */
package com.galsavio.pharmacyap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import a.b.k.t;
import pub.devrel.easypermissions.EasyPermissions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.EtNumber)
    public EditText EtNumber;
    @BindView(R.id.EtPassword)
    public EditText EtPassword;
    @BindView(R.id.EtCaptcha)
    public EditText EtCaptcha;
    @BindView(R.id.ImgCaptcha)
    public ImageView ImgCaptcha;
    @BindView(R.id.BtnLogin)
    public Button BtnLogin;
    @BindView(R.id.LL_Mobile)
    public LinearLayout LLMobile;
    @BindView(R.id.LL_Captcha)
    public LinearLayout LL_Captcha;
    @BindView(R.id.BtnCaptcha)
    public Button BtnCaptcha;
    @BindView(R.id.ImgRefresh)
    public ImageView ImgRefresh;
    @BindView(R.id.LL_Bottom)
    public LinearLayout LLBottom;
    @BindView(R.id.TvForgot)
    public TextView TvForgot;
    @BindView(R.id.TvRegister)
    public TextView TvRegister;
    @BindView(R.id.TvTitle)
    public TextView TvTitle;
    @BindView(R.id.TvTitle2)
    public TextView TvTitle2;

    /**
     * Created in InitVIews and used by GetDATA to store a successful login reply.
     */
    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colour the status bar with the primary colour
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        InitVIews();

    }

    /**
     * The permission check here requests any missing permissions at start-up. Its true result is
     * only logged, and nothing waits on it.
     */
    private void InitVIews() {
        ButterKnife.bind(this);

        sessionManager = new SessionManager(LoginActivity.this);

        if (methodRequiresPermission(Helper.perms,111)){
            Helper.l("all permissions available");
        }

        // LLMobile and BtnLogin start visible while LL_Captcha and BtnCaptcha start hidden; the
        // captcha branch in GetDATA later shows LL_Captcha.
        LLMobile.setVisibility(View.VISIBLE);
        LL_Captcha.setVisibility(View.GONE);
        BtnLogin.setVisibility(View.VISIBLE);
        BtnCaptcha.setVisibility(View.GONE);

    }

    /**
     * Returns true at once when all of PermsArr are already held. Otherwise it starts the
     * permission request and returns false without waiting, so false means "not yet granted"; the
     * user's answer arrives later in onRequestPermissionsResult.
     */
    public boolean methodRequiresPermission(String[] PermsArr, int requestCode) {
        boolean gotpermissions = EasyPermissions.hasPermissions(this, PermsArr);
        if (gotpermissions) {
            return true;
        } else {
            Helper.l("Requesting permissions");
            EasyPermissions.requestPermissions(this, "Need these permissions", requestCode, PermsArr);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, LoginActivity.this);
    }

    @OnClick({R.id.BtnLogin, R.id.ImgRefresh, R.id.BtnCaptcha,R.id.TvForgot,R.id.TvRegister})
    public void onViewClicked(View view) {
        // RequestID starts at -1 and is set to 1 for login or 2 for captcha before GetDATA runs.
        // It becomes GetDATA's index and picks the success branch.
        int RequestID = -1;
        String UserName = "";
        String Password = "";
        String captcha = "";
        switch (view.getId()) {
            case R.id.BtnLogin:
                UserName = EtNumber.getText().toString().trim();
                Password = EtPassword.getText().toString().trim();
                // The captcha text is read and sent even while the captcha row is hidden, so the
                // key is present whether or not a captcha was shown.
                captcha = EtCaptcha.getText().toString().trim();
                String[] perms = Helper.perms;
                if (UserName.isEmpty()){
                    Helper.t(getApplicationContext(),"Please enter firm number");
                }else if (UserName.length() < 5){
                    Helper.t(getApplicationContext(),"Please enter 6 digit firm number");
                }else if (Password.isEmpty()){
                    Helper.t(getApplicationContext(),"Please enter password");
                }else if (methodRequiresPermission(perms,111)){
                    HashMap<String,String> loginMap = new HashMap<>();
                    loginMap.put("login","true");
                    loginMap.put("username",UserName);
                    loginMap.put("password",Password);
                    loginMap.put("captcha",captcha);
                    RequestID = 1;
                    GetDATA(loginMap,RequestID,"show");
                }else {
                    Helper.t(getApplicationContext(),"some permissions missing");
                }
                break;
            case R.id.BtnCaptcha:

                UserName = EtNumber.getText().toString().trim();

                if (UserName.isEmpty() || UserName.equalsIgnoreCase("")) {
                    Helper.t(getApplicationContext(), "please enter username");
                } else {

                    // A LinkedHashMap keeps getCaptcha before username in iteration order, whereas
                    // the login branch uses a HashMap, which keeps no order.
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("getCaptcha", "true");
                    params.put("username", UserName);

                    RequestID = 2;
                    GetDATA(params, RequestID,"show");
                }
                break;

            // The refresh image sends the same captcha request as BtnCaptcha, so a new image
            // replaces the one on screen.
            case R.id.ImgRefresh:

                UserName = EtNumber.getText().toString().trim();

                if (UserName.isEmpty() || UserName.equalsIgnoreCase("")) {
                    Helper.t(getApplicationContext(), "please enter username");
                } else {

                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("getCaptcha", "true");
                    params.put("username", UserName);

                    RequestID = 2;
                    GetDATA(params, RequestID,"show");
                }
                break;
            case R.id.TvForgot:
                // finish() comes before startActivity, so this screen is not left below
                // ForgotPassword or FirmUpdate. Their back handling starts LoginActivity afresh
                // instead.
                finish();
                startActivity(new Intent(LoginActivity.this,ForgotPassword.class));
                break;
            case R.id.TvRegister:
                finish();
                startActivity(new Intent(LoginActivity.this, FirmUpdate.class));
                break;
        }
    }

    private void GetDATA(Map<String, String> params, final int index, String show) {
        if (Helper.isNetworkAvailable(LoginActivity.this)){
            AuthKey.VolleyCallBack(new VolleyCallback() {

                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        // index is the RequestID captured by the anonymous callback, which is why
                        // the parameter is final.
                        if (index == 1) {
                            sessionManager.createLoginSession(result);
                            finish();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            t.a(LoginActivity.this);
                        } else {
                            // The old answer is cleared because a fresh captcha image is about to
                            // replace the one shown.
                            EtCaptcha.setText("");
                            String stringcaptcha = result.getString("string");
                            BtnCaptcha.setVisibility(View.GONE);
                            LL_Captcha.setVisibility(View.VISIBLE);
                            LLMobile.setVisibility(View.VISIBLE);
                            BtnLogin.setVisibility(View.VISIBLE);
                            // Base64.decode throws IllegalArgumentException on bad input, which
                            // lands in the catch below. BitmapFactory.decodeByteArray returns null
                            // for bytes it cannot decode, and setting that null clears the image.
                            byte[] imageBytes = Base64.decode(stringcaptcha, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            ImgCaptcha.setImageBitmap(bitmap);
                        }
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
                    try {
                        // A failure body without an "error" key makes getString throw
                        // JSONException, which is only printed.
                        Helper.t(getApplicationContext(),s.getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, UrlBase.BASE_URL,params, LoginActivity.this,show);
        }else {
            Helper.t(getApplicationContext(), "Need internet connection");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts, and it goes to SplashActivity rather than back through
        // the stack. Returning false reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();
            startActivity(new Intent(LoginActivity.this,SplashActivity.class));
            t.a(LoginActivity.this);

        }
        return false;
    }
}
