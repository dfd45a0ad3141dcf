package com.zaltatro.android.concerts.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.ToastUtils;

/** The concert list page. The concert pages are not in this app: the page tells the user so and closes. */
public class ConcertListFragment extends DelegateFragment {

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
