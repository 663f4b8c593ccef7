// Stand-in for the host app's base screen, which is not in this repository.
package com.jalnoren.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class BBActivity extends Activity {

    /** Design size: views are given in its pixels, scaled by one factor to the display. */
    private static final int DESIGN_WIDTH = 1920;
    private static final int DESIGN_HEIGHT = 1080;

    private float mScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScale = Math.min(getResources().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH,
                getResources().getDisplayMetrics().heightPixels / (float) DESIGN_HEIGHT);
        setContentView(initContentView());
        initData();
        initView();
        initListener();
    }

    protected abstract View initContentView();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected View findView(int id) {
        return findViewById(id);
    }

    protected void initRootView(View root) {
        initNormalView(root, DESIGN_WIDTH, DESIGN_HEIGHT);
    }

    protected void initNormalView(View view, int width, int height) {
        initNormalView(view, width, height, 0, 0, 0);
    }

    protected void initNormalView(View view, int width, int height, int left, int top) {
        initNormalView(view, width, height, left, top, 0);
    }

    protected void initNormalView(View view, int width, int height, int left, int top, int right) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = Math.round(width * mScale);
        params.height = Math.round(height * mScale);
        params.setMargins(Math.round(left * mScale), Math.round(top * mScale), Math.round(right * mScale), 0);
        view.setLayoutParams(params);
    }
}
