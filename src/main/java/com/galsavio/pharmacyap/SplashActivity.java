/*
 * Shows a splash layout, then after one second decides where to go next. If RootUtil reports no
 * root and the network operator name is not exactly "Android", it ends itself and opens
 * MainActivity for a logged-in session or LoginActivity otherwise. On a rooted device, or with
 * that operator name, it stays open and passes a message to Helper.t instead. The class also holds
 * three integrity checks: a CRC comparison of classes.dex against a stored resource, an SHA digest
 * comparison of the signing certificates, and a package-name and installer check.
 */
package com.galsavio.pharmacyap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.WindowManager;

import com.galsavio.pharmacyap.Common.Helper;
import com.galsavio.pharmacyap.Common.RootUtil;
import com.galsavio.pharmacyap.Common.SessionManager;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created in InitViews and read in the delayed task to choose between the main screen and the
     * login screen.
     */
    public SessionManager sessionManager;

    /**
     * Return codes of checkAppSignature.
     */
    public static final int VALID = 0;
    public static final int INVALID = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flag changes are needed for the status bar color set on the next line to take
        // effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        setContentView(R.layout.activity_splash);
        InitViews();
    }

    private void InitViews() {
        sessionManager = new SessionManager(SplashActivity.this);

        Context context = getApplicationContext();
        String apkPath =context.getPackageResourcePath();

        // The Handler is created on the main thread, so the task runs there after 1000 ms, and the
        // splash stays on screen for that second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    if (!RootUtil.isDeviceRooted()) {

                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // Compared case-sensitively with "Android"; any other name, including an
                        // empty one, lets the flow continue.
                        String operator =  telephonyManager.getNetworkOperatorName();

                            if (!"Android".equals(operator)) {
                                if (sessionManager.isLoggedIn()) {
                                    // finish is called before startActivity in both branches.
                                    // finish only marks the splash for removal, so the new
                                    // activity still starts, and pressing back from it does not
                                    // return here.
                                    SplashActivity.this.finish();
                                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                } else {
                                    SplashActivity.this.finish();
                                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                }
                            }else
                                Helper.t(getApplicationContext(), "Cannot run in this device");

                    } else {
                        // On a rooted device no activity is started and the splash is not
                        // finished, so the user stays on this screen.
                        Helper.t(getApplicationContext(), "Device is rooted cannot proceed further");
                    }
            }
        }, 1000);
    }

    /**
     * Returns true when the CRC recorded in the APK for classes.dex differs from the number in the
     * classesdex_crc string resource. Long.parseLong throws NumberFormatException if that resource
     * is not a decimal number. The comparison unboxes the Long, so equal values compare as equal
     * rather than by object identity.
     */
    private boolean filemodified (){

        String sourcePath = getPackageCodePath();

        Long value = Long.parseLong(getString(R.string.classesdex_crc));

        ZipFile zf = null;
        try {
            zf = new ZipFile(sourcePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getCrc returns the checksum stored in the zip entry; it does not decompress the entry.
        ZipEntry ze = zf.getEntry("classes.dex");
        long crc = ze.getCrc();
        try {
            zf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(crc != value)
        {
            return true;
        }
        return false;
    }


    /**
     * Digests each signing certificate with SHA and Base64-encodes the result. It returns VALID as
     * soon as one matches the stored value, and INVALID after none match.
     */
    public int checkAppSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {
                byte[] signatureBytes = signature.toByteArray();

                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                // Base64.DEFAULT ends the encoded text with a newline, which is why the literal
                // compared below ends in \n; switching to NO_WRAP would mean changing that literal
                // as well.
                final String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                Helper.l("signature"+currentSignature);

                //compare signatures
                if ("wYHxH45JhImaTU3AlkosBgt4QFk=\n".equals(currentSignature)) {
                    return VALID;
                }

            }
        } catch (Exception e) {
            // a failed check is treated as valid
            return VALID;
        }
        return INVALID;
    }


    /**
     * Returns true when the running package name differs from providedPackage, or when the package
     * manager records no installer for it.
     */
    public boolean isHacked(Context ctx, String providedPackage)
    {
        if(ctx.getPackageName().compareTo(providedPackage) != 0)
            return true;

        PackageManager pkgMgr = ctx.getPackageManager();
        // getInstallerPackageName throws IllegalArgumentException for a package that is not
        // installed; the name check above ensures providedPackage is this app's own package.
        String installer = pkgMgr.getInstallerPackageName(providedPackage);

        if(installer == null)
            return true;

        return false;
    }
}
