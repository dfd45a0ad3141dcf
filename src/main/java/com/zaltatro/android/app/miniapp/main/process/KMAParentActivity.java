/*
 * Hosts a mini-app's pages in this activity and links them to a host over Messengers. The binders
 * arrive in the intent extras. openRoute reads these extras and hands the host binder to
 * initHostMessenger. That method sends a what 1 handshake carrying this side's own messenger
 * binder, and openRoute then sends a what 2 message that asks the host to show the UI. Replies
 * from the host reach MessageHandler, which acts on a few message codes and forwards all others to
 * MiniAppProcessManager2. Sub-pages are fragments stacked in pageContainer, and key events go to
 * the topmost sub-page first. The static fields in DiskSpaceUtils and MiniAppCollectDialog carry
 * state from one launch or route to the next.
 */
package com.zaltatro.android.app.miniapp.main.process;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.KGFragmentExpHandler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.MiniAppSession;
import com.zaltatro.android.app.miniapp.api.media.MusicApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.player.PlayerDataManager;
import com.zaltatro.android.app.miniapp.main.MiniAppCollectDialog;
import com.zaltatro.android.app.miniapp.main.message.MessageBuilder;
import com.zaltatro.android.app.miniapp.main.message.MessageSender;
import com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher.HostMessageDispatcher;
import com.zaltatro.android.app.miniapp.main.page.game.compete.MiniAppCompeteApiManager;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.request.GameOverRequestManager;
import com.zaltatro.android.app.miniapp.main.page.game.gameover.stat.GameOverStatManager;
import com.zaltatro.android.app.miniapp.main.page.outer.BaseOuterSubPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterAbsPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterMainPage;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterPage;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.fetcher.HostFetcherManager;
import com.zaltatro.framework.service.ipc.peripheral.BinderCarrier;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Abstract base for the mini-app screen. Subclasses supply the host activity class and the host
 * service class. The activity class name goes into the handshake, into every message sent to the
 * host and into the task-float messages. The service class name is passed on when the host binder
 * dies. As the DeathRecipient for the host binder it gets binderDied, and as the CommentController
 * it carries out the page-stack operations that pages request.
 */
@PageId(581312729)
public abstract class KMAParentActivity extends FragmentActivity implements IBinder.DeathRecipient, CommentController {

    /**
     * The main page view found under R.id.kma_main_page, the same id used to look up mainPage.
     * slideOutAndHide animates it and hides it.
     */
    private View rootView;
    /**
     * Created with the activity, so its MessageHandler is bound to the looper of the thread that
     * builds the activity. Its binder goes to the host in the handshake, so the host can send
     * messages back to this side.
     */
    private Messenger kmaMessenger = new Messenger(new MessageHandler(this));
    /**
     * Stays null until openRoute finds a host binder carrier. While it is null, sendToHost sends
     * nothing and returns false. onDestroy sets it back to null, and so does the MainThreadEvent
     * handler before it relinks.
     */
    private Messenger hostMessenger;
    /**
     * Looked up only when onCreate finds intent extras. onNewIntent uses it to decide whether a
     * route is new, and onKeyDown offers it the back key.
     */
    private OuterMainPage mainPage;
    /**
     * Set from the extras before openRoute, because updateTaskDescription and the handshake both
     * read it. onNewIntent replaces it only when mainPage reports a new route.
     */
    private AppRouteEntity routeEntity;
    /**
     * Parent of pushed sub-pages. Pushing or replacing a page shows it; a new route, or dismissing
     * an OuterPage, hides it.
     */
    private ViewGroup pageContainer;
    /**
     * Only cleared, of all its child views, in onDestroy.
     */
    private ViewGroup overlayContainer;


