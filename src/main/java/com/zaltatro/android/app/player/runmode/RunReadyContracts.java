/*
 * Declares two interfaces of a view and presenter pair, with no behaviour of its own. The view
 * side renders a track from an int array and a speed text, and shows errors, toasts, menu dialogs
 * and refreshes. The presenter side receives loaded songs, an attach call, a scanned code, and the
 * share and bottom view groups to fill.
 */
package com.zaltatro.android.app.player.runmode;

import android.content.Context;
import android.view.ViewGroup;

import com.zaltatro.android.app.player.PlayerFragment2;
import com.zaltatro.android.app.common.comment.CommentHost.CommentHostCallback;
import com.zaltatro.android.common.entity.KGMusic;

import java.util.List;

public interface RunReadyContracts {
    interface RunReadyView{
        void showRunTrack(int [] bitmaps,String trackSpeedText);
        void setHostCallback(CommentHostCallback callback);
        void showError(String errorMsg);
        void showToast(String toastMsg);
        void showPlayerDialog(PlayerFragment2.PlayerMenuItem item);
        Context getHostContext();
        void refreshView();
    }

    interface RunReadyPresenter{
        void onSongsLoaded(List<KGMusic> list,String trackSpeedText);
        void onAttach();
        void onQrCodeScanned(String barCode);
        void initShareView(ViewGroup shareScrollView,String speed,int type);
        void initBottomView(ViewGroup bottomRootView, String barCode, int type);
        void onShareClicked(String barCode);
    }
}
