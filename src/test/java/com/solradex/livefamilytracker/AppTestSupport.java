package com.solradex.livefamilytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solradex.livefamilytracker.activity.PNI_Intro_First_Activity;
import com.solradex.livefamilytracker.activity.PNI_LoginActivity;
import com.solradex.livefamilytracker.activity.PNI_StartActivity;
import com.solradex.livefamilytracker.pojo.PNI_User;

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

    /** A later launch: the intro ran once before, so the launcher goes straight to the start screen. */
    public static PNI_StartActivity laterLaunch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PNI_Intro_First_Activity intro = open(PNI_Intro_First_Activity.class, launcher);
        click(intro.findViewById(R.id.next));
        return next(open(PNI_Intro_First_Activity.class, launcher), PNI_StartActivity.class);
    }

    /** Stores a user under users/ as sign up would, and returns its key. */
    public static String storeUser(String name, String email, String password) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("users").push();
        ref.setValue(new PNI_User(name, email, password, "+15550100", null));
        idle();
        return ref.getKey();
    }

    /** Launches the app, presses start and logs in; returns the login screen, which opened the next one. */
    public static PNI_LoginActivity logIn(String email, String password) {
        PNI_StartActivity start = laterLaunch();
        click(start.findViewById(R.id.btn_start));
        PNI_LoginActivity login = next(start, PNI_LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** The value at path in the database, as the screens read it. */
    public static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FamilyTrackerPrefs", Context.MODE_PRIVATE);
    }
}
