/*
 * Hosts FeeInterceptWebFragment in a swipe-back activity with swiping turned off. onCreate either
 * adds the fragment or reuses the one found by tag, then passes it this activity, the shared
 * LoadingController and the launch intent. It also marks the page as showing in
 * FeeInterceptConfig, and onDestroy clears that flag. The back key finishes the activity directly.
 */
package com.zaltatro.framework.musicfees.ui.feeintercept;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.page.FragmentId;
import com.zaltatro.common.interfaces.loading.LoadingController;
import com.zaltatro.framework.musicfees.config.FeeInterceptConfig;

/**
 * 购买入口页
 */
@FragmentId(id = 711536491)
public class FeeInterceptWebActivity extends KGSwipeBackActivity {
    private FeeInterceptWebFragment fragment;

    public static LoadingController getFeeCallback() {
        return FeeInterceptConfig.getLoadingController();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b5p);
        mCanSwipe = false;
        initFragment();
        FeeInterceptConfig.setPageShowing(true);
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looking the tag up first reuses a fragment the manager already holds, for example after
        // recreation, instead of adding a second copy.
        fragment = (FeeInterceptWebFragment) fm.findFragmentByTag("FEE_INTERCEPT_WEB_FRAGMENT_TAG");
        if (fragment == null) {
            fragment = new FeeInterceptWebFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("felxo_fragment_has_playing_bar", false);
            fragment.setArguments(bundle);
            transaction.add(com.zaltatro.common.R.id.fragment_container, fragment, "FEE_INTERCEPT_WEB_FRAGMENT_TAG");
        }
        // These calls run for new and reused fragments alike, so a reused fragment also gets the
        // current activity, loading controller and intent.
        fragment.attachActivity(this);
        fragment.setFragmentFirstStartInvoked();
        fragment.setLoadingController(getFeeCallback());
        fragment.setPageIntent(getIntent());
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeeInterceptConfig.setPageShowing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is read from the event's key code; it finishes the activity and consumes the key,
        // while every other key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
