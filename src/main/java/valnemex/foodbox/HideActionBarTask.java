package valnemex.foodbox;

class HideActionBarTask implements Runnable {
    final SplashScreen activity;

    HideActionBarTask(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.support.v7.app.ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
