/*
 * Horizontal list of people to follow, driven by KnowFriendPresenter. The presenter loads pages
 * and calls back into onDataLoaded. That callback creates the adapter on first use, replaces the
 * data on a fresh load and appends it otherwise. When scrolling stops within two items of the end,
 * the next page is requested. Following someone, from this list or as reported through
 * onFollowChanged, removes that person; an emptied list then either fetches more or switches to
 * the empty state. showEmpty clears the data, hides the view, posts FollowListRefreshEvent and
 * notifies both the listener and the presenter.
 */
package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.adapter.KnowFriendAdapter;
import com.zaltatro.android.musiccircle.bean.MusicZoneKnowFriendEntity;
import com.zaltatro.android.musiccircle.dynamic.KnowFriendPresenter;
import com.zaltatro.android.musiccircle.event.FollowListRefreshEvent;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class KnowFriendView implements ZoneView<MusicZoneKnowFriendEntity> {
    private View rootView;

    /**
     * Checks for more data only when scrolling changes state, through checkLoadMore.
     */
    private RecyclerView.OnScrollListener recyclerListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            checkLoadMore(recyclerView, state);
        }
    };
    private View progressView;
    private DelegateFragment fragment;
    private View actionView;
    private TextView titleView;
    private VHRecRecyclerView recyclerView;
    private KnowFriendAdapter adapter;
    private KnowFriendPresenter presenter;
    private String sourceId;
    private Listener listener;
    private Context context;

    public KnowFriendView(Context context, ViewGroup parent, String sourceId) {
        this.context = context;
        this.sourceId = sourceId;
        initView(context, parent);
    }

    /**
     * Inflated with no parent, and the root is given a transparent background. The presenter is
     * created here with the source id, so it exists before any load can be requested.
     */
    private void initView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.akw, null);
        progressView = rootView.findViewById(R.id.c5t);
        titleView = (TextView) rootView.findViewById(R.id.hl1);
        titleView.getPaint().setFakeBoldText(true);
        recyclerView = (VHRecRecyclerView) rootView.findViewById(R.id.hl4);
        recyclerView.addOnScrollListener(recyclerListener);
        presenter = new KnowFriendPresenter(this);
        presenter.setSource(sourceId);
        rootView.setBackgroundColor(0);
        actionView = rootView.findViewById(R.id.hl2);
    }

    /**
     * Besides toggling the presenter, this starts a load at once.
     */
    public void setLoadMoreEnabled(boolean enable) {
        if (presenter != null) {
            presenter.setEnabled(enable);
            presenter.loadData(true, true);
        }
    }

    /**
     * Returns the fixed fallback 3 when there is no presenter.
     */
    public int getPageState() {
        if (presenter != null) {
            return presenter.getPageState();
        }
        return 3;
    }

    /**
     * The cast relies on the LinearLayoutManager installed by ensureAdapter. Example: with 10
     * items, a last visible position of 8 or 9 calls requestData(true), but 7 does not. The child
     * count check stops an empty layout from triggering a load.
     */
    public void checkLoadMore(RecyclerView recyclerView, int state) {
        if (recyclerView == null) {
            return;
        }
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int lastVisiblePosition;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                KGLog.d("devlog", "ChildCount: " + layoutManager.getChildCount()
                        + " lastvisiblePosition: " + lastVisiblePosition
                        + " ItemCount: " + layoutManager.getItemCount());
                if (layoutManager.getChildCount() > 0 && lastVisiblePosition >= layoutManager.getItemCount() - 2) {
                    KGLog.d("devlog", "presenter->loadMoreData");
                    presenter.requestData(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFragment(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DelegateFragment getFragment() {
        return fragment;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs its body once; later calls keep the existing adapter and layout manager.
     */
    public void ensureAdapter() {
        if (adapter == null) {
            adapter = new KnowFriendAdapter(context, presenter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public KnowFriendAdapter getAdapter() {
        return adapter != null ? adapter : null;
    }

    @Override
    public void onDataLoaded(boolean fresh, boolean isCache, ArrayList<MusicZoneKnowFriendEntity> items) {
        // A fresh load with no items changes nothing. A later page with no items shows the empty
        // state, unless that page came from cache.
        ensureAdapter();
        if (fresh) {
            if (items != null && items.size() > 0) {
                adapter.setData(items);
                if (listener != null) {
                    listener.onDataReady();
                }
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        } else if (items != null && items.size() > 0) {
            adapter.appendData(items);
        } else if (!isCache) {
            showEmpty();
        }
    }

    @Override
    public void setTitle(String title) {
        // An empty or null title keeps the text already shown.
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    /**
     * Hiding also posts FollowListRefreshEvent on the default EventBus; showing posts nothing.
     */
    public void updateEmptyState(boolean visible) {
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            EventBus.getDefault().post(new FollowListRefreshEvent());
        }
    }

    @Override
    public void setCommentAction(final String action) {
        // A null or empty action hides the action view. Otherwise a tap passes the action and the
        // host fragment to CommentStarUtils.
        if (TextUtils.isEmpty(action)) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClicked(v);
                    } catch (Throwable e) {
                    }
                    CommentStarUtils.handleAction(getFragment(), action);
                }
            });
        }
    }

    @Override
    public void removeItem(long userId) {
        // The position is read before removal, since the item can no longer be found afterwards.
        // The adapter is notified only if removal succeeded. If this empties the list, another
        // page is requested when the presenter has more; otherwise the empty state is shown.
        int pos;
        if (adapter != null) {
            // the full id is used for the lookup
            pos = adapter.indexOf(userId);
            if (adapter.removeById(userId)) {
                adapter.notifyItemRemoved(pos);
            }
            if (adapter.getItemCount() == 0) {
                if (presenter.hasMore()) {
                    presenter.requestData(false);
                } else {
                    showEmpty();
                }
            }
        }
    }

    @Override
    public void onFollowResult(boolean status, long userId) {
        // On success the followed user leaves the list exactly as in removeItem, with a success
        // toast. On failure only the failure toast is shown.
        if (status) {
            int pos;
            ToastUtils.show(context, "关注成功");
            if (adapter != null) {
                pos = adapter.indexOf(userId);
                if (adapter.removeById(userId)) {
                    adapter.notifyItemRemoved(pos);
                }
                if (adapter.getItemCount() == 0) {
                    if (presenter.hasMore()) {
                        presenter.requestData(false);
                    } else {
                        showEmpty();
                    }
                }
            }
        } else {
            ToastUtils.show(context, "关注失败");
        }
    }

    @Override
    public void onFollowChanged(long userId, int followStatus) {
        // Only a follow status of 1 for a nonzero user id counts as a follow; it goes through the
        // success path, toast included. Other changes are ignored.
        if (adapter != null && userId != 0 && followStatus == 1) {
            onFollowResult(true, userId);
        }
    }

    /**
     * Reached from an empty later page and from the last item being removed with no more pages.
     * The presenter is told last, through onEmpty.
     */
    public void showEmpty() {
        if (adapter != null) {
            adapter.clear();
        }
        updateEmptyState(false);
        if (listener != null) {
            listener.onDataEmpty();
        }
        if (presenter != null) {
            presenter.onEmpty();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Every callback has an empty default, so a listener overrides only what it needs. onDataReady
     * and onDataEmpty are the two this view calls.
     */
    public interface Listener {
        /** The people loaded; a listener that only waits for the load hears it as onLoaded. */
        default void onDataReady() {
            onLoaded();
        }

        default void onDataEmpty() {
        }

        default void onLoaded() {
        }

        default void onDestroy() {
        }
    }
}
