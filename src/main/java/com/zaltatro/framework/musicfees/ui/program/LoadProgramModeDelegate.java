/*
 * Runs the download-or-pay step for an audio program (album) inside a VIP fee screen, using the
 * fee info and ProgramFeeState of the VipFeesPresenter it is given. It takes the album's fee
 * record from PayBlockChecker. If there is none, it builds a new record and fills it from
 * background Rx requests for fee data, album info and the auto-buy sign state, posting a
 * ProgramSelectRefreshEvent after each update. showDownloadDialog picks a path from cache state,
 * fee type and getDownloadType: close with a tip, start paying, show a VIP or fee dialog, or open
 * ProgramSelectDialog with this delegate. Pay results arrive as ProgramPayResultEvent on the
 * EventBus, and notifyDownloadResult is the other end point; both finish in syncPayResult.
 * onDestroy undoes the registration, dialogs and subscriptions.
 */
package com.zaltatro.framework.musicfees.ui.program;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zaltatro.android.audiobook.api.ProgramFeeApi;
import com.zaltatro.android.audiobook.detail.widget.AudioBookFeeDialog;
import com.zaltatro.android.audiobook.entity.ProgramAlbumFeeModel;
import com.zaltatro.android.audiobook.programselect.AutoBuyContractApi;
import com.zaltatro.android.audiobook.programselect.ProgramSelectDialog;
import com.zaltatro.android.audiobook.programselect.ProgramSelectHelper;
import com.zaltatro.android.audiobook.programselect.event.ProgramPayResultEvent;
import com.zaltatro.android.audiobook.programselect.event.ProgramSelectRefreshEvent;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.SongUtils;
import com.zaltatro.android.mymusic.program.MyProgramHelper;
import com.zaltatro.android.mymusic.program.db.LocalProgramManager;
import com.zaltatro.android.mymusic.program.entity.LocalProgram;
import com.zaltatro.android.mymusic.program.protocol.ProgramAlbumLoader;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.fees.PlaybackPermission;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.common.youth.YouthModeUtils;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.musicfees.FeesVipInfo;
import com.zaltatro.framework.musicfees.record.PayBlockChecker;
import com.zaltatro.framework.musicfees.record.ProgramFeeRecord;
import com.zaltatro.framework.musicfees.record.state.ProgramFeeState;
import com.zaltatro.framework.musicfees.resolver.SongFeeFlagsResolver;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.musicfees.ui.fees.base.view.FeesView;
import com.zaltatro.framework.musicfees.ui.fees.entity.PayEventInfo;
import com.zaltatro.framework.musicfees.ui.fees.presenter.VipFeesPresenter;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each Rx result is observed on the main thread, so the record, the sign flag and the refresh
 * events are only changed or posted there.
 */
public class LoadProgramModeDelegate {
    private final String tag = "LoadProgramModeDelegate";
    private VipFeesPresenter view;
    private ProgramSelectDialog downloadDialog;
    private com.zaltatro.framework.musicfees.ui.selection.fee.controller.ProgramFeeController feeController;
    private AudioBookFeeDialog musicPkgDialog;
    /**
     * Both are read once in the constructor; payState supplies the album id and name and stores
     * the options and song lists chosen later.
     */
    private FeesVipInfo feesData;
    private ProgramFeeState payState;
    private Subscription programFeeSubscription;
    private Subscription albumInfoSubscription;
    private Subscription signStateSubscription;
    /**
     * Never null after the constructor: it is either the record PayBlockChecker returned or a new
     * one holding only the album id until the requests fill it.
     */
    private ProgramFeeRecord albumFeeInfo;
    /**
     * Guards against registering twice and tells onDestroy whether there is anything to
     * unregister.
     */
    boolean eventRegistered = false;
    /**
     * Stays false until a sign-state query succeeds; isSwitchOn and syncPayResult both read it.
     */
    private boolean hasSignedAutoBuy = false;
    private int matchedCount = 0;

