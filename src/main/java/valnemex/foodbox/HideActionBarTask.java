/*
 * A Runnable that hides the splash activity's support action bar when it runs, and does nothing if
 * the activity has none.
 */
package valnemex.foodbox;

import android.support.v7.app.ActionBar;

class HideActionBarTask implements Runnable {
    final SplashScreen activity;

    HideActionBarTask(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
