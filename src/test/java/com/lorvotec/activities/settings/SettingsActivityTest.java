package com.lorvotec.activities.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.lorvotec.R;
import com.lorvotec.ServerTestBase;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends ServerTestBase {

    /** Answers the picker the screen opened with the given files, as the system picker would. */
    public static void pickImages(Activity activity, String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths))));
        idle();
    }

    public static String imageFile(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file.getPath();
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
        waitFor(activity::isFinishing);

        JsonObject saved = server.customerByEmail("ahmad@new.example.com");
        assertEquals("new-pass", saved.get("password").getAsString());
        assertArrayEquals(new byte[]{1, 2, 3}, server.uploads.get(saved.get("image").getAsString()));
    }
}
