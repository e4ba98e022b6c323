package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.galsavio.pharmacyap.Common.Helper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void secretariatsAreFetchedAgainWithTheMandal() {
        MainActivity main = MainActivityTest.opened();
        MainActivityTest.pick(main, R.id.TvDistrict, "Guntur", main.mandal_arraylist);
        MainActivityTest.pick(main, R.id.TvMandal, "Tenali", main.village_arraylist);
        stub.sessions.get("100001")[0] = "stale";
        MainActivityTest.pick(main, R.id.TvVillage, "Angalakuduru", main.secretariat_arraylist);
        assertEquals("Angalakuduru-1", main.secretariat_arraylist.get(0).getName());
    }

    @Test
    public void logoutWithAnExpiredTokenEndsTheSession() {
        MainActivity main = MainActivityTest.opened();
        stub.sessions.get("100001")[0] = "stale";
        click(main, R.id.ImgLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnLogou).performClick();
        next(main, LoginActivity.class);
        assertFalse(session().isLoggedIn());
    }
}
