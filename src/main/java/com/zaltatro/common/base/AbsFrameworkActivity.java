package com.zaltatro.common.base;

import android.support.v4.app.FragmentActivity;

public class AbsFrameworkActivity extends FragmentActivity {
    public void dismissProgressDialog() {
    }

    public ViewPagerFrameworkDelegate getDelegate() { return null;
    }

    public boolean isFrameworkResumed() { return false;
    }

    public boolean isProgressDialogShowing() { return false;
    }

    public void showProgressDialog(int p0, int p1) {
    }

    public void showProgressDialog(Object p0, int p1, boolean p2) {
    }
}
