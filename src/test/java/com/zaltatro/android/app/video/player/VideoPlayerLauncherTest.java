package com.zaltatro.android.app.video.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.fanxing.entity.OpusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerLauncherTest {

    /** A video tapped in a class's list opens the player over the list, holding the list's videos. */
    @Test
    public void aTappedVideoOpensThePlayerWithTheList() {
        StubServer.start();
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ArrayList<OpusInfo> videos = new ArrayList<>();
        for (String id : new String[]{"801", "802"}) {
            OpusInfo video = new OpusInfo();
            video.id = id;
            video.play_url = "/video/" + id + ".mp4";
            videos.add(video);
        }
        VideoPlayerLauncher.launchFromCategory(19, 3, activity, videos, 1, "test");
        ShadowLooper.idleMainLooper();

        VideoPlayerActivity player = (VideoPlayerActivity) activity.getSupportFragmentManager()
                .findFragmentByTag(VideoPlayerActivity.class.getName());
        RecyclerView list = ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView) player.getView()
                .findViewById(com.zaltatro.android.child.R.id.a0u)).getRefreshableView();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** After a sign-in the player fetches the current video's detail again and shows it (its author here). */
    @Test
    public void aSignInShowsTheCurrentVideosDetail() throws Exception {
        StubServer.start();
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ArrayList<OpusInfo> videos = new ArrayList<>();
        OpusInfo video = new OpusInfo();
        video.id = "803";
        videos.add(video);
        VideoPlayerLauncher.launchFromCategory(19, 3, activity, videos, 0, "test");
        ShadowLooper.idleMainLooper();
        VideoPlayerActivity player = (VideoPlayerActivity) activity.getSupportFragmentManager()
                .findFragmentByTag(VideoPlayerActivity.class.getName());
        RecyclerView list = ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView) player.getView()
                .findViewById(com.zaltatro.android.child.R.id.a0u)).getRefreshableView();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        android.widget.TextView author = list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.zaltatro.android.child.R.id.j9g);

        com.zaltatro.common.broadcast.BroadcastHelper.sendBroadcast(
                new android.content.Intent("com.zaltatro.android.user_login_success"));
        for (int i = 0; i < 1200 && author.getText().length() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("故事姐姐", author.getText().toString());
    }

    /** A web page's video list (command 101436) opens the player on the main screen with the page's videos, followed by the recommended list. */
    @Test
    public void aWebPagesVideoListOpensThePlayerOnTheMainScreen() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
            NavigationUtils.startWebFragment(from, "儿歌视频", "http://127.0.0.1/kids/videos.html");
            ShadowLooper.idleMainLooper();
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(101436, "{\"index\":1,\"source\":\"web\",\"lists\":[{\"id\":\"801\",\"play_url\":"
                            + "\"/video/801.mp4\"},{\"id\":\"802\",\"play_url\":\"/video/802.mp4\"}]}");
            ShadowLooper.idleMainLooper();

            VideoPlayerActivity player = (VideoPlayerActivity) main.get().getSupportFragmentManager()
                    .findFragmentByTag(VideoPlayerActivity.class.getName());
            RecyclerView list = ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView) player.getView()
                    .findViewById(com.zaltatro.android.child.R.id.a0u)).getRefreshableView();
            assertEquals(2, list.getAdapter().getItemCount());
            // Opened on its last video, the player asks the recommended list's next page at once: the server holds no
            // second page, so pulling for more is switched off.
            com.zaltatro.fanxing.widget.PullToRefreshRecyclerView pull = player.getView().findViewById(com.zaltatro.android.child.R.id.a0u);
            for (int i = 0; i < 1200 && pull.getMode() != com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode.DISABLED; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode.DISABLED, pull.getMode());
        } finally {
            main.pause().stop().destroy();
            ChildModeManager.getInstance().release();
        }
    }
}
