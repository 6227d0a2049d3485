/*
 * Tests the settings screen for a signed-in user. With the connection cut, the loading spinner
 * must hide. With the connection up, the form is filled from the profile, then rejects a malformed
 * email, then rejects a mismatched confirmation, and finally saves the email, password and a
 * picked image together, after which the activity finishes. The save steps run in order on one
 * activity, so each step keeps the fields the step before it set.
 */
package com.lorvotec.activities.settings;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvotec.R;
import com.lorvotec.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends ServerTestBase {

    @Test
    public void withoutConnectionTheSpinnerStops() {
        signIn("seed-token-ahmad");
        goOffline();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The wait is the only check, so the test relies on the progress bar reaching GONE even
        // though the request cannot succeed.
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void checksTheFormThenSavesEmailPasswordAndImageInOneUpdate() throws Exception {
        signIn("seed-token-ahmad");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        EditText email = activity.findViewById(R.id.emailEditText);
        EditText password = activity.findViewById(R.id.passwordEditText);
        EditText confirm = activity.findViewById(R.id.confirmPasswordEditText);
        assertEquals("ahmad@example.com", email.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordTextInput).getVisibility());

        email.setText("ahmad.example.com");
        activity.findViewById(R.id.save_button).performClick();
        assertNotNull(email.getError());

        // The email is corrected in the same step that introduces the password mismatch, so only
        // the confirmation error can stop this save.
        idle();
        email.setText("ahmad@new.example.com");
        password.setText("new-pass");
        confirm.setText("other-pass");
        activity.findViewById(R.id.save_button).performClick();
        assertNotNull(confirm.getError());

        idle();
        activity.findViewById(R.id.profileImageView).performClick();
        pickImages(activity, imageFile("me.png", new byte[]{1, 2, 3}));
        confirm.setText("new-pass");
        activity.findViewById(R.id.save_button).performClick();
        // Only the confirmation changes before this save, so the saved customer is looked up by
        // the new email and must hold the new password and the picked bytes.
        waitFor(activity::isFinishing);

        JsonObject saved = server.customerByEmail("ahmad@new.example.com");
        assertEquals("new-pass", saved.get("password").getAsString());
        assertArrayEquals(new byte[]{1, 2, 3}, server.uploads.get(saved.get("image").getAsString()));
    }
}
