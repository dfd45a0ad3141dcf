package com.zaltatro.android.app;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.app.video.home.MyCommentedFragment;
import com.zaltatro.android.app.video.home.MyFansFragment;
import com.zaltatro.android.app.video.home.MyLikeFragment;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.child.event.UnreadMsgRefreshEvent;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.msgcenter.MessageSystemFragment;
import com.zaltatro.android.msgcenter.notify.NotifyTextUtils;
import com.zaltatro.android.mymusic.ValidLocalMusicRecord;
import com.zaltatro.android.mymusic.event.ValidMusicEvent;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.ChildMsgUtil;
import com.zaltatro.common.msgcenter.entity.MsgCallback;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgMultiListEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.msgcenter.entity.MsgTagUtil;
import com.zaltatro.common.msgcenter.entity.NotificationEntity;
import com.zaltatro.common.push.PushMessageEvent;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.task.ValidLocalMusicTask;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaActivity extends FrameworkActivity implements ActivityDelegate, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {

    /**
     * This is held weakly so a static reference never keeps a destroyed activity alive.
     */
    public static WeakReference<MediaActivity> activityRef;

    private final int msgWhatC;
    private final int msgWhatD;

    private MessageHandler uiHandler;
    private MediaHandler handler;
    MediaActivityController controller;
    private ValidLocalMusicRecord validMusicRecord;
    private boolean isPaused;
    private boolean childModeActive;
    private com.zaltatro.android.cpm.core.CpmManager cpmManager;
    com.zaltatro.android.denpant.core.DenpantManager denpantManager;


    @Override
    public boolean changeStatusBar() {
        // Returning false leaves the status bar unchanged by this activity.
        return false;
    }

    public void onEventMainThread(com.zaltatro.android.child.task.TaskProgressEvent event) {
        if (com.zaltatro.android.child.task.ChildTaskManager.getInstance().progressView != null) {
            com.zaltatro.android.child.task.ChildTaskManager.getInstance().progressView.prepare();
            // The view's child-mode flag is refreshed from the activity on every event.
            com.zaltatro.android.child.task.ChildTaskManager.getInstance().progressView.childMode = childModeActive;
            // The value is chosen when the event arrives. The 100 ms delay lets prepare take
            // effect before the progress is applied.
            final float progress = event.useRatio ? com.zaltatro.android.child.task.ChildTaskManager.getInstance().getProgressRatio() : com.zaltatro.android.child.task.ChildTaskManager.getInstance().getProgress();
            com.zaltatro.android.child.task.ChildTaskManager.getInstance().progressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.zaltatro.android.child.task.ChildTaskManager.getInstance().progressView.setProgress(progress);
                }
            }, 100L);
        }
    }

    public void onEventBackgroundThread(com.zaltatro.android.common.event.SongCouponEvent event) {
        // Only type 1 triggers a refresh, and the refresh runs on the event bus background thread.
        if (1 == event.type) {
            if (KGLog.DEBUG) {
                KGLog.i("dev-log", "点歌券 " + "更新数据库==");
            }
            com.zaltatro.android.app.player.domain.fxavailablesongs.FxAvailableSongsManager.refresh(true);
        }
    }

    public void onEventBackgroundThread(ValidMusicEvent event) throws Throwable {
        KGLog.d("dev_valid", "valid1：" + event.getType());
        // The valid-music trace is sent at most once per day. Once today is recorded, all later
        // events are ignored until the next day.
        if (com.zaltatro.android.kuqun.DailyRecordUtil.isRecordedToday(getActivity(), "ValidLocalMusicRecord_send_time")){
            return;
        }
        if (validMusicRecord.isCloudValid() && validMusicRecord.isLocalValid()) {
            return;
        }
        // Type 1 marks the local side and stores its data, and type 2 marks the cloud side. Any
        // other type only re-checks the current flags.
        if (event.getType() == 1) {
            validMusicRecord.setLocalValid(true);
            validMusicRecord.setLocalData(event.getData());
        } else if (event.getType() == 2) {
            validMusicRecord.setCloudValid(true);
            if (KGLog.DEBUG) {
                KGLog.d("dev_valid", "play list set true");
            }
        }
        KGLog.d("dev_valid" , "valid2：" + event.getType() + " local : " + validMusicRecord.isLocalValid() + " cloud : " + validMusicRecord.isCloudValid());
        // The reset and daily record happen only once both sides have arrived, in either order.
        if (validMusicRecord.isCloudValid() && validMusicRecord.isLocalValid()) {
            KGLog.d("dev_valid" , "valid3：" + event.getType());
            validMusicRecord.reset();
            com.zaltatro.android.kuqun.DailyRecordUtil.recordToday(getActivity(),"ValidLocalMusicRecord_send_time");
            BackgroundServiceUtil.trace(new ValidLocalMusicTask(getApplicationContext(), validMusicRecord));
        }
    }

    public void onEventMainThread(PushMessageEvent event) {
        MsgEntity msgEntity = event.getMsgEntity();
        if (msgEntity == null) {
            return;
        }
        // KTV-tagged messages are handled entirely by their own handler and skip the shared jump
        // logic and reporting.
        if(MsgTagUtil.isKtvTag(msgEntity.tag)){
            com.zaltatro.ktv.android.common.notify.KtvMessageHandler.handle(this, msgEntity);
            return;
        }

        // Push events carry no svar3 and never send the direct-open trace.
        handleMessageEntity(msgEntity, "", false);
    }

    private void handleMessageEntity(final MsgEntity msgEntity, String svar3, boolean goDirect) {
        if (msgEntity == null) {
            return;
        }

        // In young mode no push message is handled, reported or traced.
        if (com.zaltatro.common.youngmode2.YoungModeManager.isYoungModeOn()) {
            return;
        }

        int jumpType = 0;
        // The task report is scheduled before the tag is examined. It fires 2000 ms later even if
        // a branch below returns early, but not in young mode, which returns first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.zaltatro.android.child.task.ChildTaskManager.getInstance().reportTask(new com.zaltatro.android.child.task.entity.ChildTaskInfo().setType(18).setId(String.valueOf(msgEntity.msgid)), true);
            }
        }, 2000);
        if (msgEntity.tag.startsWith("special") || MsgTagUtil.isSpecialTag(msgEntity.tag)) {
            MsgSystemEntity systemMsg = NotifyTextUtils.parseSystemMsg(msgEntity.message);
            if (systemMsg == null) {
                return;
            }

            jumpType = systemMsg.jumpType;

            //h5或者webview,跳转url
            if (systemMsg.jumpType == 1) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "h5").put("id1", String.valueOf(msgEntity.msgid)).put("svar1", systemMsg.title).put("svar2", systemMsg.picUrl));
                // The h5 click is reported before the URL check, so a click is counted even when
                // there is nothing to open.
                if (systemMsg.button == null || TextUtils.isEmpty(systemMsg.button.url)) {
                    return;
                }
                // This one URL also updates the kid unread-message state before the page opens.
                if(systemMsg.button.url.contains("https://activity.musicapp.example/sing/v-ce335540/index.html")){
                    KGChildUtil.needRefreshUnreadMsg = true;
                    ChildMsgUtil.saveMsgId("kid_msg", systemMsg.msgid);
                    EventBus.getDefault().post(new UnreadMsgRefreshEvent());
                }

                Bundle bundle = new Bundle();
                bundle.putString("web_url", systemMsg.button.url);
                bundle.putString("web_title", systemMsg.title);
                bundle.putString("web_bi_msg_id", "" + msgEntity.msgid);
                ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
            } else if (systemMsg.jumpType == 2 && systemMsg.button != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("activity_index_key", 19);
                bundle.putInt("list_id", systemMsg.button.listId);
                bundle.putInt("source_type", 3);
                bundle.putLong("list_user_id", systemMsg.button.listUserId);
                // A global collection id takes precedence, and the numeric special id is sent only
                // when it is empty.
                if (!TextUtils.isEmpty(systemMsg.button.globalCollectionId)) {
                    bundle.putString("global_collection_id", systemMsg.button.globalCollectionId);
                } else {
                    bundle.putInt("specialid", systemMsg.button.specialId);
                }
                bundle.putInt("list_type", 2);
                bundle.putBoolean("from_discovery", true);
                ActivityLauncher.startFragment(SpecialDetailFragment.class, bundle);
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "歌单").put("id1", String.valueOf(msgEntity.msgid)));
            } else if (systemMsg.jumpType == 3 && systemMsg.button != null) {
                int albumId = systemMsg.button.albumId;
                String singerId = !TextUtils.isEmpty(systemMsg.button.singer) ? systemMsg.button.singer : "";
                Bundle bundle = new Bundle();
                // An album id of -1 opens nothing and reports nothing.
                if (albumId != -1) {
                    bundle.putInt("albumid", albumId);
                    bundle.putString("singer", singerId);
                    ActivityLauncher.startFragment(AlbumDetailFragment.class, bundle);
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "专辑").put("id1", String.valueOf(msgEntity.msgid)));
                }
            } else if (systemMsg.jumpType == 20) {
                com.zaltatro.android.notify.NotifyJumpHandler.handle(this, systemMsg);
            } else if (systemMsg.button != null && (systemMsg.jumpType == 18 || systemMsg.jumpType == 19)){
                //跳入到单曲和视频详情
                String hash = "";
                if(!TextUtils.isEmpty(systemMsg.button.hash)){
                    hash = systemMsg.button.hash;
                }
                String filename = "";
                if(!TextUtils.isEmpty(systemMsg.button.fileName)){
                    filename = systemMsg.button.fileName;
                }
                String singerName = "";
                if(!TextUtils.isEmpty(systemMsg.button.singer)){
                    singerName = systemMsg.button.singer;
                }
                Bundle bundle = new Bundle();
                // With an empty hash, jump types 18 and 19 do nothing at all.
                if(!"".equals(hash) && systemMsg.jumpType == 19 ) {
                    //单曲
                    bundle.putString("music_hash", hash);
                    bundle.putString("music_filename", filename);
                    bundle.putString("singer_name", singerName);
                    ActivityLauncher.startFragment(ChildPlayerPageFragment.class, bundle);

                    // The player page is opened first, then the song is started with the current
                    // fragment's page key.
                    ChildPlayerPageFragment.playSingleSong(this, hash, filename, singerName, getCurrentFragment().getPageKey());
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "单曲").put("id1", String.valueOf(msgEntity.msgid)));
                }
                if(!"".equals(hash) && systemMsg.jumpType == 18) {
                    //视频
                    MV mv = new MV("");
                    mv.setHash(hash);
                    mv.setFilename(filename);
                    new com.zaltatro.android.mv.MvLauncher(getCurrentFragment()).play(mv, -1);
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "视频").put("id1", String.valueOf(msgEntity.msgid)));
                }
            }else if(systemMsg.jumpType == 25) {
                NavigationUtils.openKidPage(getCurrentFragment(), true);
            } else if (systemMsg.jumpType == 0) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "普通消息").put("id1", String.valueOf(msgEntity.msgid)).put("svar1", systemMsg.title).put("svar2", systemMsg.picUrl));
            } else if(systemMsg.jumpType == 21) {
                //关注回粉消息
                ChildMsgUtil.saveMsgId("kid_follow", systemMsg.msgid);
                EventBus.getDefault().post(new UnreadMsgRefreshEvent());

                if (EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_bi_fo", "消息");
                    bundle.putLong("user_id", EnvironmentHelper.getUserId());
                    ActivityLauncher.showFragment(MyFansFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }
            } else if(systemMsg.jumpType == 22) {
                //喜欢回粉消息
                ChildMsgUtil.saveMsgId("kid_like", systemMsg.msgid);
                EventBus.getDefault().post(new UnreadMsgRefreshEvent());

                if (EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_bi_fo", "消息");
                    bundle.putLong("user_id", EnvironmentHelper.getUserId());
                    ActivityLauncher.showFragment(MyLikeFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }
            } else if(systemMsg.jumpType == 23) {
                //系统消息
                ChildMsgUtil.saveMsgId("kid_system", systemMsg.msgid);
                EventBus.getDefault().post(new UnreadMsgRefreshEvent());

                if(EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg_tag", "kid_msg");
                    ActivityLauncher.showFragment(MessageSystemFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }

            } else if(systemMsg.jumpType == 24) {
                EventBus.getDefault().post(new com.zaltatro.common.event.UserLoginEvent(3));
            } else if(systemMsg.jumpType == 26) {
                //评论的消息
                if (EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_bi_fo", "消息");
                    bundle.putLong("user_id", EnvironmentHelper.getUserId());
                    ActivityLauncher.showFragment(MyCommentedFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }
            }else if(systemMsg.jumpType == 27) {
                NavigationUtils.startMainTab(getActivity(), 7, -1);
            }

        } else if (msgEntity.tag.equals("notification")) {

            // The notification's own jump type is not used here; getJumpType reads it from the raw
            // message for the trace.
            NotificationEntity sysEntity = NotifyTextUtils.parseNotification(msgEntity.message);

            sysEntity.msgId = msgEntity.msgid + "";
            jumpType = getJumpType(msgEntity);
            com.zaltatro.android.msgcenter.MsgCenterNavigator.navigate(getCurrentFragment(), sysEntity, 3);
        } else if (msgEntity.tag.startsWith("mchat:") || msgEntity.tag.startsWith("chat:") || msgEntity.tag.equals("comments")) {

            EventBus.getDefault().post(new com.zaltatro.android.msgcenter.event.MsgTabEvent(2, msgEntity.tag));

            Bundle bundle = new Bundle();
            bundle.putString("msg_tag", msgEntity.tag);
            // For "comments" the jump type stays 0, because getJumpType only reads chat and
            // notification tags.
            jumpType = getJumpType(msgEntity);
            NavigationUtils.startMsgCenter(bundle);
        }

        // Push events arrive with goDirect false, so this direct-open trace is sent only by
        // callers passing true.
        if (goDirect) {
            com.zaltatro.common.statistics.trace.entity.CommonTraceTask traceTask = new com.zaltatro.common.statistics.trace.entity.CommonTraceTask(KGCommonApplication.getContext(), com.zaltatro.common.statistics.trace.TraceEvents.PUSH_MSG_DIRECT);
            traceTask.setIvar1("" + msgEntity.msgid);
            traceTask.setIvarr2(msgEntity.tag);
            traceTask.setIvar3("" + System.currentTimeMillis());
            traceTask.setIvar4("" + msgEntity.addtime);
            traceTask.setIvar5("1");
            traceTask.setIvar6("" + msgEntity.msgtype);
            traceTask.setAbsSvar3(svar3);
            traceTask.setSvar4("" + jumpType);
            String channel = StringUtil.nullToEmpty(DisplayUtils.getManufacturer()).toLowerCase();
            // "plat_other" is set only when svar3 equals the platform name and the lowercased
            // manufacturer differs from the literal checked. A missing manufacturer counts as
            // empty, so it differs.
            if (svar3.equals(DisplayUtils.getPlatformName()) && !channel.equals("xiaomi")) {
                traceTask.setAbsSvar5("plat_other");
            }
            com.zaltatro.common.statistics.sender.TraceSender.send(traceTask);
        }

        // This is reported for every tag that reaches the end, including unmatched tags. It is not
        // reported after an early return.
        StatisticsReporter.report(StatisticsReporter.buildRecord("通知栏消息", String.valueOf(msgEntity.msgid)));
    }

    /**
     * This returns 0 for other tags, for malformed JSON, for an empty "jump", or for a missing
     * "type". The "jump" value is itself a JSON string that is parsed a second time.
     */
    private int getJumpType(MsgEntity msgEntity){
        int jumpType = 0;
        if (TextUtils.equals("notification", msgEntity.tag) || msgEntity.tag.startsWith("mchat:") || msgEntity.tag.startsWith("chat:")) {

            try {
                JSONObject entityObject = new JSONObject(msgEntity.message);
                String jumpStr = entityObject.optString("jump");
                if (!TextUtils.isEmpty(jumpStr)) {
                    JSONObject jump = new JSONObject(jumpStr);
                    jumpType = jump.getInt("type");
                }
            } catch (JSONException e) {
            }

        }
        return jumpType;
    }

    private void doNothing() {
    }

    private static class FmPlayStateListener extends com.zaltatro.common.player.listener.PlaybackCallback {

        private WeakReference<MediaActivity> activityRef;

        public FmPlayStateListener(MediaActivity activity) {
            activityRef = new WeakReference<MediaActivity>(activity);
        }

        @Override
        public void onLoading() throws RemoteException {
            // The callback holds the activity weakly, so it never keeps a finished activity alive.
            // Once the activity is collected, every state is silently ignored.
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            com.zaltatro.common.apm.ApmManager.getInstance().setStartTime(ApmDataEnum.APM_ENITER_FM_PLAY, -2L);
            sendStateMessage(activity, 13142);
        }

        @Override
        public void onPlaying() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            sendStateMessage(activity, 13143);
        }

        @Override
        public void onPause() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            sendStateMessage(activity, 13140);
        }

        @Override
        public void onError() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Errors are not forwarded while kuqun playback or the audio player is active. This
            // check runs only once the playback service is initialized.
            if (PlaybackServiceUtil.isInitialized()) {
                if (PlaybackServiceUtil.isKuqunPlaying() || PlaybackServiceUtil.isCurrentUseAudioPlayer()) {
                    return;
                }
            }
            sendStateMessage(activity, 13144);
        }

        @Override
        public void onBuffering(int what, int extra) throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            sendStateMessage(activity, 13145);
        }

        @Override
        public void onCompleted() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The same exclusion as onError applies to completion.
            if (PlaybackServiceUtil.isInitialized()) {
                if (PlaybackServiceUtil.isKuqunPlaying() || PlaybackServiceUtil.isCurrentUseAudioPlayer()) {
                    return;
                }
            }
            sendStateMessage(activity, 13141);
        }

        private void sendStateMessage(MediaActivity activity, int fmPlayStateCode) {
            if (KGLog.DEBUG) {
                KGLog.d("devlog KGFmPlayStateListener", "sendUpdateStateMsg --- fmPlayStateCode:" + fmPlayStateCode);
            }
            // Clearing the pending state message first means only the newest playback state
            // reaches the handler. If onLoading and then onPlaying fire within the 10 ms delay,
            // only 13143 is delivered and 13142 is dropped.
            activity.handler.removeMessages(-1);
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(
                    -1, fmPlayStateCode, 0), 10);
        }
    }

    private static class MessageCallbackStub extends MsgCallback {

        private WeakReference<MediaActivity> activityRef;

        public MessageCallbackStub(MediaActivity activity) {
            activityRef = new WeakReference<MediaActivity>(activity);
        }

        @Override
        public int onMsgReceived(MsgEntity[] data, boolean dead, int ptoken) throws RemoteException {

            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return 0;
            }
            if (null != data && data.length > 0) {
                // The cache flag is 0 when hasFlag reports 2 in ptoken, and 1 otherwise.
                // Multi-list delivery below always sends 1.
                int cacheFlag = hasFlag(2, ptoken) ? 0 : 1;

                // The same array goes out as message 64 and then message 66. Both go to one
                // handler, so 64 is always handled before 66.
                Message msg = new Message();
                msg.what = 64;
                msg.obj = data;
                msg.arg1 = cacheFlag;

                activity.uiHandler.sendMessage(msg);

                activity.uiHandler.obtainMessage(66, data).sendToTarget();
            }

            // This returns 1 even for a null or empty batch. 0 is returned only when the activity
            // is already gone.
            return 1;
        }

        @Override
        public void onGroupMsgEcho(String[] imGroupIdList) throws RemoteException {
            super.onGroupMsgEcho(imGroupIdList);

            // Every group id in the echo is marked as having new messages, with no filtering.
            for (int i = 0; i < imGroupIdList.length; i++) {
                if (KGLog.DEBUG) {
                    KGLog.i("dev_kuqun", "MediaActivity, Has echo msg in group@" + imGroupIdList[i]);
                }
                //标记此群有新消息
                com.zaltatro.common.msgcenter.group.GroupMsgMarker.getInstance().markNewMsg(imGroupIdList[i]);
            }
        }

        @Override
        public void onMultiMsgReceived(MsgMultiListEntity entityList) throws RemoteException {
            super.onMultiMsgReceived(entityList);
            MediaActivity activity = activityRef.get();
            if(activity == null){
                return;
            }
            if (null != entityList && entityList.msgLists != null && entityList.msgLists.size() > 0) {

                MsgEntity[] objs = new MsgEntity[entityList.msgLists.size()];
                for (int i = 0; i < objs.length; i++) {
                    // Only the first entity of each list is forwarded, so every list is expected
                    // to hold at least one entry.
                    objs[i] = entityList.msgLists.get(i)[0];

                    // For "kphone" lists, the first entity returned by handleKphoneMsgs replaces
                    // the raw one. If that result is null or empty, the raw first entity is kept.
                    if (objs[i].tag.equals("kphone")) {
                        MsgEntity[] entitys = NotifyTextUtils.handleKphoneMsgs(entityList.msgLists.get(i));
                        if (entitys != null && entitys.length > 0) {
                            objs[i] = entitys[0];
                        }
                    }

                    // For "gfmsys", the whole list goes out as message 69, separately from the
                    // single entity sent in the batch below.
                    if (objs[i].tag.equals("gfmsys")) {
                        MsgEntity[] msgEntities = entityList.msgLists.get(i);
                        Message.obtain(activity.uiHandler, 69, msgEntities)
                                .sendToTarget();
                    }

                }

                Message msg = new Message();
                msg.what = 64;
                msg.obj = objs;
                msg.arg1 = 1;
                activity.uiHandler.sendMessage(msg);

                activity.uiHandler.obtainMessage(66, objs).sendToTarget();
            }
        }
    }


    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Returning true consumes every trackball event, so none reach default handling.
        return true;
    }

    private class MessageHandler extends MainThreadHandler {

        private boolean enabled = true;

        public MessageHandler(Looper looper) {
            super(looper);
        }

    }

    private class InstructionHandler extends com.zaltatro.common.worker.InstructionWorker {

        @Override
        public void handleInstruction(com.zaltatro.common.worker.Instruction instruction) {
            super.handleInstruction(instruction);
            // Only instruction 5 submits the KPI task; all others fall through to the base worker.
            if (instruction.what == 5) {
                com.zaltatro.common.statistics.StatisticsManager.submit(new com.zaltatro.framework.statistics.kpi.KpiTask(MediaActivity.this));
            }
        }

        public InstructionHandler(String threadName) {
            super(threadName);
        }

    }

    public void onEventMainThread(com.zaltatro.android.app.event.MainAppEvent event) {
        //do nothing
    }

    public void onEventMainThread(com.zaltatro.framework.service.ServiceEvent event) {
        //do nothing
    }

    public void onEventMainThread(com.zaltatro.common.youngmode.v2.event.YoungModeEvent event) {
        // Every young-mode event shows the limit dialog over this activity.
        com.zaltatro.common.youngmode.v2.ParentChildManager.getInstance().showLimitDialog(MediaActivity.this, event);
    }

}
