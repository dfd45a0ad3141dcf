package com.zaltatro.android.app.fanxing.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapper;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.main.protocol.KugouLiveColumnEntity;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaModuleProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import server.StubServer;

/**
 * The live page, the group chat room page and the rooms' messages, as the main screen reaches them once the app starts:
 * the live home page that the web page's live tab and a live link open lists the live server's banners and columns; a
 * room can't play here.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAndGroupChatEntryTest {

    private ActivityController<MediaActivity> main;

    /** A group chat room's page: it hears the room messages that the main screen hands on. */
    public static class Room {
        final List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void onEvent(MsgEntity msg) {
            heard.add(msg.tag + "#" + msg.msgid);
        }
    }

    @Before
    public void openTheMainScreen() {
        StubServer.start();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // the device's free space
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        main = AppStart.throughTheSplash();
    }

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    private AbsBaseFlexoWebFragment.JavaWebExternal openAWebPage() {
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "活动", "http://127.0.0.1/kids/live.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        return (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
    }

    /** The group chat rooms are in a module not installed: the page says so and closes. */
    @Test
    public void theWebPagesGroupChatEntrySaysItsPageIsNotHere() {
        AbsBaseFlexoWebFragment.JavaWebExternal external = openAWebPage();
        android.support.v4.app.Fragment web = ActivityLauncher.getCurrentFragment();
        int toasts = ShadowToast.shownToastCount();

        external.superCall(187, "{\"type\":3}");
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("暂不支持该功能", ShadowToast.getTextOfLatestToast());
        assertSame(web, ActivityLauncher.getCurrentFragment());
    }

    private static void installTheLiveModules(Object manager, Object mediaModule) throws Exception {
        java.lang.reflect.Field loaded = FanxingModule.class.getDeclaredField("manager");
        loaded.setAccessible(true);
        loaded.set(null, manager);
        loaded = MediaModuleProvider.class.getDeclaredField("module");
        loaded.setAccessible(true);
        loaded.set(null, mediaModule);
    }

    /** Live rooms are the live module's: a web page's "enter a live room", a shared live link and a live push hand the room to it. */
    @Test
    public void liveRoomEntriesHandTheRoomToTheLiveModule() throws Exception {
        final List<String> handed = new java.util.concurrent.CopyOnWriteArrayList<>();
        final Object wrapper = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IFanxingTargetWrapper.class},
                (proxy, method, args) -> {
                    handed.add(method.getName() + " " + args[1]);
                    return null;
                });
        Object media = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IFanxingMediaModule.class},
                (proxy, method, args) -> Observable.just(true));
        installTheLiveModules((IFanxingTargetWrapperManager) () -> (IFanxingTargetWrapper) wrapper, media);
        try {
            openAWebPage().superCall(126, "{\"tab\":\"51\"}");
            ShadowLooper.idleMainLooper();
            main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.fanxing?roomId=1001")));
            ShadowLooper.idleMainLooper();
            main.newIntent(new Intent("com.zaltatro.android.child.action.mi_message_push").putExtra("msg",
                    MsgEntity.buildEmptyMsg("fxfollow", 903, 1000, 7, 0, "{\"roomId\":1002}")));
            ShadowLooper.idleMainLooper();
            assertEquals("[handleEnterJson {\"roomType\":" + LiveRoomType.PC.getType() + ",\"source\":\"FX_SYS_TASK_RANDOM_ENTRY_ROOM\"}, "
                    + "handleShareEntrance kugouchild://start.fanxing?roomId=1001, handleEnterJson {\"roomId\":1002}]", handed.toString());
        } finally {
            installTheLiveModules(null, null);
        }
    }

    @Test
    public void newGroupChatMessagesReachTheRoomsThroughTheMainScreen() throws Exception {
        // each test's application has its own files: the store opens its database anew
        java.lang.reflect.Method close = MsgCenterManager.class.getDeclaredMethod("close");
        close.setAccessible(true);
        close.invoke(null);
        Room room = new Room();
        EventBus.getDefault().register(room);
        try {
            // the main screen hands new messages on from its work thread; the room's message comes last
            MsgCenterManager.insertMsgs(new MsgEntity[]{
                    MsgEntity.buildEmptyMsg("star", 902, 1000, 7, 0, "{\"alert\":\"liked\"}"),
                    MsgEntity.buildEmptyMsg("kuqun:12", 901, 1000, 7, 0, "{\"alert\":\"hi\"}")}, true, 0);
            for (int i = 0; i < 1500 && room.heard.isEmpty(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("[kuqun:12#901]", room.heard.toString());
        } finally {
            EventBus.getDefault().unregister(room);
        }
    }

    /** Waits for the live home page in front to list the server's columns; gives its list. */
    private static ListView theListedLiveHome() throws InterruptedException {
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KanLiveFragmentOut);
        ListView list = ((com.zaltatro.common.widget.listview.PullToRefreshListView) ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.fx_live_home_list)).getRefreshableView();
        for (int i = 0; i < 1200 && list.getAdapter().getCount() < 3; i++) { // the banners' header and two columns
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    /** The web page's live tab (command 126, tab 50) lists the live columns; a banner's room says it can't play here. */
    @Test
    public void theWebPagesLiveTabListsTheLiveColumns() throws Exception {
        openAWebPage().superCall(126, "{\"tab\":\"50\"}");
        ShadowLooper.idleMainLooper();

        ListView list = theListedLiveHome();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("宝宝音乐会", ((KugouLiveColumnEntity) list.getAdapter().getItem(1)).getTitle());
        assertEquals("睡前故事直播", ((KugouLiveColumnEntity) list.getAdapter().getItem(2)).getTitle());

        ViewGroup banners = ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.fx_live_home_banner_row);
        for (int i = 0; i < 1200 && (!banners.isShown() || banners.getChildCount() < 2); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, banners.getChildCount());
        banners.getChildAt(0).performClick(); // the first banner: room 1001
        ShadowLooper.idleMainLooper();
        assertEquals("直播间无法在此播放", ShadowToast.getTextOfLatestToast());
    }

    /** A live link (kugouchild://start.fanxing) opens the live home page; the room it names can't play here. */
    @Test
    public void aLiveLinkOpensTheLiveHomePage() throws Exception {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.fanxing?roomId=1001")));
        ShadowLooper.idleMainLooper();
        assertEquals("直播间无法在此播放", ShadowToast.getTextOfLatestToast());
        assertEquals(3, theListedLiveHome().getAdapter().getCount());
    }
}
