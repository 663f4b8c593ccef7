/*
 * Runs a two-screen flow for one video ad: a guide screen (mRlRoot) with play and close buttons,
 * then an ad screen (mRlRootAd) that holds the ad. It works on PluginVungle's shared
 * mVungleBannerAd, creating it when null and attaching a listener whose callbacks drive the state
 * and close the activity. Its result starts as AD_NO_PLAY and becomes AD_PLAYED once the ad
 * starts; PluginVungle reads it under request code 8409. On destroy it tears the shared ad down
 * and preloads a new one. initView and initListener use the views found in initData, so initData
 * has to run before them.
 */
package com.jalnoren.plugin.vungle.act;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.plugin.vungle.PluginVungle;
import com.jalnoren.plugin.vungle.R;
import com.jalnoren.plugin.vungle.app.VungleUmKey;
import com.jalnoren.umeng.BBUmengAnalytics;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.widgets.BBActivity;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleBanner;
import com.vungle.publisher.banner.VBAdEventListener;

/**
 * 对Vungle的显示和关闭重新定义Activity
 */
public class VungleAct extends BBActivity implements View.OnClickListener {

    /**
     * Result codes returned to the launching activity; PluginVungle posts them unchanged.
     */
    public static final int AD_NO_PLAY = 0;//广告没有播放
    public static final int AD_PLAYED = 1;//广告播放过了

    private RelativeLayout mRlRoot;//视频引导界面的根布局
    private RelativeLayout mRlRootAd;//视频播放界面的根布局
    private RelativeLayout mRlAd;//展示视频框
    private ImageView mIvBg;//视频引导界面的背景留白
    private ImageView mIvBorder;//视频引导界面的背景边框
    private ImageView mIvBorderAd;//视频播放界面的背景边框
    private ImageView mIvClose;//视频引导界面的右上角关闭按钮
    private ImageView mIvCloseAd;//视频播放界面的右上角关闭按钮
    private ImageView mIvPlay;//视频引导界面的播放按钮
    private ImageView mIvText;//视频引导界面的文字

