package com.zaltatro.framework.musicfees.feestengtopbar;

import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenInfo;

/** What a list page's fee top bar says (as its fee bar does). */
public class TopBarFeeInfo extends FeeStrengthenInfo {

    public TopBarFeeInfo(int feeCount, int total) {
        super(feeCount, total);
    }
}
