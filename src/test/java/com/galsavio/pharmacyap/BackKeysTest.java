/*
 * Checks where the back key leads from each screen. back() builds an activity, with an intent when
 * one is given, sends a back key-down and asserts that the activity finishes. next() then checks
 * which activity it started.
 */
package com.galsavio.pharmacyap;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BackKeysTest extends AppTestBase {

    public static <T extends Activity> T back(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void backKeysLeadWhereEachScreenSays() {
        next(back(LoginActivity.class, null), SplashActivity.class);
        next(back(ForgotPassword.class, null), LoginActivity.class);
        next(back(FirmUpdate.class, null), LoginActivity.class);
        next(back(VerifyOTP.class, new Intent(app(), VerifyOTP.class).putExtra("class", "firmupdate")
                .putExtra("firm_num", "100003").putExtra("firm_mobile", "9000000001").putExtra("firm_password", "abc")),
                LoginActivity.class);
        // MainActivity only has to finish on back; no next screen is checked for it.
        back(MainActivity.class, null);

        // FirmUpdate's on-screen back image must lead to the same place as its back key.
        FirmUpdate update = Robolectric.buildActivity(FirmUpdate.class).setup().get();
        click(update, R.id.ImgBack);
        next(update, LoginActivity.class);
    }
}
