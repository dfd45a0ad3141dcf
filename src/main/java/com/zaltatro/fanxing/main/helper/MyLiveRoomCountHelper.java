/*
 * Polls the logged-in user's followed live-room counts and broadcasts them over EventBus. A
 * main-looper Handler drives the cycle: each refresh message calls fetchMyLiveRoomCount and queues
 * the next message five minutes later, as long as the user id is positive and a context is set.
 * Results go into the public count fields and a CMyLiveRoomEvent. The isRequesting flag keeps at
 * most one request in flight.
 */
package com.zaltatro.fanxing.main.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.main.entity.CMyLiveRoomEvent;
import com.zaltatro.fanxing.navigation.SMyLiveRoomCount;
import com.zaltatro.fanxing.navigation.SyncRequester;
import com.zaltatro.fanxing.pro.net.FailInfo;
import com.zaltatro.framework.common.utils.stacktrace.StackTraceHandler;

import de.greenrobot.event.EventBus;

/**
 *<定时拉取关注的直播间数量, 结果通过EventBus通知>
 */
public class MyLiveRoomCountHelper {
    /**
     * Created lazily on the first getInstance call and shared by all callers.
     */
    private static MyLiveRoomCountHelper instance;

    /** 是否正在数据请求 */
    private boolean isRequesting = false;
    /** 代表是否登录玩FX主站的验证 */
    private boolean isLoggedIn = true;
    /**
     * Context used by the timed refresh; while it is null, the handler neither fetches nor
     * reschedules, so the polling chain ends.
     */
    private Context context = null;

    /**
     * liveCount and totalCount mirror the last successful response and drop to 0 on reset or on
     * the logged-out failure.
     */
    public int liveCount = 0;
    public int totalCount = 0;
    public int followCount = 0;
    public int fansCount = 0;


    public static MyLiveRoomCountHelper getInstance(){
        if (instance == null){
            instance = new MyLiveRoomCountHelper();
        }
        return instance;
    }

    public MyLiveRoomCountHelper() {
    }
    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * Stops polling by removing any queued refresh message and zeroes the counts; isRequesting is
     * left alone, so an in-flight request still clears it in its callback.
     */
    public void reset(){
        isLoggedIn = true;
        liveCount = 0;
        totalCount = 0;
        handler.removeMessages(refreshMessageId);
    }
    /**
     * The what value of the self-rescheduling refresh message; reset removes queued messages by
     * this id.
     */
    public final int refreshMessageId = 10001;
    /**
     * Bound to the main looper, so handleMessage and the fetch it starts are always triggered on
     * the main thread.
     */
    Handler handler = new StackTraceHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == refreshMessageId){
                if (com.zaltatro.fanxing.base.global.GlobalUser.getKugouId() > 0 && context != null){
                    fetchMyLiveRoomCount(context);
                    // 5*60*1000 = 300000 ms. Rescheduling happens only inside this branch, so a
                    // logged-out user or a null context ends the loop until a new refresh message
                    // is posted.
                    handler.sendEmptyMessageDelayed(refreshMessageId, 5*60*1000); // 5minute refresh
                }
            }
        }
    };

    public void fetchMyLiveRoomCount(Context context){
        if (KGLog.isDebug){
            KGLog.d("SyncGetCMyLiveRoomCountHelper", "getCMyLiveRoomCount: isGetingCount="+isRequesting
                    +"getKugouId="+ com.zaltatro.fanxing.base.global.GlobalUser.getKugouId()+";isHaveLoginFx="+isLoggedIn);
        }
        // Skips when no user is logged in (id <= 0) or a request is already running, so
        // overlapping timer and manual calls send a single request.
        if (com.zaltatro.fanxing.base.global.GlobalUser.getKugouId() > 0 && !isRequesting) {
            SyncRequester requester = new SyncRequester(context);
            // Set before the request goes out; every callback path below clears it, otherwise all
            // later fetches would be skipped.
            isRequesting = true;

            requester.request("follow", new SyncRequester.RequestCallback() {
                @Override
                public void success(Object result) {
                    handleCount((SMyLiveRoomCount) result);
                }

                public void handleCount(SMyLiveRoomCount countEntity) {
                    // A null result still releases the in-flight flag, but it posts no event and
                    // keeps the old counts.
                    if (countEntity == null) {
                        isRequesting = false;
                        return;
                    }
                    KGLog.d("SyncGetCMyLiveRoomCountHelper",
                            "getCMyLiveRoomCount success ... LiveCount ："+countEntity.getLiveCount()
                                    + ";total:" + countEntity.getTotal());
                    liveCount = countEntity.getLiveCount();
                    totalCount = countEntity.getTotal();
                    EventBus.getDefault()
                            .post(
                                    new CMyLiveRoomEvent(
                                            true,
                                            countEntity.getLiveCount(),
                                            countEntity.getTotal()
                                    )
                            );
                    // A success also restores isLoggedIn after an earlier logged-out failure.
                    isRequesting = false;
                    isLoggedIn = true;
                }

                @Override
                public void fail(int errorCode, String message, FailInfo response) {
                    // Only this error code counts as logged out: reset cancels polling, the counts
                    // become 0, and a (false, 0, 0) event tells listeners. Other codes only log
                    // and keep the previous counts.
                    if (errorCode == 1100031 || errorCode == 1100031){
                        reset();
                        liveCount = 0;
                        totalCount = 0;
                        EventBus.getDefault().post(new CMyLiveRoomEvent(false, 0, 0));
                        isLoggedIn = false;
                    }
                    if (KGLog.isDebug){
                        KGLog.d("SyncGetCMyLiveRoomCountHelper",
                                "getCMyLiveRoomCount fail ...code ："+errorCode
                                        + "; msg : " + message);
                    }
                    isRequesting = false;
                }
            });
        }
    }
}
