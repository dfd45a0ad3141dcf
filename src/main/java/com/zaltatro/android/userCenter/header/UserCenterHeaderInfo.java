package com.zaltatro.android.userCenter.header;

import android.view.View;

/** A header row set into a list: the view it shows. */
public class UserCenterHeaderInfo {

    private final View headerView;

    public UserCenterHeaderInfo(View headerView) {
        this.headerView = headerView;
    }

    public View getHeaderView() {
        return headerView;
    }
}
