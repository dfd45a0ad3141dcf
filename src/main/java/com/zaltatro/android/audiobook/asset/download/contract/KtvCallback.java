package com.zaltatro.android.audiobook.asset.download.contract;

import com.zaltatro.android.audiobook.asset.download.entity.DownloadingProgramData;
import com.zaltatro.android.download.control.DownloadDataHolder;

/** The downloading programs' page and the presenter that loads its list and decides its retry tip. */
public interface KtvCallback {

    interface ProgramView {
        void setPresenter(Presenter presenter);

        void onDataLoaded(DownloadingProgramData data);

        void setTipVisible(boolean visible);
    }

    interface Presenter {
        void start();

        void checkTip(boolean loaded, ProgramView view, DownloadDataHolder data);

        void destroy();
    }
}
