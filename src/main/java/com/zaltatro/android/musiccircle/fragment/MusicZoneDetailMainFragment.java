package com.zaltatro.android.musiccircle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.MusicZoneBean;
import com.zaltatro.common.utils.NumberFormatUtils;

/**
 * A music circle card's detail page, opened from the card's text: the card's song and singer, the
 * user's words, and its like and play counts. Arguments: "musiczoneBean" (the card) and
 * "FROM_SOURCE" (0 from the recommend page, 1 from the follow page).
 */
public class MusicZoneDetailMainFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mz_detail_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        MusicZoneBean bean = getArguments() == null ? null : (MusicZoneBean) getArguments().getParcelable("musiczoneBean");
        getTitleDelegate().setTitle(bean == null ? "音乐圈" : bean.userName);
        if (bean == null) {
            return;
        }
        if (bean.song != null) {
            ((TextView) view.findViewById(R.id.mz_detail_song)).setText(bean.song.getSongName() + " - " + bean.song.getSingerName());
        }
        ((TextView) view.findViewById(R.id.mz_detail_reason)).setText(bean.recommendReason);
        if (bean.stat != null) {
            ((TextView) view.findViewById(R.id.mz_detail_counts)).setText("点赞 " + NumberFormatUtils.formatCount(bean.stat.collect_num)
                    + "  播放 " + NumberFormatUtils.formatCount(bean.stat.play_num));
        }
    }
}
