/*
 * Declares one callback interface for the favourite MV list. Through it the presenter reports
 * loaded and refreshed lists, deletions, sync results and dialog actions to the video page, and
 * reads the page's source label and initiator.
 */
package com.zaltatro.android.mv.fav;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.widget.MvSelectDialog;
import com.zaltatro.common.player.manager.Initiator;

import java.util.ArrayList;

/** The favourite MV list of the video page as its presenter (MvFavPresenter) talks to it. */
public class MvFavContract {

    public interface Callback {
        void onMvsLoaded(ArrayList<MV> mvs);

        void onMvsRefreshed(ArrayList<MV> mvs);

        void onBatchDeleted(int deletedCount);

        void onSingleDeleted(int position);

        void onFavResult(MvListResult result);

        void onMvDialogAction(int state, MV mv, MvSelectDialog.MvSelectEntity entity);

        void onFavStateChanged(int version);

        void loadMvCount();

        String getSourceLabel();

        Initiator getInitiator();
    }
}
