package com.jalnoren.plugin.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.plugin.vungle.act.VungleAct;
import com.jalnoren.plugin.vungle.app.VungleUmKey;
import com.vungle.publisher.banner.IVBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PluginVungleTest {

    /**
     * JUnit builds a new test instance for each test method, so this plugin is fresh each time,
     * but the statics in PluginVungle and App are not, which is why start() resets them.
     */
    private final PluginVungle plugin = new PluginVungle();
    private ActivityController<VungleAct> controller;
    private VungleAct act;

    @Before
    public void start() {
        // The static ad outlives a test; clearing it keeps an ad loaded or destroyed by an earlier
        // test out of this one.
        PluginVungle.mVungleBannerAd = null;
        // The key must be in METADATA before onCreate runs, since startPreparesTheAdWithTheKey
        // expects "vungleId:test-key" in the log right after it.
        App.get().METADATA.putString("VUNGLE_KEY", "test-key");
        plugin.onCreate();
    }

    private static boolean logged(String msg) {
        // The whole message must match, so a check for "VUNGLE_STATE=1" is not satisfied by a line
        // ending in "VUNGLE_STATE=0".
        return ShadowLog.getLogsForTag("BB").stream().anyMatch(l -> l.msg.equals(msg));
    }

    private static boolean event(String id) {
        return logged("umeng " + id);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View view(int id) {
        return act.findViewById(id);
    }

    private void open() {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // tests can later pause, resume or destroy it.
        controller = Robolectric.buildActivity(VungleAct.class).setup();
        act = controller.get();
    }

    /** Opens VungleAct, lets the ad load and taps Play. */
    private void play() {
        open();
        // Without this second the ad is not loaded and the tap takes the toast path seen in
        // playBeforeLoadedToastsAndStays.
        idle(1);
        view(R.id.iv_play).performClick();
    }

    private void back() {
        // A full press is sent, down then up, as the system would deliver it.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Hands VungleAct's result to the plug-in, as the host's main activity does. */
    private void returnResult() {
        // 8409 is the request code showVungle uses, as showVungleOpensVungleActOnceWithinASecond
        // asserts; no data intent is passed.
        plugin.onActivityResult(8409, shadowOf(act).getResultCode(), null);
    }

    @Test
    public void startPreparesTheAdWithTheKey() {
        assertTrue(logged("vungleId:test-key"));
        // Loading takes a second, so right after onCreate the ad is not yet ready.
        assertFalse(PluginVungle.isVunglePrepare());
        idle(1);
        assertTrue(PluginVungle.isVunglePrepare());
    }

    @Test
    public void withoutKeyTheAdNeverPrepares() {
        App.get().METADATA.remove("VUNGLE_KEY");
        plugin.onCreate();
        assertFalse(PluginVungle.isVunglePrepare());
        idle(1);
        assertFalse(PluginVungle.isVunglePrepare());
    }

    @Test
    public void showVungleOpensVungleActOnceWithinASecond() {
        Activity host = Robolectric.setupActivity(Activity.class);
        App.get().mainActivity = host;
        PluginVungle.showVungle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(VungleAct.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(8409, started.requestCode);
        // A second call straight after the first starts nothing, so the queue of started
        // activities is empty.
        PluginVungle.showVungle();
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void guideOpensSizedAndLoadsTheAd() {
        open();
        // A positive width shows the design-size scaling was applied to the ad container.
        assertTrue(view(R.id.rl_ad).getLayoutParams().width > 0);
        assertTrue(event(VungleUmKey.UM_SHOW));
        // The result is set to AD_NO_PLAY as soon as the screen opens, so leaving without playing
        // reports that.
        assertEquals(VungleAct.AD_NO_PLAY, shadowOf(act).getResultCode());
        idle(1);
        assertTrue(PluginVungle.isVunglePrepare());
    }

    @Test
    public void closeOnGuideReportsNoPlay() {
        open();
        view(R.id.iv_close).performClick();
        assertTrue(event(VungleUmKey.UM_CLICK_CLOSE));
        assertTrue(act.isFinishing());
        returnResult();
        // A result of AD_NO_PLAY reaches the game as VUNGLE_STATE=0.
        assertTrue(logged("native VUNGLE_COMPLETE VUNGLE_STATE=0"));
    }

    @Test
    public void playBeforeLoadedToastsAndStays() {
        open();
        view(R.id.iv_play).performClick();
        assertEquals(act.getString(R.string.video_no_loaded), ShadowToast.getTextOfLatestToast());
        // The guide stays on screen and the activity stays open when the tap comes too early.
        assertEquals(View.VISIBLE, view(R.id.rl_root).getVisibility());
        assertFalse(act.isFinishing());
    }

    @Test
    public void playWhenLoadedShowsTheAdAndSwallowsBack() {
        play();
        assertTrue(event(VungleUmKey.UM_CLICK_PLAY));
        assertTrue(event(VungleUmKey.UM_SHOW_VUNGLE));
        assertEquals(View.GONE, view(R.id.rl_root).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rl_root_ad).getVisibility());
        assertEquals(1, ((ViewGroup) view(R.id.rl_ad)).getChildCount());
        // Once the ad is shown the result switches to AD_PLAYED, and Back does nothing while the
        // video runs.
        assertEquals(VungleAct.AD_PLAYED, shadowOf(act).getResultCode());
        back();
        assertFalse(act.isFinishing());
    }

    @Test
    public void afterTheVideoCloseBackAndAdTapFinish() {
        play();
        idle(15);
        assertEquals(View.VISIBLE, view(R.id.iv_close_ad).getVisibility());
        back();
        assertTrue(act.isFinishing());
        // Each round is torn down so the next play() opens a new VungleAct.
        controller.pause().stop().destroy();

        play();
        idle(15);
        view(R.id.iv_close_ad).performClick();
        assertTrue(act.isFinishing());
        returnResult();
        // A result of AD_PLAYED reaches the game as VUNGLE_STATE=1.
        assertTrue(logged("native VUNGLE_COMPLETE VUNGLE_STATE=1"));
        controller.pause().stop().destroy();

        play();
        // After the video ends, tapping the ad view itself, the only child of rl_ad, also finishes
        // the screen.
        idle(15);
        ((ViewGroup) view(R.id.rl_ad)).getChildAt(0).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void backgroundTapIsCounted() {
        open();
        view(R.id.iv_bg).performClick();
        assertTrue(event(VungleUmKey.UM_CLICK_BG));
    }

    @Test
    public void pauseStopsTheVideoUntilResume() {
        play();
        controller.pause();
        // Twenty paused seconds exceed the 15-second video, yet it has not ended, because pausing
        // stops its clock.
        idle(20);
        assertEquals(View.INVISIBLE, view(R.id.iv_close_ad).getVisibility());
        controller.resume();
        // About 15 seconds of video were left at the pause, so this idle finishes it.
        idle(15);
        assertEquals(View.VISIBLE, view(R.id.iv_close_ad).getVisibility());
    }

    @Test
    public void leavingDestroysTheAdAndPreparesANewOne() {
        play();
        IVBannerAd old = PluginVungle.mVungleBannerAd;
        controller.pause().stop().destroy();
        // Destroying the screen removes the ad view and puts a new ad in the static field, which
        // loads within a second.
        assertEquals(0, ((ViewGroup) view(R.id.rl_ad)).getChildCount());
        assertNotSame(old, PluginVungle.mVungleBannerAd);
        idle(1);
        assertTrue(PluginVungle.isVunglePrepare());
    }

    @Test
    public void resultIsNotPostedForU3dOrOtherRequests() {
        // Request code 1 is ignored; with u3d set, even 8409 posts nothing to native code.
        plugin.onActivityResult(1, 1, null);
        App.get().u3d = true;
        plugin.onActivityResult(8409, 1, null);
        assertFalse(logged("native VUNGLE_COMPLETE VUNGLE_STATE=1"));
    }
}
