/*
 * Stand-in for the support library's ActivityCompat (com.android.support, which no registry here
 * serves). ARouter 1.5.2 starts an activity route through it; with no Jetifier to rewrite ARouter
 * onto AndroidX, the two calls it makes are handed to AndroidX's ActivityCompat.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }
}
