package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.galsavio.pharmacyap.Common.Helper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The stand-in's tokens live 1.5 s here; a restarted stand-in has no sessions. */
public class TokenRefreshTest extends AppTestBase {

    @Override
    public long tokenMillis() {
        return 1500;
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        MainActivityTest.opened();
        String token = session().getStrVal(Helper.para_Token);
        Thread.sleep(1600);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.district_array.size() == 2);
        assertEquals("0", main.TvCount.getText().toString());
        assertNotEquals(token, session().getStrVal(Helper.para_Token));
    }

    @Test
    public void refreshAnsweredWithLogoutEndsTheSession() throws Exception {
        MainActivityTest.opened();
        stopStub();
        startStub();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, LoginActivity.class);
        assertFalse(session().isLoggedIn());
    }
}
