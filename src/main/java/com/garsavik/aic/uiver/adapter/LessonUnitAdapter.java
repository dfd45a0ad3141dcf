/*
 * Fills a RecyclerView with a header row followed by lesson unit cards. The header at position 0
 * shows a title, up to three comma-separated tags and a details button that opens
 * LessonDetailsActivity with a built URL. It also shows either a background image or an
 * auto-playing video. Every other position shows a unit's cover, title, description, lock icon and
 * progress, plus a star or a "studying" mark. setHeader must be called before the header is bound,
 * because bindHeader reads the header fields. The host drives playback through pauseVideo,
 * resumeVideo and releaseVideo, which act on the header holder and MediaPlayer remembered from the
 * last header bind.
 */
package com.garsavik.aic.uiver.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.util.foundation.Logger;
import com.garsavik.aic.uiver.R;
import com.garsavik.aic.uiver.activity.LessonDetailsActivity;
import com.garsavik.aic.uiver.bean.LessonHeaderBean;
import com.garsavik.aic.uiver.videoview.NiceVideoPlayer;
import com.garsavik.aic.uiver.view.LessonVideoPlayerController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class LessonUnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header data, null until setHeader is called; bindHeader dereferences it without a check.
     */
    private LessonHeaderBean header;

    /**
     * Compared in bindUnit with each item's unit id to decide which card shows the "studying"
     * mark.
     */
    private String selectedUnitId;
    /**
     * When true, no card shows the lock icon, whatever the item's free flag.
     */
    private boolean unlocked = false;
    private Context context;

    private List<UnitBean.ItemsBean> items;
    private LayoutInflater inflater;


    /**
     * The last bound header holder, kept so video control calls can reach its player outside of
     * binding.
     */
    private HeaderViewHolder headerHolder;
    /**
     * Created on the first header bind that has a video. While it is non-null, later header binds
     * skip the player setup, and pause and resume are allowed to act.
     */
    private MediaPlayer mediaPlayer;

    private OnUnitClickListener listener;

    public LessonUnitAdapter(List<UnitBean.ItemsBean> items, Context context, OnUnitClickListener listener) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Only stores the values and does not notify the adapter; the caller must refresh for the
     * changes to show.
     */
    public void setHeader(boolean unlocked, String unitId, LessonHeaderBean header) {
        this.unlocked = unlocked;
        this.selectedUnitId = unitId;
        this.header = header;
    }

    /**
     * Releases the player and drops both references. A later header bind then looks up the player
     * view again and, since mediaPlayer is null, sets up and starts playback anew.
     */
    public void releaseVideo() {
        if(headerHolder != null && headerHolder.videoPlayer != null) {
            headerHolder.videoPlayer.release();
            headerHolder.videoPlayer = null;
        }

        if(mediaPlayer != null) {
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing unless video playback was set up in bindHeader, which is when mediaPlayer is
     * non-null.
     */
    public void pauseVideo() {
        if(mediaPlayer != null && headerHolder != null) {
            if (headerHolder.videoPlayer != null)
                headerHolder.videoPlayer.pause();
        }
    }

    public void resumeVideo() {
        if(mediaPlayer != null && headerHolder != null) {
            if(headerHolder.videoPlayer != null)
                headerHolder.videoPlayer.resume();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is only returned for position 0, so exactly one header holder is created.
        if(viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_video_unit_header, parent, false));
        }
        return new UnitViewHolder(inflater.inflate(R.layout.item_video_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == 0) {
            bindHeader((HeaderViewHolder) holder, position);
        } else {
            UnitViewHolder unitHolder = (UnitViewHolder)holder;
            bindUnit(unitHolder, position);
            // The position is read at click time with getAdapterPosition, not captured during
            // binding. It counts the header, so the first unit card reports 1.
            unitHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUnitClick(holder.getAdapterPosition());
                }
            });
        }

    }

    private void bindHeader(final HeaderViewHolder holder, int position) {
        this.headerHolder = holder;
        // The field is cleared by releaseVideo, so it is found again in the item view before use.
        if (holder.videoPlayer == null) {
            holder.videoPlayer = holder.itemView.findViewById(R.id.cate_video);
        }


        holder.headerTitle.setText(header.getTitle());

        // For example, "math,logic" fills tag1 and tag2 and leaves tag3 as it was. Visibility is
        // only ever set to VISIBLE here.
        final String[] tags = splitTags(header.getTags());
        if (tags.length >= 1) {
            holder.tag1.setText(tags[0]);
            holder.tag1.setVisibility(View.VISIBLE);
        }

        if (tags.length >= 2) {
            holder.tag2.setText(tags[1]);
            holder.tag2.setVisibility(View.VISIBLE);
        }

        if (tags.length >= 3) {
            holder.tag3.setText(tags[2]);
            holder.tag3.setVisibility(View.VISIBLE);
        }

        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LessonDetailsActivity.class);
                // The description part is always the empty string; only the header's detail images
                // go into the URL.
                String url = buildDescriptionUrl("", header.getDetailImages());
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });


        // A null or empty video address shows the background image through Glide and hides the
        // player.
        if (TextUtils.isEmpty(header.getVideo())) {
            holder.videoPlayer.setVisibility(View.GONE);
            holder.bgImage.setVisibility(View.VISIBLE);

            // 没有视频，显示背景图
            Glide.with(context).load(header.getImage()).into(holder.bgImage);


        } else {
            holder.videoPlayer.setVisibility(View.VISIBLE);
            holder.bgImage.setVisibility(View.GONE);

            // 播放指定的视频
            if (mediaPlayer == null) {
                // This block runs only while mediaPlayer is null: once per adapter, or again after
                // releaseVideo. Rebinding the header therefore neither rebuilds the controller nor
                // restarts playback.
                mediaPlayer = new MediaPlayer();

                holder.videoPlayer.setMediaPlayer(mediaPlayer);
                // Every listener callback is empty; the controller supplies only the on-screen
                // playback UI.
                LessonVideoPlayerController controller = new LessonVideoPlayerController(context, new LessonVideoPlayerController.LessonPlayerListener() {
                    @Override
                    public void onBackPressed() {
                    }

                    @Override
                    public void onPrepared() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onTvClicked() {
                    }

                    @Override
                    public void onNextClicked() {
                    }

                    @Override
                    public void onLinkFinished() {
                    }

                    @Override
                    public void onProgressUpdate(String urType, String url, int pos) {
                    }

                    @Override
                    public void onPlaying() {
                    }

                    @Override
                    public void onPaused() {
                    }
                });
                // Hides the next button, the full-screen button and the top bar in the embedded
                // player.
                controller.setNextButtonHidden(true);
                controller.setFullScreenButtonHidden(true);
                controller.setTopBarEnabled(false);
                holder.videoPlayer.setController(controller);
                holder.videoPlayer.setUp(header.getVideo(), null);

                // 开始播放
                holder.videoPlayer.start();
            }
        }
    }


    /**
     * Splits on commas; String.split drops trailing empty pieces, so "a,b," gives ["a","b"] while
     * "a,,b" gives ["a","","b"]. A null string throws inside the try and yields an empty array, so
     * no tags are shown.
     */
    private String[] splitTags(String tags) {
        try {
            return tags.split(",");
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{};
        }

    }

    private void bindUnit(UnitViewHolder holder, int position) {
        // Each bind sets the cover, title, description, lock state and progress from the item at
        // this position.
        UnitBean.ItemsBean item = items.get(position);
        String cover = item.getCoverVer();
        Glide.with(context).load(cover).into(holder.cover);

        String title = item.getName();
        holder.unitTitle.setText(title);

        String info = item.getDescription();
        holder.infoText.setText(info);

        // If getLearnedCount exceeds getItemCount, none of the branches below match and the text
        // stays empty.
        String progress = "";

        // A unit is shown locked only when the set is not unlocked and getFree() is not 1.
        if(!unlocked && item.getFree() != 1) {
            // 没解锁，也不是试用
            holder.lockIcon.setVisibility(View.VISIBLE);
        }else {
            holder.lockIcon.setVisibility(View.GONE);
        }

        // 已全部完成，显示实心星星
        if(item.getLearnedCount() ==  item.getItemCount()) {
            // Checked first, so 0 of 0 counts as complete. For example, 3 learned of 3 gives
            // "使用进度:3/3" with the solid star and the filled progress background.
            progress= "使用进度:" + item.getLearnedCount() +"/"+ item.getItemCount();

            holder.starIcon.setVisibility(View.VISIBLE);
            holder.studyText.setVisibility(View.GONE);

            holder.starIcon.setImageResource(R.mipmap.icon_video_star);
            holder.progressText.setBackground(context.getResources().getDrawable(R.drawable.bg_video_progress));

        }
        //没有开始
        else if(item.getLearnedCount() == 0) {
            // For example, 0 learned of 5 shows the gray star, the empty background and the
            // not-used text.
            holder.starIcon.setVisibility(View.VISIBLE);
            holder.studyText.setVisibility(View.GONE);

            holder.starIcon.setImageResource(R.mipmap.icon_video_star_gry);
            holder.progressText.setBackground(context.getResources().getDrawable(R.drawable.bg_video_progress_empty));

            progress = "使用进度:未使用";

        }
        //开始了，还没完成
        else if(item.getLearnedCount() < item.getItemCount()) {
            // For example, 2 learned of 5 gives "使用进度:2/5" with the gray star and the filled
            // background.
            progress = "使用进度:" +item.getLearnedCount()  +"/"+ item.getItemCount();

            holder.starIcon.setVisibility(View.VISIBLE);
            holder.studyText.setVisibility(View.GONE);

            holder.starIcon.setImageResource(R.mipmap.icon_video_star_gry);
            holder.progressText.setBackground(context.getResources().getDrawable(R.drawable.bg_video_progress));

        }

        //当前正在学习的单元，显示学习标记
        if(item.getUnitId().equals(selectedUnitId)) {
            // The current unit replaces the star with the "studying" text whatever its progress.
            // Calling equals on the item's id means a null selectedUnitId simply never matches.
            holder.starIcon.setVisibility(View.GONE);
            holder.studyText.setVisibility(View.VISIBLE);
        }

        holder.progressText.setText(progress);


    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == items ? 0 : items.size();
    }



    /**
     * Caches the views of one unit card so bindUnit avoids repeated lookups.
     */
    private class UnitViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;

        TextView unitTitle;

        ImageView starIcon;

        TextView progressText;

        TextView infoText;

        TextView studyText;

        ImageView lockIcon;

        public UnitViewHolder(View convertView) {
            super(convertView);
            cover = (ImageView) convertView.findViewById(R.id.video_unit_cover);
            unitTitle = (TextView) convertView.findViewById(R.id.video_unit_title);
            starIcon = (ImageView) convertView.findViewById(R.id.video_unit_star);
            progressText = (TextView) convertView.findViewById(R.id.video_unit_progress);
            infoText = (TextView) convertView.findViewById(R.id.video_unit_info);
            studyText = (TextView) convertView.findViewById(R.id.video_unit_study);
            lockIcon = (ImageView) convertView.findViewById(R.id.video_unit_lock);
        }

    }



    /**
     * Caches the header views. videoPlayer is reassigned, and set to null by releaseVideo.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        NiceVideoPlayer videoPlayer;
        ImageView bgImage;
        TextView headerTitle;
        TextView detailsButton;
        TextView tag1;
        TextView tag2;
        TextView tag3;
        ImageView vipMark;

        public HeaderViewHolder(View convertView) {
            super(convertView);

            videoPlayer = convertView.findViewById(R.id.cate_video);
            bgImage = convertView.findViewById(R.id.cate_bg);
            headerTitle = (TextView) convertView.findViewById(R.id.cate_text);
            vipMark = (ImageView) convertView.findViewById(R.id.cate_vip_mark);
            tag1 = (TextView) convertView.findViewById(R.id.tag_1);
            tag2 = (TextView) convertView.findViewById(R.id.tag_2);
            tag3 = (TextView) convertView.findViewById(R.id.tag_3);
            detailsButton = (TextView) convertView.findViewById(R.id.cate_details);

        }

    }

    /**
     * Puts desc and image into a JSON object and URL-encodes it as UTF-8. URLEncoder uses form
     * encoding, so a space becomes "+", and the first replacement turns that into "%20": "a b"
     * becomes "a+b", then "a%20b". A literal "+" in the input is already "%2B" and is unaffected.
     */
    public String buildDescriptionUrl(String desc, String image) {
        String url = "";

        JSONObject json = new JSONObject();
        json.put("desc", desc);
        json.put("images", image);
        try {
            url = "?qm_content=" + URLEncoder.encode(json.toJSONString(), "UTF-8").
                    replaceAll("\\+", "%20").
                    replaceAll("\\!", "%21").
                    replaceAll("\\'", "%27").
                    replaceAll("\\(", "%28").
                    replaceAll("\\)", "%29").
                    replaceAll("\\~", "%7E");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the query is empty and only HOST is returned.
            url = "";
        }

        Logger.d("webInfo:",url);
        
        return  HOST + url;
    }

    /**
     * Base page address; the encoded query is appended to it. As an instance field initializer it
     * is set during construction, before any method can use it.
     */
    private String HOST = "https://actcdn.example/app_page/collection/v2/singleset_description/index.html";

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 0); every other position is a unit card (type 1).
        return position == 0 ? 0 : 1;
    }

    public interface OnUnitClickListener {
        /**
         * Receives the adapter position, which includes the header row at 0.
         */
        void onUnitClick(int adapterPostion);
    }
}
