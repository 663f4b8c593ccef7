// Stand-in for the host app's analytics service, which is not in this repository: it logs each event.
package com.jalnoren.umeng;

import com.jalnoren.utils.LogUtil;

public class BBUmengAnalytics {

    private static final BBUmengAnalytics INSTANCE = new BBUmengAnalytics();

    public static BBUmengAnalytics get() {
        return INSTANCE;
    }

    public void sendEvent(String eventId) {
        LogUtil.t("umeng " + eventId);
    }
}
