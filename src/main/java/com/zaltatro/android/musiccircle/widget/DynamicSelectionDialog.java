/*
 * Full-screen dialog listing ways to publish a music zone post, routing each tap to the matching
 * screen. show() displays the dialog first. It then blurs the supplied background bitmap on an IO
 * thread and applies the result on the main thread, but only if the dialog still exists and is
 * showing. Each option tap is reported to the click collector and to statistics with a per-option
 * label, opens its target, and then dismisses the dialog. Text, album, camera and music all open
 * MusicZoneDynamicFragment and differ only in the page index placed in its arguments.
 */
package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.bean.DynamicConfigInfo;
import com.zaltatro.android.musiccircle.fragment.MusicZoneDynamicFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.event.task.StatisticsEvent;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.core.common.toast.FxToastHelper;
import com.zaltatro.fanxing.shortvideo.ShortVideoLauncher;
import com.zaltatro.fanxing.shortvideo.ShortVideoManager;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.ktv.target.DaoProvider;
import com.zaltatro.ktv.target.KtvErrorAction;
import com.zaltatro.ktv.target.KtvTargetLoader;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Dialog offering the options for publishing a music zone post.
 */
public class DynamicSelectionDialog extends DocileDialog implements View.OnClickListener {
    /**
     * Source image for the blurred backdrop. Set it through setBackgroundBitmap before show(),
     * because the blur reads it when loadBackground runs.
     */
    private Bitmap mBackgroundBitmap;
    /**
     * Config copied into fragment arguments by buildArguments. It may be null, in which case only
     * the fixed BI_FO value is passed.
     */
    private DynamicConfigInfo mConfigInfo;

