package com.solradex.livefamilytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.solradex.livefamilytracker.activity.PNI_StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app under Robolectric as a user goes: each screen is opened from the intent that the
 * screen before it started, as Android would open it.
 */
public final class AppTestSupport {
    private AppTestSupport() {}

    /**
     * A fresh install with the location permission granted: the shared in-memory database and the
     * signed-in statics outlive a test (Robolectric keeps one class loader), so both are cleared.
     */
    public static void freshInstall() {
        FirebaseDatabase.getInstance().getReference("/").removeValue();
        PNI_StartActivity.loggedInUserId = null;
        PNI_StartActivity.loggedInUser = null;
        PNI_StartActivity.groupId = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        idle();
    }

    /** Runs what the main looper has pending: database callbacks and task listeners. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens the screen that the given one started last, and checks that it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }
}
