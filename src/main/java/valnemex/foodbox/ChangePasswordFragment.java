/*
 * Shows a password update form and sends the new password to the server's /changepassword endpoint
 * as a POST. onCreateView wires the form's button to a submit listener, which checks the two
 * fields and then calls changePassword. changePassword shows a blocking progress dialog and queues
 * a Volley request on the app-wide queue. The success and error listeners both get that same
 * dialog and dismiss it when the request finishes.
 */
package valnemex.foodbox;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import valnemex.foodbox.utils.FoodBoxApi;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import valnemex.foodbox.app.AppController;

/**
 * {@link Fragment} subclass.
 */
public class ChangePasswordFragment extends Fragment {





    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        return fragment;
    }

    public ChangePasswordFragment() {
        // Required empty public constructor
    }


    /**
     * The dialog uses the FoodBox activity's static instance as its context, not this fragment's
     * activity, so that instance must be set when this runs. The dialog cannot be cancelled, so it
     * stays until one of the two listeners dismisses it.
     */
    final void changePassword(final String oldPassword, final String newPassword)
    {
        final ProgressDialog progressDialog=new ProgressDialog(FoodBox.instance);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        StringRequest changePasswordRequest=new ChangePasswordRequest(this,
                Request.Method.POST,FoodBoxApi.serverUrl + "/changepassword",
                new PasswordChangeSuccessListener(this,progressDialog),new PasswordChangeErrorListener(this,progressDialog),newPassword);
        AppController.getInstance().addToRequestQueue(changePasswordRequest);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the new and confirm fields are looked up here; the submit listener reads their text
        // when the button is clicked, not now.
        View view=inflater.inflate(R.layout.fragment_update_password, container, false);


        EditText newPasswordText=(EditText)view.findViewById(R.id.newpassword_update_password);
        EditText confirmPasswordText=(EditText)view.findViewById(R.id.confirmpassword_update);


        Button updateButton=(Button)view.findViewById(R.id.button_update_password);

        updateButton.setOnClickListener(new PasswordSubmitListener(this,newPasswordText,confirmPasswordText));

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
