/*
 * Runs a prompt bar that appears during trial listening, states the trial limit and opens the
 * music package page on click. Its view is either inflated from a ViewStub on the first show or
 * hide, or supplied directly through bindView. refresh sets visibility from the playback service's
 * trial state and fills in the text. show reports an exposure on each change from not visible to
 * visible. A report is sent only while the PageResumeCallback says its page is resumed; otherwise
 * a pending flag is set and resumeReport sends it later if the bar is still visible. For prompt
 * type 1 a persisted flag lets one report through until setPromptEnabled(true) turns it back on.
 */
package com.zaltatro.android.app.player.musicpkg;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.musicfees.util.MusicFeeInflater;
import com.zaltatro.framework.musicfees.util.MusicFeeConfigUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntityHelper;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKeys;
import com.zaltatro.framework.musicfees.check.PayBlockChecker;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.datacollect.DataCollector;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class ListenPromptBarDelegate {
    private ViewStub viewStub;
    private View rootView;
    private View dismissButton;
    private View.OnClickListener clickListener;
    private TextView tipText;
    private TextView actionText;
    private int promptType;
    /**
     * Held weakly so the bar does not keep its page alive.
     */
    private WeakReference<PageResumeCallback> pageCallback;
    /**
     * Set when an exposure came while the page was not resumed, so resumeReport can send it later.
     */
    private boolean pendingStatistics;
    /**
     * When true, clicks only get tracked and exposures are not reported.
     */
    private boolean isVipSong;

    public ListenPromptBarDelegate(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    private void inflateIfNeeded() {
        // A ViewStub can only be inflated once, so later calls reuse rootView.
        if (rootView != null) {
            return;
        }
        if (viewStub == null) {
            return;
        }
        View view = viewStub.inflate();
        bindView(view);
        // Starts hidden so the first show is a real change to visible and reports an exposure.
        rootView.setVisibility(View.GONE);
    }

    public void setPromptConfig(int promptType, PageResumeCallback callback) {
        this.promptType = promptType;
        // reportExposure reads this reference, so the config must be set before the bar is first
        // shown.
        pageCallback = new WeakReference<PageResumeCallback>(callback);
    }

    public void updateContent(boolean isVip, int limitSeconds) {
        isVipSong = isVip;
        // VIP songs show the dismiss button and hide the action text; the else branch swaps the
        // two.
        if (isVipSong) {
            if (tipText != null) {
                tipText.setText("该歌曲为会员歌曲，您可限时免费试听");
            }
            PlayerViewUtils.showViews(new View[]{dismissButton});
            PlayerViewUtils.hideViews(new View[]{actionText});
        } else {
            PlayerViewUtils.hideViews(new View[]{dismissButton});
            PlayerViewUtils.showViews(new View[]{actionText});
            int stringTipId = R.string.a0y;
            String buttonText = getButtonText();
            // A special fee type replaces both the tip string and the button text with their own
            // resources.
            if (MusicFeeInflater.isSpecialFeeType(PlaybackServiceUtil.getCurrentFeeInfo())) {
                stringTipId = R.string.a0w;
                buttonText = KGApplication.getContext().getString(R.string.a0v);
            }
            if (tipText != null) {
                tipText.setText(KGApplication.getContext().getString(stringTipId, limitSeconds));
            }
            if (actionText != null) {
                actionText.setText(buttonText);
            }
        }

        // the tip always ends up showing the trial countdown text
        if (tipText != null) {
            // For example, limitSeconds 60 gives the tip 会员专属歌曲60s试听中，开通后享完整版, replacing whatever
            // either branch set.
            tipText.setText(String.format("会员专属歌曲%ds试听中，开通后享完整版", limitSeconds));
        }
    }

    private String getButtonText() {
        // The remote config text is used if present, else the a0x string resource.
        return MusicFeeConfigUtil.getConfigText("multiplatform_vip_text_listen_panel_btn_config", FeeConfigKeys.LISTEN_PANEL_BTN_TEXT, KGApplication.getContext().getString(R.string.a0x));
    }

    private String getSongSourceTag() {
        KGMusicWrapper kg = PlaybackServiceUtil.getCurKGMusicWrapper();
        // Returns null when there is no current track or it carries no source info.
        return kg != null && kg.hasSourceInfo() ?
                KpiEntityHelper.buildSongTag(kg.getSourceKey(), kg.getMixId()) : null;
    }

    private String getPlaySourceTag() {
        KGMusicWrapper kg = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (kg != null) {
            return KpiReporter.getPlaySource(kg.getSourceType(), kg.getSourceName());
        }

        // Without a current track a fixed default play source code is returned.
        return "2005";
    }

    public void bindView(View view) {
        rootView = view;
        rootView.setMinimumHeight(DisplayUtils.dipToPx(42f));
        dismissButton = view.findViewById(R.id.hyi);
        tipText = (TextView) view.findViewById(R.id.hyg);
        actionText = (TextView) view.findViewById(R.id.hyh);
        // The view must already have layout parameters from its parent; its height is forced to 60
        // dp, above the 42 dp minimum set before.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = DisplayUtils.dipToPx(60.0f);
        BackgroundDrawableBuilder.create()
                .setFillColor(Color.parseColor("#FF232C3D"))
                .setCornerRadius(12)
                .applyBackground(actionText);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }
                // For VIP songs the click stops here, so no listener call, statistic or navigation
                // happens.
                if (isVipSong) {
                    return;
                }
                // The external listener runs before the statistic and the navigation to the music
                // package page.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }

                KGMusicWrapper kg = PlaybackServiceUtil.getCurKGMusicWrapper();
                if (kg != null) {
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.LISTEN_PANEL_CLICK)
                            .addParam("mixsongid", String.valueOf(kg.getMixId()))
                            .addParam("specialid", String.valueOf(kg.getSpecialId()))
                            .addParam("svar1", PayBlockChecker.isLongAudio(kg) ? "长音频" : "歌曲"));
                }


                NavigationUtils.startMusicPackagePage(rootView.getContext(), 0, 0);
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }
                // The dismiss time is stored in settings and a ListenPanelEvent is posted so other
                // parts can react to the dismissal.
                SettingsManager.getInstance().setListenPanelDismissTime(System.currentTimeMillis());
                EventBus.getDefault().post(new ListenPanelEvent());
            }
        });
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void refresh() {
        // refresh always fills the non-VIP text, with the trial length in seconds worked out from
        // the current hash offset.
        if (PlaybackServiceUtil.isTrialListening()) {
            show();
            updateContent(false, HashOffset.toTrialSeconds(PlaybackServiceUtil.getCurrentHashOffset()));
        } else {
            hide();
        }
    }

    public void show() {
        inflateIfNeeded();
        // Only a real change to visible reports an exposure, so repeated show calls do not count
        // again.
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
            reportExposure();
        }
    }

    public void hide() {
        // hide also inflates, so the stub is swapped for the bar, which stays hidden.
        inflateIfNeeded();
        if (rootView != null && rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
        }
    }

    protected void reportExposure() {
        if (isVipSong) {
            return;
        }
        PageResumeCallback callback = pageCallback.get();
        // Reports only while the page is resumed; a collected callback counts as not resumed and
        // leaves the report pending.
        if (callback != null  && callback.isPageResume()) {
            pendingStatistics = false;
            // Type 1 reports once: the stored flag is cleared on the first report and later calls
            // return until it is set again.
            if(promptType == 1){
                if(isPromptEnabled()){
                    setPromptEnabled(false);
                    if(KGLog.DEBUG){
                        KGLog.debug("ListenPromptBarDelegate","canSendListenPromptBarStatistics true type:" + promptType);
                    }
                }else{
                    if (KGLog.DEBUG) {
                        KGLog.debug("ListenPromptBarDelegate", "canSendListenPromptBarStatistics false type:" + promptType);
                    }
                    return;
                }
            }
            KpiReporter.reportListenPrompt(true, promptType,
                    getSongSourceTag(), getPlaySourceTag());
        } else {
            pendingStatistics = true;
        }
    }

    public void resumeReport() {
        // A bar no longer visible drops any pending report instead of sending it late.
        if (!PlayerViewUtils.isViewVisible(rootView)) {
            pendingStatistics = false;
            return;
        }
        if (pendingStatistics) {
            reportExposure();
        }
    }

    public boolean isPromptEnabled(){
        // The stored boolean defaults to true, so the first type-1 exposure is reported while
        // nothing is stored yet.
        return EnvironmentSettings.getInstance().getBoolean(10114,true);
    }

    public void setPromptEnabled(boolean enabled){
        EnvironmentSettings.getInstance().putBoolean(10114,enabled);
    }

    public interface PageResumeCallback {
        boolean isPageResume();
    }
}