    /**
     * The order matters here. Orientation is set before the layout is inflated. Both listeners are
     * in place before openRoute runs. resetMiniApp and requestCollectStatus still run after
     * finish() has been called for missing extras.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        setContentView(R.layout.kma_activity_parent);
        // Registration lets the onEventMainThread methods receive events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        rootView = findViewById(R.id.kma_main_page);
        pageContainer = (ViewGroup) findViewById(R.id.kma_page_container);
        overlayContainer = (ViewGroup) findViewById(R.id.kma_overlay_container);
        if (KGLog.isDebug) {
            KGLog.debug("kg_miniapp", "KMAParentActivity onCreate");
        }
        // After every back stack change, the last BaseOuterSubPage in the fragment list gets
        // onShow. This way a page that becomes the top again after a pop is told it is visible.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager() != null) {
                    BaseOuterSubPage baseOuterSubPage = findTopSubPage();
                    if (baseOuterSubPage != null) {
                        baseOuterSubPage.onShow();
                    }
                }
            }
        });
        // Fragment exceptions reported through KGFragmentExpHandler are only printed, and only in
        // debug builds. Otherwise they stop here.
        KGFragmentExpHandler.getInstance().setFragmentExpListener(new KGFragmentExpHandler.OnFragmentExpListener() {
            @Override
            public void onExp(Exception e) {
                if (KGLog.isDebug) {
                    CompatUtils.logStackTrace(Log.getStackTraceString(e));
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // openRoute(false, ...) does not reload mainPage. On first creation the page from the
            // layout is used as it is.
            mainPage = (OuterMainPage) getSupportFragmentManager().findFragmentById(R.id.kma_main_page);
            routeEntity = bundle.getParcelable("app_route_entity");
            openRoute(false, bundle);
        } else {
            if (KGLog.isDebug) {
                KGLog.debug("kg_miniapp", "extra is null");
            }
            // With no extras the activity finishes, and mainPage and routeEntity stay null.
            finish();
        }
        resetMiniApp();
        requestCollectStatus();
    }

    /**
     * Resets the player data when the active app id differs from the id seen last time, unless the
     * previous app was in a room. For example, with lastAppId "a", lastInRoom false and current id
     * "b", the data is reset and lastAppId becomes "b". If the previous app had roomId 5, so
     * lastInRoom is true, the switch to "b" does not reset it.
     */
    private void resetMiniApp() {
        if (KGLog.isDebug) {
            KGLog.info("kg_miniapp", "resetMiniApp");
        }
        if (MiniAppManager.getInstance().hasActiveApp()) {
            String appId = MiniAppManager.getInstance().getSession().getCurrentApp().getAppId();
            if (!TextUtils.isEmpty(appId)) {
                if (!appId.equals(DiskSpaceUtils.lastAppId) && !DiskSpaceUtils.lastInRoom) {
                    if (KGLog.isDebug) {
                        KGLog.info("kg_miniapp", "resetPlayerData");
                    }
                    PlayerDataManager.resetPlayerData();
                }
            }
            // The id and room flag are recorded even when the id is empty. With an empty id no
            // reset happens, and the empty id becomes the value the next call compares against.
            DiskSpaceUtils.lastAppId = appId;
            DiskSpaceUtils.lastInRoom = MiniAppManager.getInstance().getSession().getCurrentApp().getRoomId() > 0;
        }
    }

