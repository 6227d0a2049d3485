package com.lorvotec.activities;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvotec.activities.signup.SignUpActivity;
import com.lorvotec.data.Prefs;
import com.lorvotec.eventbus.UserLoggedIn;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {
    private static final int RC_SIGN_UP = 51;

    /**
     * Runs the action when a user is signed in; otherwise opens sign-up.
     */
    public void checkLoginAndPerform(Runnable action) {
        checkLoginAndPerform(action, null);
    }

    /**
     * Runs the action when a user is signed in; otherwise runs otherwise, if given, and opens
     * sign-up.
     */
    public void checkLoginAndPerform(Runnable action, @Nullable Runnable otherwise) {
        if (Prefs.getInstance().getAuthResponse() != null) {
            action.run();
        } else {
            if (otherwise != null) {
                otherwise.run();
            }
            SignUpActivity.starActivityForResult(this, RC_SIGN_UP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_UP && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new UserLoggedIn());
        }
    }
}
