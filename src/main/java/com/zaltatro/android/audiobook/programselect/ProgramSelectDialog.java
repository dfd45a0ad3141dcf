/*
 * Builds a confirmation dialog for downloading a chosen set of programs. A LoadProgramModeDelegate
 * supplies the songs, the switch state and the fee controller, and later receives the user's
 * choices. The constructor inflates the body, binds views and listeners, and computes fee counts
 * and duration over the playable songs. It then sets the button, switch and tip text before
 * registering on the EventBus. Refresh events re-read the switch state from the delegate, and the
 * confirm button hands the songs and both toggle values back to the delegate and dismisses the
 * dialog. Cancelling notifies the fee controller, and detaching from the window unregisters the
 * bus and the click subscription.
 */
package com.zaltatro.android.audiobook.programselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.audiobook.programselect.event.ProgramConfirmEvent;
import com.zaltatro.android.audiobook.programselect.event.ProgramSelectRefreshEvent;
import com.zaltatro.android.audiobook.programselect.widget.ProgramSelectSwitchIcon;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.fees.longaudio.LongAudioFeeCheck;
import com.zaltatro.common.musicfees.entity.FeesWrapper;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.statistics.task.event.StatisticsEvent;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.entity.SongFeeInfo;
import com.zaltatro.framework.musicfees.provider.FeeInfoProvider;
import com.zaltatro.framework.musicfees.ui.program.LoadProgramModeDelegate;
import com.zaltatro.framework.musicfees.ui.selection.fee.controller.ProgramFeeController;
import com.zaltatro.framework.rxview.ViewClicks;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

public class ProgramSelectDialog extends KGDialog {

    View contentView;
    View dialogView;
    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView tipsText;


    private ViewGroup toggleContainer;
    private ProgramSelectSwitchIcon switchIcon;
    private Button confirmButton;
    private ViewGroup secondOptionContainer;
    private ImageView checkIcon;
    private TextView hintText;

    private ProgramFeeController controller;
    private AbsFrameworkActivity activity;
    private LoadProgramModeDelegate selectionModel;
    private final String logTag = "ProgramSelectDialog";

    /**
     * Mirrors the switch icon. When the delegate has a switch, refreshSelectionState replaces it
     * with the delegate's value, and onConfirm passes it back.
     */
    private boolean isSwitchOn = false;
    /**
     * Starts true, so initSecondOption shows the check icon selected before any tap, and confirm
     * reports true unless the user toggles it.
     */
    private boolean isSecondOptionOn = true;

    private List<FeesWrapper<KGSong>> allSongs;
    private List<FeesWrapper<KGSong>> playableSongs;

    /**
     * Only computeSelectionStats fills these four counts, over the playable songs. One song can
     * raise several of them.
     */
    private int validCount = 0; //正常可以下载节目数
    private int notLimitedCount = 0; //无流量节目数
    private int paidCount = 0; //收费节目数
    private int trialCount = 0; //可试听节目数
    private boolean isFirstFree = false;

    /**
     * Comes from sumSongDuration. When the first playable song is restricted, it holds only that
     * song's duration.
     */
    private int totalDuration = 0;

