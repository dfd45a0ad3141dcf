/*
 * Renders one dynamic-feed entry: time, optional IP location, praise state, description with an
 * optional clickable topic prefix, comment count, song cover, name and author, and a favorite
 * icon. One click listener from the adapter is attached to seven views. bindItem stores the entry
 * as each view's tag so that listener can find it. The constructor sets the card background and
 * fixes the score icon's visibility once. bindItem updates only the parts whose data is present.
 */
package com.zaltatro.android.app.video.home.dynamic;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.entity.AlbumInfoBeanX;
import com.zaltatro.android.child.content.entity.BaseBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.content.tosing.RankTextUtils;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.location.LocationConfig;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;

public class DynamicViewHolder extends RecyclerView.ViewHolder{

    private final View clickArea;
    private final TextView timeView;
    private final TextView descriptionView;
    private final View  cardView;
    private final ImageView coverImage;
    private final TextView songNameView;
    private final TextView authorView;
    private final ImageView scoreIcon;
    private final ImageView favoriteIcon;
    private final TextView praiseCountView;
    private final ImageView praiseIcon;
    private final View commentArea;
    private final TextView commentCountView;
    private final View favoriteArea;
    private final View praiseArea;
    private final View shareArea;
    private final Space topSpace;
    private final TextView ipLocationView;

    /**
     * Chosen once in the constructor. bindItem changes the score icon's image but never its
     * visibility.
     */
    private final DividerStrategy dividerStrategy;
    /**
     * Used as the Glide lifecycle owner and to ask whether this entry is currently playing.
     */
    private final MyDynamicFragment fragment;

    public DynamicViewHolder(
            MyDynamicFragment fragment,
            View itemView,
            View.OnClickListener itemClickListener,
            boolean showSpaceForFirst) {
        super(itemView);
        this.fragment = fragment;
        clickArea = itemView.findViewById(R.id.f10);
        topSpace = itemView.findViewById(R.id.f11);
        timeView = itemView.findViewById(R.id.f14);
        ipLocationView = itemView.findViewById(R.id.f15);
        descriptionView = itemView.findViewById(R.id.f16);
        cardView = itemView.findViewById(R.id.f17);
        coverImage = itemView.findViewById(R.id.f18);
        songNameView = itemView.findViewById(R.id.f19);
        authorView = itemView.findViewById(R.id.f1_);
        favoriteIcon = itemView.findViewById(R.id.f1b);
        scoreIcon = itemView.findViewById(R.id.f1a);
        praiseArea = itemView.findViewById(R.id.f1c);
        praiseIcon = itemView.findViewById(R.id.f1e);
        praiseCountView = itemView.findViewById(R.id.f1f);
        favoriteArea = itemView.findViewById(R.id.f1d);
        shareArea = itemView.findViewById(R.id.f1g);
        commentCountView = itemView.findViewById(R.id.f1i);
        commentArea = itemView.findViewById(R.id.f1j);


        // The card's white background with 15dp rounded corners is built in code and set on
        // cardView.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(DisplayUtil.dp2px(itemView.getContext(), 15));
        gd.setColor(0xffffffff);

        cardView.setBackground(gd);

        // The same listener serves every area below. It tells areas apart by the view it receives
        // and gets the entry from the tag that bindItem sets.
        clickArea.setOnClickListener(itemClickListener);

        scoreIcon.setOnClickListener(itemClickListener);
        favoriteIcon.setOnClickListener(itemClickListener);
        praiseArea.setOnClickListener(itemClickListener);
        shareArea.setOnClickListener(itemClickListener);
        commentArea.setOnClickListener(itemClickListener);
        favoriteArea.setOnClickListener(itemClickListener);


        // true hides scoreIcon, false shows it; nothing else in the holder depends on this flag.
        dividerStrategy = showSpaceForFirst ? new HideDividerStrategy() : new ShowDividerStrategy();
        dividerStrategy.apply();
    }

    interface DividerStrategy {
        void apply();
    }

    class HideDividerStrategy implements DividerStrategy {
        @Override
        public void apply() {
            scoreIcon.setVisibility(View.GONE);
        }
    }

    class ShowDividerStrategy implements DividerStrategy {
        @Override
        public void apply() {
            scoreIcon.setVisibility(View.VISIBLE);
        }
    }


