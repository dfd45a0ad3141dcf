package com.zaltatro.android.app.personalfm.exclusive.recommendsetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The personal FM's recommend settings page: its title bar over the settings list, which is the
 * list of songs and singers the user asked not to be recommended (RecommendSettingChildAbandonFragment).
 */
public class RecommendSettingMainFragment extends DelegateFragment {
    static final String CHILD = "com.zaltatro.android.app.personalfm.exclusive.recommendsetting.RecommendSettingChildAbandonFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_setting_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle("音乐推荐设置");
        if (savedInstanceState == null) {
            Fragment child = Fragment.instantiate(getActivity(), CHILD);
            getChildFragmentManager().beginTransaction().add(R.id.recommend_setting_content, child).commit();
        }
    }
}
