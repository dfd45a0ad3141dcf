/*
 * Bottom-sheet dialog where the user picks an audio quality and target playlists for one or more
 * songs, with fee, music-package and VIP tips and an optional ad. show and showFromBottom open the
 * sheet and send trace and KPI statistics. updateFromBundle stores the arguments, picks the fee
 * list and calls refreshContent, which sets the title, tip text, confirm button and the shared
 * stat entry's fee type. A quality click goes through onQualityItemClick to the
 * MusicSelectCallback, then re-runs updateFromBundle and redraws the pinned quality row. A
 * pre-draw listener installed in onShow rescales the blurred skin background and recomputes the
 * playlist scroll range, which onScroll uses to hide the pinned row and shift the background;
 * StateReceiver hides the ad when VIP or package state changes.
 */
package com.zaltatro.android.common.widget.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.ads.stat.AdStatReporter;
import com.zaltatro.android.ads.stat.entity.AdStatEvent;
import com.zaltatro.android.advertise.AdTracker;
import com.zaltatro.android.advertise.url.AdUrlBuilder;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.dialog.playlist.MusicSelectRecyclerView;
import com.zaltatro.android.app.dialog.playlist.PlaylistAdapter;
import com.zaltatro.android.app.dialog.playlist.PlaylistDialog;
import com.zaltatro.android.app.dialog.playlist.PlaylistItem;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.player.widget.VipTipPopup;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.download.stat.DownloadStatTask;
import com.zaltatro.android.vipad.AdHelper;
import com.zaltatro.android.vipad.VipAdRecord;
import com.zaltatro.android.vipad.VipStateObserver;
import com.zaltatro.android.vipad.entity.AdEntity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.BusinessHelper;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.UnicomStatEvent;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.common.skinpro.cache.SkinBitmapCache;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.entity.SkinImageType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.event.trace.TraceEventTask;
import com.zaltatro.common.statistics.upload.TraceUploader;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.TextViewUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGBottomDialog;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.musicfees.FeeTipChecker;
import com.zaltatro.framework.musicfees.FeesVipInfo;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.helper.CopyrightHelper;
import com.zaltatro.framework.musicfees.helper.FeeTagHelper;
import com.zaltatro.framework.musicfees.helper.FeeResourceConverter;
import com.zaltatro.framework.musicfees.helper.NewFeeSwitch;
import com.zaltatro.framework.musicfees.helper.QualityFeeFinder;
import com.zaltatro.framework.musicfees.text.TipTextFormatter;
import com.zaltatro.framework.musicfees.ui.dialog.base.callback.FeeListProvider;
import com.zaltatro.framework.musicfees.ui.dialog.base.callback.MusicSelectCallback;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.TraceEvent;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.PopRealtimeTraceTask;
import com.zaltatro.framework.statistics.kpi.FeeStatTask;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.framework.statistics.kpi.entity.FeeStatEntry;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicSelectDialog extends KGBottomDialog implements
        View.OnClickListener, AdapterView.OnItemClickListener, KtvScrollableLayout.OnScrollListener,
        ScrollableHelper.ScrollableContainer {
    /**
     * Size of mFeeList, set in refreshContent; zero removes the title's VIP icon, hides the tip
     * text and selects fee type 3023 or 3022 instead of 3001 or 3021.
     */
    int mFeeItemCount;
    boolean mShowBuyedTip;
    boolean mShowNewCopyTip;
    protected boolean mHasExtraTip;
    /**
     * Counted in refreshContent over the holder's wrappers whose resource is not already paid;
     * reportDownloadShow turns it into a pay state of 1, 2 or 3.
     */
    int mUnpaidCount;
    protected boolean mIsLocalSource;
    boolean mIsTipShown;
    /**
     * Copied from the clicked item's qualityChanged flag; when true, onQualitySelected does not
     * store the quality preference, and it is one of the options that enables collectTask.
     */
    protected boolean mFromQualityChange;
    /**
     * Set true in updateFromBundle when the single song has fee extra data and its fee info counts
     * as paid.
     */
    protected boolean mIsSongPaid;
    /**
     * 自动勾选新建歌单的最大数量
     */
    protected final static int MULTIPLE = 10;
    private AbsFrameworkActivity mActivity;
    private MusicSelectCallback mFeeSelectCallback;

    private TextView mTitleView;
    private TextView mTipTextView;
    private View mBuyedTipsContainer;
    /**
     * Used as a position in both mQualityItems and mQualityAdapter; updateFromBundle and
     * selectNextQuality only read it after checking it against the adapter count.
     */
    public int mCurrentIndex;           //当前选中的音质;
    private StateReceiver mStateReceiver;

    private MusicSelectRecyclerView mPlaylistView;

    private ViewGroup mScrollContainer;
    private View mRootView;
    /**
     * Result of findQualityByValue(2); updateFromBundle compares it with the current item's
     * quality to decide which fee list to use.
     */
    private AudioQuality mSelectedQuality;
    private QualityChangeListener mQualityChangeListener;
    private boolean mHasSelectedOption;
    private FeesVipInfo mFeeSetting;
    private boolean mPaymentPending;
    protected int mVipFlag;
    /**
     * The index that isQualityIndex compares against, which limits which matches
     * findQualityByValue accepts.
     */
    private int mSelectedIndex;
    private boolean mAllowDownload;

    private int mUnicomTipCount = 0;
    private boolean mIsAutoSelect = false;// select quality by user touch or other pages
    protected boolean mIsMusicPackage;
    protected FeeListProvider mFeeListHolder;
    private boolean mShowTipFlag;

    /**
     * Supplies fee lists by numeric key and receives the ad-click and open-VIP callbacks; quality
     * changes go to mFeeSelectCallback.
     */
    protected MusicSelectCallback mFeeDataCenter;
    protected ArrayList<KGSong> mSongs;
    /**
     * playlist related
     */
    protected volatile ArrayList<Playlist> mPlaylists;
    /**
     * Rows of the playlist list; each row's type (2, 3 or 4) decides its height in
     * updatePlaylistScrollRange, and the pre-draw listener watches the list size for changes.
     */
    protected volatile ArrayList<PlaylistItem> mPlaylistItems;
    /**
     * quality related
     */
    protected int[] mQualityValues;
    /**
     * Indexed by an AudioQuality value; the entry found there must equal mSelectedIndex for
     * findQualityByValue to accept a match.
     */
    protected int[] mQualityIndexes;
    protected ArrayList<QualityItem> mQualityItems;
    /**
     * layout related
     */
    private View mPlaylistContainerView;
    /**
     * Set by dismissToBottom; once true, no show trace or download-show report is sent, and
     * StateReceiver ignores broadcasts.
     */
    protected boolean mIsDismissed;
    private QualityAdapter mQualityAdapter;

    /**
     * A new register is created on every onShow, observing mRootContentView.
     */
    private ViewTreeObserverRegister mTreeObserverRegister;
    private Bitmap mBlurBitmap;

    @Override
    public void show() {
        showWithStatistics();
        traceRealtimePop();
        this.reportShow(true, -1);
    }

    @Override
    protected void onDismiss() {
        if (mActivity != null && !mActivity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        setupBackgroundBlur(0.25f, 0.25f);
    }

    public void clearBackground() {
        mBlurBitmap = null;
        mRootView.setBackgroundDrawable(null);
    }

    public void clearAdsImage() {
        setAdsVisible(false);
        mAdsImage.setImageDrawable(null);
    }

    private View mRootContentView;
    /**
     * Divisor for the background's vertical scale: a content height of 900 with a base height of
     * 600 gives a scale of 1.5.
     */
    private int mBackgroundBaseHeight;
    /**
     * Kept so that onScroll can move the top of the background drawable as the sheet scrolls.
     */
    private MusicSelectDrawable mBlurDrawable;
    /**
     * Content height the current background was built for; together with mRootViewHeight and
     * mPlaylistCount it lets the pre-draw listener skip frames where nothing changed.
     */
    private int mUiHeight;
    private int mPlaylistCount;
    private int mRootViewHeight;
    /**
     * Vertical offset of the blurred background; onScroll subtracts the scroll position from it,
     * and updatePlaylistScrollRange adds the root height to it to get the maximum scroll.
     */
    private int mBackgroundOffset;

    /**
     * Ad shown in the tips area; its jumpType selects how handleClick opens it.
     */
    private AdEntity mAdInfo;
    private Bundle mArguments;

    /**
     * Registers a pre-draw listener on the content view, so the checks below run before every
     * frame is drawn; the listener always returns true, so drawing is never cancelled.
     */
    private void setupBackgroundBlur(float dimStart, float dimEnd) {

        mTreeObserverRegister = new ViewTreeObserverRegister();
        mTreeObserverRegister.observe(mRootContentView, new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    int height = mRootContentView.getMeasuredHeight();
                    int rootHeight = mRootView.getHeight();
                    int playlistCount = mPlaylistItems.size();
                    if (KGLog.DEBUG) {
                        KGLog.d(TAG, "setBackground(): height: " + height + ", mUiHeight: " + mUiHeight + ", rootViewHeight: "
                                + rootHeight + ", mRootViewHeight: " + mRootViewHeight + ", playlistcount: " + playlistCount
                                + ", mUiPlaylistCount: " + mPlaylistCount);
                    }

                    // Leave early when the content height, root height and playlist count all
                    // match the last values, so the skin bitmap is not rescaled on every frame.
                    if (mUiHeight == height && (rootHeight == mRootViewHeight) && (playlistCount == mPlaylistCount)) {
                        return true;
                    }

                    if (mUiHeight != height) {
                        // The skin bitmap is stretched to the new content height, for example
                        // height 900 over base 600 gives scaleY 1.5, and it is drawn at
                        // mBackgroundOffset.
                        float scaleY = (float) height / mBackgroundBaseHeight;
                        int offsetY = mBackgroundOffset;
                        Bitmap skinBitmap = getSkinBitmap(SkinImageType.DIALOG);
                        Bitmap blurBitmap = BitmapUtils.scale(skinBitmap, scaleY, 1, 1);
                        // If scaling returns null, the previous drawable is kept and applied
                        // again.
                        if (blurBitmap != null) {
                            mBlurDrawable = new MusicSelectDrawable(blurBitmap, offsetY);
                        }
                        if (mBlurDrawable != null) {
                            mRootContentView.setBackground(mBlurDrawable);
                        }
                        // Recorded even when no new bitmap was made, so another try waits for the
                        // next height change.
                        mUiHeight = height;
                    }

                    if (mRootViewHeight != rootHeight) {
                        mRootViewHeight = rootHeight;
                    }

                    if (mPlaylistCount != playlistCount) {
                        mPlaylistCount = playlistCount;
                    }

                    if (KGLog.DEBUG) {
                        KGLog.d(TAG, "setBackground(): new mUiHeight: " + mUiHeight + ", mRootViewHeight: " + mRootViewHeight);
                    }

                    // Runs after a change to any of the three tracked values, since the playlist
                    // count and the root height both affect how far the sheet can scroll.
                    updatePlaylistScrollRange();

                } catch (Exception e) {
                    if (KGLog.DEBUG) {
                        KGLog.d(TAG, "setBackground(): e: " + e.getMessage());
                    }
                }

                return true;
            }
        });

    }

    /**
     * Same as show, plus a download-show report while the dialog has not been dismissed.
     */
    @Override
    public void showFromBottom() {
        showWithStatistics();
        traceRealtimePop();
        this.reportShow(true, -1);
        if (!mIsDismissed) {
            this.reportDownloadShow();
        }
    }

    /**
     * show操作的统计辅助方法
     */
    private void showWithStatistics() {
        // The sheet is shown first; the show trace is then uploaded only if dismissToBottom has
        // not already marked the dialog dismissed.
        super.showFromBottom();
        if (!mIsDismissed) {
            TraceUploader.upload(new TraceEventTask(getContext(),
                    TraceEvent.MUSIC_SELECT_DIALOG_SHOW));
        }
    }

    /**
     * Slides the sheet down only while the activity is alive, but always unregisters the state
     * receiver; unlike dismissToBottom it neither sets mIsDismissed nor closes the playlist
     * dialog.
     */
    @Override
    public void dismiss() {
        if (mActivity != null && !mActivity.isFinishing()) {
            super.dismissToBottom();
        }
        if (mStateReceiver != null) {
            BroadcastHelper.unregisterReceiver(mStateReceiver);
        }
    }

    /**
     * Does nothing while the activity is finishing; otherwise it marks the dialog dismissed before
     * hiding it and also closes the nested playlist dialog if there is one.
     */
    @Override
    public void dismissToBottom() {
        if (mActivity != null && !mActivity.isFinishing()) {
            this.mIsDismissed = true;
            super.dismissToBottom();
            if (mPlaylistDialog != null) {
                mPlaylistDialog.dismiss();
            }
        }
    }

    protected MusicSelectDialog() {
        super(null, null);
    }

    /**
     * Notified by onQualitySelected with the chosen quality, whether it was picked automatically,
     * and mSourceType.
     */
    public interface QualityChangeListener {
        void onQualityChanged(AudioQuality quality, boolean autoSelected, int trackerSource);
    }

    /**
     * Failures in the data collector are swallowed so that the click is always handled.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable ignored) {
        }
        handleClick(v);
    }

    /**
     * Same pattern as onClick: collection errors are ignored and the quality item click always
     * runs.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            DataCollector.getInstance().onItemClick(parent, view, position, id);
        } catch (Throwable ignored) {
        }
        onQualityItemClick(parent, view, position, id);
    }

    /**
     * Dispatches by view id: two ids dismiss the sheet, one opens the VIP tip popup, and one opens
     * the ad according to mAdInfo.jumpType.
     */
    public void handleClick(View v) {
        switch (v.getId()) {

            case R.id.g8x:
                this.dismissToBottom();
                break;

            case R.id.f_w:
                showVipTipPopupWindow();
                break;

            case R.id.hin: {
                this.dismissToBottom();
                break;
            }
            case R.id.axh: {
                // jumpType 0 only traces and notifies the callback; 1 opens an in-app web page; 2
                // hands the link to the system; any other value does nothing.
                switch (mAdInfo.jumpType) {
                    case 0:
                        BackgroundServiceUtil.trace(new ClickTraceTask(getContext(), TraceEvent.VIP_AD_LOGIN_CLICK));
                        if (mFeeDataCenter != null) {
                            mFeeDataCenter.onAdClick();
                        }
                        break;
                    case 1://在应用内打开网页
                        BackgroundServiceUtil.trace(new ClickTraceTask(getContext(), TraceEvent.VIP_AD_DOWNLOAD_CLICK));
                        // Without a network connection, or in offline mode, the branch stops after
                        // the toast or dialog, so no click is reported.
                        if (!DisplayUtils.isNetworkAvailable(mContext)) {
                            ToastUtils.show(mContext, R.string.bx5);
                            break;
                        }
                        if (!EnvironmentHelper.isOnlineMode()) {
                            DisplayUtils.showOfflineDialog(mContext);
                            break;
                        }
                        // The ad URL is processed by AdHelper and then tagged with the ad id and
                        // the "mobile_down" source before the page opens.
                        KugouWebUtils.openWebFragment(mAdInfo.title, AdUrlBuilder.build(AdHelper.processUrl(mAdInfo.url), mAdInfo.adId, "mobile_down"), "");
                        AdTracker.reportClick(mAdInfo.clickMonitors);
                        if (mFeeDataCenter != null) {
                            mFeeDataCenter.onAdClick();
                        }
                        AdStatReporter.report(new AdStatEvent(mAdInfo.adId, "click", "mobile_down"));
                        break;
                    case 2://交给外部打开链接
                        BackgroundServiceUtil.trace(new ClickTraceTask(getContext(), TraceEvent.VIP_AD_DOWNLOAD_CLICK));
                        DisplayUtils.openUrl(mActivity, AdUrlBuilder.build(AdHelper.processUrl(mAdInfo.url), mAdInfo.adId, "mobile_down"));
                        AdTracker.reportClick(mAdInfo.clickMonitors);
                        if (mFeeDataCenter != null) {
                            mFeeDataCenter.onAdClick();
                        }
                        AdStatReporter.report(new AdStatEvent(mAdInfo.adId, "click", "mobile_down"));
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles the two buttons of the VIP tip popup: opening VIP, or buying later.
     */
    class VipTipListener implements VipTipPopup.Listener {
        @Override
        public void onOpenVip(VipTipPopup popup) {
            popup.dismiss();
            // Closes the popup and this dialog before the VIP info screen opens; the observer
            // stores the current ad record only once a purchase completes.
            MusicSelectDialog.this.dismiss();
            if (mFeeListHolder != null) {
                mFeeDataCenter.onOpenVip();
            }
            NavigationMoreUtils.startVipInfoActivity(getContext(), -1, null, 2020);
            new VipStateObserver().observe(new VipStateObserver.Callback() {
                @Override
                public void onPurchaseDone() {
                    SettingsManager.getInstance().setVipAdRecord(VipAdRecord.getCurrentRecord());
                }
            });
        }

        /**
         * Hides the ad and stores the current ad record at once.
         */
        @Override
        public void onBuyLater(VipTipPopup popup) {
            mAdsView.setVisibility(View.GONE);
            popup.dismiss();
            SettingsManager.getInstance().setVipAdRecord(VipAdRecord.getCurrentRecord());
        }
    }

    private void showVipTipPopupWindow() {
        VipTipPopup q = new VipTipPopup(mActivity);
        q.setListener(new VipTipListener());
        q.show();
    }

    /**
     * Traces the click for the four known qualities, then stops if the item is disabled; otherwise
     * it reports the old and new quality to the callback, moves mCurrentIndex and rebuilds the
     * content.
     */
    public void onQualityItemClick(AdapterView<?> parent,
                                   View view, int position, long id) {
        QualityItem qualityItem = mQualityItems
                .get(position);
        EasyTraceIds id_stat = null;
        // Any other quality leaves id_stat null, so no click trace is sent.
        switch (qualityItem.quality) {
            case QUALITY_LOW:
                id_stat = TraceEvent.CLICK_QUALITY_LOW;
                break;
            case QUALITY_HIGH:
                id_stat = TraceEvent.CLICK_QUALITY_HIGH;
                break;
            case QUALITY_HIGHEST:
                id_stat = TraceEvent.CLICK_QUALITY_HIGHEST;
                break;
            case QUALITY_SUPER:
                id_stat = TraceEvent.CLICK_QUALITY_SUPER;
                break;
        }
        if (id_stat != null) {
            BackgroundServiceUtil.trace(new ClickTraceTask(
                    getContext(),
                    id_stat));
        }
        if (qualityItem.disabled) {
            return;
        }
        // The old quality is read through mCurrentIndex here, before the index is overwritten
        // below.
        mFeeSelectCallback.onQualityChanged(
                mQualityItems.get(mCurrentIndex).quality,
                qualityItem.quality);
        mFeeSelectCallback
                .onQualityFlagChanged(qualityItem.qualityChanged, mIsLocalSource);
        mFromQualityChange = qualityItem.qualityChanged;
        mCurrentIndex = position;
        // Runs after mCurrentIndex is updated because updateFromBundle picks the fee list from the
        // item at that index; the same arguments are reused.
        this.updateFromBundle(mArguments);
        mQualityAdapter.notifyDataSetChanged();
        updateQualityItem();
    }

    public void setTitle(String songName) {
        mTitleView.setText(songName);
    }

    /**
     * Scans every position, so the last position whose value matches wins; with no match the
     * result is null.
     */
    private AudioQuality findQualityByValue(int value) {
        AudioQuality quality = AudioQuality.QUALITY_NONE;
        for (int i = 0; i < mQualityValues.length; i++) {
            if (mQualityValues[i] == value) {
                quality = AudioQuality.fromValue(i);
            }
        }
        if (quality == AudioQuality.QUALITY_NONE) {
            return null;
        }
        // A value of 3 is returned without the mQualityIndexes check that applies to every other
        // value.
        if (value == 3) {
            return quality;
        }
        if (quality != null && !isQualityIndex(mQualityIndexes[quality.getValue()])) {
            return null;
        }
        return quality;
    }

    /**
     * Starts from the fee list for key 7; only when there is exactly one song may it switch to key
     * 8 or to no list, and then refreshContent redraws from these fields.
     */
    public void updateFromBundle(Bundle bundle) {
        mFeeList = mFeeDataCenter.getFeeList(7);

        this.mArguments = bundle;
        int size = mSongs.size();
        if (size == 1) {
            mSelectedQuality = findQualityByValue(2);
            // Valid only for an index from 0 to the adapter count minus one.
            if (mCurrentIndex >= 0 && mCurrentIndex + 1 <= mQualityAdapter.getCount()) {

                AudioQuality curQuality =
                        mQualityItems.get(mCurrentIndex).quality;
                if (mSelectedQuality != null && curQuality != null) {
                    // When the selected quality's value is above the current item's, for example 3
                    // against 1, the fee list is cleared, so refreshContent sees zero fee items;
                    // otherwise the list for key 8 is used.
                    if (mSelectedQuality.getValue() > curQuality.getValue()) {
                        mFeeList = null;
                    } else {
                        mFeeList = mFeeDataCenter.getFeeList(8);
                    }
                }
            }

            // Any fee extra data turns on the extra tip; the paid flag is set only when the fee
            // info counts as paid.
            if (mSongs.get(0).getFeeExtra() != null) {
                if (MusicFeeUtils.isPaidSong(mSongs.get(0).getFeeInfo())) {
                    mIsSongPaid = true;
                }
                mHasExtraTip = true;
            }
        }
        refreshContent();
    }

    /**
     * Confirms the quality at mCurrentIndex: it stores the auto flag, passes non-empty playlists
     * to the callback and calls onQualitySelected; an out-of-range index does nothing.
     */
    public void selectNextQuality(boolean isAutoSelect) {
        mIsAutoSelect = isAutoSelect;
        if (mCurrentIndex >= 0 && mCurrentIndex + 1 <= mQualityAdapter.getCount()) {
            if (DisplayUtil.isNotEmpty(mPlaylists)) {
                mFeeSelectCallback.setPlaylists(mPlaylists);
            }
            onQualitySelected(this.mIsAutoSelect);
        }
    }

    /**
     * Reads the value of the item at mCurrentIndex, stores it as the preference unless it came
     * from a quality change, notifies the listener, traces the selection and forwards it to the
     * callback.
     */
    protected void onQualitySelected(boolean isAutoSelected) {
        int quality = ((QualityItem) mQualityAdapter.getItem(mCurrentIndex)).quality.getValue();

        if (!mFromQualityChange) {
            setQualityPreference(quality);
        }

        if (mQualityChangeListener != null) {
            mQualityChangeListener.onQualityChanged(AudioQuality.fromValue(quality), isAutoSelected, mSourceType);
        }

        // Every branch below overwrites this start value, so any value other than low, high or
        // highest is traced as SUPER.
        EasyTraceIds easy_stat_id = TraceEvent.SELECT_QUALITY_HIGHEST;
        if (quality == AudioQuality.QUALITY_LOW.getValue()) {
            easy_stat_id = TraceEvent.SELECT_QUALITY_LOW;
        } else if (quality == AudioQuality.QUALITY_HIGH.getValue()) {
            easy_stat_id = TraceEvent.SELECT_QUALITY_HIGH;
        } else if (quality == AudioQuality.QUALITY_HIGHEST.getValue()) {
            easy_stat_id = TraceEvent.SELECT_QUALITY_HIGHEST;
        } else {
            easy_stat_id = TraceEvent.SELECT_QUALITY_SUPER;
        }
        BackgroundServiceUtil.trace(new ClickTraceTask(
                KGCommonApplication.getContext(), easy_stat_id));

        if (mFeeSelectCallback != null) {
            mHasSelectedOption = true;
            // mHasSelectedOption is true at this point, so collectTask is true when (music package
            // or extra tip) and (local source, paid song or quality change).
            boolean collectTask = mHasSelectedOption && (mIsMusicPackage || mHasExtraTip) && (mIsLocalSource || mIsSongPaid || mFromQualityChange);
            // The stat entry is prepared with showDialog false, so its source becomes 4008.
            mFeeSelectCallback.onQualitySelected(quality, prepareStatEntry(false, 4008), collectTask);
        }
    }

    private void setQualityPreference(int index) {
        PlayerConfig.getInstance().setQualityPreference(index);
    }

    /**
     * True as soon as one wrapper has the quality purchased; a null or empty wrapper list gives
     * false.
     */
    protected boolean hasQualityPurchased(AudioQuality quality) {
        List<FeesWrapper<?>> wrapperList = mFeeListHolder.getFeeWrappers();
        if (wrapperList == null || wrapperList.size() == 0) {
            return false;
        }
        for (FeesWrapper<?> fee : wrapperList) {
            if (MusicFeeUtils.isQualityPurchased(fee, quality)) {
                return true;
            } else {
                continue;
            }
        }
        return false;
    }

    /**
     * The playlist view is the child whose scrolling the scrollable layout coordinates with.
     */
    @Override
    public View getScrollableView() {
        return mPlaylistView;
    }

    /**
     * The pinned quality row stays visible only near the bottom of the range: with a maximum of
     * 800 and a row height of 60, it hides when maxY is below 740 or when currentY is below 740.
     */
    @Override
    public void onScroll(int currentY, int maxY, int moveDirection) {

        int scrollViewMaxY = mMaxDialogScrollY;
        int qualitylistItemHeight = mQualityItemHeight;

        boolean curQualitySelectItemVisible = true;
        if (maxY < (scrollViewMaxY - qualitylistItemHeight) || (currentY + qualitylistItemHeight < scrollViewMaxY)) {
            curQualitySelectItemVisible = false;
        }
        mScrollContainer.setVisibility(curQualitySelectItemVisible ? View.VISIBLE : View.GONE);

        int mPlayListdrawTop = DisplayUtil.dip2px(getContext(), 47.0f);

        // While the row is visible the layout draws from currentY plus 47dp; otherwise from 0.
        mScrollableLayout.setDrawTop(curQualitySelectItemVisible ? currentY + mPlayListdrawTop : 0);

        if (mBlurDrawable != null) {
            // The background moves up with the scroll but stops at 0: an offset of 200 with
            // currentY 250 gives a top of 0.
            int desTop = mBackgroundOffset - currentY;
            desTop = desTop > 0 ? desTop : 0;
            mBlurDrawable.setDesTop2(desTop);
        }

        // Stored so that updatePlaylistScrollRange can add back the distance already scrolled.
        mCurrentScrollY = currentY;
        if (KGLog.DEBUG) {
            KGLog.d(TAG, "onScroll(): currentY: " + currentY + ", maxY: " + maxY + ", moveY: " + moveDirection
                    + ", qualitylistItemHeight: " + mQualityItemHeight
                    + ", curQualitySelectItemVisible: " + curQualitySelectItemVisible
                    + ", mPlayListdrawTop: " + mPlayListdrawTop);
        }
    }

    @Override
    public void onAction(MotionEvent motionEvent, int i, int i1, int i2) {
    }

    private static final String TAG = MusicSelectDialog.class.getName();
    private PlaylistAdapter mPlaylistAdapter;
    /**
     * Row heights for playlist item types 3, 2 and 4, in that order, used to add up the list's
     * real height.
     */
    private int mPlaylistItemHeightA;
    private int mPlaylistItemHeightB;
    private int mPlaylistItemHeightC;
    private PlaylistDialog mPlaylistDialog;
    /**
     * Number of new cloud playlists checked automatically so far, checked against MULTIPLE.
     */
    private volatile int mAddedPlaylistCount;
    /**
     * Adapter position where onCloudPlaylistResult inserts new playlist rows.
     */
    private int mAddPlaylistIndex;
    private View.OnClickListener mBuyClickListener;
    private View.OnClickListener mVipTipClickListener;
    private volatile int mCurrentScrollY;
    private KtvScrollableLayout mScrollableLayout;
    /**
     * Set to mBackgroundOffset plus the root height in updatePlaylistScrollRange; onScroll uses it
     * as the threshold for the pinned row.
     */
    private int mMaxDialogScrollY;
    private int mRealPlaylistHeight;
    /**
     * Views of the pinned quality row that updateQualityItem fills in.
     */
    private QualityAdapter.ViewHolder2 mQualityItemHolder;
    private View mTipsLayout;

    /**
     * Holds the activity and the dialog only through weak references; it ignores broadcasts once
     * the activity is gone or finishing, or the dialog has been dismissed.
     */
    private static class StateReceiver extends BroadcastReceiver {
        private WeakReference<AbsFrameworkActivity> mActivityRef;
        private WeakReference<MusicSelectDialog> mDialogRef;

        @Override
        public void onReceive(Context context, Intent intent) {
            AbsFrameworkActivity activity = mActivityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            final MusicSelectDialog dialog = mDialogRef.get();
            if (dialog == null || dialog.mIsDismissed) {
                return;
            }
            String action = intent.getAction();
            // Reacts only to the music package, VIP state and purchase success actions; the view
            // change is posted to the UI thread, and the ad is hidden and the record stored only
            // if the user is now VIP.
            if ("com.zaltatro.android.action.music_package_state_change".equals(action) || "com.zaltatro.android.action.vip_state_change".equals(action) || "com.zaltatro.android.action.buy_music_success".equals(action)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (EnvironmentHelper.isVip()) {
                            dialog.mAdsView.setVisibility(View.GONE);
                            SettingsManager.getInstance().setVipAdRecord(VipAdRecord.getCurrentRecord());
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the title, tips, confirm button and stat entry from mArguments, mFeeList and the
     * fee lists; it returns early when there are no fee items and no forbidden or album counts.
     */
    private void refreshContent() {
        setBuyedTipVisible(true);
        // Counts from the arguments are used when non-zero; a zero falls back to the sizes of the
        // fee lists for keys 1, 3 and 4.
        int package_count = mArguments.getInt("music_package_count", 0);
        int freeCount = mArguments.getInt("forbidden_count", 0);
        int albumCount = mArguments.getInt("alum_need_count", 0);
        if (package_count == 0) {
            package_count = mFeeDataCenter.getFeeList(1).size();
        }
        if (freeCount == 0) {
            freeCount = mFeeDataCenter.getFeeList(3).size();
        }
        if (albumCount == 0) {
            albumCount = mFeeDataCenter.getFeeList(4).size();
        }
        mFeeItemCount = mFeeList != null ? mFeeList.size() : 0;

        List<FeesWrapper<?>> paidItemList = mFeeDataCenter.getFeeList(9);

        // The unpaid count is recomputed only when a fee list holder exists; null wrappers and
        // wrappers without a resource are skipped.
        if (mFeeListHolder != null) {
            List<FeesWrapper<?>> wrapperList = mFeeListHolder.getFeeWrappers();
            mUnpaidCount = 0;
            if (wrapperList == null || wrapperList.isEmpty()) {
                mUnpaidCount = 0;
            } else {
                for (FeesWrapper<?> fee : wrapperList) {
                    if (fee == null || fee.getResource() == null) {
                        continue;
                    } else if (!MusicFeeUtils.isAlreadyPaid(fee.getResource())) {
                        mUnpaidCount++;
                    }
                }
            }
        }

        // For both values the environment's figure is used when non-zero, otherwise the stored
        // setting.
        int defaultQuality = EnvironmentHelper.getRemainCount() != 0 ? EnvironmentHelper.getRemainCount() : SettingsManager.getInstance().getRemainCount();
        int songQuality = EnvironmentHelper.getPackageStatus() != 0 ? EnvironmentHelper.getPackageStatus() : SettingsManager.getInstance().getPackageStatus();
        int songCount = mSongs.size();
        boolean vipNormal = mVipFlag == 0;

        // Only for a single song whose first paid-list entry has been bought: the title is styled
        // and the bought-tip container shown; otherwise that container is hidden and the tips
        // layout follows its other children.
        if (songCount == 1 && paidItemList != null && paidItemList.size() > 0 && paidItemList.get(0).getResource() != null && MusicFeeUtils.isBuyed(paidItemList.get(0).getResource())) {
            styleTitleView();
            mBuyedTipsContainer.setVisibility(View.VISIBLE);
            mTipsLayout.setVisibility(View.VISIBLE);
            if (KGLog.DEBUG) {
                KGLog.v("", "feeResourceDatas.goods():");
            }
        } else {
            if (KGLog.DEBUG) {
                KGLog.v("", "mBuyedTipsContainer gone");
            }
            mBuyedTipsContainer.setVisibility(View.GONE);
            mTipsLayout.setVisibility(getBuyedTipsVisibility());
        }

        mIsTipShown = false;

        // A title from the arguments wins; otherwise one song shows its display name and several
        // songs show their count, for example "3".
        String name = mArguments.getString(TITLE_NAME_KEY);
        if (TextUtils.isEmpty(name)) {
            if (mSongs.size() == 1) {
                setTitle(mSongs.get(0).getDisplayName() + "");
            } else {
                setTitle("" + songCount + "");
            }
        } else {
            setTitle(name);
        }

        // The VIP icon needs fee items, a normal VIP flag and the icon switch; its bounds are set
        // explicitly because setCompoundDrawables draws nothing without them.
        if (mFeeItemCount > 0 && vipNormal && MusicFeeUtils.isVipIconEnabled()) {
            Drawable drawable;
            if (mSongs != null && mSongs.size() > 0) {
                drawable = MusicFeeUtils.isVipFeeType(FeeResourceConverter.fromSong(mSongs.get(0))) ?
                        mContext.getResources().getDrawable(R.drawable.dp5)
                        : mContext.getResources().getDrawable(R.drawable.d0w);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.dp5);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mTitleView.setCompoundDrawables(null, null, drawable, null);
        }

        // With no fee items the tip and the title icon are removed, overriding the icon set just
        // above.
        if (mFeeItemCount == 0) {
            setBuyedTipVisible(false);
            mTitleView.setCompoundDrawables(null, null, null, null);
        }

        mShowBuyedTip = isVipFreeAvailable(vipNormal);
        mShowNewCopyTip = hasPackageFee(vipNormal);

        if (mShowBuyedTip) {
            setBuyedTipVisible(true);
        }

        // Reset to the buy action here; the status branches below may set it again.
        mConfirmButton.setOnClickListener(mBuyClickListener);
        resetTipText(mConfirmButton);

        // Song info for statistics comes from the single song, or from the first fee-list resource
        // when there are several songs.
        if (mSongs.size() == 1) {
            getStatEntry().setSongInfo(mSongs.get(0).getHashValue(), mSongs.get(0).getMixId());
        } else {
            if (mFeeList != null && mFeeList.size() >= 1) {
                getStatEntry().setSongInfo(mFeeList.get(0).getResource().getHash(), mFeeList.get(0).getResource().getMixId());
            }
        }

        // Fee type for statistics: normal VIP flag gives 3001 with fee items and 3023 without;
        // otherwise 3021 with items and 3022 without.
        if (vipNormal) {
            if (mFeeItemCount == 0) {
                getStatEntry().setFeeType(3023);
            } else {
                getStatEntry().setFeeType(3001);
            }
        } else {
            if (mFeeItemCount == 0) {
                getStatEntry().setFeeType(3022);
            } else {
                getStatEntry().setFeeType(3021);
            }
        }
        boolean needStat = false;
        // With no fee items, forbidden and album counts of zero end the method here; otherwise it
        // continues with needStat set.
        if (mFeeItemCount == 0) {
            if (mShowBuyedTip) {
                setBuyedTip(mTipTextView);
            }
            if (freeCount == 0 && albumCount == 0) {
                if (mTipTextView.getVisibility() == View.GONE) {
                    showUnicomTips();
                }
                return;
            }
            needStat = true;
        }

        if (vipNormal) {
            // Status 10 shows the remaining-count tip, 9 shows the bought tip and then hides the
            // tip area, and any other status hides it.
            int status = FeeTipChecker.getInstance().getTipStatus(mFeeList, getFeeManager(), songCount == 1);

            if (KGLog.DEBUG) {
                KGLog.v("jdoe/MusicSelectDialog", "[" + status + ";" + vipNormal + "]");
            }

            switch (status) {
                case 10:
                    mIsTipShown = false;
                    setRemainTip(mTipTextView, defaultQuality);
                    setButtonsVisible(true);
                    resetTipText(mConfirmButton);
                    mConfirmButton.setOnClickListener(mBuyClickListener);
                    showUnicomTips();
                    break;
                case 9:
                    setButtonsVisible(true);
                    resetTipText(mConfirmButton);
                    mConfirmButton.setOnClickListener(mBuyClickListener);
                    if (mShowBuyedTip) {
                        setBuyedTip(mTipTextView);
                    }
                    showUnicomTips();
                    setBuyedTipVisible(false);
                    break;
                default:
                    setBuyedTipVisible(false);
                    break;
            }
        } else {
            if (songQuality > 0 && songQuality < 5 && package_count > 0) {
                if (defaultQuality == 0) {
                    mTipTextView.setText("音乐包份额已用完，其中" + package_count + "");
                } else {
                    setMultiRemainTip(mTipTextView, defaultQuality, package_count);
                }
            } else {
                mTipTextView
                        .setText("应版权方要求，其中"
                                + (mFeeItemCount > 0 ? mFeeItemCount + "" : "")
                        );
            }
            if (mTipTextView.getVisibility() == View.GONE && needStat) {
                showUnicomTips();
            }
        }

        // mShowTipFlag is cleared when the first fee resource is not a paid song.
        if (vipNormal && mFeeList != null && mFeeList.size() > 0 && mFeeList.get(0) != null && mFeeList.get(0).getResource() != null) {
            if (!MusicFeeUtils.isPaidSong(mFeeList.get(0).getResource())) {
                mShowTipFlag = false;
            }
        }
    }

    private void resetTipText(TextView mConfirmButton) {
        String text;
        if (BusinessHelper.isFreeFlowOpened()) {
            text = "";
        } else {
            text = "";
        }
        mConfirmButton.setText(text);
    }

    private void setRemainTip(TextView info, int defaultQuality) {
        if (NewFeeSwitch.isEnabled()) {
            if (mShowNewCopyTip) {
                info.setText(TipTextFormatter
                        .getInstance().format(getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_select_dlg_newcpy_remain_tip_v2, defaultQuality)));
                info.setOnClickListener(mVipTipClickListener);
            } else {
                info.setText(TipTextFormatter
                        .getInstance().format(getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_select_dlg_remain_tip_v2, defaultQuality)));
                info.setOnClickListener(null);
            }
        } else {
            info.setText(getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_select_dlg_remain_tip_v1, defaultQuality));
            info.setOnClickListener(null);
        }
    }

    /**
     * The bought tip is clickable and uses mVipTipClickListener.
     */
    private void setBuyedTip(TextView info) {
        info.setText(getContext().getString(com.zaltatro.common.R.string.kg_music_pkg_select_dlg_buyed_tip_v2));
        info.setOnClickListener(mVipTipClickListener);
    }

    /**
     * Formats the two counts into the v2 or v1 string depending on NewFeeSwitch.
     */
    private void setMultiRemainTip(TextView info, int quality, int freeCount) {
        if (NewFeeSwitch.isEnabled()) {
            info.setText(getContext()
                    .getString(com.zaltatro.common.R.string.kg_music_pkg_multi_remain_tip_v2, quality, freeCount));
        } else {
            info.setText(getContext()
                    .getString(com.zaltatro.common.R.string.kg_music_pkg_multi_remain_tip_v1, quality, freeCount));
        }
    }

    /**
     * True on the first wrapper whose fee entry for the quality is purchasable or VIP-free;
     * entries with no fee entry for that quality are skipped, and a null or empty list gives
     * false.
     */
    public boolean hasPurchasableQuality(AudioQuality quality) {

        List<FeesWrapper<?>> wrapperList = mFeeListHolder.getFeeWrappers();
        if (wrapperList == null || wrapperList.size() == 0) {
            return false;
        }
        for (FeesWrapper<?> fee : wrapperList) {
            if (fee != null && fee.getResource() != null) {
                AlbumFeesEntity curFeeItem = QualityFeeFinder.find(fee.getResource(), quality);
                if (curFeeItem == null || !(MusicFeeUtils.isPurchasable(curFeeItem) || MusicFeeUtils.isVipFree(curFeeItem))) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasPlayableQuality(AudioQuality quality) {
        List<FeesWrapper<?>> wrapperList = mFeeListHolder.getFeeWrappers();
        if (wrapperList == null || wrapperList.size() == 0) {
            return false;
        }
        for (FeesWrapper<?> fee : wrapperList) {
            if (fee != null && fee.getResource() != null) {
                AlbumFeesEntity curFeeItem = QualityFeeFinder.find(fee.getResource(), quality);
                if (curFeeItem == null || !MusicFeeUtils.isPlayable(curFeeItem)) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the counter, and only for free-flow users shows the download tip and sends the stat
     * event 41.
     */
    private void showUnicomTips() {
        mUnicomTipCount = 0;
        if (UnicomHelper.isUnicomFreeUser()) {
            setBuyedTipVisible(true);
            mTipTextView.setText(com.zaltatro.common.R.string.dialog_download_music_tip);
            StatisticsManager.send(new UnicomStatEvent(KGCommonApplication.getContext(), 41));
        }
    }

    /**
     * True for one song when either the user has a music package and the package count argument is
     * 1, or the VIP-free count argument is 1.
     */
    private boolean isSingleFreeSong() {
        return mSongs.size() == 1
                && ((EnvironmentHelper.isMusicPackageUser()
                && mArguments.getInt("music_package_count", 0) == 1)
                || mArguments.getInt("vip_free_count", 0) == 1);

    }

    //VIP免费
    private boolean isVipFreeAvailable(boolean vipNormal) {
        if (vipNormal) {
            if (NewFeeSwitch.isEnabled()) {
                List<FeesWrapper<?>> wrapperList = mFeeListHolder.getFeeWrappers();
                if (wrapperList != null && wrapperList.size() > 0 && wrapperList.get(0).getResource() != null) {
                    return CopyrightHelper.isNewCopyright((KGSong) wrapperList.get(0).getData()) && (MusicFeeUtils.isVipFree(wrapperList.get(0).getResource()) ||
                            MusicFeeUtils.isMusicPackageFree(wrapperList.get(0).getResource()));
                }
            }
        }
        return false;
    }

    private boolean hasPackageFee(boolean vipNormal) {
        if (vipNormal) {
            if (NewFeeSwitch.isEnabled()) {
                List<FeesWrapper<?>> wrapperList = mFeeListHolder.getFeeWrappers();
                if (wrapperList != null && wrapperList.size() > 0 && wrapperList.get(0).getResource() != null) {
                    return CopyrightHelper.isNewCopyright((KGSong) wrapperList.get(0).getData());
                }
            }
        }
        return false;
    }

    /**
     * Chooses the pop type: 1 for no fee items or a single free song; for one song, 11 when its
     * source type is "17", 12 when "10", else 2; 5 for several songs; errors are only logged.
     */
    private void traceRealtimePop() {
        try {
            if (mFeeItemCount <= 0 || isSingleFreeSong()) {
                if (KGLog.DEBUG) {
                    KGLog.v("PopRealtime", "");
                }
                BackgroundServiceUtil.trace(new PopRealtimeTraceTask(mContext,
                        1));
            } else if (mSongs != null && mSongs.size() == 1) {
                KGSong song = mSongs.get(0);
                if (song != null && "17".equals(song.getSourceType())) {
                    if (KGLog.DEBUG) {
                        KGLog.v("PopRealtime", "播放列表中，点击下载收费歌曲，出现弹窗曝光:11");
                    }
                    BackgroundServiceUtil.trace(new PopRealtimeTraceTask(mContext,
                            11));
                } else if (song != null && "10".equals(song.getSourceType())) {
                    if (KGLog.DEBUG) {
                        KGLog.v("PopRealtime", "电台歌曲播放过程中，点击下载收费歌曲，出现弹窗曝光:12");
                    }
                    BackgroundServiceUtil.trace(new PopRealtimeTraceTask(mContext,
                            12));
                } else {
                    if (KGLog.DEBUG) {
                        KGLog.v("PopRealtime", "");
                    }
                    BackgroundServiceUtil.trace(new PopRealtimeTraceTask(mContext,
                            2));
                }
            } else {
                if (KGLog.DEBUG) {
                    KGLog.v("PopRealtime", "");
                }
                BackgroundServiceUtil.trace(new PopRealtimeTraceTask(mContext,
                        5));
            }
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    /**
     * Shared stat entry: refreshContent sets song info and fee type on it, and prepareStatEntry
     * adds dialog, source and user type before each report.
     */
    FeeStatEntry mStatEntry;

    private FeeStatEntry getStatEntry() {
        if (mStatEntry == null) {
            mStatEntry = new FeeStatEntry();
        }
        return mStatEntry;
    }

    /**
     * Mutates the shared entry: the source is written only when showDialog is false, and the user
     * type is -1 for non-VIP fee types, else the current VIP type.
     */
    protected FeeStatEntry prepareStatEntry(boolean showDialog, int source) {
        FeeStatEntry statEntry = getStatEntry();
        statEntry.setShowDialog(showDialog);
        if (!showDialog) {
            statEntry.setSource(source);
        }
        if (FeeStatTask.isNonVipType(statEntry.getFeeType())) {
            statEntry.setUserType(-1);
        } else {
            statEntry.setUserType(EnvironmentHelper.getVipType());
        }
        return statEntry;
    }

    private void reportShow(boolean reportLog, int sourceType) {
        FeeStatEntry statEntry = prepareStatEntry(reportLog, sourceType);
        FeeStatTask statis = new FeeStatTask(statEntry);
        KpiReporter.report(statis);
    }

    /**
     * Pay state: no unpaid songs gives 1, fewer unpaid than songs gives 2, otherwise 3; for
     * example 5 songs with 2 unpaid gives 2.
     */
    private void reportDownloadShow() {
        final DownloadStatTask dStat = new DownloadStatTask("42122");
        int songCount = mSongs == null ? 0 : mSongs.size();
        dStat.setShowed(true);
        dStat.setSongCount(songCount);
        dStat.setPayState(mUnpaidCount <= 0 ? 1 : mUnpaidCount < songCount ? 2 : 3);
        dStat.send();
    }

    protected static final String TITLE_NAME_KEY = "title_name_key";
    protected Button mConfirmButton;

    private int mSourceType;

    /**
     * Shows or hides the confirm button together with the view R.id.wa.
     */
    public void setButtonsVisible(boolean bool) {
        if (bool) {
            mConfirmButton.setVisibility(View.VISIBLE);
            findViewById(R.id.wa).setVisibility(View.VISIBLE);
        } else {
            mConfirmButton.setVisibility(View.GONE);
            findViewById(R.id.wa).setVisibility(View.GONE);
        }
    }

    private void styleTitleView() {
        TextView hiq = (TextView) findViewById(R.id.hiq);
        TextViewUtils.applyTitleStyle(hiq);
    }

    public boolean isQualityIndex(int index) {
        return mSelectedIndex == index;
    }

    /**
     * The tip text's visibility is set first because getBuyedTipsVisibility reads it when the tips
     * layout may be hidden.
     */
    private void setBuyedTipVisible(boolean bool) {
        mTipTextView.setVisibility(bool ? View.VISIBLE : View.GONE);
        mTipsLayout.setVisibility(!bool ? getBuyedTipsVisibility() : View.VISIBLE);
    }

    /**
     * The tips layout stays visible while any of the ad image, tip text or bought-tip container is
     * not GONE.
     */
    private int getBuyedTipsVisibility() {
        if (mAdsImage.getVisibility() != View.GONE ||
                mTipTextView.getVisibility() != View.GONE ||
                mBuyedTipsContainer.getVisibility() != View.GONE) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    private ImageView mAdsImage;

    View mAdsView;

    /**
     * Ad views are updated before the tips layout, since getBuyedTipsVisibility reads the ad
     * image's visibility.
     */
    private void setAdsVisible(boolean bool) {
        mAdsView.setVisibility(bool ? View.VISIBLE : View.GONE);
        mAdsImage.setVisibility(bool ? View.VISIBLE : View.GONE);
        mTipsLayout.setVisibility(!bool ? getBuyedTipsVisibility() : View.VISIBLE);

        if (KGLog.DEBUG) {
            KGLog.d(TAG, "setmIvAdsVisible(): visible: " + bool);
        }
    }

    private List<FeesWrapper<?>> mFeeList;
    private int mQualityItemHeight;

    public FeesVipInfo getFeeManager() {
        return mFeeSetting;
    }

    public void setPaymentPending(boolean bool) {
        mPaymentPending = bool;
    }

    public boolean isPaymentPending() {
        return mPaymentPending;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public boolean isDownloadAllowed() {
        return mAllowDownload;
    }

    /**
     * Adds the row heights by type, where other types add nothing, subtracts 0.5dp, and compares
     * the result with the on-screen space between the playlist and the view R.id.ce2 to set or
     * block scrolling.
     */
    private void updatePlaylistScrollRange() {
        mRealPlaylistHeight = 0;
        for (PlaylistItem item : mPlaylistItems) {
            if (item.getType() == 3) {
                mRealPlaylistHeight += mPlaylistItemHeightA;
            } else if (item.getType() == 2) {
                mRealPlaylistHeight += mPlaylistItemHeightB;
            } else if (item.getType() == 4) {
                mRealPlaylistHeight += mPlaylistItemHeightC;
            }
        }
        mRealPlaylistHeight -= DisplayUtil.dip2px(getContext(), 0.5f);
        int rootViewHeight = mRootView.getMeasuredHeight();
        int[] playlistLocation = new int[2];
        mPlaylistView.getLocationOnScreen(playlistLocation);
        if (KGLog.DEBUG) {
            KGLog.d(TAG, "setScrollViewMaxY(): mPlayListScreenLocation: [" + playlistLocation[0] + "," + playlistLocation[1] + "]");
        }
        int[] downBtnLocation = new int[2];
        findViewById(R.id.ce2).getLocationOnScreen(downBtnLocation);
        if (KGLog.DEBUG) {
            KGLog.d(TAG, "setScrollViewMaxY(): downBtnScreenLocation: [" + downBtnLocation[0] + "," + downBtnLocation[1] + "]");
        }
        // For example, 600px of rows, 400px from the playlist top to that view and 50px already
        // scrolled give 250px of scroll.
        int canScrollY = mRealPlaylistHeight - (downBtnLocation[1] - playlistLocation[1]) + mCurrentScrollY;
        mMaxDialogScrollY = mBackgroundOffset + rootViewHeight;
        int realMaxDialogScrollY = mMaxDialogScrollY;
        // The scroll is capped at the smaller of canScrollY and mBackgroundOffset plus the root
        // height; zero or less blocks scrolling instead.
        if (canScrollY <= realMaxDialogScrollY) {
            realMaxDialogScrollY = canScrollY;
        }
        if (canScrollY > 0) {
            mScrollableLayout.setMaxY(realMaxDialogScrollY, true);
            mScrollableLayout.setDisAllowScroll(false);
        } else {
            mScrollableLayout.setDisAllowScroll(true);
        }
        mScrollableLayout.requestLayout();
        if (KGLog.DEBUG) {
            KGLog.d(TAG, "setScrollViewMaxY(): rootViewHeight: " + rootViewHeight + ", realPlaylistHeight: " + mRealPlaylistHeight
                    + ", canScrollY: " + canScrollY + ", maxDialogScrollY: " + mMaxDialogScrollY
                    + ", realMaxDialogScrollY: " + realMaxDialogScrollY);
        }
    }

    /**
     * Fills the pinned row from the current quality item: SUPER and HIGHEST get a fee tag when
     * playable; otherwise the fee icon shows only if the quality can be bought or is VIP-free.
     */
    protected void updateQualityItem() {
        int index = getCurrentIndex();

        mQualityItemHolder.titleText.setText(mQualityItems.get(index).name);
        mQualityItemHolder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        mQualityItemHolder.checkButton.setVisibility(View.VISIBLE);
        mQualityItemHolder.iconImage.setVisibility(View.GONE);
        mQualityItemHolder.badgeImage.setVisibility(View.GONE);

        if (hasPlayableQuality(mQualityItems.get(index).quality)) {
            if (mQualityItems.get(index).quality == AudioQuality.QUALITY_SUPER
                    || (mQualityItems.get(index).quality == AudioQuality.QUALITY_HIGHEST)) {
                FeeTagHelper.setFeeTag(mQualityItemHolder.feeImage,
                        mQualityItems
                                .get(index).quality.getValue(), 2);
            } else {
                mQualityItemHolder.feeImage.setVisibility(View.GONE);
            }
        } else {
            boolean hasPurchased = hasPurchasableQuality(mQualityItems.get(index).quality);
            mQualityItemHolder.feeImage.setVisibility(
                    hasPurchased ?
                            View.VISIBLE : View.GONE
            );
        }
        mQualityItemHolder.arrowImage.setVisibility(View.VISIBLE);
        // The container is cleared first, so repeated calls leave one copy of the playlist
        // container in it.
        mScrollContainer.removeAllViews();
        mScrollContainer.addView(mPlaylistContainerView);
    }

    /**
     * The foreground process takes the bitmap from the skin manager, other processes take the
     * cached background; the bitmap is resized to the screen size.
     */
    private Bitmap getSkinBitmap(SkinImageType type) {
        Bitmap skinImg = KGCommonApplication
                .isForeProcess() ?
                SkinManager2.getInstance()
                        .getSkinBitmap(type)
                : SkinBitmapCache.getInstance()
                .getBackgroundBitmap();
        int[] scrSize = DisplayUtils.getScreenSize(mContext);
        Bitmap resizedImg = BitmapUtils.resize(skinImg, scrSize[0],
                scrSize[1]);
        if ((resizedImg == null || resizedImg.getHeight() == 1)
                && KGLog.DEBUG) {
            KGLog.i("rroelog BaseDialog", "getFullSkinImg --- scrSize:" + scrSize);
        }
        return resizedImg;
    }

    /**
     * A null playlist is ignored.
     */
    private void updatePlaylistItem(Playlist playlist, boolean isAdd) {
        if (playlist != null) {
            if (isAdd) {
                mPlaylists.add(playlist);
            } else {
                mPlaylists.remove(playlist);
            }
        }
    }

    /**
     * Stops unless the cloud result succeeded and the playlist exists; with an adapter, it inserts
     * a type 4 row with an empty subtitle at mAddPlaylistIndex, checking it and adding it to
     * mPlaylists only while fewer than MULTIPLE have been added.
     */
    public void onCloudPlaylistResult(int listId, Intent data) {
        if (!CloudMusicUtil.isResultSuccess(data)) {
            return;
        }
        Playlist playlist = KGPlayListDao.getPlaylistById((long) listId);

        if (playlist == null) {
            return;
        }
        if (mPlaylistAdapter != null) {
            playlist.setSubtitle("");
            PlaylistItem playlistItem = new PlaylistItem(4, playlist, null, false);
            if (mAddedPlaylistCount < MULTIPLE) {
                playlistItem.setChecked(true);
                updatePlaylistItem(playlistItem.getPlaylist(), true);
                mAddedPlaylistCount++;
                BackgroundServiceUtil.trace(new ClickTraceTask(getContext(), TraceEvent.AUTO_ADD_NEW_PLAYLIST));
            }
            mPlaylistAdapter.addItem(mAddPlaylistIndex, playlistItem);
        }
    }

}
