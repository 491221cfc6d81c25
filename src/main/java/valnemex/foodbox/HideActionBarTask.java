package valnemex.foodbox;

class HideActionBarTask implements Runnable {
    final SplashScreen activity;

    HideActionBarTask(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.support.v7.a.a_2 actionBar = this.activity.c();
        if (actionBar != null) {
            actionBar.b();
        }
    }
}
