package com.zaltatro.android.musiccircle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.common.adapter.AdapterCallback;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.adapter.DynamicCommentAdapter;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.dynamic.CommentLoader;
import com.zaltatro.android.musiccircle.event.DetailEvent;
import com.zaltatro.android.musiccircle.event.RefreshEvent;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.framework.common.utils.ResultCallback;

import de.greenrobot.event.EventBus;

/**
 * A dynamic's page's first tab: the comments under the dynamic (in its arguments), page by page. Once made, it hands
 * its page the dynamic and its comment host (DetailEvent 1) and, with each page, the comment count (DetailEvent 2);
 * a pull on the page (RefreshEvent 1) loads them again and ends the pull (RefreshEvent 2).
 */
public class MusicZoneDetailReplyFragment extends DelegateFragment implements DetailChildFragment {
    private ListView listView;
    private DynamicCommentAdapter adapter;
    private CommentLoader loader;
    private DynamicEntity entity;
    private final CommentHost commentHost = new CommentHost();

    /**
     * Puts into target what the tab reads: the comment module (code), the commented object (hash, name and child
     * id), where it was opened from and whether the dynamic's media shows; source's arguments go with them.
     */
    public static void prepareArguments(String code, DelegateFragment host, DynamicEntity entity, int from, String hash,
                                        String name, String childId, Bundle source, boolean showMedia, Bundle target) {
        if (source != null && source != target) {
            target.putAll(source);
        }
        target.putString("cmt_code_generator", code);
        target.putString("request_hash", hash);
        target.putString("request_children_name", name);
        target.putString("request_children_id", childId);
        target.putInt("from_type", from);
        target.putBoolean("show_media_if_exist", showMedia);
        if (entity != null) {
            NavigationUtils.putDynamicEntity(entity, target);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        entity = NavigationUtils.getDynamicEntity(getArguments());
        if (entity == null) {
            return;
        }
        adapter = new DynamicCommentAdapter(this, listView, new AdapterCallback() {
            @Override
            public void onAdapterMenuSelected(MenuItem item, int position, View view) {
            }
        });
        adapter.setPageSource(commentHost);
        listView.setAdapter(adapter);
        loader = new CommentLoader(this);
        EventBus.getDefault().register(this);
        // once the page has set up its tabs and title
        view.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DetailEvent(hostHash(), 1, entity, commentHost));
            }
        });
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loader != null) {
            loader.cancel();
        }
    }

    private int hostHash() {
        return getParentFragment() == null ? 0 : getParentFragment().hashCode();
    }

    private void load() {
        loader.loadComments(entity, new ResultCallback<CommentListResult, Void>() {
            @Override
            public void onResult(CommentListResult result) {
                if (result != null && result.list != null) {
                    adapter.addLatestList(result.list);
                    adapter.notifyDataSetChanged();
                    loader.nextPage();
                    EventBus.getDefault().post(new DetailEvent(hostHash(), 2, null, (int) IdUtil.parseLong(result.total)));
                }
                EventBus.getDefault().post(new RefreshEvent(2));
            }
        });
    }

    public void onEventMainThread(RefreshEvent event) {
        if (event.getAction() == 1 && adapter != null) {
            adapter.clearLatestList();
            adapter.notifyDataSetChanged();
            loader.resetPage();
            load();
        }
    }

    @Override
    public View getRecyclerView() {
        return listView;
    }
}
