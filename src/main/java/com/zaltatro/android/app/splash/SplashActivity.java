package com.zaltatro.android.app.splash;

import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.app.boot.view.SplashViewHost;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyUtil;

/**
 * The launcher: the app's splash, then the privacy agreement (until it is agreed to), then the
 * basic permissions (until they are asked once), then the main screen.
 */
public class SplashActivity extends BaseSplashActivity {

    static final String MAIN_ACTIVITY = "com.zaltatro.android.app.MediaActivity";

    private final SplashViewHost splashView = new SplashViewHost();
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (skipCreate) {
            return;
        }
        showSplashCard(false);
        pickSplashTask.run();
        selectSplash();
        prepareSplash();
    }

    /** A return from WeChat (its start link) is handled by closing the launcher at once. */
    @Override
    protected boolean shouldSkipCreate() {
        return new WeixinStartHandler(this).handleIntent(getIntent());
    }

    @Override
    protected SplashViewHost getSplashView() {
        return splashView;
    }

    /** The splash shows; the agreement and the permissions are asked over it. */
    @Override
    protected void startSplash(boolean withSplashAd) {
        hasAds = withSplashAd;
        if (PrivacyUtil.needShowPrivacy()) {
            PrivacyUtil.showPrivacyDialog(this, new Runnable() {
                @Override
                public void run() {
                    checkBasicPermission();
                }
            });
        } else {
            checkBasicPermission();
        }
    }

    private void checkBasicPermission() {
        if (KGCommonApplication.hasBasicPermission() || PermissionHandler.hasBasicPermission(this)) {
            KGCommonApplication.setHasBasicPermission(true);
            onPermissionGranted();
            return;
        }
        requestBasicPermission(new Runnable() {
            @Override
            public void run() {
                KGCommonApplication.setHasBasicPermission(true);
                onPermissionGranted();
            }
        });
    }

    /** The splash counts as drawn once the start may go on; it then ends as the base decides. */
    @Override
    protected void onPermissionGranted() {
        splashDrawn = true;
        onSplashFaced();
    }

    @Override
    protected void goToMain() {
        if (leaving || shouldDeferSplash()) {
            return;
        }
        leaving = true;
        // What the launcher was started with (a shortcut's extras, a link) goes on to the main screen.
        Intent main = new Intent().setClassName(this, MAIN_ACTIVITY);
        Intent launch = getIntent();
        if (launch.getExtras() != null) {
            main.putExtras(launch.getExtras());
        }
        main.setAction(launch.getAction());
        main.setData(launch.getData());
        startActivity(main);
        overridePendingTransition(enterAnim, exitAnim);
        finish();
        onSplashEnd();
    }

    @Override
    protected void onSplashEnd() {
        bootTimer.mark("splash_end");
        bootTimer.finish();
    }
}
