// Stand-in for the host app's UI helper, which is not in this repository.
package com.jalnoren.utils;

import com.jalnoren.app.App;

public class UIUtil {

    public static String getString(int resId) {
        return App.get().getString(resId);
    }
}
