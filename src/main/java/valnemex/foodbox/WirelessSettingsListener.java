/*
 * A click handler on the splash screen that opens the system wireless and network settings through
 * Settings.ACTION_WIRELESS_SETTINGS.
 */
package valnemex.foodbox;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WirelessSettingsListener implements View.OnClickListener {
    final SplashScreen activity;

    WirelessSettingsListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        this.activity.startActivity(intent);
    }
}
