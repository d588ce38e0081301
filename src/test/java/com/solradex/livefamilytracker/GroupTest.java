/*
 * Covers creating a group, joining one by id and switching groups, each reached by logging in from
 * the launcher. Groups are seeded by pushing ids under groups/ and, optionally, under
 * users/<id>/groupid. Results are checked against PNI_StartActivity.groupId, the "group" pref and
 * the pushed values read back from the database. Robolectric keeps one stack of started screens
 * for the whole app, so before some asserts a helper drains it. That way next() and the null
 * checks see only the intents started afterwards.
 */
package com.solradex.livefamilytracker;

import static com.solradex.livefamilytracker.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.solradex.livefamilytracker.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Create a group, join one by id, switch group. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Before
    public void setUp() {
        freshInstall();
    }

    @Test
    public void createGroupFromEntryAndFromSwitch() {
        // Anna is the only user, so she lands on group entry with no group.
        PNI_GroupEntryActivity entry = entry("Anna");
        String user = PNI_StartActivity.loggedInUserId;
        click(entry.findViewById(R.id.btn_create_group));
        PNI_MainActivity main = next(entry, PNI_MainActivity.class);
        String first = PNI_StartActivity.groupId;
        // The same six upper-case-letter-or-digit form that PNI_Utils.GROUP_ID_REGEX describes.
        assertTrue(first.matches("[A-Z0-9]{6}"));
        assertOpened(first);
        // values() prints the pushed ids as a list, e.g. "[K7Q2ZD]".
        assertEquals("[" + first + "]", values("groups"));
        assertEquals("[" + first + "]", values("users/" + user + "/groupid"));
        assertTrue(entry.isFinishing());

        PNI_GroupSwitchActivity switcher = toSwitch(main);
        click(switcher.findViewById(R.id.btn_create_group));
        onlyMain(switcher);
        String second = PNI_StartActivity.groupId;
        assertNotEquals(first, second);
        assertOpened(second);
        // Both ids stay under groups/, in push order, while the user's groupid is expected to list
        // only the second one.
        assertEquals("[" + first + ", " + second + "]", values("groups"));
        assertEquals("[" + second + "]", values("users/" + user + "/groupid"));
    }

    @Test
    public void secondUserJoinsTheGroupById() {
        // Ben is stored with the same password as Anna, since logInAt always types "secret1".
        storeUser("Ben", "ben@mail.com", "secret1");
        PNI_GroupEntryActivity entry = entry("Anna");
        click(entry.findViewById(R.id.btn_create_group));
        String group = PNI_StartActivity.groupId;

        PNI_LoginActivity login = logOut(next(entry, PNI_MainActivity.class));
        // Ben has no group, so his login opens group entry.
        PNI_GroupEntryActivity benEntry = logInAt(login, "ben@mail.com", PNI_GroupEntryActivity.class);
        joinById(benEntry, group);
        next(benEntry, PNI_MainActivity.class);
        assertOpened(group);
        assertEquals("[" + group + "]", values("users/" + PNI_StartActivity.loggedInUserId + "/groupid"));
    }

    @Test
    public void joinRefusesEmptyAndUnknownIds() {
        PNI_GroupEntryActivity entry = entry("Anna");
        // Drains the intents from reaching entry, so the final null check sees only what the join
        // attempts started.
        forgetStarted();
        // A blank id trims to empty and fails the id form.
        joinById(entry, " ");
        assertEquals("Please enter a valid group Id", ShadowToast.getTextOfLatestToast());
        // No groups exist yet; the next attempt repeats this with one unrelated group present.
        joinById(entry, "ZZZZZZ");
        assertEquals("No such group exists.", ShadowToast.getTextOfLatestToast());
        addGroup(null, "KQ7ZD2");
        // Resetting makes the next toast come from that attempt alone, not from the earlier one.
        ShadowToast.reset();
        joinById(entry, "ZZZZZZ");
        assertEquals("No such group exists.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
        // The refusals wrote nothing, so the groupid node is absent and read returns null.
        assertNull(read("users/" + PNI_StartActivity.loggedInUserId + "/groupid"));
    }

    @Test
    public void switchFromTheListOpensTheGroupOnce() {
        PNI_GroupEntryActivity entry = entry("Anna");
        click(entry.findViewById(R.id.btn_create_group));
        addGroup(PNI_StartActivity.loggedInUserId, "AAAAA2");
        addGroup(PNI_StartActivity.loggedInUserId, "BBBBB3");

        PNI_GroupSwitchActivity switcher = toSwitch(next(entry, PNI_MainActivity.class));
        RecyclerView list = switcher.findViewById(R.id.rv_group);
        // The list is expected to hold two rows here, with the last pushed group in the second
        // row.
        assertEquals(2, list.getChildCount());
        assertEquals("BBBBB3", ((TextView) list.getChildAt(1).findViewById(R.id.tv_group_id)).getText().toString());
        // Clicks the row's own join button, not the one in the join form.
        click(list.getChildAt(1).findViewById(R.id.btn_join));
        onlyMain(switcher);
        assertOpened("BBBBB3");
    }

    @Test
    public void switchJoinsByIdOnceAndRefusesBadIds() {
        PNI_GroupEntryActivity entry = entry("Anna");
        String user = PNI_StartActivity.loggedInUserId;
        click(entry.findViewById(R.id.btn_create_group));
        addGroup(user, "AAAAA2");
        // CCCCC4 exists under groups/ but is not among the user's groups.
        addGroup(null, "CCCCC4");

        // a group the user has
        PNI_GroupSwitchActivity switcher = toSwitch(next(entry, PNI_MainActivity.class));
        joinById(switcher, "");
        assertEquals("Please enter a valid group Id", ShadowToast.getTextOfLatestToast());
        joinById(switcher, "ZZZZZZ");
        assertEquals("No such group exists.", ShadowToast.getTextOfLatestToast());
        // A group the user already has opens one map screen, and the switch screen closes.
        joinById(switcher, "AAAAA2");
        PNI_MainActivity main = onlyMain(switcher);
        assertOpened("AAAAA2");

        // a group the user has not: added to the user
        switcher = toSwitch(main);
        joinById(switcher, "CCCCC4");
        onlyMain(switcher);
        assertOpened("CCCCC4");
        // Joining a group the user lacks leaves CCCCC4 as the only entry under the user's groupid.
        assertEquals("[CCCCC4]", values("users/" + user + "/groupid"));
    }

    // Stores a user and logs in from the launcher; with no group the app opens group entry.
    private static PNI_GroupEntryActivity entry(String name) {
        String email = name.toLowerCase() + "@mail.com";
        storeUser(name, email, "secret1");
        return next(logIn(email, "secret1"), PNI_GroupEntryActivity.class);
    }

    /**
     * Log-out goes profile, logout button, then the login screen that the profile starts.
     */
    private static PNI_LoginActivity logOut(PNI_MainActivity main) {
        click(main.findViewById(R.id.btn_profile));
        PNI_ProfileActivity profile = next(main, PNI_ProfileActivity.class);
        click(profile.findViewById(R.id.btn_logout));
        return next(profile, PNI_LoginActivity.class);
    }

    private static <T extends Activity> T logInAt(PNI_LoginActivity login, String email, Class<T> expected) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        return next(login, expected);
    }

    // The way the app opens the switch screen: profile, leave group, switch.
    private static PNI_GroupSwitchActivity toSwitch(PNI_MainActivity main) {
        click(main.findViewById(R.id.btn_profile));
        PNI_ProfileActivity profile = next(main, PNI_ProfileActivity.class);
        click(profile.findViewById(R.id.btn_leave_group));
        // Leaving shows a dialog, and its switch button makes the profile start the switch screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave_switch));
        PNI_GroupSwitchActivity switcher = next(profile, PNI_GroupSwitchActivity.class);
        // Without this, next() on the switch screen could return the main or profile intents
        // started before it.
        forgetStarted();
        return switcher;
    }

    private static void joinById(Activity screen, String id) {
        ((EditText) screen.findViewById(R.id.group_id_view)).setText(id);
        // the form's button: the switch screen's group list rows hold a btn_join too
        click(screen.findViewById(R.id.join_layout).findViewById(R.id.btn_join));
    }

    // Forgets the screens started so far: Robolectric keeps one stack of them for the whole app.
    private static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    // The switch screen opened exactly one map screen and closed.
    private static PNI_MainActivity onlyMain(PNI_GroupSwitchActivity switcher) {
        PNI_MainActivity main = next(switcher, PNI_MainActivity.class);
        // A second intent here would mean the switch screen opened the map twice.
        assertNull(shadowOf(switcher).getNextStartedActivity());
        assertTrue(switcher.isFinishing());
        return main;
    }

    private static void assertOpened(String group) {
        // Opening a group must set both the static and the stored pref, so that a later start
        // resumes it.
        assertEquals(group, PNI_StartActivity.groupId);
        assertEquals(group, prefs().getString("group", null));
    }

    // A group under groups/, and under the user's groupid when user is given.
    private static void addGroup(String user, String group) {
        FirebaseDatabase.getInstance().getReference("groups").push().setValue(group);
        if (user != null)
            FirebaseDatabase.getInstance().getReference("users/" + user + "/groupid").push().setValue(group);
        // Lets the writes land before a screen or a read looks at them.
        idle();
    }

    private static String values(String path) {
        // Throws NullPointerException when the path is empty, since read then returns null.
        return String.valueOf(((Map<?, ?>) read(path)).values());
    }
}
