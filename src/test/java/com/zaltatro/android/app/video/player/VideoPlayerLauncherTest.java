package com.zaltatro.android.app.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.AppStart;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import server.StubServer;

/** The video player page that a class's list or a web page opens: its videos, their detail, views and likes. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerLauncherTest {

    private static OpusInfo video(String id, String playUrl) {
        OpusInfo video = new OpusInfo();
        video.id = id;
        video.play_url = playUrl;
        return video;
    }

    /** The player page's video list. */
    private static RecyclerView listOf(VideoPlayerActivity player) {
        return ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView) player.getView()
                .findViewById(com.zaltatro.android.child.R.id.a0u)).getRefreshableView();
    }

    /** A class's list opens the player over a page on the videos, at index. */
    private static VideoPlayerActivity openThePlayer(ArrayList<OpusInfo> videos, int index) {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        VideoPlayerLauncher.launchFromCategory(19, 3, activity, videos, index, "test");
        ShadowLooper.idleMainLooper();
        return (VideoPlayerActivity) activity.getSupportFragmentManager().findFragmentByTag(VideoPlayerActivity.class.getName());
    }

    /** The player's video list, laid out on a screen. */
    private static RecyclerView laidOutList(VideoPlayerActivity player) {
        RecyclerView list = listOf(player);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static int views(StubServer server, String id) throws Exception {
        return detail(server, id).get("views").getAsInt();
    }

    private static com.google.gson.JsonObject detail(StubServer server, String id) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/v1/video/opus_detail?id=" + id).openStream()) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** A video tapped in a class's list opens the player over the list, holding the list's videos. */
    @Test
    public void aTappedVideoOpensThePlayerWithTheList() {
        StubServer.start();
        ArrayList<OpusInfo> videos = new ArrayList<>();
        for (String id : new String[]{"801", "802"}) {
            videos.add(video(id, "/video/" + id + ".mp4"));
        }
        assertEquals(2, listOf(openThePlayer(videos, 1)).getAdapter().getItemCount());
    }

    /** After a sign-in the player fetches the current video's detail again and shows it (its author here). */
    @Test
    public void aSignInShowsTheCurrentVideosDetail() throws Exception {
        StubServer.start();
        ArrayList<OpusInfo> videos = new ArrayList<>();
        videos.add(video("803", null));
        RecyclerView list = laidOutList(openThePlayer(videos, 0));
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

    /** A video played for over a second is reported as viewed when the player closes. */
    @Test
    public void aVideoWatchedOverASecondIsReportedAsViewed() throws Exception {
        StubServer server = StubServer.start();
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60000, 0);
        media.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/video/802.mp4"), media);
        int viewsBefore = views(server, "802");
        ArrayList<OpusInfo> videos = new ArrayList<>();
        videos.add(video("802", "/video/802.mp4"));
        VideoPlayerActivity player = openThePlayer(videos, 0);
        RecyclerView list = laidOutList(player);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        if (!((VideoPlayerHolder) list.getChildViewHolder(item)).getPlayer().isPlaying()) {
            item.performClick(); // a tap plays, unless the page started the centred video itself
        }
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // its first frame shows
        Thread.sleep(1200);
        item.performClick(); // a tap pauses
        player.finish();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 1200 && views(server, "802") == viewsBefore; i++) {
            Thread.sleep(25);
        }
        assertTrue(views(server, "802") == viewsBefore + 1);
    }

    /** A signed-in user's tap on a playing video's like icon likes it: the server counts one like more. */
    @Test
    public void theLikeIconLikesThePlayingVideo() throws Exception {
        StubServer server = StubServer.start();
        com.zaltatro.common.environment.EnvironmentHelper.setUserId(9201L);
        com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(true);
        try {
            int likesBefore = detail(server, "803").get("likes").getAsInt();
            ArrayList<OpusInfo> videos = new ArrayList<>();
            OpusInfo video = video("803", "/video/803.mp4");
            video.check_status = 1;
            videos.add(video);
            RecyclerView list = laidOutList(openThePlayer(videos, 0));
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zaltatro.android.child.R.id.j9m).performClick();
            for (int i = 0; i < 1200 && detail(server, "803").get("likes").getAsInt() == likesBefore; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(detail(server, "803").get("likes").getAsInt() == likesBefore + 1);
        } finally {
            com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(false);
            com.zaltatro.common.environment.EnvironmentHelper.setUserId(0); // a later start signs in no one
        }
    }

    /** A web page's video list (command 101436) opens the player on the main screen with the page's videos, followed by the recommended list; it plays the opened video by itself. */
    @Test
    public void aWebPagesVideoListOpensThePlayerOnTheMainScreen() throws Exception {
        StubServer.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/video/802.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // on Wi-Fi (on mobile data the player asks first)
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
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
            assertEquals(2, listOf(player).getAdapter().getItemCount());
            // Opened on its last video, the player asks the recommended list's next page at once: the server holds no
            // second page, so pulling for more is switched off.
            com.zaltatro.fanxing.widget.PullToRefreshRecyclerView pull = player.getView().findViewById(com.zaltatro.android.child.R.id.a0u);
            for (int i = 0; i < 1200 && pull.getMode() != com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode.DISABLED; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode.DISABLED, pull.getMode());
            // laid out on the screen, the list's centred video plays by itself
            RecyclerView list = listOf(player);
            assertTrue(list.isShown() && list.getHeight() > 0);
            VideoPlayerHolder centred = (VideoPlayerHolder) list.findViewHolderForAdapterPosition(1);
            for (int i = 0; i < 100 && !centred.getPlayer().isPlaying(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(centred.getPlayer().isPlaying());
            // the back key closes the player, back on the web page
            AppStart.pressBack(main.get());
            assertTrue(!player.isAdded());
            assertEquals(web, ActivityLauncher.getCurrentFragment());
        } finally {
            main.pause().stop().destroy();
            ChildModeManager.getInstance().release();
        }
    }
}
