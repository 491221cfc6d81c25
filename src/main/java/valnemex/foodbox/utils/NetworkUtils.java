/*
 * Sorts the active network into one of three codes: wifi, mobile or none. getConnectionMessage
 * turns that code into a short user-facing text.
 */
package valnemex.foodbox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static int wifiType = 1;
    public static int mobileType = 2;
    public static int noneType = 0;

    public static int getConnectionType(Context context){
        int result = noneType;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the result stays noneType.
        if(networkInfo != null){
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                result = wifiType;
            }
            else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                result = mobileType;
            }
        }
        return result;
    }

    public static String getConnectionMessage(Context context){
        // The code constants are public and not final. If they were reassigned so that no branch
        // matched, this would return null.
        String message = null;
        int connType = getConnectionType(context);
        if(connType == wifiType){
            message = "Wifi enabled";
        }
        else if(connType == mobileType){
            message = "Mobile data enabled";
        }
        else if(connType == noneType){
            message = "Not connected to Internet";
        }
        return message;
    }
}