    public void bindItem(DynamicBean.ListBean item, boolean isFirst) {
        // Set before the null check so a recycled holder gets the right spacer even for a null
        // item.
        topSpace.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        if (item == null) {
            // For a null item the other views keep whatever an earlier binding put in them.
            return;
        }

        // Tags are refreshed on every bind so the shared listener sees the entry now shown, not
        // one from before recycling.
        this.clickArea.setTag(item);
        this.scoreIcon.setTag(item);
        this.favoriteIcon.setTag(item);
        this.praiseArea.setTag(item);
        this.shareArea.setTag(item);
        this.favoriteArea.setTag(item);
        this.commentArea.setTag(item);


        DynamicBean.ListBean.InfoBean info = item.getInfo();

        // With no info, time, location, praise, description and comment count keep their earlier
        // values.
        if (info != null) {
            timeView.setText(TimeFormatUtils.formatTime(info.getDynamic_time()));

            showIpLocation(info);

            showPraise(info.isPraise(), info.getPraise_num());

            String description;
            // Same object as info. Type 3 gets icon d1x and the score message; any other type gets
            // d1y and the rating text.
            if (item.getInfo().type == 3) {
                scoreIcon.setImageResource(R.drawable.d1x);
                description = RankTextUtils.getScoreMessage(info.getSystem_score());
            } else {
                scoreIcon.setImageResource(R.drawable.d1y);
                description = RankTextUtils.getRatingText(info.getSystem_score());
            }
            final String topicName = info.topic_name;
            final String topicLink = info.topic_link;

            // Example: topic_name "A" with a link gives the text "#A# " followed by the
            // description, with only "#A# " clickable.
            if (!TextUtils.isEmpty(topicName) && !TextUtils.isEmpty(topicLink)) {
                // clickable "#topic# " prefix that opens the topic page
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("#").append(topicName).append("# ");
                // The span covers the prefix only, since it ends at the length before the
                // description is appended. EXCLUSIVE_EXCLUSIVE keeps the appended text out of it.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(itemView.getContext(), com.zaltatro.common.R.color.color_F4BB03));
                        // Colours the topic and removes the default link underline.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Click tracking is wrapped so a failure there cannot stop the topic page
                        // from opening.
                        try {
                            DataCollector.getInstance().trackClick(widget);
                        } catch (Throwable ignored) {
                        }
                        ChildManager.openWebPage(topicLink, "我的动态", false);
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.TOPIC_CLICK)
                                .addParam("source", "我的动态").addParam("svar1", topicName));
                    }
                }, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(description);

                descriptionView.setText(ssb);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                descriptionView.setText(description);
            }

            if (info.comment_num <= 0) {
                commentCountView.setText("评论");
            } else {
                commentCountView.setText(CountFormatter.format(info.comment_num));
            }
        }

        SongInfoBean bean = item.getSong_info();
        if (bean != null) {
            // Glide.with(fragment) ties the load to the fragment's lifecycle. The cover URL is
            // first passed through resizeUrl with 400.
            Glide.with(fragment)
                    .load(NumberFormatUtils.resizeUrl(bean.getCover(), 400))
                    .placeholder(com.zaltatro.common.R.drawable.album_img_default)
                    .into(coverImage);
            songNameView.setText(bean.getSong_name());

            AlbumInfoBeanX albumInfo = bean.getAlbum_info();
            BaseBean base = albumInfo != null ? albumInfo.getBase() : null;
            // Falls back to an empty author when the album info or its base is missing, clearing
            // any earlier name.
            String authorName = base != null ? base.getAuthor_name() : "";

            authorView.setText(authorName);
        }

        // -1 stands in for a missing works id or song id when the fragment is asked whether this
        // entry is playing.
        showFavorite(info != null ? info.getWorks_id() : -1, bean != null ? bean.getSong_id() : -1);
    }

    private void showIpLocation(DynamicBean.ListBean.InfoBean info) {
        // When the feature is off or the layout lacks the view, the location view's visibility is
        // left untouched.
        if (!LocationConfig.isIpLocationEnabled() || ipLocationView == null) {
            return;
        }

        String ipLocation = info.getIPLocation();

        if (!TextUtils.isEmpty(ipLocation)) {
            ipLocationView.setVisibility(View.VISIBLE);
            ipLocationView.setText("发布于" + ipLocation);
        } else {
            ipLocationView.setVisibility(View.GONE);
        }
    }

    /**
     * Praised with a count of 0 or less shows "1", since the viewer's own praise counts. Not
     * praised with 0 or less shows the label "点赞". Otherwise the count goes through
     * CountFormatter.
     */
    void showPraise(boolean isPraise, int praiseCount) {
        if (isPraise) {
            praiseIcon.setImageResource(R.drawable.dka);
            praiseCountView.setTextColor(0xFFF4820E);
            praiseCountView.setText(praiseCount <= 0 ? "1" : CountFormatter.format(praiseCount));
        } else {
            praiseIcon.setImageResource(R.drawable.dkb);
            praiseCountView.setTextColor(ContextCompat.getColor(praiseCountView.getContext(), R.color.cs));
            praiseCountView.setText(praiseCount <= 0 ? "点赞" : CountFormatter.format(praiseCount));
        }
    }

    void showFavorite(int worksId, int songId) {
        // Icon d1z when the fragment reports this works id and song id as playing, d20 otherwise.
        if (fragment.isPlayingItem(worksId, songId)) {
            favoriteIcon.setImageResource(R.drawable.d1z);
        } else {
            favoriteIcon.setImageResource(R.drawable.d20);
        }
    }


}
