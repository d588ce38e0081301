/*
 * Maps the activity_login layout onto final typed fields. These cover the email and password
 * inputs, the login and signup controls, and a native-ad block built from Google Mobile Ads
 * classes. The inflate overloads inflate R.layout.activity_login under a LinearLayout root and
 * pass the result to bind. bind performs fifteen ordered lookups and throws on the first ID it
 * cannot find. An instance therefore exists only when every field is non-null.
 */
package com.solradex.livefamilytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solradex.livefamilytracker.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    /**
     * MediaView from the Mobile Ads formats package; the view under ad_media must be that class,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final RatingBar adStars;

    /**
     * UnifiedNativeAdView from the Mobile Ads SDK; bind fails with ClassCastException if ad_view
     * holds another class.
     */
    @NonNull
    public final UnifiedNativeAdView adView;

    @NonNull
    public final ImageView btnLogin;

    /**
     * etEmail and etPassword are typed as EditText, so the matching layout views must be EditText
     * or a subclass.
     */
    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final FrameLayout flNativeAds;

    @NonNull
    public final RelativeLayout signinlayout;

    @NonNull
    public final TextView tvSignup;

    /**
     * Private and used only by bind, which has null-checked all fifteen child views.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView adAdvertiser,
            @NonNull TextView adAttribution, @NonNull TextView adBody, @NonNull Button adCallToAction,
            @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
            @NonNull RatingBar adStars, @NonNull UnifiedNativeAdView adView, @NonNull ImageView btnLogin,
            @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull FrameLayout flNativeAds,
            @NonNull RelativeLayout signinlayout, @NonNull TextView tvSignup) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAttribution = adAttribution;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adStars = adStars;
        this.adView = adView;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.flNativeAds = flNativeAds;
        this.signinlayout = signinlayout;
        this.tvSignup = tvSignup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses attachToRoot false so that the returned view is the inflated root; with true,
        // LayoutInflater would return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // When attaching, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Always holds the field name of the current lookup; its value at a break becomes the
        // exception text.
        String missingId;
        // Any null result breaks out of this labeled block and skips the remaining lookups;
        // success on all fifteen returns from inside it.
        missingId: {
            missingId = "adAdvertiser";
            // findViewById searches rootView and all of its descendants. The ad views are looked
            // up the same way as the login fields, with no nesting assumed.
            TextView adAdvertiser = rootView.findViewById(R.id.ad_advertiser);
            if (adAdvertiser == null) {
                break missingId;
            }

            missingId = "adAttribution";
            TextView adAttribution = rootView.findViewById(R.id.ad_attribution);
            if (adAttribution == null) {
                break missingId;
            }

            missingId = "adBody";
            TextView adBody = rootView.findViewById(R.id.ad_body);
            if (adBody == null) {
                break missingId;
            }

            missingId = "adCallToAction";
            Button adCallToAction = rootView.findViewById(R.id.ad_call_to_action);
            if (adCallToAction == null) {
                break missingId;
            }

            missingId = "adHeadline";
            TextView adHeadline = rootView.findViewById(R.id.ad_headline);
            if (adHeadline == null) {
                break missingId;
            }

            missingId = "adIcon";
            ImageView adIcon = rootView.findViewById(R.id.ad_icon);
            if (adIcon == null) {
                break missingId;
            }

            missingId = "adMedia";
            MediaView adMedia = rootView.findViewById(R.id.ad_media);
            if (adMedia == null) {
                break missingId;
            }

            missingId = "adStars";
            RatingBar adStars = rootView.findViewById(R.id.ad_stars);
            if (adStars == null) {
                break missingId;
            }

            missingId = "adView";
            UnifiedNativeAdView adView = rootView.findViewById(R.id.ad_view);
            if (adView == null) {
                break missingId;
            }

            missingId = "btnLogin";
            ImageView btnLogin = rootView.findViewById(R.id.btn_login);
            if (btnLogin == null) {
                break missingId;
            }

            missingId = "etEmail";
            EditText etEmail = rootView.findViewById(R.id.et_email);
            if (etEmail == null) {
                break missingId;
            }

            missingId = "etPassword";
            EditText etPassword = rootView.findViewById(R.id.et_password);
            if (etPassword == null) {
                break missingId;
            }

            missingId = "flNativeAds";
            // The resource ID is flNativeAds in camelCase, unlike the snake_case IDs around it.
            // The reported name therefore matches the ID here.
            FrameLayout flNativeAds = rootView.findViewById(R.id.flNativeAds);
            if (flNativeAds == null) {
                break missingId;
            }

            missingId = "signinlayout";
            RelativeLayout signinlayout = rootView.findViewById(R.id.signinlayout);
            if (signinlayout == null) {
                break missingId;
            }

            missingId = "tvSignup";
            TextView tvSignup = rootView.findViewById(R.id.tv_signup);
            if (tvSignup == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // throws ClassCastException.
            return new ActivityLoginBinding((LinearLayout) rootView, adAdvertiser, adAttribution, adBody, adCallToAction,
                    adHeadline, adIcon, adMedia, adStars, adView, btnLogin, etEmail, etPassword, flNativeAds,
                    signinlayout, tvSignup);
        }
        // Example: if et_password is absent, the eleven lookups before it succeed and the message
        // reads "Missing required view with ID: etPassword". The message gives the field name, not
        // the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
