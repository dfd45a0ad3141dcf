package com.zaltatro.android.app.player.shortvideo.delegate2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A video's partner recommendation shows in its slot; the next video without a partner hides it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDelegateTest {

    @Test
    public void showsThePartnersRecommendationThenHidesIt() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        FrameLayout slot = new FrameLayout(context);
        // The ids ih1, ih2 and ih3 must match what RecommendDelegate finds in the root. If they do
        // not match, it has nothing to show or hide.
        slot.setId(R.id.ih1);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.ih2);
        TextView title = new TextView(context);
        title.setId(R.id.ih3);
        slot.addView(icon);
        slot.addView(title);
        root.addView(slot);
        RecommendDelegate delegate = new RecommendDelegate(root, null);

        SvVideoInfoEntity.DataBean video = new SvVideoInfoEntity.DataBean();
        video.parter_id = 501;
        delegate.jumpToRecommendUpdate(video);
        // Each pass sleeps 100 ms and then idles the main looper so that results posted to it get
        // delivered. There are at most 50 passes, about five seconds.
        for (int i = 0; i < 50 && slot.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("More from this studio", title.getText().toString());

        // A new DataBean leaves parter_id at its default of 0, and the slot is expected to be GONE
        // at once, with no waiting.
        delegate.jumpToRecommendUpdate(new SvVideoInfoEntity.DataBean());
        assertEquals(View.GONE, slot.getVisibility());
    }
}
