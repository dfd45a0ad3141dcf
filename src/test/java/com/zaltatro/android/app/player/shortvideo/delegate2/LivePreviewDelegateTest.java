package com.zaltatro.android.app.player.shortvideo.delegate2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.view.PlayerSvLiveView;
import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video whose publisher is live opens the live preview over it; the next video, with no live room, hides it. */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewDelegateTest {

    /**
     * Every video built here has live_type 1 and the same publisher; only room_id varies. A room
     * id of 0 stands for no live room.
     */
    private static SvVideoInfoEntity.DataBean video(int roomId) {
        SvVideoInfoEntity.DataBean bean = new SvVideoInfoEntity.DataBean();
        bean.video_id = "sv-" + roomId;
        bean.userid = 9001;
        bean.room_id = roomId;
        bean.live_type = 1;
        return bean;
    }

    @Test
    public void aLivePublishersVideoOpensThePreview() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout page = new FrameLayout(context);
        ViewStub stub = new ViewStub(context, R.layout.sv_live_preview);
        // The stub needs an id so the delegate can find it in the page. The inflated id is how the
        // test finds the preview afterwards.
        stub.setId(R.id.k_4);
        stub.setInflatedId(R.id.k_5);
        page.addView(stub);
        LivePreviewDelegate delegate = new LivePreviewDelegate(null);
        delegate.initView(page);
        // The preview is switched visible before any update; the test expects the update for room
        // 77 to inflate and show it.
        delegate.setPreviewVisible(true);

        delegate.updateView(video(77));
        View preview = page.findViewById(R.id.k_5);
        assertNotNull(preview);
        assertNotNull((PlayerSvLiveView) preview.findViewById(R.id.jzs));
        // Inflating a ViewStub removes the stub from its parent, so its id k_4 is gone once the
        // preview exists.
        assertNull(page.findViewById(R.id.k_4));

        delegate.updateView(video(0));
        // The same inflated view is reused and only its visibility changes, so the reference taken
        // earlier is still valid.
        assertEquals(View.GONE, preview.getVisibility());
        delegate.onDestroy();
    }
}
