/*
 * Handles a successful user-update response. It shows a confirmation toast, then saves the
 * submitted address lines and date of birth to the "appPreference" shared preferences, where
 * UserAccountFragment.onResume reads them back.
 */
package valnemex.foodbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

class AddressUpdateListener implements Response.Listener<String> {

    final UserAccountFragment fragment;
    final String address1;
    final String address2;
    final String dob;

    /**
     * The values are captured when the request is built, so the listener saves exactly what was
     * sent rather than what the fields hold when the reply arrives.
     */
    AddressUpdateListener(UserAccountFragment fragment, String address1, String address2, String dob) {
        this.fragment = fragment;
        this.address1 = address1;
        this.address2 = address2;
        this.dob = dob;
    }

    @Override
    public void onResponse(String s) {

        Toast.makeText(FoodBox.instance, "Address update successfully", Toast.LENGTH_LONG).show();


        SharedPreferences appPreference = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreference.edit();
        editor.putString("address1", address1);
        editor.putString("address2", address2);
        editor.putString("dob", dob);
        editor.commit();
    }

}
