// Stand-in for the host app's plug-in base, which the host drives; not in this repository.
package com.jalnoren.plugins;

import android.content.Intent;

public abstract class BBPlugin {

    public abstract void onCreate();

    protected abstract void onResume();

    protected abstract void onPause();

    public abstract void onStop();

    public abstract void onDestory();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onFinish();
}
