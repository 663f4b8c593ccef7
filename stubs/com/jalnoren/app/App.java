// Stand-in for the host app's Application, which is not in this repository. The host fills
// METADATA from its manifest's meta-data.
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class App extends Application {

    private static App sApp;

    public Bundle METADATA = new Bundle();
    public Activity mainActivity;
    public boolean u3d;

    public static App get() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }
}
