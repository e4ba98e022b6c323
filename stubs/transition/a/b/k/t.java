package a.b.k;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the screen-transition library that the app calls right after each screen switch;
 * no registry here serves it. Plays a plain cross-fade on the given activity.
 */
public class t {
    public static void a(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
