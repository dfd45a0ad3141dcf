/*
 * Shows a bottom dialog listing an MV's download qualities in one of two forms: a full sheet with
 * download, Unicom and cancel buttons, an ad image and a blurred background, or a compact inline
 * list placed near where the user tapped. The constructor turns the MvSelectEntity into
 * DownloadItem rows through bindEntity, then wires the views through initViews, so the rows exist
 * before the adapter is built. ItemAdapter draws those rows and reads the shared selectedIndex to
 * mark the chosen one. A row tap or the download button leads to onDownloadClicked, which checks
 * login, VIP and existing downloads before passing the quality to the DownloadCallback and closing
 * the dialog. In the full form the blur is built on the first pre-draw after showing and cleared
 * on each dismiss.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.adsource.AdHelper;
import com.zaltatro.android.adsource.model.AdEntity;
import com.zaltatro.android.advertise.AdTracker;
import com.zaltatro.android.advertise.utils.AdUrlBuilder;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.lyrics_video.utils.ScreenUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.DownloadStatus;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.apm.reporter.ApmReporter2;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.UnicomStatEvent;
import com.zaltatro.common.business.unicom.auth.UnicomAuth;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGBottomDialog;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * MV 选择下载的滑出 Dialog
 */
public class MvSelectDialog extends KGBottomDialog {

    /**
     * Shown as the sheet's heading; bindEntity fills it from the entity's hash, so it stays null
     * when the entity is null.
     */
    private String title;
    private ItemAdapter adapter;
    /**
     * Index into items of the chosen row; it starts at 0, so the download button acts on the first
     * row if the user never taps one.
     */
    private int selectedIndex;
    private DownloadCallback listener;

    private List<DownloadItem> items;
    private MvSelectEntity entity;

    private View cancelArea;
    private Button cancelButton;
    private Button unicomButton;
    private Button downloadButton;
    private TextView tipText;
    private View unicomDivider;

    private ImageView adImage;
    private DelegateFragment fragment;
    private AdEntity adEntity;
    private ViewTreeObserverRegister globalLayoutRegister;
    private ViewTreeObserverRegister preDrawRegister;
    private Bitmap blurSourceBitmap;
    /**
     * Height the current blur was built for; 0 means no blur is kept, which forces a rebuild on
     * the next pre-draw.
     */
    private int lastMeasuredHeight;
    private View backgroundView;
    private boolean allowBuy;
    /**
     * Picks the compact list form; it is forced to true whenever unicomMode is set.
     */
    private boolean inline;
    private boolean unicomMode;
    /**
     * Screen point of the tap that opened the dialog; only index 0, the x coordinate, is read, to
     * centre the inline list under it.
     */
    private int[] clickPosition;
    private DownloadTraceModel traceModel;
    /**
     * When set, the inline list is shifted left by a full screen width instead of by 10 dp.
     */
    private boolean alignToEnd;
    private boolean isReady;

