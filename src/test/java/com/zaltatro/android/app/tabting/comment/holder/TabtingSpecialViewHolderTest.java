package com.zaltatro.android.app.tabting.comment.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.tabting.adapter.TabtingAdapter2;
import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TabtingSpecialViewHolderTest {

    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!state.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    /** A tapped playlist card of the feed plays the playlist's songs from the first. */
    @Test
    public void aTappedPlaylistCardPlaysThePlaylist() throws Exception {
        StubServer.start();
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        SupportServer support = (SupportServer) SupportServer.create(RuntimeEnvironment.getApplication());
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)).setup();
        try {
            DelegateFragment host = new DelegateFragment();
            main.get().getSupportFragmentManager().beginTransaction().add(host, "feed").commitNow();
            TabtingAdapter2 adapter = new TabtingAdapter2(host);
            DiscoveryEntry entry = new DiscoveryEntry();
            entry.specialId = 509005494;
            entry.globalCollectionId = "collection_3_509005494_32_0";
            entry.specialName = "Songs for Little Ones";
            PlaylistTab tab = new PlaylistTab();
            tab.entries = Collections.singletonList(entry);
            tab.setViewType(4);
            adapter.addData(tab);
            KGCommRecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main.get()), adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);

            holder.itemView.findViewById(R.id.iuc).performClick();

            waitFor(() -> "A1B2C3D4E5F60718293A4B5C6D7E8F90".equals(PlaybackServiceUtil.getCurrentHashvalue()));
            assertEquals("A1B2C3D4E5F60718293A4B5C6D7E8F90", PlaybackServiceUtil.getCurrentHashvalue());
        } finally {
            main.pause().stop().destroy();
            support.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
