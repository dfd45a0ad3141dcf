/*
 * Shows a child's recitation recordings in a recycler list and handles each row's taps: playing
 * the audio, opening the result page, sharing, deleting and re-recording. Binding gives each row's
 * views its adapter position as a tag, so a few shared click listeners can find the row's item.
 * Playback callbacks mark the bound item as playing or stopped and redraw the whole list on the UI
 * thread. Deletion goes through a reused confirm dialog and an Rx request. The request removes the
 * row and posts a deletion event on success. `release()` clears the shared state once the host is
 * done.
 */
package com.zaltatro.android.child.recite;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.DeleteReciteResponse;
import com.zaltatro.android.child.api.ReciteListResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.ugc.upload.entity.UploadTask;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.shortvideo.download.StrokeCircleProgressBar;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Items are `ReciteListResponse.DataBean` entries held in the base class's `mDatas`. `release()`
 * sets that list to null.
 */
public class ReciteListAdapter extends AbstractKGRecyclerAdapter<ReciteListResponse.DataBean> {
    /**
     * Host fragment, used for inflating, navigating, toasts and UI-thread posts. It is
     * package-visible because `ShareInfoCallback` reaches it through the adapter, and `release()`
     * sets it to null.
     */
    DelegateFragment fragment;
    /**
     * Read only in the `ReciteViewHolder` constructor, so it must be set before any holder is
     * created to take effect.
     */
    private int viewMode;
    /**
     * Created lazily on the first `createOptionDialog` call, then reused for both dialog types.
     */
    private ChildCommonDialog optionDialog;

    /**
     * Holds the most recent playback callback from `playRecite`. `release()` clears it.
     */
    private PlaybackCallback playbackListener;

    public ReciteListAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    private View.OnClickListener reRecordClickListener = new ReRecordClickListener(this);

    private View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    /**
     * Opens the result page for the tapped row. The row index comes from the tag that `bind` put
     * on the item view.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onCollectClick(View v) {
            // The tag is the position at bind time. `getItem` may return null, and the method then
            // does nothing.
            Integer index = (Integer) v.getTag();
            final ReciteListResponse.DataBean item = getItem(index);
            if (item == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("reciteId", String.valueOf(item.getId()));
            bundle.putString("hash", item.getHash());
            bundle.putString("mixsongid", item.getMixsong_id());
            bundle.putString("imgurl", item.getImgurl());
            // The second player is stopped before the result fragment opens.
            PlaybackServiceUtil.stopKGSecondPlayer();
            fragment.startFragment(ChildReciteResultFragment.class, bundle);
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
                // click tracking must never block the click itself
            }
            onCollectClick(v);
        }
    };

    private View.OnClickListener shareClickListener = new ShareClickListener(this);

    private View.OnClickListener coverClickListener = new CoverClickListener(this);

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent. For that reason the holder constructor sets
        // MATCH_PARENT/WRAP_CONTENT layout params itself.
        View view = fragment.getLayoutInflater().inflate(R.layout.fb, null);
        return new ReciteViewHolder(view);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        // A null holder is skipped. Otherwise the holder's `refresh` leads to `bind`.
        if (holder != null) {
            holder.refresh(getItem(position), position);
        }
    }

    /**
     * Plays a row's recording through `ReciteAudioLoader`, using the `UploadTask` that `bind`
     * attached to the item. Nothing happens if the fragment is null or not alive.
     */
    void playRecite(final ReciteListResponse.DataBean bean) {
        final DelegateFragment currentFragment = this.fragment;
        if (currentFragment != null && currentFragment.isAlive()) {
            ReciteAudioLoader.loadAndPlay(fragment, bean.getUploadFile(),
                    playbackListener = new PlaybackCallback() {
                        @Override
                        public void onPlay() throws RemoteException {
                            super.onPlay();
                            logPlayState("onPlay");
                            // `onPlay` and `onPrepared` both mark the item as playing. `onPause`,
                            // `onCompletion` and `onError` mark it as stopped.
                            bean.setPlaying(true);
                            refreshOnMainThread();
                        }

                        @Override
                        public void onPrepared() throws RemoteException {
                            super.onPrepared();
                            logPlayState("onPrepared");
                            bean.setPlaying(true);
                            refreshOnMainThread();
                        }

                        @Override
                        public void onPause() throws RemoteException {
                            super.onPause();
                            logPlayState("onPause");
                            if (KGLog.DEBUG){
                                KGLog.logException(new Exception("pause accident"));
                            }
                            bean.setPlaying(false);
                            refreshOnMainThread();
                        }

                        @Override
                        public void onCompletion() throws RemoteException {
                            super.onCompletion();
                            logPlayState("onCompletion");
                            bean.setPlaying(false);
                            refreshOnMainThread();
                        }

                        @Override
                        public void onError(int what, int extra) throws RemoteException {
                            super.onError(what, extra);
                            logPlayState("onError  what:" + what + "  " + extra);
                            bean.setPlaying(false);
                            refreshOnMainThread();
                        }
                    });
        }
    }

