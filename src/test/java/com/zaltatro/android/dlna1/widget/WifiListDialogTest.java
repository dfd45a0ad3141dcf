/*
 * Builds scan results by hand, shows the Wi-Fi list dialog on a bare activity and checks what the
 * wm list renders. Row 1's a5q text is the second network's SSID, and the a5t icons differ: Home,
 * with WPA2 in its capabilities and at -50 dBm, gets asc, while Cafe, open and at -95 dBm, gets
 * asi. Tapping row 1 passes position 1 to the listener and closes the dialog.
 */
package com.zaltatro.android.dlna1.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The cast page's Wi-Fi list shows the networks found and hands the one tapped to its listener. */
@RunWith(RobolectricTestRunner.class)
public class WifiListDialogTest {

    /**
     * ScanResult's SSID, capabilities and level are public fields, so a new instance is filled
     * directly.
     */
    private static ScanResult network(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    @Test
    public void listsNetworksAndPicksTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] picked = {-1};
        WifiListDialog dialog = new WifiListDialog(activity, Arrays.asList(network("Home", "[WPA2-PSK-CCMP][ESS]", -50),
                network("Cafe", "[ESS]", -95)), (parent, view, position, id) -> picked[0] = position);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.wm);
        // populateItems makes the ListView create its row views without a layout pass, so
        // getChildAt can return them.
        shadowOf(list).populateItems();

        assertEquals("Cafe", ((TextView) list.getChildAt(1).findViewById(R.id.a5q)).getText().toString());
        assertEquals(R.drawable.asc, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.a5t)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.asi, shadowOf(((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.a5t)).getDrawable()).getCreatedFromResId());

        shadowOf(list).performItemClick(1);
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
