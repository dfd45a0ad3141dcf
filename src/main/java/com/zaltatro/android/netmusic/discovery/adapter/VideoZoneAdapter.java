/*
 * Binds BaseFlowBean items as either article rows or video rows, with articleMode choosing for the
 * whole list. Article rows are UgcArticView instances built in code, showing a title, a
 * reformatted publish time and an image. Video rows come from an inflated layout with a
 * VideoViewHolder and show a title, a cover, and either a duration in compactMode or an upload or
 * review status with a play button that opens VideoOptionsDialog. Covers not close to 16:9 also
 * get a blurred copy, made on an IO thread and set on the main thread. Both flags should be set
 * before rows are built, since each builder casts recycled views and items to its own kind.
 */
package com.zaltatro.android.netmusic.discovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.ArticleBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;
import com.zaltatro.android.netmusic.discovery.video.UgcArticView;
import com.zaltatro.android.netmusic.discovery.video.VideoOptionsDialog;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 视频/文章列表适配器
 */
public class VideoZoneAdapter extends AbstractKGAdapter<BaseFlowBean> {

    private Context context;
    private DelegateFragment fragment;
    private LayoutInflater inflater;
    /**
     * Shared animation started on the status icon of each row that is publishing or transcoding.
     */
    private Animation rotateAnimation;
    /**
     * Tint for that icon, taken once at construction from the skin's BASIC_WIDGET color.
     */
    private ColorFilter uploadColorFilter;
    private VideoOptionsDialog.Callback videoListener;

    /**
     * When true, video rows show duration instead of upload status, and the play button, status
     * icon and fail icon are hidden.
     */
    private boolean compactMode;
    private boolean articleMode;

    public VideoZoneAdapter(DelegateFragment fragment, Animation rotateAnimation, VideoOptionsDialog.Callback listener) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.rotateAnimation = rotateAnimation;
        this.videoListener = listener;

        inflater = LayoutInflater.from(context);

