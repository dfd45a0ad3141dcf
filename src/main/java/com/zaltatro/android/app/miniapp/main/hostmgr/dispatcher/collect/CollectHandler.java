/*
 * Turns numbered requests that arrive with a Bundle and a ReplyChannel into broadcasts limited to
 * the app's own package, then answers on the channel with a Message whose what is 1 for success or
 * 2 for failure. Codes 100001 to 100008 each map bundle fields onto one broadcast action. Code
 * 100003 can arrive several times: calls without a sheet detail only add songs to pendingSongs,
 * and the call that carries the detail sends them all as JSON and clears the buffer. Code 100010
 * shows a CopyDialog over the live MediaActivity and answers once a button is pressed, adding the
 * checkbox state. The dialog and dialogChannel fields keep the open dialog paired with the channel
 * that still awaits its reply.
 */
package com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.miniapp.main.bridge.ReplyChannel;
import com.zaltatro.android.app.miniapp.main.hostmgr.dispatcher.HostDispatcher;
import com.zaltatro.android.app.miniapp.widget.CopyDialog;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.AppBroadcaster;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.utils.KGLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds state between calls (the buffered songs and the open dialog), so its dispatch results
 * depend on earlier requests.
 */
public class CollectHandler extends HostDispatcher {

    /**
     * Dialog currently shown for code 100010, or null once it has been answered through
     * finishCopy.
     */
    private CopyDialog dialog;
    /**
     * Channel of the request that opened the current dialog; it is answered with false if a newer
     * request replaces the dialog.
     */
    private ReplyChannel dialogChannel;
    /**
     * Songs gathered from code 100003 calls that had no sheet detail, in arrival order; null when
     * nothing is buffered.
     */
    private ArrayList<Object> pendingSongs;

    @Override
    public int[] getCodes() {
        // Codes this dispatcher claims. dispatch has no case for 100009; that code is handled in
        // insertPlayQueue.
        return new int[]{
                100001,
                100002,
                100003,
                100004,
                100005,
                100006,
                100007,
                100008,
                100009,
                100010
        };
    }

    @Override
    public void onEvent(ReplyChannel channel, int code, Bundle data) {

    }

    @Override
    public void dispatch(final ReplyChannel channel, int code, Bundle data) {
        // In every collect and uncollect case, a null bundle means nothing is broadcast and no
        // reply is sent on the channel.
        switch (code) {
            case 100001: {
                if (data != null) {
                    String all = data.getString("all");
                    // setPackage keeps the broadcast inside the app's own package.
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_collect_music").setPackage(KGCommonApplication.getAppPackageName());
                    intent.putExtra("all", all);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                }
                break;
            }
            case 100002: {
                if (data != null) {
                    String albumAudioId = data.getString("album_audio_id");
                    String hash = data.getString("hash");
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_uncollect_music").setPackage(KGCommonApplication.getAppPackageName());
                    intent.putExtra("album_audio_id", albumAudioId);
                    intent.putExtra("hash", hash);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                }
                break;
            }
            case 100003: {
                if (data != null) {
                    String sheetDetail = data.getString("sheet_detail");
                    // Without a sheet detail the bundle only carries songs; keep them until the detail arrives.
                    if (TextUtils.isEmpty(sheetDetail)) {
                        if (pendingSongs == null) {
                            pendingSongs = new ArrayList<>();
                        }
                        // Each call's list is appended, so two calls with 3 and 2 songs leave 5
                        // songs buffered for the next call that carries a detail.
                        ArrayList<Object> songList = (ArrayList<Object>) data.getSerializable("sheet_song_list");
                        pendingSongs.addAll(songList);
                        break;
                    }
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_collect_music_sheet").setPackage(KGCommonApplication.getAppPackageName());
                    intent.putExtra("sheet_detail", sheetDetail);
                    // Songs are sent as one JSON string rather than as a Serializable extra.
                    String json = new Gson().toJson(pendingSongs);
                    intent.putExtra("sheet_song_list", json);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                    // Cleared only after the broadcast, so the next sheet starts with an empty
                    // buffer.
                    pendingSongs = null;
                }
                break;
            }
            case 100004: {
                if (data != null) {
                    String listId = data.getString("global_collection_id");
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_uncollect_music_sheet").setPackage(KGCommonApplication.getAppPackageName());
                    intent.putExtra("global_collection_id", listId);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                }
                break;
            }
            case 100005: {
                if (data != null) {
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_collect_album").setPackage(KGCommonApplication.getAppPackageName());
                    String albumDetail = data.getString("album_detail");
                    String songList = data.getString("album_song_list");
                    intent.putExtra("album_detail", albumDetail);
                    intent.putExtra("album_song_list", songList);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                }
                break;
            }
            case 100006: {
                if (data != null) {
                    // Bundle.getInt returns 0 when the key is absent, so a missing id is broadcast
                    // as 0.
                    int albumId = data.getInt("album_id");
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_uncollect_album").setPackage(KGCommonApplication.getAppPackageName());
                    intent.putExtra("album_id", albumId);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                }
                break;
            }
            case 100007: {
                if (data != null) {
                    String all = data.getString("all");
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_collect_mv").setPackage(KGCommonApplication.getAppPackageName());
                    intent.putExtra("all", all);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                }
                break;
            }
            case 100008: {
                if (data != null) {
                    int mvId = data.getInt("mv_id");
                    Intent intent = new Intent("com.zaltatro.android.action.action_mini_uncollect_mv").setPackage(KGCommonApplication.getAppPackageName());
                    intent.putExtra("mv_id", mvId);
                    AppBroadcaster.sendBroadcast(intent);
                    sendResult(channel, true);
                }
                break;
            }
            case 100010: {
                showCopyDialog(data, channel);
                break;
            }
        }
    }

