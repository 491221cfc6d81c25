/*
 * The account screen shows the stored name, email and mobile, and lets the user edit the address
 * lines and date of birth. onCreateView hides three activity headers, fills the fixed details from
 * "appPreference" and wires the done button to UserAccountSaveListener, which validates the form
 * and calls updateUser. onResume refills the editable fields from the address and dob values that
 * AddressUpdateListener saved after the last successful update.
 */
package valnemex.foodbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import valnemex.foodbox.utils.FoodBoxApi;

import com.android.volley.Request;
import valnemex.foodbox.app.AppController;

public class UserAccountFragment extends Fragment {


    /**
     * These fields are package-visible so UserAccountSaveListener can read them and set errors.
     * They are assigned in onCreateView, which runs before onResume fills them.
     */
    EditText address1Input;
    EditText address2Input;
    EditText dateInput;
    EditText monthInput;
    EditText yearInput;

    /**
     * Sends the update to serverUrl plus "/updateuser". Only the success listener writes the new
     * address and dob to preferences, so local values change only after the server accepts.
     */
    final void updateUser(String address1, String address2, String userName, String userMobile, String userEmail, String dob) {
        UpdateUserRequest updateUserRequest = new UpdateUserRequest(this, Request.Method.POST, FoodBoxApi.serverUrl + "/updateuser", new AddressUpdateListener(this, address1, address2, dob), new UpdateErrorListener(this), userName, userMobile, address1, address2, userEmail, dob);
        AppController.getInstance().addToRequestQueue(updateUserRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_account, container, false);

        // These headers belong to the activity layout, so they stay hidden after this fragment
        // leaves unless another screen shows them again.
        LinearLayout locationLayout = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        locationLayout.setVisibility(View.GONE);

        LinearLayout restaurantLayout = (LinearLayout) getActivity().findViewById(R.id.restaurantHeader);
        restaurantLayout.setVisibility(View.GONE);

        LinearLayout outletLayout = (LinearLayout) getActivity().findViewById(R.id.outletHeader);
        outletLayout.setVisibility(View.GONE);


        TextView userName = (TextView) view.findViewById(R.id.userName);
        TextView userEmail = (TextView) view.findViewById(R.id.userEmail);
        TextView userMobile = (TextView) view.findViewById(R.id.userMobile);

        SharedPreferences appPreference = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);
        appPreference.getInt("userid", -1);
        // These values are read once per view creation and handed to the save listener, so a
        // preference change is not sent until the view is rebuilt.
        final String userNameTxt = appPreference.getString("username", null);
        final String userEmailTxt = appPreference.getString("useremail", null);
        final String userMobileTxt = appPreference.getString("usermobile", null);

        userName.setText(userNameTxt);
        userEmail.setText(userEmailTxt);
        userMobile.setText(userMobileTxt);

        address1Input = (EditText) view.findViewById(R.id.address_1);
        address2Input = (EditText) view.findViewById(R.id.address_2);
        dateInput = (EditText) view.findViewById(R.id.date);
        monthInput = (EditText) view.findViewById(R.id.month);
        yearInput = (EditText) view.findViewById(R.id.year);

        Button button = (Button) view.findViewById(R.id.done);
        button.setOnClickListener(new UserAccountSaveListener(this, userNameTxt, userMobileTxt, userEmailTxt));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences appPreference = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);

        String address1 = appPreference.getString("address1", null);
        String address2 = appPreference.getString("address2", null);

        // Fields are left as they are when nothing has been stored yet.
        if (address1 != null) {
            address1Input.setText(address1);
        }

        if (address2 != null) {
            address2Input.setText(address2);
        }

        String dob = appPreference.getString("dob", null);
        if (dob != null) {

                // dob is stored as day, month and year joined by hyphens, as
                // UserAccountSaveListener builds it; for example, "5-8-1990" splits into "5", "8"
                // and "1990".
                String[] dobArray = dob.split("-");

                if (dobArray != null && dobArray.length >= 2) {
                    dateInput.setText(dobArray[0]);
                    monthInput.setText(dobArray[1]);
                    yearInput.setText(dobArray[2]);
                }
        }

    }
}
