package com.zaltatro.android.child.recite;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.child.api.ReciteListResponse.DataBean;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * Handler for a row's re-record button: the recite page opens again for the row's song (its
 * name, singer, hash, mix id and cover), as the read recommendations open it.
 */
class ReRecordClickListener implements View.OnClickListener {

    final ReciteListAdapter adapter;

    ReRecordClickListener(ReciteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable ignore) {
        }
        Integer pos = (Integer) v.getTag();
        DataBean item = pos == null ? null : adapter.getItem(pos);
        if (item == null) {
            return;
        }
        KGSong song = new KGSong("我的朗读");
        song.setSingerName(item.getSingername());
        song.setSongName(item.getSong_name());
        song.setHash(item.getHash());
        try {
            song.setMixId(Long.parseLong(item.getMixsong_id()));
        } catch (NumberFormatException ignore) {
        }
        song.setDisplayName(item.getSingername() + " - " + item.getSong_name());
        song.setCoverUrl(item.getImgurl());
        Bundle bundle = new Bundle();
        bundle.putParcelable("kgSong", song);
        // The list's playback stops before the recite page opens.
        PlaybackServiceUtil.stopKGSecondPlayer();
        adapter.fragment.startFragment(ChildReciteMainFragment.class, bundle);
    }
}
