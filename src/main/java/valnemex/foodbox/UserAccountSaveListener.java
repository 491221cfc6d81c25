/*
 * Validates the account form when done is tapped and, if it passes, sends it through
 * UserAccountFragment.updateUser with the name, mobile and email captured when the view was built.
 * The first address line is required. The date of birth is optional, but once all three parts are
 * filled, each part is range-checked and they are joined into one day-month-year string.
 */
package valnemex.foodbox;

import android.text.TextUtils;
import android.view.View;

import java.util.Calendar;

class UserAccountSaveListener implements View.OnClickListener {

    final UserAccountFragment fragment;
    final String userName;
    final String userMobile;
    final String userEmail;

    UserAccountSaveListener(UserAccountFragment fragment, String userName, String userMobile, String userEmail) {
        this.fragment = fragment;
        this.userName = userName;
        this.userMobile = userMobile;
        this.userEmail = userEmail;
    }


    @Override
    public void onClick(View v) {

        String address1 = fragment.address1Input.getText().toString();
        String address2 = fragment.address2Input.getText().toString();
        String dateTxt = fragment.dateInput.getText().toString();
        String monthTxt = fragment.monthInput.getText().toString();
        String yearTxt = fragment.yearInput.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Only address1 is required; address2 may be empty.
        if (TextUtils.isEmpty(address1)) {
            fragment.address1Input.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.address1Input;
            cancel = true;
        }



        String userDobTxt = "";
        int date = 0;
        int month = 0;
        int year = 0;

        // Cleared when any date part is blank; the range checks are then skipped and an empty dob
        // string is sent.
        boolean CONTINUE = true;

        // Text of exactly one space also counts as blank here.
        if (dateTxt != null && (dateTxt.equalsIgnoreCase("") || dateTxt.equalsIgnoreCase(" ") || dateTxt.isEmpty())) {
            CONTINUE = false;
        } else {
            date = Integer.parseInt(dateTxt);
        }

        if (monthTxt != null && (monthTxt.equalsIgnoreCase("") || monthTxt.equalsIgnoreCase(" ") || monthTxt.isEmpty())) {
            CONTINUE = false;
        } else {
            month = Integer.parseInt(monthTxt);
        }

        if (yearTxt != null && (yearTxt.equalsIgnoreCase("") || yearTxt.equalsIgnoreCase(" ") || yearTxt.isEmpty())) {
            CONTINUE = false;
        } else {
            year = Integer.parseInt(yearTxt);
        }

        if (CONTINUE) {

            if (date <= 0 || date > 31) {
                fragment.dateInput.setError("Enter valid date");
                focusView = fragment.dateInput;
                cancel = true;
            }

            if (month <= 0 || month > 12) {
                fragment.monthInput.setError("Enter valid month");
                focusView = fragment.monthInput;
                cancel = true;
            }

            // Years from 1901 through the current calendar year pass; for example, 1900 fails and
            // 1901 passes.
            if (year <= 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
                fragment.yearInput.setError("Enter valid year");
                focusView = fragment.yearInput;
                cancel = true;
            }

            if (!cancel) {
                // Built from the raw text, so "05" stays "05"; for example, 5, 8 and 1990 give
                // "5-8-1990".
                userDobTxt = dateTxt + "-" + monthTxt + "-" + yearTxt;
            }
        }


        // focusView holds the last failing field in check order, so focus goes to the year before
        // the month, date or address.
        if (cancel) {
            focusView.requestFocus();
        } else {


            fragment.updateUser(address1, address2, userName, userMobile, userEmail, userDobTxt);

        }
    }



}
