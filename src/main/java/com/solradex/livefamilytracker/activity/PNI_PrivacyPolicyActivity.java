package com.solradex.livefamilytracker.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the privacy policy page, whose address is the privacy_policy_url string, in a web view.
 * The progress bar shows until the page has loaded.
 */
public class PNI_PrivacyPolicyActivity extends AppCompatActivity {

    private ActivityPrivacyPolicyBinding binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        // The client is set before loadUrl so the page also opens inside this web view and its
        // end is reported here.
        binder.wvPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binder.progressBar.setVisibility(View.GONE);
            }
        });
        binder.wvPrivacyPolicy.loadUrl(getString(R.string.privacy_policy_url));
    }
}
