package com.lorvotec;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.lorvotec.activities.main.MainViewModel;
import com.lorvotec.activities.product.ProductActivity;
import com.lorvotec.data.Prefs;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.AuthResponse;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;
import com.lorvotec.stub.StubServer;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;
import com.zhihu.matisse.Matisse;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stub server in stubs/, put back to its seed before each test.
 */
public abstract class ServerTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("lorvotec.api.url", server.baseUrl());
        }
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
        // The local store keeps its database open across tests; each test's app has its own files.
        ReflectionHelpers.setStaticField(LorvotecSnappyDB.class, "ourInstance", null);
        // A click debounced at the end of the last test is re-enabled by a task that never ran.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(LorvotecApi.class, "routes", null);
    }

    /** Leaves the app without a connection for the rest of the test: its requests fail. */
    protected static void goOffline() {
        ReflectionHelpers.setStaticField(LorvotecApi.class, "routes", new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(LorvotecApi.Routes.class));
    }

    /** Runs the main looper for a while, for answers that change nothing that can be waited for. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds, as the app's server answers arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    /** Runs what is due on the main looper, with its clock moved on a little. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Loads the home categories as the home screen does, which saves them to the local store. */
    protected static void loadHome() {
        LiveData<List<Category>> categories = new MainViewModel().getCategoryListLiveData();
        waitFor(() -> categories.getValue() != null);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The activity's last start opened the product screen for this product. */
    public static void assertOpenedProduct(Activity activity, int productId) {
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(productId, product.getIntExtra(ProductActivity.EXTRA_PRODUCT_ID, 0));
    }

    /**
     * Picks a row as a user does once the spinner shows its rows. Robolectric's setSelection would
     * report the pick twice, so the spinner's listener is told once, directly.
     */
    public static void pick(Spinner spinner, int rows, int row) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == rows && spinner.getSelectedView() != null);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), row, row);
        idle();
    }

    /** Answers the picker the screen opened with the given files, as the system picker would. */
    public static void pickImages(Activity activity, String... paths) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Dexter opens its activity only while a permission is still to be asked.
        if (shadowOf(activity).peekNextStartedActivity().getComponent() != null) {
            Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            idle();
        }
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

    /** Signs in as a seeded customer by storing the answer register would have given. */
    protected static void signIn(String token) {
        AuthResponse auth = new Gson().fromJson("{\"api_token\":\"" + token + "\",\"customer\":{\"name\":\"أحمد خليل\","
                + "\"email\":\"ahmad@example.com\"}}", AuthResponse.class);
        Prefs.getInstance().setAuthResponse(auth);
    }
}
