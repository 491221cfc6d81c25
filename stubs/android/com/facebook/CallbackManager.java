// Stand-in for the Facebook SDK's CallbackManager: hands activity results to the callback of their request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManager {
    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static final class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
