package com.zaltatro.framework.musicfees.ui.selection.fee.controller;

import com.zaltatro.framework.musicfees.ui.fees.base.view.FeesView;

/** The program select dialog's fee flow: a cancelled choice ends the flow. */
public class ProgramFeeController {

    private final FeesView view;

    public ProgramFeeController(FeesView view) {
        this.view = view;
    }

    public void onCancel() {
        view.cancel();
    }
}
