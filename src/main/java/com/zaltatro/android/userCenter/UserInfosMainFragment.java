package com.zaltatro.android.userCenter;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The user's own profile page. The web page opens it on its edit tab (EXTRA_TYPE); the user centre passes where
 * it came from and its mode. This tree does not hold it: it says so and closes.
 */
public class UserInfosMainFragment extends UnavailablePageFragment {
    public static final String EXTRA_TYPE = "extra_type";
    public static final String KEY_SOURCE = "key_source";
    public static final String KEY_EXTRA_MODE = "key_extra_mode";
}
