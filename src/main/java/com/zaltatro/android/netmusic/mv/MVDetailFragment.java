package com.zaltatro.android.netmusic.mv;

import android.os.Bundle;

import com.zaltatro.android.app.fanxing.spv.KanMvPageFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.netmusic.mv.protocol.MvInfoFetcher;

import java.util.List;

/**
 * The MV list page that the web page opens ("vid": the MV list's id, "title"): the MV page on its
 * own, under the list's title, listing the list's MVs; a tap opens the MV page on them.
 */
public class MVDetailFragment extends KanMvPageFragment {

    private int mvListId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvListId = getArguments().getInt("vid");
        titleText = getArguments().getString("title");
        isSpecialPage = true;
    }

    @Override
    protected List<MV> requestMvList(String tab, String mvHash, String source) {
        return new MvInfoFetcher().fetchMvCollection(mvListId, source);
    }
}