    /**
     * Player callbacks call this to redraw every row. The redraw goes through `runOnUiThread`, and
     * it is skipped if `release()` has already cleared the fragment.
     */
    private void refreshOnMainThread() {
        DelegateFragment currentFragment = fragment;
        if (currentFragment != null) {
            currentFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sends the delete request for the row at `position`. The call runs on the io scheduler and
     * the result is handled on the main thread. `showToast` is false when this is called as part
     * of re-recording, so no result toast appears there.
     */
    private void deleteRecite(final int position, final boolean showToast) {
        final ReciteListResponse.DataBean item = getItem(position);
        ChildApi.deleteRecite(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<DeleteReciteResponse>() {
                    @Override
                    public void call(DeleteReciteResponse deleteReciteResponse) {
                        // Only a non-null response with status 1 counts as success. Every other
                        // response, and every thrown error, takes the failure branch, which shows
                        // a toast only when `showToast` is true.
                        if (deleteReciteResponse != null && deleteReciteResponse.getStatus() == 1) {
                            if (showToast && fragment != null) {
                                fragment.showToast("删除成功");
                            }
                            // The id is read from the item captured when the request started, and
                            // the row is removed at its current index.
                            EventBus.getDefault().post(new ReciteDeletedEvent(String.valueOf(item.getId())));
                            // The match is by identity, so a different bean with equal fields
                            // never matches. If the item has already left the list, the index is
                            // -1 and nothing is removed.
                            int index = indexOfItem(item);
                            if (index >= 0) {
                                removeData(index);
                                notifyDataSetChanged();
                            }
                        } else {
                            if (showToast && fragment != null) {
                                fragment.showToast("删除失败");
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (showToast && fragment != null) {
                            fragment.showToast("删除失败");
                        }
                    }
                });
    }

    /**
     * Linear search by reference. It returns -1 when `mDatas` is null or the item is absent.
     */
    private int indexOfItem(ReciteListResponse.DataBean item) {
        if (mDatas == null) {
            return -1;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Type 1 asks to record again, any other type asks to delete the recording.
     */
    ChildCommonDialog createOptionDialog(final int type, final int position) {
        // The item is captured when the dialog is built, not when the button is pressed.
        final ReciteListResponse.DataBean item = getItem(position);
        // The same dialog instance is reused. All three listeners and both texts are set again on
        // every call, so they always match the latest `type` and `position`.
        if (optionDialog == null) {
            optionDialog = new ChildCommonDialog(fragment.getContext());
        }
        optionDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each dialog outcome is reported under the re-record or delete event, depending
                // on `type`. The button paths and the outside-cancel path differ in `svar1`, and
                // confirm and cancel differ in `svar2`.
                StatisticsReporter.report(new TypedTraceRecord(type==1?StatEventRegistry.RE_RECORD_DIALOG_CLICK:StatEventRegistry.DELETE_DIALOG_CLICK)
                        .addParam("svar1", "弹窗")
                        .addParam("svar2","取消"));
            }
        });
        optionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                StatisticsReporter.report(new TypedTraceRecord(type==1?StatEventRegistry.RE_RECORD_DIALOG_CLICK:StatEventRegistry.DELETE_DIALOG_CLICK)
                        .addParam("svar1", "外部")
                        .addParam("svar2","取消"));
            }
        });
        optionDialog.setTitleText(type == 1 ? "是否重新录制?" : "是否删除作品?");
        // The delete dialog's message is set to an empty string.
        optionDialog.setMessageText(type == 1 ? "重新录制后，当前录音将被替换" : "");
        optionDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StatisticsReporter.report(new TypedTraceRecord(type==1?StatEventRegistry.RE_RECORD_DIALOG_CLICK:StatEventRegistry.DELETE_DIALOG_CLICK)
                        .addParam("svar1", "弹窗")
                        .addParam("svar2","确定"));

                if (type == 1) {
                    // The delete runs asynchronously, and navigation to the recording screen does
                    // not wait for it. The new screen gets a `KGSong` built from the captured
                    // item.
                    deleteRecite(position, false);
                    Bundle bundle = new Bundle();
                    KGSong song = new KGSong("我的朗读");
                    song.setSingerName(item.getSingername());
                    song.setSongName(item.getSong_name());
                    song.setHashValue(item.getHash());
                    // `Long.parseLong` throws `NumberFormatException` if the mixsong id is null or
                    // not numeric.
                    song.setMixId(Long.parseLong(item.getMixsong_id()));
                    song.setDisplayName(item.getSingername() + " - " + item.getSong_name());
                    song.setImgUrl(item.getImgurl());
                    bundle.putParcelable("kgSong", song);
                    fragment.startFragment(ChildReciteMainFragment.class, bundle);
                } else {
                    deleteRecite(position, true);
                }
            }
        });
        return optionDialog;
    }

    /**
     * Affects only holders created after this call.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    private void logPlayState(String message) {
        if (KGLog.DEBUG) {
            KGLog.debug("yyt_recitelist_adapter", message);
        }
    }

    /**
     * Holds the row's views. The view mode shapes the holder once, in its constructor. `bind`
     * fills the views and sets tags and listeners on every rebind.
     */
    class ReciteViewHolder extends KGRecyclerView.ViewHolder<ReciteListResponse.DataBean> {

        TextView songName;
        TextView durationText;
        TextView scoreText;
        ImageView cover;

        ImageView deleteButton;
        ImageView reRecordButton;
        ImageView shareButton;
        ImageView playStateIcon;

        ImageView statusIcon;
        TextView statusText;
        StrokeCircleProgressBar downloadProgress;

        public ReciteViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.f34);
            songName = itemView.findViewById(R.id.f39);
            durationText = itemView.findViewById(R.id.f3a);
            scoreText = itemView.findViewById(R.id.f3c);
            deleteButton = itemView.findViewById(R.id.f3d);
            reRecordButton = itemView.findViewById(R.id.f3e);
            shareButton = itemView.findViewById(R.id.f3f);
            playStateIcon = itemView.findViewById(R.id.f38);
            downloadProgress = itemView.findViewById(R.id.f35);
            statusIcon = itemView.findViewById(R.id.f36);
            statusText = itemView.findViewById(R.id.f37);

            // the view mode decides which controls the row shows
            if (viewMode == 2) {
                // Mode 2 shows the play icon, share and re-record. Mode 1 shows download progress,
                // status and delete, and tints the cover. Any other value leaves the layout's
                // default visibility.
                playStateIcon.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                reRecordButton.setVisibility(View.VISIBLE);

            } else if (viewMode == 1) {
                downloadProgress.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                cover.setColorFilter(fragment.getResources().getColor(R.color.ay));
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void refresh(ReciteListResponse.DataBean dataBean, int position) {
            // Every refresh goes through `bind`, so binding has one path.
            bind(dataBean, position);
        }

        public void bind(ReciteListResponse.DataBean bean, int position) {
            // The base refresh runs first, then this row's own binding.
            super.refresh(bean, position);

            // Score, integrity and accuracy are each passed through `ChildManager.clampPercent`
            // and stored back into the bean. The share rule, the score text and the share card all
            // use the stored values.
            bean.setScore(ChildManager.clampPercent(bean.getScore()));
            bean.setIntegrity(ChildManager.clampPercent(bean.getIntegrity()));
            bean.setAccuracy(ChildManager.clampPercent(bean.getAccuracy()));

            Glide.with(fragment).load(bean.getImgurl())
                    .placeholder(R.drawable.asa).error(R.drawable.asa)
                    .into(cover);
            songName.setText(bean.getSong_name());
            // The duration is integer-divided by 1000 before formatting, so 65500 becomes 65.
            durationText.setText(DateUtils2.formatDuration(fragment.getContext(), bean.getDuration() / 1000));
            scoreText.setText(bean.getScore() + "分");
            // The icon follows the playing flag that the playback callbacks set.
            if (bean.isPlaying()) {
                playStateIcon.setImageResource(R.drawable.z);
            } else {
                playStateIcon.setImageResource(R.drawable.e93);
            }
            // This runs on every bind, after the constructor, so the score rule decides share
            // visibility even in mode 2. For example, a score of 59 hides the button and 60 shows
            // it.
            shareButton.setVisibility(bean.getScore() >= 60 ? View.VISIBLE : View.GONE);
            shareButton.setOnClickListener(shareClickListener);
            // Every clickable view gets the row position as its tag. The shared listeners use that
            // tag to look up the item.
            shareButton.setTag(position);

            deleteButton.setOnClickListener(deleteClickListener);
            deleteButton.setTag(position);
            reRecordButton.setTag(position);
            reRecordButton.setOnClickListener(reRecordClickListener);

            itemView.setOnClickListener(itemClickListener);
            itemView.setTag(position);

            // The upload task is created on first bind from the audio file name, so `playRecite`
            // has a non-null task for any row that has been bound.
            if (bean.getUploadFile() == null) {
                UploadTask uploadTask = new UploadTask();
                uploadTask.setFileName(bean.getAudio_file());
                bean.setUploadFile(uploadTask);
            }

            cover.setTag(position);
            cover.setOnClickListener(coverClickListener);
        }
    }

    /**
     * Clears the data, host, dialog, listeners and playback callback. Rows bound after this get
     * null click listeners, and the Rx callbacks skip their toasts because the fragment is null.
     */
    public void release() {
        mDatas = null;
        fragment = null;
        optionDialog = null;
        reRecordClickListener = null;
        deleteClickListener = null;
        coverClickListener = null;
        itemClickListener = null;
        shareClickListener = null;
        playbackListener = null;
    }
}
