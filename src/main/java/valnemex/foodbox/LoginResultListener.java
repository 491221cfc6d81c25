/*
 * Parses the login server's string reply and reports the outcome to its LoginTask. If the status
 * is anything but "fail", it appends each user record to the shared Favourites.favourites list,
 * saves the first entry's fields to the "appPreference" preferences and reports success. A "fail"
 * status, unparsable text or a missing or mistyped field reports failure.
 */
package valnemex.foodbox;

import android.content.Context;
import android.content.SharedPreferences;

import valnemex.foodbox.outlets.Favourites;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResultListener implements Response.Listener<String> {
    final LoginFragment.LoginTask loginTask;
    LoginResultListener(LoginFragment.LoginTask loginTask) {
        this.loginTask = loginTask;

    }
    @Override
    public void onResponse(String response) {
        JSONObject jObject = null;
        try {
            // If the text is not JSON, jObject stays null and the final else reports failure.
            jObject = new JSONObject(response);
        } catch (JSONException e) {
            System.out.println("Login JSON parsing error is " + e.getMessage());
        }
        // Checking for status
        if (jObject != null) {
            try {
                String status = jObject.getString("status");
                // The comparison ignores case and matches only "fail", so a reply such as
                // {"status":"ok"} or {"status":"success"} counts as success.
                if (!status.equalsIgnoreCase("fail")) {
                    JSONObject record;
                    JSONArray userDetails = jObject.getJSONArray("userdetails");
                    for (int i = 0; i < userDetails.length(); i++) {
                        record = userDetails.getJSONObject(i);
                        // Fields are stored under unrelated Favourite setters: id to count,
                        // full_name to title, email to name, username to website, address to
                        // phone, dob to hours. The reads below use the same mapping.
                        Favourites.Favourite outlet = new Favourites.Favourite();

                        outlet.setCount(record.getInt("id"));
                        outlet.setTitle(record.getString("full_name"));
                        outlet.setName(record.getString("email"));
                        outlet.setWebsite(record.getString("username"));
                        outlet.setPhone(record.getString("address"));
                        outlet.setHours(record.getString("dob"));

                        // The static list is not cleared here, so entries from earlier calls stay
                        // ahead of these ones.
                        Favourites.favourites.add(outlet);
                    }
                    SharedPreferences preferences = FoodBox.instance.getSharedPreferences("appPreference", Context
                            .MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("login", true);
                    // Preferences come from index 0 of the shared list, read back through the
                    // mapping above.
                    Favourites.Favourite userInfo = Favourites.favourites.get(0);
                    editor.putInt("userid", userInfo.getCount());
                    editor.putString("username", userInfo.getTitle());
                    editor.putString("useremail", userInfo.getName());
                    editor.putString("usermobile", userInfo.getWebsite());

                    // The address is split on hyphens: "A-B-C" stores address1 "A" and address2
                    // "B" and drops "C", while an address with no hyphen stores only address1.
                    String[] address = userInfo.getPhone().split("-");
                    if (address != null && address.length >= 0) {
                        editor.putString("address1", address[0]);
                        if (address.length > 1) {
                            editor.putString("address2", address[1]);
                        }
                    }

                    if (userInfo.getHours() != null) {
                        editor.putString("dob", userInfo.getHours());
                    }
                    editor.commit();
                    // Runs after commit so onLoginResult can read the saved "usermobile" for the
                    // lock request.
                    loginTask.onLoginResult(true);
                } else {
                    loginTask.onLoginResult(false);
                }
            } catch (JSONException e) {
                System.out.println("Login JSON parsing error is " + e.getMessage());
                loginTask.onLoginResult(false);
            }
            // error in fetching data
        } else {
            loginTask.onLoginResult(false);
        }
    }
}
