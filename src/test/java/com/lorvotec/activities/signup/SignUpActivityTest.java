/*
 * Tests sign-up. The fill helper types all five fields and presses join. The tests then check
 * three cases: bad input marks every field with an error at once, a valid form ends with RESULT_OK
 * and the returned token kept in Prefs, and a refused email keeps the form open with nothing
 * saved.
 */
package com.lorvotec.activities.signup;

import android.app.Activity;
import android.widget.EditText;

import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.lorvotec.data.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends ServerTestBase {

    /**
     * Clicks join only after all five fields are set, so validation sees the complete form.
     */
    static void fill(SignUpActivity activity, String name, String email, String phone, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) activity.findViewById(R.id.phoneEditText)).setText(phone);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) activity.findViewById(R.id.varifyPasswordEditText)).setText(confirmation);
        activity.findViewById(R.id.join_button).performClick();
        idle();
    }

    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void everyBadFieldShowsItsErrorAtOnce() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Every field is wrong here: the name, phone and password are empty, the email has no @,
        // and the confirmation differs from the empty password.
        fill(activity, "", "not-an-email", "", "", "x");
        for (int id : new int[]{R.id.nameEditText, R.id.emailEditText, R.id.phoneEditText, R.id.passwordEditText, R.id.varifyPasswordEditText}) {
            assertNotNull(error(activity, id));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registersStoresTheUserAndFinishesWithOk() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(activity, "ليلى", "layla@example.com", "0599000003", "secret", "secret");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ليلى", Prefs.getInstance().getAuthResponse().getCustomer().getName());
        // Compares against the token the server stored for the new customer, so Prefs must hold
        // the token that the registration answer carried.
        assertEquals(server.customerByEmail("layla@example.com").get("api_token").getAsString(),
                Prefs.getInstance().getAuthResponse().getApiToken());
    }

    @Test
    public void aTakenEmailKeepsTheFormOpen() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(activity, "أحمد", "ahmad@example.com", "0599000009", "secret", "secret");
        // Waits until the latest dialog is no longer showing, because the refusal is only known
        // after the request returns.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(Prefs.getInstance().getAuthResponse());
    }
}