    /**
     * Order matters here: the layout must be set before bindEntity and initViews, because
     * initViews looks up views in it and builds the adapter from the items that bindEntity makes.
     */
    public MvSelectDialog(Context context, MvSelectEntity entity, boolean allowBuy, boolean inline, boolean unicomMode,
            int[] clickPosition, KGBottomDialog.OnDialogChangeListener listener, DownloadTraceModel traceModel) {
        super(context, listener);

        if (KGLog.DEBUG)
            KGLog.d("BLUE", "MvSelectDialog construct");
        this.traceModel = traceModel;
        this.inline = inline;
        this.unicomMode = unicomMode;
        this.clickPosition = clickPosition;
        this.isReady = false;
        this.allowBuy = allowBuy;
        if (this.unicomMode) {
            this.inline = true;
        }
        // The inline form skips the window animation and turns off dimming, so the screen behind
        // stays fully visible around the small list.
        if (inline) {
            this.setContentView(R.layout.biz);
            this.mNoWindowAnimation = true;
            Window dlgWindow = this.getWindow();
            dlgWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else
            setContentView(R.layout.all);
        bindEntity(entity);
        initViews();
        // A touch outside the content cancels the dialog as well as the cancel area does.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void showFromBottom() {
        if (KGLog.DEBUG)
            KGLog.d("BLUE", "MvSelectDialog show");
        // The blur waits until the dialog is shown, because it needs backgroundView to be laid out
        // and measured.
        super.showFromBottom();
        if (!inline) {
            applyBlurBackground();
        }
    }

    public void setAlignToEnd(boolean alignToEnd) {
        this.alignToEnd = alignToEnd;
    }

    /**
     * Shows the ad only when its image resolves to a non-empty local path; otherwise the ad view
     * stays as the layout left it and no reports are sent.
     */
    public void showAd(AdEntity adEntity) {
        this.adEntity = adEntity;

        String path = AdHelper.resolve(adEntity.image);
        if (!TextUtils.isEmpty(path)) {
            // In the inline form adImage is never looked up and stays null, so no ad is loaded or
            // reported there.
            if (this.adEntity != null && adImage != null) {
                Glide.with(getContext())
                        .load(new File(path))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                adImage.setVisibility(View.VISIBLE);
                                adImage.setImageBitmap(bitmap);
                                // The ad makes the sheet taller, so the blur is rebuilt; the
                                // height check inside applyBlurBackground lets this through
                                // because the measured height changed.
                                applyBlurBackground();
                            }
                        });
                // The show reports go out when the load starts, not when the bitmap arrives.
                AdTracker.sendReports(adEntity.showReports);
                AdTracker.reportShow(AdHelper.toReportInfo(adEntity), 9);
            }
        }
    }

    /**
     * Same as showFromBottom but through the plain show; the overridden show calls this, so the
     * blur step also runs for a plain show.
     */
    public void showDialog2() {
        if (KGLog.DEBUG)
            KGLog.d("BLUE", "MvSelectDialog show");
        super.show();
        if (!inline) {
            applyBlurBackground();
        }
    }

    public void setDownloadCallback(DownloadCallback callback) {
        // Delegates to setListener, so a null callback leaves the current one in place.
        setListener(callback);
    }

    /** The dialog's background in the skin's dialog colour (a colour int). */
    public void setSkinBackground(Object color) {
        // Any non-Integer value, or a dialog without a window, is ignored.
        if (color instanceof Integer && getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable((Integer) color));
        }
    }

    public void setBlurSourceBitmap(Bitmap blurSourceBitmap) {
        this.blurSourceBitmap = blurSourceBitmap;
    }

    /**
     * Resetting lastMeasuredHeight to 0 makes the next applyBlurBackground rebuild the blur even
     * if the height did not change. It dereferences backgroundView, which only the full form looks
     * up, so it must be called only when inline is false, as dismissDialog and dismissToBottom do.
     */
    public void clearBackground() {
        blurSourceBitmap = null;
        backgroundView.setBackgroundDrawable(null);
        lastMeasuredHeight = 0;
    }

    /**
     * Each call registers a fresh one-shot pre-draw listener, which replaces preDrawRegister; it
     * runs before the next frame and then removes itself.
     */
    private void applyBlurBackground() {
        preDrawRegister = new ViewTreeObserverRegister();
        preDrawRegister.observe(backgroundView, new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                // The blur is only rebuilt when the height changed since the last successful blur.
                // This keeps repeated registrations from blurring again at the same size while the
                // background is kept.
                int nHeight = backgroundView.getMeasuredHeight();
                if (lastMeasuredHeight != nHeight) {
                    if (KGLog.DEBUG)
                        KGLog.d("dialog8", "height = " + nHeight);
                    // Fraction of the screen height the sheet covers; for example a 960 px sheet
                    // on a 1920 px screen gives p = 0.5, which is passed to cropScale with the
                    // source bitmap and two 0.25 factors.
                    float p = (float) nHeight / DisplayUtils.getScreenSize(getContext())[1];
                    if (KGLog.DEBUG)
                        KGLog.d("dialog8", "p = " + p);
                    Bitmap bmp = BitmapUtils.cropScale(blurSourceBitmap, p, 0.25f, 0.25f);
                    // A missing, recycled or 1 x 1 result falls back to a solid bitmap, gray for a
                    // dark skin and white otherwise, so the sheet still gets a plain background.
                    if (bmp == null || bmp.isRecycled() || (bmp.getWidth() == 1 && bmp.getHeight() == 1)) {
                        if (SkinConfig.isDarkSkin()) {
                            bmp = BitmapCropUtils.createColorBitmap(Color.GRAY);
                        } else {
                            bmp = BitmapCropUtils.createColorBitmap(Color.WHITE);
                        }
                        if ((KGLog.isDebugVersion() || KGLog.isLogToFileEnabled()) && KGLog.DEBUG)
                            KGLog.logToFile("dialog8", "smallBmp is empty");
                    }
                    long smallBmpTime = System.currentTimeMillis();
                    // Blurs with radius 20; the blur time is logged in debug builds.
                    Bitmap blurBmp = BitmapUtils.blur(bmp, 20, true);
                    if (KGLog.DEBUG)
                        KGLog.d("dialog8", "blur cost time = " + (System.currentTimeMillis() - smallBmpTime));
                    // The height is recorded only after a blur is set, so if the blur returns null
                    // the next registration tries again at the same height.
                    if (blurBmp != null) {
                        backgroundView.setBackgroundDrawable(new BitmapDrawable(blurBmp));
                        lastMeasuredHeight = nHeight;
                        if (KGLog.DEBUG)
                            KGLog.d("dialog8", "setBackground");
                    }
                }
                // Removing the register here makes the listener run once; returning true lets the
                // frame draw.
                if (preDrawRegister != null) {
                    preDrawRegister.destroy();
                    preDrawRegister = null;
                }

                return true;
            }
        });
    }

    /**
     * The full form drops its blur and source bitmap before closing, so a later show rebuilds it.
     */
    public void dismissDialog() {
        if (KGLog.DEBUG)
            KGLog.d("BLUE", "MvSelectDialog dismiss");
        if (!inline) {
            clearBackground();
        }
        super.dismiss();
    }

    /**
     * Same cleanup as dismissDialog for the slide-down close used by the buttons and after a
     * download choice.
     */
    @Override
    public void dismissToBottom() {
        if (KGLog.DEBUG)
            KGLog.d("BLUE", "MvSelectDialog dismissToBottom");
        if (!inline) {
            clearBackground();
        }
        super.dismissToBottom();
    }

    /**
     * Null is ignored, so a callback once set cannot be cleared through this method.
     */
    public void setListener(DownloadCallback listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Builds the rows in the order LE, SD, HD, adding only qualities with a positive size; SQ and
     * RQ sizes never make a row. Each row gets the quality's bitrate field, which DownloadItem
     * reads as a download status code.
     */
    private void bindEntity(MvSelectEntity entity) {
        this.entity = entity;
        items = new ArrayList<DownloadItem>();
        if (this.entity != null) {

            if (entity.sizeLe > 0) {
                items.add(items.size(), new DownloadItem(Quality.LE.getValue(), entity.sizeLe, entity.bitrateLe, unicomMode));
            }
            if (entity.sizeSd > 0) {
                items.add(items.size(), new DownloadItem(Quality.SD.getValue(), entity.sizeSd, entity.bitrateSd, unicomMode));
            }
            if (entity.sizeHd > 0) {
                items.add(items.size(), new DownloadItem(Quality.HD.getValue(), entity.sizeHd, entity.bitrateHd, unicomMode));
            }
            // The hash is used as the title text.
            title = entity.hash;
        }
    }

    public void setFragment(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    private void initViews() {

        // The full form owns the ad image, the buttons, the tip and the blurred background; the
        // inline form has only the list and the cancel area.
        if (!inline) {
            adImage = (ImageView) findViewById(R.id.axh);
            adImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {

                    }

                    // jumpType 1 opens an in-app web page, 2 opens the external browser, 0 only
                    // records the click; any other value does nothing after the click tracking.
                    switch (adEntity.jumpType) {
                        case 1:
                            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.MV_DOWNLOAD_AD_JUMP));
                            // With no network a toast is shown and nothing else happens; offline
                            // mode shows its own dialog instead of opening the page, and in both
                            // cases no click report is sent.
                            if (!DisplayUtils.isNetworkAvailable(mContext)) {
                                ToastUtils.show(mContext, R.string.bx5);
                                return;
                            } else {
                                if (!EnvironmentHelper.isOnlineMode()) {
                                    DisplayUtils.showOfflineModeDialog(mContext);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("web_url",
                                            AdUrlBuilder.build(AdHelper.resolve(adEntity.link), adEntity.image, "mobile_down"));
                                    bundle.putString("web_title", adEntity.title);
                                    bundle.putString("key_identifier", "/资源位/MV下载弹窗/H5");
                                    bundle.putBoolean("key_use_identifier_source", false);
                                    // The page URL is built from the resolved ad link and image
                                    // with the "mobile_down" tag; click reports go out only after
                                    // the page is started.
                                    fragment.startFragment(KGFelxoWebFragment.class, bundle);
                                    AdTracker.sendReports(adEntity.clickReports);
                                }
                            }

                            break;
                        // Needs fragment to be set through setFragment beforehand, as case 1 does,
                        // because both read it.
                        case 2:
                            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.MV_DOWNLOAD_AD_JUMP));
                            DisplayUtils.openBrowser(fragment.getActivity(),
                                    AdUrlBuilder.build(AdHelper.resolve(adEntity.link), adEntity.image, "mobile_down"));
                            AdTracker.sendReports(adEntity.clickReports);
                            break;
                        // A non-jumping ad only logs the click trace; no click reports are sent.
                        case 0:
                            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.MV_DOWNLOAD_AD_CLICK));
                            break;
                    }

                }
            });

            backgroundView = findViewById(R.id.ce4);
            cancelArea = findViewById(R.id.ce3);
            ListView listView = (ListView) findViewById(android.R.id.list);
            adapter = new ItemAdapter(items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);

            downloadButton = (Button) this.findViewById(R.id.wq);
            unicomButton = (Button) this.findViewById(R.id.wr);
            cancelButton = (Button) this.findViewById(R.id.w3);
            unicomDivider = this.findViewById(R.id.wb);
            tipText = (TextView) this.findViewById(R.id.wu);
            TextView titleText = (TextView) this.findViewById(R.id.wz);
            titleText.setText("" + title);
            findViewById(R.id.cmf).setVisibility(View.GONE);
            // Button labels and visibility depend on Unicom state read now; they are not refreshed
            // while the dialog stays open.
            updateDownloadButtons();
            updateTip();
        } else {
            // The inline form has no download button: the row tap itself triggers the download
            // through itemClickListener.
            cancelArea = findViewById(R.id.a6b);
            final ListView listView = (ListView) findViewById(R.id.axd);
            adapter = new ItemAdapter(items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            // The list's width is known only after layout, so its left margin is computed in a
            // one-shot global-layout listener that removes itself before doing the work.
            globalLayoutRegister = new ViewTreeObserverRegister();
            globalLayoutRegister.observe(listView, new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (globalLayoutRegister != null) {
                        globalLayoutRegister.destroy();
                        globalLayoutRegister = null;
                    }
                    RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) listView
                            .getLayoutParams();
                    // Centres the list on the tap x; for example a tap at x = 540 with a 200 px
                    // list gives 440, then 10 dp is subtracted, or the screen width when
                    // alignToEnd is set.
                    int leftMargin = clickPosition[0] - (listView.getWidth() / 2);
                    int screenWidth = ScreenUtils.getWidth(KGCommonApplication.getContext());
                    // When the screen width reads as 0 or less, the centred margin is used with no
                    // shift.
                    if (screenWidth > 0) {
                        if (alignToEnd) {
                            leftMargin = leftMargin - screenWidth;
                        } else {
                            leftMargin = leftMargin - DisplayUtils.dip2px(10.0F);
                        }
                    }
                    listLayoutParams.setMargins(leftMargin, 0, 0, 0);

                }
            });

        }

        // Runs for both forms, since both set cancelArea; tapping it closes the dialog.
        cancelArea.setOnClickListener(this.cancelClickListener);

        // Both forms fill the screen width and sit at the bottom; the inline list is positioned
        // only through its own left margin.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * Requires the full form's views, since every button it touches is looked up only there.
     */
    private void updateDownloadButtons() {
        boolean isFreeNet = DisplayUtils.isFreeNet(getContext());
        // The Unicom button is offered only to users who are neither subscribed, subscribing nor
        // on free traffic.
        boolean isShowUnicom = !(UnicomHelper.isSubscribed() || UnicomHelper.isSubscribing() || UnicomHelper.isFreeTraffic());
        boolean isCheatActive = UnicomAuth.isActive();
        boolean isCheatExpired = UnicomAuth.isExpired();

        // Event 22 is posted whenever the button would be offered, even if the free-net check just
        // below hides it again.
        if (isShowUnicom) {
            StatisticsManager.postEvent(new UnicomStatEvent(KGCommonApplication.getContext(), 22));

            unicomButton.setText(com.zaltatro.common.R.string.unicom_dialog_new_download_btn_unicom_download);
            unicomButton.setOnClickListener(this.unicomClickListener);
            unicomButton.setVisibility(View.VISIBLE);
            unicomDivider.setVisibility(View.VISIBLE);
        } else {
            unicomButton.setVisibility(View.GONE);
            unicomDivider.setVisibility(View.GONE);
        }

        // On a free network the Unicom button is hidden whatever the subscription state says.
        if (isFreeNet) {
            unicomButton.setVisibility(View.GONE);
            unicomDivider.setVisibility(View.GONE);
        }

        downloadButton.setText(com.zaltatro.common.R.string.unicom_dialog_new_download_btn_download);
        cancelButton.setText(com.zaltatro.common.R.string.unicom_dialog_new_download_btn_cancel);

        downloadButton.setOnClickListener(this.okClickListener);
        cancelButton.setOnClickListener(this.cancelClickListener);

        // Users who don't see the Unicom button, aren't on a free network, and whose Unicom auth
        // is active or expired get the Unicom download label on the plain download button; its
        // click still goes to okClickListener.
        if (!isShowUnicom && !isFreeNet && (isCheatActive || isCheatExpired)) {
            downloadButton.setText(com.zaltatro.common.R.string.unicom_dialog_new_download_btn_unicom_download);
        }

    }

    private void updateTip() {
        // Event 41 is posted each time the tip is shown.
        if (UnicomHelper.shouldShowDownloadTip()) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(com.zaltatro.common.R.string.dialog_download_music_tip);
            StatisticsManager.postEvent(new UnicomStatEvent(KGCommonApplication.getContext(), 41));
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Set when the download was stopped for login, so a caller can resume after login; it is
     * cleared once a later attempt passes the login and VIP checks.
     */
    private boolean pendingLogin = false;

    /**
     * Resolves the chosen row to a Quality, then either sends the user to login or payment and
     * keeps the dialog open, or ends with dismissToBottom after reporting an existing download or
     * handing the quality to the callback.
     */
    public void onDownloadClicked() {
        Quality quality = null;

        // An out-of-range selectedIndex, as with an empty item list, leaves quality null and the
        // method returns without closing.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            quality = Quality.fromValue(items.get(selectedIndex).qualityCode);

        }

        if (quality == null)
            return;
        if (KGLog.DEBUG)
            KGLog.d("BLUE", "verfiy can download " + quality.getName());

        // In Unicom mode the login, VIP and already-downloaded checks are all skipped and the
        // quality goes straight to the callback.
        if (!unicomMode) {
            // Without a listener the login case still returns, so the dialog stays open and
            // pendingLogin is not set.
            if (!EnvironmentHelper.isLogin()) {
                if (listener != null) {
                    this.pendingLogin = true;
                    listener.onLoginRequired();
                }
                return;
            }
            // Qualities at or above SQ need VIP only when buying is allowed; with allowBuy false
            // they download without the VIP check.
            if (quality.getValue() >= Quality.SQ.getValue() && !EnvironmentHelper.isVip() && allowBuy) {
                if (listener != null) {
                    listener.onVipRequired(quality);
                }
                return;
            }
            pendingLogin = false;
            // matchesQuality also checks the higher qualities, so a higher quality already
            // downloaded counts here too. An existing or running download shows a message and
            // reports the trace with status 0 instead of calling the callback.
            if (entity.matchesQuality(quality, DownloadStatus.DOWNLOADED)) {
                KGCommonApplication.showMsg("该视频已下载到手机", R.drawable.d70);
                if (traceModel != null) {
                    traceModel.setStatus(0);
                    traceModel.report();
                }
            } else if (entity.matchesQuality(quality, DownloadStatus.DOWNLOADING)) {
                KGCommonApplication.showMsg("已添加到下载列表", R.drawable.d70);
                if (traceModel != null) {
                    traceModel.setStatus(0);
                    traceModel.report();
                }
            } else if (listener != null) {
                ApmReporter2.getInstance().startTrace("42130");
                // The trace is reported only when the callback says it handled the download.
                if (listener.handleDownload(quality) && traceModel != null) {
                    traceModel.report();
                }
            }
        } else {
            if (listener != null) {
                listener.handleDownload(quality);
            }
        }

        // Reached after every path that did not return early, including the case where no listener
        // is set.
        dismissToBottom();
    }

    public boolean isPendingLogin() {
        return pendingLogin;
    }

    /**
     * Both dismiss paths go through dismissDialog, so the blur cleanup also runs when the system
     * cancels the dialog.
     */
    @Override
    public void dismiss() {
        try {
            DataCollector.getInstance().trackDismiss(this);
        } catch (Throwable e) {

        }
        dismissDialog();
    }

    /**
     * Shows first and then records the show; failures in the tracking call are swallowed so they
     * never stop the dialog.
     */
    @Override
    public void show() {
        showDialog2();
        try {
            DataCollector.getInstance().trackShow(this);
        } catch (Throwable e) {

        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View v, int position, long id) {
            try {
                DataCollector.getInstance().trackItemClick(parent, v, position, id);
            } catch (Throwable e) {

            }

            // Positions outside the item list are ignored.
            if (items == null || position < 0 || position >= items.size())
                return;
            // Outside Unicom mode a downloaded row can't be selected; in Unicom mode it can,
            // matching the adapter, which leaves such rows enabled there.
            if (!unicomMode) {
                if ((items.get(position).downloaded)) {
                    return;
                }
            }
            selectedIndex = position;
            // Refreshes the rows so the check icon moves to the new selection.
            adapter.notifyDataSetChanged();
            // Inline mode has no download button, so a tap downloads the tapped quality at once.
            if (inline) {
                okClickListener.onClick(v);
            }
        }
    };

    /**
     * Shared by the download button and the inline row tap; the selected index it logs is read
     * after the download attempt.
     */
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {

            }

            onDownloadClicked();
            if (KGLog.DEBUG)
                KGLog.d("BLUE", "onOkClicked, selectedIndex is " + selectedIndex);
        }
    };

    /**
     * Shared by the cancel button and the cancel area.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {

            }

            dismissToBottom();
        }
    };

    /**
     * Asks for the Unicom purchase flow by broadcast with source 3, closes the dialog, posts stat
     * event 23 and posts a "unicome_to_buy" string on the default EventBus.
     */
    private View.OnClickListener unicomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {

            }

            Intent intent = new Intent("com.zaltatro.android.action_unicom_go_to_buy");
            intent.putExtra("unicom_source_key", 3);
            BroadcastHelper.sendBroadcast(intent);
            dismissToBottom();
            StatisticsManager.postEvent(new UnicomStatEvent(KGCommonApplication.getContext(), 23));
            EventBus.getDefault().post("unicome_to_buy");

        }
    };

    /**
     * Sizes and per-quality download status codes for one MV, carried between screens as a
     * Parcelable. A size of 0 or less means the quality is not offered; the bitrate fields hold
     * DownloadStatus codes, not stream bitrates.
     */
    public static class MvSelectEntity implements Parcelable {

        public String hash;

        public long sizeLe;
        public int bitrateLe;

        public long sizeSd;
        public int bitrateSd;

        public long sizeHd;
        public int bitrateHd;

        public long sizeSq;
        public int bitrateSq;

        public long sizeRq;
        public int bitrateRq;

        public Quality quality;

        /**
         * All status codes start as UNKNOWN and the sizes as 0, so a new entity offers no quality
         * until sizes are filled in.
         */
        public MvSelectEntity() {
            this.bitrateLe = DownloadStatus.UNKNOWN;
            this.bitrateSd = DownloadStatus.UNKNOWN;
            this.bitrateHd = DownloadStatus.UNKNOWN;
            this.bitrateSq = DownloadStatus.UNKNOWN;
            this.bitrateRq = DownloadStatus.UNKNOWN;
            this.quality = Quality.UNKNOWN;
        }

        /** The MV can be downloaded (isDownloadable), under the video page's name. */
        public boolean isAvailable() {
            return isDownloadable();
        }

        /**
         * True when any of the five qualities, SQ and RQ included, has a positive size.
         */
        public boolean hasSize() {
            return sizeLe > 0 || sizeSd > 0 || sizeHd > 0 || sizeSq > 0 || sizeRq > 0;
        }

        /** Some quality of the MV can be downloaded: one has a size. */
        public boolean isDownloadable() {
            return hasSize();
        }

        /** The downloaded file of the MV on the device and its quality, which counts as downloaded. */
        public String localPath;
        public Quality localQuality;

        /**
         * The local file's quality is raised to DOWNLOADED through updateBitrate, which only
         * raises, so a higher status code already stored is kept.
         */
        public void setLocalFile(String path, Quality quality) {
            localPath = path;
            localQuality = quality;
            updateBitrate(DownloadStatus.DOWNLOADED, quality);
        }

        /**
         * Keeps only the first quality with a positive size in the order LE, SD, HD, SQ, RQ and
         * zeroes every size after it; for example SD = 5 MB and HD = 10 MB with LE = 0 leaves only
         * SD. Sizes before the first positive one are 0 or less already.
         */
        public void clearLowerSizes() {
            if (sizeLe > 0) {
                sizeSd = sizeHd = sizeSq = sizeRq = 0;
            } else if (sizeSd > 0) {
                sizeHd = sizeSq = sizeRq = 0;
            } else if (sizeHd > 0) {
                sizeSq = sizeRq = 0;
            } else if (sizeSq > 0) {
                sizeRq = 0;
            }
        }

        /**
         * Stores the larger of the current and given codes for that quality, so a lower code never
         * overwrites a higher one; null or UNKNOWN quality is ignored.
         */
        public void updateBitrate(int nbitrate, Quality eQuality) {
            if (eQuality == null || eQuality.equals(Quality.UNKNOWN)) {
                return;
            }

            switch (eQuality) {
                case LE:
                    if (nbitrate > bitrateLe)
                        bitrateLe = nbitrate;
                    break;
                case SD:
                    if (nbitrate > bitrateSd)
                        bitrateSd = nbitrate;
                    break;
                case HD:
                    if (nbitrate > bitrateHd)
                        bitrateHd = nbitrate;
                    break;
                case SQ:
                    if (nbitrate > bitrateSq)
                        bitrateSq = nbitrate;
                    break;
                case RQ:
                    if (nbitrate > bitrateRq)
                        bitrateRq = nbitrate;
                    break;
                default:
                    break;
            }
        }

        /**
         * 本地所有品质的最高品质是否已下载
         */
        public boolean hasDownloadedQuality() {
            return matchesBitrate(DownloadStatus.DOWNLOADED);
        }

        /**
         * 本地所有品质的最高品质是否在下载中
         */
        public boolean hasDownloadingQuality() {
            return matchesBitrate(DownloadStatus.DOWNLOADING);
        }

        /**
         * 本地所有品质的最高品质的bitrate 是否与给定 参数相同
         */
        public boolean matchesBitrate(int bitrate) {
            // Checks only the highest of HD, SD and LE that has a size; SQ and RQ are not
            // considered, and with none sized the result is false.
            if (sizeHd > 0) {
                return bitrateHd == bitrate;

            }

            if (sizeSd > 0) {
                return bitrateSd == bitrate;
            }

            return sizeLe > 0 && bitrateLe == bitrate;

        }

        /**
         * The cases fall through, so a quality whose own check fails goes on to test every higher
         * quality: asking for SD returns true if SD, HD, SQ or RQ has a size and that status. RQ
         * tests only itself. A null quality throws when the switch reads it.
         */
        public boolean matchesQuality(Quality specifiedquality, int specifiedBitrate) {
            switch (specifiedquality) {
                case LE:
                    if (sizeLe > 0 && bitrateLe == specifiedBitrate)
                        return true;
                case SD:
                    if (sizeSd > 0 && bitrateSd == specifiedBitrate)
                        return true;
                case HD:
                    if (sizeHd > 0 && bitrateHd == specifiedBitrate)
                        return true;
                case SQ:
                    if (sizeSq > 0 && bitrateSq == specifiedBitrate)
                        return true;
                case RQ:
                    if (sizeRq > 0 && bitrateRq == specifiedBitrate)
                        return true;
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match createFromParcel exactly; localPath and localQuality are
         * not written, so they are lost in a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hash);

            dest.writeLong(sizeLe);
            dest.writeInt(bitrateLe);

            dest.writeLong(sizeSd);
            dest.writeInt(bitrateSd);

            dest.writeLong(sizeHd);
            dest.writeInt(bitrateHd);

            dest.writeLong(sizeSq);
            dest.writeInt(bitrateSq);

            dest.writeLong(sizeRq);
            dest.writeInt(bitrateRq);

            // quality is stored by its int value and turned back with Quality.fromValue when read.
            dest.writeInt(quality.getValue());
        }

        public static final Parcelable.Creator<MvSelectEntity> CREATOR = new Parcelable.Creator<MvSelectEntity>() {

            @Override
            public MvSelectEntity createFromParcel(Parcel source) {
                // Starts from the no-argument constructor, then overwrites every parcelled field
                // in write order.
                MvSelectEntity e = new MvSelectEntity();
                e.hash = source.readString();

                e.sizeLe = source.readLong();
                e.bitrateLe = source.readInt();

                e.sizeSd = source.readLong();
                e.bitrateSd = source.readInt();

                e.sizeHd = source.readLong();
                e.bitrateHd = source.readInt();

                e.sizeSq = source.readLong();
                e.bitrateSq = source.readInt();

                e.sizeRq = source.readLong();
                e.bitrateRq = source.readInt();

                e.quality = Quality.fromValue(source.readInt());
                return e;
            }

            @Override
            public MvSelectEntity[] newArray(int size) {
                return new MvSelectEntity[size];
            }
        };

    }

    /**
     * Draws the DownloadItem rows; it reads the dialog's inline, unicomMode, allowBuy and
     * selectedIndex fields directly, so notifyDataSetChanged is enough after a selection change.
     */
    private class ItemAdapter extends BaseAdapter {

        private List<DownloadItem> data;
        private LayoutInflater inflater;

        public ItemAdapter(List<DownloadItem> data) {
            this.data = data;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (data != null)
                return data.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {

            if (data == null || position < 0 || position >= data.size())
                return null;
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            // Views are found once per inflated row and kept in a ViewHolder2 tag for reuse.
            if (convertView == null) {
                if (inline)
                    convertView = inflater.inflate(R.layout.biy, null);
                else
                    convertView = inflater.inflate(R.layout.biy, null);

                holder = new ViewHolder2();
                holder.title = (TextView) convertView.findViewById(com.zaltatro.uilib.R.id.title);
                holder.image = (ImageView) convertView.findViewById(com.zaltatro.uilib.R.id.image);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.de3);
                holder.extraIcon = (ImageView) convertView.findViewById(R.id.d0t);
                holder.divider = convertView.findViewById(R.id.a52);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            if (position == this.getCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            DownloadItem item = (DownloadItem) getItem(position);
            // An out-of-range position returns null instead of a view.
            if (item == null)
                return null;
            holder.title.setText(item.text);

            // The check icon shows only in the full form and only on the selected row.
            if (inline || selectedIndex != position)
                holder.checkIcon.setVisibility(View.GONE);
            else
                holder.checkIcon.setVisibility(View.VISIBLE);
            // The image marks SQ and above as paid when buying is allowed; in Unicom mode it
            // instead shows the e12 drawable on downloaded rows.
            if (!unicomMode && (item.qualityCode >= Quality.SQ.getValue()) && allowBuy) {
                holder.image.setVisibility(View.VISIBLE);
            } else if (unicomMode && item.downloaded && allowBuy) {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.drawable.e12);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            // In the full form downloaded rows use the secondary text colour and are disabled; in
            // the inline form all titles are white, and downloaded rows are disabled only outside
            // Unicom mode.
            if (!inline) {
                if (data.get(position).downloaded) {
                    holder.title.setTextColor(SkinManager2.getInstance()
                            .getColor(SkinColorType.SECONDARY_TEXT));
                    convertView
                            .setEnabled(false);
                } else {
                    holder.title.setTextColor(SkinManager2.getInstance()
                            .getColor(SkinColorType.PRIMARY_TEXT));
                    convertView.setEnabled(true);
                }
            } else {
                holder.title.setTextColor(mContext.getResources().getColor(com.zaltatro.task.sdk.R.color.white));
                if (!unicomMode && data.get(position).downloaded) {
                    convertView.setEnabled(false);
                } else {
                    convertView.setEnabled(true);
                }
            }

            // The check icon carries its row position as a tag.
            holder.checkIcon.setTag(new Integer(position));
            holder.divider.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder2 {
            TextView title;
            ImageView checkIcon;
            ImageView extraIcon;
            ImageView image;
            View divider;
        }

    }

    /**
     * Callers may implement either method name: handleDownload falls back to onDownload, which
     * returns false, and onVipRequired falls back to onPay, which does nothing. Only
     * onLoginRequired has to be written.
     */
    public interface DownloadCallback {
        /**
         * 
         * @return true 已经处理，false 未处理
         */
        public default boolean handleDownload(Quality quality) {
            return onDownload(quality);
        }

        public void onLoginRequired();

        public default void onVipRequired(Quality quality) {
            onPay(quality);
        }

        /** The download in the chosen quality, under the video page's name. */
        default boolean onDownload(Quality quality) {
            return false;
        }

        /** The quality chosen must be paid for, under the video page's name. */
        default void onPay(Quality quality) {
        }
    }

    /**
     * One list row: its label and the flags the adapter and item click read.
     */
    private static class DownloadItem {
        String text;
        boolean downloaded;
        boolean notDownloaded;
        int qualityCode;

        /**
         * The status code decides the label; for example an SD row with status DOWNLOADING reads
         * as the SD name followed by "(下载中)", while a not-downloaded or unknown status shows the
         * formatted size in the brackets. A code that matches none of the three checks sets
         * neither flag.
         */
        public DownloadItem(int qualityCode, long size, int status, boolean unicomMode) {
            //下载状态
            String downloadStatus = null;
            //大小
            String sizeStr = null;
            String qualityname = Quality.fromValue(qualityCode).getName();
            sizeStr = DisplayUtils.formatSize(size);
            if (status == DownloadStatus.NOT_DOWNLOADED) {
                notDownloaded = true;
            } else if (status == DownloadStatus.DOWNLOADING) {
                downloadStatus = "下载中";
            } else if (status == DownloadStatus.DOWNLOADED) {
                downloadStatus = "已下载";
                downloaded = true;
            }

            StringBuilder sb = new StringBuilder();
            sb.append(qualityname);
            // In Unicom mode the row shows only the quality name, with no size or status.
            if (!unicomMode) {
                sb.append("(");
                if (downloadStatus != null) {
                    sb.append(downloadStatus);
                } else {
                    sb.append(sizeStr);
                }
                sb.append(")");
            }
            text = sb.toString();
            this.qualityCode = qualityCode;
        }
    }

}
