package valnemex.foodbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {

    final UserAccountFragment fragment;

    UpdateErrorListener(UserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

}
