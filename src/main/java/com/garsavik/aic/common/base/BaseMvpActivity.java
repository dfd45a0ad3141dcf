package com.garsavik.aic.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The course library's pages: the design's screen size is matched before the layout is inflated,
 * then the bars are set, the page's presenter is made and attached, and the views are set up.
 * A page is the view of its presenter; the states below do nothing unless the page shows them.
 */
public abstract class BaseMvpActivity extends Activity {

    protected BasePresenter mPresenter;
    private ProgressDialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        setScreenAdapter();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setImmersionBar();
        hideSystemBar();
        mPresenter = createPresenter(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract BasePresenter createPresenter(Context context);

    public abstract int getLayoutId();

    protected void setScreenAdapter() {
    }

    protected void setImmersionBar() {
    }

    /** Hides the status and navigation bars; a page that keeps them overrides this. */
    protected void hideSystemBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void initView() {
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onRetry() {
    }

    public void showNoData() {
    }

    public void showNoNet(String showMsg, boolean isLogin) {
    }
}
