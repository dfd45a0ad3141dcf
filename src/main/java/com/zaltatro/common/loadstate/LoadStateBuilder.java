package com.zaltatro.common.loadstate;

import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class LoadStateBuilder {
    public static LoadStateBuilder create() { return null;
    }

    public Object failureView(KGLoadFailureCommonViewBase p0) { return null;
    }
}