        SkinManager2.getInstance();
        uploadColorFilter = SkinManager2.getColorFilter(
                SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET));
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setCompactMode(boolean compactMode){
        this.compactMode = compactMode;
    }

    public void setArticleMode(boolean articleMode){
        this.articleMode = articleMode;
    }
    public boolean isArticleMode(){
        return articleMode;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mDatas != null && mDatas.size() > 0)
            count = mDatas.size();
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(articleMode){
            return buildArticleView(position,convertView,parent);
        }else {
            return buildVideoView(position, convertView, parent);
        }
    }
     /**
      * A non-null convertView is cast to UgcArticView and items are cast to ArticleBean, so in
      * article mode every recycled view must come from this method.
      */
     private View buildArticleView(int position, View convertView, ViewGroup parent){
         View view = null;
         UgcArticView ugcArticView;
         if(convertView == null){
             ugcArticView = new UgcArticView(context);
             view = ugcArticView;
         }else{
             ugcArticView =(UgcArticView) convertView;
             view = convertView;
         }
         if(mDatas != null){
             ArticleBean item = (ArticleBean) getItem(position);
             ugcArticView.getmTitle().setText(item.articleTitle);
             // publishTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and then formatted for
             // display; when the formatted result is empty, the raw string is shown instead.
             String publishTime = MusicZoneUtils.formatPublishTime(TimeFormatUtils.parseTime(item.publishTime,"yyyy-MM-dd HH:mm:ss"));
             ugcArticView.getmPublisTime().setText(TextUtils.isEmpty(publishTime) ? item.publishTime : publishTime);
             // Loading straight into the image view lets Glide replace the recycled row's earlier
             // request.
             Glide
                     .with(fragment)
                     .load(item.imgUrl)
                     .placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon)
                     .into(ugcArticView.getmRoundImageView());
         }
         return view;
     }
    /**
     * Inflated with a null parent, so the layout root's XML layout params are not applied; the
     * holder is the view's plain tag, and any recycled view is assumed to carry one.
     */
    private View buildVideoView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (convertView == null) {
            holder = new VideoViewHolder();
            convertView = inflater.inflate(R.layout.by7, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.ank);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.kfq);
            holder.titleText = (TextView) convertView.findViewById(R.id.ao2);
            holder.statusText = (TextView) convertView.findViewById(R.id.kfr);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.gq6);
            holder.failIcon = (ImageView) convertView.findViewById(R.id.kfs);
            holder.playButton = (ImageButton) convertView.findViewById(R.id.na);

            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        if (mDatas != null) {
            VideoBean video = (VideoBean) getItem(position);
            holder.titleText.setText(video.title);
            // The cover URL is recorded on the image view so loadCover can drop a result that
            // arrives after the row was rebound.
            holder.coverImage.setTag(video.coverUrl);
            if (compactMode) {
                holder.playButton.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.failIcon.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder();
                // The cast applies to video.duration alone, before the multiply, so whole seconds
                // times 1000 are passed, e.g. 95 becomes 95000.
                holder.statusText.
                        setText(NumberFormatUtils.formatTime(sb, (int) video.duration * 1000));
            } else {
                holder.playButton.setVisibility(View.VISIBLE);
                // The status is bound and the position is stored under R.id.cie, which is what the
                // click listener reads back.
                updateUploadStatus(video, holder);
                holder.playButton.setTag(R.id.cie, position);
                holder.playButton.setOnClickListener(videoClickListener);

            }
            // The blur badge is reset on every bind, so a recycled row shows it only if this row's
            // cover turns out not to be near 16:9.
            holder.badgeImage.setVisibility(View.GONE);
            holder.badgeImage.setImageDrawable(null);
            if (!TextUtils.isEmpty(video.coverUrl)) {
                loadCover(video.coverUrl, holder);
            } else {
                holder.coverImage.setImageResource(R.drawable.bzs);
            }

            int defaultPadding = DisplayUtil.dpToPx(context, 10.0F);
            int topPadding = DisplayUtil.dpToPx(context, 2.0F);
            // Every row gets 10 dp left padding; only position 0 adds 2 dp on top, and other rows
            // reset the top to 0 because views are recycled.
            if (position == 0)
                convertView.setPadding(defaultPadding, topPadding, 0, 0);
            else
                convertView.setPadding(defaultPadding, 0, 0, 0);

        }

        return convertView;
    }

    /**
     * A fresh target is used for each load, so the target itself cancels nothing; the URL tag
     * check in onResourceReady keeps late results off a rebound row.
     */
    private void loadCover(final String coverUrl, final VideoViewHolder holder) {
        Glide
                .with(fragment)
                .load(coverUrl)
                .asBitmap()
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap result, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        if (result == null || result.isRecycled()) return;
                        // The row may have been rebound to another video meanwhile.
                        if (!coverUrl.equals(holder.coverImage.getTag())) return;
                        // 16:9 is about 1.778: a 1280x720 cover gives 1.778 and gets no badge,
                        // while 4:3 gives 1.333, off by 0.444, which is over 0.2 and triggers the
                        // blur.
                        float ratio = (float) result.getWidth() / result.getHeight();
                        holder.coverImage.setImageBitmap(result);
                        // 非 16:9 的图片，显示模糊背景
                        if (Math.abs(ratio - 16F / 9F) > 0.2F) {
                            // The badge is made visible before the blur exists; it shows its
                            // cleared drawable until blurInto delivers.
                            holder.badgeImage.setVisibility(View.VISIBLE);
                            blurInto(result, holder.badgeImage);
                        }
                    }
                });
    }

    /**
     * The bitmap is scaled to an eighth of each side on an IO thread, e.g. 1280x720 to 160x90,
     * then passed to BlurUtil.blur with 15. Only a non-null, non-recycled result is set on the
     * view, on the main thread.
     */
    private void blurInto(final Bitmap bitmap, final ImageView view) {
        rx.Observable
                .just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        return BlurUtil.blur(
                                KGApplication.getContext(),
                                Bitmap.createScaledBitmap(bitmap,
                                        bitmap.getWidth() / 8,
                                        bitmap.getHeight() / 8,
                                        true),
                                15);
                    }
                })
                .filter(new rx.functions.Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        return bitmap != null && !bitmap.isRecycled();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        view.setImageBitmap(bitmap);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // An error ends the chain, and it is printed only when KGLog.DEBUG is set;
                        // the badge then keeps its cleared drawable.
                        if (KGLog.DEBUG)
                            e.printStackTrace();
                    }
                });
    }

    /**
     * Resets the icons, tint and text color first so each branch starts from the same state; a
     * status that matches no branch gets only this reset and keeps whatever text the row had
     * before.
     */
    protected void updateUploadStatus(VideoBean video, VideoViewHolder holder) {

        holder.statusIcon.setVisibility(View.GONE);
        holder.failIcon.setVisibility(View.GONE);
        holder.statusIcon.clearColorFilter();
        holder.statusText.setTextColor(
                SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));

        // Server-side videos show their review status: check_status 0 and 1 read as under review,
        // 2 as published, and 3 as rejected with the fail icon.
        if (video.isNetBean) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.statusIcon.clearAnimation();

            if (video.check_status == 0) {
                KGLog.logDebug("ugc-upload", "setUploadStatus SUCCESS");
                holder.statusIcon.setVisibility(View.GONE);
                holder.statusIcon.clearAnimation();
                holder.statusText.setText("审核中...");

            } else if (video.check_status == 1) {

                holder.statusText.setText("审核中...");

            } else if (video.check_status == 2) {

                holder.statusText.setText("已发布");

            } else if (video.check_status == 3) {
                holder.failIcon.setVisibility(View.VISIBLE);
                holder.statusText.setText("审核未通过");
            }

        } else if (video.uploadStatus == 3) {
            KGLog.logDebug("ugc-upload", "setUploadStatus SUCCESS");
            holder.statusIcon.setVisibility(View.GONE);
            holder.statusIcon.clearAnimation();

            // A finished upload flips isNetBean on the model itself, so from the next bind on this
            // video is shown through check_status instead.
            video.isNetBean = true;
            holder.statusText.setText("审核中...");

        } else if (video.uploadStatus == 2 || video.uploadStatus == 4) {
            // Status 2 (publishing) and 4 (transcoding) show the spinning, tinted icon; the
            // animation starts only if none is attached, so rebinding does not restart it.
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.do5);
            holder.statusIcon.setColorFilter(uploadColorFilter);
            if (holder.statusIcon.getAnimation() == null) {
                holder.statusIcon.startAnimation(rotateAnimation);
            }

            StringBuilder statusSB = new StringBuilder();
            if (video.uploadStatus == 4) {
                statusSB.append("转码中");
            } else {
                statusSB.append("发布中");
            }
            // The text is the state word plus the progress in brackets, e.g. uploadProgress 42
            // with status 2 gives 发布中 (42%).
            statusSB.append(" (");
            statusSB.append(video.uploadProgress);
            statusSB.append("%)");
            holder.statusText.setText(statusSB.toString());

        } else if (video.uploadStatus == 1) {

            // A failed upload stops the spinner and shows the fail icon with 发布失败.
            holder.statusIcon.setVisibility(View.GONE);

            holder.statusIcon.clearAnimation();

            holder.failIcon.setVisibility(View.VISIBLE);
            holder.statusText.setText("发布失败");

        }

    }

    /**
     * Plain holder kept as the row's untagged view tag; buildVideoView fills its fields once, at
     * inflation.
     */
    class VideoViewHolder {
        ImageView coverImage;
        ImageView badgeImage;
        TextView titleText;

        TextView statusText;
        ImageButton playButton;
        ImageView statusIcon;

        ImageView failIcon;
    }

    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        // Reads the position from the R.id.cie tag and opens a new VideoOptionsDialog for the
        // VideoBean now at that position, with the constructor's callback; a missing or negative
        // tag does nothing.
        public void handleClick(View v) {

            Object tag = v.getTag(R.id.cie);
            if (tag != null && tag instanceof Integer) {
                Integer currentPos = (Integer) tag;
                if (currentPos > -1) {
                    VideoOptionsDialog videoDialog = new VideoOptionsDialog(context,
                            (VideoBean) getItem(currentPos), videoListener);
                    videoDialog.setPosition(currentPos);
                    videoDialog.show();
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Any Throwable from click tracking is swallowed so the dialog still opens.
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable throwable) {

            }
            handleClick(v);
        }
    };

}
