package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiStub;

import com.galsavio.pharmacyap.Common.Helper;
import com.galsavio.pharmacyap.Common.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the API stand-in of stubs/api, started on this machine for
 * each test. UrlBase.BASE_URL reads its port once, from the pharmacyap.base_url property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public ApiStub stub;
    public ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void startStub() throws Exception {
        if (System.getProperty("pharmacyap.base_url") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("pharmacyap.base_url", "http://localhost:" + socket.getLocalPort() + "/api");
            }
        }
        int port = Integer.parseInt(System.getProperty("pharmacyap.base_url").replaceAll(".*:(\\d+)/.*", "$1"));
        stub = new ApiStub(Paths.get("stubs/api"), tokenMillis(), new PrintStream(printed, true)).start(port);
        // The store page of the update check can't be reached from here: its task never runs.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        shadowOf(app()).grantPermissions(Helper.perms);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    public long tokenMillis() {
        return 3600_000;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SessionManager session() {
        return new SessionManager(app());
    }

    /** Idles the main looper until cond holds, so that Volley's replies reach their callbacks. */
    public static void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until activity starts another one, checks its class and opens it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity activity, Class<T> cls) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last number or password that the stand-in printed in place of an SMS. */
    public String sms(String prefix) {
        Matcher m = Pattern.compile(prefix + "(\\S+)").matcher(printed.toString());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        assertNotNull(last);
        return last;
    }

    /** Logs in through LoginActivity and returns the MainActivity it opens. */
    public static MainActivity login(String firm, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.EtNumber, firm);
        type(login, R.id.EtPassword, password);
        click(login, R.id.BtnLogin);
        return next(login, MainActivity.class);
    }
}
