package com.solradex.livefamilytracker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityGroupDetailsBinding;

/**
 * Screen that shows the current group id and lets the user share it. It keeps the screen on while
 * in the foreground and shows an adaptive banner sized to its container.
 */
public class PNI_GroupDetailsActivity extends AppCompatActivity implements View.OnClickListener
{
    private ActivityGroupDetailsBinding binder;
    private PowerManager.WakeLock wakeLock;

    private com.google.android.gms.ads.doubleclick.PublisherAdView admobadView;
    private FrameLayout adContainerView;
    private boolean initialLayoutComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binder = ActivityGroupDetailsBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;
        // The wake lock is only created here. onResume acquires it and onPause releases it, so
        // every release follows an acquire; keep the two calls paired.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        MobileAds.initialize(this);
        final Button btnbanner = findViewById(R.id.btn);
        btnbanner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadBanner(getAdSize());
            }
        });

        MobileAds.initialize(this);
        adContainerView = findViewById(R.id.ad_view_container);
        ViewTreeObserver viewTreeObserver = adContainerView.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Global layout fires on every layout pass. The flag limits the automatic banner
                // load to the first pass, when the container has a width. The btn handler can
                // still reload on demand.
                if (!initialLayoutComplete)
                {
                    initialLayoutComplete = true;
                    loadBanner(getAdSize());
                }
            }
        });

        initialize();
    }

    private void initialize()
    {
        // Reads the static id that PNI_GroupEntryActivity.updatePrefs stores before it opens the
        // main screen.
        binder.tvGroupId.setText(PNI_StartActivity.groupId);

        binder.btnShare.setOnClickListener(this);
        binder.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        PNI_Help.setSize(binder.btnBack, 90, 90, true);
        PNI_Help.setSize(binder.btnShare, 145, 130, true);
        PNI_Help.setSize(binder.layoutBox, 533, 426, true);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // A null groupId is sent as "GroupId : null", because string concatenation turns
                // null into that text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "GroupId : " + PNI_StartActivity.groupId);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy()
    {
        if (admobadView != null)
            admobadView.destroy();
        super.onDestroy();
    }

    private void loadBanner(AdSize adSize)
    {
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.

        if (admobadView != null)
            admobadView.destroy();
        admobadView = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        admobadView.setAdUnitId(getString(R.string.AdaptiveBanner));
        int color = getResources().getColor(android.R.color.holo_blue_light);
        admobadView.setBackgroundColor(color);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.removeAllViews();
        // Each load builds a new view, so clearing first keeps only one banner in the container.
        adContainerView.addView(admobadView);

        admobadView.setAdSizes(adSize);
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        admobadView.loadAd(adRequest);

    }

    private AdSize getAdSize()
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.625 gives
        // 411 dp, with the fraction dropped by the cast.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
