/*
 * Drives sign up and log in through the real screens under Robolectric, against the shared
 * in-memory database and the "FamilyTrackerPrefs" preferences. Each test reaches the login screen
 * the way a returning user does: a later launch, then the start button. It then types into the
 * fields and clicks. Each test checks up to four things: the screen started next, the latest
 * toast, the users/ node read back, and the stored user id and group. The helpers at the end fill
 * the sign-up form and assert that an attempt was refused, meaning its toast appeared and no
 * screen was started.
 */
package com.solradex.livefamilytracker;

import static com.solradex.livefamilytracker.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.solradex.livefamilytracker.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign up and log in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // The single-user count and the null user id asserted below hold only because this empties
        // the database and the signed-in statics before each test.
        freshInstall();
    }

    @Test
    public void signUpWithPhotoThenLogInWithTheSameEmailAndPassword() {
        PNI_LoginActivity login = loginScreen();
        PNI_RegistrationActivity signUp = openSignUp(login);
        fill(signUp, "Ann", "ann@example.com", "secret", "5550123");
        click(signUp.findViewById(R.id.btn_edit_image));
        // The edit-image button shows a picker dialog, and its camera button starts an image
        // capture for a result rather than a plain activity.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.btn_camera));
        ShadowActivity.IntentForResult camera = shadowOf(signUp).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Hands back a 40 by 30 bitmap under the "data" extra as the capture result, which sign up
        // is expected to store as a base64 JPEG data URI.
        shadowOf(signUp).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        click(signUp.findViewById(R.id.btn_sign_up));
        // A new account has no group yet, so sign up opens group entry and finishes itself.
        next(signUp, PNI_GroupEntryActivity.class);
        assertTrue(signUp.isFinishing());

        // users maps push key to user node, so exactly one key means sign up wrote exactly one
        // user.
        Map<?, ?> users = (Map<?, ?>) read("users");
        assertEquals(1, users.size());
        String key = (String) users.keySet().iterator().next();
        Map<?, ?> ann = (Map<?, ?>) users.get(key);
        assertEquals("Ann", ann.get("name"));
        assertEquals("ann@example.com", ann.get("email"));
        assertEquals("secret", ann.get("password"));
        CountryCodePicker code = signUp.findViewById(R.id.number_picker);
        // The number is stored with the picker's selected country code in front; the code is read
        // from the picker so the test does not depend on the default country.
        assertEquals(code.getSelectedCountryCodeWithPlus() + "5550123", ann.get("number"));
        assertTrue(((String) ann.get("image")).startsWith("data:image/jpeg;base64,"));
        assertEquals(true, ann.get("online"));
        // Sign up both sets the static user id and stores it, under the same push key as the
        // database node.
        assertEquals(key, PNI_StartActivity.loggedInUserId);
        assertEquals(key, prefs().getString("userId", null));

        // Back on the login screen the same email and password sign in.
        PNI_StartActivity.loggedInUserId = null;
        // With the static cleared first, the matching id afterwards can only come from the login
        // lookup.
        typeAndLogIn(login, "ann@example.com", "secret");
        next(login, PNI_GroupEntryActivity.class);
        assertEquals(key, PNI_StartActivity.loggedInUserId);
    }

    @Test
    public void signUpRefusesEmptyFieldsABadEmailAndAUsedEmail() {
        // Bob is stored so that the third attempt below hits an email that is already used.
        storeUser("Bob", "bob@example.com", "pass");
        PNI_RegistrationActivity signUp = openSignUp(loginScreen());
        // The empty number is the only empty field here; the bad email on the next attempt lacks a
        // top-level domain.
        fill(signUp, "Ann", "ann@example.com", "secret", "");
        assertSignUpRefused(signUp, "Please enter all fields");
        fill(signUp, "Ann", "ann@example", "secret", "5550123");
        assertSignUpRefused(signUp, "Enter a correct email address");
        fill(signUp, "Ann", "bob@example.com", "secret", "5550123");
        assertSignUpRefused(signUp, "Email already registered.");
        // None of the refused attempts wrote a user, so Bob alone remains.
        assertEquals(1, ((Map<?, ?>) read("users")).size());
    }

    @Test
    public void logInOpensGroupEntryOrTheMainScreenWithTheStoredGroup() {
        String key = storeUser("Ann", "ann@example.com", "secret");
        PNI_LoginActivity login = logIn("ann@example.com", "secret");
        next(login, PNI_GroupEntryActivity.class);
        assertEquals(key, PNI_StartActivity.loggedInUserId);
        assertEquals("ann@example.com", PNI_StartActivity.loggedInUser.getEmail());
        // The stored "user" pref is the user in JSON form, so it holds the email.
        assertTrue(prefs().getString("user", null).contains("ann@example.com"));

        // After a log-out (which keeps userId and group) the same user returns to its group.
        prefs().edit().remove("user").putString("group", "ABC123").commit();
        // Login is expected to pick up the "group" pref that was kept and go straight to the main
        // screen with it.
        login = logIn("ann@example.com", "secret");
        next(login, PNI_MainActivity.class);
        assertEquals("ABC123", PNI_StartActivity.groupId);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInRefusesEmptyBadAndWrongCredentials() {
        PNI_LoginActivity login = logIn("ann@example.com", "secret");
        // No user exists yet; logIn still returns the login screen after this refusal.
        assertEquals("User doesn't exist. Try signing up.", ShadowToast.getTextOfLatestToast());
        storeUser("Ann", "ann@example.com", "secret");
        assertLogInRefused(login, "ann@example.com", "", "Please enter all fields");
        assertLogInRefused(login, "ann@example", "secret", "Enter a correct email address");
        assertLogInRefused(login, "ann@example.com", "wrong", "Incorrect email or password.");
        // No refused attempt set the static user or stored the "user" pref.
        assertNull(PNI_StartActivity.loggedInUserId);
        assertNull(prefs().getString("user", null));
    }

    private static PNI_LoginActivity loginScreen() {
        PNI_StartActivity start = laterLaunch();
        click(start.findViewById(R.id.btn_start));
        return next(start, PNI_LoginActivity.class);
    }

    private static PNI_RegistrationActivity openSignUp(PNI_LoginActivity login) {
        click(login.findViewById(R.id.tv_signup));
        return next(login, PNI_RegistrationActivity.class);
    }

    private static void fill(Activity signUp, String name, String email, String password, String number) {
        ((EditText) signUp.findViewById(R.id.et_username)).setText(name);
        ((EditText) signUp.findViewById(R.id.et_email)).setText(email);
        ((EditText) signUp.findViewById(R.id.et_password)).setText(password);
        ((EditText) signUp.findViewById(R.id.et_number)).setText(number);
    }

    /**
     * Clears earlier started screens first, so that the null check sees only what this click
     * started.
     */
    private static void assertSignUpRefused(Activity signUp, String toast) {
        shadowOf(signUp).clearNextStartedActivities();
        click(signUp.findViewById(R.id.btn_sign_up));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    private static void typeAndLogIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    /**
     * Clears earlier started screens first, like assertSignUpRefused, so a refusal cannot be
     * masked by an intent left from a previous login.
     */
    private static void assertLogInRefused(Activity login, String email, String password, String toast) {
        shadowOf(login).clearNextStartedActivities();
        typeAndLogIn(login, email, password);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
