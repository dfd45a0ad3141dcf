/*
 * Holds the RecyclerView and LinearLayoutManager shared with recommendation child-setting
 * fragments in this package. The list is looked up by id once the view exists. getEmptyView (null
 * by default) and the empty onSettingsReset are hooks that subclasses can override.
 */
package com.zaltatro.android.app.personalfm.exclusive.recommendsetting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * 音乐推荐子设置的基类
 */
public abstract class RecommendSettingChildBaseFragment extends DelegateFragment {
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.g4l);
    }

    public View getEmptyView() {
        return null;
    }

    public void onSettingsReset() {

    }
}
