package com.zaltatro.android.app.video.player;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.fanxing.entity.OpusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
