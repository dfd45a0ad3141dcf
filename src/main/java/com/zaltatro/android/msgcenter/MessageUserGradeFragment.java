/*
 * Shows the "uupgrade" message channel as one unpaged list and handles GradeUpgradeEvent, which
 * fetches the user's grade info. GradeLoadHandler runs on the work looper: it queries and converts
 * the messages into gradeEntities, then marks the opening push message read. GradeStatusHandler
 * applies every result on the main thread by message code. GradeUpgradeEvent arrives through
 * EventBus on a background thread, shows progress while UserGradeProtocol is requested, then
 * either saves the info and opens a web page or shows a failure toast. The fragment is registered
 * with EventBus in onViewCreated and unregistered in onDestroyView.
 */
package com.zaltatro.android.msgcenter;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.common.R;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.activity.BaseMsgCenterFragment;
import com.zaltatro.common.msgcenter.commonui.MsgListView;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.msgcenter.event.MsgCenterRefreshEvent;
import com.zaltatro.common.userCenter.protocol.UserGradeProtocol;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ListViewHelper;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级提醒
 */
public class MessageUserGradeFragment extends BaseMsgCenterFragment {
    private MsgListView listView;
    private com.zaltatro.android.msgcenter.adapter.MsgSystemAdapter adapter;
    /**
     * Main-thread codes: 1 nothing loaded, 2 show list, 3 show progress, 4 success and open page,
     * 5 failure toast.
     */
    private GradeStatusHandler statusHandler;
    private GradeLoadHandler workHandler;
    /**
     * Filled by convertEntities on the work looper and read by GradeStatusHandler case 2.
     */
    private List<MsgSystemEntity> gradeEntities = new ArrayList<>();
    private long pushMsgId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_msg_system, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();
        initViews(view);
        // getLong returns 0 when the key is absent, and no arguments also gives 0; either way
        // reportPushRead does nothing.
        pushMsgId = getArguments() == null ? 0 : getArguments().getLong("key_from_push_msg_id");
        if (!EnvironmentHelper.isOnline()) {
            DisplayUtils.showOfflineTip(getActivity());
        }
        // Needed for onEventBackgroundThread to receive GradeUpgradeEvent.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        adapter = new com.zaltatro.android.msgcenter.adapter.MsgSystemAdapter(this, getMainFragmentContainer());
        workHandler = new GradeLoadHandler(getWorkLooper(),this);
        statusHandler = new GradeStatusHandler(this);
    }

    private void initViews(View view) {
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle("升级提醒");
        getTitleDelegate().setBackVisible(false);
        getTitleDelegate().setDeleteVisible(false);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setRightVisible(false);
        listView = (MsgListView) view.findViewById(R.id.comm_msg_system_lv);
        ListViewHelper.setup(listView);
        listView.setAdapter(adapter);
        listView.hideLoadMore();
        // Starts the single load on the work looper; removing first keeps at most one request
        // queued.
        workHandler.removeMessages(1);
        workHandler.sendEmptyMessage(1);
    }


    /**
     * Queries up to 1000 entries in one call, starting from cursor -1; there is no load-more for
     * this list.
     */
    private void loadGradeList() {
        MsgListEntity msgsList = com.zaltatro.common.msgcenter.MsgCenterManager.queryMsgs("uupgrade", -1L,
                1000);
        // An empty result only hides load-more, leaving the list blank.
        if (msgsList != null && msgsList.list != null && msgsList.list.size() > 0) {
            convertEntities(msgsList.list);
            waitForFragmentFirstStart();
            statusHandler.removeMessages(2);
            statusHandler.sendEmptyMessage(2);
        } else {
            statusHandler.removeMessages(1);
            statusHandler.sendEmptyMessage(1);
        }
    }

    private void reportPushRead(){
        // Only a positive id from the opening push is marked read, followed by a refresh event.
        if(pushMsgId > 0){
            com.zaltatro.common.msgcenter.MsgCenterManager.markRead("uupgrade", pushMsgId);
            EventBus.getDefault().post(new MsgCenterRefreshEvent(true));
        }
    }

    /**
     * Copies the stored fields, then fills detail fields from the JSON in message. If parsing
     * fails partway, the fields set before the failure are kept and the entity is still added.
     */
    private void convertEntities(List<MsgEntity> msgEntityList) {
        MsgSystemEntity gradeMsg;
        for (int i = 0, size = msgEntityList.size(); i < size; i++) {
            gradeMsg = new MsgSystemEntity();
            gradeMsg.msgid = msgEntityList.get(i).msgid;
            gradeMsg.tag = msgEntityList.get(i).tag;
            gradeMsg.myuid = msgEntityList.get(i).myuid;
            gradeMsg.addtime = msgEntityList.get(i).addtime;
            gradeMsg.isDelete = msgEntityList.get(i).isDelete;
            gradeMsg.isLast = msgEntityList.get(i).isLast;
            gradeMsg.sendState = msgEntityList.get(i).sendState;
            gradeMsg.type = msgEntityList.get(i).type;
            gradeMsg.message = msgEntityList.get(i).message;
            String jsonMessage = msgEntityList.get(i).message;
            try {
                JSONObject msgObj = new JSONObject(jsonMessage);
                gradeMsg.uid = msgObj.optInt("uid");
                gradeMsg.msgtype = msgObj.optInt("msgtype");
                gradeMsg.jumpType = msgObj.optInt("jumptype");
                gradeMsg.title = msgObj.optString("title");
                gradeMsg.alert = msgObj.optString("alert");
                gradeMsg.content = msgObj.optString("imgurl");
                // picUrl falls back to alert when content is empty.
                gradeMsg.picUrl = NumberFormatUtils.isEmpty(msgObj.optString("content")) ?
                        msgObj.optString("alert") : msgObj.optString("content");
                gradeMsg.addtime = msgEntityList.get(i).addtime;
                // button
                if (!TextUtils.isEmpty(msgObj.optString("button"))) {
                    JSONObject buttonObj = new JSONObject(msgObj.optString("button"));
                    gradeMsg.button = new MsgSystemEntity.ButtonObj();
                    gradeMsg.button.title = buttonObj.optString("title");
                    gradeMsg.button.url = buttonObj.optString("url");
                }
            } catch (JSONException e) {
                if (KGLog.isDebug) KGLog.debug(getClass().getName(),
                        "消息通知升级通知列表解析本地数据格式异常");
            }
            // Inserting at 0 reverses the queried order: A, B, C is stored as C, B, A.
            gradeEntities.add(0, gradeMsg);
        }
    }

    /**
     * Field-less marker event; posting it starts the grade request below.
     */
    public static class GradeUpgradeEvent {
    }

    /**
     * The EventBus method name makes it run on a background thread, so the blocking request is
     * allowed here. The UI changes go through statusHandler.
     */
    public void onEventBackgroundThread(GradeUpgradeEvent e) {
        statusHandler.removeMessages(3);
        statusHandler.sendEmptyMessage(3);
        UserGradeProtocol.Result info_ = new UserGradeProtocol().request(EnvironmentHelper.getUserId());
        // Status 1 is the only success case; its result is saved for this user before the page
        // opens.
        if (info_.status == 1) {
            PlayerConfig.getInstance().saveUserGradeInfo(EnvironmentHelper.getUserId(), info_.toString());
            statusHandler.removeMessages(4);
            statusHandler.sendEmptyMessage(4);
        } else {
            statusHandler.removeMessages(5);
            statusHandler.sendEmptyMessage(5);
        }
    }


    public static class GradeStatusHandler extends MainThreadHandler {
        private WeakReference<MessageUserGradeFragment> fragmentRef;

        public GradeStatusHandler(MessageUserGradeFragment ref) {
            this.fragmentRef = new WeakReference<MessageUserGradeFragment>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageUserGradeFragment ref = fragmentRef.get();
            if (ref == null) return;
            switch (msg.what) {
                case 1:
                    ref.listView.hideLoadMore();
                    break;
                case 2:
                    ref.listView.hideLoadMore();
                    if (ref.gradeEntities != null && ref.gradeEntities.size() > 0) {
                        ref.adapter.setData(ref.gradeEntities);
                        ref.adapter.notifyDataSetChanged();
                        // Selects the last row, which with the reversed storage is the first entry
                        // the query returned.
                        ref.listView.setSelection(ref.adapter.getCount() - 1);
                    }
                    break;
                case 3:
                    ref.showProgressDialog();
                    break;
                case 4:
                    ref.dismissProgressDialog();
                    WebJumpHelper.openWebPage(ref.getActivity(),
                            "http://m.music.example/webapp/growthSystem/android/static/index.html",
                            R.string.kg_user_grade_title);
                    break;
                case 5:
                    ref.dismissProgressDialog();
                    ref.showToast("数据加载失败，请稍后再试!");
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued UI updates are dropped so none touch the destroyed view.
        statusHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the list, then reports the push read, in that order, on the work looper.
     */
    private static class GradeLoadHandler extends MainThreadHandler {
        private final WeakReference<MessageUserGradeFragment> fragmentRef;

        public GradeLoadHandler(Looper looper,MessageUserGradeFragment ref) {
            super(looper);
            fragmentRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageUserGradeFragment ref = fragmentRef.get();
            if (ref == null) return;
            if (msg.what == 1) {
                ref.loadGradeList();
                ref.reportPushRead();
            }
        }
    }
}