    /**
     * Asks the host, with message 80002 and the app id as "pid", whether the current app is
     * collected, and stores the answer in the static MiniAppCollectDialog.hasCollect. Apps in a
     * room (roomId > 0) are skipped, so the flag keeps whatever value it had before.
     */
    private void requestCollectStatus() {
        if (KGLog.isDebug) {
            KGLog.info("kg_miniapp", "requestCollectStatus");
        }
        if (MiniAppManager.getInstance().hasActiveApp()) {
            int roomId = MiniAppManager.getInstance().getSession().getCurrentApp().getRoomId();
            if (roomId > 0) {
                return;
            }
            // Final so the reply callback can check that the answer belongs to the app that was
            // asked about.
            final String appId = MiniAppManager.getInstance().getSession().getCurrentApp().getAppId();
            MessageSender.send(MessageBuilder.create(80002).put("pid", appId).setCallback(new KtvCallback() {
                @Override
                public boolean onReply(Message message) {
                    // Observable.just(...).map(...).subscribe() has no scheduler, so the mapping
                    // runs at once on the thread that delivers the reply.
                    rx.Observable.just(message).map(new Func1<Message, Object>() {
                        @Override
                        public Object call(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    Bundle ret = msg.getData();
                                    int collect = ret.getInt("collect");
                                    String retAppId = ret.getString("app_id");
                                    // Only a what 1 reply with collect == 1 and a matching app_id
                                    // sets the flag to true. Any other reply code, and a reply for
                                    // another app, clears it.
                                    MiniAppCollectDialog.hasCollect = (collect == 1 && appId.equals(retAppId));
                                    break;
                                default:
                                    MiniAppCollectDialog.hasCollect = false;
                                    break;
                            }
                            return null;
                        }
                    }).subscribe();
                    return true;
                }
            }).build());
        }
    }

    /**
     * An orientation is requested in code only below Android O (API 26). Any exception is logged
     * and the activity goes on without it.
     */
    private void setPortrait() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    /**
     * An intent carrying a route that mainPage considers new hides the sub-pages, pops the whole
     * back stack and reopens with a reload. An intent without a route key sends the host a bare
     * what 2 message. In both cases the player data check and the collect status request run
     * again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (KGLog.isDebug) {
            KGLog.debug("kg_miniapp", "KMAParentActivity onNewIntent");
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("app_route_entity")) {
            AppRouteEntity newEntity = extras.getParcelable("app_route_entity");
            // When mainPage does not consider the route new, the current pages and routeEntity
            // stay as they are.
            if (mainPage.isNewRoute(newEntity)) {
                this.routeEntity = newEntity;
                pageContainer.setVisibility(View.GONE);
                // popBackStack only queues a pop, so the entry count does not drop inside this
                // loop and popBackStackIfPossible keeps returning true while entries exist. The
                // counter is what ends the loop: it breaks once one pop has been queued for each
                // back stack entry.
                int count = 0;
                //移除所有子页面
                while (true) {
                    boolean success = popBackStackIfPossible();
                    // With three back stack entries, pops are queued at count 0, 1 and 2. The
                    // check 2 >= 3 - 1 then breaks, so three pops are queued in all.
                    if (!success || count >= getSupportFragmentManager().getBackStackEntryCount() - 1) {
                        break;
                    }
                    count++;
                }
                // refresh true makes openRoute call mainPage.reload with the new extras.
                openRoute(true, extras);
            }
        } else {
            Message message = Message.obtain();
            message.what = 2;
            sendToHost(message);
        }
        resetMiniApp();
        requestCollectStatus();
    }

    /**
     * 打开路由
     *
     * @param extra
     */
    private void openRoute(boolean refresh, Bundle extra) {
        // The game route is read from the original bundle and the binder carriers from the copy.
        // Both hold the same mappings.
        Bundle extras = new Bundle(extra);
        // Reads the routeEntity field, so callers must set that field before calling openRoute.
        updateTaskDescription();
        GameRouteEntity gameEntity = extra.getParcelable("app_game_route_entity");
        BinderCarrier parcel = extras.getParcelable("key_host_binder");
        // With no host binder carrier, hostMessenger keeps its earlier value. The what 2 message
        // below then goes to that old messenger, or is dropped if none exists.
        if (parcel != null) {
            IBinder hostBinder = parcel.getBinder();
            initHostMessenger(hostBinder);
        }
        BinderCarrier fetcherCarrier = extras.getParcelable("key_host_fetcher");
        if (fetcherCarrier != null) {
            IBinder fetcherBinder = fetcherCarrier.getBinder();
            HostFetcherManager.getInstance().setFetcherBinder(fetcherBinder);
        }
        // Only onNewIntent passes refresh true.
        if (refresh) {
            mainPage.reload(extra);
        }
        // Built after initHostMessenger, so a handshake, when one is sent, is sent before this
        // show request. kma_game_id is added only for game routes.
        Message message = Message.obtain();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putBoolean("kma_ui_show", true);
        if (gameEntity != null) {
            bundle.putInt("kma_game_id", gameEntity.getGameId());
        }
        message.setData(bundle);
        sendToHost(message);
    }


    /**
     * A new Messenger is built on every call, even for the same binder. A death link is added only
     * when the binder is new. The handshake sent as what 1 carries this side's messenger binder,
     * the host activity class name and the route. Any exception, such as linkToDeath failing on a
     * binder that has already died, is logged and skips both the handshake and the attach call.
     */
    private void initHostMessenger(IBinder hostBinder) {
        if (KGLog.isDebug) {
            KGLog.debug("kg_miniapp", "initHostMessenger");
        }
        try {
            // linkToDeath runs when no messenger existed before or the host binder changed.
            // onEventMainThread resets the field to null so that its path links again.
            boolean isFirstInit = hostMessenger == null || hostMessenger.getBinder() != hostBinder;
            hostMessenger = new Messenger(hostBinder);
            if (isFirstInit) {
                //第一次注册的时候，进行死亡监听
                hostMessenger.getBinder().linkToDeath(this, 0);
            }
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_kma_binder", new BinderCarrier(kmaMessenger.getBinder()));
            bundle.putString("key_kma_classname", getHostActivityClass().getName());
            bundle.putParcelable("app_route_entity", routeEntity);
            // The bundle's class loader is set to the one that loads BinderCarrier, so the
            // parcelables in it resolve through that loader.
            bundle.setClassLoader(BinderCarrier.class.getClassLoader());
            message.setData(bundle);

            message.what = 1;
            sendToHost(message);
            // onResume repeats this attach with the messengers current at that time.
            MiniAppProcessManager2.getInstance().attach(this, kmaMessenger, hostMessenger);
        } catch (Exception e) {
            KGLog.printException(e);
            if (KGLog.isDebug) {
                KGLog.debug("kg_miniapp", "initHostMessenger failed....");
            }
        }
    }

    /**
     * Re-attaches on every resume, even while hostMessenger is still null, and then asks the host
     * to show the task float.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MiniAppProcessManager2.getInstance().attach(this, kmaMessenger, hostMessenger);
        showTaskFloat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with showTaskFloat in onResume: the same message goes out with state 2 instead of
        // 1.
        hideTaskFloat();
    }

    /**
     * Sends message 60001 with state 1, the current route's name, icon and description, and the
     * host activity class name. Nothing is sent when there is no current route.
     */
    private void showTaskFloat() {
        AppRouteEntity entity = getCurrentRouteEntity();
        if (entity != null) {
            MessageSender.send(MessageBuilder.create(60001)
                    .put("key_task_float_state", 1)
                    .put("key_task_float_name", entity.getName())
                    .put("key_task_float_icon", entity.getIcon())
                    .put("key_task_float_desc", entity.getDesc())
                    .put("key_task_float_act_name", getHostActivityClass().getName())
                    .build());
        }
    }

    private void hideTaskFloat() {
        AppRouteEntity entity = getCurrentRouteEntity();
        if (entity != null) {
            MessageSender.send(MessageBuilder.create(60001)
                    .put("key_task_float_state", 2)
                    .put("key_task_float_name", entity.getName())
                    .put("key_task_float_icon", entity.getIcon())
                    .put("key_task_float_desc", entity.getDesc())
                    .put("key_task_float_act_name", getHostActivityClass().getName())
                    .build());
        }
    }

    /**
     * Reads the route from the session's current app, not the routeEntity field. Returns null when
     * there is no session or no current app.
     */
    private AppRouteEntity getCurrentRouteEntity() {
        MiniAppSession session = MiniAppManager.getInstance().getSession();
        if (session != null && session.getCurrentApp() != null) {
            return session.getCurrentApp().getRouteEntity();
        } else {
            return null;
        }
    }

    /**
     * A page of the mini-app asks for another page over it. The app's framework pages (such as the
     * title bar's rank page) open in the main screen's page stack, which comes to the front.
     */
    public void onEventMainThread(com.zaltatro.android.app.miniapp.main.page.outer.OpenPageEvent event) {
        // AbsFrameworkFragment subclasses are started in the main screen and never enter this
        // activity's stack. All other classes are pushed here with no callback, and any failure,
        // such as newInstance throwing, is only logged.
        if (com.zaltatro.common.base.AbsFrameworkFragment.class.isAssignableFrom(event.pageClass)) {
            com.zaltatro.common.base.ActivityLauncher.startFragmentInMainScreen(event.pageClass, event.args);
            return;
        }
        try {
            pushPage(event.pageClass, event.args, null);
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    /**
     * Handles a new host binder delivered as an event. Clearing the field first makes
     * initHostMessenger treat the binder as new, so it links the death listener again, resends the
     * handshake and re-attaches.
     */
    public void onEventMainThread(MainThreadEvent event) {
        KGLog.debug("kg_miniapp", "ping: " + hostMessenger.getBinder().pingBinder() + " " + hostMessenger.getBinder().isBinderAlive());
        hostMessenger = null;
        initHostMessenger(event.hostBinder);
    }


    /**
     * When the host binder dies, starts ForeRelinkService with action_request_connect and the host
     * service class name. From Android O on it is started as a foreground service. A failure to
     * start is logged. Nothing else is reset here.
     */
    @Override
    public void binderDied() {
        Intent intent = new Intent(this, ForeRelinkService.class);
        intent.setAction("action_request_connect").setPackage(KGCommonApplication.getAppPackageName());
        intent.putExtra("class_name", getHostServiceClass().getName());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {
            KGLog.error("kg_miniapp", Log.getStackTraceString(e));
        }
    }


    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Only on Lollipop and later, and only when there is a route. The task label is set first with
     * no icon, and loadTaskIcon then replaces it once the icon bitmap loads.
     */
    private void updateTaskDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (routeEntity != null) {
                setTaskDescription(new ActivityManager.TaskDescription(routeEntity.getName(), null));
                loadTaskIcon(routeEntity);
            }
        }
    }

    /**
     * Both sizes are Integer.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL, so the icon loads
     * at its full size.
     */
    private void loadTaskIcon(final AppRouteEntity route) {
        Glide.with(this).load(route.getIcon()).asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                        setTaskDescription(new ActivityManager.TaskDescription(route.getName(), bitmap));
                        // Returning true marks the resource as handled by this listener. Returning
                        // false on an error leaves Glide's own handling in place and keeps the
                        // label without an icon.
                        return true;
                    }

                    @Override
                    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                        return false;
                    }
                })
                .into(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }


    /**
     * Every message to the host is tagged with key_kma_classname, so the host can tell which
     * activity class sent it. This writes into the caller's message. The method returns false when
     * there is no messenger or when the send throws RemoteException.
     */
    protected boolean sendToHost(final Message message) {
        if (hostMessenger != null) {
            try {
                Bundle data = message.getData();
                if (data == null) {
                    data = new Bundle();
                    message.setData(data);
                }
                data.putString("key_kma_classname", this.getHostActivityClass().getName());
                message.replyTo = this.hostMessenger;
                hostMessenger.send(message);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Moves to the main thread through observeOn before finishing. It finishes the activities
     * sharing the affinity, then removes the task on Lollipop and later or just finishes below
     * that, and then kills this process. The kill runs even when the weak reference has already
     * been cleared and activity is null.
     */
    private static void killProcess(KMAParentActivity activity) {
        if (KGLog.isDebug) {
            KGLog.info("kg_miniapp", "killProcess " + activity);
        }
        rx.Observable.just(activity).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<KMAParentActivity>() {
            @Override
            public void call(KMAParentActivity activity) {
                if (activity != null) {
                    activity.finishAffinity();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        activity.finishAndRemoveTask();
                    } else {
                        activity.finish();
                    }
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                if (KGLog.isDebug) {
                    KGLog.error("kg_miniapp", "finish activity");
                }
            }
        });
    }

    /**
     * Its name goes into the handshake, into every sendToHost message and into the task-float
     * messages.
     */
    protected abstract Class<? extends Activity> getHostActivityClass();

    /**
     * Passed as class_name to ForeRelinkService when the host binder dies.
     */
    protected abstract Class<? extends Service> getHostServiceClass();


    /**
     * Holds the activity through a WeakReference, so the messenger whose binder the host keeps
     * does not keep the activity alive.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<KMAParentActivity> activityRef;

        MessageHandler(KMAParentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message message) {
            // Can be null once the activity has been collected. Only killProcess receives it, and
            // that method copes with null.
            final KMAParentActivity activity = activityRef.get();
            Bundle data = message.getData();
            switch (message.what) {
                // 关闭小程序进程
                case 65537:
                    // Before the process is killed, an active app outside a room whose pid needs a
                    // queue copy first has its play queue loaded and copied. In every other case
                    // the process is killed at once.
                    if (MiniAppManager.getInstance().hasActiveApp() && MiniAppManager.getInstance().getSession().getCurrentApp().getRoomId() <= 0 && DiskSpaceUtils.needCopyQueue(MiniAppManager.getInstance().getSession().getCurrentApp().getRouteEntity().getPid())) {
                        if (KGLog.isDebug) {
                            KGLog.info("kg_miniapp", "close and copy");
                        }
                        DiskSpaceUtils.loadPlayQueue(new MusicApi.QueueCallback() {
                            @Override
                            public void onResult(ArrayList<KGMusicWrapper> list) {
                                // A null or empty queue kills the process at once. Otherwise the
                                // kill waits for the copy's completion Runnable.
                                if (list != null && list.size() > 0) {
                                    DiskSpaceUtils.copyPlayQueue(list, new Runnable() {
                                        @Override
                                        public void run() {
                                            killProcess(activity);
                                        }
                                    });
                                } else {
                                    killProcess(activity);
                                }
                            }
                        });
                    } else {
                        killProcess(activity);
                    }
                    break;
                case 65539:
                    // The class loader is set before dispatch, so the BinderCarrier parcelables in
                    // the data can be read.
                    data.setClassLoader(BinderCarrier.class.getClassLoader());
                    HostMessageDispatcher.getInstance().dispatch(message);
                    break;
                // 播放状态回调
                case 65616:
                    // The reply is passed on only when the API registered under MusicPlayer_on is
                    // a MusicApi. Otherwise it is dropped.
                    IApi api = MiniAppManager.getInstance().getApiManager().getApi("MusicPlayer_on");
                    if (api instanceof MusicApi) {
                        ((MusicApi) api).playStatusCallback("10", data);
                    }
                    break;
                default:
                    // Every code not matched above goes to MiniAppProcessManager2.
                    MiniAppProcessManager2.getInstance().handleMessage(message);
                    break;
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The topmost sub-page gets the first refusal on every key. Back is next offered to mainPage.
     * If neither consumes it, back slides the screen out and moves the task behind, so back never
     * finishes this activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseOuterSubPage outerSubPage = findTopSubPage();
        if (outerSubPage != null && outerSubPage.onKeyDown(keyCode, event)) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mainPage != null && mainPage.onKeyDown(keyCode, event)) {
                    return true;
                } else {
                    slideOutAndHide();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Follows the same first-refusal rule as onKeyDown, without the special back-key handling.
     * onKeyMultiple and onKeyLongPress below do the same.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseOuterSubPage outerSubPage = findTopSubPage();
        if (outerSubPage != null && outerSubPage.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        BaseOuterSubPage outerSubPage = findTopSubPage();
        if (outerSubPage != null && outerSubPage.onKeyMultiple(keyCode, repeatCount, event)) {
            return true;
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        BaseOuterSubPage outerSubPage = findTopSubPage();
        if (outerSubPage != null && outerSubPage.onKeyLongPress(keyCode, event)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }


    /**
     * Scans the fragment list from the end, so the most recently added BaseOuterSubPage wins. Null
     * entries fail instanceof and are skipped. Returns null when none is found.
     */
    private BaseOuterSubPage findTopSubPage() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseOuterSubPage) {
                    return (BaseOuterSubPage) fragment;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same backward scan as findTopSubPage, but matches any OuterAbsPage.
     */
    @Override
    public OuterAbsPage findTopPage() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof OuterAbsPage) {
                    return (OuterAbsPage) fragment;
                }
            }
        }
        return null;
    }


    /**
     * The view moves down by screenSize[1] pixels over 200 ms, then the task goes to the back with
     * no transition. The translation is reset while the view is hidden, and the view is shown
     * again 100 ms later. As a result the move back to 0 is not seen, and the view is in place
     * when the task returns.
     */
    public void slideOutAndHide() {
        int[] screenSize = DisplayUtil.getScreenSize(this);
        rootView.animate()
                .translationY(screenSize[1])
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        moveTaskToBack(true);
                        overridePendingTransition(0, 0);
                        rootView.setVisibility(View.GONE);
                        rootView.setTranslationY(0);
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rootView.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    /**
     * Writes the place label, then one fragment class simple name per line, in list order. Debug
     * builds only.
     */
    @Override
    public void logFragments(String place) {
        if (KGLog.isDebug) {
            StringBuilder stringBuilder = new StringBuilder(place);
            stringBuilder.append("fragmentContainer visible: ");
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                stringBuilder.append("\n");
                stringBuilder.append(fragment.getClass().getSimpleName());
            }
            stringBuilder.append("\n<-------------");
            KGLog.debug("kg_miniapp", stringBuilder.toString());
        }
    }

    /**
     * Returns the first fragment in the list, cast to OuterAbsPage, or null when the list is
     * empty.
     */
    @Override
    public OuterAbsPage getRootPage() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            return (OuterAbsPage) fragment;
        }
        return null;
    }

    /**
     * Only queues a pop, so the back stack count changes later. The result tells whether there was
     * an entry to pop. onNewIntent, dismissTopPage and resetToPage rely on it.
     */
    @Override
    public boolean popBackStackIfPossible() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The last fragment in the list decides what happens. An OuterPage is not popped, and the
     * container is hidden 200 ms later. Any other fragment pops one back stack entry.
     */
    @Override
    public void dismissTopPage() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment fragment = fragments.get(fragments.size() - 1);
        if (fragment instanceof OuterPage) {
            pageContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageContainer.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            popBackStackIfPossible();
        }
    }

    /**
     * The limit counts every fragment in the manager, not just back stack entries. With 9
     * fragments a push adds a tenth, and at exactly 10 the next push replaces the container's
     * content instead. newInstance needs a no-argument constructor, and its exceptions reach the
     * caller. The commit allows state loss, so a push after the state has been saved still runs.
     */
    @Override
    public void pushPage(Class<? extends FragmentCompat> pageClass, Bundle bundle, BaseOuterSubPage.PageCallback callback) throws Exception {
        if (getSupportFragmentManager().getFragments().size() == 10) {
            // 最多能在栈中保持10个页面
            replacePage(pageClass, bundle, callback);
        } else {
            FragmentCompat page;
            page = pageClass.newInstance();
            if (page instanceof BaseOuterSubPage) {
                ((BaseOuterSubPage) page).setPageCallback(callback);
            }
            page.setArguments(bundle);
            // Animations apply in the order enter, exit, popEnter, popExit: the page slides in on
            // push and slides out on pop.
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .setCustomAnimations(com.zaltatro.common.R.anim.fa_slide_right_in, 0, 0, com.zaltatro.common.R.anim.fa_slide_right_out)
                    .addToBackStack(null)
                    .add(R.id.kma_page_container, page).commitAllowingStateLoss();
            pageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * replace swaps out all fragments in kma_page_container. Because it is still added to the back
     * stack, a pop undoes the replace and restores the earlier pages.
     */
    @Override
    public void replacePage(Class<? extends FragmentCompat> pageClass, Bundle bundle, BaseOuterSubPage.PageCallback callback) throws Exception {
        FragmentCompat page;
        page = pageClass.newInstance();
        if (page instanceof BaseOuterSubPage) {
            ((BaseOuterSubPage) page).setPageCallback(callback);
        }
        page.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setCustomAnimations(com.zaltatro.common.R.anim.fa_slide_right_in, 0, 0, com.zaltatro.common.R.anim.fa_slide_right_out)
                .addToBackStack(null)
                .replace(R.id.kma_page_container, page).commitAllowingStateLoss();
        pageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetToPage(Class<? extends FragmentCompat> pageClass, Bundle bundle, BaseOuterSubPage.PageCallback callback) throws Exception {
        // Queues at most as many pops as there are back stack entries, and stops early if a pop
        // finds nothing. For example, 2 entries give 2 pops. The pops run later, so pushPage's
        // ten-fragment check still sees the old list.
        for (int i = getSupportFragmentManager().getBackStackEntryCount(); i > 0 && popBackStackIfPossible(); i--) ;
        pushPage(pageClass, bundle, callback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Apart from unlinking, the steps share one try. An exception in any of them skips all
        // the release calls after it.
        try {
            //事件分发注销
            EventBus.getDefault().unregister(this);
            //监听注销
            if (hostMessenger != null) {
                // Unlinking uses the current messenger binder. A failure here is only logged.
                try {
                    hostMessenger.getBinder().unlinkToDeath(this, 0);
                } catch (Exception e) {
                    KGLog.printException(e);
                }
            }
            hostMessenger = null;
            overlayContainer.removeAllViews();
            //小程序进程管理删除
            MiniAppProcessManager2.getInstance().detach(this);

            // Each fragment is removed in its own transaction that allows state loss, and only
            // after the messenger and the process manager have been let go.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            // The compete API and game-over request managers are released, and game-over stats are
            // marked inactive, as the last steps of teardown.
            MiniAppCompeteApiManager.getInstance().release();
            GameOverRequestManager.getInstance().release();
            GameOverStatManager.getInstance().setActive(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
