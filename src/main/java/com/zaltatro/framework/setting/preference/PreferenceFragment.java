package com.zaltatro.framework.setting.preference;

import com.zaltatro.android.common.delegate.DelegateActivity;

/**
 * The base of the settings pages that are activities: a page with the delegate activity's title
 * bar, toasts and helpers.
 */
public class PreferenceFragment extends DelegateActivity {
}
