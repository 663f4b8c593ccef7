// Stand-in for the ad SDK's ad, which no registry serves.
package com.vungle.publisher.banner;

import android.view.View;
import android.view.ViewGroup;

import com.vungle.publisher.AdConfig;

public interface IVBannerAd {

    boolean prepareAd(AdConfig config);

    void showAdIfItVisible(View root, ViewGroup container);

    void onPause();

    void onResume();

    void onDestroy();

    void setEventListener(VBAdEventListener listener);

    void clearEventListener();
}
