/*
 * Decides whether a mini-app copy goes ahead and when the user must confirm it, reporting the
 * outcome through a Callback. requestCopy checks a per-user, per-pid, per-type timestamp in
 * SpUtils: within seven days of a recorded confirmation it follows continue_ without asking;
 * otherwise it shows a CopyDialog itself or, for type "copy", sends code 100010 to the host
 * process and waits for the reply. requestLimited instead counts song copies per pid in
 * CopyRecords and asks again once the count passes 15. The pid always comes from the
 * MiniAppManager's current route, so both requests need the manager to be ready.
 */
package com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher.collect;

import android.content.Context;
import android.os.Message;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.android.app.miniapp.main.message.MessageSender;
import com.zaltatro.android.app.miniapp.main.process.MessageCallback;
import com.zaltatro.android.app.miniapp.utils.CopyRecords;
import com.zaltatro.android.app.miniapp.widget.CopyDialog;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SpUtils;

public class CopyDialogManager {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CopyDialogManager instance;
    private CopyDialog dialog;
    private Callback dialogCallback;

    public static CopyDialogManager getInstance() {
        if (instance == null) {
            synchronized (CopyDialogManager.class) {
                if (instance == null) {
                    instance = new CopyDialogManager();
                }
            }
        }
        return instance;
    }

    private CopyDialogManager() {
    }

    /**
     * 本直在七日内是否展示过复制对话框
     *
     * @param pid  条目id
     * @param type 条目类型
     * @return true:是，false:否
     */
    private boolean checkShow(String pid, String type) {
        // Example: pid "p1", user 42, type "song" reads file "sp_collect_name_p1", key
        // "last_time_42_p1_song".
        long userID = UserEnvironment.getUserId();
        if (KGLog.isDebug) {
            KGLog.debug("kg_miniapp", "checkShow: pid="+pid+",type="+type+",userID=" + userID);
        }
        // 获取上一次的展示时间
        long currentTime = SpUtils.of("sp_collect_name_" + pid)
                .getLong("last_time_" + userID + "_" + pid + "_" + type);
        // 当前时间与上一次的时间间隔
        long intervalTime = Math.abs(System.currentTimeMillis() - currentTime);
        // 7 days
        return intervalTime < 604800000L;
    }

    /**
     * 记录展示时间
     *
     * @param pid  条目id
     * @param type 条目类型
     */
    private void setShow(String pid, String type) {
        long userID = UserEnvironment.getUserId();
        if (KGLog.isDebug) {
            KGLog.debug("kg_miniapp", "setShow: pid="+pid+",type="+type+",userID=" + userID);
        }
        // Called only when the dialog's checkbox was ticked, so the seven-day skip starts only
        // once the user opts in.
        SpUtils.of("sp_collect_name_" + pid).
                putLong("last_time_" + userID + "_" + pid + "_" + type, System.currentTimeMillis());
    }

