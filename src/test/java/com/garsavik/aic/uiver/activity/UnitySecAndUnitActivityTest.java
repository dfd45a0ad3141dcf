/*
 * Starts the lesson map for 10204 with a pay activity path set and the agreement accepted, then
 * waits for three units. Before tapping, a reply for section 9 is pushed straight into
 * setUnitsWithUserData. The test then taps rows 0 and 1 and checks which activity each one starts.
 */
package com.garsavik.aic.uiver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.agreement.AgreementManager;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.util.foundation.GsonUtils;
import com.garsavik.aic.uiver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The lesson map: a category's units load from the server; a free unit opens its lessons, a paid one the pay page. */
@RunWith(RobolectricTestRunner.class)
public class UnitySecAndUnitActivityTest {

    @Test
    public void unitsLoadAndOpenByPurchaseState() throws Exception {
        StubServer.start();
        BAicSdk.init(RuntimeEnvironment.getApplication(), "cp1", "u1", "token1", "ch", "");
        // The path is the class name that the pay intent targets. It is read back from the
        // intent's component, so only the name is compared.
        BAicSdk.setPayActivityPath("com.example.PayActivity");
        AgreementManager.getInstance().getAgreementService().agreeSuccess(RuntimeEnvironment.getApplication());

        UnitySecAndUnitActivity page = Robolectric.buildActivity(UnitySecAndUnitActivity.class,
                new Intent().putExtra("cateId", "10204")).setup().get();
        RecyclerView units = page.findViewById(R.id.unity_unit_recycler);
        // Polls up to about 5 s, draining the main looper, until the adapter exists with at least
        // three units.
        for (int i = 0; i < 200 && (units.getAdapter() == null || units.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.Adapter<?> adapter = units.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // a late reply for a section no longer selected leaves the shown section's units as they are
        page.setUnitsWithUserData(GsonUtils.fromJson("{\"secId\":\"9\",\"items\":[{\"unitId\":\"99\",\"free\":1}]}", UnitBean.class));

        // Row 0 carries unitId 1 and opens UnityItemActivity. Row 1 opens the pay activity with
        // pid aic-10204.
        tap(units, 0);
        Intent lessons = shadowOf(page).getNextStartedActivity();
        assertEquals(UnityItemActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals("1", lessons.getStringExtra("unitId"));

        tap(units, 1);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals("com.example.PayActivity", pay.getComponent().getClassName());
        assertEquals("aic-10204", pay.getStringExtra("pid"));
    }

    /**
     * Creates and binds a holder for the position through the raw adapter, then clicks its root
     * view, without needing layout.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
