package com.zaltatro.framework.musicfees.feestrengthen;

import android.view.View;

/** The fee bar of an album page, fed with the list's fee info. */
public class FeeStrengthenController extends FeeStrengthenHelper {

    public FeeStrengthenController(View bar) {
        super(bar);
    }

    public void setData(FeeStrengthenInfo info) {
        show(info == null ? null : info.build(false));
    }
}
