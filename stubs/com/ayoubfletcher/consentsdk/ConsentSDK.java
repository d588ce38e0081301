// Stand-in for the consent SDK's ConsentSDK, because that library is not served here. It asks
// for no consent and returns an ordinary ad request of the real play-services-ads.
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
