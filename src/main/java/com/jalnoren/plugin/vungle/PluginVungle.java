/*
 * Starts the Vungle SDK with the VUNGLE_KEY app metadata and opens VungleAct to play a video ad.
 * showVungle launches that activity with request code 8409, at most once per second.
 * onActivityResult turns the activity's result into a VUNGLE_COMPLETE native notification. The
 * static mVungleBannerAd is shared with VungleAct, and either side creates it when it is null.
 */
package com.jalnoren.plugin.vungle;

import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.plugin.vungle.act.VungleAct;
import com.jalnoren.plugins.BBPlugin;
import com.jalnoren.utils.LogUtil;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleBanner;
import com.vungle.publisher.banner.IVBannerAd;

/**
 * Vungle广告插件
 */
public class PluginVungle extends BBPlugin {

    /**
     * Shared ad object: VungleAct attaches its event listener to it, forwards lifecycle calls to
     * it and nulls it when the activity is destroyed.
     */
    public static IVBannerAd mVungleBannerAd;// Vungle广告

    /**
     * Time of the last accepted showVungle call; the start value of -1 lets the first call
     * through.
     */
    private static long lastTime = -1;

    @Override
    public void onCreate() {
        String vungleId = App.get().METADATA.getString("VUNGLE_KEY");
        LogUtil.t("vungleId:"+vungleId);
        VungleBanner.getInstance().init(App.get(), vungleId);
        VungleBanner.getInstance().createBannerAd();
    }

    @Override
    protected void onResume() {
    }

    @Override
    protected void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VungleAct sets AD_NO_PLAY (0) when it opens and AD_PLAYED (1) once the ad starts, so the
        // posted value is that code as a string, such as "1".
        if (requestCode == 8409 && !App.get().u3d) {
            LogUtil.t(resultCode + "======");
            CallNative.postNotificationWithKeyAndValue("VUNGLE_COMPLETE", "VUNGLE_STATE", resultCode + "");
        }
    }

    @Override
    public void onFinish() {
    }

    /* Vungle */
    public static void showVungle() {
        LogUtil.t("PluginVungle showVungle");
        long curTime = System.currentTimeMillis();
        // Debounce: with calls at 1000 ms and 1400 ms only the first opens the activity, and a
        // call at 2000 ms opens it again.
        if (curTime - lastTime >= 1000 * 1) {
            lastTime = curTime;
            Intent intent = new Intent(App.get().mainActivity, VungleAct.class);
            App.get().mainActivity.startActivityForResult(intent, 8409);
            App.get().mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    public static boolean isVunglePrepare() {
        LogUtil.t("PluginVungle isVunglePrepare");
        if (mVungleBannerAd == null) {
            mVungleBannerAd = VungleBanner.getInstance().createBannerAd();
        }
        // A fresh config that allows video cropping is built on every call; the return value is
        // whatever prepareAd reports for the shared ad.
        AdConfig config = new AdConfig();
        config.setVideoCanCrop(true);
        return mVungleBannerAd.prepareAd(config);
    }
}
