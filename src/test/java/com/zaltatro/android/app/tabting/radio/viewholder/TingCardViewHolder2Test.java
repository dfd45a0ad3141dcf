package com.zaltatro.android.app.tabting.radio.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.adapter.TabtingAdapter;
import com.zaltatro.android.app.tabting.x.data.TabItemTag;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TingCardViewHolder2Test {

    /** A tap on the feed's video card opens the MV playback page on the card's video. */
    @Test
    public void aTappedVideoCardOpensItsMv() throws Exception {
        StubServer.start();
        ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            DelegateFragment host = new DelegateFragment();
            main.get().getSupportFragmentManager().beginTransaction().add(host, "feed").commitNow();
            TabtingAdapter adapter = new TabtingAdapter(host);
            TabItemTag row = new TabItemTag();
            row.videoList = Collections.singletonList(SpvVideoEntry.fromJson(new JSONObject()
                    .put("title", "Two Tigers (MV)").put("mvhash", "C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3")));
            adapter.setData(Collections.<TabItem>singletonList(row));
            KGCommRecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main.get()), adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);

            holder.itemView.findViewById(R.id.iuo).performClick();
            ShadowLooper.idleMainLooper();

            assertTrue(ActivityLauncher.getCurrentFragment() instanceof MVPlaybackFragment);
            assertEquals("C8D7E6F5A4B3C2D1E0F9A8B7C6D5E4F3",
                    ActivityLauncher.getCurrentFragment().getArguments().getString("out_mv_hash"));
        } finally {
            main.pause().stop().destroy();
        }
    }
}
