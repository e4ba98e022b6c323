/*
 * Tests LoginActivity against the stub server. A good login stores the session and opens
 * MainActivity. The local checks refuse input in a fixed order, and missing permissions stop the
 * request before it is sent. The captcha is fetched, refreshed and checked by the server, and its
 * texts are read from the stub's printed output with sms().
 */
package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.galsavio.pharmacyap.Common.Helper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    public static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        login("100001", "pharma@1");
        assertEquals("100001", session().getStrVal(Helper.para_Username));
        assertEquals("Krishna", session().getStrVal("district"));
        assertEquals("0", session().getStrVal(Helper.para_Logintype));
    }

    @Test
    public void loginChecksItsFieldsInOrderThenShowsTheRefusal() {
        LoginActivity login = loginScreen();
        click(login, R.id.BtnLogin);
        assertEquals("Please enter firm number", ShadowToast.getTextOfLatestToast());
        type(login, R.id.EtNumber, "1234");
        click(login, R.id.BtnLogin);
        assertEquals("Please enter 6 digit firm number", ShadowToast.getTextOfLatestToast());
        type(login, R.id.EtNumber, "100001");
        click(login, R.id.BtnLogin);
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());

        // With the network permissions denied, the login stops before any request even though
        // every field is filled.
        shadowOf(app()).denyPermissions(Helper.perms);
        type(login, R.id.EtPassword, "wrong");
        click(login, R.id.BtnLogin);
        assertEquals("some permissions missing", ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(Helper.perms);
        click(login, R.id.BtnLogin);
        waitForToast("Invalid firm number or password");
        // A refused login must leave no token in the session.
        assertEquals("", session().getStrVal(Helper.para_Token));
    }

    @Test
    public void captchaIsShownAndCheckedAtLogin() {
        LoginActivity login = loginScreen();
        click(login, R.id.BtnCaptcha);
        assertEquals("please enter username", ShadowToast.getTextOfLatestToast());

        type(login, R.id.EtNumber, "100001");
        click(login, R.id.BtnCaptcha);
        // The captcha row appears only once the server replies, and it takes the place of the
        // button that asked for it.
        waitFor(() -> login.LL_Captcha.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.BtnCaptcha.getVisibility());
        assertEquals(120, ((BitmapDrawable) login.ImgCaptcha.getDrawable()).getBitmap().getWidth());
        String first = sms("captcha for 100001: ");

        click(login, R.id.ImgRefresh);
        // The refresh makes the stub print a new captcha, so the first one is stale and must be
        // refused.
        waitFor(() -> !sms("captcha for 100001: ").equals(first));
        type(login, R.id.EtPassword, "pharma@1");
        type(login, R.id.EtCaptcha, first);
        click(login, R.id.BtnLogin);
        waitForToast("Invalid captcha");

        // Only the latest captcha the stub printed is accepted.
        type(login, R.id.EtCaptcha, sms("captcha for 100001: "));
        click(login, R.id.BtnLogin);
        next(login, MainActivity.class);
        assertNotEquals("", session().getStrVal(Helper.para_Token));
    }
}
