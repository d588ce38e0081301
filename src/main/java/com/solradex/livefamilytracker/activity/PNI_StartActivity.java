package com.solradex.livefamilytracker.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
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

    private static final String TAG = "StartActivity";
    private static final int LOCATION_REQUEST_CODE = 1;
    // The app's store page: shared by shareapp and opened by moreapp, followed by the package name.
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static String loggedInUserId;
    public static PNI_User loggedInUser;
    public static String groupId;

    private ActivityStartBinding binder;
    private PowerManager.WakeLock wl;

    private com.google.android.gms.ads.doubleclick.PublisherAdView admobadView;
    private FrameLayout adContainerView;
    private boolean initialLayoutComplete = false;

    private FrameLayout flNativeAds;
    private AdLoader adLoader;
    private UnifiedNativeAdView nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        // The screen size is stored before initialize() makes its PNI_Help.setSize calls.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;
        // onResume acquires this lock and onPause releases it; keep the two calls paired.
        wl = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

        MobileAds.initialize(this);
        final Button btnbanner = (Button) findViewById(R.id.btn);
        btnbanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBanner(getAdSize());
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        ViewTreeObserver viewTreeObserver = adContainerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass. The flag limits the automatic banner
                // load to the first pass, when the container has a width.
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    loadBanner(getAdSize());
                }
            }
        });

        initNativeAdvanceAds();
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
        wl.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wl.acquire();
    }

    private void loadBanner(AdSize adSize) {
        admobadView = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        admobadView.setAdUnitId(getString(R.string.AdaptiveBanner));
        int color = getResources().getColor(android.R.color.holo_blue_light);
        admobadView.setBackgroundColor(color);

        // Each load builds a new view, so clearing first keeps only one banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);

        admobadView.setAdSizes(adSize);
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        admobadView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    private void initNativeAdvanceAds() {
        flNativeAds = findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);
        nativeAdView = (UnifiedNativeAdView) findViewById(R.id.ad_view);
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));

        loadNativeAds();
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    private void loadNativeAds() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(unifiedNativeAd, nativeAdView);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e(TAG, "The native ad failed to load.");
                    }
                }).withNativeAdOptions(adOptions).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }
}
