/*
 * Drives firm registration through FirmUpdate and then VerifyOTP against the stub server. form()
 * fills the four fields and taps register. register() follows an accepted form into VerifyOTP. The
 * OTP that the stub printed is read back with sms() and typed in. The tests cover reaching
 * MainActivity with a stored session, the resend after the timer, and the order in which the
 * form's checks refuse input.
 */
package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galsavio.pharmacyap.Common.Helper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FirmUpdateTest extends AppTestBase {

    public static FirmUpdate form(String firm, String mobile, String password, String confirm) {
        FirmUpdate update = Robolectric.buildActivity(FirmUpdate.class).setup().get();
        type(update, R.id.EtFirmNumber, firm);
        type(update, R.id.EtFirmMobile, mobile);
        type(update, R.id.EtFirmPassword, password);
        type(update, R.id.EtFirmCnfrmPassword, confirm);
        click(update, R.id.TvRegister);
        return update;
    }

    public VerifyOTP register() {
        VerifyOTP verify = next(form("100003", "9000000001", "first@3", "first@3"), VerifyOTP.class);
        // The countdown may already have ticked once when this runs, so the text may read either
        // 30 or 29 seconds.
        assertTrue(verify.TvTimer.getText().toString().matches("Re-send OTP in : (29|30)s"));
        return verify;
    }

    @Test
    public void registerTakesTheOtpAndOpensMain() {
        VerifyOTP verify = register();
        ForgotPasswordTest.otp(verify, sms("Your OTP is "));
        click(verify, R.id.BtnVerifyOTP);
        next(verify, MainActivity.class);
        assertEquals("100003", session().getStrVal(Helper.para_Username));
        assertEquals("Krishna", session().getStrVal("district"));
    }

    @Test
    public void resendOtpAfterTheTimerReplacesTheOtp() {
        VerifyOTP verify = register();
        String old = sms("Your OTP is ");
        // Advancing the main looper's clock by 31 seconds runs the countdown past zero, which must
        // swap the timer text for the resend button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, verify.BtnResendOTP.getVisibility());
        assertEquals(View.GONE, verify.TvTimer.getVisibility());
        click(verify, R.id.BtnResendOTP);
        waitFor(() -> verify.BtnResendOTP.getVisibility() == View.GONE);
        String code = sms("Your OTP is ");
        // The stub may send the same code again; the old code is checked for refusal only when it
        // differs from the new one.
        if (!code.equals(old)) {
            ForgotPasswordTest.otp(verify, old);
            click(verify, R.id.BtnVerifyOTP);
            waitForToast("Invalid OTP");
        }
        ForgotPasswordTest.otp(verify, code);
        click(verify, R.id.BtnVerifyOTP);
        next(verify, MainActivity.class);
    }

    @Test
    public void registerChecksItsFieldsInOrder() {
        // Each row gets past one more check than the row before, so the toasts pin the order of
        // the checks. For example, "5876543210" passes the 10-digit check but is still refused as
        // a mobile number, and "ab" is refused as a password.
        String[][] cases = {
                {"1234", "", "", "", "Please enter firm number"},
                {"100003", "", "", "", "Please enter mobile number"},
                {"100003", "98765", "", "", "Please enter 10 digit mobile number"},
                {"100003", "5876543210", "", "", "Please enter valid mobile number"},
                {"100003", "9876543210", "ab", "", "Please enter password"},
                {"100003", "9876543210", "abc", "", "Please select cnfirm password"},
                {"100003", "9876543210", "abc", "abd", "password and confirm password cannot be same"}};
        for (String[] c : cases) {
            form(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // Every local check passes here, so the refusal comes from the server's reply and has to
        // be waited for.
        form("999999", "9876543210", "abc", "abc");
        waitForToast("Invalid firm number");
    }
}
