/*
 * Drives the app's first screens under Robolectric: the three-page intro, the start button that
 * routes by what shared preferences hold, the location permission request, the more menu's store
 * and share intents, and the privacy policy page. Each test begins with freshInstall, so
 * preferences and the start screen's static session fields start out empty. laterLaunch is used
 * wherever the intro should already be behind. The tests click views, then check which activity or
 * intent the screen under test started next.
 */
package com.solradex.livefamilytracker;

import static com.solradex.livefamilytracker.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.solradex.livefamilytracker.activity.*;
import com.solradex.livefamilytracker.pojo.PNI_User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The intro, the start screen and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class IntroAndStartTest {

    @Before
    public void setUp() {
        freshInstall();
    }

    @Test
    public void introRunsOnFirstLaunchThenIsSkipped() {
        // The same launcher intent is used for both launches, so the only difference between them
        // is what the first run through the intro left behind.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PNI_Intro_First_Activity first = open(PNI_Intro_First_Activity.class, launcher);
        // Before any click nothing has been started, so on a first launch the first intro page
        // shows itself instead of forwarding.
        assertNull(shadowOf(first).getNextStartedActivity());
        click(first.findViewById(R.id.next));
        // Each intro page finishes as it moves on, so going back does not return to it.
        assertTrue(first.isFinishing());
        PNI_Intro_Second_Activity second = next(first, PNI_Intro_Second_Activity.class);
        click(second.findViewById(R.id.next));
        assertTrue(second.isFinishing());
        PNI_Intro_Third_Activity third = next(second, PNI_Intro_Third_Activity.class);
        click(third.findViewById(R.id.next));
        assertTrue(third.isFinishing());
        // The third page's next button leads to the start screen, which ends the intro.
        next(third, PNI_StartActivity.class);

        // The launch after that goes straight to the start screen.
        next(open(PNI_Intro_First_Activity.class, launcher), PNI_StartActivity.class);
    }

    @Test
    public void startOpensLoginMainOrGroupEntryByTheStoredSession() {
        PNI_StartActivity start = laterLaunch();
        // With no stored userId, the start button goes to login.
        click(start.findViewById(R.id.btn_start));
        next(start, PNI_LoginActivity.class);

        // storeUser returns the key the user was saved under. That key in userId, together with a
        // JSON copy of the same user in user, makes up a stored session.
        String key = storeUser("Ann", "ann@example.com", "secret");
        PNI_User ann = new PNI_User("Ann", "ann@example.com", "secret", "+15550100", null);
        // commit writes synchronously, so the values are in place before the next click reads
        // them.
        prefs().edit().putString("userId", key).putString("user", new Gson().toJson(ann)).commit();
        click(start.findViewById(R.id.btn_start));
        next(start, PNI_GroupEntryActivity.class);
        // The start screen copies the stored session into its static fields, and later screens and
        // tests read them from there.
        assertEquals(key, PNI_StartActivity.loggedInUserId);
        assertEquals("ann@example.com", PNI_StartActivity.loggedInUser.getEmail());
        // A session with no stored group goes to group entry, and groupId stays null.
        assertNull(PNI_StartActivity.groupId);

        // Adding a group to the same session switches the route to the main map and fills groupId.
        prefs().edit().putString("group", "ABC123").commit();
        click(start.findViewById(R.id.btn_start));
        next(start, PNI_MainActivity.class);
        assertEquals("ABC123", PNI_StartActivity.groupId);
    }

    @Test
    public void startAsksForLocationAndGoesOnWhateverTheAnswer() {
        // With fine location denied, the start button asks for it instead of going straight on.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PNI_StartActivity start = laterLaunch();
        click(start.findViewById(R.id.btn_start));
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // Robolectric does not answer the request, so the denied result is passed in by hand. The
        // screen still continues to login.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        next(start, PNI_LoginActivity.class);
    }

    @Test
    public void moreMenuTogglesAndSendsItsIntents() {
        PNI_StartActivity start = laterLaunch();
        View menu = start.findViewById(R.id.morelayout);
        // The menu starts hidden; each click on more toggles it.
        assertEquals(View.GONE, menu.getVisibility());
        click(start.findViewById(R.id.more));
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Both store links are built from the app's own package name, so the expected strings are
        // built the same way.
        String pkg = start.getPackageName();
        click(start.findViewById(R.id.rateapp));
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());
        click(start.findViewById(R.id.moreapp));
        Intent more = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, more.getDataString());
        // Share sends the same web store link as plain text.
        click(start.findViewById(R.id.shareapp));
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra(Intent.EXTRA_TEXT));

        // A second click on more hides the menu again.
        click(start.findViewById(R.id.more));
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void privacyPolicyLoadsItsPageAndHidesTheProgressBar() {
        PNI_StartActivity start = laterLaunch();
        click(start.findViewById(R.id.more));
        click(start.findViewById(R.id.privacypolicy));
        PNI_PrivacyPolicyActivity policy = next(start, PNI_PrivacyPolicyActivity.class);

        WebView web = policy.findViewById(R.id.wv_privacy_policy);
        ShadowWebView shadowWeb = shadowOf(web);
        // The page address comes from a string resource, so the test compares against that
        // resource and not a literal.
        String url = policy.getString(R.string.privacy_policy_url);
        assertEquals(url, shadowWeb.getLastLoadedUrl());
        View progress = policy.findViewById(R.id.progress_bar);
        // The progress bar stays up until the web view client reports the page finished. The
        // shadow web view loads nothing, so the test calls onPageFinished itself.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowWeb.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
