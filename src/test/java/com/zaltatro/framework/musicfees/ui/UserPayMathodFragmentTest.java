/*
 * Opens UserPayMathodFragment as an activity with a one-month VIP recharge intent and checks the
 * price and description it shows. It then clicks R.id.bs3 and waits for the toast that answers the
 * order request. The page must still be open afterwards, since no order was made.
 */
package com.zaltatro.framework.musicfees.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserPayMathodFragmentTest {

    /** The pay page shows what a VIP month costs; paying by card asks the order server, which (billing stand-in) makes no order: nothing is paid. */
    @Test
    public void vipPurchaseGetsNoOrderAndStaysUnpaid() throws Exception {
        // The extras describe one VIP month for 15. The page shows total_fees formatted by
        // MusicFeeUtils.formatFee, so the expected text is built with the same call.
        Intent intent = new Intent().putExtra("recharge", "vip").putExtra("months", 1)
                .putExtra("total_fees", 15f).putExtra("buyDesc", "开通VIP 1个月").putExtra("vipType", 1);
        UserPayMathodFragment page = Robolectric.buildActivity(UserPayMathodFragment.class, intent).setup().get();
        assertEquals(MusicFeeUtils.formatFee(15f), ((TextView) page.findViewById(R.id.bs2)).getText().toString());
        assertEquals("开通VIP 1个月", ((TextView) page.findViewById(R.id.bs1)).getText().toString());

        page.findViewById(R.id.bs3).performClick();
        // The answer may arrive later, so each round sleeps 50 ms and drains the main looper until
        // a toast appears, giving up after 50 rounds (about 2.5 s).
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected toast says online purchase is not supported yet. Together with the page not
        // finishing, this shows that nothing was paid.
        assertEquals("暂不支持在线购买", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
