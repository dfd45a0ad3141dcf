package com.zaltatro.android.app.eq.fragment.commu;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The sound effect community page; it offers effects for the device the main screen last saw connected. */
public class ViperCommunityFragment extends DelegateFragment {

    public static String deviceName = "";
    public static String bluetoothDeviceName = "";
}
