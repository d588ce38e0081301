package com.solradex.livefamilytracker.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityStartBinding;
import com.solradex.livefamilytracker.pojo.PNI_User;

/**
 * The screen the intro leads to. Start resumes the stored session (main screen or group entry) or
 * opens login; the more menu rates, shares and shows the app in the store and opens the privacy
 * policy. It also holds the signed-in user, id and group that every other screen reads.
 */
public class PNI_StartActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int LOCATION_REQUEST_CODE = 1;
    // The app's store page: shared by shareapp and opened by moreapp, followed by the package name.
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static String loggedInUserId;
    public static PNI_User loggedInUser;
    public static String groupId;

    private ActivityStartBinding binder;
    private PowerManager.WakeLock wakeLock;
    private PNI_Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        // The screen size is stored before initialize() makes its PNI_Help.setSize calls.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;
        // onResume acquires this lock and onPause releases it; keep the two calls paired.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        ads = new PNI_Ads(this);
        ads.showBanner();
        ads.showNativeAd();
        initialize();
    }

    private void initialize() {
        binder.btnStart.setOnClickListener(this);
        binder.more.setOnClickListener(this);
        binder.moreapp.setOnClickListener(this);
        binder.rateapp.setOnClickListener(this);
        binder.shareapp.setOnClickListener(this);
        binder.privacypolicy.setOnClickListener(this);

        PNI_Help.setSize(binder.btnStart, 432, 144, true);
        PNI_Help.setSize(binder.more, 90, 90, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // The main screen's location calls need this permission. Without it the answer is
                // awaited in onRequestPermissionsResult, which goes on whatever it is.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
                } else {
                    proceed();
                }
                break;

            case R.id.more:
                binder.morelayout.setVisibility(binder.morelayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;

            case R.id.rateapp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;

            case R.id.moreapp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + getPackageName())));
                break;

            case R.id.shareapp:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;

            case R.id.privacypolicy:
                startActivity(new Intent(this, PNI_PrivacyPolicyActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            proceed();
        }
    }

    // Resumes the session PNI_LoginActivity stored in "FamilyTrackerPrefs", or opens login when
    // there is none.
    private void proceed() {
        SharedPreferences sharedPreferences = getSharedPreferences("FamilyTrackerPrefs", Context.MODE_PRIVATE);
        String user = sharedPreferences.getString("user", null);
        if (user != null) {
            loggedInUserId = sharedPreferences.getString("userId", null);
            loggedInUser = new Gson().fromJson(user, PNI_User.class);
            groupId = sharedPreferences.getString("group", null);
            if (groupId != null) {
                startActivity(new Intent(this, PNI_MainActivity.class));
            } else {
                startActivity(new Intent(this, PNI_GroupEntryActivity.class));
            }
        } else {
            startActivity(new Intent(this, PNI_LoginActivity.class));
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

    @Override
    protected void onDestroy() {
        ads.destroy();
        super.onDestroy();
    }
}
