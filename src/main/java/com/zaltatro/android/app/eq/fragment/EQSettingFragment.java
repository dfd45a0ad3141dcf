package com.zaltatro.android.app.eq.fragment;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The sound effect settings page ("pageindex" picks its tab). While it is in front (inSetting)
 * the automatic effect switch stays off; the car tuner and viper detail pages mark their state here.
 */
public class EQSettingFragment extends DelegateFragment {

    public static boolean inSetting;
    public static boolean active;
    public static boolean isViperDetailShowing;

    @Override
    public void onResume() {
        super.onResume();
        inSetting = true;
        active = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        inSetting = false;
    }
}
