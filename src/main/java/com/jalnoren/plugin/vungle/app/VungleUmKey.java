/*
 * Analytics event keys that VungleAct passes to BBUmengAnalytics.sendEvent, one for each step of
 * the guide dialog and ad playback named in its comment.
 */
package com.jalnoren.plugin.vungle.app;

public interface VungleUmKey {

    /**Vunglee激励视频--dialog引导框弹出**/
    String UM_SHOW = "22b67e4666964cdf9058646f8710c81f";

    /**Vunglee激励视频--dialog引导框弹出，点击去看看**/
    String UM_CLICK_PLAY = "53a32620e79248cd9f35df554496b2ae";

    /**Vunglee激励视频--dialog引导框弹出，点击关闭**/
    String UM_CLICK_CLOSE = "dd277ebe9b1c42ca881f5ee6a2dec552";

    /**Vunglee激励视频--vungle广告实时发起请求n次，且请求均成功**/
    String UM_REQUEST_AD_SUCCESS = "a7146937a3564b52b58d919afb97e0d6";

    /**Vunglee激励视频--vungle广告点击播放**/
    String UM_CLICK_VIDEO = "fd8477004bd44e39a2199c0f01352afc";

    /**Vunglee激励视频--vungle广告播放**/
    String UM_SHOW_VUNGLE = "d6cc9afd2db74523afd4d6776e36b7f0";

    /**Vunglee激励视频--vungle广告播放,点击空白区域**/
    String UM_CLICK_BG = "82551c233cef41e1b5d9bb107810907b";
}
