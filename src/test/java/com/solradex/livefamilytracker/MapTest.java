/*
 * Checks the main map, the members sheet and group details against the Firebase database and
 * Robolectric's location manager. Helpers build the state. locate sets the last known network
 * location. create logs a new user in from the launcher and makes a group. join logs the current
 * user out through the profile and logs another user into the same group. member writes a user
 * straight into the database. The map read back is the one held by the SupportMapFragment, which
 * records the camera target, the markers and the my-location listener. Order matters: locate runs
 * before the screen that should pick up that location.
 */
package com.solradex.livefamilytracker;

import static com.solradex.livefamilytracker.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;
import com.solradex.livefamilytracker.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main map, the members list and the group details. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() {
        freshInstall();
    }

    @Test
    public void mapMarksUserOnlineShowsMembersAndFindsMyLocation() {
        // The location is set before the group is created, so the coordinates written under the
        // user's node are exactly these.
        locate(40.7128, -74.006);
        PNI_MainActivity anna = create("Anna");
        String annaId = PNI_StartActivity.loggedInUserId;
        // Reaching the map marks the user online in the database.
        assertEquals(true, read("users/" + annaId + "/online"));
        assertEquals(40.7128, read("users/" + annaId + "/lat"));
        assertEquals(-74.006, read("users/" + annaId + "/lng"));

        // The new location is set before the second user joins, so the camera centres on that user
        // while the other member stays where they were.
        locate(51.5072, 0.1276);
        PNI_MainActivity ben = join(anna, "Ben");
        GoogleMap map = map(ben);
        // Exactly one marker: the earlier member is drawn, and the signed-in user is not.
        assertEquals(1, map.getMarkers().size());
        assertLatLng(40.7128, -74.006, map.getMarkers().get(0).getPosition());
        assertLatLng(51.5072, 0.1276, map.getCameraTarget());

        locate(48.8566, 2.3522);
        // The listener is called directly because nothing on the map can be clicked. idle runs
        // pending work so the new location reaches both the camera and the database.
        map.getOnMyLocationButtonClickListener().onMyLocationButtonClick();
        idle();
        assertLatLng(48.8566, 2.3522, map.getCameraTarget());
        // The new latitude is also written under the signed-in user's node.
        assertEquals(48.8566, read("users/" + PNI_StartActivity.loggedInUserId + "/lat"));
    }

    @Test
    public void membersListShowsTheGroupsMembersWithTheirState() {
        locate(40.7128, -74.006);
        PNI_MainActivity anna = create("Anna");
        String group = PNI_StartActivity.groupId;
        // Cara is online and in the group. Dan is online but in another group, so he must not be
        // listed.
        member("Cara", group, true);
        member("Dan", "OTHER1", true);
        PNI_MainActivity ben = join(anna, "Ben");

        click(ben.findViewById(R.id.btn_show_members));
        // The sheet is a dialog fragment, found by the tag it was shown with.
        View sheet = ((DialogFragment) ben.getSupportFragmentManager().findFragmentByTag("group_members_fragment")).getView();
        RecyclerView list = sheet.findViewById(R.id.rv_members);
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_no_member).getVisibility());
        // Two rows: Anna and Cara. Neither Dan from the other group nor the viewing user is
        // listed.
        assertEquals(2, list.getChildCount());
        // Anna logged out to let Ben in; Cara has no location, so no address
        assertRow(list.getChildAt(0), "Anna", "No Address Found", R.color.colorBlack);
        // Status colour follows the online flag: Cara is online and shows the accent colour, while
        // Anna, logged out, shows black. Cara has no coordinates, so her address text is empty.
        assertRow(list.getChildAt(1), "Cara", "", R.color.colorAccent);

        // a member who joins while the sheet is open shows up in it
        member("Eve", group, false);
        // Eve, written while the sheet is open, appears without reopening it, so the list follows
        // database changes.
        assertEquals(3, list.getChildCount());
        // Eve is stored offline, so her status is black like Anna's.
        assertRow(list.getChildAt(2), "Eve", "", R.color.colorBlack);
    }

    @Test
    public void mapWithoutAKnownLocationStillFindsMyLocation() {
        // locate is not called first, so there is no last known location and the camera has not
        // moved.
        PNI_MainActivity main = create("Anna");
        GoogleMap map = map(main);
        assertNull(map.getCameraTarget());

        // The location appears only after the map is up; the button still finds it and centres the
        // camera.
        locate(48.8566, 2.3522);
        map.getOnMyLocationButtonClickListener().onMyLocationButtonClick();
        idle();
        assertLatLng(48.8566, 2.3522, map.getCameraTarget());
    }

    @Test
    public void closedMapNoLongerFollowsLocationOrMembers() {
        locate(40.7128, -74.006);
        // The main activity is built with a controller instead of next, so the test can drive
        // pause, stop and destroy itself.
        PNI_GroupEntryActivity entry = next(logIn(storeEmail("Anna"), "secret1"), PNI_GroupEntryActivity.class);
        click(entry.findViewById(R.id.btn_create_group));
        ActivityController<PNI_MainActivity> main =
                Robolectric.buildActivity(PNI_MainActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
        idle();
        GoogleMap map = map(main.get());
        // Back is clicked, then the lifecycle is finished, so the screen is fully gone before the
        // updates arrive.
        click(main.get().findViewById(R.id.btn_back));
        main.pause().stop().destroy();

        // A GPS reading sent to the closed activity's location manager, plus a new member with a
        // location written into the group, must reach neither the camera nor the markers.
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(48.8566);
        gps.setLongitude(2.3522);
        gps.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps);
        String cara = storeUser("Cara", "cara@mail.com", "secret1");
        FirebaseDatabase.getInstance().getReference("users/" + cara + "/lat").setValue(10.0);
        FirebaseDatabase.getInstance().getReference("users/" + cara + "/groupid").push().setValue(PNI_StartActivity.groupId);
        idle();
        // The camera is still on the first location and no marker was added.
        assertLatLng(40.7128, -74.006, map.getCameraTarget());
        assertEquals(0, map.getMarkers().size());
    }

    @Test
    public void membersListSaysNoMembersWhenAlone() {
        locate(40.7128, -74.006);
        PNI_MainActivity anna = create("Anna");
        click(anna.findViewById(R.id.btn_show_members));
        View sheet = ((DialogFragment) anna.getSupportFragmentManager().findFragmentByTag("group_members_fragment")).getView();
        TextView none = sheet.findViewById(R.id.tv_no_member);
        // Alone in the group, the sheet shows the empty text and hides the list.
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No members", none.getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.rv_members).getVisibility());
    }

    @Test
    public void groupDetailsShowAndShareTheId() {
        locate(40.7128, -74.006);
        PNI_MainActivity main = create("Anna");
        String group = PNI_StartActivity.groupId;
        click(main.findViewById(R.id.btn_group_details));
        PNI_GroupDetailsActivity details = next(main, PNI_GroupDetailsActivity.class);
        // The details screen shows the same id the start screen holds as groupId.
        assertEquals(group, ((TextView) details.findViewById(R.id.tv_group_id)).getText().toString());

        click(details.findViewById(R.id.btn_share));
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text puts a label before the group id.
        assertEquals("GroupId : " + group, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // The device's last known network location.
    private static void locate(double lat, double lng) {
        // The reading is stamped with the current time and set on the application's location
        // manager.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    // A new user logs in from the launcher and creates a group.
    private static PNI_MainActivity create(String name) {
        PNI_GroupEntryActivity entry = next(logIn(storeEmail(name), "secret1"), PNI_GroupEntryActivity.class);
        click(entry.findViewById(R.id.btn_create_group));
        // The new group's id ends up in PNI_StartActivity.groupId, where callers read it.
        return next(entry, PNI_MainActivity.class);
    }

    // Stores a user with password secret1 and returns its email.
    private static String storeEmail(String name) {
        // The name is lowercased to form the address, so Anna and anna give the same email.
        String email = name.toLowerCase() + "@mail.com";
        storeUser(name, email, "secret1");
        return email;
    }

    // The signed-in user logs out from the profile; a new user logs in and joins the same group.
    private static PNI_MainActivity join(PNI_MainActivity main, String name) {
        // The group is read before logging out, while the session still holds it, and is typed in
        // again after the next login.
        String group = PNI_StartActivity.groupId;
        String email = name.toLowerCase() + "@mail.com";
        storeUser(name, email, "secret1");
        click(main.findViewById(R.id.btn_profile));
        PNI_ProfileActivity profile = next(main, PNI_ProfileActivity.class);
        click(profile.findViewById(R.id.btn_logout));
        PNI_LoginActivity login = next(profile, PNI_LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.btn_login));
        PNI_GroupEntryActivity entry = next(login, PNI_GroupEntryActivity.class);
        ((EditText) entry.findViewById(R.id.group_id_view)).setText(group);
        click(entry.findViewById(R.id.btn_join));
        return next(entry, PNI_MainActivity.class);
    }

    // A user stored with the group in its list, online or not, without a location.
    private static void member(String name, String group, boolean online) {
        // Unlike storeEmail, the email keeps the name's case.
        String id = storeUser(name, name + "@mail.com", "secret1");
        FirebaseDatabase.getInstance().getReference("users/" + id + "/online").setValue(online);
        // groupid holds a list under push keys, so this adds the group alongside any others
        // instead of replacing them.
        FirebaseDatabase.getInstance().getReference("users/" + id + "/groupid").push().setValue(group);
        // idle lets open listeners see the writes before the caller asserts.
        idle();
    }

    private static GoogleMap map(PNI_MainActivity main) {
        // The fragment hands back the map the activity was given, so the test sees what the app
        // put on it.
        return ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private static void assertLatLng(double lat, double lng, LatLng actual) {
        // Doubles are compared with a tolerance of 1e-9, close enough for coordinates that pass
        // through the database.
        assertEquals(lat, actual.latitude, 1e-9);
        assertEquals(lng, actual.longitude, 1e-9);
    }

    private static void assertRow(View row, String name, String address, int color) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(address, ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        ImageView status = row.findViewById(R.id.iv_status);
        // The status icon is a ColorDrawable, so its colour is compared with the colour resource
        // resolved in the row's context.
        assertEquals(row.getContext().getColor(color), ((ColorDrawable) status.getDrawable()).getColor());
    }
}
