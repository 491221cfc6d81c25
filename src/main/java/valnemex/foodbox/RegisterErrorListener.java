package valnemex.foodbox;

import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * listener to handle error response for register request.
 */

class RegisterErrorListener implements com.android.volley.q.a_2 {
    final RegisterFragment fragment;

    RegisterErrorListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.v error) {
        Toast.makeText(fragment.getActivity(), "" + error.toString(), Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences = FoodBox.instance.getSharedPreferences("appPreference", FoodBox.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("login", false);
        if (fragment.isFacebook) {
            editor.putBoolean("isFacebook", false);
            com.facebook.login.w.a().b();
        }
        if (fragment.isGoogle) {
            editor.putBoolean("isGoogle", false);
            if (((FoodBox) fragment.getActivity()).getGoogleApiClient().i()) {
                com.google.android.gms.auth.api.a_2.l.b(((FoodBox) fragment.getActivity()).getGoogleApiClient()).a(new RegisterGoogleFailureCallback(this));
            }
        }
        editor.commit();
    }
}
