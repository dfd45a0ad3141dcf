/*
 * Drives MusicPackageDialog over a batch of one free song and one VIP song, with a listener and a
 * tip controller that log their calls by name into one list. The dialog is given its songs, VIP
 * fee info, track and controller, and updateContent builds its content before show. The checks
 * then read the tip text, the visibility of R.id.hg1, and the download state after each click.
 */
package com.zaltatro.framework.musicfees.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.fees.core.FeesWrapper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.framework.musicfees.FeesVipInfo;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.ui.flow.callback.listener.DialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPackageDialogTest {

    /** A batch with a free song offers its free download; buying while signed out asks for a sign-in, and close cancels. */
    @Test
    public void packageDialogOffersFreeDownloadAndAsksSignInBeforeBuying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A shared call log. Its string form is compared at the end, so entry order matters.
        final List<String> calls = new ArrayList<>();
        MusicPackageDialog dialog = new MusicPackageDialog(activity, new DialogListener() {
            @Override public void onCancelled() { calls.add("cancelled"); }
        });
        AlbumFeesEntity vip = new AlbumFeesEntity();
        vip.setFeeType(MusicFeeUtils.FEE_VIP);
        FeesWrapper<?> vipSong = new FeesWrapper<>(new KGSong("vip"));
        vipSong.setFeesEntity(vip);
        // The first wrapper has no fee entity, which makes it the free song of the batch; the
        // second carries FEE_VIP.
        dialog.setSongs(Arrays.<FeesWrapper<?>>asList(new FeesWrapper<>(new KGSong("free")), vipSong));
        dialog.setFeesInfo(new FeesVipInfo());
        dialog.setTrack(vip);
        dialog.setTipController(new PurchaseCallback() {
            @Override public void onLoginRequired() { calls.add("login"); }
        });
        // updateContent is called only after every setter and before show, which is the order the
        // checks below rely on.
        dialog.updateContent();
        dialog.show();

        // The tip text is matched only for containing "VIP", not for its full wording.
        assertTrue(((TextView) dialog.findViewById(com.zaltatro.common.R.id.kg_music_dialog_tip)).getText().toString().contains("VIP"));
        // R.id.hg1 is expected to be visible because the batch holds a free song.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.hg1).getVisibility());
        dialog.findViewById(R.id.bea).performClick();
        // While signed out, the R.id.bea click leaves download state 2 and logs "login" instead of
        // buying.
        assertEquals(2, dialog.getDownloadState());
        dialog.findViewById(R.id.be7).performClick();
        // The R.id.be7 click logs "cancelled" after "login", and the download state falls back to
        // 1.
        assertEquals("[login, cancelled]", calls.toString());
        assertEquals(1, dialog.getDownloadState());
    }
}
