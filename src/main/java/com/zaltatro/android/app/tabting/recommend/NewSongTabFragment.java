package com.zaltatro.android.app.tabting.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

/** The listen feed's new songs page; a song liked from its list is said to come from FAV_SOURCE. */
public class NewSongTabFragment extends BaseTabFrament {
    public static final String FAV_SOURCE = "听/新歌";

    private View listView;

    public NewSongTabFragment() {
        this.tabIndex = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rec_tab_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.rec_tab_page_list);
    }

    @Override
    protected String getTabName() {
        return "新歌";
    }

    @Override
    protected View getContentView() {
        return listView;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bem;
    }

    /** The tag filter (RecommendTabController's dialog) shows on this tab. */
    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    @Override
    protected void onRetry() {
        if (checkNetwork(true)) {
            showEmpty();
        }
    }
}
