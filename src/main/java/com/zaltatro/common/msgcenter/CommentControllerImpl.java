package com.zaltatro.common.msgcenter;

import com.zaltatro.common.msgcenter.core.MsgRefreshEvent;
import com.zaltatro.common.msgcenter.entity.FollowUsersEntity;
import com.zaltatro.common.msgcenter.entity.MsgCallback;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgExtra;
import com.zaltatro.common.msgcenter.entity.MsgListEntity;
import com.zaltatro.common.userinfo.entity.FriendEntity;
import com.zaltatro.framework.service.ipc.msgcenter.IMsgManagerService;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The support side's message manager ("MsgManager"): it opens the message centre store when the support
 * server starts and closes it when the server stops. As the binder's service side it answers the fore
 * side's refresh (MsgCenterIpc, when a user signs in): the user's messages are fetched from the message
 * service into the store (MsgCenterManager.insertMsgs, which hands the new ones to their listeners) and the
 * message pages read their lists again.
 */
public class CommentControllerImpl extends IMsgManagerService.MsgManagerStub {

    static final String URL = "https://msg.service.example/v1/msg/list";

    private static final CommentControllerImpl INSTANCE = new CommentControllerImpl();

    public static CommentControllerImpl getInstance() {
        return INSTANCE;
    }

    public void init() {
        MsgCenterManager.open();
    }

    public void release() {
        MsgCenterManager.close();
    }

    @Override
    public void refresh() {
        MsgCenterManager.open();
        final long userId = EnvironmentHelper.getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(userId);
                EventBus.getDefault().post(new MsgRefreshEvent(true));
            }
        }, "msg-fetch").start();
    }

    /** Stores the signed-in user's messages that the message service holds; nothing when it can't be reached. */
    static void fetch(long userId) {
        Request request = new Request.Builder().url(ApiUrls.toServer(URL) + "?userid=" + userId).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONArray list = new JSONObject(response.body().string()).optJSONArray("data");
            if (list == null || userId != EnvironmentHelper.getUserId()) {
                return;
            }
            MsgEntity[] msgs = new MsgEntity[list.length()];
            for (int i = 0; i < msgs.length; i++) {
                msgs[i] = MsgEntity.buildFromJson(list.getJSONObject(i), userId, i == msgs.length - 1);
            }
            MsgCenterManager.insertMsgs(msgs, true, 0);
        } catch (Exception e) {
            android.util.Log.w("MsgManager", "fetch", e);
        }
    }

    // ---- the binder's other calls: nothing in the app makes them ----

    @Override
    public boolean checkMsgState(long paramLong1, long paramLong2, int paramInt) {
        return false;
    }

    @Override
    public void clearAll() {
    }

    @Override
    public void clearMsgs(long paramLong) {
    }

    @Override
    public int addFollowUsers(List<FollowUsersEntity> followUsers, long userId, boolean deleteNotify, boolean isWarmPrompt) {
        return 0;
    }

    @Override
    public int countMsgs(long paramLong1, long paramLong2) {
        return 0;
    }

    @Override
    public void deleteMsg(String paramString, long paramLong) {
    }

    @Override
    public void deleteSession(long paramLong) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public List<FollowUsersEntity> getFollowUsers(long paramLong) {
        return null;
    }

    @Override
    public List<FriendEntity> getFriends(long paramLong) {
        return null;
    }

    @Override
    public long getLatestMsgTime(String paramString, long paramLong) {
        return 0;
    }

    @Override
    public List<MsgEntity> getMsgEntities(long paramLong) {
        return null;
    }

    @Override
    public MsgEntity getMsgEntity(String paramString, long paramLong) {
        return null;
    }

    @Override
    public List<MsgExtra> getMsgExtras(long paramLong, String paramString) {
        return null;
    }

    @Override
    public MsgListEntity getMsgList(String paramString, long paramLong1, long paramLong2, int paramInt, boolean paramBoolean) {
        return null;
    }

    @Override
    public MsgListEntity getMsgListByUser(long paramLong, String paramString) {
        return null;
    }

    @Override
    public long getMsgTimestamp(String paramString) {
        return 0;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public boolean hasUnread(long paramLong, String paramString) {
        return false;
    }

    @Override
    public boolean isFollowed(long paramLong) {
        return false;
    }

    @Override
    public boolean isMsgExist(long paramLong1, String paramString, long paramLong2) {
        return false;
    }

    @Override
    public void registerListener(String paramString, MsgCallback listener) {
    }

    @Override
    public boolean removeMsg(long paramLong, String paramString, long msgId) {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void saveMsg(MsgEntity msg) {
    }

    @Override
    public int sendBatchMsgs(long time, String[] mobiles, boolean addMsgNotify, boolean containPersonal) {
        return 0;
    }

    @Override
    public void sendChatMsg(long time, long fromId, String fromName, boolean addMsgNotify, long toId, int replyId) {
    }

    @Override
    public void sendMsg(long id, int msgType, String userName, long time, int[] relateIds) {
    }

    @Override
    public boolean setMsgRead(String paramString, long paramLong, boolean paramBoolean) {
        return false;
    }

    @Override
    public boolean setNotify(long paramLong, boolean paramBoolean) {
        return false;
    }

    @Override
    public void unregisterListener(String paramString, MsgCallback listener) {
    }

    @Override
    public boolean updateMsg(long paramLong1, String paramString, long mID, boolean isRead, boolean deleteNotify) {
        return false;
    }
}
