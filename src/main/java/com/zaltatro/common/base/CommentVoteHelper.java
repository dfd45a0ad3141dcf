package com.zaltatro.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public interface CommentVoteHelper {
    View getScrollableView();

    void hideErrorTip();

    void initErrorView(boolean p0, boolean p1, AbsFrameworkFragment p2);

    void loadData();

    void onActivityCreated(Bundle p0);

    void onClick(View p0);

    void onCreate(Bundle p0);

    View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

    void onDestroy();

    void onDestroyView();

    void onFragmentPause();

    void onFragmentResume();

    void onMainTabChanged(int p0);

    void onMainTabPause();

    void onMainTabResume();

    void onPause();

    void onResume();

    void onScroll(AbsListView p0, int p1, int p2, int p3);

    void onScrollStateChanged(AbsListView p0, int p1);

    void onSkinChanged();

    void onSubPageSelected(boolean p0);

    void onSubPageUnselected();

    void onTopDoubleClickCallback();

    void onViewCreated(View p0, Bundle p1);

    void restoreNormalState();

    void setUserVisibleHint(boolean p0);

    void showErrorTip(int p0, String p1);
}
