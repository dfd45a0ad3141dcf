/*
 * Shows a looping SVGA animation with a percent label that a main-thread handler moves forward
 * with message 1. With no download progress, the percent rises by one each tick up to 50 and holds
 * there. A reported progress maps into the 50–100 range instead. Once setDownloadFinished has been
 * called and the percent reaches 100, message 2 runs the finish action once and dismisses the
 * dialog. dismiss resets the counters, releases the animation view and clears pending messages, so
 * a reused dialog starts again from 0.
 */
package com.zaltatro.common.dialog8;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.fanxing.allinone.base.animationrender.core.AnimationRender;
import com.zaltatro.fanxing.allinone.base.animationrender.service.fasvga.bean.SVGAConfigModel;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationError;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationItem;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationListener;
import com.zaltatro.fanxing.allinone.base.animationrender.service.player.AnimationView;
import com.zaltatro.fanxing.pro.util.GsonProvider;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

//少儿模式加载资源时的加载页dialog
public class ChildAnimLoadingDialog extends DocileDialog {

    /**
     * Milliseconds between automatic ticks; 50 ticks of 40 ms take the label from 0% to 50% in
     * about 2 seconds.
     */
    private long tickDelay=40;
    private boolean downloadFinished;
    /**
     * Download progress in percent; 0 means none has been reported, which keeps the handler in its
     * slow climb toward 50.
     */
    private int downloadProgress=0;
    private int percent=0;
    /**
     * Runs at most once, from message 2, and is cleared after it runs.
     */
    private Runnable finishAction;
    private AnimationView svgaView;
    private AnimationRender renderer;
    private TextView progressText;
    private TextView cancelView;
    private LoadingHandler handler;

    /**
     * Holds the dialog only weakly, so queued messages don't keep a dismissed dialog alive; once
     * it is collected, messages are ignored.
     */
    public static class LoadingHandler extends MainThreadHandler{
        public final WeakReference<ChildAnimLoadingDialog> dialogRef;

        public LoadingHandler(ChildAnimLoadingDialog dialog){
            this.dialogRef=new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            ChildAnimLoadingDialog dialog=this.dialogRef.get();
            if(null==dialog)return;
            switch (msg.what){
                case 1:
                    // Dropping queued ticks before scheduling a new one keeps a single tick chain,
                    // even though the constructor, startLoading and the setters each post message
                    // 1.
                    removeMessages(1);
                    if(dialog.downloadProgress>0){
                        // Maps download progress onto the upper half: 40 gives 70 and 100 gives
                        // 100. Because the percent is then at least 50, no further tick is
                        // scheduled and updates come only from setter calls.
                        dialog.percent=dialog.downloadProgress/2+50;
                    }else {
                        dialog.percent++;
                    }
                    if(DebugLog.isDebug){
                        DebugLog.debug("ChildAnimLoadingDialog","download percent:"+dialog.percent);
                    }
                    // The automatic climb stops at 50: a tick at 49 moves it to 50 and schedules
                    // nothing more.
                    if(dialog.percent < 50){
                        sendEmptyMessageDelayed(1,dialog.tickDelay);
                    }
                    // Clamps values above 100, which can come from setPercent.
                    if(dialog.percent > 100){
                        dialog.percent = 100;
                    }

                    //尚无下载进度时进度停在50%
                    if(!dialog.downloadFinished && 0 == dialog.downloadProgress && 51 == dialog.percent)dialog.percent = 50;

                    dialog.progressText.setText(String.format(Locale.CHINA,"%d%%",dialog.percent));
                    // Finishing needs both the finished flag and a full bar; the 200 ms delay lets
                    // "100%" show before the dialog closes.
                    if(dialog.downloadFinished && dialog.percent >=100){
                        sendEmptyMessageDelayed(2, 200);
                    }
                    break;
                case 2:
                    if(null != dialog.finishAction){
                        // The finish action runs before dismiss, while the dialog is still
                        // showing.
                        dialog.finishAction.run();
                        dialog.finishAction = null;
                    }
                    dialog.dismiss();
                    break;
            }
        }
    }

    public ChildAnimLoadingDialog(Context context) {
        super(context, R.style.PopDialogTheme);
        this.setContentView(R.layout.child_anim_loading_layout);
        handler=new LoadingHandler(this);
        initViews();
        // Ticking starts at construction, before the dialog is shown.
        handler.sendEmptyMessage(1);
    }

    private void initViews(){
        renderer=new AnimationRender();
        progressText=findViewById(R.id.loading_progress_tv);
        cancelView=findViewById(R.id.loading_cancel);
        BackgroundDrawableBuilder.create()
                .setCornerRadius(15)
                .setFillColor(Color.WHITE)
                .applyBackground(findViewById(R.id.child_loading_container));
    }

    public TextView getTipsView(){
        return findViewById(R.id.loading_tips);
    }

    public ViewGroup getLoadingContainer(){
        return findViewById(R.id.child_loading_container);
    }

    /**
     * loading完成后执行的事件
     */
    public void setFinishAction(Runnable action){
        this.finishAction = action;
    }

