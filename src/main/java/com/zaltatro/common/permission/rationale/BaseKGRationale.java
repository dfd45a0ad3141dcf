package com.zaltatro.common.permission.rationale;

import android.app.Activity;
import android.content.Context;
import com.zaltatro.common.permission.RequestExecutor;
import java.util.List;

public class BaseKGRationale<T0> {
    public Object cancelListener;

    public Object listener;

    public Object mActivity;

    public BaseKGRationale() {
    }

    public BaseKGRationale(Activity a0, String a1, Object a2, Object a3) {
    }

    public String rationaleKey(List<String> p0) { return null;
    }

    public void showRationale(Context p0, List<String> p1, RequestExecutor p2) {
    }

    public void dismissRationale() {
    }

    protected String getOverrideContentForDisplay(Activity p0, String p1) { return null;
    }
}
