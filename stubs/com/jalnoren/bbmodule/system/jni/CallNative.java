// Stand-in for the host app's bridge to the game's native code, which is not in this repository:
// it logs what the game would get.
package com.jalnoren.bbmodule.system.jni;

import com.jalnoren.utils.LogUtil;

public class CallNative {

    public static void postNotificationWithKeyAndValue(String name, String key, String value) {
        LogUtil.t("native " + name + " " + key + "=" + value);
    }
}
