/*
 * Turns family push messages from the message center into young-mode actions on the main thread.
 * register builds one receiver around a main-looper handler and subscribes it to the family tag,
 * and unregister removes that same receiver. The receiver reads each message's family code and
 * posts a handler message whose what picks a branch: 1 applies pushed child-mode info, 2 runs
 * ParentChildManager.tryOpen again, and 3 shuts young mode down. Codes 21 and 11 also delete the
 * message and return 3, while code 3 returns 0 and leaves the message in place.
 */
package com.zaltatro.common.youngmode.v2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.android.app.setting.ParentalPatternSettingActivity;
import com.zaltatro.android.app.setting.ParentalPatternTipsActivity;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.msgcenter.CommentController;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgFamilyHelper;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SafeArrays;
import com.zaltatro.common.youngmode.v2.model.ChildModeInfo;

import org.json.JSONObject;

public class FamilyPushManager {

    private static final String TAG = FamilyPushManager.class.getSimpleName();

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile FamilyPushManager instance = null;

    /**
     * Created lazily in register and kept after unregister, so add and remove always use the same
     * listener object.
     */
    private FamilyMsgReceiver msgReceiver = null;

    public static FamilyPushManager getInstance() {
        if (instance == null) {
            synchronized (FamilyPushManager.class) {
                if (instance == null) {
                    instance = new FamilyPushManager();
                }
            }
        }
        return instance;
    }

    private FamilyPushManager() {
    }

    public void register() {
        if (msgReceiver == null) {
            msgReceiver = new FamilyMsgReceiver(new FamilyMsgHandler());
        }
        CommentController.addListener("kugou_family", msgReceiver);
    }

    public void unregister() {
        if (msgReceiver != null) {
            CommentController.removeListener("kugou_family", msgReceiver);
        }
    }

    /**
     * Bound to the main looper so finishing activities and changing young-mode state run on the UI
     * thread, whatever thread the receiver is called on.
     */
    static class FamilyMsgHandler extends Handler {

        public FamilyMsgHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1: 孩子信息更新, 2: 重新尝试开启, 3: 关闭
            switch (msg.what) {
                case 1:
                    // obj is the ChildModeInfo that handleFamilyMsg parsed from a code 21 push.
                    ChildModeInfo childInfo = (ChildModeInfo) msg.obj;
                    long updateTime = DateUtils2.parseLong(childInfo.updateTime);
                    // Only a positive parsed time is stored, so a missing or unparsable updateTime
                    // keeps the previous value, which ParentChildManager.syncYoungModeSwitch later
                    // compares against.
                    if (updateTime > 0) {
                        SettingsManager.getInstance().setChildModeUpdateTime(updateTime);
                    }
                    // Young-mode pages are closed only when child mode turns on, and before the
                    // switch is changed.
                    if (childInfo.isChildMode()) {
                        closeYoungModeActivities();
                    }
                    YoungModeManager.setYoungModeEnabled(childInfo.isChildMode());
                    YoungModeManager.updateYoungModeEntry(childInfo.childMode, childInfo.passwd, childInfo.updateTime);
                    break;
                case 2:
                    ParentChildManager.getInstance().tryOpen();
                    break;
                case 3:
                    // Teardown order: close the open page, stop usage monitoring, clear cached
                    // info, disable young mode, then sync the older YoungModeManager's state.
                    closeYoungModeActivities();
                    ParentChildManager.getInstance().close();
                    YoungModeManager.clearCachedInfo();
                    YoungModeManager.setYoungModeEnabled(false);
                    com.zaltatro.common.youngmode.YoungModeManager.getInstance().syncYoungModeState();
                    break;
            }
        }

        /**
         * 关闭青少年页面
         */
        private void closeYoungModeActivities() {
            // Only the top activity is checked; pages lower in the back stack stay open.
            final Activity aliveActivity = ActivityTracker.getInstance().getTopActivity();
            if (aliveActivity == null) {
                return;
            }
            if (aliveActivity instanceof ParentalPatternSettingActivity
                    || aliveActivity instanceof ParentalPatternTipsActivity) {
                if (!aliveActivity.isFinishing()) {
                    aliveActivity.finish();
                }
            } else {
                int type = -1;
                // Matches by simple class name string, so renaming one of these classes drops it
                // from this list without any error.
                switch (aliveActivity.getClass().getSimpleName()) {
                    case "PrivacySettingActivity":
                        type = 0;
                        break;
                    case "AbsCopyrightFragment":
                        type = 1;
                        break;
                    case "UserAccountSettingActivity":
                        type = 2;
                        break;
                    case "AboutFragment":
                        type = 3;
                        break;
                    case "ContractUsFragment":
                        type = 4;
                        break;
                }
                // type is still -1 for any other class, so only these five names lead to finish.
                if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                    if (!aliveActivity.isFinishing()) {
                        aliveActivity.finish();
                    }
                }
            }
        }
    }

    static class FamilyMsgReceiver extends MsgListener {

        private final FamilyMsgHandler handler;

        FamilyMsgReceiver(FamilyMsgHandler handler) {
            this.handler = handler;
        }

        @Override
        public int onNewMsgs(MsgEntity[] entityList, boolean diffDevice, int arg1) throws RemoteException {
            if (KGLog.isDebug) KGLog.debug(TAG, "onNewMsgs: len=" + entityList.length);
            if (shouldIgnore(2, arg1)) return 0;
            int len = SafeArrays.size(entityList);
            int result = 0;
            // Only nonzero codes overwrite result, so a later code 3 message (which returns 0)
            // does not undo an earlier 3 from code 21 or 11.
            for (int i = 0; i < len; i++) {
                MsgEntity msgEntity = entityList[i];
                if ("kugou_family".equals(msgEntity.tag)) {
                    int r = handleFamilyMsg(msgEntity);
                    if (r != 0) {
                        result = r;
                    }
                }
            }
            return result;
        }

        private int handleFamilyMsg(MsgEntity msgEntity) {
            if (KGLog.isDebug) KGLog.debug(TAG, "onReceiveMsg: msg=" + msgEntity.toString());
            int familyCode = MsgFamilyHelper.getFamilyCode(msgEntity);
            switch (familyCode) {
                case 21:
                    try {
                        // Expects the child object under extras.child; if extras or child is
                        // absent, optJSONObject returns null, the next call throws, the catch
                        // swallows it, and no handler message is sent.
                        JSONObject jsonObj = new JSONObject(msgEntity.message);
                        JSONObject extras = jsonObj.optJSONObject("extras");
                        JSONObject json = extras.optJSONObject("child");
                        Gson gson = new Gson();
                        ChildModeInfo childInfo = gson.fromJson(json.toString(), ChildModeInfo.class);
                        handler.obtainMessage(1, childInfo).sendToTarget();
                    } catch (Exception e) {
                        if (KGLog.isDebug) e.printStackTrace();
                    }
                    // Runs after the try/catch, so the message is deleted even when parsing
                    // failed.
                    CommentController.deleteMsg(msgEntity.tag, msgEntity.msgid);
                    return 3;
                case 3:
                    // Unlike the other codes, this message is not deleted and the method returns
                    // 0.
                    handler.obtainMessage(3).sendToTarget();
                    return 0;
                case 11:
                    handler.obtainMessage(2).sendToTarget();
                    CommentController.deleteMsg(msgEntity.tag, msgEntity.msgid);
                    return 3;
            }
            return 0;
        }
    }

}
