/*
 * Shows a Google Map for the signed-in user's group, keeps that user's position and online flag in
 * Firebase, and marks and lists the other members of the current group. onCreate stores the screen
 * size and creates a wake lock, and initialize requests the map asynchronously. onMapReady then
 * marks the user online, attaches a lasting listener to the whole "users" node, starts GPS updates
 * and centres on the last network fix. The listener rebuilds the markers and a member list for the
 * bottom-sheet fragment; both the listener and the location updates are removed in onDestroy.
 * Every database path depends on PNI_StartActivity.loggedInUserId and groupId, which must be set
 * before this screen opens.
 */
package com.solradex.livefamilytracker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityMainBinding;
import com.solradex.livefamilytracker.fragment.PNI_GroupMembersBottomSheetFragment;
import com.solradex.livefamilytracker.pojo.PNI_User;
import com.solradex.livefamilytracker.utils.PNI_Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PNI_MainActivity extends AppCompatActivity
        implements OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener, View.OnClickListener {

    private static final String TAG = "MainActivity";
    private GoogleMap googleMap;
    private LocationManager locationManager;
    private FirebaseDatabase database;
    private PNI_GroupMembersBottomSheetFragment groupMembersBottomSheetFragment;
    /**
     * Kept so onDestroy can detach it from the same "users" reference; while attached it fires on
     * every change to any user.
     */
    private ValueEventListener membersListener;
    private Dialog progressDialog;
    private PowerManager.WakeLock wakeLock;
    private ActivityMainBinding binder;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());
        mActivity = this;
        PNI_Help.setFullScreen(this);
        // The screen size in pixels goes into static PNI_Help fields before initialize makes its
        // setSize calls.
        PNI_Help.width = this.getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = this.getResources().getDisplayMetrics().heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        initialize();
    }

    private void initialize() {
        database = FirebaseDatabase.getInstance();

        progressDialog = PNI_Help.createProgressDialog(this);
        // The dialog stays up until onMapReady, or the missing-fragment branch below, dismisses
        // it.
        progressDialog.show();

        SupportMapFragment supportMapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later, and all database and location work waits for that
        // call.
        if(supportMapFragment != null)
            supportMapFragment.getMapAsync(this);
        else {
            progressDialog.dismiss();
            Toast.makeText(this, "Couldn't load the map. Please try again.", Toast.LENGTH_SHORT).show();
            // Returning here leaves locationManager and the button listeners unset, and onDestroy
            // checks locationManager for null.
            return;
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        binder.btnShowMembers.setOnClickListener(this);
        binder.btnProfile.setOnClickListener(this);
        binder.btnGroupDetails.setOnClickListener(this);

        // One instance is reused for every show and receives each rebuilt member list.
        groupMembersBottomSheetFragment = new PNI_GroupMembersBottomSheetFragment();

        binder.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startActivity = new Intent(PNI_MainActivity.this, PNI_StartActivity.class);
                startActivity(startActivity);
                finish();
            }
        });


        PNI_Help.setSize(binder.btnShowMembers, 541, 101, true);
        PNI_Help.setSize(binder.btnProfile, 141, 89, true);
        PNI_Help.setSize(binder.btnGroupDetails, 421, 89, true);
        PNI_Help.setSize(binder.btnBack, 90, 90, true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Any exception in here, such as a SecurityException from the location calls when
        // permission is not granted, is swallowed and the remaining steps are skipped.
        try {
            progressDialog.dismiss();

            this.googleMap = googleMap;
            // The online flag and the member listener come before the location calls, so they
            // still run if a location step throws.
            updateOnlineStatus();
            updateMembers();
            // GPS fixes arrive at most every 90000 ms (90 s) and only after a move of 10 m; they
            // move the camera but do not write to the database.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 90000, 10, locationListener);
            // The first position comes from the network provider; it is written to the database
            // and centred at zoom 15.
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastKnownLocation != null) {
                LatLng latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                updateLatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMyLocationButtonClickListener(this);
            googleMap.setOnMyLocationClickListener(this);
        } catch (Exception e) {
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    public boolean onMyLocationButtonClick() {
        // Like onMapReady, this reads the network provider's last fix, which may be null or older
        // than the GPS updates.
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (lastKnownLocation == null) {
            return false;
        }
        LatLng latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        updateLatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        // Returning false also lets the map run its default centring on the user's location.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        Log.i(TAG, "onMyLocationClick: " + location);
        Toast.makeText(this, "Lat: " + location.getLatitude() + "\nLng: " + location.getLongitude(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_members:
                groupMembersBottomSheetFragment.show(getSupportFragmentManager(), "group_members_fragment");
                break;
            case R.id.btn_profile:
                startActivity(new Intent(this, PNI_ProfileActivity.class));
                break;
            case R.id.btn_group_details:
                startActivity(new Intent(this, PNI_GroupDetailsActivity.class));
                break;
        }
    }

    private void updateOnlineStatus() {
        if (!PNI_Utils.isInternetAvailable(this)) {
            Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        // updateChildren changes only the listed keys and leaves the user's other fields as they
        // are.
        Map<String, Object> map = new HashMap<>();
        map.put("online", true);
        database.getReference("users/" + PNI_StartActivity.loggedInUserId).updateChildren(map)
                .addOnSuccessListener(unused -> Log.i(TAG, "updateOnlineStatus: Updated"));
    }

    /**
     * Writes lat and lng at startup and on each my-location button press; offline calls are
     * dropped after the toast.
     */
    private void updateLatLng(double lat, double lng) {
        if (!PNI_Utils.isInternetAvailable(this)) {
            Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        database.getReference("users/" + PNI_StartActivity.loggedInUserId).updateChildren(map)
                .addOnSuccessListener(unused -> Log.i(TAG, "updateLatLng: Updated"));
    }


    private void updateMembers() {
        if (!PNI_Utils.isInternetAvailable(this)) {
            Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<PNI_User> memberList = new ArrayList<>();
        Gson gson = new Gson();
        // The listener covers the whole "users" node, so any user's change reruns the full rebuild
        // below.
        membersListener = database.getReference("users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    // The markers and the list are cleared first so that members who left or moved
                    // lose their old entries.
                    memberList.clear();
                    PNI_User user = null;
                    googleMap.clear();
                    for (DataSnapshot child : snapshot.getChildren()) {
                        if(child.getKey() == null || child.getValue() == null)
                            continue;
                        user = gson.fromJson(gson.toJsonTree(child.getValue()), PNI_User.class);
                        // The signed-in user's own record is skipped, so it gets no marker and is
                        // not listed.
                        if(child.getKey().equals(PNI_StartActivity.loggedInUserId)) {
                            continue;
                        }
                        if(user.getGroupList() == null)
                            continue;
                        for(Map.Entry<String, String> entry: user.getGroupList().entrySet()) {
                            // A user is a member when any value in groupList equals the current
                            // groupId; the map keys are not compared.
                            if (entry.getValue().equals(PNI_StartActivity.groupId)) {
                                // Exactly 0,0 counts as no location: the member is listed but gets
                                // no marker or address, while lat 0 with lng 5 still gets both.
                                if(user.getLat() != 0 || user.getLng() != 0) {
                                    LatLng location = new LatLng(user.getLat(), user.getLng());
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(location);
                                    googleMap.addMarker(markerOptions);
                                    // The Geocoder lookup runs inside this callback once for each
                                    // member who gets a marker, on every data change.
                                    user.setLocation(getAddress(user.getLat(), user.getLng()));
                                }
                                memberList.add(user);
                            }
                            }
                        }
                    }
                // This also runs when the node is empty; the list is then not cleared, so its
                // previous contents are passed again.
                groupMembersBottomSheetFragment.setMemberList(memberList);
                }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.i(TAG, "onCancelled: " + error.getDetails());
                Toast.makeText(PNI_MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The first result's fields are joined with ", ", including a trailing one, and a missing part
     * appears as "null". An empty result list or a Geocoder exception gives "No Address Found".
     */
    private String getAddress(double lat, double lng) {
        String address = "";

        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            address += addresses.get(0).getAddressLine(0) + ", ";
            address += addresses.get(0).getLocality() + ", ";
            address += addresses.get(0).getAdminArea() + ", "; // AdminArea - state, province
            address += addresses.get(0).getCountryName() + ", ";
            address += addresses.get(0).getPostalCode() + ", ";
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "getAddress: " + e.getMessage());
            address = "No Address Found";
        }
        return address;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This release pairs with the acquire in onResume.
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the location updates and the database listener are detached here, so neither calls
        // back into this activity after it is destroyed.
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
        if (membersListener != null)
            database.getReference("users").removeEventListener(membersListener);
    }

    @Override
    public void onBackPressed() {
        // Like the on-screen back button, this opens PNI_StartActivity and finishes the map
        // screen.
        super.onBackPressed();
        Intent intent = new Intent(PNI_MainActivity.this, PNI_StartActivity.class);
        startActivity(intent);
        finish();
    }
}
