/*
 * MvFavoritePresenter reports to this callback until its release() drops the reference;
 * getMvSourcePath is read once per load, before the io work starts.
 */
package com.zaltatro.android.mv.favorite;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.widget.MvSelectDialog;

import java.util.ArrayList;

/** The favourite MV list as its presenter talks to it. */
public class MvView {

    public interface Callback {
        void onMvListLoaded(ArrayList<MV> list);

        void replaceList(ArrayList<MV> list);

        void onDeleteResult(int size);

        void onDeleteItem(int id);

        void onRequestResult(MvSyncResult result);

        /**
         * action is handleItem's code: -1, 0, 1 or 2; result is null only when action is -1.
         */
        void onMvDialogAction(int action, MV mv, MvSelectDialog.MvSelectEntity result);

        String getMvSourcePath();
    }
}