    public void startLoading(){
        // Integer.MAX_VALUE loops keep the animation running until dismiss destroys the view.
        loadSvga(findViewById(R.id.child_loading_view),"loading", Integer.MAX_VALUE);
        // Calls super.show directly because this class's show calls startLoading, and routing
        // through it again would recurse.
        super.show();
        handler.sendEmptyMessage(1);
    }

    /**
     * Counts onError reloads over the dialog's life; after three, errors only log.
     */
    private int args=0;

    private void loadSvga(ViewGroup container, String name, int loopCount) {
        // 需要预先解压
        File file = null;
        try {
            // The animation is played from an unzipped directory; the bundled name + ".zip" is
            // extracted only when that directory is missing.
            file = new File(KGChildUtil.getSVGAUnzipPath(name));
            if (!file.exists()) {
                try {
                    KGChildUtil.unZip(getContext(), name + ".zip",
                            KGChildUtil.getSVGAUnzipPath(name), true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalStateException e) {
            DebugLog.printException(e);
            // If the unzip path can't be resolved, no animation is shown, but the progress ticking
            // still runs.
            return;
        }
        SVGAConfigModel config = null;
        // The parsed SVGA config is cached as JSON in preferences under the animation name; an
        // unreadable entry falls through to a fresh parse.
        String pre = PreferenceHelper.getInstance(KGCommonApplication.getContext()).getString(name);
        if(!TextUtils.isEmpty(pre)){
            try {
                config = GsonProvider.getGson().fromJson(pre, SVGAConfigModel.class);
            }catch (Exception e){
                DebugLog.printException(e);
            }
        }
        if(null==config) {
            Object result = AnimationRender.parseSvgaConfig(KGCommonApplication.getContext(), file.getAbsolutePath());
            // Anything other than an SVGAConfigModel counts as a failed parse, and the dialog
            // stays without animation.
            if(!(result instanceof SVGAConfigModel)) {
                if(DebugLog.isDebug)DebugLog.log("unzip svga resource error");
                return;
            }
            PreferenceHelper.getInstance(KGCommonApplication.getContext()).putString(name, GsonProvider.getGson().toJson(result));
            config = (SVGAConfigModel) result;
        }
        if(DebugLog.isDebug)DebugLog.debug("svga_loading",file.exists()+"fileAbsolutePath:"+file.getAbsolutePath());
        svgaView = (AnimationView) renderer.createAnimationView(container, 1);
        if (svgaView != null) {
            AnimationItem item = new AnimationItem();
            item.resourcePath = new File(config.dirPath).getAbsolutePath();
            item.configModel = config;
            svgaView.play(item, loopCount, new AnimationListener() {
                @Override
                public void onStart() {
                    if(DebugLog.isDebug)DebugLog.debug("svga_loading",name+" onStart");
                }

                @Override
                public void onRepeat() {
                    if(DebugLog.isDebug)DebugLog.debug("svga_loading",name+" onRepeat ");
                }

                @Override
                public void onError(AnimationError e) {
                    if(DebugLog.isDebug)DebugLog.debug("svga_loading","onError"+e.getMessage());
                    if (args < 3) {
                        args++;
                        // Clears both the cached config and the unzipped files, so the reload
                        // unzips and parses from scratch.
                        PreferenceHelper.getInstance(KGCommonApplication.getContext()).remove(name);
                        FileHelper.deleteFile(KGChildUtil.getSVGAUnzipPath(name));
                        loadSvga(container, name, loopCount);
                    }
                }

                @Override
                public void onFinishing() {
                    if(DebugLog.isDebug)DebugLog.debug("svga_loading","onFinishing ");
                }

                @Override
                public void onFinish() {
                    if(DebugLog.isDebug)DebugLog.debug("svga_loading",name+" onFinish");
                }
            });
        }
    }

    public void setCancelListener(View.OnClickListener listener){
        // The cancel view becomes visible only when a listener is set.
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(listener);
    }

    public void setDownloadFinished(boolean finished) {
        this.downloadFinished = finished;
        // Setting progress to 100 makes the next tick compute 100%, which together with the flag
        // triggers message 2.
        this.downloadProgress = 100;
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public void setPercent(int percent, boolean updatePercent) {
        // A tick with download progress above 0 overwrites this value; without updatePercent it
        // shows only at the next tick.
        this.percent = percent;
        if(updatePercent){
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    public void setDownloadProgress(int percent){
        this.downloadProgress = percent;
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public void setFrameDelay(int delay){
        // The given delay is spread over the 50 ticks to reach 50%: 2000 gives 40 ms per tick.
        tickDelay = delay/50;
    }

    @Override
    public void dismiss() {
        // Resetting percent and download state lets a reused dialog start again from 0.
        super.dismiss();
        this.percent=0;
        this.downloadProgress=0;
        this.downloadFinished=false;

        //释放正在播放的svga
        if(null != svgaView){
            svgaView.setCallback(null);
            svgaView.stop();
            svgaView.destroy();
            svgaView = null;
        }
        // Removes pending ticks and any pending message 2, so the finish action can't run after an
        // outside dismissal.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void show() {
        startLoading();
        try {
            // Tracking errors are swallowed so they can't stop the dialog from showing.
            DataCollector.getInstance().trackShow(this);
        } catch (Throwable throwable) {
        }
    }
}
