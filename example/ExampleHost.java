// Example host: does the host app's part for the plug-in under Robolectric and prints the log.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.app.App;
import com.jalnoren.plugin.vungle.PluginVungle;
import com.jalnoren.plugin.vungle.act.VungleAct;
import com.jalnoren.utils.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Runs as a single JUnit test so that Robolectric supplies the Android framework; its output is
 * the printed BB log, not assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /** The game's main activity: it hands activity results to the plug-in. */
    public static class MainActivity extends Activity {
        final PluginVungle plugin = new PluginVungle();

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every result is forwarded as is; the plug-in ignores request codes other than 8409
            // and hosts with App.u3d set, as PluginVungleTest checks.
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Test
    public void run() {
        // Prints every Log call, including LogUtil's BB lines, to standard output.
        ShadowLog.stream = System.out;
        // The key must be set before onCreate; without one the ad never prepares. A VUNGLE_KEY
        // system property overrides the sample value.
        App.get().METADATA.putString("VUNGLE_KEY", System.getProperty("VUNGLE_KEY", "sample-vungle-key"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // showVungle starts VungleAct from this activity, so it must be assigned before that call.
        App.get().mainActivity = main;
        main.plugin.onCreate();

        LogUtil.t("isVunglePrepare: " + PluginVungle.isVunglePrepare());
        // The first check prints false; one second of looper time lets the ad finish loading, so
        // the second prints true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LogUtil.t("isVunglePrepare: " + PluginVungle.isVunglePrepare());
        PluginVungle.showVungle();
        // Robolectric records started activities rather than launching them, so VungleAct is built
        // by hand from the recorded intent.
        VungleAct act = Robolectric.buildActivity(VungleAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        LogUtil.t("guide screen opened: " + act.getLocalClassName());
    }
}
