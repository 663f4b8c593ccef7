// Stand-in for the host app's log helper, which is not in this repository.
package com.jalnoren.utils;

import android.util.Log;

public class LogUtil {

    public static void t(String msg) {
        Log.i("BB", msg);
    }
}
