/*
 * Shows a partner recommendation slot for a short video and sends taps on it to a web page.
 * jumpToRecommendUpdate clears the slot, records the video's parter_id and asks RecommendManager
 * for an entry. The callback reaches showRecommendView, which fills the slot only if the entry's
 * parter_id still matches and the delegate is not destroyed. The bound entity is kept as the slot
 * view's tag, and the click handler and the lyric show/hide methods read that tag to tell whether
 * a recommendation is on screen. destroy and resume toggle a flag that blocks showing, and the
 * Host supplies the Glide context and is called each time an entry is shown.
 */
package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.shortvideo.entity.SvRecommendEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.playback.RecommendManager;
import com.zaltatro.android.app.player.shortvideo.settings.ShortVideoSettings;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.glide.RoundCornerTransformation;

public class RecommendDelegate {
    /**
     * parter_id of the video whose recommendation may be shown; -1 means none, so a late callback
     * for an earlier video fails the match in showRecommendView and is dropped.
     */
    private int parterId;
    /**
     * Set by destroy and cleared by resume; while true, neither showRecommendView nor onLyricHide
     * makes the slot visible.
     */
    private boolean destroyed;

    /**
     * Owner callbacks: getHostContext feeds resolveContext for image loading, and
     * onRecommendHidden is called from notifyHostUpdate when an entry is shown.
     */
    public interface Host {
        Context getHostContext();

        void onRecommendHidden();
    }

    private Host host;
    private void bindViews(View view) {
        recommendView= view.findViewById(R.id.ih1);
        iconView= (ImageView) view.findViewById(R.id.ih2);
        titleView= (TextView) view.findViewById(R.id.ih3);
    }

    public RecommendDelegate(View view, Host host) {
        this.host=host;
        bindViews(view);

    }

    private View recommendView;
    private ImageView iconView;
    private TextView titleView;



    public void jumpToRecommendUpdate(SvVideoInfoEntity.DataBean dataBean) {
        //隐藏广告位
        hideRecommendView();
        // Only a positive parter_id asks for a recommendation; null data or an id of 0 or below
        // leaves the slot hidden with parterId -1.
        if(dataBean!=null&&dataBean.parter_id>0) {
            this.parterId=dataBean.parter_id;
            if(KGLog.DEBUG){
                KGLog.verbose("SvRecommendManager","SvRecommendDelegate updateRecommendView mParterId:"+parterId+",name:"+dataBean.nickname);
            }
            // The callback may come after the user has moved to another video; showRecommendView's
            // id check ignores it then.
            RecommendManager.getInstance().updateRecommend(dataBean, new RecommendManager.RecommendCallback() {
                @Override
                public void onRecommend(SvRecommendEntity svRecommendEntity) {
                    showRecommendView(svRecommendEntity);
                }
            });

        }else{
            if(KGLog.DEBUG){
                KGLog.verbose("SvRecommendManager","SvRecommendDelegate updateRecommendView not parter_id  name:"+(dataBean!=null?dataBean.nickname:""));
            }
          this.parterId=-1;
        }

    }


    /**
     * 处理广告位的跳转
     *
     * @param dataBean
     */
    private void jumpToRecommend(SvRecommendEntity.DataBean dataBean) {
        // Nothing happens for a null or empty URL.
        if (TextUtils.isEmpty(dataBean.getUrl())) {
            if(KGLog.DEBUG)
                KGLog.verbose("SvRecommendManager","jump url is null");
            return;
        }
        if(KGLog.DEBUG){
            KGLog.verbose("SvRecommendManager","jump dataBean:"+ dataBean.toString());
        }
        // Type 1 opens a web activity with the application context, type 2 opens a web fragment
        // passing the URL as both arguments, and any other type does nothing.
        if (dataBean.getType() == DICE_TYPE) {
            KugouWebUtils.startWebActivity(KGCommonApplication.getContext(), dataBean.getUrl());
        } else if (dataBean.getType() == OTHER_TYPE) {
            //其他h5
            KugouWebUtils.openWebFragment(dataBean.getUrl(),dataBean.getUrl());
        }

    }

