package com.brinevan.sc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.brinevan.sc.network.config.HostFactory;
import com.brinevan.sc.service.SharePreferenceService;
import com.brinevan.sc.ui.HomePageActivity;
import com.brinevan.sc.ui.adapter.ServiceInfoAdapter;
import com.brinevan.sc.ui.entity.EleServiceEntity;
import com.brarotix.psd.R;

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

    /**
     * A fresh backend (data as seeded) on a free loopback port; the app's host setting points at it.
     * A screen started that the manifest does not register fails the test, as on a device; the
     * device has a camera app.
     */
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
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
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

    /** The home pager's two lists: the service tiles, then the subjects. */
    public static ListView[] homeLists(HomePageActivity home) {
        ViewPager pager = home.findViewById(R.id.vPager);
        ListView[] lists = new ListView[2];
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.ele_service_list);
            lists[list.getAdapter() instanceof ServiceInfoAdapter ? 0 : 1] = list;
        }
        return lists;
    }

    /** Taps the home service tile with this label, as the user does, and returns the screen it starts. */
    public static Intent tapTile(String label) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ListView tiles = homeLists(home)[0];
        for (int p = 0; p < tiles.getCount(); p++) {
            if (label.equals(((EleServiceEntity) tiles.getItemAtPosition(p)).getTvText())) {
                tiles.performItemClick(null, p, p);
            }
        }
        return shadowOf(home).getNextStartedActivity();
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
