/*
 * Checks BaseActivity.checkLoginAndPerform on a SearchActivity, recording in a list which callback
 * runs. Signed out, the two-callback form runs only the fallback and starts SignUpActivity for a
 * result, and the one-callback form adds nothing to the list. After signIn stores a token, the
 * action runs and no activity is started.
 */
package com.lorvotec.activities;

import com.lorvotec.ServerTestBase;
import com.lorvotec.activities.search.SearchActivity;
import com.lorvotec.activities.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends ServerTestBase {

    @Test
    public void signedOutRunsOtherwiseAndOpensSignUpSignedInRunsTheAction() {
        BaseActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        activity.checkLoginAndPerform(() -> ran.add("action"), () -> ran.add("otherwise"));
        activity.checkLoginAndPerform(() -> ran.add("action"));
        assertEquals(Arrays.asList("otherwise"), ran);
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        signIn("seed-token-ahmad");
        // Drops the sign-up starts left by the signed-out calls, so the null check sees only what
        // the signed-in call started.
        shadowOf(activity).clearNextStartedActivities();
        activity.checkLoginAndPerform(() -> ran.add("action"), () -> ran.add("otherwise"));
        assertEquals(Arrays.asList("otherwise", "action"), ran);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