    public LoadProgramModeDelegate(VipFeesPresenter view) {
        this.view = view;
        feesData = (FeesVipInfo) view.getFeesInfo();
        // payState must be set before this line because getAlbumId reads it.
        payState = feesData.getProgramFeeState();
        this.albumFeeInfo = PayBlockChecker.getFeeRecord(getAlbumId());
        // An album id of 0 or less always gets a new record, even if PayBlockChecker returned one.
        // The return also skips the sign-state query below, because on this path that query is
        // chained after the fee data arrives.
        if (this.albumFeeInfo == null || getAlbumId() <= 0) {
            this.albumFeeInfo = new ProgramFeeRecord();
            this.albumFeeInfo.setAlbumId(getAlbumId());
            requestProgramFee();
            requestAlbumInfo();
            return;
        }
        // A stored record already has isPay and the pay resource type, so isAudioFeeProgram can be
        // judged at once.
        if (isAudioFeeProgram()) {
            requestCanSignAutoBuy();
        }
    }

    /**
     * Registration is lazy, so a screen that closes because everything is already local never
     * registers.
     */
    private void registerEventBus() {
        if (!this.eventRegistered) {
            this.eventRegistered = true;
            EventBus.getDefault().register(this);
        }
    }

    private void requestProgramFee() {
        // The network call runs on the io scheduler and the result is handled on the main thread;
        // the subscription is kept so onDestroy can stop it.
        this.programFeeSubscription = ProgramFeeApi.requestAlbumFee(getAlbumId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ProgramAlbumFeeModel>() {
            @Override
            public void call(ProgramAlbumFeeModel dataModel) {
                // With a null model or null data, the record is left as it was, and no refresh
                // event or sign-state query follows.
                if (dataModel != null && dataModel.getData() != null) {
                    LoadProgramModeDelegate.this.albumFeeInfo.setIsPay(dataModel.getData().getIs_pay());
                    LoadProgramModeDelegate.this.albumFeeInfo.setPayPrice(dataModel.getData().getPay_price());
                    LoadProgramModeDelegate.this.albumFeeInfo.setPayResType(dataModel.getData().getPay_res_type());
                    EventBus.getDefault().post(new ProgramSelectRefreshEvent(LoadProgramModeDelegate.this.getAlbumId()));
                    // Chained here because isAudioFeeProgram needs the isPay and pay type values
                    // that were just set.
                    LoadProgramModeDelegate.this.requestCanSignAutoBuy();
                    if (KGLog.DEBUG) {
                        KGLog.debug("LoadProgramModeDelegate", "isSingleAudioFee:" + dataModel.isSingleAudioFee());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged, so the record keeps its earlier fee values and no
                // refresh event is posted.
                throwable.printStackTrace();
                KGLog.printException(throwable);
            }
        });
    }

    private void requestAlbumInfo() {
        // Emits the album id once; if the filter drops it, the subscriber is never called and
        // nothing changes.
        this.albumInfoSubscription = Observable.just(Integer.valueOf(getAlbumId())).filter(new Func1<Integer, Boolean>() {
            // Skips the request when the program is already saved and its album name is known
            @Override
            public Boolean call(Integer albumId) {
                boolean hasTitle = !TextUtils.isEmpty(LoadProgramModeDelegate.this.albumFeeInfo.getAlbumName());
                if (MyProgramHelper.isProgramSaved(EnvironmentHelper.getUserId(), albumId.intValue()) && hasTitle) {
                    return false;
                }
                return true;
            }
        }).map(new Func1<Integer, SingerAlbum>() {
            @Override
            public SingerAlbum call(Integer albumId) {
                // subscribeOn applies to the whole chain, so both the saved-program check in the
                // filter and this blocking load run on the io thread.
                return new ProgramAlbumLoader().loadAlbum(albumId.intValue());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SingerAlbum>() {
            @Override
            public void call(SingerAlbum singerAlbum) {
                // A null album leaves the name, singer and image fields unset.
                if (singerAlbum != null) {
                    LoadProgramModeDelegate.this.albumFeeInfo.setAlbumName(singerAlbum.getAlbumName());
                    LoadProgramModeDelegate.this.albumFeeInfo.setSingerName(singerAlbum.getSingerName());
                    LoadProgramModeDelegate.this.albumFeeInfo.setImageUrl(singerAlbum.getImageUrl());
                    EventBus.getDefault().post(new ProgramSelectRefreshEvent(LoadProgramModeDelegate.this.getAlbumId()));
                    if (KGLog.DEBUG) {
                        KGLog.debug("LoadProgramModeDelegate", "requestAlbumInfo.info:" + singerAlbum.getAlbumName());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                KGLog.printException(throwable);
            }
        });
    }

    private void requestCanSignAutoBuy() {
        // If the record is not a paid audio program, no query runs and hasSignedAutoBuy keeps its
        // value.
        if (isAudioFeeProgram()) {
            this.signStateSubscription = Observable.just(Integer.valueOf(getAlbumId())).map(new Func1<Integer, Boolean>() {
                @Override
                public Boolean call(Integer albumId) {
                    return AutoBuyContractApi.querySignState(albumId.intValue());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean hasSign) {
                    LoadProgramModeDelegate.this.hasSignedAutoBuy = hasSign.booleanValue();
                    // Posted so views showing the auto-buy switch can redraw with the new state.
                    EventBus.getDefault().post(new ProgramSelectRefreshEvent(LoadProgramModeDelegate.this.getAlbumId()));
                    if (KGLog.DEBUG) {
                        KGLog.debug("LoadProgramModeDelegate", "requestCanSignAutoBuy.hasSign:" + LoadProgramModeDelegate.this.hasSignedAutoBuy);
                    }
                }
            }, new Action1<Throwable>() {
                // Errors are ignored, leaving hasSignedAutoBuy unchanged.
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Missing keys default to -1, so only an extra that is present and equal to 2 makes the song
     * count as cached here. For example, an extras bundle with only the high-quality key set to 2
     * returns true without looking at the song.
     */
    private boolean isSingleSongCached() {
        Bundle data = this.feesData.getExtras();
        int shareQuality = data.getInt("low_quality_song_cached_type", -1);
        int highQuality = data.getInt("high_quality_song_cached_type", -1);
        int longQuality = data.getInt("highest_quality_song_cached_type", -1);
        int superQuality = data.getInt("super_quality_song_cached_type", -1);
        if (shareQuality == 2 || highQuality == 2 || longQuality == 2 || superQuality == 2) {
            return true;
        }
        // Expects at least one song, which holds in the single-song case this is used for. A null
        // first entry counts as not cached.
        KGSong result = this.feesData.getSongs().get(0);
        if (result == null || !SongUtils.isLocalAvailable(result.hasCache(), result.hasLocalFile())) {
            return false;
        }
        return true;
    }

    /**
     * Example: 3 songs with 2 cached gives 2 != 3, so false. An empty list gives 0, so an empty
     * list never counts as all downloaded.
     */
    private boolean isAllSongsCached() {
        int count = countCachedSongs();
        if (count == 0 || count != this.feesData.getSongs().size()) {
            return false;
        }
        return true;
    }

    public void startDownloadFlow(boolean isNeedTriggerAI) {
        if (isNeedTriggerAI) {
            this.feesData.setDownloadSongs(ProgramSelectHelper.getCopyrightSongs(getSongs()));
        }
        showDownloadDialog();
    }

    public void showDownloadDialog() {
        String rsString;
        boolean traversalResult = false;
        if (this.feesData.isSingleSong()) {
            if (isSingleSongCached()) {
                rsString = KGCommonApplication.getContext().getString(com.zaltatro.common.R.string.kg_program_sel_audio_is_downloaded);
                traversalResult = true;
            } else {
                rsString = "";
            }
        } else if (isAllSongsCached()) {
            rsString = KGCommonApplication.getContext().getString(com.zaltatro.common.R.string.kg_program_sel_audios_is_downloaded);
            traversalResult = true;
        } else {
            rsString = "";
        }
        // When everything is already local, the screen shows the tip and closes, with no event
        // registration and no dialog.
        if (traversalResult) {
            this.view.showTips(rsString);
            this.view.finish();
            return;
        }
        // Registered before any pay path starts, so a ProgramPayResultEvent can reach
        // onEventMainThread.
        registerEventBus();
        int feeType = this.feesData.getFeeType();
        // Fee type 2 goes straight to paying. Types 0 and 1 go through getDownloadType, and any
        // other value, such as 3 or -1, is logged and the screen closes.
        if (feeType == 2) {
            ProgramSelectHelper.startPay(this);
        } else if (feeType >= 0 && feeType <= 2) {
            int downloadType = getDownloadType();
            // For download type 1: youth mode shows a toast and closes, fee type 1 uses the
            // presenter's fee dialog, and fee type 0 builds an AudioBookFeeDialog in mode 2.
            if (downloadType == 1) {
                if (YouthModeUtils.isYouthModeOn()) {
                    ToastUtils.showToast(KGCommonApplication.getContext(), "青少年模式无法开通VIP，请关闭青少年模式后重试");
                    this.view.finish();
                } else if (feeType == 1) {
                    this.view.showFeeDialog(null, "mulity_download_music_dialog", null);
                } else {
                    this.musicPkgDialog = new AudioBookFeeDialog(this.view.getActivity());
                    this.musicPkgDialog.setSongs(getSongs());
                    this.musicPkgDialog.setMode(2);
                    // The title falls back from the record's display name, to the program info's
                    // album name, to the first song's album name. An exception in the fallbacks is
                    // swallowed and keeps the last name found.
                    String albumName = this.albumFeeInfo.getDisplayName();
                    if (NumberFormatUtils.isEmpty(albumName)) {
                        try {
                            albumName = this.feesData.getProgramInfo().getAlbumName();
                            if (NumberFormatUtils.isEmpty(albumName)) {
                                albumName = ((KGSong) ((FeesWrapper) getSongs().get(0)).getData()).getAlbumName();
                            }
                        } catch (Exception e) {
                        }
                    }
                    this.musicPkgDialog.setTitle(albumName, true);
                    // Dismissing the package dialog also closes the whole fee screen.
                    this.musicPkgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            LoadProgramModeDelegate.this.view.finish();
                        }
                    });
                    this.musicPkgDialog.show();
                }
            } else if (downloadType == 2) {
                this.downloadDialog = new ProgramSelectDialog(this.view.getActivity(), this);
                // Lets the back key close both the dialog and the view; see keyListener.
                this.downloadDialog.setOnKeyListener(this.keyListener);
                this.downloadDialog.show();
            } else if (downloadType == 0) {
                ToastUtils.showMessage(this.view.getActivity(), "暂不支持下载");
                this.view.finish();
            }
        } else {
            KGLog.error("LoadProgramModeDelegate", "showMusicPkgDownDialog err type:" + feeType);
            this.view.finish();
        }
    }

    // 0: not supported, 1: VIP required, 2: show the program select dialog
    private int getDownloadType() {
        List<FeesWrapper<KGSong>> songs = getSongs();
        List<FeesWrapper<KGSong>> noCopyrightSongs = ProgramSelectHelper.getNoCopyrightSongs(songs);
        List<FeesWrapper<KGSong>> copyrightSongs = ProgramSelectHelper.getCopyrightSongs(songs);
        int duration = ProgramSelectHelper.countSongs(noCopyrightSongs);
        if (!ListUtil.isNotEmpty(noCopyrightSongs)) {
            // Returns before the recount, so matchedCount keeps whatever it held before.
            return 2;
        }
        // matchedCount is a field that is recounted here. notifyDownloadResult reports it as
        // vipSongCount, so it stays 0 unless this method has run.
        this.matchedCount = 0;
        for (FeesWrapper<KGSong> songWrapper : noCopyrightSongs) {
            // VIP-only is judged from the fee flags resolved for each song's own data.
            if (FeeFlags.isVipOnly(SongFeeFlagsResolver.resolve((KGSong) songWrapper.getData()))) {
                this.matchedCount++;
            }
        }
        boolean allCached;
        if (ListUtil.isNotEmpty(noCopyrightSongs) && noCopyrightSongs.size() == this.matchedCount) {
            allCached = true;
        } else {
            allCached = false;
        }
        if (!allCached && ListUtil.isNotEmpty(copyrightSongs)) {
            this.feesData.setDownloadSongs(copyrightSongs);
            return 2;
        } else if (allCached && !PlaybackPermission.isGranted()) {
            return 1;
        } else {
            if (allCached || duration == 0) {
                return 2;
            }
            return 0;
        }
    }

    /**
     * Called on the main thread by the greenrobot EventBus because of the onEventMainThread name.
     * Only a successful event reports, forwards the result and syncs; a failed one is only logged.
     */
    public void onEventMainThread(ProgramPayResultEvent event) {
        if (KGLog.DEBUG) {
            KGLog.debug("LoadProgramModeDelegate", "receive pay result isSuccess:" + event.isSuccess());
        }
        if (event.isSuccess()) {
            ProgramSelectHelper.reportPaySuccess(this.payState.getStatisticsInfo(), this.view.getStatisticsSource(9), 1);
            this.view.onPayResult(event.getPayEventInfo());
            syncPayResult();
            return;
        }
        KGLog.error("LoadProgramModeDelegate", "receive pay result is failed.");
    }

    /**
     * Saves the program locally when payState asks for it, then makes the auto-buy contract match
     * the switch. Checked but not signed signs it with status 1. Unchecked but signed, on a paid
     * audio program, unsigns it with status -1. Any other combination leaves the contract alone.
     */
    private void syncPayResult() {
        if (this.payState.needSaveProgram() && this.albumFeeInfo != null) {
            LocalProgram program = new LocalProgram();
            program.setAlbumId((long) getAlbumId());
            program.setCoverUrl(this.albumFeeInfo.getCoverUrl());
            program.setDisplayName(this.albumFeeInfo.getDisplayName());
            program.setAlbumName(getAlbumName());
            LocalProgramManager.getInstance().saveProgram(program, true, false);
        }
        if (this.payState.isAutoBuyChecked() && !isAutoBuySigned()) {
            // The contract token is built for the same status value that is sent, 1 here and -1
            // for unsigning.
            signAutoBuyContract(1, ProgramSelectHelper.getContractToken(getAlbumId(), 1), EnvironmentHelper.getKgId(), getAlbumId());
        } else if (isAudioFeeProgram() && !this.payState.isAutoBuyChecked() && isAutoBuySigned()) {
            unsignAutoBuyContract(-1, ProgramSelectHelper.getContractToken(getAlbumId(), -1), EnvironmentHelper.getKgId(), getAlbumId());
        }
    }

    public void signAutoBuyContract(int signStatus, String token, String kgid, int albumid) {
        if (KGLog.DEBUG) {
            KGLog.debug("LoadProgramModeDelegate", "signAutoBuyContract:" + albumid);
        }
        // Signing and unsigning make the same call and differ only in the status and token they
        // are given.
        AutoBuyContractApi.getInstance().updateContract(signStatus, token, kgid, albumid);
    }

    public void unsignAutoBuyContract(int signStatus, String token, String kgid, int albumid) {
        if (KGLog.DEBUG) {
            KGLog.debug("LoadProgramModeDelegate", "unsignAutoBuyContract:" + albumid);
        }
        AutoBuyContractApi.getInstance().updateContract(signStatus, token, kgid, albumid);
    }

    public void setSongLists(List<FeesWrapper<KGSong>> noCopyrightList, List<FeesWrapper<KGSong>> copyrightList) {
        // These lists are kept on payState, not in feesData, for the pay flow to read.
        this.payState.setNoCopyrightSongs(noCopyrightList);
        this.payState.setCopyrightSongs(copyrightList);
    }

    public void setPayFlags(boolean isBatchPay, boolean isPaySplash) {
        this.payState.setBatchPay(isBatchPay);
        this.payState.setPaySplash(isPaySplash);
    }

    public void onDestroy() {
        // Only unregisters if registerEventBus ran, keeping the register and unregister calls
        // paired.
        if (this.eventRegistered) {
            EventBus.getDefault().unregister(this);
        }
        MusicFeesUtils.dismissDialog(this.downloadDialog);
        this.downloadDialog = null;
        MusicFeesUtils.dismissDialog(this.musicPkgDialog);
        this.musicPkgDialog = null;
        // Stops any pending request, so its callback cannot update the record or post a refresh
        // after the screen is gone.
        SubscriptionUtils.unsubscribe(this.programFeeSubscription, this.albumInfoSubscription, this.signStateSubscription);
        if (KGLog.DEBUG) {
            KGLog.debug("LoadProgramModeDelegate", "onDestroy:");
        }
    }

    /**
     * Only logs; closing the screen goes through the presenter's finish or cancel instead.
     */
    public void finish() {
        if (KGLog.DEBUG) {
            KGLog.debug("LoadProgramModeDelegate", "finish:");
        }
    }

    public FeesView getView() {
        return this.view;
    }

    public List<FeesWrapper<KGSong>> getSongs() {
        // Returns the wrapped fee songs; the cache checks use the raw feesData.getSongs list
        // instead.
        return this.feesData.getFeesSongs();
    }

    private int countCachedSongs() {
        int cached = 0;
        for (KGSong song : this.feesData.getSongs()) {
            // A song with both a cache and a local file is counted once. For example, songs with
            // (cache), (file) and (none) give 2.
            if (song.hasCache() || song.hasLocalFile()) {
                cached++;
            }
        }
        return cached;
    }

    public void notifyDownloadResult() {
        PayEventInfo payEventInfo = ProgramSelectHelper.createPayEventInfo();
        // Uses the count from the last getDownloadType run, or 0 if that method never reached its
        // recount.
        payEventInfo.vipSongCount = this.matchedCount;
        this.view.onPayResult(payEventInfo);
        syncPayResult();
    }

    public void closeView() {
        this.view.cancel();
    }

    public int getAlbumId() {
        return this.payState.getAlbumId();
    }

    public String getAlbumName() {
        // Order of sources: payState's name first, then the record's name, then an empty string.
        if (!TextUtils.isEmpty(this.payState.getAlbumName())) {
            return this.payState.getAlbumName();
        }
        if (this.albumFeeInfo != null) {
            return this.albumFeeInfo.getAlbumName();
        }
        return "";
    }

    public String getFirstSongFilePath() {
        // A null first entry gives "/"; the list itself must not be empty.
        KGSong song = this.feesData.getSongs().get(0);
        if (song != null) {
            return song.getFilePath();
        }
        return "/";
    }

    public boolean isAudioFeeProgram() {
        // Calling equalsIgnoreCase on the literal means a null pay type gives false instead of
        // throwing. Both isPay == 1 and the type "audio" are required.
        return this.albumFeeInfo != null && this.albumFeeInfo.getIsPay() == 1 && "audio".equalsIgnoreCase(this.albumFeeInfo.getPayResType());
    }

    public boolean isAutoBuySigned() {
        return this.hasSignedAutoBuy;
    }

    public int getFeeStatus(boolean ignoreCache, KpiEntity entity) {
        return 0;
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Action 0 and key code 4 are Android's ACTION_DOWN and KEYCODE_BACK. Returning false
            // still lets the dialog handle the key itself.
            if (event.getAction() == 0 && keyCode == 4) {
                MusicFeesUtils.dismissDialog(LoadProgramModeDelegate.this.downloadDialog);
                LoadProgramModeDelegate.this.view.cancel();
            }
            return false;
        }
    };

    /** The program select dialog's fee flow. */
    public com.zaltatro.framework.musicfees.ui.selection.fee.controller.ProgramFeeController getFeeController() {
        // Created on first use from the same presenter and reused on later calls.
        if (feeController == null) {
            feeController = new com.zaltatro.framework.musicfees.ui.selection.fee.controller.ProgramFeeController(view);
        }
        return feeController;
    }

    /** Where the choice was opened from, as traced. */
    public String getFo() {
        // Uses statistics source 0, while pay success reporting uses source 9.
        return view.getStatisticsSource(0);
    }

    /** The auto-buy switch belongs to a paid audio program. */
    public boolean hasSwitch() {
        return isAudioFeeProgram();
    }

    public boolean isSwitchOn() {
        return isAutoBuySigned();
    }

    /** The programs chosen: those that may be had are downloaded. */
    public void setSongs(List<FeesWrapper<KGSong>> allSongs, List<FeesWrapper<KGSong>> playableSongs) {
        // Only the second list becomes the download list.
        feesData.setDownloadSongs(playableSongs);
    }

    public void setOptions(boolean secondOption, boolean switchOn) {
        // Only the switch is stored; syncPayResult later compares it with the sign state to decide
        // whether to sign or unsign.
        payState.setAutoBuyChecked(switchOn);
    }

    /** A paid audio program goes to paying; any other choice is downloaded. */
    public void confirm() {
        // The pay path ends in onEventMainThread, and the download path reports right away through
        // notifyDownloadResult.
        if (isAudioFeeProgram()) {
            ProgramSelectHelper.startPay(this);
        } else {
            notifyDownloadResult();
        }
    }
}