    /**
     * A RemoteException is only printed, so in that case the requester receives no reply.
     */
    private void sendResult(ReplyChannel channel, boolean result) {
        Message message = Message.obtain();
        message.what = result ? 1 : 2;
        try {
            channel.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sendResult, but also attaches a Bundle for the requester to read.
     */
    private void sendResultWithData(ReplyChannel channel, boolean result, Bundle data) {
        Message message = Message.obtain();
        message.what = result ? 1 : 2;
        message.setData(data);
        try {
            channel.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void showCopyDialog(Bundle data, final ReplyChannel channel) {
        if (KGLog.isDebug) {
            KGLog.debug("kg_miniapp", "showCopyDialog");
        }
        // Only one dialog is kept; one still on screen is closed and its requester is told false
        // before the new one is built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            finishCopy(dialogChannel, false);
        }
        final String type = data.getString("copy_dialog_params_type");
        // Needs a live activity to show a dialog; without one the request is refused at once with
        // false.
        Context activityContext = getActivityContext();
        if (activityContext == null) {
            if (KGLog.isDebug) {
                KGLog.debug("kg_miniapp", "showCopyDialog context = null");
            }
            finishCopy(channel, false);
            return;
        }
        dialog = new CopyDialog(activityContext);
        // Saved alongside the dialog so a later request can answer this one if it replaces the
        // dialog.
        dialogChannel = channel;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleVisible(false);
        dialog.setupMessage(type);
        dialog.setupCheckBox(type);
        dialog.setupButtons(type);
        // Each button answers the channel captured for this dialog, then finishCopy clears the
        // dialog field.
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                finishCopy(channel, true);
            }

            @Override
            public void onNegativeClick() {
                finishCopy(channel, false);
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {

            }
        });
        dialog.show();
    }

    private void finishCopy(ReplyChannel channel, boolean result) {
        // Checkbox state is read before the dialog field is cleared; with no dialog it reports
        // false.
        boolean checked = dialog != null && dialog.isChecked();
        Bundle bundle = new Bundle();
        bundle.putBoolean("copy_dialog_params_check", checked);
        sendResultWithData(channel, result, bundle);
        // Clearing the field stops a later showCopyDialog from treating this dialog as still open.
        dialog = null;
    }

    private Context getActivityContext() {
        WeakReference<MediaActivity> reference = MediaActivity.instanceRef;
        // MediaActivity is held only weakly, so this returns null once that activity has been
        // collected.
        return (reference == null || reference.get() == null) ? null : reference.get();
    }

    @Override
    public Message insertPlayQueue(int code, Bundle data) {
        // The broadcast marks the list as copied and passes the nested "lists" bundle on; the
        // method returns null for every code.
        if (code == 100009 && data != null) {
            Intent intent = new Intent("com.zaltatro.android.action.action_mini_app_insert_play_queue").setPackage(KGCommonApplication.getAppPackageName());
            intent.putExtra("is_copy_list", true);
            Bundle lists = data.getBundle("lists");
            intent.putExtra("music_list_data", lists);
            AppBroadcaster.sendBroadcast(intent);
        }
        return null;
    }

    @Override
    public Message handleAsync(int code, Bundle data) {
        return null;
    }

}
