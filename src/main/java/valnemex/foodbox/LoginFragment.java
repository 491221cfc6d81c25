/*
 * Login screen that checks a mobile number and password, then logs in with a Volley POST, or
 * starts Facebook or Google sign-in, which open a registration screen prefilled with name and
 * email. Small listener classes in the package forward clicks, keyboard actions and network
 * replies back to its methods. A successful password login ends in LoginTask.onLoginResult, which
 * saves login flags, sends the cart as a lock request and navigates home. The isFacebookLogin and
 * isGoogleLogin flags are set by the social sign-in paths and read when that result is saved.
 */
package valnemex.foodbox;

import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.HomeNavigator;
import valnemex.foodbox.utils.SessionState;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login screen that offers login via mobile number/password, Facebook or Google.
 */
public class LoginFragment extends Fragment
		implements LoaderManager.LoaderCallbacks<Cursor>, FacebookCallback<LoginResult> {

	/**
	 * One shared fragment, created eagerly when the class loads and returned by getInstance.
	 */
	private static final LoginFragment instance = new LoginFragment();
	/**
	 * Request code that startGoogleSignIn passes to startActivityForResult for the Google sign-in
	 * intent.
	 */
	private static final int RC_SIGN_IN = 9001;
	private ProgressDialog progressDialog;
	private ImageButton facebookButton;
	private ImageButton googleButton;
	private boolean googleSignInSuccess=false;

	public static LoginFragment getInstance() {
		return instance;
	}

	/**
	 * A null result does nothing. Any other result sets isGoogleLogin and hides progress, whether
	 * sign-in succeeded or not; only a success opens registration with the account's display name
	 * and email.
	 */
	private void handleSignInResult(GoogleSignInResult result) {

		if (result != null) {
			Log.d("FoodBox", "handleSignInResult:" + result.isSuccess());
			isGoogleLogin =true;
			hideProgress();
			if (result.isSuccess()) {

				googleSignInSuccess = true;
				// Signed in successfully, open registration with the account details.
				GoogleSignInAccount acct = result.getSignInAccount();
				String googleName = acct.getDisplayName();
				String googleEmail = acct.getEmail();
				// A new RegisterFragment is added in two cases: when one tagged REGISTER_FRAGMENT
				// exists but is not added, and when none exists. If one is already added, nothing
				// happens, so a second sign-in does not stack a duplicate screen.
				Fragment registerFragment = getActivity().getSupportFragmentManager().findFragmentByTag("REGISTER_FRAGMENT");
				if (registerFragment != null && !registerFragment.isAdded()) {
					RegisterFragment fragInfo = new RegisterFragment();
					Bundle bundle = new Bundle();
					bundle.putBoolean("isgoogle",isGoogleLogin);
					bundle.putString("name", googleName);
					bundle.putString("useremail", googleEmail);
					fragInfo.setArguments(bundle);
					FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
					transaction.addToBackStack(null);
					transaction.add(R.id.fragment_container, fragInfo, "REGISTER_FRAGMENT").commit();
				}else{
					if (registerFragment == null){
						RegisterFragment fragInfo = new RegisterFragment();
						Bundle bundle = new Bundle();
						bundle.putBoolean("isgoogle",isGoogleLogin);
						bundle.putString("name",googleName);
						bundle.putString("useremail",googleEmail);
						fragInfo.setArguments(bundle);
						getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container,fragInfo,"REGISTER_FRAGMENT").commit();
					}
				}
			} else {
				googleSignInSuccess = false;
			}
		}
	}

	// UI references.
	private AutoCompleteTextView mobileInput;
	private EditText passwordInput;
	private View loginForm;

	/**
	 * The default callback manager used when the Facebook SDK's LoginManager is used.
	 */
	private CallbackManager callbackManager;
	/**
	 * Set while a password login is in flight; onLoginResult and onCancelled reset it to null.
	 */
	private LoginTask loginTask = null;

	/**
	 * Package-visible so the Facebook profile callbacks can set it; onLoginResult stores it as the
	 * "isFacebook" preference.
	 */
	boolean isFacebookLogin =false;
	private boolean isGoogleLogin=false;

	/**
	 * Fills the mobile field's dropdown with the given strings; an empty list leaves the dropdown
	 * with nothing to show.
	 */
	private void showEmailSuggestions(List<String> emails) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, emails);
		mobileInput.setAdapter(adapter);
	}

	/**
	 * Accepts exactly ten characters other than ten zeros, without checking that they are digits.
	 * For example, "9876543210" gives true, "0000000000" and an 11-character entry give false, and
	 * "12345" fails the first test.
	 */
	private boolean isValidMobile(String mobileno) {
		boolean status = mobileno.length() >= 10;
		if (mobileno.equalsIgnoreCase("0000000000")){
			status = false;
		}
		if (mobileno.length() == 10){
			status = status;
		}else{
			status = false;
		}
		return status;
	}

	/**
	 * Reads id, name and email from the Graph profile and opens registration prefilled with name,
	 * email and the isFacebookLogin flag, using the same add-or-skip rule as handleSignInResult.
	 */
	void handleFacebookProfile(final JSONObject object) {
		String image_url = "https://graph.facebook.com/" + object.optString("id") + "/picture?type=large";
		Log.e("NAME", object.optString("name"));
		String email = object.optString("email");
		String name =object.optString("name");
		// optString already gave "" for a missing email; getString throws in that case, and the
		// catch keeps that "" value.
		try {
			email = object.getString("email");
		}catch (JSONException jsonException){
			Log.e("Login",jsonException.getMessage());
		}

		Fragment registerFragment = getActivity().getSupportFragmentManager().findFragmentByTag("REGISTER_FRAGMENT");
		if (registerFragment != null && !registerFragment.isAdded()) {
			RegisterFragment fragInfo = new RegisterFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isfacebook",isFacebookLogin);
			bundle.putString("name", name);
			bundle.putString("useremail", email);
			fragInfo.setArguments(bundle);
			getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container,fragInfo,"REGISTER_FRAGMENT").commit();
		}else{
			if (registerFragment == null){
				RegisterFragment fragInfo = new RegisterFragment();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isfacebook",isFacebookLogin);
				bundle.putString("name",name);
				bundle.putString("useremail",email);
				fragInfo.setArguments(bundle);
				getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container,fragInfo,"REGISTER_FRAGMENT").commit();

			}
		}
	}

	/**
	 * Needs at least five characters: "abcd" fails and "abcde" passes. attemptLogin only calls
	 * this for a non-empty password.
	 */
	private boolean isValidPassword(String password) {
		return password.length() > 4;
	}

	/**
	 * Shows the progress dialog.
	 */
	private void showProgress() {
		// The dialog is built once against FoodBox.instance and reused; hideProgress only hides
		// it, so the next showProgress shows the same dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(FoodBox.instance);
			progressDialog.setMessage("loading");
		}
		progressDialog.show();
	}

	private void hideProgress() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.hide();
		}
	}

	/**
	 * Casts the host activity to FoodBox to get its Google API client, so the fragment must be
	 * hosted there; the result returns to onActivityResult.
	 */
	final void startGoogleSignIn() {
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(((FoodBox)getActivity()).getGoogleApiClient());
		startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	private void setupMobileField() {
	}

	/**
	 * Checks the password first and the mobile number second, so when both are invalid focus lands
	 * on the mobile field. Only when both pass does it show progress and start a LoginTask.
	 */
	final void attemptLogin() {
		// Reset errors.
		mobileInput.setError(null);
		passwordInput.setError(null);

		// Store values at the time of the login attempt.
		String mobileNo = mobileInput.getText().toString();
		String password = passwordInput.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// Check for a valid password, if the user entered one.
		if (!TextUtils.isEmpty(password) && !isValidPassword(password)) {
			passwordInput.setError(getString(R.string.error_invalid_password));
			focusView = passwordInput;
			cancel = true;
		}

		// Check for a valid mobile number.
		if (TextUtils.isEmpty(mobileNo)) {
			// An empty mobile number gets the required-field error; a non-empty one that fails
			// isValidMobile gets the invalid-format error.
			mobileInput.setError(getString(R.string.error_field_required));
			focusView = mobileInput;
			cancel = true;
		} else if (!isValidMobile(mobileNo)) {
			mobileInput.setError(getString(R.string.error_invalid_email));
			focusView = mobileInput;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// Show a progress spinner, and kick off a background task to
			// perform the user login attempt.
			showProgress();
			// A new task is built for each attempt, because an AsyncTask can be executed only
			// once.
			loginTask = new LoginTask(mobileNo, password);
			loginTask.execute((Void) null);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		// Queries data rows of the device owner's profile contact, keeps only email rows, and
		// sorts primary addresses first.
		return new CursorLoader(getActivity(),
				// Retrieve data rows for the device user's 'profile' contact.
				Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
						ContactsContract.Contacts.Data.CONTENT_DIRECTORY), EmailQuery.projection,

				// Select only email addresses.
				ContactsContract.Contacts.Data.MIMETYPE +
						" = ?", new String[]{ContactsContract.CommonDataKinds.Email
				.CONTENT_ITEM_TYPE},

				// Show primary email addresses first. Note that there won't be
				// a primary email address if the user hasn't specified one.
				ContactsContract.Contacts.Data.IS_PRIMARY + " DESC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
		onEmailCursorLoaded(cursorLoader, cursor);
	}

	/**
	 * Collects column 0, the email address in EmailQuery.projection, from every row in cursor
	 * order and offers the list as suggestions. An empty cursor gives an empty list.
	 */
	public void onEmailCursorLoaded(Loader<Cursor> cursorLoader, Cursor cursor) {
		List<String> emails = new ArrayList<String>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			emails.add(cursor.getString(0));
			cursor.moveToNext();
		}

		showEmailSuggestions(emails);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// Hides the activity's location header and title while the login form is shown, then
		// inflates the form and wires each button to its listener class.
		View view = inflater.inflate(R.layout.activity_login, container, false);
		((LinearLayout) getActivity().findViewById(R.id.locationHeader)).setVisibility(View.GONE);
		TextView headerTitle = (TextView)getActivity().findViewById(R.id.headerTitle);
		headerTitle.setVisibility(View.GONE);
		facebookButton = (ImageButton) view.findViewById(R.id.fb_login_button);
		googleButton = (ImageButton) view.findViewById(R.id.google_login_button);
		googleButton.setOnClickListener(new GoogleSignInClickListener(this));

		// Set up the login form.
		mobileInput = (AutoCompleteTextView) view.findViewById(R.id.mobileno);
		setupMobileField();

		passwordInput = (EditText) view.findViewById(R.id.password);
		passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));

		Button emailSignInButton = (Button) view.findViewById(R.id.email_sign_in_button);
		// The button backgrounds are cast to GradientDrawable so their fill color can be changed
		// while the drawable's shape is kept.
		GradientDrawable gdLogin = (GradientDrawable) emailSignInButton.getBackground();
		gdLogin.setColor(Color.parseColor("#AF2328"));
		emailSignInButton.setOnClickListener(new LoginClickListener(this));

		loginForm = view.findViewById(R.id.login_form);

		Button registerButton = (Button) view.findViewById(R.id.register);
		GradientDrawable gd = (GradientDrawable) registerButton.getBackground();
		gd.setColor(Color.parseColor("#AF2328"));

		Button forgotPasswordButton = (Button) view.findViewById(R.id.btn_forgot_password);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this));

		// Must exist before onActivityResult, which forwards every result to it; it is recreated
		// with each view.
		callbackManager = CallbackManager.Factory.create();

		// Facebook login results go to a FacebookLoginCallback, not to this fragment's own
		// onSuccess, onCancel or onError.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
		facebookButton.setOnClickListener(new FacebookLoginClickListener(this));

		return view;
	}

	@Override
	public void onSuccess(final LoginResult loginResult) {
		Log.e("Access Token", "received");
		GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));
		request.executeAsync();
	}

	@Override
	public void onError(final FacebookException error) {
		Log.e("Facebook Error", error.getMessage() + "");
	}

	/**
	 * POSTs the given JSON to the server's /sendlockrequest path on the app-wide Volley queue. The
	 * reply is only printed, and a failure shows a "Failed to place order" toast.
	 */
	public void sendLockRequest(JSONObject params) {

		JsonObjectRequest sendLockRequest = new JsonObjectRequest(Request.Method.POST, FoodBoxApi.serverUrl + "/sendlockrequest", params, new
				PlaceOrderResponseListener(this), new PlaceOrderErrorListener(this));
		AppController.getInstance().addToRequestQueue(sendLockRequest);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the Facebook SDK handle results that belong to its login flow.
		callbackManager.onActivityResult(requestCode, resultCode, data);

		// Every result, whatever its request code, is also parsed as a Google sign-in result and
		// passed to handleSignInResult.
		handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
		switch (resultCode){
			case RC_SIGN_IN:
				handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));

				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Reset errors.
		mobileInput.setError(null);
		passwordInput.setError(null);
	}

	/**
	 * Columns read by the contact loader; onEmailCursorLoaded relies on the address being first.
	 */
	private interface EmailQuery {
		String[] projection = {
				ContactsContract.CommonDataKinds.Email.ADDRESS,
				ContactsContract.CommonDataKinds.Email.IS_PRIMARY,
		};
	}

	/**
	 * Represents an asynchronous login task used to authenticate the user.
	 */
	public class LoginTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Package-visible because LoginRequest reads it when it builds the form parameters.
		 */
		final String mobileNo;
		private final String password;

		LoginTask(String mobileNo, String password) {
			this.mobileNo = mobileNo;
			this.password = password;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			byte[] data = null;
			try {
				if (password != null) {
					data = password.getBytes("UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				System.out.println("Login exception is " + e.getMessage());
			}
			// The UTF-8 password bytes are Base64 encoded with DEFAULT flags, which end the output
			// with a line break; LoginRequest.getParams trims it before sending.
			final String encodedPassword = Base64.encodeToString(data,
					Base64.DEFAULT);
			HashMap<String, String> jsonParams = new HashMap<String,
					String>();
			jsonParams.put("mobileno", mobileNo.trim());
			jsonParams.put("password", encodedPassword.trim());

			JSONObject postjson = new JSONObject();
			try {
				JSONObject userdetails = new JSONObject
						("userdetails:{\"mobileno\":" + mobileNo.trim() + "," +
								"\"password\":" + password.trim() + "}");
				postjson.put("userdetails", jsonParams);
			} catch (JSONException e) {
			}
			// Prepare a request object
			StringRequest loginRequest =
					new LoginRequest(this, Request.Method.POST, FoodBoxApi.serverUrl + "/login",
									new LoginResultListener(this),
									new LoginErrorListener(this),
									encodedPassword
					);
			// Add the request to the queue
			AppController.getInstance().addToRequestQueue(loginRequest);
			// The request is only queued at this point, and onPostExecute ignores this value. The
			// real outcome arrives later through LoginResultListener or LoginErrorListener calling
			// onLoginResult.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean success) {
		}

		/**
		 * Clears the running task and hides progress first. On success it saves the login flags,
		 * sends the cart as a lock request and navigates home; on failure it shows the
		 * incorrect-password error on the password field.
		 */
		protected void onLoginResult(Boolean success) {
			loginTask = null;
			hideProgress();

			if (success) {
				SharedPreferences preferences = FoodBox.instance.getSharedPreferences("appPreference", Context
						.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("login",true);
				// Both flags are written on every success, so a later plain login overwrites any
				// earlier Facebook or Google flag with false.
				if (isFacebookLogin){
					editor.putBoolean("isFacebook",true);
				}else{
					editor.putBoolean("isFacebook",false);
				}
				if (isGoogleLogin){
					editor.putBoolean("isGoogle",true);
				}else{
					editor.putBoolean("isGoogle",false);
				}
				editor.commit();
				JSONArray items = new JSONArray();
				JSONObject cartitems = new JSONObject();

				// Each cart entry becomes {"item_id": getRating(), "count": getDistance(),
				// "heating_flag": false}; an entry that fails to serialise is skipped and the rest
				// are still sent.
				for (int i = 0; i < AppController.cartItems.size(); i++) {
					Outlet cartItem = AppController.cartItems.get(i);
					JSONObject object = new JSONObject();
					try {
						object.put("item_id", cartItem.getRating());
						object.put("count", cartItem.getDistance());
						object.put("heating_flag", false);
						items.put(object);
					} catch (JSONException e) {
						System.out.println("Login json placeorder exception " + e.getMessage());
					}
				}
				try {
					cartitems.put("items", items);
					cartitems.put("outletid", SessionState.outletId);
					// "usermobile" was committed by LoginResultListener before it called this
					// method; " " is used if the key is missing.
					cartitems.put("mobileno", preferences.getString("usermobile", " "));

				} catch (JSONException e) {
					System.out.println("Login json placeorderput array exception " + e.getMessage());
				}
				sendLockRequest(cartitems);
				HomeNavigator.getInstance().navigateHome(getActivity());
			} else {
				passwordInput.setError(getString(R.string.error_incorrect_password));
				passwordInput.requestFocus();
			}
		}

		@Override
		protected void onCancelled() {
			// Mirrors the cleanup in onLoginResult so a cancelled attempt leaves no progress
			// dialog and allows a new task.
			loginTask = null;
			hideProgress();
		}
	}
}
