/*
 * Shows and edits the signed-in customer's profile. onCreate binds the layout and asks the server
 * for the profile; on success it saves the customer into the stored auth response, and bindViews
 * fills the form and makes it visible. Tapping the image asks for storage permissions and opens a
 * picker, and the first picked path goes into selectedImagePath. Tapping save runs validFields,
 * which also sets selectPassword, then sends the email, the optional image and the optional
 * password as one multipart update and closes the screen on success. Password inputs are shown
 * only for non-social accounts.
 */
package com.lorvotec.activities.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.activities.BaseActivity;
import com.lorvotec.data.Prefs;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.AuthResponse;
import com.lorvotec.data.model.Customer;
import com.lorvotec.helpers.GifSizeFilter;
import com.lorvotec.helpers.Glide4Engine;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {
    /**
     * Request code passed to the picker and checked in onActivityResult to recognise the picker's
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGES = 70;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.profileImageView)
    CircleImageView profileImageView;
    @BindView(R.id.emailEditText)
    AppCompatEditText emailEditText;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.passwordEditText)
    AppCompatEditText passwordEditText;
    @BindView(R.id.confirmPasswordEditText)
    AppCompatEditText confirmPasswordEditText;
    @BindView(R.id.passwordTextInput)
    TextInputLayout passwordTextInput;
    @BindView(R.id.confirmPasswordTextInput)
    TextInputLayout confirmPasswordTextInput;

    private AuthResponse authResponse;
    /**
     * False when no auth response is stored; when true, bindViews keeps the password inputs
     * hidden.
     */
    private boolean isSocial;
    /**
     * Profile returned by the server; null until the profile call succeeds, and bindViews reads it
     * without a null check.
     */
    private Customer user;
    /**
     * Password accepted by the last validFields call, or null when the password field was empty;
     * onSaveButtonClick reads it right after validating.
     */
    private String selectPassword;

    /**
     * Local path of the picked image; while null, no image part is attached on save.
     */
    private String selectedImagePath;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initToolbar();

        authResponse = Prefs.getInstance().getAuthResponse();
        isSocial = authResponse == null ? false : authResponse.isSocial();
        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // the views can be changed directly.
        LorvotecApi.getRoutes().profile().enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                // The spinner hides for any HTTP response, successful or not; the form appears
                // only on success, through bindViews.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    user = response.body();
                    // Replaces the customer in the stored auth response, so later reads from Prefs
                    // return the fresh profile.
                    AuthResponse auth = Prefs.getInstance().getAuthResponse();
                    auth.setCustomer(user);
                    Prefs.getInstance().setAuthResponse(auth);
                    bindViews();
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.save_button)
    public void onSaveButtonClick() {
        // validFields must run first because it both checks the input and sets selectPassword,
        // which is used below.
        if (validFields()) {
            RequestBody email = LorvotecApi.getRequestBody(emailEditText.getText().toString());

            RequestBody password = null;
            RequestBody confirmPassword = null;
            // The password bodies and the image part each stay null when the user gave no new
            // value.
            MultipartBody.Part part = null;

            if (selectedImagePath != null) {
                // Sends the picked file under the form field name image.
                part = LorvotecApi.getImagePart(new File(selectedImagePath), "image");
            }

            // The same value is sent as both password and its confirmation
            if (selectPassword != null) {
                password = LorvotecApi.getRequestBody(selectPassword);
                confirmPassword = LorvotecApi.getRequestBody(selectPassword);
            }

            // A modal progress dialog that cannot be cancelled blocks further taps until the
            // request ends; both callbacks dismiss it.
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText(getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.show();

            LorvotecApi.getRoutes().updateProfile(email, part, password, confirmPassword).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismissWithAnimation();
                    if (response.isSuccessful()) {
                        // The screen closes only on a successful response; on an error response or
                        // a failure, the form stays open with the dialog dismissed.
                        SettingsActivity.this.finish();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismissWithAnimation();
                }
            });
        }
    }

    /**
     * Returns false at the first failed check, after setting an error on that field. An empty
     * password field is allowed and means no password change. Example: password abc with
     * confirmation abd fails the equality check, while abc with abc sets selectPassword to abc.
     */
    private boolean validFields() {
        if (!isValidEmail(emailEditText.getText().toString())) {
            emailEditText.setError("ادخل ايميل صحيح");
            return false;
        }

        // Resets selectPassword so a password from an earlier successful validation is not sent
        // again.
        if (passwordEditText.getText().toString().isEmpty()) {
            selectPassword = null;
        } else {
            if (confirmPasswordEditText.getText().toString().isEmpty()) {
                confirmPasswordEditText.setError("أدخل تأكيد لكلمة المرور");
                return false;
            }

            if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
                confirmPasswordEditText.setError("كلمات المرور غير متطابقة");
                return false;
            }

            selectPassword = passwordEditText.getText().toString();
        }

        return true;
    }

    /**
     * Called only after the profile call succeeds, so user is set here.
     */
    private void bindViews() {

        layout.setVisibility(View.VISIBLE);

        if (!isSocial) {
            passwordTextInput.setVisibility(View.VISIBLE);
            confirmPasswordTextInput.setVisibility(View.VISIBLE);
        }

        if (user.getImage() != null) {
            // Image values that start with http are loaded as given; any other value is prefixed
            // with a fixed site address before loading.
            if (user.getImage().startsWith("http")) {
                GlideApp.with(this)
                        .load(user.getImage())
                        .placeholder(R.drawable.default_user_image)
                        .into(profileImageView);
            } else {
                GlideApp.with(this)
                        .load("https://www.storefront.example/" + user.getImage())
                        .placeholder(R.drawable.default_user_image)
                        .into(profileImageView);
            }
        }

        emailEditText.setText(user.getEmail());
    }

    /**
     * Uses the platform's built-in email pattern; matches requires the whole string to fit the
     * pattern, so surrounding spaces make the check fail.
     */
    public static boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @OnClick(R.id.profileImageView)
    public void onProfileImageViewClick() {
        // The picker opens only when both storage permissions are granted; if they are denied, the
        // screen stays as it is and no message is shown.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted())
                            requestImages();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the permission request at once instead of showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void requestImages() {
        // GifSizeFilter receives 320, 320 and 5 * Filter.K * Filter.K = 5,242,880 from this call; the
        // picker's result comes back through onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE_IMAGES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled pickers and results sent for other request codes.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGES && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Keeps only the first picked path; the preview shows at once, but the image is
            // uploaded only when save is tapped.
            if (paths != null && paths.size() > 0) {
                selectedImagePath = paths.get(0);
                GlideApp.with(this)
                        .load(selectedImagePath)
                        .placeholder(R.drawable.default_user_image)
                        .into(profileImageView);
            }
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title_settings);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
