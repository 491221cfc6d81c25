/*
 * Calls scheduleLaunch(3000) on the splash screen for every touch event it receives; returning
 * false leaves the event unconsumed for other handlers.
 */
package valnemex.foodbox;

import android.view.MotionEvent;
import android.view.View;

class SplashTouchListener implements View.OnTouchListener {
    final SplashScreen activity;

    SplashTouchListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.scheduleLaunch(3000);
        return false;
    }
}
