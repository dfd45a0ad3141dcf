package com.zaltatro.android.netmusic.search.utils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** A short tip with its icon over the search page. */
public class SearchTipHelper {

    public static void showTip(DelegateFragment fragment, String text, int iconRes) {
        KGApplication.showMsg(text, iconRes);
    }
}
