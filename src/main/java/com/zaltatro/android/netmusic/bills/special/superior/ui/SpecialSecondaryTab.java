package com.zaltatro.android.netmusic.bills.special.superior.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The second tab of a playlist detail page (lists like this one): a plain list that waits while the
 * page's header scrolls and takes touches again when the finger lifts.
 */
public class SpecialSecondaryTab extends BaseSpecialDetailPresenter {

    public SpecialSecondaryTab(BaseSpecialDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(fragment.getActivity());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCommonViews();
    }

    /** The header's scroll ended: the list takes touches again. */
    public void onTouchUp() {
        if (listView != null) {
            listView.setEnabled(true);
        }
    }
}
