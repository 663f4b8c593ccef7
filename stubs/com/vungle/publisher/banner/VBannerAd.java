// Stand-in for the ad SDK's ad, which no registry serves: loading takes LOAD_MS, the video
// VIDEO_MS, and the ad is a plain dark view; no ad service is reached.
package com.vungle.publisher.banner;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vungle.publisher.AdConfig;

public class VBannerAd implements IVBannerAd {

    private static final long LOAD_MS = 1000;
    private static final long VIDEO_MS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAppId;
    private boolean isLoading;
    private boolean isLoaded;
    private View mAdView;
    private long mVideoLeft;
    private long mResumedAt = -1;
    private VBAdEventListener mListener;

    private final Runnable mVideoEnd = () -> {
        mResumedAt = -1;
        mVideoLeft = 0;
        mAdView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdEnd();
            }
        });
        if (mListener != null) {
            mListener.onVideoEnd();
        }
    };

    public VBannerAd(String appId) {
        mAppId = appId;
    }

    @Override
    public boolean prepareAd(AdConfig config) {
        if (TextUtils.isEmpty(mAppId)) {
            return false;
        }
        if (!isLoading) {
            isLoading = true;
            mHandler.postDelayed(() -> isLoaded = true, LOAD_MS);
        }
        return isLoaded;
    }

    @Override
    public void showAdIfItVisible(View root, ViewGroup container) {
        if (root.getVisibility() != View.VISIBLE || !isLoaded || mAdView != null) {
            return;
        }
        mAdView = new View(container.getContext());
        mAdView.setBackgroundColor(Color.DKGRAY);
        container.addView(mAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoLeft = VIDEO_MS;
        if (mListener != null) {
            mListener.onAdStart();
        }
        onResume();
    }

    @Override
    public void onPause() {
        if (mResumedAt >= 0) {
            mHandler.removeCallbacks(mVideoEnd);
            mVideoLeft -= SystemClock.uptimeMillis() - mResumedAt;
            mResumedAt = -1;
        }
    }

    @Override
    public void onResume() {
        if (mResumedAt < 0 && mVideoLeft > 0) {
            mResumedAt = SystemClock.uptimeMillis();
            mHandler.postDelayed(mVideoEnd, mVideoLeft);
        }
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mResumedAt = -1;
        mVideoLeft = 0;
        if (mAdView != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            mAdView = null;
        }
    }

    @Override
    public void setEventListener(VBAdEventListener listener) {
        mListener = listener;
    }

    @Override
    public void clearEventListener() {
        mListener = null;
    }
}