    /**
     * 请求复制，并决定是否需要展示对话框
     *
     * @param context  上下文对象
     * @param type     条目类型
     * @param continue_ 继续复制
     * @param callback  复制回调
     */
    public void requestCopy(Context context, String type, boolean continue_, CopyDialogManager.Callback callback) {
        // With no callback the request is dropped and no dialog or message is produced.
        if (callback == null) {
            return;
        }
        if (!MiniAppManager.getInstance().isReady()) {
            callback.onCancel();
            return;
        }
        // The pid ties timestamps and counts to the mini app on the current route.
        String pid = MiniAppManager.getInstance().getRouteHolder().getCurrentRoute().getEntity().getPid();
        if (!checkShow(pid, type)) {
            // Show the confirmation box; for "copy" the host process shows it.
            if ("copy".equals(type)) {
                sendCopyRequest(pid, type, callback);
            } else {
                showDialog(context, pid, type, callback);
            }
        } else {
            // Inside the seven-day window no dialog is shown and continue_ alone decides the
            // outcome.
            if (continue_) {
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        }
    }

    /**
     * 请求复制，超出限制次数时展示对话框
     *
     * @param context   上下文对象
     * @param type      条目类型
     * @param continue_ 继续复制
     * @param callback  复制回调
     */
    public void requestLimited(Context context, String type, boolean continue_, CopyDialogManager.Callback callback) {
        if (callback == null) {
            return;
        }
        if (!MiniAppManager.getInstance().isReady()) {
            callback.onCancel();
            return;
        }
        String pid = MiniAppManager.getInstance().getRouteHolder().getCurrentRoute().getEntity().getPid();
        // Trace: after a confirmed song dialog the count is 1; each allowed copy adds one, so
        // counts 1 to 15 pass, the count reaches 16, and the next request shows the dialog again.
        if (isWithinLimit(pid)) {
            if (continue_) {
                CopyRecords.setCount(pid, CopyRecords.getCount(pid) + 1);
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        } else {
            showDialog(context, pid, type, callback);
        }
    }

    /**
     * 是否在歌曲复制的限制次数内
     *
     * @param pid 条目id
     * @return true:限制内，false:超出限制次数
     */
    private boolean isWithinLimit(String pid) {
        // A pid never recorded counts as over the limit, so its first song copy always shows the
        // dialog.
        if (CopyRecords.isRecorded(pid)) {
            return CopyRecords.getCount(pid) <= 15;
        }
        return false;
    }

    private void sendCopyRequest(final String pid, final String type, final CopyDialogManager.Callback callback) {
        // The code, "copy_dialog_params_type" and "copy_dialog_params_check" match what
        // CollectHandler reads and writes for code 100010.
        MessageSender.send(MessageBuilder.create(100010)
                .putString("copy_dialog_params_type", type)
                .setCallback(new MessageCallback() {
                    @Override
                    public boolean onReply(Message reply) {
                        boolean checker = reply.getData().getBoolean("copy_dialog_params_check", false);
                        // what 1 means confirmed; any other value cancels. The checkbox is
                        // honoured in both cases.
                        if (reply.what == 1) {
                            if (checker) {
                                setShow(pid, type);
                            }
                            if (callback != null) {
                                callback.onConfirm();
                            }
                        } else {
                            if (checker) {
                                setShow(pid, type);
                            }
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                        return true;
                    }
                })
                .build());
    }

    private void showDialog(final Context context, final String pid, final String type, final Callback callback) {
        if (KGLog.isDebug) {
            KGLog.debug("kg_miniapp", "showDialog: pid="+pid+",type="+type);
        }
        // Replacing an open dialog cancels the previous request so its callback still gets an
        // answer.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
        }
        dialog = new CopyDialog(context);
        dialogCallback = callback;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleVisible(false);
        dialog.setupMessage(type);
        dialog.setupCheckBox(type);
        dialog.setupButtons(type);
        // Song dialogs hide the checkbox; their repeats are governed by the copy count instead of
        // the seven-day timestamp.
        if ("song".equals(type)) {
            dialog.setCheckBoxVisible(false);
        }
        dialog.setOnDialogClickListener(new DialogClickListener() {

            @Override
            public void onPositiveClick() {
                boolean checked = dialog.isChecked();
                if (KGLog.isDebug) {
                    KGLog.debug("kg_miniapp", "onPositiveClick: checked="+checked);
                }
                if (checked) {
                    setShow(pid, type);
                }
                if ("song".equals(type)) {
                    // Confirming a song dialog resets the count to 1, starting a new run of
                    // allowed copies.
                    CopyRecords.setRecorded(pid, true);
                    CopyRecords.setCount(pid, 1);
                }
                if (callback != null) {
                    callback.onConfirm();
                }
                // Cleared so a later showDialog does not treat this dialog as still open.
                dialog = null;
            }

            @Override
            public void onNegativeClick() {
                if (dialog.isChecked()) {
                    setShow(pid, type);
                }
                if (callback != null) {
                    callback.onCancel();
                }
                dialog = null;
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {

            }
        });
        dialog.show();
    }

    /**
     * 接口回调
     */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
