package valnemex.foodbox.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * What the screens share while the app runs: the outlet, the order, the city list.
 */
public class SessionState {
    /**
     * Static fields are shared by every screen and last only as long as the process;
     * locationEnabled stays false until set.
     */
    public static boolean locationEnabled = false;
    public static int outletId;
    public static String outletName;
    public static String latitude;
    public static String longitude;
    public static int activeOutletId;
    public static String referenceNo;
    public static String otp;
    public static String selectedOutlet;
    /** City initials -> city name. */
    public static Map<String, String> cities = new HashMap<String, String>();
}
