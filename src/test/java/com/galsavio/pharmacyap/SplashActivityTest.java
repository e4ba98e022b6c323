package com.galsavio.pharmacyap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTestBase {

    public static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void startOpensLoginThenMainOnceLoggedIn() {
        SplashActivity splash = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        next(splash, LoginActivity.class);

        login("100001", "pharma@1");
        SplashActivity again = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(again, MainActivity.class);
    }

    @Test
    public void rootedDeviceOrAndroidOperatorStaysOnSplash() {
        ShadowBuild.setTags("release-keys,test-keys");
        SplashActivity rooted = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Device is rooted cannot proceed further", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rooted).getNextStartedActivity());
        assertFalse(rooted.isFinishing());

        ShadowBuild.setTags("release-keys");
        shadowOf(app().getSystemService(TelephonyManager.class)).setNetworkOperatorName("Android");
        SplashActivity emulator = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Cannot run in this device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(emulator).getNextStartedActivity());
    }

    @Test
    public void appChecksReturnWhatTheirCommentsSay() throws Exception {
        SplashActivity splash = splash();
        Context context = app();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        info.signatures = new Signature[]{new Signature("0102030405")};
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals(SplashActivity.INVALID, splash.checkAppSignature(context));
        info.signatures = null;
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals(SplashActivity.VALID, splash.checkAppSignature(context));

        assertTrue(splash.isHacked(context, "com.other.app"));
        assertTrue(splash.isHacked(context, context.getPackageName()));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        assertFalse(splash.isHacked(context, context.getPackageName()));
    }
}
