package com.lorvotec;

import android.os.Looper;

import com.lorvotec.data.Prefs;
import com.lorvotec.data.model.AuthResponse;
import com.lorvotec.stub.StubServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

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
    }

    /** Runs the main looper until the condition holds, as the app's server answers arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as a seeded customer by storing the answer register would have given. */
    protected static void signIn(String token) {
        AuthResponse auth = new Gson().fromJson("{\"api_token\":\"" + token + "\",\"customer\":{\"name\":\"أحمد خليل\","
                + "\"email\":\"ahmad@example.com\"}}", AuthResponse.class);
        Prefs.getInstance().setAuthResponse(auth);
    }
}
