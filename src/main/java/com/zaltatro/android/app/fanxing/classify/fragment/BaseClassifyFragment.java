package com.zaltatro.android.app.fanxing.classify.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.fanxing.classify.adapter.RoomListAdapter;
import com.zaltatro.android.app.fanxing.classify.entity.Room;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.livehall.logic.PageLoadListener;
import com.zaltatro.fanxing.liveroom.helper.LiveRoomHelper;
import com.zaltatro.fanxing.pro.imp.SRoomRedSquareList;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A classify page's paged room list: its page loader (createPageLoadListener) loads a page and
 * hands it to the page's handler (321 a page, 322 a failure); the rooms show as the classify
 * list's cards, two a row; a pull down loads page 1 again and the list's end loads the next page.
 * A tap on a room reports it (10109) and enters it.
 */
public abstract class BaseClassifyFragment extends AbsClassifyFragment {
    protected static final int MSG_PAGE_LOADED = 321;
    protected static final int MSG_PAGE_FAILED = 322;
    protected static final int MSG_ROOM_CLICK = 10109;

    protected final List<Room> roomList = new ArrayList<>();
    protected PageLoadListener pageLoadListener;
    protected boolean noMoreData;
    private int loadedPage;
    private boolean loading;
    private RoomListAdapter roomAdapter;
    private RoomRowAdapter rowAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageLoadListener = createPageLoadListener();
        View topView = view.findViewById(R.id.fun);
        if (topView != null) {
            topView.setVisibility(needShowTopBanner() ? View.VISIBLE : View.GONE);
        }
        roomAdapter = new RoomListAdapter(getContext());
        roomAdapter.setOnRoomClickListener(new RoomListAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(int position, RoomInfo room) {
                onRoomClicked((Room) room);
            }
        });
        rowAdapter = new RoomRowAdapter();
        getListView().setAdapter(rowAdapter);
        getListView().setOnRefreshListener(createRefreshListener());
        initExtraViews();
    }

    /** Loads the first page, the loading placeholder showing until it comes. */
    protected void initData() {
        showLoadingView();
        requestData();
    }

    /** Loads the first page again. */
    public void refresh() {
        requestRooms(false, false, this);
    }

    @Override
    protected void refreshData() {
        refresh();
    }

    /**
     * Asks the requester's page loader for the next page (loadMore) or for page 1; a load that is
     * still running is not asked twice, and no page follows the last one.
     */
    protected void requestRooms(boolean loadMore, boolean showLoading, BaseClassifyFragment requester) {
        PageLoadListener listener = requester.pageLoadListener != null ? requester.pageLoadListener : createPageLoadListener();
        if (listener == null || (loadMore && (loading || noMoreData))) {
            return;
        }
        loading = true;
        if (showLoading) {
            showLoadingView();
        }
        if (loadMore) {
            updateFooter(true);
            listener.onLoadPage(loadedPage + 1);
        } else {
            listener.onRefresh();
        }
    }

    @Override
    protected PullToRefreshBase.OnRefreshListener2<ListView> createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestRooms(true, false, BaseClassifyFragment.this);
            }
        };
    }

    @Override
    protected Handler.Callback createHandlerCallback() {
        return new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!handleCustomMsg(msg)) {
                    onHandleMessage(msg);
                }
                return true;
            }
        };
    }

    /** The page's handler. */
    protected Handler getUiHandler() {
        return getHandler();
    }

    /** A page's own messages: true when the page took the message whole. */
    protected boolean handleCustomMsg(Message message) {
        return false;
    }

    /** Takes a loaded page (321) into the list, or a failure (322). */
    protected void onHandleMessage(Message message) {
        if (message == null) {
            return;
        }
        if (message.what == MSG_PAGE_LOADED) {
            loading = false;
            SRoomRedSquareList page = (SRoomRedSquareList) message.obj;
            if (page.page <= 1) {
                roomList.clear();
            }
            if (page.list != null) {
                roomList.addAll(page.list);
            }
            loadedPage = page.page;
            noMoreData = !page.hasNext;
            setRefreshMode(noMoreData ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            roomAdapter.clearRooms();
            roomAdapter.addRooms(new ArrayList<RoomInfo>(roomList));
            rowAdapter.notifyDataSetChanged();
            getListView().onRefreshComplete();
            if (page.page <= 1 && getCategoryName() != null) {
                saveToCache("fx_classify_" + getCategoryName(), page);
            }
            if (roomList.isEmpty()) {
                showEmptyView(false);
            } else {
                showListView();
            }
            updateFooter(false);
        } else if (message.what == MSG_PAGE_FAILED) {
            loading = false;
            getListView().onRefreshComplete();
            updateFooter(false);
            if (roomList.isEmpty()) {
                showEmptyView(true);
            } else {
                showListView();
            }
        }
    }

    /** A page came: the list stops showing its refresh. */
    protected void onDataLoaded() {
        getListView().onRefreshComplete();
    }

    /** The empty list's state: the failure tip (failed) or the empty tip. */
    protected void showEmptyView(boolean failed) {
        showErrorState(null, failed ? null : "暂无内容", null, null, null, false, false);
    }

    protected TextView getEmptyTextView() {
        return getErrorTextView();
    }

    protected PullToRefreshListView getPullToRefreshView() {
        return getListView();
    }

    /** The footer while the next page loads (loading) or the list's end; by default it shows only while loading. */
    protected void updateFooter(boolean loading) {
        if (loading) {
            addLoadMoreFooter();
        } else {
            removeLoadMoreFooter();
        }
    }

    protected void addLoadMoreFooter() {
        showFooterView();
    }

    protected void removeLoadMoreFooter() {
        hideFooterView();
    }

    protected void setPullMode(PullToRefreshBase.Mode mode) {
        setRefreshMode(mode);
    }

    /** The rooms in the rows on screen, or null while the list has none on screen. */
    protected List<Room> getVisibleRooms() {
        PullToRefreshListView pullView = getListView();
        if (pullView == null || roomList.isEmpty()) {
            return null;
        }
        ListView listView = pullView.getRefreshableView();
        int headers = listView.getHeaderViewsCount();
        int first = listView.getFirstVisiblePosition() - headers;
        int last = listView.getLastVisiblePosition() - headers;
        if (last < 0) {
            return null;
        }
        List<Room> rooms = new ArrayList<>();
        int columns = RoomRowAdapter.COLUMNS;
        for (int row = Math.max(0, first); row <= last; row++) {
            for (int i = row * columns; i < Math.min(roomList.size(), (row + 1) * columns); i++) {
                rooms.add(roomList.get(i));
            }
        }
        return rooms;
    }

    private void onRoomClicked(Room room) {
        if (getUiHandler() != null) {
            getUiHandler().sendMessage(getUiHandler().obtainMessage(MSG_ROOM_CLICK, room));
        }
        Source source = Source.OTHER;
        source.setP1(getStatisticSource());
        LiveRoomHelper.enterRoom(getActivity(), String.valueOf(room.getRoomId()), source);
    }

    protected abstract PageLoadListener createPageLoadListener();

    protected abstract void requestData();

    /** The category whose first page is kept in the cache; null keeps none. */
    protected abstract String getCategoryName();

    protected abstract void initExtraViews();

    protected abstract boolean needShowTopBanner();

    /** Where a room entered from this page is said to come from. */
    protected abstract String getStatisticSource();

    /** The classify list's cards, two a row in the list. */
    private class RoomRowAdapter extends BaseAdapter {
        static final int COLUMNS = 2;

        @Override
        public int getCount() {
            return (roomAdapter.getItemCount() + COLUMNS - 1) / COLUMNS;
        }

        @Override
        public Object getItem(int position) {
            return roomList.get(position * COLUMNS);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            android.widget.LinearLayout row = (android.widget.LinearLayout) convertView;
            if (row == null) {
                row = new android.widget.LinearLayout(parent.getContext());
                row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                for (int i = 0; i < COLUMNS; i++) {
                    RoomListAdapter.RoomViewHolder holder = roomAdapter.inflateViewHolder(parent, 0);
                    holder.itemView.setTag(holder);
                    row.addView(holder.itemView, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            for (int i = 0; i < COLUMNS; i++) {
                View cell = row.getChildAt(i);
                int index = position * COLUMNS + i;
                if (index < roomAdapter.getItemCount()) {
                    cell.setVisibility(View.VISIBLE);
                    roomAdapter.bindRoom((RoomListAdapter.RoomViewHolder) cell.getTag(), index);
                } else {
                    cell.setVisibility(View.INVISIBLE);
                }
            }
            return row;
        }
    }
}
