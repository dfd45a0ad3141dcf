/*
 * Drives MusicFeesDialog on a Robolectric activity with one VIP song, plus a listener and a
 * purchase callback that log their calls by name into one list. The order of that list checks the
 * flow. Showing the dialog sets a price, the R.id.bea click asks for a sign-in instead of a
 * purchase, and the R.id.be4 click closes the dialog and reports onClosed.
 */
package com.zaltatro.framework.musicfees.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.fees.core.FeesWrapper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.ui.pkg.dialog.listener.MusicPkgListener;
import com.zaltatro.framework.statistics.kpi.entity.KpiStatEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicFeesDialogTest {

    /** A VIP song's fee dialog offers VIP; buying while signed out only asks for a sign-in, and close tells the page. */
    @Test
    public void vipSongDialogAsksSignInBeforeBuying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A shared log of listener and callback calls. Its string form is compared at the end, so
        // the order of entries matters.
        final List<String> calls = new ArrayList<>();
        MusicFeesDialog dialog = new MusicFeesDialog(activity, new MusicPkgListener() {
            // The coin price is fixed at 200 and never checked; only the fact that setPrice is
            // called is logged.
            @Override public int getCoinPrice() { return 200; }
            @Override public void setPrice(int price) { calls.add("price"); }
            @Override public void onClosed() { calls.add("closed"); }
            // onPurchase would log "purchase", and the final check expects it never to appear
            // while the user is signed out.
            @Override public void onPurchase(KpiStatEntity statEntity, int feeCode) { calls.add("purchase"); }
        });
        // A fee entity with FEE_VIP attached to the only song is what the VIP wording checked
        // after show is expected from.
        AlbumFeesEntity vip = new AlbumFeesEntity();
        vip.setFeeType(MusicFeeUtils.FEE_VIP);
        FeesWrapper<?> song = new FeesWrapper<>(new KGSong("vip"));
        song.setFeesEntity(vip);
        // The song list and the callback are both set before show, and the checks after show read
        // the state they feed.
        dialog.setSongList(Collections.<FeesWrapper<?>>singletonList(song));
        dialog.setCallback(new PurchaseCallback() {
            @Override public void onLoginRequired() { calls.add("login"); }
        });
        dialog.show();

        // The label of R.id.bea is compared with the kg_music_pkg_download_open_musicpkg_v2 string
        // resolved through the same activity, so the comparison holds whatever the string's text
        // is.
        assertEquals(activity.getString(com.zaltatro.common.R.string.kg_music_pkg_download_open_musicpkg_v2),
                ((TextView) dialog.findViewById(R.id.bea)).getText().toString());
        dialog.findViewById(R.id.bea).performClick();
        // After the buy click the dialog reports close reason 2, read here while it is still open.
        assertEquals(2, dialog.getCloseReason());
        dialog.findViewById(R.id.be4).performClick();
        assertFalse(dialog.isShowing());
        // Expected order: "price" on show, "login" from the buy click, "closed" from the close
        // click, and no "purchase".
        assertEquals("[price, login, closed]", calls.toString());
    }
}
