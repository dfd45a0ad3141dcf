package com.zaltatro.android.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.kugouplayer.LibraryManager;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's system-level helpers: the login page and its prompts, whether the main screen lives,
 * the task on top, the native decoder, sending a file and the play-later tip.
 */
public class KGSystemUtil {

    private static final String TAG = "KGSystemUtil";
    /** The login and registration page, opened by name (it lies in the account pages). */
    static final String LOGIN_ACTIVITY = "com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity";
    /** The page index that the login page shows its login form for. */
    private static final int LOGIN_PAGE_INDEX = 18;

    private static volatile boolean mediaActivityAlive;
    private static TopTaskInfo lastTopTask;

    /** The task on top of the screen: its top activity's class, and whether it is this app's. */
    public static class TopTaskInfo {
        public String className = "";
        public boolean isAppOnTop;
    }

    /** Opens the login page; {@code goToCloud} has it open the cloud music list once logged in. */
    public static void startLoginFragment(Context context, boolean goToCloud, String loginSourceType) {
        Intent intent = loginIntent(context, loginSourceType);
        if (intent == null) {
            return;
        }
        intent.putExtra("go_to_cloud_key", goToCloud);
        startLogin(context, intent);
    }

    /** Opens the login page; {@code withPendingTask} has it run the caller's pending task after login. */
    public static void startLoginFragment(Context context, String loginSourceType, boolean withPendingTask) {
        Intent intent = loginIntent(context, loginSourceType);
        if (intent == null) {
            return;
        }
        intent.putExtra("key_with_padding_task", withPendingTask);
        startLogin(context, intent);
    }

    /** Opens the login page for a request of the given type (0: a plain sign-in). */
    public static void startLoginFragment(Context context, int requestType, String loginSourceType) {
        Intent intent = loginIntent(context, loginSourceType);
        if (intent == null) {
            return;
        }
        intent.putExtra("login_request_type", requestType);
        startLogin(context, intent);
    }

    /** Opens the login page from a page whose source path is given. */
    public static void startLoginFragment(Context context, String sourcePath, String loginSourceType) {
        Intent intent = loginIntent(context, loginSourceType);
        if (intent == null) {
            return;
        }
        intent.putExtra("source_path", sourcePath);
        startLogin(context, intent);
    }

    private static Intent loginIntent(Context context, String loginSourceType) {
        if (context == null) {
            context = KGCommonApplication.getContext();
        }
        Class<?> loginClass;
        try {
            loginClass = Class.forName(LOGIN_ACTIVITY);
        } catch (ClassNotFoundException e) {
            KGLog.e(TAG, "no login page: " + e);
            return null;
        }
        Intent intent = new Intent(context, loginClass);
        intent.putExtra("activity_index_key", LOGIN_PAGE_INDEX);
        intent.putExtra("title_key", context.getString(R.string.cqq));
        intent.putExtra("login_source_type", loginSourceType == null ? "" : loginSourceType);
        return intent;
    }

