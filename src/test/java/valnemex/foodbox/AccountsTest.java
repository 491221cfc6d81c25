/*
 * End-to-end account flows, each beginning with checkout() and expecting the login screen:
 * registration, Google and Facebook sign-in, password recovery by OTP, and the error messages of
 * the register and recovery forms. Tests drive views by id and wait for fragments to appear. They
 * then check the stored login preferences, and check the server's state through http.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.AccessToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends UserRun {

    @Test
    public void registerLogsInAndPlacesTheOrder() throws Exception {
        checkout();
        waitShown(LoginFragment.class);
        click(R.id.register);
        waitShown(RegisterFragment.class);
        type(R.id.editName, "Ravi Shankar");
        type(R.id.edit_email, "ravi@example.com");
        type(R.id.edit_password, "pass123");
        type(R.id.edit_phone, "9123456780");
        click(R.id.button_register);
        waitShown(PickupFragment.class);
        assertTrue(prefs().getBoolean("login", false));
        assertEquals("Ravi Shankar", prefs().getString("username", null));
        assertEquals("ravi@example.com", prefs().getString("useremail", null));
        assertEquals("9123456780", prefs().getString("usermobile", null));
        // Registration also completes the pending order: the server's order history for the new
        // mobile number names the ordered outlet.
        assertTrue(http("/getorderhistory/9123456780", null, null).contains("FoodBox Central"));
    }

    @Test
    public void socialSignInFillsTheRegisterFormAndCancelSignsOut() throws Exception {
        checkout();
        waitShown(LoginFragment.class);
        // The Google result carries the account in extras, from which the form must get the name
        // and email.
        signIn(R.id.google_login_button, "com.google.android.gms.auth.GOOGLE_SIGN_IN", new Intent()
                .putExtra("googleSignInDisplayName", "Meera Rao").putExtra("googleSignInEmail", "meera@example.com"));
        assertFilled("Meera Rao", "meera@example.com");
        signIn(R.id.fb_login_button, "com.facebook.login.LOGIN", new Intent()
                .putExtra("facebookProfile", "{\"id\":\"7\",\"name\":\"Arun Das\",\"email\":\"arun@example.com\"}"));
        // The Facebook sign-in leaves a current access token; after Cancel the token is gone, so
        // Cancel also signs out of Facebook.
        assertNotNull(AccessToken.getCurrentAccessToken());
        assertFilled("Arun Das", "arun@example.com");
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void recoveredPasswordReplacesTheOldOne() throws Exception {
        checkout();
        waitShown(LoginFragment.class);
        click(R.id.btn_forgot_password);
        waitShown(PasswordRecoveryFragment.class);
        type(R.id.edit_phone, "9876543210");
        click(R.id.button_send);
        waitShown(OtpFragment.class);
        // The value that server.lastOtp returns for this number is typed as the OTP; reaching the
        // next screen shows that it was accepted.
        type(R.id.editTextOtp, server.lastOtp("9876543210"));
        click(R.id.submitOtp);
        waitShown(ChangePasswordFragment.class);
        type(R.id.newpassword_update_password, "fresh456");
        type(R.id.confirmpassword_update, "fresh456");
        click(R.id.button_update_password);
        waitShown(LoginFragment.class);
        type(R.id.mobileno, "9876543210");
        type(R.id.password, "secret123");
        click(R.id.email_sign_in_button);
        // The password from before the change must now fail, with the incorrect-password error
        // shown on the password field.
        waitFor("the old password refused", () -> box.getString(R.string.error_incorrect_password).equals(String.valueOf(error(R.id.password))));
        type(R.id.password, "fresh456");
        click(R.id.email_sign_in_button);
        waitShown(PickupFragment.class);
        assertTrue(prefs().getBoolean("login", false));
    }

    @Test
    public void registerRejectsBadDetailsAndDuplicates() throws Exception {
        checkout();
        waitShown(LoginFragment.class);
        click(R.id.register);
        waitShown(RegisterFragment.class);
        click(R.id.button_register);
        String required = box.getString(R.string.error_field_required);
        // An empty form marks name, email and password as required; the phone field is checked
        // separately below.
        for (int id : new int[]{R.id.editName, R.id.edit_email, R.id.edit_password}) {
            assertEquals(required, error(id));
        }
        type(R.id.editName, "Asha K");
        type(R.id.edit_email, "asha.k@example.com");
        type(R.id.edit_password, "pass123");
        // Nine digits fail the length check; ten zeros pass that check but are then rejected as
        // invalid.
        type(R.id.edit_phone, "987654321");
        click(R.id.button_register);
        assertEquals("Please enter 10 digit mobile number", error(R.id.edit_phone));
        type(R.id.edit_phone, "0000000000");
        click(R.id.button_register);
        assertEquals("Please enter valid mobile number", error(R.id.edit_phone));
        // This number is already known to the server, so registration stops with a toast, leaves
        // no login flag and keeps the form on screen.
        type(R.id.edit_phone, "9876543210");
        click(R.id.button_register);
        waitFor("the duplicate toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already registered"));
        assertFalse(prefs().getBoolean("login", false));
        assertTrue(shown() instanceof RegisterFragment);
    }

    @Test
    public void recoveryRejectsBadInput() throws Exception {
        checkout();
        waitShown(LoginFragment.class);
        click(R.id.btn_forgot_password);
        waitShown(PasswordRecoveryFragment.class);
        click(R.id.button_send);
        assertEquals(box.getString(R.string.error_field_required), error(R.id.edit_phone));
        type(R.id.edit_phone, "9876543210");
        click(R.id.button_send);
        waitShown(OtpFragment.class);
        // Dropping the first character gives an OTP that is rejected with an inline error.
        type(R.id.editTextOtp, server.lastOtp("9876543210").substring(1));
        click(R.id.submitOtp);
        assertEquals("Enter valid OTP", error(R.id.editTextOtp));
        type(R.id.editTextOtp, server.lastOtp("9876543210"));
        click(R.id.submitOtp);
        waitShown(ChangePasswordFragment.class);
        type(R.id.newpassword_update_password, "fresh456");
        type(R.id.confirmpassword_update, "fresh457");
        click(R.id.button_update_password);
        assertEquals("Password do not match", error(R.id.newpassword_update_password));
        // After the rejected change, a form login for the number still reports success, so nothing
        // was changed on the server.
        assertTrue(http("/login", "mobileno=9876543210&password=c2VjcmV0MTIz", FORM).contains("success"));
    }

    /** Taps a sign-in button and answers the sign-in screen it starts. */
    private void signIn(int button, String action, Intent account) throws Exception {
        click(button);
        // Takes the activity that the button started for a result; its action shows which sign-in
        // flow ran.
        IntentForResult asked = shadowOf(box).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        // Feeds the prepared account back as an OK result, as the sign-in screen would.
        shadowOf(box).receiveResult(asked.intent, Activity.RESULT_OK, account);
        waitShown(RegisterFragment.class);
    }

    /** The register form shows the account, password off; Cancel returns to the login screen. */
    private void assertFilled(String name, String email) throws Exception {
        assertEquals(name, ((TextView) view(R.id.editName)).getText().toString());
        assertEquals(email, ((TextView) view(R.id.edit_email)).getText().toString());
        // The password field is disabled for an account filled in from sign-in.
        assertFalse(view(R.id.edit_password).isEnabled());
        click(R.id.button_cancel);
        waitShown(LoginFragment.class);
    }
}
