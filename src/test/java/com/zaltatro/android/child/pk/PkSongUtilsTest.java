package com.zaltatro.android.child.pk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.zaltatro.android.child.pk.bean.PKSongList;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PkSongUtilsTest {

    private static PKSongList.Info song(String privilege) {
        // A null privilege gives an empty qualities object, so there is no 128 entry; song("8")
        // gives {"128":{"privilege":8}}, the value spliced in unquoted as a JSON number.
        String qualities = privilege == null ? "{}" : "{\"128\":{\"privilege\":" + privilege + "}}";
        return new Gson().fromJson("{\"album_info\":{\"copyright\":{\"qualities\":" + qualities + "}}}",
                PKSongList.Info.class);
    }

    /** A free song plays in PK; one without its 128 privilege is a trial a guest may not hear, like
     * one whose privilege keeps it for VIPs. */
    @Test
    public void onlySongsThatMayPlayArePlayable() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the common application only when its context is not already this test's
        // application, so the checks below have a context to work with.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        assertTrue(PkSongUtils.checkPlayable(song("0")));

        assertTrue(PkSongUtils.isTrialQuality(song(null)));
        assertFalse(PkSongUtils.checkPlayable(song(null)));

        assertFalse(PkSongUtils.checkPlayable(song("8")));
    }
}
