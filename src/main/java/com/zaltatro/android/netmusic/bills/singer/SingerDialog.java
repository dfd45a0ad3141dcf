package com.zaltatro.android.netmusic.bills.singer;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.singer.entity.SingerInfo;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one singer of a song: a song by one singer hands that singer on at once (with the song's
 * singer id); a song by several (names joined by "、" in its display name) lists them to choose from.
 */
public class SingerDialog {

    public interface OnSingerSelectedListener {
        void onSingerSelected(SingerInfo singer);
    }

    private OnSingerSelectedListener listener;
    private AlertDialog dialog;

    public void setOnSingerSelectedListener(OnSingerSelectedListener listener) {
        this.listener = listener;
    }

    public void show(AbsFrameworkActivity activity, KGSong song) {
        if (song == null || listener == null) {
            return;
        }
        final List<String> names = new ArrayList<>();
        for (String name : IpcTextUtil.splitDisplayName(song.getDisplayName())[0].split("、")) {
            if (name.trim().length() > 0) {
                names.add(name.trim());
            }
        }
        if (names.size() <= 1) {
            listener.onSingerSelected(names.isEmpty() ? null : new SingerInfo(names.get(0), (int) song.getSingerId()));
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onSingerSelected(new SingerInfo(names.get(which), 0));
                    }
                }).create();
        dialog.show();
    }

    /** Closes the dialog if it is open and forgets the listener. */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        listener = null;
    }
}
