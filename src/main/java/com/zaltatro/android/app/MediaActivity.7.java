package com.zaltatro.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.zaltatro.android.app.clipboardcmd.ClipboardCommandManager;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.flexowebview.KGImmersionWebFragment;
import com.zaltatro.android.app.miniapp.route.MiniAppShortCutEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.android.app.personalfm.middlepage.PersonalFmLauncher;
import com.zaltatro.android.app.splash.shortcut.ShortcutHandler;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.app.x5.X5SplashActivity;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.audioidentify.AudioIdentifyResultFragment;
import com.zaltatro.android.audioidentify.NewAudioIdentifyFragment;
import com.zaltatro.android.audioidentify.invoke.ThirdAppInvokeHandler;
import com.zaltatro.android.audioidentify.player.IdentifyPlayHelper;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.android.child.voicediary.ChildVoiceDiaryFragment;
import com.zaltatro.android.child.voicediary.ChildVoicePublishFragment;
import com.zaltatro.android.child.voicediary.ChildVoiceRecordFragment;
import com.zaltatro.android.child.wxapi.WXEntryActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.mymusic.localmusic.helper.LocalMusicHelper;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.mymusic.playlist.MyCloudPlayListFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.third.api.KGMusicApiService;
import com.zaltatro.android.x5.X5Helper;
import com.zaltatro.android.x5.X5WebLauncher;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.intercept.IntentInterceptor;
import com.zaltatro.common.module.game.GameCenterModule;
import com.zaltatro.common.msgcenter.entity.FxArtistOnlineMsg;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgTagUtil;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.IntentUtils;
import com.zaltatro.common.utils.PreferenceStore;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.fanxing.core.common.user.FxUserInfo;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.enterproxy.parser.EnterUrlParser;
import com.zaltatro.fanxing.livelist.LiveListLauncher;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaModuleProvider;
import com.zaltatro.fanxing.push.FxPushHelper;
import com.zaltatro.fanxing.push.FxWakenHelper;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.ums.report.UmsReporter;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareBundleBuilder;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.KpiLaunchTask;
import com.zaltatro.framework.statistics.kpi.ListenSongTask;
import com.zaltatro.framework.statistics.kpi.PushStatisticsTask;
import com.zaltatro.framework.statistics.kpi.entity.ListenStatEntity;
import com.zaltatro.ktv.android.common.push.KtvPushHandler;
import com.zaltatro.ktv.target.DaoProvider;
import com.zaltatro.ktv.target.KtvErrorAction;
import com.zaltatro.ktv.target.KtvTargetLoader;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;
import rx.functions.Func1;

