/*
 * Tests the forgotten-password path, which goes from ForgotPassword to VerifyOTP to LoginActivity,
 * against the stub server. It also tests the change of password that follows a login with a sent
 * password. otp() spreads a code over the four OTP boxes. forgotPassword() runs the whole path for
 * one firm and returns the new password read from the stub's printed output, and the other tests
 * then log in with it.
 */
package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.galsavio.pharmacyap.Common.Helper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTestBase {

    /**
     * Puts one character in each box and empties the boxes past the end of the code, so "123"
     * fills three boxes and clears the fourth.
     */
    public static void otp(VerifyOTP verify, String code) {
        int[] boxes = {R.id.EtOTP1, R.id.EtOTP2, R.id.EtOTP3, R.id.EtOTP4};
        for (int i = 0; i < 4; i++) {
            type(verify, boxes[i], i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    /** Asks for a new password of the firm and returns the one the stand-in "sent". */
    public String forgotPassword(String firm) {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        type(forgot, R.id.EtNumber, firm);
        click(forgot, R.id.BtnGetOTP);
        VerifyOTP verify = next(forgot, VerifyOTP.class);
        // On this path VerifyOTP shows neither the resend timer nor its button.
        assertEquals(View.GONE, verify.TvTimer.getVisibility());
        assertEquals(View.GONE, verify.BtnResendOTP.getVisibility());
        otp(verify, sms("Your OTP is "));
        click(verify, R.id.BtnVerifyOTP);
        next(verify, LoginActivity.class);
        assertEquals("New password has been send to registered mobile number", ShadowToast.getTextOfLatestToast());
        return sms("Your new password is ");
    }

    @Test
    public void forgotPasswordSendsANewPasswordAfterTheOtp() {
        String password = forgotPassword("100001");
        // The sent password must differ from the firm's old one, so that logging in with it proves
        // it was set.
        assertNotEquals("pharma@1", password);
        login("100001", password);
        // A login with a sent password comes back with logintype "1"; once the password is
        // changed, the next login gives "0" again.
        assertEquals("1", session().getStrVal(Helper.para_Logintype));
    }

    @Test
    public void newPasswordMustBeChangedAtFirstLogin() {
        String sent = forgotPassword("100001");
        MainActivity main = login("100001", sent);
        // After such a login MainActivity shows a change-password dialog. Its button is clicked
        // first with empty fields, then with mismatched ones, then with matching ones.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.BtnChangePassword).performClick();
        assertEquals("old/new/confirm passwords should not be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.EtOldPassword)).setText(sent);
        ((EditText) dialog.findViewById(R.id.EtNewPassword)).setText("mine@1");
        ((EditText) dialog.findViewById(R.id.EtConfirmPassword)).setText("mine@2");
        dialog.findViewById(R.id.BtnChangePassword).performClick();
        assertEquals("New password and Confirm password should be same", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.EtConfirmPassword)).setText("mine@1");
        dialog.findViewById(R.id.BtnChangePassword).performClick();
        // A successful change ends the session and returns to LoginActivity, so the chosen
        // password is the one used at the next login.
        next(main, LoginActivity.class);
        assertFalse(dialog.isShowing());
        assertFalse(session().isLoggedIn());

        login("100001", "mine@1");
        assertEquals("0", session().getStrVal(Helper.para_Logintype));
    }

    @Test
    public void forgotPasswordChecksFirmNumberAndOtp() {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        click(forgot, R.id.BtnGetOTP);
        assertEquals("Please enter firm number", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.EtNumber, "1234");
        click(forgot, R.id.BtnGetOTP);
        assertEquals("Please enter 6 digit firm number", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.EtNumber, "999999");
        click(forgot, R.id.BtnGetOTP);
        waitForToast("Invalid firm number");
        // Firm 100003 passes the firm check but is refused for having no registered mobile, so
        // each click reaches one check further.
        type(forgot, R.id.EtNumber, "100003");
        click(forgot, R.id.BtnGetOTP);
        waitForToast("Mobile number not registered");

        type(forgot, R.id.EtNumber, "100001");
        click(forgot, R.id.BtnGetOTP);
        VerifyOTP verify = next(forgot, VerifyOTP.class);
        String code = sms("Your OTP is ");
        // Typing a digit into the first box moves the focus to the second.
        type(verify, R.id.EtOTP1, "1");
        assertTrue(verify.EtOTP2.isFocused());
        otp(verify, code.substring(0, 3));
        click(verify, R.id.BtnVerifyOTP);
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        // Any four-digit code other than the sent one must be refused; the choice avoids matching
        // the sent code by chance.
        otp(verify, code.equals("0000") ? "1111" : "0000");
        click(verify, R.id.BtnVerifyOTP);
        waitForToast("Invalid OTP");
        otp(verify, code);
        click(verify, R.id.BtnVerifyOTP);
        next(verify, LoginActivity.class);
    }
}
