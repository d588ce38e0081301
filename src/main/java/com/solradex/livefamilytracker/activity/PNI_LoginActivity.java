/*
 * Signs a user in by matching the entered email and password against the "users" node of Firebase
 * Realtime Database, then opens the map screen or the group entry screen. A click on the login
 * button checks the fields, the email pattern and connectivity, shows a progress dialog and runs a
 * one-shot query. Its callback picks the matching child and saves it to shared preferences and to
 * static fields of PNI_StartActivity. checkGroupPresentAndProceed then uses the stored group id to
 * choose the next screen. A full wake lock keeps the screen on while the activity is in the
 * foreground.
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityLoginBinding;
import com.solradex.livefamilytracker.pojo.PNI_User;
import com.solradex.livefamilytracker.utils.PNI_Utils;

public class PNI_LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    private ActivityLoginBinding binder;
    private FirebaseDatabase database;
    private Gson gson;
    private SharedPreferences sharedPreferences;
    private Dialog progressDialog;
    /**
     * Created in onCreate, acquired in each onResume and released in each onPause, so it is held
     * only between those two calls.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen at full brightness; the tag string is only a label for
        // debugging.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        new PNI_Ads(this).showNativeAd();
        initialize();
    }
    private void initialize() {
        progressDialog = PNI_Help.createProgressDialog(this);

        gson = new Gson();
        // updateSharedPref and checkGroupPresentAndProceed read and write the keys "userId",
        // "user" and "group" in this file.
        sharedPreferences = getSharedPreferences("FamilyTrackerPrefs", Context.MODE_PRIVATE);
        database = FirebaseDatabase.getInstance();
        binder.tvSignup.setOnClickListener(this);
        binder.btnLogin.setOnClickListener(this);

        PNI_Help.setSize(binder.btnLogin, 184, 183, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_signup:
                startActivity(new Intent(this, PNI_RegistrationActivity.class));
                break;

            case R.id.btn_login:
                // Emptiness is tested on the untrimmed text, while the values below are trimmed
                // before the pattern check and the query.
                if (binder.etEmail.getText() == null || binder.etEmail.getText().toString().isEmpty() || binder.etPassword.getText() == null || binder.etPassword.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please enter all fields", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!( PNI_Utils.isPatternMatched(PNI_Utils.EMAIL_REGEX, binder.etEmail.getText().toString().trim()))) {
                    Toast.makeText(this, "Enter a correct email address", Toast.LENGTH_SHORT).show();
                    return;
                }

                String email = binder.etEmail.getText().toString().trim();
                String password = binder.etPassword.getText().toString().trim();

                // Connectivity is checked after validation, so field errors are shown even
                // offline.
                if (!PNI_Utils.isInternetAvailable(this)) {
                    Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every branch of onDataChange and onCancelled dismisses this dialog.
                progressDialog.show();
                // Only the users with this email are read, not every user's record.
                database.getReference("users").orderByChild("email").equalTo(email).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The value is null when no record has this email, which is reported as a
                        // missing account rather than a wrong password.
                        if (snapshot.getValue() != null) {
                            PNI_User user = null;
                            String key = null;
                            for (DataSnapshot child : snapshot.getChildren()) {
                                // child.getValue() gives maps of plain values; toJsonTree turns
                                // them into JSON and fromJson fills PNI_User by field name.
                                PNI_User candidate = gson.fromJson(gson.toJsonTree(child.getValue()), PNI_User.class);
                                if(candidate.getEmail() != null && candidate.getEmail().equals(email) && candidate.getPassword() != null && candidate.getPassword().equals(password)) {
                                    key = child.getKey();
                                    // Only the local copy is marked online, so the JSON stored
                                    // below carries online=true.
                                    candidate.setOnline(true);
                                    user = candidate;
                                    // If several records share the email, the first one whose
                                    // password matches is used.
                                    break;
                                }
                            }
                            if(user != null) {
                                progressDialog.dismiss();
                                updateSharedPref(sharedPreferences, gson, key, user);
                                // These static fields hold the session for other screens;
                                // PNI_MainActivity builds its "users/<id>" paths from
                                // loggedInUserId.
                                PNI_StartActivity.loggedInUserId = key;
                                PNI_StartActivity.loggedInUser = user;
                                checkGroupPresentAndProceed();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(PNI_LoginActivity.this, "Incorrect email or password.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(PNI_LoginActivity.this, "User doesn't exist. Try signing up.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        progressDialog.dismiss();
                        Log.i(TAG, "onDataChange: " + error.getDetails());
                        Toast.makeText(PNI_LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }

    // Also stores the user that PNI_RegistrationActivity has just signed up.
    static void updateSharedPref(SharedPreferences sharedPreferences, Gson gson, String key, PNI_User user) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Example: with no stored id (first sign-in) the group is kept; with stored "u1" and key
        // "u2" the group is cleared; with "u1" again it stays, so the next login goes straight to
        // the map. key must not be null when an id is already stored.
        String id = sharedPreferences.getString("userId", null);
        // a different account logs in: forget the previously stored group
        if (id != null && !key.equals(id)) {
            edit.putString("group", null);
        }

        edit.putString("userId", key);
        edit.putString("user", gson.toJson(user));
        // apply updates the in-memory preferences at once, so checkGroupPresentAndProceed, called
        // right after, sees the cleared or kept group.
        edit.apply();
    }

    /**
     * Must run after updateSharedPref, because that call decides whether the stored group
     * survives.
     */
    private void checkGroupPresentAndProceed() {
        String group = sharedPreferences.getString("group", null);
        if(group != null) {
            PNI_StartActivity.groupId = group;
            startActivity(new Intent(this, PNI_MainActivity.class));
            // The login screen is finished only on the map path; after group entry it stays on the
            // back stack.
            finish();
        }
        else {
            startActivity(new Intent(this, PNI_GroupEntryActivity.class));
        }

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
}
