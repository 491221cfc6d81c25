package valnemex.foodbox;

import android.content.Intent;
import android.view.View;

class WirelessSettingsListener implements View.OnClickListener {
    final SplashScreen activity;

    WirelessSettingsListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent_goto_wireless_settings = new Intent("android.settings.WIRELESS_SETTINGS");
        this.activity.startActivity(intent_goto_wireless_settings);
    }
}
