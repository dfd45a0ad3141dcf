/*
 * Base for tab pages with one list: onCreateView inflates rec_tab_page, and onViewCreated finds
 * its list, which the content view and the scrollable view both return.
 */
package com.zaltatro.android.app.tabting.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

/** A listen feed's tab page that shows one list (rec_tab_page's) under the feed's skeleton rows. */
public abstract class ListTabFragment extends BaseTabFrament {

    protected View listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rec_tab_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until this runs, getContentView and getScrollableView return null, so subclasses call
        // super first and only then load into the list.
        listView = view.findViewById(R.id.rec_tab_page_list);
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
}
