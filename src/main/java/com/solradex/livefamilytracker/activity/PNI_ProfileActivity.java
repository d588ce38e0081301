/*
 * Lets the signed-in user change their name and photo, leave the current group and log out. It
 * works on the shared static session in PNI_StartActivity (loggedInUser, loggedInUserId, groupId)
 * and on the "FamilyTrackerPrefs" preferences. Each change is first written to the users/<id> node
 * in Firebase Realtime Database behind the progress dialog. Local state changes only in the
 * success callback, so a failed write leaves the screen, the session and the stored copies as they
 * were. Both leave-dialog buttons end in afterLeave, which either logs out or opens the group
 * switch screen, and the wake lock is held while the screen is resumed.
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityProfileBinding;
import com.solradex.livefamilytracker.databinding.DialogLeaveGroupBinding;
import com.solradex.livefamilytracker.utils.PNI_Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's profile: shows the photo, name and number, edits the name and the photo,
 * leaves the current group and logs out.
 */
public class PNI_ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ProfileActivity";
    private ActivityProfileBinding binder;
    private FirebaseDatabase database;
    private SharedPreferences sharedPreferences;
    /**
     * One dialog serves every network action here; each success path and each failure path
     * dismisses it.
     */
    private Dialog progressDialog;
    private Dialog leaveDialog;
    private PNI_PhotoPicker photoPicker;
    private PowerManager.WakeLock wakeLock;
    private PNI_Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        // PNI_Help needs the screen size before the setSize call in initialize.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        // Kept in a field so onDestroy can release the banner.
        ads = new PNI_Ads(this);
        ads.showBanner();
        initialize();
    }

    private void initialize() {
        progressDialog = PNI_Help.createProgressDialog(this);

        DialogLeaveGroupBinding leaveBinder = DialogLeaveGroupBinding.inflate(getLayoutInflater());
        leaveDialog = new Dialog(this, R.style.MaterialDialogSheet);
        leaveDialog.setContentView(leaveBinder.getRoot());
        // The leave dialog's buttons share this activity's onClick, so their ids are handled in
        // the same switch as the screen's own buttons.
        leaveBinder.btnLeaveLogout.setOnClickListener(this);
        leaveBinder.btnLeaveSwitch.setOnClickListener(this);

        sharedPreferences = getSharedPreferences("FamilyTrackerPrefs", Context.MODE_PRIVATE);
        database = FirebaseDatabase.getInstance();
        photoPicker = new PNI_PhotoPicker(this);

        // The stored image string, a data: URI when it was set through PNI_PhotoPicker, is handed
        // to Glide as is.
        Glide.with(this).load(PNI_StartActivity.loggedInUser.getImage()).into(binder.ivImage);
        binder.tvUsername.setText(PNI_StartActivity.loggedInUser.getName());
        binder.tvNumber.setText(PNI_StartActivity.loggedInUser.getNumber());

        binder.btnEditUsername.setOnClickListener(this);
        binder.btnEditImage.setOnClickListener(this);
        binder.btnLogout.setOnClickListener(this);
        binder.btnLeaveGroup.setOnClickListener(this);
        binder.btnBack.setOnClickListener(this);

        PNI_Help.setSize(binder.btnBack, 90, 90, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_username:
                // First press: etUsername (hidden by the layout) shows over tvUsername with the
                // name; second press saves it.
                if (binder.etUsername.getVisibility() != View.VISIBLE) {
                    binder.etUsername.setText(PNI_StartActivity.loggedInUser.getName());
                    binder.etUsername.setVisibility(View.VISIBLE);
                    binder.tvUsername.setVisibility(View.INVISIBLE);
                } else {
                    String name = binder.etUsername.getText().toString().trim();
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", name);
                    // If the write fails this callback never runs, so the edit field stays open
                    // and a second press retries the save.
                    updateUser(map, () -> {
                        PNI_StartActivity.loggedInUser.setName(name);
                        binder.tvUsername.setText(name);
                        binder.etUsername.setVisibility(View.GONE);
                        binder.tvUsername.setVisibility(View.VISIBLE);
                    });
                }
                break;

            case R.id.btn_edit_image:
                photoPicker.show();
                break;

            case R.id.btn_logout:
                logout();
                break;

            case R.id.btn_leave_group:
                leaveDialog.show();
                break;

            case R.id.btn_leave_logout:
                leaveDialog.dismiss();
                leaveGroup(true);
                break;

            case R.id.btn_leave_switch:
                leaveDialog.dismiss();
                leaveGroup(false);
                break;

            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getImage returns null for results that are not the picker's or were cancelled, so only a
        // real photo is written.
        String image = PNI_PhotoPicker.getImage(this, requestCode, resultCode, data);
        if (image != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", image);
            // The session copy and the shown photo change only after the database has accepted the
            // new string.
            updateUser(map, () -> {
                PNI_StartActivity.loggedInUser.setImage(image);
                Glide.with(this).load(image).into(binder.ivImage);
            });
        }
    }

    /**
     * Writes the given fields under users/<id>; on success runs onSaved, which changes
     * PNI_StartActivity.loggedInUser, and then stores that user again as "user".
     */
    private void updateUser(Map<String, Object> map, Runnable onSaved) {
        // Without a network the user gets a toast, nothing is sent and the progress dialog never
        // opens.
        if (!PNI_Utils.isInternetAvailable(this)) {
            Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        database.getReference("users/" + PNI_StartActivity.loggedInUserId).updateChildren(map)
                .addOnSuccessListener(unused -> {
                    progressDialog.dismiss();
                    onSaved.run();
                    // onSaved has already run, so the JSON stored as "user" holds the new name or
                    // image.
                    sharedPreferences.edit().putString("user", new Gson().toJson(PNI_StartActivity.loggedInUser)).apply();
                })
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Log.i(TAG, "updateUser: " + e.getMessage());
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Takes the current group out of users/<id>/groupid, forgets it in PNI_StartActivity.groupId
     * and the stored "group", then logs out or opens PNI_GroupSwitchActivity.
     */
    private void leaveGroup(boolean logout) {
        if (!PNI_Utils.isInternetAvailable(this)) {
            Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        String path = "users/" + PNI_StartActivity.loggedInUserId + "/groupid";
        database.getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Group ids are stored as values under push() keys, so the key is looked up by value.
                String key = null;
                for (DataSnapshot child : snapshot.getChildren()) {
                    // The first child whose value equals the current group id gives the key to
                    // remove: with {"-k1": "g1", "-k2": "g2"} and groupId "g2", "-k2" is removed.
                    if (child.getValue() != null && child.getValue().equals(PNI_StartActivity.groupId)) {
                        key = child.getKey();
                        break;
                    }
                }
                // When the group is not in the list there is nothing to remove, and the local
                // group is still forgotten.
                if (key == null) {
                    afterLeave(logout);
                    return;
                }
                database.getReference(path + "/" + key).removeValue()
                        .addOnSuccessListener(unused -> afterLeave(logout))
                        .addOnFailureListener(e -> {
                            progressDialog.dismiss();
                            Log.i(TAG, "leaveGroup: " + e.getMessage());
                            Toast.makeText(PNI_ProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressDialog.dismiss();
                Log.i(TAG, "onCancelled: " + error.getDetails());
                Toast.makeText(PNI_ProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void afterLeave(boolean logout) {
        progressDialog.dismiss();
        // Both the static id and the stored copy are cleared, so neither the session nor the
        // preferences keep the old group.
        PNI_StartActivity.groupId = null;
        sharedPreferences.edit().remove("group").apply();
        if (logout) {
            logout();
        } else {
            startActivity(new Intent(this, PNI_GroupSwitchActivity.class));
            // Finishing drops the profile from the back stack, so back from the switch screen does
            // not return here.
            finish();
        }
    }

    /**
     * Marks the user offline and forgets the stored "user". "userId" and "group" stay:
     * PNI_LoginActivity compares the next account with "userId" to decide whether "group" still holds.
     */
    private void logout() {
        if (!PNI_Utils.isInternetAvailable(this)) {
            Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        // Only "online" is written; the rest of the user node stays in the database.
        map.put("online", false);
        database.getReference("users/" + PNI_StartActivity.loggedInUserId).updateChildren(map)
                .addOnSuccessListener(unused -> {
                    progressDialog.dismiss();
                    sharedPreferences.edit().remove("user").apply();
                    // The session is cleared only after the offline flag has been saved.
                    PNI_StartActivity.loggedInUser = null;
                    PNI_StartActivity.loggedInUserId = null;
                    Intent intent = new Intent(this, PNI_LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity of the task, so
                    // back from the login screen cannot reach the logged-out user's screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                })
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Log.i(TAG, "logout: " + e.getMessage());
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy tears the activity down.
        ads.destroy();
        super.onDestroy();
    }
}
