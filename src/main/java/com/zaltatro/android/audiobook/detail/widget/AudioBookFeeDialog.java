package com.zaltatro.android.audiobook.detail.widget;

import android.content.Context;
import android.view.View;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.framework.musicfees.helper.PayBlockChecker;
import com.zaltatro.framework.musicfees.ui.dialog.BaseVipDialog;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

public class AudioBookFeeDialog extends BaseVipDialog {
    private List<FeesWrapper<KGSong>> songList;
    /**
     * Selects the exposure event in trackAndShow. The action button exists only once setFeeType
     * has run.
     */
    private int feeType = 1;

    public AudioBookFeeDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    @Override
    public void loadImage(String url, boolean isVip) {
        super.loadImage(url, isVip);
    }

    /**
     * Type 1 gives the listening tip and navType 0. Type 2 gives the download tip and navType 1.
     * Any other value gives an empty tip, navType 0 and no click report. The subtitle is hidden (8
     * is GONE) until setTitle shows it.
     */
    public void setFeeType(final int type) {
        this.feeType = type;
        String tip = "";
        final int navType;
        if (type == 1) {
            tip = "应版权方要求，本音频不能免费收听，开通会员即可畅享";
            navType = 0;
        } else if (type == 2) {
            tip = "应版权方要求，下载该内容需开通示例儿歌会员";
            navType = 1;
        } else {
            navType = 0;
        }
        this.titleText.setText(tip);
        this.subtitleText.setVisibility(8);
        setActionButton("立即开通", new View.OnClickListener() {
            public void onButtonClick(View view) {
                if (type == 2) {
                    StatisticsReporter.report(addStatParams(new TypedTraceRecord(StatEventRegistry.DOWNLOAD_VIP_DIALOG_CLICK)));
                } else if (type == 1) {
                    StatisticsReporter.report(addStatParams(new TypedTraceRecord(StatEventRegistry.LISTEN_VIP_DIALOG_CLICK)));
                }
                // A logged-out user is sent to login. The posted event carries a runnable that
                // opens the VIP page with -1 and tab 1 for type 2, else tab 0. A logged-in user
                // goes straight to the page with 0 and navType. The dialog dismisses in both
                // cases.
                if (!EnvironmentHelper.isLogin()) {
                    KGSystemUtil.startLoginFragment(getContext(), "付费", true);
                    EventBus.getDefault().post(new GameLoginEvent(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.startVipPage(getContext(), -1, type == 2 ? 1 : 0);
                        }
                    }));
                } else {
                    NavigationUtils.startVipPage(getContext(), 0, navType);
                }
                dismiss();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable th) {
                }
                onButtonClick(v);
            }
        });
    }

    /** The same as setFeeType: 1 listening, 2 downloading. */
    public void setMode(int mode) {
        setFeeType(mode);
    }

    /** The album's name under the tip. */
    public void setTitle(String title, boolean visible) {
        this.subtitleText.setText(title);
        this.subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSongs(List<FeesWrapper<KGSong>> songList) {
        this.songList = songList;
    }

    /**
     * Only the first song is used. A null or empty list leaves the record unchanged. Any exception
     * is swallowed, so the record is still reported with whatever parameters were added before the
     * error.
     */
    private TypedTraceRecord addStatParams(TypedTraceRecord record) {
        try {
            if (!CollectionUtils.isEmpty((Collection) this.songList)) {
                KGSong song = this.songList.get(0).getData();
                record.addParam("mixsongid", String.valueOf(song.getMixId())).addParam("specialid", String.valueOf(song.getSpecialId())).addParam("svar1", PayBlockChecker.isLongAudio(song) ? "长音频" : "歌曲").addParam("svar2", "单曲");
            }
        } catch (Exception e) {
        }
        return record;
    }

    /**
     * For a feeType other than 1 or 2 the dialog still shows, but no exposure is reported.
     */
    public void trackAndShow() {
        if (this.feeType == 1) {
            StatisticsReporter.report(addStatParams(new TypedTraceRecord(StatEventRegistry.LISTEN_VIP_DIALOG_EXPOSE)));
        } else if (this.feeType == 2) {
            StatisticsReporter.report(addStatParams(new TypedTraceRecord(StatEventRegistry.DOWNLOAD_VIP_DIALOG_EXPOSE)));
        }
        super.show();
    }

    @Override
    public void show() {
        trackAndShow();
        try {
            DataCollector.getInstance().trackShow(this);
        } catch (Throwable th) {
        }
    }
}
