/*
 * Opens the lesson map for category 10204 with the agreement already accepted, taps its medal
 * button, and builds MedalActivity from the recorded intent. The medal grid must reach three items
 * with an empty title at row 0. After tab 2 is clicked, the test polls until row 0 shows a unit
 * title. The helpers bind rows by hand, because the grid is never laid out.
 */
package com.garsavik.aic.uiver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.agreement.AgreementManager;
import com.garsavik.aic.uiver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The lesson map's medal button opens the medal page, which loads the category's medals and switches type by tab. */
@RunWith(RobolectricTestRunner.class)
public class MedalActivityTest {

    @Test
    public void medalButtonOpensTheCategorysMedals() throws Exception {
        StubServer.start();
        BAicSdk.init(RuntimeEnvironment.getApplication(), "cp1", "u1", "token1", "ch", "");
        AgreementManager.getInstance().getAgreementService().agreeSuccess(RuntimeEnvironment.getApplication());
        UnitySecAndUnitActivity map = Robolectric.buildActivity(UnitySecAndUnitActivity.class,
                new Intent().putExtra("cateId", "10204")).setup().get();
        map.findViewById(R.id.cate_medal).performClick();
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(MedalActivity.class.getName(), opened.getComponent().getClassName());

        MedalActivity page = Robolectric.buildActivity(MedalActivity.class, opened).setup().get();
        RecyclerView grid = page.findViewById(R.id.medal_recycler);
        assertEquals(3, waitForItems(grid, 3));
        assertEquals("", titleAt(grid, 0));

        page.findViewById(R.id.tab_2).performClick();
        // Polls up to about 5 s while row 0's title is still empty. The tab switch is expected to
        // reload the grid with titled items.
        for (int i = 0; i < 200 && "".equals(titleAt(grid, 0)); i++) {
            idle();
        }
        assertEquals("Unit 1", titleAt(grid, 0));
    }

    /**
     * Returns the count actually reached, or 0 when there is no adapter, so the caller's
     * assertEquals shows the shortfall.
     */
    private static int waitForItems(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            idle();
        }
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates and binds a fresh holder for the position through the adapter, outside any layout,
     * and reads its aic_unit_title text. The raw Adapter type lets bindViewHolder accept that
     * holder.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String titleAt(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.aic_unit_title)).getText().toString();
    }
}
