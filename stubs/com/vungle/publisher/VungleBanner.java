// Stand-in for the ad SDK's entry point, which no registry serves; no ad service is reached.
package com.vungle.publisher;

import android.content.Context;

import com.vungle.publisher.banner.IVBannerAd;
import com.vungle.publisher.banner.VBannerAd;

public class VungleBanner {

    private static final VungleBanner INSTANCE = new VungleBanner();

    private String appId;

    public static VungleBanner getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public IVBannerAd createBannerAd() {
        return new VBannerAd(appId);
    }
}
