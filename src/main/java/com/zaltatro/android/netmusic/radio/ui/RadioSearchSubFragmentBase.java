package com.zaltatro.android.netmusic.radio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A result tab of the radio search page. It searches the keyword that the page stored last
 * ("radio_search_key") off the main thread, lists the names of what it finds and opens the tapped one.
 * {@link #getKeyword()} is the keyword whose results the tab holds; the page clears it for a new search.
 */
public abstract class RadioSearchSubFragmentBase<T> extends DelegateFragment {

    /** What the search page is to its tabs. */
    public interface SubFragmentCallback {
    }

    private final List<T> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView stateView;
    private boolean needRefresh;

    /** The keyword whose results the tab holds ("" for none). */
    protected abstract String getKeyword();

    protected abstract void setKeyword(String keyword);

    /** The items found for the keyword, or null when the search failed; runs off the main thread. */
    protected abstract List<T> search(String keyword);

    protected abstract String getTitle(T item);

    protected abstract void onResultClick(T item);

    /** Tells the page how many the search found. */
    protected abstract void postCount(int count);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onResultClick(results.get(position));
            }
        });
        stateView = new TextView(inflater.getContext());
        stateView.setGravity(android.view.Gravity.CENTER);
        root.addView(list);
        root.addView(stateView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onTabSelected();
    }

    /** The tab comes to the front: it searches when the stored keyword is not the one it shows. */
    public void onTabSelected() {
        if (adapter == null) {
            return;
        }
        String wanted = PreferenceUtils.getValue(getContext(), "radio_search_key", "");
        if (needRefresh || !wanted.equals(getKeyword())) {
            needRefresh = false;
            load(wanted);
        }
    }

    /** Drops the shown results and searches the stored keyword anew. */
    public void resetResult() {
        if (adapter == null) {
            return;
        }
        results.clear();
        adapter.clear();
        load(PreferenceUtils.getValue(getContext(), "radio_search_key", ""));
    }

    /** Searches again the next time the tab comes to the front. */
    public void markNeedRefresh() {
        needRefresh = true;
    }

    private void load(final String keyword) {
        if (keyword.trim().isEmpty()) {
            return;
        }
        setKeyword(keyword);
        stateView.setText("正在加载...");
        stateView.setVisibility(View.VISIBLE);
        runTask(new Runnable() {
            @Override
            public void run() {
                final List<T> found = search(keyword);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive() || !keyword.equals(getKeyword())) {
                            return;
                        }
                        results.clear();
                        adapter.clear();
                        if (found == null) {
                            stateView.setText("加载失败");
                            return;
                        }
                        results.addAll(found);
                        for (T item : found) {
                            adapter.add(getTitle(item));
                        }
                        stateView.setText(found.isEmpty() ? "没有找到相关内容" : "");
                        stateView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                        postCount(found.size());
                    }
                });
            }
        });
    }
}
