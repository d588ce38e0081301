/*
 * Runs sign up as a chain: form checks on the device, then an email lookup under users, and only
 * when that lookup finds nothing, signUp pushes the new user. The progress dialog opens just
 * before the lookup and is dismissed by whichever callback ends the chain. On success the new key
 * and the user become the session in PNI_StartActivity and are stored through
 * PNI_LoginActivity.updateSharedPref. A photo comes back through onActivityResult and waits in
 * image until sign up.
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityRegistrationBinding;
import com.solradex.livefamilytracker.pojo.PNI_User;
import com.solradex.livefamilytracker.utils.PNI_Utils;

/**
 * Sign up: name, email, password, number with its country code and an optional photo. A new user
 * is pushed under users/ unless one already has the email; then the user is signed in as on login
 * and PNI_GroupEntryActivity opens.
 */
public class PNI_RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "RegistrationActivity";
    private ActivityRegistrationBinding binder;
    private FirebaseDatabase database;
    private SharedPreferences sharedPreferences;
    private Dialog progressDialog;
    private PowerManager.WakeLock wakeLock;
    private PNI_PhotoPicker photoPicker;
    // The picked photo as a data: URI; null until one is picked.
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        // PNI_Help needs the screen size before the setSize call in initialize.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        // Only the native ad is shown on this screen, in this layout's flNativeAds.
        new PNI_Ads(this).showNativeAd();
        initialize();
    }

    private void initialize() {
        progressDialog = PNI_Help.createProgressDialog(this);

        sharedPreferences = getSharedPreferences("FamilyTrackerPrefs", Context.MODE_PRIVATE);
        database = FirebaseDatabase.getInstance();
        photoPicker = new PNI_PhotoPicker(this);
        binder.btnEditImage.setOnClickListener(this);
        binder.btnSignUp.setOnClickListener(this);

        // 366x112 reference pixels; on a 720x1280 screen this is 244x74 (366*720/1080 = 244,
        // 112*1280/1920 = 74 after integer division).
        PNI_Help.setSize(binder.btnSignUp, 366, 112, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_image:
                photoPicker.show();
                break;

            case R.id.btn_sign_up:
                // Each field is trimmed first, so a field holding only spaces counts as empty.
                if (binder.etUsername.getText().toString().trim().isEmpty() || binder.etEmail.getText().toString().trim().isEmpty()
                        || binder.etPassword.getText().toString().trim().isEmpty() || binder.etNumber.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "Please enter all fields", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The checks run in order: empty fields, then email format, then network, and only
                // after all three pass does the dialog open.
                if (!( PNI_Utils.isPatternMatched(PNI_Utils.EMAIL_REGEX, binder.etEmail.getText().toString().trim()))) {
                    Toast.makeText(this, "Enter a correct email address", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!PNI_Utils.isInternetAvailable(this)) {
                    Toast.makeText(this, "Internet unavailable.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Login compares the trimmed email and password, so they are stored trimmed.
                PNI_User user = new PNI_User(binder.etUsername.getText().toString().trim(), binder.etEmail.getText().toString().trim(),
                        binder.etPassword.getText().toString().trim(), binder.numberPicker.getSelectedCountryCodeWithPlus() + binder.etNumber.getText().toString().trim(), image);
                // The new user is saved as online from the start.
                user.setOnline(true);

                progressDialog.show();
                // Only the users with this email are read, to see whether it is taken.
                database.getReference("users").orderByChild("email").equalTo(user.getEmail()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A non-null value means at least one user already has this email, and
                        // nothing is written.
                        if (snapshot.getValue() != null) {
                            progressDialog.dismiss();
                            Toast.makeText(PNI_RegistrationActivity.this, "Email already registered.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // signUp dismisses the dialog itself on both success and failure.
                        signUp(user);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        progressDialog.dismiss();
                        Log.i(TAG, "onDataChange: " + error.getDetails());
                        Toast.makeText(PNI_RegistrationActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    private void signUp(PNI_User user) {
        // push() makes the new user's key, which becomes its id.
        DatabaseReference reference = database.getReference("users").push();
        reference.setValue(user).addOnSuccessListener(unused -> {
            progressDialog.dismiss();
            // The pushed key is the user's id for both the stored preferences and the session.
            PNI_LoginActivity.updateSharedPref(sharedPreferences, new Gson(), reference.getKey(), user);
            PNI_StartActivity.loggedInUserId = reference.getKey();
            PNI_StartActivity.loggedInUser = user;
            startActivity(new Intent(this, PNI_GroupEntryActivity.class));
            // Finishing leaves the group entry screen with no way back to sign up.
            finish();
        }).addOnFailureListener(e -> {
            progressDialog.dismiss();
            Log.i(TAG, "signUp: " + e.getMessage());
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picked = PNI_PhotoPicker.getImage(this, requestCode, resultCode, data);
        if (picked != null) {
            // A later pick replaces an earlier one, while a cancelled pick returns null and keeps
            // the current photo.
            image = picked;
            Glide.with(this).load(image).into(binder.ivImage);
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