    /**
     * The layout must be set before the background tint and the listeners, since both look up
     * views inside it.
     */
    public DynamicSelectionDialog(Context context, DynamicConfigInfo configInfo) {
        super(context, com.zaltatro.common.R.style.TranslucentFullScreen);
        mConfigInfo = configInfo;
        setContentView(R.layout.c08);
        findViewById(R.id.kjt).setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.USER_RANK));
        setupClickListeners();
    }

    /**
     * Returns this so it can be chained with show(). Setting it after show() does not change the
     * backdrop that is already being built.
     */
    public DynamicSelectionDialog setBackgroundBitmap(Bitmap srcBitmap) {
        mBackgroundBitmap = srcBitmap;
        return this;
    }

    /**
     * Calls super.show() rather than show(), because this class's show() calls back into this
     * method and would recurse. The weak reference lets the dialog be collected while the blur is
     * still running; the subscriber then gets null and does nothing.
     */
    public void loadBackground() {
        super.show();
        final WeakReference reference = new WeakReference(this);
        Observable.just(mBackgroundBitmap).subscribeOn(Schedulers.io()).map((Bitmap srcBitmap) -> {
            // Built inside map, so the blur runs on the IO scheduler and not on the main thread.
            // It uses radius 12, and the 60 dp bottom-edge setting is converted to pixels for the
            // current screen.
            FastBlurUtility util = new FastBlurUtility.Builder()
                    .setContext(getContext())
                    .setRadius(12)
                    .setSrcBitmap(srcBitmap)
                    .setMaxBottomEdge(DisplayUtils.dip2px(getContext(), 60))
                    .build();
            return util.blurWithStackToBitmap();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                applyBackground(bitmap);
            }

            // Skips the bitmap when the dialog was collected, has been dismissed, or the blur
            // returned null, so a late result never touches a closed window.
            private void applyBackground(Bitmap bitmap) {
                DynamicSelectionDialog dialog = (DynamicSelectionDialog) reference.get();
                if (dialog == null) return;
                if (bitmap != null && dialog.isShowing()) {
                    View root = dialog.findViewById(R.id.kjs);
                    if (root != null) {
                        root.setBackground(new BitmapDrawable(dialog.getContext().getResources(), bitmap));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The dialog stays shown without the blurred backdrop.
            }
        });
    }

    /**
     * kk0 is wired here but has no case in handleOptionClick, so tapping it only dismisses the
     * dialog.
     */
    private void setupClickListeners() {
        findViewById(R.id.kju).setOnClickListener(this);
        findViewById(R.id.kjx).setOnClickListener(this);
        findViewById(R.id.kjy).setOnClickListener(this);
        findViewById(R.id.kjz).setOnClickListener(this);
        findViewById(R.id.kjv).setOnClickListener(this);
        findViewById(R.id.kjw).setOnClickListener(this);
        findViewById(R.id.kk0).setOnClickListener(this);
    }

    /**
     * Every branch, including unmatched ids, ends in dismiss(), so the dialog closes after any
     * tap. Each statistics event is built after its target is opened and records the choice
     * through svar1.
     */
    public void handleOptionClick(View v) {
        StatisticsEvent event;
        switch (v.getId()) {
            case R.id.kjx:
                openVideo();
                event = new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.DYNAMIC_PUBLISH_OPTION_CLICK);
                StatisticsReporter.onTask(event.setSvar1("视频"));
                break;
            case R.id.kjy:
                openText();
                event = new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.DYNAMIC_PUBLISH_OPTION_CLICK);
                StatisticsReporter.onTask(event.setSvar1("文字"));
                break;
            case R.id.kju:
                openCamera();
                event = new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.DYNAMIC_PUBLISH_OPTION_CLICK);
                StatisticsReporter.onTask(event.setSvar1("拍照"));
                break;
            case R.id.kjw:
                openAlbum();
                event = new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.DYNAMIC_PUBLISH_OPTION_CLICK);
                StatisticsReporter.onTask(event.setSvar1("相册"));
                break;
            case R.id.kjz:
                openMusic();
                event = new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.DYNAMIC_PUBLISH_OPTION_CLICK);
                StatisticsReporter.onTask(event.setSvar1("音乐"));
                break;
            case R.id.kjv:
                openKtv();
                event = new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.DYNAMIC_PUBLISH_OPTION_CLICK);
                StatisticsReporter.onTask(event.setSvar1("K歌"));
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Example: getShowPicEntry() of 1 gives SHOW_IMAGE_PICKER_ENTRY true, and any other value
     * gives false. With a null config every key except BI_FO is absent, PAGE_INIT included.
     */
    public Bundle buildArguments(int pageIndex) {
        Bundle fragmentArguments = new Bundle();
        if (mConfigInfo != null) {
            fragmentArguments.putInt("MAX_INPUT_NUMBER", mConfigInfo.getTxtLimit());
            fragmentArguments.putBoolean("SHOW_IMAGE_PICKER_ENTRY", mConfigInfo.getShowPicEntry() == 1);
            fragmentArguments.putInt("HAS_PERMISSION_FOR_UPLOADING_IMAGE", mConfigInfo.getCanUploadPic());
            fragmentArguments.putString("URL_FOR_APPLYING_PERMISSION", mConfigInfo.getUrl());
            fragmentArguments.putString("TOAST_FOR_NO_PERMISSION", mConfigInfo.getToast());
            fragmentArguments.putString("UGC_RESOURCE_LIMITED_MESSAGE", mConfigInfo.getTipMusic());
            fragmentArguments.putString("UGC_RESOURCE_LIMITED", mConfigInfo.getUgcContent());
            fragmentArguments.putInt("PAGE_INIT", pageIndex);
        }
        fragmentArguments.putString("BI_FO", "音乐圈X");

        return fragmentArguments;
    }

    /**
     * Page index 0. Album uses 1, camera 2 and music 3, all on the same fragment class.
     */
    private void openText() {
        ActivityLauncher.startFragment(MusicZoneDynamicFragment.class, buildArguments(0));
    }

    private void openMusic() {
        ActivityLauncher.startFragment(MusicZoneDynamicFragment.class, buildArguments(3));
    }

    private void openAlbum() {
        ActivityLauncher.startFragment(MusicZoneDynamicFragment.class, buildArguments(1));
    }

    private void openCamera() {
        ActivityLauncher.startFragment(MusicZoneDynamicFragment.class, buildArguments(2));
    }

    /**
     * If the KTV target is not loaded yet, a wait toast is shown and the load callback runs
     * onKtvCreate. Once it is loaded, the same load call resolves the provider and opens
     * SongMainFragment with no arguments. Errors in either path go to KtvErrorAction.
     */
    private void openKtv() {
        if (!KtvTargetLoader.isLoaded()) {
            FxToastHelper.show(getContext(), "初始化中，请稍候...");
            KtvTargetLoader.load("MainDynamicSelectionDialog#startKTVRelated").subscribe(new Action1<DaoProvider>() {
                @Override
                public void call(DaoProvider daoProvider) {
                    daoProvider.getKtvTarget().onKtvCreate();
                }
            }, new KtvErrorAction());
        } else {
            KtvTargetLoader.load("MainDynamicSelectionDialog#startKTVRelated").subscribe(new Action1<DaoProvider>() {
                @Override
                public void call(DaoProvider daoProvider) {
                    daoProvider.getKtvTarget().startFragment("SongMainFragment", null);
                }
            }, new KtvErrorAction());
        }
    }

    /**
     * Needs a current fragment that is attached to an activity; otherwise the tap only gets the
     * statistics and dismiss from handleOptionClick. After launching, the short video manager is
     * told the entry was opened.
     */
    private void openVideo() {
        Fragment parent = ActivityLauncher.getCurrentFragment();
        if (parent != null) {
            if (parent.getActivity() == null) {
                return;
            }
            ShortVideoLauncher.launch(parent.getActivity(), 8);
            ShortVideoManager.getInstance().onVideoEntryOpened();
        }
    }

    /**
     * The collector call is wrapped so that a tracking failure cannot stop the option from being
     * handled.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onViewClicked(v);
        } catch (Throwable e) {
        }
        handleOptionClick(v);
    }

    /**
     * loadBackground does the actual showing. The dialog is reported to the collector afterwards,
     * and collector failures are ignored.
     */
    @Override
    public void show() {
        loadBackground();
        try {
            DataCollector.getInstance().onDialogShow(this);
        } catch (Throwable e) {
        }
    }
}
