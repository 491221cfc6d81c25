/*
 * Memory cache that Volley's ImageLoader uses for decoded bitmaps, keyed by request URL.
 */
package valnemex.foodbox.app;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class BitmapLruCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache;
    final AppController owner;

    BitmapLruCache(AppController owner)
    {
        this.owner = owner;
        int maxSize = 10;
        // With the default entry size, this caps the cache at 10 bitmaps and evicts the least
        // recently used one beyond that.
        cache = new LruCache<>(maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
