/*
 * Interprets the server's answer to a registration request. The body is parsed as JSON, and a
 * "message" containing "duplicate" in any case shows a toast and keeps the user on the form.
 * Otherwise the "userdetails" object becomes a Favourites.Favourite added to the shared
 * Favourites.favourites list. The login state and user details are then written to the
 * "appPreference" preferences, the register and login fragments are removed, and the app navigates
 * home. A missing field rolls back the login state and shows a failure toast.
 */
package valnemex.foodbox;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import valnemex.foodbox.outlets.Favourites;
import valnemex.foodbox.utils.HomeNavigator;

import com.android.volley.Response;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * listener to handle response for register request.
 */

class RegisterResponseListener implements Response.Listener<String> {
    final RegisterFragment fragment;

    RegisterResponseListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("@devuser register url response received");

        JSONObject jsonObject = null;

        try {
            // A body that is not valid JSON leaves jsonObject null, so nothing happens beyond the
            // logging: no toast and no state change.
            jsonObject = new JSONObject(response);

        } catch (JSONException e) {
            System.out.println("@devuser JSON parsing error is " + e.getMessage());
        }

        if (null != jsonObject) {
            try {
                String messageStr = jsonObject.getString("message");
                // Lower-casing first makes the check case-insensitive, so a message such as
                // "Duplicate entry" also matches.
                if (messageStr.toLowerCase().contains("duplicate")) {
                    Toast.makeText(FoodBox.instance, "Email or Mobile Number already registered please use different email or try login !!!", Toast.LENGTH_LONG).show();
                } else {
                    JSONObject userdetails = jsonObject.getJSONObject("userdetails");
                    Favourites.Favourite favourite = new Favourites.Favourite();
                    // All five fields are read before the favourite is added, so a missing one
                    // throws into the catch below without touching the list or the preferences.
                    favourite.setUserId(userdetails.getInt("userid"));
                    favourite.setName(userdetails.getString("name"));
                    favourite.setEmail(userdetails.getString("email"));
                    favourite.setMobileNo(userdetails.getString("mobileno"));
                    // The token is kept only on this favourite; it is not written to the
                    // preferences below.
                    favourite.setToken(userdetails.getString("token"));
                    Favourites.favourites.add(favourite);

                    SharedPreferences sharedPreferences = FoodBox.instance.getSharedPreferences("appPreference", FoodBox.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Only the flag of the provider in use is set; the other provider's flag keeps
                    // whatever value was stored before.
                    editor.putBoolean("login", true);
                    if (fragment.isFacebook)
                        editor.putBoolean("isFacebook", true);
                    if (fragment.isGoogle)
                        editor.putBoolean("isGoogle", true);
                    int useriDStr = sharedPreferences.getInt("userid", -1);
                    editor.putString("username", userdetails.getString("name"));
                    editor.putString("useremail", userdetails.getString("email"));
                    editor.putString("usermobile", userdetails.getString("mobileno"));
                    editor.commit();
                    fragment.headerLayout = (LinearLayout) fragment.getActivity().findViewById(R.id.locationHeader);
                    fragment.headerLayout.setVisibility(View.GONE);
                    // Commit is asynchronous, so the fragment is still attached and getActivity()
                    // still works for the next removal and the navigation. Both this fragment and
                    // the one tagged "LOGIN_FRAGMENT" are removed before going home.
                    fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment.getActivity().getSupportFragmentManager().findFragmentByTag("LOGIN_FRAGMENT")).commit();
                    HomeNavigator.getInstance().navigateHome(fragment.getActivity());
                }
            } catch (JSONException e) {
                // This is reached when "message", "userdetails" or one of its fields is missing or
                // has the wrong type. The login state is then rolled back as on a failed request.
                System.out.println("RegisterFragment JSON parsing error is " + e.getMessage());
                SharedPreferences sharedPreferences = FoodBox.instance.getSharedPreferences("appPreference", FoodBox.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("login", false);
                if (fragment.isFacebook) {
                    editor.putBoolean("isFacebook", false);
                    LoginManager.getInstance().logOut();
                }
                if (fragment.isGoogle) {
                    editor.putBoolean("isGoogle", false);
                    if (((FoodBox) fragment.getActivity()).getGoogleApiClient().isConnected()) {
                        Auth.GoogleSignInApi.signOut(((FoodBox) fragment.getActivity()).getGoogleApiClient()).setResultCallback(new RegisterFailureGoogleSignOutCallback(this));
                    }
                }
                editor.commit();
                Toast.makeText(FoodBox.instance, "Registration failed", Toast.LENGTH_SHORT).show();
            }
        }

        System.out.println("@devuser response processed");


    }
}
