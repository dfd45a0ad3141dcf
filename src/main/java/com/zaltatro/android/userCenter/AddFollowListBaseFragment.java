package com.zaltatro.android.userCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the add-friend page: a list of people to follow, by name. The page's header collapses
 * with the list (ScrollableContainer), and scrollToTop brings the list back to its first row.
 */
public abstract class AddFollowListBaseFragment extends DelegateFragment implements ScrollableHelper.ScrollableContainer {

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> names = loadNames();
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addAll(names);
                    }
                });
            }
        }, "add-follow-list").start();
        return listView;
    }

    /** The names the tab lists; read off the main thread. */
    protected abstract List<String> loadNames();

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
