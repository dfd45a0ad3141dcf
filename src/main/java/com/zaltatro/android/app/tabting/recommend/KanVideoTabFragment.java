package com.zaltatro.android.app.tabting.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

/** The listen feed's live tab. */
public class KanVideoTabFragment extends BaseTabFrament {

    private View listView;

    public KanVideoTabFragment() {
        this.tabIndex = 3;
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
        return "直播";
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
