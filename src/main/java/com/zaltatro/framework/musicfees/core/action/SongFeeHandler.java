package com.zaltatro.framework.musicfees.core.action;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/**
 * The buy flow of one song in a list. This build sells nothing: it opens the VIP page, where the
 * song stays unpaid, and buys nothing itself.
 */
public class SongFeeHandler {
    private final AbsFrameworkFragment fragment;

    public SongFeeHandler(AbsFrameworkFragment fragment, MusicFeesDelegate feesDelegate) {
        this.fragment = fragment;
    }

    /** Opens the VIP page for the file, its fee source telling the page who opened it. */
    public void a(KGFile file) {
        if (file != null && fragment != null && fragment.getActivity() != null) {
            NavigationUtils.openVipPage(fragment.getActivity(), 0, file.getFeeSource());
        }
    }
}
