package com.zaltatro.common.loading;

import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class LoadingHelper {
    public Object bind(KGLoadFailureCommonViewBase p0) { return null;
    }

    public static LoadingHelper getInstance() { return null;
    }
}
