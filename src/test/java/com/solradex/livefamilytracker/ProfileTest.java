/*
 * Checks the profile screen: showing and renaming the user, storing a camera photo, logging out,
 * and leaving a group. The profile helper seeds a user with an image in the database, logs in from
 * the launcher, creates a group and opens the profile. Every test therefore starts with a session
 * in PNI_StartActivity's static fields and in shared preferences. Each change is checked where it
 * applies: the database node, the static logged-in user, and the JSON user kept in preferences.
 */
package com.solradex.livefamilytracker;

import static com.solradex.livefamilytracker.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.solradex.livefamilytracker.activity.*;
import com.solradex.livefamilytracker.pojo.PNI_User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The profile (show, edit, log out) and leaving a group. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Image value written to the user's node before login, so the profile has a picture to load.
     */
    private static final String PHOTO = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Before
    public void setUp() {
        freshInstall();
    }

    @Test
    public void profileShowsTheUserAndEditsTheName() throws Exception {
        PNI_ProfileActivity profile = profile();
        assertEquals("Anna", text(profile, R.id.tv_username));
        assertEquals("+15550100", text(profile, R.id.tv_number));
        ImageView photo = profile.findViewById(R.id.iv_image);
        // Glide decodes off the main thread, then replaces the layout's placeholder shape
        for (int i = 0; i < 250 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        click(profile.findViewById(R.id.btn_edit_username));
        EditText field = profile.findViewById(R.id.et_username);
        assertEquals("Anna", field.getText().toString());
        // Spaces around the new name are trimmed before saving, as the next asserts show.
        field.setText(" Anna Lee ");
        // The same button opens the editor and then saves it.
        click(profile.findViewById(R.id.btn_edit_username));
        assertEquals("Anna Lee", read("users/" + PNI_StartActivity.loggedInUserId + "/name"));
        assertEquals("Anna Lee", text(profile, R.id.tv_username));
        assertEquals("Anna Lee", PNI_StartActivity.loggedInUser.getName());
        assertEquals("Anna Lee", storedUser().getName());
    }

    @Test
    public void newPhotoFromTheCameraIsStored() {
        PNI_ProfileActivity profile = profile();
        click(profile.findViewById(R.id.btn_edit_image));
        // The edit button opens a dialog, and its camera button starts an image capture.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera));
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture result is handed back by hand, with the bitmap under the data extra.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, result);
        idle();

        String image = (String) read("users/" + PNI_StartActivity.loggedInUserId + "/image");
        // The picture is saved as a base64 JPEG data string, and the same string goes to the
        // static user and the stored JSON.
        assertTrue(image.startsWith("data:image/jpeg;base64,"));
        assertEquals(image, PNI_StartActivity.loggedInUser.getImage());
        assertEquals(image, storedUser().getImage());
    }

    @Test
    public void logOutMarksOfflineAndOpensLoginOnTopOfNothing() {
        PNI_ProfileActivity profile = profile();
        String user = PNI_StartActivity.loggedInUserId;
        String group = PNI_StartActivity.groupId;
        click(profile.findViewById(R.id.btn_logout));
        // Logging out sets online to false and removes the stored user JSON, but keeps userId and
        // group.
        assertEquals(false, read("users/" + user + "/online"));
        assertNull(prefs().getString("user", null));
        assertEquals(user, prefs().getString("userId", null));
        assertEquals(group, prefs().getString("group", null));
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(PNI_LoginActivity.class.getName(), login.getComponent().getClassName());
        // New task plus clear task leaves login as the only screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void leaveGroupThenLogOutLeadsToGroupEntryOnNextLogIn() {
        PNI_ProfileActivity profile = profile();
        String user = PNI_StartActivity.loggedInUserId;
        // A second group is added first, so the test can check that leaving removes only the
        // current one.
        FirebaseDatabase.getInstance().getReference("users/" + user + "/groupid").push().setValue("OTHER1");
        idle();
        click(profile.findViewById(R.id.btn_leave_group));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_logout));
        // The values of the push-keyed map: only the other group is left.
        assertEquals("[OTHER1]", String.valueOf(((Map<?, ?>) read("users/" + user + "/groupid")).values()));
        assertNull(PNI_StartActivity.groupId);
        assertNull(prefs().getString("group", null));
        assertEquals(false, read("users/" + user + "/online"));

        PNI_LoginActivity login = next(profile, PNI_LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_email)).setText("anna@mail.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        // With no group stored, the next login goes to group entry instead of the map.
        next(login, PNI_GroupEntryActivity.class);
    }

    // Anna, with a photo, logs in from the launcher, creates a group and opens her profile.
    private static PNI_ProfileActivity profile() {
        String id = storeUser("Anna", "anna@mail.com", "secret1");
        FirebaseDatabase.getInstance().getReference("users/" + id + "/image").setValue(PHOTO);
        PNI_GroupEntryActivity entry = next(logIn("anna@mail.com", "secret1"), PNI_GroupEntryActivity.class);
        click(entry.findViewById(R.id.btn_create_group));
        PNI_MainActivity main = next(entry, PNI_MainActivity.class);
        click(main.findViewById(R.id.btn_profile));
        return next(main, PNI_ProfileActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PNI_User storedUser() {
        // Reads back the user JSON the app keeps in preferences.
        return new Gson().fromJson(prefs().getString("user", null), PNI_User.class);
    }
}
