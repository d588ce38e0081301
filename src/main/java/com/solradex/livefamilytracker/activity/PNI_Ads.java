/*
 * Shows two kinds of ads on whichever activity creates it, finding its views by id in that
 * activity's layout. So showBanner needs ad_view_container and btn, and showNativeAd needs
 * flNativeAds and ad_view with its asset children. The banner path runs showBanner, then
 * loadBanner on the first layout pass and again on each btn press; destroy releases the current
 * banner before each reload and when the screen ends. The native path maps the asset views, starts
 * one AdLoader and fills those views in populateNativeAdView once an ad arrives.
 */
package com.solradex.livefamilytracker.activity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solradex.livefamilytracker.R;

/**
 * The screens' ads, written once: the adaptive banner (btn reloads it into ad_view_container) and
 * the native ad (flNativeAds holding ad_view).
 */
class PNI_Ads {

    private static final String TAG = "Ads";
    private final Activity activity;
    private FrameLayout adContainerView;
    /**
     * The banner now in the container; it is replaced on every load and stays null until the first
     * one.
     */
    private PublisherAdView admobadView;
    /**
     * Kept in a field so the load callback can ask the loader whether it is still busy.
     */
    private AdLoader adLoader;

    PNI_Ads(Activity activity) {
        this.activity = activity;
    }

    /** Loads the banner on the first layout pass, when the container has a width, and on btn. */
    void showBanner() {
        MobileAds.initialize(activity);
        adContainerView = activity.findViewById(R.id.ad_view_container);
        activity.findViewById(R.id.btn).setOnClickListener(v -> loadBanner());
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass; the banner loads on the first only.
                adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadBanner();
            }
        });
    }

    private void loadBanner() {
        // The previous banner, if there is one, is released before a new one takes its place.
        destroy();
        admobadView = new PublisherAdView(activity);
        admobadView.setAdUnitId(activity.getString(R.string.AdaptiveBanner));
        admobadView.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_blue_light));
        // Each load builds a new view, so clearing first keeps only one banner in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);

        // The banner is as wide as its container, or the screen before the container is laid out.
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        float adWidthPixels = adContainerView.getWidth() == 0 ? outMetrics.widthPixels : adContainerView.getWidth();
        // The adaptive size takes density-independent pixels: a 1080-pixel container at density
        // 3.0 gives 360, and the banner height is then chosen for that width in the current
        // orientation.
        admobadView.setAdSizes(AdSize.getCurrentOrientationBannerAdSizeWithWidth(activity, (int) (adWidthPixels / outMetrics.density)));
        admobadView.loadAd(new PublisherAdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build());
    }

    /** Releases the banner; the screen calls this when it is destroyed. */
    void destroy() {
        if (admobadView != null)
            admobadView.destroy();
    }

    /** Loads a native ad; flNativeAds stays hidden until one arrives. */
    void showNativeAd() {
        FrameLayout flNativeAds = activity.findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);
        UnifiedNativeAdView nativeAdView = activity.findViewById(R.id.ad_view);
        // The asset views are registered before loading, so that setNativeAd later knows which
        // child shows which asset.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));

        // Video in the native ad starts with its sound on.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build())
                .build();
        adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {
                        // The ad is shown only once the loader has finished; flNativeAds, hidden
                        // above, becomes visible just before its views are filled.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(unifiedNativeAd, nativeAdView);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On failure flNativeAds stays hidden and only the error code is logged.
                        Log.e(TAG, "The native ad failed to load: " + errorCode);
                    }
                }).withNativeAdOptions(adOptions).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(activity));
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // an ad has no icon.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The ad is attached last, after its text and icon are on the asset views.
        adView.setNativeAd(nativeAd);
    }
}
