/*
 * Attaches a video share sheet to a view: tapping the view opens the dialog. setOpusInfo supplies
 * the video id, title text, description and cover image, and decides whether the feedback control
 * is shown. Each show picks a title, rebuilds the grid if it already exists, and rebuilds the
 * default share URL from the video id and the logged-in user. The close control opens a feedback
 * page. onShareResult submits a reward task after successful social shares, and onItemClick
 * reports a click statistic per channel.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.userfeedback.FeedbackHelpActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;

import java.io.File;
import java.util.List;
import java.util.Random;

public class VideoShareDelegate extends ShareDialogDelegate {
    private String videoId;
    private String shareTitle = "";
    private ShareDialogListener dialogListener;

    private final int[] titleIds = new int[]{
            R.string.cl8
    };

    public VideoShareDelegate(View view) {
        // The view's context must be an Activity. Any other context fails this cast.
        super((Activity) view.getContext());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click tracking must never break the click itself
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                show2();
            }
        });
    }

    @Override
    public void setOpusInfo(OpusInfo opusInfo) {
        super.setOpusInfo(opusInfo);
        videoId = opusInfo.getId();
        // A null or empty title becomes "", so the string format in setRandomTitle never receives
        // null.
        shareTitle = TextUtils.isEmpty(opusInfo.title) ? "" : opusInfo.title;
        setDesc("一起来学知识吧！");
        // The gif URL becomes the cover image that shareItem loads with Glide.
        setUrl(opusInfo.getGif());

        // The close/feedback control is shown only when the opus owner's id differs from the
        // current user's id.
        setVisible(opusInfo.kugou_id != EnvironmentHelper.getUserId());
    }

    @Override
    public void show2() {
        setRandomTitle();
        // The grid is rebuilt only if the view already exists. On the first show, buildView fills
        // it.
        if (getContentView() != null) {
            refreshGrid();
        }
        super.show2();
    }

    private void setRandomTitle() {
        // Picks one title resource uniformly. titleIds has one entry, so the index is always 0.
        int index = new Random().nextInt(titleIds.length);
        int titleId = titleIds[index];
        // shareTitle is formatted into the chosen string resource.
        setTitle(activity.getResources().getString(titleId, shareTitle));
    }

    @Override
    protected String buildUrl() {
        // Example: for video id "123" with logged-in user 42, the result is webUrl followed by
        // "?video_id=123&userid=42". Logged out, it ends at "?video_id=123".
        StringBuilder builder = new StringBuilder();
        builder.append(webUrl);
        builder.append("?");
        builder.append("video_id=");
        builder.append(videoId);
        if (EnvironmentHelper.isLogin()) {
            builder.append("&userid=");
            builder.append(EnvironmentHelper.getUserId());
        }
        return builder.toString();
    }

    @Override
    protected String getShareUrl() {
        return TextUtils.isEmpty(customUrl) ? defaultUrl : customUrl;
    }

    @Override
    protected void refreshUrl() {
        defaultUrl = buildUrl();
    }

    @Override
    protected List<ShareItem> getItems() {
        // WeChat, Moments, QQ, Qzone, copy link
        return getItemProvider().getShareItems(3, 4, 1, 2, 10);
    }

    @Override
    protected ShareDialogListener getDialogListener() {
        // The listener is created on first use and cached for later clicks.
        if (this.dialogListener == null) {
            this.dialogListener = new ShareDialogListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    // The share dialog is dismissed first, and the feedback page then opens on
                    // top.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // A repeat tap within 500 ms is ignored, so only one feedback screen opens.
                    if (DisplayUtil.isClickAllowed(500L)) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(VideoShareDelegate.this.getActivity(), FeedbackHelpActivity.class);
                        bundle.putString("web_title", "");
                        bundle.putString("web_url", "https://h5.app.example/apps/newAppFeedback/FeedbackOthers/dist/index.html#/form-submit/?ctype=0&title=建议&plat=1141");
                        bundle.putBoolean("felxo_fragment_has_menu", false);
                        bundle.putBoolean("felxo_fragment_has_title_menu", false);
                        bundle.putBoolean("felxo_fragment_has_playing_bar", false);
                        bundle.putBoolean("kg_felxo_web_fragment_hide_progressbar", true);

                        bundle.putString("source_path", "设置/意见反馈");
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    }

                }
            };
        }
        return this.dialogListener;
    }

    @Override
    protected void onDownloadShare(ShareItem item) {
        Bundle params = new Bundle();
        params.putString("extra_key_VIDEO_LINK", video.getPlayUrl());
        // Prefers the existing DCIM/Camera folder and otherwise names a separate folder under
        // external storage. Neither directory is created here.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
        File file = new File(path);
        if (!file.exists()) {
            params.putString("extra_key_VIDEO_DOWNLOAD_DIR", Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/coolchild/Camera");
        } else {
            params.putString("extra_key_VIDEO_DOWNLOAD_DIR", path);
        }
        dispatchShare(item, params);
    }

    @Override
    protected void onShareResult(int shareType, boolean success) {
        // This condition is true only for types 10 and 12. For example, type 10 passes the four
        // "not 1–4" tests and then matches 10, so it returns.
        if (shareType != 1 && shareType != 2 && shareType != 3 && shareType != 4
                && (shareType == 10 || shareType == 12)) {
            return;
        }
        // Task 11 is submitted only for a successful QQ, Qzone, WeChat or Moments share, and only
        // when both task checks allow it.
        if (success && (shareType == 1 || shareType == 2 || shareType == 3 || shareType == 4)
                && KGChildUtil.canShowTaskContent() && KGChildUtil.canSubmitTask()) {
            TaskSubmitParams mTaskSubmitParams = new TaskSubmitParams();
            mTaskSubmitParams.taskId = 11;
            // The APM record starts here and ends only when the task response has status 1.
            ApmManager.getInstance().startRecord(ApmDataEnum.APM_TASK_SUBMIT, -2L);
            TaskController.getInstance().taskSubmit(mTaskSubmitParams, new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity taskReportResp) {
                    if (taskReportResp.status == 1) {
                        ApmManager.getInstance().endRecord(ApmDataEnum.APM_TASK_SUBMIT, -2L);
                    } else if (TaskController.getInstance().isTaskDoneService(11)) {
                        int errcode = taskReportResp.errcode;
                    }
                }
            });
        }
    }

    @Override
    protected void onItemClick(ShareItem item) {
        // super runs first, so the share starts and the dialog closes before the statistic. The
        // statistic below still runs when super returned early at the click guard or the network
        // check.
        super.onItemClick(item);
        String channel = "";
        // Only type 1 gets a channel name. Types 2 to 4 and any other type report an empty
        // channel, while 10 and 12 return without reporting.
        switch (item.getShareType()) {
            case 1:
                channel = "qq";
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 10:
            case 12:
                return;
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.VIDEO_SHARE_CLICK)
                .addParam("svar1", "")
                .addParam("svar2", channel)
        );
    }

    @Override
    protected void onCaptureShare(ShareItem item) {
    }

    @Override
    protected void onSpecialShare(ShareItem item) {
    }

}
