package com.zaltatro.framework.musicfees.feestengtopbar;

import android.view.View;

import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenController;

/** The fee top bar of an album page, fed with the list's fee info. */
public class FeeTopBarController extends FeeStrengthenController {

    public FeeTopBarController(View bar) {
        super(bar);
    }
}