public class MediaActivity extends FrameworkActivity implements MediaActivityCallback,
        GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
    public static WeakReference<MediaActivity> activityRef;
    private final static String TAG = MediaActivity.class.getName();
    String pendingSource;
    int floatRecId;
    private LocalMusicHelper localMusicHelper;
    ActivityDelegateHelper delegateHelper;
    private MediaActivityHelper helper;
    private CpmManager cpmManager;
    private final int msgCenterUnreadWhat;
    private final int playerRequestCode;
    private final int cpmNoticeWhat;
    private final int pushOpenWhat;
    private final int exitWhat;
    private AppRouter appRouter;
    public String currentUrl;
    private int currentTabIndex;

    private class InstructionHandler extends SliceWorkThread {
        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(Instruction instr) {
            super.handleInstruction(instr);
            switch (instr.what) {
                case 5:
                    StatisticsManager.post(new KpiLaunchTask(MediaActivity.this));
                    break;
            }
        }
    }

    private void processIntentExtras2(boolean newIntent) {
        if (DebugLog.enabled)
            DebugLog.debug("burone6", "processIntentExtras() call");
        Intent i = getIntent();

        if (!newIntent && i != null && !TextUtils.isEmpty(i.getDataString())) {
            ClipboardCommandManager.getInstance().setEnabled(false);
        }

        if (i != null) {
            if (DebugLog.enabled) {
                String data = i.getData() == null ? "" : i.getData()
                        .toString();
                DebugLog.debug("yyt_intent", "action:" + i.getAction() + " data:" + data);
            }

            if (IntentInterceptor.shouldIntercept()) {
                return;
            }

            String action = i.getAction();
            if ("com.zaltatro.android.child.action.push.open".equals(action)) {
                String content = "";
                if (i.getExtras() != null) {
                    content = i.getExtras().getString("params");
                }
                JSONObject json = null;
                MsgEntity entity = null;
                try {
                    json = new JSONObject(content);
                    entity = MsgEntity.buildFromJson(json, json.optInt("uid"), false);
                } catch (Exception e) {
                    entity = null;
                }
                handleMessageEntity(entity, "", true);
                return;
            }
            // 进入某个直播间
            String roomId = IntentUtils.getStringExtra(i, "KEY_ROOMID");
            if(i.getBooleanExtra("toPersonFm",false)){
                PersonalFmLauncher.open(getCurrentFragment(),"ShortCut",true);
            }else if(i.getBooleanExtra("toAudioBookNav", false)){
                AudiobookNavigator.open((DelegateFragment) null);
            }else if(i.getBooleanExtra("toViceDiary", false)){
                if (getCurrentFragment() instanceof ChildVoiceDiaryFragment)return;
                if (getCurrentFragment() instanceof ChildVoiceRecordFragment)return;
                if (getCurrentFragment() instanceof ChildVoicePublishFragment)return;
                if(!EnvironmentHelper.isLogin()){
                    NavigationUtils.startLoginFragment(this,"其他");
                    ChildManager.getInstance().targetClass =  ChildVoiceDiaryFragment.class;
                }else if(ChildManager.getInstance().babyInfo!=null){
                    ActivityLauncher.startFragment(ChildVoiceDiaryFragment.class, null);
                }else {
                    NavigationUtils.startBabyInfoFragment(getDelegate().getHostFragment(), ChildVoiceDiaryFragment.class.getName());
                }
            }else if (!TextUtils.isEmpty(roomId)) {
                i.putExtra("KEY_ROOMID", "");
                setIntent(i);
                AbsFrameworkFragment af = getCurrentFragment();
                if (af instanceof MainFragmentContainer) {
                    MainFragmentContainer frame = (MainFragmentContainer) af;
                    frame.switchTab(2);
                }
                FxRoomUtil.enterPcRoom(context, roomId, Source.OTHER);
            } else if (IntentUtils.getBooleanExtra(i, "toGameCenter", false)) {
                GameCenterModule.open(this, IntentUtils.getStringExtra(i, "jumpData"), false, 1);
            } else if (IntentUtils.getBooleanExtra(i, "toAudioIdentify", false)) {
                String fromSource = i.getStringExtra("from_source");
                Bundle bundle = new Bundle();
                bundle.putString("from_source", fromSource);
                bundle.putBoolean("is_start_identify", i.getBooleanExtra("is_start_identify", false));
                replaceFragment(null, NewAudioIdentifyFragment.class, bundle, false, false, true);
            } else if (IntentUtils.getBooleanExtra(i, "toH5Area", false)) {
                Bundle bundle = new Bundle();
                String title = IntentUtils.getStringExtra(i, "toH5AreaTitle");
                String url = IntentUtils.getStringExtra(i, "toH5AreaURL");
                if (ActivityLauncher.getTopFragment() instanceof KGImmersionWebFragment) {

                    String currentTitle = ((KGImmersionWebFragment) ActivityLauncher.getTopFragment()).getTitleDelegate().getTitle();
                    String currentUrl = ((KGImmersionWebFragment) ActivityLauncher.getTopFragment()).getCurrentUrl();


                    if (url != null && url.equals(currentUrl)
                            || title != null && title.equals(currentTitle)) {
                        //url相同，title相同，说明Fragment无变化，保持不变
                    } else {
                        JSONObject jObject = new JSONObject();
                        try {
                            jObject.put("url", url);
                            jObject.put("title", url);
                            jObject.put("hasBar", 1);
                            ((KGImmersionWebFragment) (ActivityLauncher.getTopFragment())).openUrlByInner(jObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (ActivityLauncher.getTopFragment() instanceof KGFelxoWebFragment) {

                    String currentTitle = ((KGFelxoWebFragment) ActivityLauncher.getTopFragment()).getTitleDelegate().getTitle();
                    String currentUrl = (((KGFelxoWebFragment) ActivityLauncher.getTopFragment()).getCurrentUrl());

                    if (url != null && url.equals(currentUrl)
                            || title != null && title.equals(currentTitle)) {
                    } else {
                        JSONObject jObject = new JSONObject();
                        try {
                            jObject.put("url", url);
                            jObject.put("title", url);
                            jObject.put("hasBar", 1);
                            ((KGFelxoWebFragment) (ActivityLauncher.getTopFragment())).openUrlByInner(jObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    bundle.putString("web_url", IntentUtils.getStringExtra(i, "toH5AreaURL"));
                    bundle.putString("web_title", IntentUtils.getStringExtra(i, "toH5AreaTitle"));
                    ActivityLauncher.startFragment(KGImmersionWebFragment.class, bundle);
                }
                BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.CLICK_H5_AREA).setIvar1(IntentUtils.getStringExtra(i, "toH5AreaTitle")));
            }

            traceIntentUri(i.getAction(), i.getData());

            if ("com.zaltatro.android.show_playpage".equals(action)) {
                startPlayerFromIntent(i);
            } else if ("com.zaltatro.android.action.search_from_xf".equals(action)) {
                startVoiceSearch(i);
            } else if ("com.zaltatro.android.action.invoke_for_shiqu_app".equals(action)) { //从第三方App中启动本App
                ThirdAppInvokeHandler.handle(i, this, newIntent);

            }else if ("com.zaltatro.android.action.invoke_for_subapp".equals(action)) { //从子应用启动时打开我的云歌单
                scheduleHandlerMessage();
                replaceFragment(null, MyCloudPlayListFragment.class, null, false, false, false);

            } else if ("com.zaltatro.android.action.callup_for_scheme".equals(action)) {
                String callUpData = IntentUtils.getStringExtra(i, "data");
                NavigationUtils.openByH5(this, callUpData, newIntent);
            } else if ("com.zaltatro.android.action.invoke_for_message_push".equals(action)) {
                int pushType = IntentUtils.getIntExtra(i, "ctype", Integer.MIN_VALUE);
                Bundle pushargs = IntentUtils.getBundleExtra(i, "pushargs");
                if (pushargs != null) {
                    if (pushType == 2) {
                        pushargs.putString("key_identifier", "/推荐");
                        replaceFragment(null, AlbumDetailFragment.class, pushargs, false, false, false);
                    } else if (pushType == 1) {
                        pushargs.putString("key_identifier", "/推荐");
                        replaceFragment(null, MyCloudMusicListFragment.class, pushargs, false, false, false);
                    }
                }
                int id = AppSettings.getInstance().getPushId();
                PushStatisticsTask ap = new PushStatisticsTask(getActivity(), "open", id);
                StatisticsManager.send(ap);
            }
            //点击推送消息
            else if ("com.zaltatro.android.child.action.mi_message_push".equals(action)) {
                MsgEntity msg = (MsgEntity) IntentUtils.getObjectExtra(i, "msg");
                if (msg != null) {
                    if (TextUtils.equals(msg.tag, "fxfollow")) {
                        //大伙关注开播推送 
                        LiveListLauncher.openFromPush(msg, DisplayUtils.getMiPushSource());
                    } else if (TextUtils.equals(msg.tag, "fxdailytasklucky")) {
                        //每日好运榜推送 
                        LiveListLauncher.openFromPush(msg, DisplayUtils.getMiPushSource());
                    }
                    //其他（短视频）内容
                    else if (TextUtils.equals(msg.tag, "fxvideo")) {
                        LiveListLauncher.openVideoFromPush(DisplayUtils.getMiPushSource(), this, msg);
                    } else if (TextUtils.equals(msg.tag, "fxwaken")) {
                        //招呼
                        LiveListLauncher.openFromPush(msg, DisplayUtils.getMiPushSource());

                    } else if (!MsgTagUtil.isFilteredTag(msg.tag) && !MsgTagUtil.isKtvTag(msg.tag)) {
                        handleMessageEntity(msg, DisplayUtils.getMiPushSource(), true);
                    } else if (MsgTagUtil.isKtvTag(msg.tag)) {
                        KtvPushHandler.handle(this, msg);

                    }
                }

            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("customscheme://com.zaltatro.android.child/notify_detail")
                    || "com.zaltatro.android.child.push.VIEW_OPPO".equals(action)
                    && i.getExtras() != null
                    || "com.zaltatro.android.child.push.VIEW_VIVO".equals(action)
                    && i.getExtras() != null) {
                JSONObject json = null;
                MsgEntity entity = null;
                // 外部点击push消息等选择打开时进入
                String content = null;
                String source;
                if ("com.zaltatro.android.child.push.VIEW_OPPO".equals(action)) {
                    content = IntentUtils.getStringExtra(i, "data");
                    source = DisplayUtils.getOppoPushSource();
                } else if ("com.zaltatro.android.child.push.VIEW_VIVO".equals(action)) {
                    content = IntentUtils.getStringExtra(i, "data");
                    source = DisplayUtils.getVivoPushSource();
                } else {
                    content = i.getData().getQueryParameter("data");
                    source = DisplayUtils.getSchemeSource();
                }
                try {
                    json = new JSONObject(content);
                    entity = MsgEntity.buildFromJson(json,
                            json.optInt("uid"), false);
                    if (entity != null) {
                        if (FxPushHelper.isArtistOnlineTag(entity.tag)) {
                            FxArtistOnlineMsg msg = new FxArtistOnlineMsg(entity.message, entity.msgid, source);
                            UmsReporter.report("fx_push_click", msg);
                        }
                    }
                } catch (Exception e) {
                    entity = null;
                }
                if (entity == null)
                    return;
                if (TextUtils.equals(entity.tag, "fxfollow")) { //大伙关注开播推送
                    LiveListLauncher.openFromPush(entity, source);
                } else if (TextUtils.equals(entity.tag, "fxdailytasklucky")) { //每日好运榜推送 
                    LiveListLauncher.openFromPush(entity, source);
                } else if (TextUtils.equals(entity.tag, "fxvideo")) { //其他（短视频）内容
                    LiveListLauncher.openVideoFromPush(source, context, entity);
                } else if (TextUtils.equals(entity.tag, "fxwaken")) {
                    //招呼
                    LiveListLauncher.openFromPush(entity, source);
                    FxWakenHelper.onWakenClick(entity);
                } else if (!MsgTagUtil.isFilteredTag(entity.tag) && !MsgTagUtil.isKtvTag(entity.tag)) {
                    handleMessageEntity(entity, source, true);
                } else if (MsgTagUtil.isKtvTag(entity.tag)) {
                    KtvPushHandler.handle(this, entity);

                }

                FxPushHelper.onPushClick(entity);
                if (!TextUtils.equals(entity.tag, "fxfollow")) {
                    if (TextUtils.equals(entity.tag, "fxdailytasklucky")) {
                        UmsEvent.onEvent(context,
                                "fx_message_push_task_click",
                                source, entity.msgid + "",
                                FxUserInfo.getUserId(context));

                    } else if (TextUtils.equals(entity.tag, "fxvideo")) {
                        UmsEvent.onEvent(context,
                                "fx_shortvideo_push_msg_click",
                                source, entity.msgid + "",
                                FxUserInfo.getUserId(context));
                    }
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && (i.getData().toString().startsWith("kugouchild://start.fanxing"))
                    ||
                    "android.intent.action.VIEW".equals(action)
                            && i.getData() != null
                            && (i.getData().toString().startsWith("kugouchildURL://start.fanxing"))

                    ||
                    "android.intent.action.VIEW".equals(action)
                            && i.getData() != null
                            && (i.getData().toString().startsWith("kugouchildurl://start.fanxing"))) {
                /* 外部分享链接，进入看模块 */
                try {
                    final String shareUrl = i.getData().toString();
                    if (DebugLog.enabled)
                        DebugLog.info("fx_share", "进入看模块链接: " + shareUrl);
                    AbsFrameworkFragment af = getCurrentFragment();
                    if (af instanceof MainFragmentContainer) {
                        MainFragmentContainer frame = (MainFragmentContainer) af;
                        frame.switchTab(2);
                    }

                    MediaModuleProvider.loadModule().c(new Func1<IFanxingMediaModule, rx.e_2<?>>() {
                        @Override
                        public rx.e_2<?> call(IFanxingMediaModule iFanxingMediaModule) {
                            return iFanxingMediaModule.handleEnterUrl(MediaActivity.this.context, new EnterUrlParser().parse(shareUrl));
                        }
                    })
                            .c(new Func1<Object, rx.e_2<IFanxingTargetWrapperManager>>() {
                                @Override
                                public rx.e_2<IFanxingTargetWrapperManager> call(Object o) {
                                    return FanxingModule.getInstanceAsynchronous();
                                }
                            })
                            .a(new Action1<IFanxingTargetWrapperManager>() {

                                @Override
                                public void call(IFanxingTargetWrapperManager manager) {
                                    manager.getFanxingTargetWrapper().handleShareEntrance(MediaActivity.this.context, shareUrl);
                                }
                            }, new SimpleErrorAction1());

                    i.setData(null);
                } catch (Exception e) {

                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.weixin")) {

                String data = i.getData().toString();
                if (data.contains("cmd")) {
                    //支持分享的内嵌H5CMD跳转
                    try {
                        String temp = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
                        if (temp != null) {
                            temp = temp.replace("\\", "");
                        }
                        JSONObject json = new JSONObject(temp);
                        String cmd = json.optString("cmd");

                        if ("101100".equals(cmd)) {
                            JSONObject jsonStr = json.optJSONObject("jsonStr");
                            if (jsonStr != null) {
                                String videoId = jsonStr.optString("videoId");
                                if (!TextUtils.isEmpty(videoId)) {
                                    playOpus(videoId);
                                    return;
                                }

                            }
                        } else if ("101101".equals(cmd)) {
                            JSONObject jsonStr = json.optJSONObject("jsonStr");
                            if (jsonStr != null) {
                                int opusId = jsonStr.optInt("opusId");
                                String songid = jsonStr.optString("songid");
                                String authorKgId = jsonStr.optString("authorId");
                                try {
                                    AppNavigator.openKtvOpus(opusId, Integer.parseInt(songid), Long.parseLong(authorKgId));
                                } catch (Exception e) {

                                }
                                return;
                            }
                        }
                    } catch (JSONException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (NavigationUtils.openByH5(this,
                            URLDecoder.decode(i.getData().toString(), "UTF-8"), newIntent)) {
                        return;
                    }
                    //如果是图文，公开歌单分享，才会触发，因为这里的datastring和歌曲分享的格式还是一样
                    String str = URLDecoder.decode(i.getData().toString(), "UTF-8");
                    if (str.indexOf("isbill=true") != -1) {
                        if (str.indexOf("kugouchild://start.weixin?") != -1) {

                            String body = str.replace("kugouchild://start.weixin?", "");
                            String[] rows = body.split("&");
                            int cId = Integer.MIN_VALUE;
                            int cType = Integer.MIN_VALUE;
                            int slid = Integer.MIN_VALUE;
                            int singerId = Integer.MIN_VALUE;
                            String cName = "";
                            String imgUrl = "";
                            String singer = "";
                            String description = "";
                            long suid = Integer.MIN_VALUE;
                            for (String str2 : rows) {
                                if (str2.contains("cid=")) {
                                    cId = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("ctype=")) {
                                    cType = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("cname=")) {
                                    cName = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("singer=")) {
                                    singer = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("description=")) {
                                    description = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("imgurl=")) {
                                    imgUrl = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("suid=")) {
                                    suid = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("slid=")) {
                                    slid = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("singerid=")) {
                                    singerId = ArrayUtils.parseInt(str2.split("=")[1]);
                                }
                            }

                            Bundle bundle = new Bundle();
                            if (DebugLog.enabled)
                                DebugLog.info("test1", "获取的imageurl:" + imgUrl);
                            if (cType == 2) {
                                bundle = ShareBundleBuilder.buildAlbumBundle(context, cId, cName, description, imgUrl, singerId, singer);
                                bundle.putBoolean("isauto_play", true);
                                replaceFragment(null, AlbumDetailFragment.class, bundle, false, false, false);
                            } else if (cType == 1) {
                                bundle = ShareBundleBuilder.buildPlaylistBundle(cId, cName, imgUrl, suid, slid);
                                bundle.putBoolean("isauto_play", true);
                                replaceFragment(null, MyCloudMusicListFragment.class, bundle, false, false, false);
                            } else if (cType == Integer.MIN_VALUE) {
                                bundle = ShareBundleBuilder.buildDefaultPlaylistBundle(cName, imgUrl, suid, slid);
                                bundle.putBoolean("isauto_play", true);
                                replaceFragment(null, MyCloudMusicListFragment.class, bundle, false, false, false);
                            }


                        }
                    } else {
                        if (str.contains("=")) {
                            //微信分享的歌曲分享，进入音乐播放界面
                            String name = str.substring(str.indexOf("=") + 1, str.length());
                            String hash = name.substring(0, name.indexOf("&"));
                            String id = name.substring(name.indexOf("=") + 1, name.length());
                            id = id.substring(0, id.indexOf("&") == -1 ? id.length() : id.indexOf("&"));
                            KGSong[] song = new KGSong[1];
                            song[0] = new KGSong("微信分享歌曲");
                            song[0].setSongId(id);
                            song[0].setHash(hash);
                            song[0].setSourceType(1);
                            PlaybackServiceUtil.playAll(getApplicationContext(), song, 0, -3, Initiator.create(2097152), getMusicFeesDelegate());
                            openChildPlayerPage();
                            //听歌 播放歌曲 统计
                            ListenStatEntity e = new ListenStatEntity();
                            e.setSongId(String.valueOf(id));
                            e.setPlayType(1);
                            e.setSourceType(2);
                            e.setHash(String.valueOf(hash));
                            StatisticsManager.send(new ListenSongTask(getApplicationContext(), e));
                        }
                    }
                } catch (Exception e) {
                    DebugLog.printException(e);
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && (i.getData().toString().startsWith("kugouchild://start.ktv")
                    || i.getData().toString().startsWith("kugouchildURL://start.ktv")
                    || i.getData().toString().startsWith("kugouchildurl://start.ktv"))) {
                try {
                    final String ktvUrl = i.getData().toString();
                    if (DebugLog.enabled)
                        DebugLog.info("KTV", "进入唱模块链接: " + ktvUrl);
                    AbsFrameworkFragment af = getCurrentFragment();
                    if (af instanceof MainFragmentContainer) {
                        MainFragmentContainer frame = (MainFragmentContainer) af;
                        frame.switchTab(3);
                    }
                    KtvTargetLoader.load("MediaActivity#processIntentExtras")
                            .a(new Action1<DaoProvider>() {
                                @Override
                                public void call(DaoProvider daoProvider) {
                                    daoProvider.getKtvTarget().handleEnterUrl(ktvUrl);
                                }
                            }, new KtvErrorAction(false));

                    i.setData(null);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.h5")) {
                String dataString = i.getData().toString();
                if (DebugLog.enabled) {
                    DebugLog.debug(TAG, "dataString:" + dataString);
                }
                dataString = com.zaltatro.android.child.wxapi.WXEntryActivity.parseExtInfo(dataString);
                if (dataString == null) {
                    return;
                }
                if (i.getExtras() != null) {
                    String url = i.getExtras().getString("url");
                    if (!TextUtils.isEmpty(url) && !dataString.contains("url")) {
                        dataString = i.getExtras().getString("url");
                    }
                }
                if (!TextUtils.isEmpty(dataString) && dataString.contains("}"))
                    dataString = dataString.substring(0, dataString.indexOf("}"));
                String[] params = dataString.split(",");
                String shareUrl = "";
                boolean isH5 = false;

                for (String param : params) {
                    if (param.contains("h5")) {
                        isH5 = param.contains("0") ? true : false;
                    } else if (param.contains("url")) {
                        try {
                            if (param.contains("http")) {
                                shareUrl = param.substring(param.indexOf("http"), param.lastIndexOf("\""));
                            }
                            if (DebugLog.enabled)
                                DebugLog.debug(TAG, "url:" + shareUrl);
                        } catch (IllegalStateException e) {
                            DebugLog.printException(e);

                        }
                    }
                }

                if (!TextUtils.isEmpty(shareUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("felxo_fragment_has_menu", false);

                    bundle.putString("web_url", shareUrl);
                    if (isH5 && shareUrl.contains("path=%2F")) {
                        String path = shareUrl.substring(shareUrl.indexOf("path=%2F") + 8);
                        ChildManager.openWebPage(path, "拉起", true);
                    } else {
                        ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
                    }
                }

            } else if ("kugou.intent.action.SHORTCUT".equals(action)) {
                ShortcutHandler.handle(i);
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && (i.getData().toString().startsWith("kmain") || i.getData().toString().startsWith("kmah5") || i.getData().toString().startsWith("kmaout"))) {
                // 桌面图标快捷方式路由(自定义host)
                RouteEntityFactory.routeByUrl(i.getData().toString()); // 路由
            } else if ("app_route_action".equals(action)) {
                // app内部路由
                String routePath = IntentUtils.getStringExtra(i, "app_route_path");
                String routeName = IntentUtils.getStringExtra(i, "app_route_name");
                String routeIcon = IntentUtils.getStringExtra(i, "app_route_icon");
                String routeDesc = IntentUtils.getStringExtra(i, "app_route_desc");
                String routeCompany = IntentUtils.getStringExtra(i, "app_route_company");
                String routeProc = IntentUtils.getStringExtra(i, "app_route_proc");
                int routeGameId = i.getIntExtra("app_route_game_id", 0);
                int routePlayers = i.getIntExtra("app_route_players", 0);
                boolean routeMuteVoice = i.getBooleanExtra("app_route_mute_voice", false);
                MiniAppShortCutEntity entity = new MiniAppShortCutEntity();
                entity.setName(routeName);
                entity.setIcon(routeIcon);
                entity.setDesc(routeDesc);
                entity.setCompany(routeCompany);
                entity.setProc(routeProc);
                entity.setRoute(routePath);
                entity.setGameId(routeGameId);
                entity.setPlayers(routePlayers);
                entity.setMuteVoice(routeMuteVoice);
                RouteEntityFactory.routeShortcut(this, entity);
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://m.zaltatro.com")) {
                //评论跳转
                CommentControllerImpl.handle(this, i.getData(), newIntent);


            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://active.aidl")) {
                //通过scheme启动aidl服务
                Intent intent = new Intent();
                intent.setClass(this, KGMusicApiService.class);
                intent.putExtra("scheme", i.getData().toString());
                startService(intent);
            } else if (i.getData() != null && i.getDataString().startsWith("kugouchild://startx5.com")) {
                //加载x5
                if (PreferenceStore.getInstance().getBoolean("showx5") && X5Helper.isX5Ready()) {
                    X5WebLauncher.open(getActivity(), "",
                            i.getDataString().replace("kugouchild://startx5.com?{\"url\":\"", "").replace("\"}", ""), 0);
                } else {
                    PreferenceStore.getInstance().putBoolean("showx5", true);
                    Intent xfW5Intent = new Intent(getActivity(), X5SplashActivity.class);
                    xfW5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    xfW5Intent.putExtra("url", i.getDataString().replace("kugouchild://startx5.com?{\"url\":\"", "").replace("\"}", ""));
                    xfW5Intent.putExtra("title", "");
                    getActivity().startActivity(xfW5Intent);
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.recite")) {
                //背诵比赛，拉起app后，需要发一个event去跳转
                UserLoginEvent userLoginEvent = new UserLoginEvent(3, 1);
                EventBus.getDefault().post(userLoginEvent);
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.pk")) {
                Bundle bundle = new Bundle();
                bundle.putString("source", "外部拉起");
                ActivityLauncher.startFragmentSingleTop(PkSongSelectFragment.class, bundle, true);
            } else if ("show_record_permission".equals(action)) {

                KGPermission.with(this)
                        .runtime()
                        .permission("android.permission.RECORD_AUDIO")
                        .onGranted(new Action<List<String>>() {

                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.show(getApplicationContext(), "已获取录音权限，请重新进行识曲");
                            }
                        })
                        .onDenied(new Action<List<String>>() {

                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.show(getApplicationContext(), "获取录音权限失败，请开启权限后尝试");
                            }
                        })
                        .start();

            } else if ("show_audio_identify_result".equals(action)) {
                // 显示本地音频识别结果
                if (i.getExtras() == null) {
                    return;
                }
                KGSong kgSong = (KGSong) i.getExtras().getParcelable("kgsong");
                if (kgSong == null) {
                    return;
                }
                if (getCurrentFragment() != null && getActivity() != null) {
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(kgSong)) {
                        if (!PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.play();
                        }
                    } else {
                        IdentifyPlayHelper.play(kgSong, getCurrentFragment().getPageKey(), getActivity());
                    }
                    openChildPlayerPage();
                }
            } else if ("show_login_view".equals(action)) {
                // 显示登录界面
                NavigationUtils.startLoginFragment(context, "其他");
            } else if ("com.zaltatro.android.music_identify_open_fragment".equals(action)) {
                // 显示识曲界面
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_music_identify_notification", true);
                NavigationMoreUtils.startAudioIdentify(getCurrentFragment(), bundle);
            } else if ("com.zaltatro.android.music_identify_show_main_result".equals(action)) {
                // 显示识曲发现界面
                Bundle bundle = null;
                boolean isAudioIdentifyResult = IntentUtils.getBooleanExtra(i, "is_result", false);
                if (!isAudioIdentifyResult) {
                    if (getCurrentFragment() != null && getCurrentFragment() instanceof NewAudioIdentifyFragment) {
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString("from_source", "/首页/听歌识曲");
                    NavigationMoreUtils.startAudioIdentify(getCurrentFragment(), bundle);
                } else {
                    bundle = IntentUtils.getBundleExtra(i, "result_bundle");
                    if (bundle != null && getCurrentFragment() != null) {
                        getCurrentFragment().startFragmentFromRecent(AudioIdentifyResultFragment.class, bundle, true);
                    }
                }
            } else {
                final Uri dataUri = i.getData();
                if (dataUri != null
                        && dataUri.toString().length() > 0) {

                    handleViewIntent(i);
                }
            }
        }
        if (newIntent) {
            reloadQueueIfEmpty();
        }

    }
}
