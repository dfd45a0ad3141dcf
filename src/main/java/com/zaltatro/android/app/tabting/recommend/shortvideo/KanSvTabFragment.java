package com.zaltatro.android.app.tabting.recommend.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.recommend.BaseTabFrament;
import com.zaltatro.android.child.R;

/** The listen feed's short videos tab. */
public class KanSvTabFragment extends BaseTabFrament {

    private View listView;

    public KanSvTabFragment() {
        this.tabIndex = 6;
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
        return "短视频";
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

    @Override
    protected void onRetry() {
        if (checkNetwork(true)) {
            showEmpty();
        }
    }
}
