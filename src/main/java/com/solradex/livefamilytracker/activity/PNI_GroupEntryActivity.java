/*
 * Lets the signed-in user either create a new group or join an existing one, backed by the
 * Firebase Realtime Database list under "groups", where each group id is stored as the value of a
 * pushed child. To create a group, the code reads all groups, picks an id that no child holds,
 * pushes it to "groups", then pushes it to the user's "users/<id>/groupid" list, optionally after
 * an interstitial ad has closed. To join, it checks that the entered id exists among the group
 * children and then checks whether the user already holds it; if not, addGroupToUser adds it. Both
 * paths end in updatePrefs, then open PNI_MainActivity and finish. The shared progress dialog is
 * dismissed in every success and failure callback.
 */
package com.solradex.livefamilytracker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityGroupBinding;
import com.solradex.livefamilytracker.utils.PNI_Utils;

public class PNI_GroupEntryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only to tag Log.i messages from failure callbacks.
     */
    private static final String TAG = "GroupActivity";
    private ActivityGroupBinding binder;
    /**
     * One dialog, created in initialize, is reused by every network flow: it is shown before the
     * first read and dismissed wherever a flow ends.
     */
    private Dialog progressDialog;
    private FirebaseDatabase database;
    /**
     * Created in loadInterstitial during onCreate; it may still be loading when the create button
     * is tapped, so onClick checks isLoaded.
     */
    InterstitialAd interstitialAd;
    private PowerManager.WakeLock wakeLock;
    private PNI_Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binder = ActivityGroupBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;

        // Loading starts in onCreate, so the ad has until the user taps create to finish loading.
        loadInterstitial();

        ads = new PNI_Ads(this);
        ads.showBanner();

        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        initialize();
    }

    private void initialize() {
        // onClick uses both progressDialog and database, so initialize must run before any click
        // can arrive.
        progressDialog = PNI_Help.createProgressDialog(this);

        database = FirebaseDatabase.getInstance();
        binder.btnJoin.setOnClickListener(this);
        binder.btnCreateGroup.setOnClickListener(this);
        binder.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back explicitly starts PNI_StartActivity and finishes this activity, instead of
                // returning through the back stack.
                Intent intent = new Intent(PNI_GroupEntryActivity.this, PNI_StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
        PNI_Help.setSize(binder.btnBack, 90, 90, true);
        PNI_Help.setSize(binder.joinLayout, 732, 486, true);
        PNI_Help.setSize(binder.groupLayout, 602, 272, true);
        PNI_Help.setSize(binder.btnJoin, 366, 112, true);
        PNI_Help.setSize(binder.btnCreateGroup, 325, 99, true);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_create_group:
                // With a loaded ad, group creation waits until the ad is closed: the listener is
                // set just before show, so onAdClosed starts the flow. Without a loaded ad, the
                // else branch runs the same flow at once.
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            // The connection is checked only after the ad closes, so neither the
                            // dialog nor the read starts while offline.
                            if (!PNI_Utils.isInternetAvailable(PNI_GroupEntryActivity.this))
                            {
                                Toast.makeText(PNI_GroupEntryActivity.this, "Internet unavailable", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            progressDialog.show();
                            // This is a one-time read of the whole "groups" node; the listener
                            // fires once with the current data and is then dropped.
                            database.getReference("groups").addListenerForSingleValueEvent(new ValueEventListener()
                            {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot)
                                {
                                    String newGroupId;
                                    // A null value means no groups exist yet, so a freshly
                                    // generated id needs no collision check.
                                    if (snapshot.getValue() != null)
                                        newGroupId = getUniqueGroupId(snapshot);
                                    else
                                        newGroupId = PNI_Utils.generateGroupId();
                                    postGroupId(newGroupId);
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    progressDialog.dismiss();
                                    Log.i(TAG, "onCancelled: " + error.getDetails());
                                    Toast.makeText(PNI_GroupEntryActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    interstitialAd.show();
                }
                else
                {
                // Same steps as the ad-closed path above, run at once because no ad is ready.
                if (!PNI_Utils.isInternetAvailable(PNI_GroupEntryActivity.this))
                {
                    Toast.makeText(PNI_GroupEntryActivity.this, "Internet unavailable", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog.show();
                database.getReference("groups").addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot)
                    {
                        String newGroupId;
                        if (snapshot.getValue() != null)
                            newGroupId = getUniqueGroupId(snapshot);
                        else
                            newGroupId = PNI_Utils.generateGroupId();
                        postGroupId(newGroupId);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        progressDialog.dismiss();
                        Log.i(TAG, "onCancelled: " + error.getDetails());
                        Toast.makeText(PNI_GroupEntryActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                });
                }
                break;

            case R.id.btn_join:

                String group = binder.groupIdView.getTextIfValid();

                // A null result from getTextIfValid is treated as invalid input, and nothing is
                // read from the database.
                if (group == null)
                {
                    Toast.makeText(this, "Please enter a valid group Id", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PNI_Utils.isInternetAvailable(PNI_GroupEntryActivity.this))
                {
                    Toast.makeText(PNI_GroupEntryActivity.this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog.show();
                database.getReference("groups").addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot)
                    {
                        // An empty "groups" node means there is nothing to join.
                        if(snapshot.getValue() == null)
                        {
                            progressDialog.dismiss();
                            Toast.makeText(PNI_GroupEntryActivity.this, "No such group exists.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean groupFound = false;
                        // Each group child's value is compared, in string form, with the entered
                        // id; keys are not compared, because postGroupId stores ids as values
                        // under pushed keys.
                        for(DataSnapshot item : snapshot.getChildren())
                        {
                            if(item.getValue() != null && item.getValue().toString().equals(group))
                            {
                                groupFound = true;
                                break;
                            }
                        }
                        if(groupFound)
                        {
                            // A second read fetches the user's own group list, keyed by the static
                            // loggedInUserId.
                            database.getReference("users/" + PNI_StartActivity.loggedInUserId + "/groupid").addListenerForSingleValueEvent(new ValueEventListener()
                            {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot)
                                {
                                    boolean hasGroup = false;
                                    if(snapshot.getValue() != null)
                                    {
                                        for(DataSnapshot item : snapshot.getChildren())
                                        {
                                            // group.equals compares against the raw stored Object,
                                            // so a child matches only if its value is a String
                                            // equal to the entered id.
                                            if(group.equals(item.getValue()))
                                            {
                                                hasGroup = true;
                                                break;
                                            }
                                        }
                                    }
                                    // If the user already holds the group, nothing is written: the
                                    // prefs are saved and the main screen opens. Otherwise the id
                                    // is pushed to the user's list first.
                                    if(hasGroup)
                                    {
                                        progressDialog.dismiss();
                                        updatePrefs(group);
                                        Intent intent = new Intent(PNI_GroupEntryActivity.this, PNI_MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else
                                        addGroupToUser(group);
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error)
                                {
                                    progressDialog.dismiss();
                                    Toast.makeText(PNI_GroupEntryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        else
                        {
                            progressDialog.dismiss();
                            Toast.makeText(PNI_GroupEntryActivity.this, "No such group exists.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        progressDialog.dismiss();
                        Log.i(TAG, "onCancelled: " + error.getDetails());
                        Toast.makeText(PNI_GroupEntryActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    // Generates ids until one is found that no existing group uses.
    private String getUniqueGroupId(DataSnapshot snapshot) {
        // Each call draws one new id and scans every child; a clash makes it call itself again
        // with the same snapshot. Example: if the first id matches an existing group and the
        // second does not, two calls run and the second id is returned.
        String newGroupId = PNI_Utils.generateGroupId();
        for(DataSnapshot child : snapshot.getChildren()) {
            if(child.getValue() != null && child.getValue().toString().equals(newGroupId)) {
                return getUniqueGroupId(snapshot);
            }
        }
        return newGroupId;
    }

    private void postGroupId(String groupId) {
        // The connection is checked again because this runs later, inside the database read
        // callback.
        if (!PNI_Utils.isInternetAvailable(PNI_GroupEntryActivity.this)) {
            progressDialog.dismiss();
            Toast.makeText(PNI_GroupEntryActivity.this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        // push() creates a new unique child key under "groups" with the id as its value.
        // addGroupToUser runs only after this write succeeds, so a user's list never gets an id
        // that failed to reach "groups".
        database.getReference("groups").push().setValue(groupId)
                .addOnSuccessListener(unused -> addGroupToUser(groupId))
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Log.i(TAG, "postGroupId: " + e.getMessage());
                    Toast.makeText(PNI_GroupEntryActivity.this, "Id update failed.", Toast.LENGTH_SHORT).show();
                });
    }

    private void addGroupToUser(String groupId) {
        if (!PNI_Utils.isInternetAvailable(PNI_GroupEntryActivity.this)) {
            progressDialog.dismiss();
            Toast.makeText(PNI_GroupEntryActivity.this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The user's groupid node is a list of pushed children, so one user can hold several
        // groups. On the join path, the hasGroup check keeps the same id from being added twice.
        database.getReference("users/" + PNI_StartActivity.loggedInUserId + "/groupid").push().setValue(groupId)
                .addOnSuccessListener(unused -> {
                    progressDialog.dismiss();
                    // Prefs are updated only after the user record write has succeeded.
                    updatePrefs(groupId);
                    Intent intent = new Intent(PNI_GroupEntryActivity.this, PNI_MainActivity.class);
                    startActivity(intent);
                    finish();
                })
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Log.i(TAG, "addGroupToUser: " + e.getMessage());
                    Toast.makeText(PNI_GroupEntryActivity.this, "Id update failed.", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * The id goes both to the static field that other activities read, such as
     * PNI_GroupDetailsActivity, and to the "group" key in FamilyTrackerPrefs. apply() saves it in
     * the background, without blocking.
     */
    private void updatePrefs(String groupId) {
        PNI_StartActivity.groupId = groupId;
        SharedPreferences sharedPref = getSharedPreferences("FamilyTrackerPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("group", groupId);
        editor.apply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the acquire in onResume, so the screen stays on only while the activity
        // is in the foreground.
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        // The banner created in onCreate is released before the superclass destroy.
        ads.destroy();
        super.onDestroy();
    }

    private void loadInterstitial() {
        // The ad unit id comes from the fullscreen_id string resource, and the request is built by
        // ConsentSDK.getAdRequest.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
