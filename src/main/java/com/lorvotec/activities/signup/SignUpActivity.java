/*
 * Collects name, email, phone, password and a repeated password for a new account, checks them
 * locally, then sends them in one asynchronous register call. onCreate must run first: it binds
 * the view fields and sets up the toolbar, and onJoinButtonClick and validFields both read those
 * fields. A non-cancelable progress dialog covers the request. On a successful HTTP response the
 * returned AuthResponse is stored through Prefs and the activity finishes with RESULT_OK, so the
 * caller that used starActivityForResult sees it in onActivityResult. A failed or non-2xx call
 * only dismisses the dialog and leaves the form open.
 */
package com.lorvotec.activities.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.data.Prefs;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.AuthResponse;
import com.lorvotec.utils.SpannableUtilsV2;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.joinLorvotecTextView)
    TextView joinLorvotecTextView;
    @BindView(R.id.emailEditText)
    AppCompatEditText emailEditText;
    @BindView(R.id.join_button)
    Button joinButton;
    @BindView(R.id.nameEditText)
    AppCompatEditText nameEditText;
    @BindView(R.id.phoneEditText)
    AppCompatEditText phoneEditText;
    @BindView(R.id.passwordEditText)
    AppCompatEditText passwordEditText;
    @BindView(R.id.varifyPasswordEditText)
    AppCompatEditText varifyPasswordEditText;

    /**
     * Launches this screen so that its RESULT_OK after a successful registration reaches the
     * caller's onActivityResult under the given requestCode.
     */
    public static void starActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must come before initToolbar and the span setup below, because both read bound
        // view fields.
        ButterKnife.bind(this);
        initToolbar();

        // Shows the join text with the substring from register_join_lorvotec_lorvotec in bold; both
        // strings come from resources.
        SpannableUtilsV2.take(getString(R.string.register_join_lorvotec))
                .makeBold(getString(R.string.register_join_lorvotec_lorvotec))
                .applyOn(joinLorvotecTextView);
    }

    @OnClick(R.id.join_button)
    public void onJoinButtonClick() {
        // Nothing is sent unless every field check passes; failing fields show their error
        // instead.
        if (validFields()) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText(getString(R.string.please_wait));
            // Because the dialog cannot be cancelled, the user cannot dismiss it and resubmit
            // while the request is running.
            dialog.setCancelable(false);
            dialog.show();
            // The arguments are passed in the order register declares them: name, email, password,
            // confirmation, phone. Retrofit on Android runs these callbacks on the main thread, so
            // dismissing the dialog and finishing the activity there is allowed.
            LorvotecApi.getRoutes()
                    .register(
                            nameEditText.getText().toString(),
                            emailEditText.getText().toString(),
                            passwordEditText.getText().toString(),
                            varifyPasswordEditText.getText().toString(),
                            phoneEditText.getText().toString())
                    .enqueue(new Callback<AuthResponse>() {
                        @Override
                        public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                            dialog.dismissWithAnimation();
                            // Only a 2xx status counts as success; any other status just closes
                            // the dialog and the form stays as it is.
                            if (response.isSuccessful()) {
                                Prefs.getInstance().setAuthResponse(response.body());
                                finishWithResultOk();
                            }
                        }

                        @Override
                        public void onFailure(Call<AuthResponse> call, Throwable t) {
                            dialog.dismissWithAnimation();
                        }
                    });
        }
    }

    private void finishWithResultOk() {
        // The result must be set before finish so that it is delivered to the caller.
        setResult(RESULT_OK);
        finish();
    }

    private boolean validFields() {
        // Every check runs even after one fails, so all invalid fields get their error in one tap.
        boolean valid = true;

        if (!isValidEmail(emailEditText.getText().toString())) {
            emailEditText.setError("أدخل بريد الكتروني صحيح");
            valid = false;
        }


        if (nameEditText.getText().toString().isEmpty()) {
            nameEditText.setError("أدخل اسمك");
            valid = false;
        }

        if (phoneEditText.getText().toString().isEmpty()) {
            phoneEditText.setError("أدخل رقم الهاتف");
            valid = false;
        }

        if (passwordEditText.getText().toString().isEmpty()) {
            passwordEditText.setError("أدخل كلمة المرور");
            valid = false;
        }

        // This is an exact string comparison, so an empty password and an empty confirmation pass
        // here; the empty case is caught by the password check above.
        if (!varifyPasswordEditText.getText().toString().equals(passwordEditText.getText().toString())) {
            varifyPasswordEditText.setError("كلمة المرور غير متطابقة");
            valid = false;
        }

        return valid;
    }

    public static boolean isValidEmail(String email) {
        // Uses the platform email pattern, and the whole string must match, so leading or trailing
        // spaces make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, which makes these calls
        // valid only after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setLogo(R.drawable.toolbar_lorvotec_logo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button, so the screen closes without a
            // result, which the caller receives as RESULT_CANCELED.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
