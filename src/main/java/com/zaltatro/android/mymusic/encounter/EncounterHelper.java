package com.zaltatro.android.mymusic.encounter;

import android.os.Bundle;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.network.ApiUrls;

/** The encounter page (meeting listeners of the same song): a web page of the app's servers. */
public class EncounterHelper {

    public static String getBaseUrl(boolean test) {
        return ApiUrls.toServer("https://h5.kids.example/encounter/index.html");
    }

    /** Opens the page at url over the fragment; from names the entry. */
    public static void open(DelegateFragment fragment, String url, int from) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("encounter_from", from);
        KGFelxoWebFragment.startWebFragment(fragment, "", url, args);
    }
}
