package com.zaltatro.common.base;

import android.app.Activity;

public class AbsFrameworkActivity extends Activity {
    public void dismissProgressDialog() {
    }

    public ViewPagerFrameworkDelegate getDelegate() { return null;
    }

    public boolean isFrameworkResumed() { return false;
    }

    public boolean isProgressDialogShowing() { return false;
    }

    public void showProgressDialog(Object p0, int p1, boolean p2) {
    }
}