    private static void startLogin(Context context, Intent intent) {
        if (context == null) {
            context = KGCommonApplication.getContext();
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isMediaActivityAlive() {
        return mediaActivityAlive;
    }

    /** Set by the main screen as it is created (true) and destroyed (false). */
    public static void setMediaActivityAlive(boolean alive) {
        mediaActivityAlive = alive;
    }

    /** The user's login no longer holds: asks to log in again. */
    public static void showLoginTipsDialog(Context context) {
        showLoginDialog(context, R.string.login_tips_message);
    }

    /** The request went out with no token: asks to log in. */
    public static void showLoginDialogWithTokenNull(Context context) {
        showLoginDialog(context, R.string.login_token_null_message);
    }

    /** The server refused the token: asks to log in again. */
    public static void showLoginDialogWithTokenIllegal(Context context) {
        showLoginDialog(context, R.string.login_token_illegal_message);
    }

    private static void showLoginDialog(final Context context, int messageId) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            // A dialog needs a living activity's window; without one the login page opens.
            startLoginFragment(context, false, "其他");
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(R.string.cqq, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startLoginFragment(context, false, "其他");
                    }
                })
                .setNegativeButton(R.string.login_tips_cancel, null)
                .show();
    }

    /**
     * The task on top of the screen. With {@code useLast} the last answer is given again when there
     * is one, else the system is asked.
     */
    public static TopTaskInfo getTopTaskInfo(boolean useLast) {
        if (useLast && lastTopTask != null) {
            return lastTopTask;
        }
        TopTaskInfo info = new TopTaskInfo();
        Context context = KGCommonApplication.getContext();
        ComponentName top = null;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            try {
                List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
                if (tasks != null && !tasks.isEmpty()) {
                    top = tasks.get(0).topActivity;
                }
            } catch (SecurityException e) {
                KGLog.e(TAG, "no running tasks: " + e);
            }
        }
        if (top != null) {
            info.className = top.getClassName();
            info.isAppOnTop = context != null && TextUtils.equals(top.getPackageName(), context.getPackageName());
        } else {
            // The system gave no task: the app's own resumed activity, if any, is on top.
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity != null) {
                info.className = activity.getClass().getName();
                info.isAppOnTop = true;
            }
        }
        lastTopTask = info;
        return info;
    }

    /** Whether the app's own native decoder (and so its volume boost) is there. */
    public static boolean isSupportedKugouDecoder() {
        return LibraryManager.loadLibrary();
    }

    /** Sends a local file to another app through the system's share chooser. */
    public static void sendFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("audio/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.send_file_title));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Explains, once, that songs added to play later follow the current one. */
    public static void showPlayLaterTipDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        if (prefs.getBoolean("play_later_tip_shown", false)) {
            return;
        }
        prefs.edit().putBoolean("play_later_tip_shown", true).apply();
        new AlertDialog.Builder(activity)
                .setMessage(R.string.play_later_tip_message)
                .setPositiveButton(R.string.play_later_tip_ok, null)
                .show();
    }

    /** Searches for songs like this one (by its name and singer) over the page; sourcePath says who asked. */
    public static void searchSimilarSong(KGMusic music, com.zaltatro.common.base.AbsFrameworkFragment fragment, String sourcePath) {
        if (music == null || fragment == null) {
            return;
        }
        String key = TextUtils.isEmpty(music.getSingerName()) ? music.getTrackName()
                : music.getSingerName() + " " + music.getTrackName();
        com.zaltatro.android.app.NavigationUtils.startSearch(fragment, sourcePath, key, null, null, null, sourcePath);
    }

    /** Adds the song to the account's list listId (-1: its default list); fromPage says which page asked. */
    public static void addToPlayList(Context context, Initiator initiator, KGMusic music, long listId, String fromPage) {
        if (music != null && listId < 0 && context instanceof Activity) {
            offerPlaylists((Activity) context, initiator, music, fromPage);
        } else if (music != null) {
            CloudFavHelper.getInstance().addToPlaylist(context, initiator, Collections.singletonList(music), (int) listId,
                    null, fromPage);
        }
    }

    /** A song's menu names no list (-1): the user's own lists (the account's, or the device's) are offered for it. */
    private static void offerPlaylists(final Activity activity, final Initiator initiator, final KGMusic music,
                                       final String fromPage) {
        final List<Playlist> lists = new ArrayList<>();
        for (Playlist list : KGPlayListDao.getPlaylistsByType(EnvironmentHelper.isLogin() ? 2 : 1)) {
            if (list.getCreateType() == 2) {
                lists.add(list);
            }
        }
        String[] names = new String[lists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = lists.get(i).getName();
        }
        new AlertDialog.Builder(activity).setTitle(R.string.menu_add_to)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CloudFavHelper.getInstance().addToPlaylist(activity, initiator,
                                Collections.singletonList(music), lists.get(which).getId(), null, fromPage);
                    }
                }).show();
    }

    /** The same, for a page that names the cloud source it identifies songs by. */
    public static void addToPlayList(Context context, Initiator initiator, KGMusic music, long listId, String fromPage,
            String cloudSourceName) {
        addToPlayList(context, initiator, music, listId, fromPage);
    }

    public static void addToPlayList(Context context, Initiator initiator, KGSong song, long listId, String fromPage) {
        addToPlayList(context, initiator, song == null ? null : song.toKGMusic(), listId, fromPage);
    }

    public static void addToPlayList(Context context, Initiator initiator, KGSong song, long listId, String fromPage,
            String cloudSourceName) {
        addToPlayList(context, initiator, song, listId, fromPage);
    }

    /**
     * Asks "delete these?" (title, message); when some of the chosen items have local files
     * (fileIds), a box (checkText, ticked when checkedFirst) offers to delete those files too. On
     * confirm the ticked files go from the disk and the local list, then the callback hears the
     * caller's intent (data, or an empty one); on cancel it hears that instead.
     */
    /** As below, with the box to delete the local files too left unticked. */
    public static void deleteLocalAudioByFileId(Activity activity, long[] fileIds, int source, String title,
                                                String message, String checkText, Intent data,
                                                com.zaltatro.android.app.dialog.DeleteConfirmCallback callback) {
        deleteLocalAudioByFileId(activity, fileIds, source, title, message, checkText, data, callback, false);
    }

    public static void deleteLocalAudioByFileId(Activity activity, final long[] fileIds, final int source, String title,
                                                String message, String checkText, final Intent data,
                                                final com.zaltatro.android.app.dialog.DeleteConfirmCallback callback,
                                                boolean checkedFirst) {
        final Intent result = data != null ? data : new Intent();
        final android.widget.CheckBox checkBox = new android.widget.CheckBox(activity);
        checkBox.setText(checkText);
        checkBox.setChecked(checkedFirst);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checkBox.isChecked() && fileIds != null && fileIds.length > 0) {
                            for (long fileId : fileIds) {
                                com.zaltatro.android.common.entity.LocalMusic music =
                                        com.zaltatro.framework.database.LocalMusicDao.getLocalMusicByFileId(fileId);
                                if (music != null && !TextUtils.isEmpty(music.getFilePath())) {
                                    new File(music.getFilePath()).delete();
                                }
                            }
                            com.zaltatro.framework.database.LocalMusicDao.deleteLocalMusicByFileIds(fileIds);
                            result.putExtra("delete_source", source);
                        }
                        if (callback != null) {
                            callback.onConfirm(result);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel(result);
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (fileIds != null && fileIds.length > 0) {
            builder.setView(checkBox);
        }
        builder.show();
    }

    /** Deletes one download: see {@link #deleteAudio(Context, DownloadTask[], int, Intent)}. */
    public static void deleteAudio(Context context, DownloadTask task, int source, Intent extra) {
        deleteAudio(context, new DownloadTask[]{task}, source, extra);
    }

    /**
     * Deletes the downloaded files of the tasks and their task records off the main thread, then
     * tells the lists (app-wide and in this process) with "com.zaltatro.android.delete_audio_over", carrying the caller's extras
     * (delete_source_path, delete_select_mode, ...) and the source (11: MVs, 12: songs).
     */
    public static void deleteAudio(Context context, final DownloadTask[] tasks, final int source, final Intent extra) {
        if (tasks == null || tasks.length == 0) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long[] fileIds = new long[tasks.length];
                for (int i = 0; i < tasks.length; i++) {
                    if (tasks[i] == null) {
                        continue;
                    }
                    fileIds[i] = tasks[i].getFileId();
                    if (!TextUtils.isEmpty(tasks[i].getFilePath())) {
                        new File(tasks[i].getFilePath()).delete();
                    }
                }
                DownloadTaskDao.deleteDownloadTaskByFileIds(fileIds);
                Intent over = new Intent("com.zaltatro.android.delete_audio_over");
                if (extra != null) {
                    over.putExtras(extra);
                }
                over.putExtra("delete_source", source);
                BroadcastHelper.sendBroadcast(over);
                // the MV download list hears it in this process only
                BroadcastHelper.sendBroadcast(new Intent(over), true);
            }
        });
    }

    /** The menu's download item: shown only for a song that is free or can be bought, and off once its file is here. */
    public static android.view.Menu setDownloadMenuItemState(com.zaltatro.framework.musicfees.entity.FeeInfo info,
                                                             android.view.Menu menu, boolean downloaded) {
        android.view.MenuItem item = menu == null ? null : menu.findItem(R.id.cy4);
        if (item != null) {
            item.setVisible(com.zaltatro.framework.musicfees.MusicFeeUtils.isFree(info)
                    || com.zaltatro.framework.musicfees.MusicFeeUtils.canDownloadAfterBuy(info));
            item.setEnabled(!downloaded);
        }
        return menu;
    }

    /** The one-key volume boost: switched over, and the button shows its new state. */
    public static void processOneKeyInc(android.app.Activity activity, android.widget.ImageView button) {
        boolean on = !VolumeBoostUtils.isBoostOn();
        VolumeBoostUtils.setBoost(activity, on, false);
        if (button != null) {
            button.setSelected(on);
        }
    }
}
