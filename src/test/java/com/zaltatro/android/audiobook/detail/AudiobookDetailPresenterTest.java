/*
 * Tests AudiobookDetailPresenter.loadDetailItems with a DetailView stub whose only working method,
 * setItems, collects the items it receives. An album parsed from JSON with id 501, page size 20
 * and an intro is loaded against the stub server. The test polls up to 300 times at 10 ms until
 * items arrive, then checks the order of item types and that the item at index 1 carries the
 * intro.
 */
package com.zaltatro.android.audiobook.detail;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zaltatro.android.audiobook.contract.detail.DetailView;
import com.zaltatro.android.audiobook.entity.AudiobookAlbum;
import com.zaltatro.android.audiobook.entity.DetailItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudiobookDetailPresenterTest {

    /** The detail list: the intro, then the album's latest programs from the service, at most five. */
    @Test
    public void loadDetailItemsListsIntroAndLatestPrograms() throws Exception {
        StubServer.start();
        final List<DetailItem> shown = new ArrayList<>();
        DetailView view = new DetailView() {
            public void showLoading() { }
            public void showContent() { }
            public void showEmpty() { }
            public void setItems(List<DetailItem> items) { shown.addAll(items); }
            public void onItemsEmpty(List<DetailItem> items) { }
            public void onScanFinished() { }
            public String getSourcePath() { return "audiobook/detail"; }
        };
        AudiobookAlbum album = new Gson().fromJson("{\"albumId\":501,\"pageSize\":20,\"intro\":\"Stories for bed\"}", AudiobookAlbum.class);

        new AudiobookDetailPresenter(view).loadDetailItems(album);
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        int[] types = new int[shown.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = shown.get(i).type;
        }
        // The type sequence fixes the layout: types 1 and 2 first, with the intro in the type 2
        // item, then type 1 again, five type 5 items for at most five programs, and a closing type
        // 6.
        assertEquals("[1, 2, 1, 5, 5, 5, 5, 5, 6]", java.util.Arrays.toString(types));
        assertEquals("Stories for bed", shown.get(1).content);
    }
}
