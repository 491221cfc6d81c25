/*
 * On each broadcast it asks NetworkUtils for a text describing the current connection, then
 * discards the returned string.
 */
package valnemex.foodbox.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valnemex.foodbox.utils.NetworkUtils;

public class NetworkStateReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.getConnectionMessage(context);
    }
}
