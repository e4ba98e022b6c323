/*
 * Collects a firm number, a mobile number and a password entered twice, checks them in field
 * order, and sends them with checkfirm set to true to UrlBase.BASE_URL through
 * AuthKey.VolleyCallBack. The generated FirmUpdate_ViewBinding injects the views when
 * ButterKnife.bind runs in onCreate, and its listeners route both the register text and the back
 * image into onViewClicked. Only a success reply moves on: this screen finishes and opens
 * VerifyOTP with the typed values as extras, while the three other callbacks pass their message to
 * Helper.t. The back image and the hardware back key both finish and return to LoginActivity.
 */
package com.galsavio.pharmacyap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import a.b.k.t;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsavio.pharmacyap.ApiKey.AuthKey;
import com.galsavio.pharmacyap.ApiKey.VolleyCallback;
import com.galsavio.pharmacyap.Common.Helper;
import com.galsavio.pharmacyap.URL.UrlBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmUpdate extends AppCompatActivity {

    @BindView(R.id.EtFirmNumber)
    public EditText EtFirmNumber;
    @BindView(R.id.EtFirmMobile)
    public EditText EtFirmMobile;
    @BindView(R.id.EtFirmPassword)
    public EditText EtFirmPassword;
    @BindView(R.id.EtFirmCnfrmPassword)
    public EditText EtFirmCnfrmPassword;
    @BindView(R.id.TvRegister)
    public TextView TvRegister;
    @BindView(R.id.ImgBack)
    public ImageView ImgBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colour the status bar with the primary colour
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flag changes must come before it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        setContentView(R.layout.activity_firm_update);
        // Binding must follow setContentView, because the generated binding looks the ids up in
        // the window's decor view and throws when any of them is missing.
        ButterKnife.bind(this);

        InitViews();

    }

    private void InitViews() {

    }

    @OnClick({R.id.TvRegister,R.id.ImgBack})
    public void onViewClicked(View view) {
        // The binding wires both ids to this one handler, so the view's id decides the branch.
        switch (view.getId()) {
            case R.id.TvRegister:
                Validate();
                break;
            case R.id.ImgBack:
                // finish() is called before startActivity so this screen leaves the back stack.
                // The activity object still exists at this point, so the launch still goes ahead.
                finish();
                startActivity(new Intent(FirmUpdate.this,LoginActivity.class));
                t.a(FirmUpdate.this);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, passing one message to
     * Helper.t. A request is sent only when every check passes.
     */
    private void Validate() {
        String FirmPassword = "";
        String CnfrmFirmPassword = "";

        String FirmNumber = EtFirmNumber.getText().toString().trim();
        String FirmMobileNumber = EtFirmMobile.getText().toString().trim();

        FirmPassword = EtFirmPassword.getText().toString().trim();
        CnfrmFirmPassword = EtFirmCnfrmPassword.getText().toString().trim();

        // The firm number needs at least 5 characters after trimming: "1234" is rejected and
        // "12345" passes.
        if (FirmNumber.isEmpty() || FirmNumber.equalsIgnoreCase(null) || FirmNumber.length() < 5) {
            Helper.t(getApplicationContext(), "Please enter firm number");
        }else if (FirmMobileNumber.isEmpty()) {
            Helper.t(getApplicationContext(), "Please enter mobile number");
        } else if (FirmMobileNumber.length() == 10){
            // With the length already fixed at 10, the pattern accepts a first digit from 6 to 9
            // followed by nine digits: "9876543210" passes and "5876543210" fails.
            if (FirmMobileNumber.matches("^([6-9]{1}[0-9]{9})+$")) {
                // Both password fields need at least 3 characters after trimming, so "ab" is
                // rejected.
                if (!FirmPassword.isEmpty() && !FirmPassword.equalsIgnoreCase(null) && FirmPassword.length() >= 3) {
                    if (!CnfrmFirmPassword.equalsIgnoreCase(null) && !CnfrmFirmPassword.isEmpty() && CnfrmFirmPassword.length() >= 3) {
                        // The comparison keeps case, so "Abc" and "abc" do not match.
                        if (FirmPassword.equals(CnfrmFirmPassword)) {

                            HashMap<String,String> registerMap = new HashMap<>();
                            registerMap.put("checkfirm","true");
                            registerMap.put("firmno", FirmNumber);
                            registerMap.put("mobile" , FirmMobileNumber);
                            registerMap.put("password",FirmPassword);

                            int RequestID = 1;

                            GetLogin(registerMap,FirmMobileNumber,RequestID,"show");


                        } else {
                            Helper.t(getApplicationContext(), "password and confirm password cannot be same");
                        }
                    } else {
                        Helper.t(getApplicationContext(), "Please select cnfirm password");
                    }
                } else {
                    Helper.t(getApplicationContext(), "Please enter password");
                }
            }else {
                Helper.t(getApplicationContext(), "Please enter valid mobile number");
            }
        } else {
            Helper.t(getApplicationContext(), "Please enter 10 digit mobile number");
        }

    }

    /**
     * Sends the request only when Helper.isNetworkAvailable reports a connection. The four
     * callback methods below decide what happens to the reply.
     */
    private void GetLogin(Map<String, String> params, final String mobileno, final int index, String show) {
        if (Helper.isNetworkAvailable(FirmUpdate.this)){
            AuthKey.VolleyCallBack(new VolleyCallback() {

                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        // The values are read again from the fields when the reply arrives, not
                        // taken from the params map, and the reply body itself is not inspected.
                        String firmpassword = EtFirmPassword.getText().toString().trim();
                        String firmnumber = EtFirmNumber.getText().toString().trim();
                        String mobilenumber = EtFirmMobile.getText().toString().trim();

                        finish();
                        // VerifyOTP receives "class" = "firmupdate" plus the firm number, mobile
                        // and password under these exact extra keys.
                        startActivity(new Intent(FirmUpdate.this, VerifyOTP.class).putExtra("class","firmupdate").putExtra("firm_num", firmnumber).putExtra("firm_mobile",mobilenumber).putExtra("firm_password",firmpassword));
                        t.a(FirmUpdate.this);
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
                        Helper.t(getApplicationContext(),s.getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, UrlBase.BASE_URL,params, FirmUpdate.this,show);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 limits this to the first press, so holding the key does not launch
        // LoginActivity repeatedly. Returning false reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();
            startActivity(new Intent(FirmUpdate.this,LoginActivity.class));
            t.a(FirmUpdate.this);

        }
        return false;
    }
}
