/*
 * A Runnable that, when run, makes the splash screen hide its action bar and move on.
 */
package valnemex.foodbox;

class SplashContinueTask implements Runnable {
    final SplashScreen activity;

    SplashContinueTask(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hideActionBarAndProceed();
    }
}
