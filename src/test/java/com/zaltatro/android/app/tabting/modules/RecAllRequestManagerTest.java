package com.zaltatro.android.app.tabting.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.android.app.tabting.card.aggregate.model.param.CommentPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.FxShowPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongRequest;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.VideoPager;
import com.zaltatro.android.app.tabting.card.tab.SongListTab;
import com.zaltatro.android.app.tabting.feed.module.listener.TabListener;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecAllRequestManagerTest {

    /** The aggregate request's new songs reach the feed's listeners as its songs tab, on the main thread. */
    @Test
    public void requestAllDeliversTheNewSongsTab() throws Exception {
        StubServer.start();
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null);
        TabModuleManager.getInstance().reset();
        final List<List<BaseTab>> loaded = new ArrayList<>();
        TabModuleManager.getInstance().addListener(new TabListener() {
            @Override
            public void onDataLoaded(List<BaseTab> tabs, int operation, int strategy) {
                loaded.add(tabs);
            }

            @Override
            public void onListReady(List<BaseTab> tabs) {
            }

            @Override
            public void onTypeChanged(int type) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onModuleEvent(String moduleKey, Object data) {
            }
        });

        new RecAllRequestManager().requestAll(1, 1, new NewSongRequest(), new NewSongPager(), new VideoPager(),
                new FxShowPager(), new CommentPager());
        long end = System.currentTimeMillis() + 10000;
        while (loaded.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0).get(0) instanceof SongListTab);
    }
}
