package com.zaltatro.android.netmusic.bills.special.superior.presenter;

import android.view.View;

/**
 * What loads a playlist detail page's data: the page asks it to load, and hands it the share
 * button's tap.
 */
public interface SpecialDataSource {
    void loadData();

    void onShareClick(View v);
}
