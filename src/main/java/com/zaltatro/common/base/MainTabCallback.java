package com.zaltatro.common.base;

import android.view.View;

public interface MainTabCallback {
    void initData();

    void initViews(View p0);

    void onDestroyView();

    void onFragmentFirstStart();

    void onFragmentPause();

    void onFragmentResume();

    void onTabSelected(int p0);

    void onTabUnselected(int p0);

    void scrollToTop();

    void setUserVisibleHint(boolean p0);
}
