/*
 * Tests the delayed video start of VideoCoverViewHolder, using Robolectric's main looper as the
 * clock. After a PlaylistItem with a video URL is bound, a VideoTextureView appears in the it3
 * container only after about three seconds. stopVideo(true) removes it, and resumeVideo(true)
 * brings it back within 300 ms. The second test binds the same item again one second in and checks
 * that only one video view is added.
 */
package com.zaltatro.android.app.tabting.guess.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.lyrics_video.player.VideoTextureView;
import com.zaltatro.android.app.tabting.x.entity.guess.PlaylistItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoCoverViewHolderTest {

    @Test
    public void theCoverPlaysItsVideoAfterThreeSecondsAndReplaysAfterAStop() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        VideoCoverViewHolder holder = new VideoCoverViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.b73, null), host);
        // The card is added to the activity's content so it sits in a window like a real list row.
        activity.addContentView(holder.itemView, new ViewGroup.LayoutParams(-1, -2));
        ViewGroup videoBox = (ViewGroup) holder.itemView.findViewById(R.id.it3);

        PlaylistItem item = new PlaylistItem();
        item.videoUrl = "http://127.0.0.1/daily.mp4";
        // A default cover resource is set alongside the loopback video URL.
        item.defaultCoverRes = R.drawable.ec9;
        holder.bindData(item);
        // At 2900 ms no video is attached yet; after 200 ms more, 3100 ms in all, it is, so the
        // start falls between 2.9 s and 3.1 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(holder.isVideoAttached());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(holder.isVideoAttached());
        // The video view is the container's first child.
        assertTrue(videoBox.getChildAt(0) instanceof VideoTextureView);

        // Stopping removes the video view, which leaves the container empty.
        holder.stopVideo(true);
        assertFalse(holder.isVideoAttached());
        assertEquals(0, videoBox.getChildCount());
        // Resuming reattaches the video within 300 ms, without another three-second wait.
        holder.resumeVideo(true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(holder.isVideoAttached());
        assertEquals(1, videoBox.getChildCount());
    }

    @Test
    public void aCoverBoundAgainWithinThreeSecondsPlaysOneVideo() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        VideoCoverViewHolder holder = new VideoCoverViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.b73, null), host);
        activity.addContentView(holder.itemView, new ViewGroup.LayoutParams(-1, -2));
        ViewGroup videoBox = (ViewGroup) holder.itemView.findViewById(R.id.it3);

        PlaylistItem item = new PlaylistItem();
        item.videoUrl = "http://127.0.0.1/daily.mp4";
        item.defaultCoverRes = R.drawable.ec9;
        holder.bindData(item);
        // The second bind comes 1000 ms after the first, while the first start is still pending.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        holder.bindData(item);
        // 3100 ms after the second bind, 4100 ms in all, both three-second marks have passed, yet
        // the container holds only one child.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertEquals(1, videoBox.getChildCount());
    }
}