    private void notifyHostUpdate() {
        if(host!=null){
            host.onRecommendHidden();
        }
    }

    private Context resolveContext() {
        // Falls back to the application context when there is no host or it returns null, so Glide
        // always gets a context.
        Context hostContext = host != null ? host.getHostContext() : null;
        return (hostContext == null ? KGCommonApplication.getContext() : hostContext);
    }


    public void hideRecommendView() {
        if(KGLog.DEBUG){
            KGLog.verbose("SvRecommendManager","hideRecommendView");
        }
        // The shared setting is cleared so other code sees no recommendation, and the tag and
        // listener are dropped so lyric callbacks and taps find nothing bound.
        ShortVideoSettings.getInstance().setHasRecommend(false);
        this.parterId=-1;
        PlayerViewUtils.hideViews(new View[]{recommendView});
        if(recommendView!=null){
            recommendView.setTag(null);
            recommendView.setOnClickListener(null);
        }
    }

    private static final int DICE_TYPE=1;
    private static final int OTHER_TYPE=2;


    /** The short videos' lyric lies over the slot: a recommendation shown steps aside while it shows. */
    public void onLyricShow() {
        if (recommendView != null && recommendView.getTag() instanceof SvRecommendEntity) {
            recommendView.setVisibility(View.GONE);
        }
    }

    /** The lyric closed: the recommendation still bound shows again. */
    public void onLyricHide() {
        if (recommendView != null && recommendView.getTag() instanceof SvRecommendEntity && !destroyed) {
            recommendView.setVisibility(View.VISIBLE);
        }
    }

    public void resume(){
        destroyed=false;
    }
    public void destroy(){
        if(KGLog.DEBUG){
            KGLog.verbose("SvRecommendManager","showRecommendView destory mParterId:"+parterId);
        }
        destroyed=true;
        hideRecommendView();
    }

    private void showRecommendView(SvRecommendEntity svRecommendEntity) {

        if(KGLog.DEBUG){
            KGLog.verbose("SvRecommendManager","showRecommendView mParterId:"+parterId+",svRecommendEntity:"+svRecommendEntity.toString());
        }
        // Example: a request for partner 7 is made, then the user swipes to a video without a
        // partner (parterId -1); when partner 7's entry arrives, 7 != -1 and it is dropped.
        if (parterId == svRecommendEntity.getParter_id()&&!destroyed) {
            //记录已经有了数据
            ShortVideoSettings.getInstance().setHasRecommend(true);
            notifyHostUpdate();

            PlayerViewUtils.showViews(new View[]{recommendView});
            titleView.setText(svRecommendEntity.getData().getTitle());
            // The icon is center-cropped, then rounded with 2 dp corners; the placeholder shows
            // until it loads.
            Glide.with(resolveContext()).load(svRecommendEntity.getData().getIcon()).placeholder(R.drawable.by7)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(resolveContext()),
                            new RoundCornerTransformation(KGCommonApplication.getContext(), DisplayUtils.dipToPx(2.0F),
                            DisplayUtils.dipToPx(2.0F))}).into(iconView);
            // The tag marks the slot as filled; onLyricShow, onLyricHide and the click handler
            // rely on it.
            recommendView.setTag(svRecommendEntity);
            recommendView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Click-tracking failures are swallowed so they never stop the jump.
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable ignored) {
                    }
                    onRecommendClick(v);

                }
                public void onRecommendClick(View v) {
                    // Reads the tag at tap time, so the entity bound now is used, and a tap after
                    // hideRecommendView cleared the tag does nothing.
                    if (v.getTag() instanceof SvRecommendEntity) {

                        SvRecommendEntity realRecommendEntity = (SvRecommendEntity) v.getTag();
                        jumpToRecommend(realRecommendEntity.getData());

                        //投放广告点击量
                        StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.SV_RECOMMEND_CLICK)
                                .setSvar1(String.valueOf(realRecommendEntity.getParter_id())));

                    }
                }
            });

            //投放广告展示量 上报
            StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.SV_RECOMMEND_SHOW)
                    .setSvar1(String.valueOf(svRecommendEntity.getParter_id())));

        }

    }

}
