/*
 * Builds intents that are restricted to the app's package, and defines action names prefixed with
 * the app's package name.
 */
package com.zaltatro.common.constant;

import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.NumberFormatUtils;

public class KGIntent extends Intent {

    /**
     * These constants are computed when the class loads, so KGCommonApplication must already have
     * a context by then.
     */
    public final static String EXIT_APP_WITH_OUTSIDE_EVENT = KGCommonApplication.getContext().getPackageName() + ".exit_app_with_outside_event";
    public final static String EXIT_APP_WITH_SUPPORT_EVENT = KGCommonApplication.getContext().getPackageName() + ".exit_app_with_support_event";
    public final static String SLEEP_MODE_DIALOG = KGCommonApplication.getContext().getPackageName() + ".android.sleep_mode_dialog";
    public final static String BPM_90_CHANGED=KGCommonApplication.getContext().getPackageName() + ".action_runner_bpm_90_changed";
    public final static String CLOSE_SLEEP_MODE_DIALOG = KGCommonApplication.getContext().getPackageName() + ".android.close_sleep_mode_dialog";
    public final static String ACTION_SHOW_MUSIC_ALARM = KGCommonApplication.getContext().getPackageName() + ".action_show_music_alarm";
    public final static String ACTION_COMMON_BROADCAST = KGCommonApplication.getContext().getPackageName() + ".action_common_broadcast";

    /**
     * The no-argument form always pins the intent to the app package.
     */
    public KGIntent() {
        super();
        setPackage(KGCommonApplication.getAppPackageName());
    }

    public KGIntent(String action) {
        super(action);
        applyKugouPackage(action);
    }

    /**
     * The package rule is applied to the action copied from the given intent.
     */
    public KGIntent(Intent intent) {
        super(intent);
        applyKugouPackage(intent.getAction());
    }

    /**
     * Sets the package only when the action is non-empty by NumberFormatUtils.isEmpty and contains
     * the fixed marker substring. Any other action keeps whatever package the intent already has,
     * such as one copied from the source intent.
     */
    private void applyKugouPackage(String action) {
        if (!NumberFormatUtils.isEmpty(action) && action.contains("kugou")) {
            setPackage(KGCommonApplication.getAppPackageName());
        }
    }
}
