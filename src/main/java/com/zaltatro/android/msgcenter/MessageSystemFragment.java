/*
 * Shows a paged list of message-center entries for one tag taken from the fragment arguments, and
 * picks the title and style from that tag. SystemLoadHandler queries pages of 10 on the work
 * looper and stages each result in pendingEntities. SystemMessageHandler then appends that page to
 * entities on the main thread. Messages pushed live through SystemMsgCallback are marked read and
 * put at the front of the list instead. The message-service connect callback starts the first
 * load, and the list's load-more listener requests each later page, using the last shown message
 * id as the cursor.
 */
package com.zaltatro.android.msgcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.state.MsgReadEvent;
import com.zaltatro.android.msgcenter.notify.NotifyTextUtils;
import com.zaltatro.common.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.activity.BaseMsgCenterFragment;
import com.zaltatro.common.msgcenter.commonui.MsgListView;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.msgcenter.event.MsgCenterRefreshEvent;
import com.zaltatro.common.skinpro.util.SkinConfig;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ListViewHelper;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.KGTransButton;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息fragment
 *
 */
public class MessageSystemFragment extends BaseMsgCenterFragment {
    // 其他view
    private View emptyView;
    private MsgListView listView;
    private com.zaltatro.android.msgcenter.adapter.MsgSystemAdapter adapter;
    // 数据结构
    private long lastMsgId = -1L;
    /**
     * Channel key used for the query, the push registration, the adapter and the title choice.
     */
    private String tag;
    /**
     * Last non-empty page built by loadMessages on the work looper, or null until one arrives.
     * Non-null stops connectRunnable from reloading, and a size of exactly 10 tells onLoadMore
     * that another page may exist.
     */
    private List<MsgSystemEntity> pendingEntities;
    /**
     * All rows shown: pushed batches go in at index 0 and loaded pages are appended at the end, so
     * the last element supplies the paging cursor.
     */
    private List<MsgSystemEntity> entities;
    /**
     * Runs on the work looper so message queries stay off the main thread; it only handles what ==
     * 1.
     */
    private SystemLoadHandler loadHandler;
    /**
     * Main-thread handler: 1 appends pendingEntities, 2 prepends a pushed batch, 3 reports that
     * the query returned nothing.
     */
    private Handler handler;
    private SystemMsgCallback msgCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_msg_system, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first, because initViews binds the adapter and registers
        // connectRunnable, which posts to loadHandler, and registerMsgListener needs tag.
        initData();
        initViews(view);
        registerMsgListener();
        if (!EnvironmentHelper.isOnline()) {
            DisplayUtils.showOfflineTip(getActivity());
        }
    }

    private void initData() {
        // Needs non-null arguments; a missing or empty msg_tag falls back to "system", which also
        // selects the system title below.
        tag = getArguments().getString("msg_tag");
        tag = TextUtils.isEmpty(tag) ? "system" : tag;
        adapter = new com.zaltatro.android.msgcenter.adapter.MsgSystemAdapter(this, getMainFragmentContainer(), tag);
        entities = new ArrayList<>();
        handler = new SystemMessageHandler(this);
        loadHandler = new SystemLoadHandler(getWorkLooper(), this);
    }

    private void initViews(View view) {
        enableTitleDelegate();
        initDelegates();
        // Each known tag gets its own title, the four kid tags also get the kid style, and any
        // other tag gets a fixed title.
        if (TextUtils.equals(tag, "system")) {
            getTitleDelegate().setTitle(R.string.kg_msg_system);
        } else if (TextUtils.equals(tag, "singer_qa")) {
            String title = getArguments().getString("msg_title");
            // A singer_qa page with no msg_title shows an empty title instead of keeping a
            // default.
            if (!NumberFormatUtils.isEmpty(title)) {
                getTitleDelegate().setTitle(title);
            } else {
                getTitleDelegate().setTitle("");
            }
        } else if (TextUtils.equals(tag, "kid_msg")) {
            getTitleDelegate().setTitle("活动通知");
            getTitleDelegate().applyKidStyle();
        } else if (TextUtils.equals(tag, "kid_system")) {
            getTitleDelegate().setTitle("系统消息");
            getTitleDelegate().applyKidStyle();
        } else if (TextUtils.equals(tag, "kid_comment")) {
            getTitleDelegate().setTitle("评论");
            getTitleDelegate().applyKidStyle();
        } else if (TextUtils.equals(tag, "kugou_family")) {
            getTitleDelegate().setTitle("亲子平台");
            getTitleDelegate().applyKidStyle();
        } else {
            getTitleDelegate().setTitle("巴卟交友");
        }
        getTitleDelegate().setBackVisible(true);
        getTitleDelegate().setDeleteVisible(false);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setRightVisible(false);
        getTitleDelegate().setTitleColor(getResources().getColor(com.zaltatro.android.child.R.color.cj));
        getTitleDelegate().setBackIcon(com.zaltatro.android.child.R.drawable.d_z);
        if (SkinConfig.hasSkinTitle()) {
            getTitleDelegate().setBackground(com.zaltatro.android.child.R.drawable.skin_title);
        }
        listView = (MsgListView) view.findViewById(R.id.comm_msg_system_lv);
        ListViewHelper.setup(listView);
        listView.setAdapter(adapter);
        // 注册事件
        listView.setMsgListViewListener(loadMoreListener);
        // Load-more stays hidden until a full page of 10 has been shown.
        listView.hideLoadMore();
        // emptyView and listView are toggled together by setEmptyState.
        emptyView = findViewById(R.id.common_empty);
        TextView emptyText = (TextView) emptyView.findViewById(com.zaltatro.android.child.R.id.dgt);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setTextColor(getResources().getColor(com.zaltatro.android.child.R.color.skin_secondary_text));
        emptyText.setText("暂无消息");
        KGTransButton tvSecondTips = (KGTransButton) emptyView.findViewById(R.id.tv_second_tips);
        tvSecondTips.setVisibility(View.GONE);
        // The same runnable is unregistered under the same key in onDestroyView.
        ServiceLocator.registerConnectCallback("@2:@manual:MsgManager", connectRunnable);
    }

    /**
     * 消息服务连接后加载消息
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            if (KGLog.isDebug) {
                KGLog.print("msgdev", "MessageSystemFragment_onServiceConnected ");
            }
            // A page is already loaded, so a later reconnect does not query and append it again.
            if (pendingEntities != null) {
                return;
            }
            // Removing before sending keeps at most one load request queued, even if the callback
            // fires repeatedly.
            loadHandler.removeMessages(1);
            loadHandler.sendEmptyMessage(1);
        }
    };

    // 注册监听
    private void registerMsgListener() {
        msgCallback = new SystemMsgCallback(this);
        // Pushes for this tag now reach onReceive until onDestroyView unregisters the callback.
        com.zaltatro.common.msgcenter.MsgCenterManager.registerMsgCallback(tag, msgCallback);
    }

    private MsgListView.OnLoadMoreListener loadMoreListener = new MsgListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // A full page means more may follow; for example, a 7-entry page only hides the footer
            // and queries nothing.
            if (pendingEntities != null && pendingEntities.size() == 10) {
                // The last shown row's id becomes the cursor that SystemLoadHandler passes to
                // loadMessages.
                lastMsgId = entities.get(entities.size() - 1).msgid;
                loadHandler.removeMessages(1);
                loadHandler.sendEmptyMessage(1);
            } else {
                listView.hideLoadMore();
            }
        }
    };

    /**
     * Holds the fragment weakly, so the registered callback does not keep it reachable; once it is
     * collected, onReceive returns 0.
     */
    private static class SystemMsgCallback extends MsgListener {
        private WeakReference<MessageSystemFragment> fragmentRef;

        public SystemMsgCallback(MessageSystemFragment ref) {
            this.fragmentRef = new WeakReference<>(ref);
        }

        @Override
        public int onReceive(MsgEntity[] msgs, boolean more, int type) throws RemoteException {
            Log.e("msgdev", "MessageSystemFragment:" + msgs.length + "|msgs[0]:" + msgs[0].message);
            MessageSystemFragment ref = fragmentRef.get();
            if (ref == null) {
                return 0;
            }
            // The batch is filtered first, so only surviving messages are marked read, announced
            // and shown.
            msgs = com.zaltatro.common.msgcenter.MsgEntityFilter.filterOperateMsgEntity(msgs);
            if (!ArrayUtils.isEmpty(msgs)) {
                for (MsgEntity msgEntity : msgs) {
                    com.zaltatro.common.msgcenter.MsgCenterManager.markRead(ref.tag, msgEntity.msgid);
                    EventBus.getDefault().post(new MsgReadEvent());
                }
                // Each batch is queued as its own delivery message, so no waiting batch is lost.
                ref.handler.obtainMessage(2, msgs).sendToTarget();
            }
            // Returns 3 while the current fragment is a MessageSystemFragment and 1 otherwise.
            if (ref.getCurrentFragment() instanceof MessageSystemFragment) {
                return 3;
            }
            return 1;
        }
    }

    /**
     * Runs on the work looper. lastMsgId == -1 means the first page, and only that case marks the
     * newest entry read. Filtering can shrink a page: if 10 are queried and 2 are dropped, the 8
     * left make case 1 hide load-more, and onLoadMore then stops paging.
     */
    private void loadMessages(long lastMsgId) {
        MsgListEntity msgsList;
        if (TextUtils.equals(tag, "singer_qa") || TextUtils.equals(tag, "kid_msg")) {
            // Only singer_qa and kid_msg pass the extra true flag to queryMsgs.
            msgsList = com.zaltatro.common.msgcenter.MsgCenterManager.queryMsgs(tag, lastMsgId, 10, true);
        } else {
            msgsList = com.zaltatro.common.msgcenter.MsgCenterManager.queryMsgs(tag, lastMsgId,
                    10);
        }
        List<MsgEntity> msgEntities = com.zaltatro.common.msgcenter.MsgEntityFilter.filterOperateMsgEntity(msgsList.list);
        if (msgEntities != null && msgEntities.size() > 0) {
            if (lastMsgId == -1L) {
                com.zaltatro.common.msgcenter.MsgCenterManager.markRead(tag, msgEntities.get(0).msgid);
                EventBus.getDefault().post(new MsgReadEvent());
            }
            // Stored in a field rather than the Message, so case 1 and onLoadMore read the same
            // latest page.
            pendingEntities = NotifyTextUtils.toSystemEntities(msgEntities);
            waitForFragmentFirstStart();
            if ("singer_qa".equals(tag)) {
                EventBus.getDefault().post(new MsgCenterRefreshEvent(true));
            }
            // Signals the main handler only after pendingEntities is set and
            // waitForFragmentFirstStart has returned.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        } else {
            // An empty or fully filtered page leaves pendingEntities as it was and only updates
            // the footer and empty state.
            handler.removeMessages(3);
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Applies load and push results to the adapter on the main thread.
     */
    class SystemMessageHandler extends MainThreadHandler {
        private WeakReference<MessageSystemFragment> fragmentRef;

        public SystemMessageHandler(MessageSystemFragment ref) {
            this.fragmentRef = new WeakReference<MessageSystemFragment>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MessageSystemFragment ref = fragmentRef.get();
            // Messages that arrive after the fragment is gone or no longer alive are dropped.
            if (ref == null || !ref.isAlive()) return;
            switch (msg.what) {
                case 3:
                    listView.hideLoadMore();
                    // The empty view appears only if nothing has been shown yet, so an exhausted
                    // later page keeps the list.
                    setEmptyState(entities.size() == 0);
                    break;
                case 1:
                    if (pendingEntities != null && pendingEntities.size() > 0) {
                        entities.addAll(pendingEntities);
                        adapter.setData(entities);
                        adapter.notifyDataSetChanged();
                        // With a full page, for example the first 10 rows, the adapter count
                        // reaches 10, the list scrolls to the top and load-more is offered.
                        if (pendingEntities != null && pendingEntities.size() >= 10) {
                            if (adapter.getCount() >= 10) {
                                listView.scrollTo(0, 0);
                            }
                            listView.showLoadMore();
                        } else {
                            listView.hideLoadMore();
                        }
                    }
                    setEmptyState(entities.size() == 0);
                    break;
                case 2:
                    MsgEntity[] msgs = (MsgEntity[]) msg.obj;
                    if (msgs != null && msgs.length > 0) {
                        List<MsgEntity> p = new ArrayList<>();
                        for (MsgEntity s : msgs) {
                            p.add(s);
                        }
                        List<MsgSystemEntity> entityList = NotifyTextUtils.toSystemEntities(p);
                        // Pushed messages go in front of everything loaded, and the list jumps to
                        // the first row to show them.
                        entities.addAll(0, entityList);
                        adapter.setData(entities);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(0);
                    }
                    setEmptyState(entities.size() == 0);
                    break;
            }
        }
    }


    /**
     * List and empty view are mutually exclusive.
     */
    private void setEmptyState(boolean empty) {
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private static class SystemLoadHandler extends MainThreadHandler {
        private final WeakReference<MessageSystemFragment> fragmentRef;

        public SystemLoadHandler(Looper looper, MessageSystemFragment ref) {
            super(looper);
            fragmentRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageSystemFragment ref = fragmentRef.get();
            if (ref == null) return;
            // lastMsgId is read when the message is handled, so it picks up the cursor onLoadMore
            // set just before sending.
            if (msg.what == 1) ref.loadMessages(ref.lastMsgId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears kid_msg unread state in the background whatever this page's tag is.
        LogUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                com.zaltatro.common.msgcenter.MsgCenterManager.clearUnread(EnvironmentHelper.getUserId(), "kid_msg");
            }
        });
        // Drops queued loads and UI updates so none run after the view is destroyed.
        loadHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        ServiceLocator.unregisterConnectCallback("@2:@manual:MsgManager", connectRunnable);
        com.zaltatro.common.msgcenter.MsgCenterManager.unregisterMsgCallback(tag, msgCallback);
    }

    // 皮肤切换
    @Override
    protected void onSkinAllChanged() {
        // Rows are redrawn and the skin title background reapplied.
        super.onSkinAllChanged();
        adapter.notifyDataSetChanged();
        if (getTitleDelegate() != null) {
            if (SkinConfig.hasSkinTitle()) {
                getTitleDelegate().setBackground(com.zaltatro.android.child.R.drawable.skin_title);
            }
        }
    }
}
