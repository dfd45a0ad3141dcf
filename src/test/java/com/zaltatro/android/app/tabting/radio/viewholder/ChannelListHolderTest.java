package com.zaltatro.android.app.tabting.radio.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.adapter.TabtingAdapter;
import com.zaltatro.android.app.tabting.x.item.ChannelListItem;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelListHolderTest {

    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!state.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    /** A tapped channel of the feed's radio card plays the channel's songs, as the channel, once mobile data is agreed to. */
    @Test
    public void aTappedChannelPlaysItsSongs() throws Exception {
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
            TabtingAdapter adapter = new TabtingAdapter(host);
            Channel channel = new Channel();
            channel.setChannelId(7);
            channel.setStatus("0");
            ChannelListItem row = new ChannelListItem();
            row.channels = new ArrayList<>(Collections.singletonList(channel));
            adapter.setData(Collections.<TabItem>singletonList(row));
            KGCommRecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main.get()), adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);

            ((ChannelListHolder) holder).onChannelClicked(channel);
            // off Wi-Fi, the user agrees to use mobile data
            ((PopDialog) ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();

            waitFor(() -> PlaybackServiceUtil.getCurrentPlayChannel() != null
                    && PlaybackServiceUtil.getCurrentHashvalue() != null && !PlaybackServiceUtil.getCurrentHashvalue().isEmpty());
            assertEquals(7L, PlaybackServiceUtil.getCurrentPlayChannel().getChannelId());
        } finally {
            main.pause().stop().destroy();
            support.stop();
            RemoteConnector.getInstance().stop();
        }
    }
}
