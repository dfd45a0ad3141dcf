/*
 * Builds a fresh AlertDialog on each show, titled with the video's title and offering two items.
 * The chosen item calls the callback with the video and the position set beforehand.
 */
package com.zaltatro.android.netmusic.discovery.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;

/** The options of one of the user's uploaded videos (its row's button): play it, or delete it. */
public class VideoOptionsDialog {

    /** Hears the option chosen, with the video and its row. */
    public interface Callback {
        void onPlay(VideoBean video, int position);

        void onDelete(VideoBean video, int position);
    }

    private final Context context;
    private final VideoBean video;
    private final Callback callback;
    /**
     * Stays -1 unless setPosition is called before the choice.
     */
    private int position = -1;

    public VideoOptionsDialog(Context context, VideoBean video, Callback callback) {
        this.context = context;
        this.video = video;
        this.callback = callback;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void show() {
        // Uses the context given at construction, so that context must be able to show a dialog.
        new AlertDialog.Builder(context)
                .setTitle(video.title)
                .setItems(new CharSequence[]{"播放", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a callback, a choice just closes the dialog.
                        if (callback == null) {
                            return;
                        }
                        // Item 0 plays; any other index, which here can only be item 1, deletes.
                        if (which == 0) {
                            callback.onPlay(video, position);
                        } else {
                            callback.onDelete(video, position);
                        }
                    }
                })
                .show();
    }
}
