/*
 * Shows the playback service's queue as a single-choice dialog on the fragment's activity, with
 * the current play position checked. Tapping a row plays that queue index and closes the dialog.
 */
package com.zaltatro.android.app.additionalui.queuepanel.queuelist;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** The play queue shown over a page: its songs, the playing one checked; a tap plays that song. */
public class QueueListPanel {

    private final DelegateFragment fragment;

    public QueueListPanel(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        // Without an attached activity there is no context for the toast or the dialog, so nothing
        // is shown.
        if (fragment.getActivity() == null) {
            return;
        }
        KGMusicWrapper[] queue = PlaybackServiceUtil.getQueueWrapper();
        if (queue == null || queue.length == 0) {
            ToastUtils.show(fragment.getActivity(), "播放队列为空");
            return;
        }
        String[] names = new String[queue.length];
        for (int i = 0; i < queue.length; i++) {
            // A null entry gets an empty label instead of being skipped, so row i stays queue
            // index i and the index tapped matches the one handed to playByIndex.
            names[i] = queue[i] == null ? "" : queue[i].getDisplayName();
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("播放队列")
                .setSingleChoiceItems(names, PlaybackServiceUtil.getPlayPos(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PlaybackServiceUtil.playByIndex(which);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