    /**广告是否播放中**/
    private boolean isAdPlaying = false;
    /**是否播放过广告**/
    private boolean hasAdPlay = false;
    /**广告播放配置项**/
    private AdConfig mConfig;
    /**广告播放监听**/
    private VBAdEventListener mVBEventListener;

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.act_vungle, null);
    }

    @Override
    protected void initData() {
        //初始化布局
        mRlRoot = (RelativeLayout) findView(R.id.rl_root);
        mRlRootAd = (RelativeLayout) findView(R.id.rl_root_ad);
        mRlAd = (RelativeLayout) findView(R.id.rl_ad);
        mIvBg = (ImageView) findView(R.id.iv_bg);
        mIvBorder = (ImageView) findView(R.id.iv_border);
        mIvBorderAd = (ImageView) findView(R.id.iv_border_ad);
        mIvClose = (ImageView) findView(R.id.iv_close);
        mIvCloseAd = (ImageView) findView(R.id.iv_close_ad);
        mIvPlay = (ImageView) findView(R.id.iv_play);
        mIvText = (ImageView) findView(R.id.iv_text);

        // Sent once each time the guide screen is opened.
        BBUmengAnalytics.get().sendEvent(VungleUmKey.UM_SHOW);

        // Default result, so leaving without the ad starting reports 0; adStart raises it to
        // AD_PLAYED.
        setResult(AD_NO_PLAY);
        // Starts preparing the ad before the user taps play; if the shared ad was null it is
        // created here and gets a listener at once.
        prepareAd();
    }

    @Override
    protected void initView() {
        //初始化布局
        initRootView(mRlRoot);
        initRootView(mRlRootAd);
        initNormalView(mIvBorder, 1448, 972);
        initNormalView(mIvBorderAd, 1448, 972);
        initNormalView(mIvBg, 1300, 750, 0, 230);
        initNormalView(mRlAd, 1210, 695, 345, 260);
        initNormalView(mRlAd, 1270, 725, 322, 245);
        initNormalView(mIvClose, 200, 200, 0, 100, 150);
        initNormalView(mIvCloseAd, 200, 200, 0, 100, 150);
        initNormalView(mIvPlay, 378, 258, 1050, 630);
        initNormalView(mIvText, 616, 184, 950, 400);
    }

    @Override
    protected void initListener() {
        //按钮事件
        mIvPlay.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mIvCloseAd.setOnClickListener(this);
        // The background gets a listener only so that taps on it are logged; onClick does nothing
        // else for it.
        mIvBg.setOnClickListener(this);

        initVungleListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared ad can be null, for example before any prepare call, so each lifecycle
        // forward checks it first.
        if (PluginVungle.mVungleBannerAd != null) {
            PluginVungle.mVungleBannerAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (PluginVungle.mVungleBannerAd != null) {
            PluginVungle.mVungleBannerAd.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //销毁广告
        destoryAd();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下后退键时，如果广告正在播放，不响应
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key; once onVideoEnd clears isAdPlaying, back behaves
            // normally again.
            if (isAdPlaying) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 销毁广告
     */
    private void destoryAd() {
        if (PluginVungle.mVungleBannerAd != null) {
            // The listener is cleared before destroying so later ad events no longer reach this
            // activity. After nulling, isVunglePrepare creates a fresh shared ad, with no listener,
            // for the next showVungle.
            PluginVungle.mVungleBannerAd.clearEventListener();
            PluginVungle.mVungleBannerAd.onDestroy();
            PluginVungle.mVungleBannerAd = null;
            //预加载广告
            PluginVungle.isVunglePrepare();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvPlay) {
            //点击播放按钮
            BBUmengAnalytics.get().sendEvent(VungleUmKey.UM_CLICK_PLAY);
            // Both close buttons send the same UM_CLICK_CLOSE event; the guide-screen button goes
            // through close() while the ad-screen button finishes directly.
            playAd();
        } else if (v == mIvClose) {
            //点击关闭按钮
            BBUmengAnalytics.get().sendEvent(VungleUmKey.UM_CLICK_CLOSE);
            close();
        } else if (v == mIvCloseAd) {
            //点击广告播放界面关闭按钮
            BBUmengAnalytics.get().sendEvent(VungleUmKey.UM_CLICK_CLOSE);
            finish();
        } else if (v == mIvBg) {
            //点击播放界面背景
            BBUmengAnalytics.get().sendEvent(VungleUmKey.UM_CLICK_BG);
        }
    }


    /**
     * 关闭播放视频引导界面
     */
    private void close() {
        finish();
    }



    /**
     * 播放广告
     */
    private void playAd() {
        // If prepareAd reports the ad is not ready, a toast is shown and the guide screen stays
        // up, so the user can tap play again.
        if (!prepareAd()) {
            ToastUtil.toastShort(UIUtil.getString(R.string.video_no_loaded));
            return;
        }
        //收起播放视频引导界面的根布局 开始播放视频
        BBUmengAnalytics.get().sendEvent(VungleUmKey.UM_SHOW_VUNGLE);
        mRlRoot.setVisibility(View.GONE);
        mRlRootAd.setVisibility(View.VISIBLE);
        // The ad is shown in mRlAd inside mRlRootAd, which was made visible on the line above, and
        // is resumed after it is shown.
        PluginVungle.mVungleBannerAd.showAdIfItVisible(mRlRootAd, mRlAd);
        PluginVungle.mVungleBannerAd.onResume();
    }

    private void initVungleListener() {
        //初始化广告监听
        if (PluginVungle.mVungleBannerAd != null) {
            // onAdStart marks playback, onVideoEnd reveals the ad-screen close button, and onAdEnd
            // closes the activity.
            mVBEventListener = new VBAdEventListener() {
                @Override
                public void onAdStart() {
                    LogUtil.t("onAdStart");
                    adStart();
                }

                @Override
                public void onVideoEnd() {
                    LogUtil.t("onVideoEnd");
                    playComplete();
                }

                @Override
                public void onAdEnd() {
                    LogUtil.t("onAdEnd");
                    finish();
                }
            };
            PluginVungle.mVungleBannerAd.setEventListener(mVBEventListener);
        }
    }

    private void adStart() {
        isAdPlaying = true;
        hasAdPlay = true;
        // The result is set when playback starts, so closing before the video ends still reports
        // AD_PLAYED.
        setResult(AD_PLAYED);
    }

    public boolean prepareAd() {
        // A newly created ad gets this activity's listener straight away; otherwise its callbacks
        // would not reach this activity.
        if (PluginVungle.mVungleBannerAd == null) {
            PluginVungle.mVungleBannerAd = VungleBanner.getInstance().createBannerAd();
            initVungleListener();
        }

        if (mConfig == null) {
            mConfig = new AdConfig();
            mConfig.setVideoCanCrop(true);

        }
        return PluginVungle.mVungleBannerAd.prepareAd(mConfig);
    }

    private void playComplete() {
        isAdPlaying = false;
        // Users can leave the ad screen only by this button or by back once the video has ended.
        mIvCloseAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path uses the same fade that showVungle uses to open the activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
