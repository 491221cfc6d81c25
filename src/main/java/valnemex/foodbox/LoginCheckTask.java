/*
 * A Runnable for the splash screen that reads the boolean "login" flag from the private
 * "appPreference" shared preferences, using false when the flag is absent.
 */
package valnemex.foodbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

class LoginCheckTask implements Runnable {
    final SplashScreen activity;

    LoginCheckTask(SplashScreen activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        SharedPreferences preferences = activity.getSharedPreferences("appPreference", Context.MODE_PRIVATE);

        if (preferences.getBoolean("login", false)) {

        }
    }
}
