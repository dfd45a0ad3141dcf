package com.zaltatro.common.utils;

import android.view.View;

public class ViewFinder {
    public static View find(View p0, int p1) { return null;
    }

    public static View findView(View p0, int p1) { return null;
    }
}
