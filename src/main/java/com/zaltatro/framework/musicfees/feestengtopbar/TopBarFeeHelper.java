package com.zaltatro.framework.musicfees.feestengtopbar;

import android.view.View;

import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenHelper;

/** Shows a list page's fee top bar. */
public class TopBarFeeHelper extends FeeStrengthenHelper {

    public TopBarFeeHelper(View bar) {
        super(bar);
    }
}
