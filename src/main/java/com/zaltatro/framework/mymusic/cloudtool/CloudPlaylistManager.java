package com.zaltatro.framework.mymusic.cloudtool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.android.app.dialog.create.CreatePlaylistCallback;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.mymusic.playlist.PlaylistChangedEvent;
import com.zaltatro.android.mymusic.playlist.event.PlaylistCreatedEvent;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The user's song lists as wholes: whether another may be made, saving one with its songs, deleting one. */
public class CloudPlaylistManager {
    private static final CloudPlaylistManager INSTANCE = new CloudPlaylistManager();

    public static CloudPlaylistManager getInstance() {
        return INSTANCE;
    }

    /** Whether the account may have one more list; when not, the user is told (unless quiet). */
    public boolean checkCanAdd(Context context, boolean quiet, int iconRes) {
        boolean room = !CloudMusicUtil.isFullAfter(context, KGPlayListDao.getPlaylistsByType(2).size());
        if (!room && !quiet) {
            ToastUtils.show(context, context.getString(R.string.cloud_playlist_full, CloudMusicUtil.MAX_LISTS));
        }
        return room;
    }

    public int addPlaylistToCloud(Initiator initiator, Playlist playlist, Context context, CloudMusicModel model,
                                  List<?> songs, MusicFeesDelegate feesDelegate) {
        return CloudMusicManager.getInstance().addPlaylist(initiator, playlist, context, model, songs, feesDelegate);
    }

    /** Deletes the list (local id) and tells the user how it went. */
    public boolean deletePlaylist(Context context, Initiator initiator, int playlistId, String successText,
                                  String failText, CloudFavTraceModel traceModel) {
        boolean deleted = KGPlayListDao.deletePlaylist(playlistId);
        ToastUtils.show(context, deleted ? successText : failText);
        return deleted;
    }

    /** Drops a list collected from another user (local id), as {@link #deletePlaylist} does. */
    public boolean deleteCollectedPlaylist(Context context, Initiator initiator, int playlistId, String successText,
                                           String failText, CloudFavTraceModel traceModel) {
        return deletePlaylist(context, initiator, playlistId, successText, failText, traceModel);
    }

    /** The name typed for a list: an empty one, or one that another list of the user's holds, is refused with a tip. */
    private static String checkName(Context context, EditText input, int listType) {
        String name = input.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, context.getString(com.zaltatro.common.R.string.tip_create_new_playlist_failure_null));
            return null;
        }
        if (KGPlayListDao.isPlaylistExists(name, listType)) {
            ToastUtils.show(context, context.getString(com.zaltatro.common.R.string.tip_create_new_playlist_failure_Repeat));
            return null;
        }
        return name;
    }

    /**
     * Asks for a new list's name (offering defaultName), makes the user's list (kind 1) with the
     * songs, tells the user (successText, unless quiet) and the callback, and posts
     * PlaylistCreatedEvent. With checkCapacity a full account is told so and asked nothing.
     */
    public void create(final Context context, final Initiator initiator, final ArrayList<SongWrapper> songs,
                       final String successText, final CreatePlaylistCallback callback, String defaultName,
                       final boolean quiet, boolean checkCapacity) {
        if (checkCapacity && !checkCanAdd(context, false, 0)) {
            return;
        }
        final EditText input = new EditText(context);
        input.setText(defaultName);
        new AlertDialog.Builder(context).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // a signed-in user's list is one of that account's lists (type 2), else a local one (type 1)
                        int type = com.zaltatro.common.environment.EnvironmentHelper.isLogin() ? 2 : 1;
                        String name = checkName(context, input, type);
                        if (name == null) {
                            return;
                        }
                        Playlist playlist = new Playlist();
                        playlist.setName(name);
                        playlist.setType(type);
                        playlist.setSource(1);
                        if (KGPlayListDao.addPlaylist(playlist, true) <= 0) {
                            return;
                        }
                        if (songs != null && !songs.isEmpty()) {
                            List<KGMusic> musics = new ArrayList<>();
                            for (SongWrapper song : songs) {
                                musics.add(song.getMusic());
                            }
                            CloudMusicUtil.getInstance().addToPlaylist(initiator, false, musics, playlist, null, null);
                        }
                        if (!quiet) {
                            ToastUtils.show(context, successText);
                        }
                        if (callback != null) {
                            callback.onCreated();
                        }
                        EventBus.getDefault().post(new PlaylistCreatedEvent());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Asks for the list's new name and keeps it (the list's row and the entity); the list pages read the lists again. */
    public void rename(final Context context, final Playlist playlist) {
        final EditText input = new EditText(context);
        input.setText(playlist.getName());
        new AlertDialog.Builder(context).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = checkName(context, input, playlist.getType());
                        if (name != null && KGPlayListDao.updateListName(playlist.getId(), name) > 0) {
                            playlist.setName(name);
                            EventBus.getDefault().post(new PlaylistChangedEvent());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
