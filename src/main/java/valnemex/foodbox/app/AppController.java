/*
 * Application subclass used as a process-wide access point. onCreate stores the instance that
 * getInstance returns, and through it callers share one lazily built Volley request queue and
 * image loader. It also holds the static cart list that the cart screens edit, and it offers a
 * connectivity check. getInstance returns null until onCreate has run.
 */
package valnemex.foodbox.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import valnemex.foodbox.outlets.OutletLists.Outlet;

import java.util.ArrayList;
import java.util.List;

public class AppController extends Application {

    /**
     * Tag put on every queued request, so all of them can be cancelled together through
     * RequestQueue.cancelAll with this tag.
     */
    public static final String logTag = AppController.class.getSimpleName();
    private static AppController instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    public static List<Outlet> cartItems = new ArrayList<>();

    public static synchronized AppController getInstance()
    {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request)
    {
        request.setTag(logTag);
        getRequestQueue().add(request);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }

    public RequestQueue getRequestQueue()
    {
        if(requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public ImageLoader getImageLoader()
    {
        // Called only for its side effect: it makes sure requestQueue is built before the loader
        // wraps it.
        getRequestQueue();
        if(imageLoader == null)
            imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(this));
        return imageLoader;
    }

    public boolean isNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True both when a network is up and when one is still connecting; false when there is no
        // active network.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }
}
