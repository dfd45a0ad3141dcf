package com.zaltatro.android.app.video.player;

import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.fanxing.entity.OpusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerHolderTest {

    /** A video played for over a second is reported as viewed when the player closes. */
    @Test
    public void aVideoWatchedOverASecondIsReportedAsViewed() throws Exception {
        StubServer server = StubServer.start();
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60000, 0);
        media.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/video/802.mp4"), media);
        int viewsBefore = views(server, "802");
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ArrayList<OpusInfo> videos = new ArrayList<>();
        OpusInfo video = new OpusInfo();
        video.id = "802";
        video.play_url = "/video/802.mp4";
        videos.add(video);
        VideoPlayerLauncher.launchFromCategory(19, 3, activity, videos, 0, "test");
        ShadowLooper.idleMainLooper();
        VideoPlayerActivity player = (VideoPlayerActivity) activity.getSupportFragmentManager()
                .findFragmentByTag(VideoPlayerActivity.class.getName());
        RecyclerView list = ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView) player.getView()
                .findViewById(com.zaltatro.android.child.R.id.a0u)).getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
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
            AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
            ArrayList<OpusInfo> videos = new ArrayList<>();
            OpusInfo video = new OpusInfo();
            video.id = "803";
            video.play_url = "/video/803.mp4";
            video.check_status = 1;
            videos.add(video);
            VideoPlayerLauncher.launchFromCategory(19, 3, activity, videos, 0, "test");
            ShadowLooper.idleMainLooper();
            VideoPlayerActivity player = (VideoPlayerActivity) activity.getSupportFragmentManager()
                    .findFragmentByTag(VideoPlayerActivity.class.getName());
            RecyclerView list = ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView) player.getView()
                    .findViewById(com.zaltatro.android.child.R.id.a0u)).getRefreshableView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zaltatro.android.child.R.id.j9m).performClick();
            for (int i = 0; i < 1200 && detail(server, "803").get("likes").getAsInt() == likesBefore; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(detail(server, "803").get("likes").getAsInt() == likesBefore + 1);
        } finally {
            com.zaltatro.common.environment.EnvironmentHelper.setLoggedIn(false);
        }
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
}
