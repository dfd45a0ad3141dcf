/*
 * Gates entry to HiCarMainActivity behind a privacy dialog and a basic permission check. onResume
 * either goes straight to checkBasicPermission or shows the privacy dialog, whose callback checks
 * permission or opens the main screen. checkBasicPermission shows the permission dialog when
 * permission is missing and otherwise opens the main screen. finishToMain starts the main activity
 * and then finishes this one, so the splash does not remain behind it.
 */
package com.zaltatro.android.app.hicar;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyManager;
import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;

public class HiCarSplashActivity extends Activity {
    private boolean permissionPending = true;
    /**
     * Set before the privacy dialog is shown, so later onResume calls do not show it again on this
     * instance.
     */
    private boolean privacyShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With privacy agreed in both stores and at least one earlier launch, the dialog is
        // skipped and the permission check runs directly. Otherwise the privacy dialog is shown at
        // most once per instance, even across repeated onResume calls.
        if (PrivacyManager.getInstance().hasAgreed(false)
                && SettingsManager.getInstance().getLaunchCount() > 0
                && !PrivacyUtil.isPrivacyAgreed()) {
            checkBasicPermission();
        } else if (!privacyShown) {
            privacyShown = true;
            PrivacyUtil.showPrivacyDialog(this, new Runnable() {
                @Override
                public void run() {
                    // Uses the app-level permission flag, which the permission dialog's callbacks
                    // set to true.
                    if (!KGCommonApplication.hasBasicPermission()) {
                        checkBasicPermission();
                    } else {
                        finishToMain();
                    }
                }
            });
        }
    }

    private void checkBasicPermission() {
        if (!PermissionHandler.hasBasicPermission(KGCommonApplication.getContext())) {
            if (KGLog.isDebug) {
                KGLog.debug("devuser", "hicar_checkPermission");
            }

            // The first callback only sets permissionPending and keeps this screen open; the other
            // two record the permission flag and open the main screen.
            PermissionHandler.showHiCarBasicAcquireDialog(this, new Runnable() {
                @Override
                public void run() {
                    permissionPending = true;
                }
            }, new Runnable() {
                @Override
                public void run() {
                    KGCommonApplication.setHasBasicPermission(true);
                    finishToMain();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    KGCommonApplication.setHasBasicPermission(true);
                    finishToMain();
                }
            });
        } else {
            finishToMain();
        }
    }

    private void openMainActivity() {
        HiCarMainActivity.start(this);
    }

    private void finishToMain() {
        openMainActivity();
        finish();
    }
}
