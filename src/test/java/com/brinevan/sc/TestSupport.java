package com.brinevan.sc;

import static org.junit.Assert.fail;

import com.brinevan.sc.network.config.HostFactory;
import com.brinevan.sc.service.SharePreferenceService;
import com.brinevan.sc.ui.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend replacement for a test and waits for the app's background work. */
public final class TestSupport {
    private static BackendServer backend;

    private TestSupport() {
    }

    /** A fresh backend (data as seeded) on a free loopback port; the app's host setting points at it. */
    public static synchronized BackendServer startBackend() {
        if (backend != null) {
            backend.stop();
        }
        try {
            backend = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("psd.host", "http://127.0.0.1");
        System.setProperty("psd.port", String.valueOf(backend.getPort()));
        HostFactory.host = null;
        return backend;
    }

    /** Logs in as the app does on start: saved phone and password, auto-login (0100) from the home screen. */
    public static void login(String phone, String password) {
        SharePreferenceService prefs = new SharePreferenceService(RuntimeEnvironment.getApplication());
        prefs.saveCurrentUser(phone, password);
        prefs.saveLoginCondition(true);
        Robolectric.buildActivity(HomePageActivity.class).setup();
        waitFor(() -> phone.equals(PsbApplication.getInstance().getLoginName()));
    }

    /** Runs the main looper until the condition holds (background threads keep running), or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
