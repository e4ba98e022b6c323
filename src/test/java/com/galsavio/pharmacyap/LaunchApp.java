package com.galsavio.pharmacyap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsavio.pharmacyap.Common.Helper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher activity under Robolectric, against the API at
 * UrlBase.BASE_URL (the running stand-in), and prints each screen it reaches. With -Dfirm and
 * -Dpassword it logs in. Not part of the test suite: the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void launch() {
        // As on a device: the network permissions are granted at install; the store page is out of reach.
        shadowOf(AppTestBase.app()).grantPermissions(Helper.perms);
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginActivity login = AppTestBase.next(splash, LoginActivity.class);
        print(login);
        if (System.getProperty("firm") != null) {
            AppTestBase.type(login, R.id.EtNumber, System.getProperty("firm"));
            AppTestBase.type(login, R.id.EtPassword, System.getProperty("password", ""));
            AppTestBase.click(login, R.id.BtnLogin);
            AppTestBase.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                    || shadowOf(login).peekNextStartedActivity() != null);
            if (shadowOf(login).peekNextStartedActivity() != null) {
                MainActivity main = AppTestBase.next(login, MainActivity.class);
                AppTestBase.waitFor(() -> main.district_array.size() > 0 || main.isFinishing());
                print(main);
            }
        }
        System.out.println("== last message: " + ShadowToast.getTextOfLatestToast());
    }
}