    public ProgramSelectDialog(AbsFrameworkActivity activity, LoadProgramModeDelegate model) {
        super(activity);
        this.activity = activity;
        this.selectionModel = model;
        this.controller = model.getFeeController();
        initDialogStyle();

        // Inflated against the body view for its layout parameters but not attached (false), then
        // installed by setBodyView.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.a2y, (ViewGroup) getBodyView(), false);
        setBodyView(dialogView);

        //初始化基本组件
        bindViews(dialogView);
        // Must follow bindViews, because it sets checkIcon, which bindViews looks up.
        initSecondOption();
        //绑定各个事件
        bindListeners();
        //计算所选部分的统计
        computeSelectionStats();
        //初始化按钮
        initButtonState();
        //刷新各个按钮的显示
        refreshSelectionState();
        //更新提示信息
        updateTipsText();
        //隐藏标题
        hideTitleView();
        //调整分割线
        adjustDividerLayout();
        // Registered after every view is bound, so a refresh event never reaches unbound fields.
        // onDetachedFromWindow undoes this.
        EventBus.getDefault().register(this);

        // 上报展示统计
        StatisticsReporter.onEvent(new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.PROGRAM_SELECT_SHOW).setFo(selectionModel.getFo()));
    }

    private void adjustDividerLayout() {
        View viewById = getLayout().findViewById(R.id.dw_);
        if (viewById != null) {
            // Gives 23 dp margins on both sides and a height of 1 dp. The cast requires the
            // divider's parent to be a LinearLayout.
            int px = DisplayUtil.dipToPx(activity, 23.0f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
            layoutParams.setMargins(px, 0, px, 0);
            layoutParams.height = DisplayUtil.dipToPx(activity, 1.0f);
            viewById.setLayoutParams(layoutParams);
        }

        // Hidden only when the dialog's layout contains it; if the view is missing, this step is
        // skipped.
        View viewById2 = findViewById(R.id.b5m);
        if (viewById2 != null) {
            viewById2.setVisibility(View.GONE);
        }
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        //移除点击监听
        SubscriptionUtils.unsubscribe(new Subscription[]{clickSubscription});

        if (KGLog.enabled) {
            KGLog.log(logTag, "onDetachedFromWindow:");
        }
    }

    @Override
    public void cancel() {
        // super.cancel runs first, then the fee controller's onCancel, then the cancel trace.
        super.cancel();
        controller.onCancel();
        StatisticsReporter.onTrace(EasyTraceEvents.PROGRAM_SELECT_CANCEL);
    }

    //刷新主界面显示
    public void onEventMainThread(ProgramSelectRefreshEvent msg) {
        // EventBus calls this on the main thread for each posted ProgramSelectRefreshEvent,
        // following its onEventMainThread naming convention. It hides the title again and re-reads
        // the switch state.
        hideTitleView();
        refreshSelectionState();
    }



    /**
     * 计算所选节目的统计数据
     */
    private void computeSelectionStats() {
        allSongs = selectionModel.getSongs();
        // A filtered copy: items with status 1 or blocked fees are left out of every count and of
        // the duration below.
        playableSongs = ProgramSelectHelper.filterPlayable(allSongs);
        // isFirstFree holds whether the first playable song is restricted.
        isFirstFree = ProgramSelectHelper.isFirstItemRestricted(playableSongs);
        totalDuration = ProgramSelectHelper.sumSongDuration(playableSongs);
        //计算其他数据
        for (FeesWrapper<KGSong> item : playableSongs) {
            if (item.getFeeEntity() != null) {
                // A song whose fee entity is not downloadable counts toward nothing. The three
                // checks below are independent: e.g. three downloadable songs, one of them paid
                // and limited, give validCount 3, notLimitedCount 2 and paidCount 1.
                if (!LongAudioFeeCheck.isDownloadable(item.getFeeEntity())) {
                    continue;
                }
                //可正常下载
                validCount++;
                //可流量下载
                if (!MusicFeeUtils.isLimited(item.getFeeEntity())) {
                    notLimitedCount++;
                }
                //可试听
                if (LongAudioFeeCheck.isAudition(item.getFeeEntity())) {
                    trialCount++;
                }
                //收费
                if (FeeFlags.isPaid(item.getFeeEntity())) {
                    paidCount++;
                }
            }
        }
        //有收费节目时显示对应视图
        for (FeesWrapper<KGSong> song : allSongs) {
            // Scans every song, playable or not, with fee info taken from FeeInfoProvider rather
            // than the wrapper. The first valid info with a paid fee shows view f22 and ends the
            // loop.
            SongFeeInfo pricePkg = FeeInfoProvider.getFeeInfo(song.getData());
            if (!MusicFeeUtils.isInvalid(pricePkg)) {
                if (FeeFlags.hasPaidFee(pricePkg)) {
                    findViewById(R.id.f22).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    private void initButtonState() {
        //首先隐藏提示
        hintText.setVisibility(View.GONE);
        // The label is set only here, so it stays the free-download text whatever the fee counts
        // are.
        confirmButton.setText(com.zaltatro.common.R.string.kg_program_sel_free_download);
    }

    /**
     * 刷新状态.
     */
    private void refreshSelectionState() {
        // The toggle row is hidden in both branches. Only when the delegate has a switch does the
        // icon follow the delegate's isSwitchOn.
        if (selectionModel.hasSwitch()) {
            toggleContainer.setVisibility(View.GONE);
            isSwitchOn = selectionModel.isSwitchOn();
            updateSwitchIcon(isSwitchOn);
        } else {
            toggleContainer.setVisibility(View.GONE);
        }
    }

    private void updateTipsText() {
        // Expects at least one song. Several songs give the formatted count text (e.g. 4 songs
        // fill the format with 4), and exactly one shows that song's display name.
        if (allSongs.size() > 1) {
            setTipText(KGCommonApplication.getContext().getString(com.zaltatro.common.R.string.kg_program_sel_allfree_tips_format, Integer.valueOf(allSongs.size())));
        } else {
            setTipText(allSongs.get(0).getData().getDisplayName());
        }
    }


    public void hideTitleView() {
        titleView.setVisibility(View.GONE);
    }

    /**
     * 初始化基本组件
     */
    private void bindViews(View v) {
        toggleContainer = (ViewGroup) v.findViewById(R.id.ghn);
        switchIcon = (ProgramSelectSwitchIcon) v.findViewById(R.id.gho);
        confirmButton = (Button) v.findViewById(R.id.ghr);
        secondOptionContainer = (ViewGroup) v.findViewById(R.id.ghs);
        // Hidden at bind time, yet its check state is still initialised and passed to the delegate
        // on confirm.
        secondOptionContainer.setVisibility(View.GONE);
        checkIcon = (ImageView) v.findViewById(R.id.ght);
    }

    /**
     * 绑定View的点击事件
     */
    private void bindListeners() {
        toggleContainer.setOnClickListener(this.clickListener);
        secondOptionContainer.setOnClickListener(this.clickListener);
        // 确认按钮一秒内只响应一次点击
        clickSubscription = ViewClicks.clicks(confirmButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onConfirm();
            }
        });
    }

    /**
     * Null until bindListeners runs; on detach it is passed to SubscriptionUtils.unsubscribe
     * inside an array.
     */
    private Subscription clickSubscription = null;

    /**
     * 初始化第二个选择.
     */
    private void initSecondOption() {
        updateSecondOption(isSecondOptionOn);
    }

    /**
     * Keeps the icon's selected state and the field in step. Every switch change, toggled or
     * refreshed, goes through here.
     */
    private void updateSwitchIcon(boolean on) {
        switchIcon.setSelected(on);
        isSwitchOn = on;
    }

    private void updateSecondOption(boolean on) {
        checkIcon.setSelected(on);
        isSecondOptionOn = on;
    }


    /**
     * 按下确认按钮后的回调.
     */
    private void onConfirm() {
        StatisticsReporter.onTrace(EasyTraceEvents.PROGRAM_SELECT_CONFIRM);

        // Posted before the delegate is updated, so subscribers receive the event before confirm
        // runs.
        EventBus.getDefault().post(new ProgramConfirmEvent(activity));

        selectionModel.setSongs(allSongs, playableSongs);

        // The options are handed over before confirm, so the delegate confirms with the current
        // toggle values.
        selectionModel.setOptions(isSecondOptionOn, isSwitchOn);

        if (ListUtil.isNotEmpty(playableSongs) && ProgramSelectHelper.isWithinPreviewLimit(isFirstFree, playableSongs.size())) {
            selectionModel.confirm();
            dismiss();
        } else {
            selectionModel.confirm();
            dismiss();
        }
    }

    /**
     * 切换开关按钮
     */
    private void onToggleSwitch() {
        updateSwitchIcon(!isSwitchOn);
        // Read after the toggle: 1 means the switch is now on, 2 means it is now off.
        String svar = isSwitchOn ? "1" : "2";
        StatisticsReporter.onEvent(new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.PROGRAM_SELECT_SWITCH).setSvar1(svar));
    }

    private void onToggleSecondOption() {
        updateSecondOption(!isSecondOptionOn);
        // Same rule as the switch: 1 for checked after the toggle, 2 for unchecked.
        String svar = isSecondOptionOn ? "1" : "2";
        StatisticsReporter.onEvent(new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.PROGRAM_SELECT_SECOND_OPTION).setSvar1(svar));
    }

    /**
     * 按钮的点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Any Throwable from the collector is swallowed, so the toggle below still runs.
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {

            }
            int id = v.getId();
            switch (id) {
                case R.id.ghn: //切换开关
                    onToggleSwitch();
                    break;

                case R.id.ghs:
                    onToggleSecondOption();
                    break;

                case R.id.ghr:
                    onConfirm();
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    protected View createTitleArea() {
        // Sets tipsText and hintText, which updateTipsText and initButtonState use, so this must
        // have run before those constructor steps.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.a2z, getTitleArea(), false);
        containerLayout = (LinearLayout) contentView.findViewById(com.zaltatro.uilib.R.id.container);
        titleView = (TextView) contentView.findViewById(com.zaltatro.uilib.R.id.title);
        tipsText = (TextView) contentView.findViewById(R.id.g40);
        hintText = (TextView) contentView.findViewById(R.id.ggy);
        return contentView;
    }

    /**
     * 设置副标题
     */
    public void setTipText(String text) {
        // Works only after createTitleArea has set tipsText.
        tipsText.setText(text);
    }
}
