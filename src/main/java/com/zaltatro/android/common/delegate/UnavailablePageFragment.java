package com.zaltatro.android.common.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.common.utils.ToastUtils;

/** A page that is not in this app: it tells the user so and closes, leaving the page below in front. */
public class UnavailablePageFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToastUtils.show(view.getContext(), "暂不支持该功能");
        view.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
