package valnemex.foodbox;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

class LoginCheckTask implements Runnable {
    final SplashScreen activity;

    LoginCheckTask(SplashScreen activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        SharedPreferences preferences = activity.getSharedPreferences("appPreference", 0);

        if (preferences.getBoolean("login", false)) {

        }
    }
}
