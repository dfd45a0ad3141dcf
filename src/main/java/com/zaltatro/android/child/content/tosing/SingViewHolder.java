/*
 * Binds one sing-content item to a row: avatar and nickname, publish time with optional location,
 * topic prefix plus rating line, praise and comment counts, rank row, song cover and names, and a
 * state icon chosen through ContentPlayer. The constructor looks up every view once and wires one
 * shared click listener to them. bind then stores the item as the tag of each clickable area and
 * calls the bind helpers in turn. SourceInfo2 decides whether topics appear and supplies the
 * source string used when a topic is opened.
 */
package com.zaltatro.android.child.content.tosing;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.ContentPlayer;
import com.zaltatro.android.child.content.base.BaseContentViewHolder;
import com.zaltatro.android.child.content.entity.AlbumInfoBeanX;
import com.zaltatro.android.child.content.entity.BaseBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.content.tosing.SingContentBean.ListBean.InfoBean;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.widget.KGPendantAvatar;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.location.LocationConfig;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;

/**
 * @title: 演唱内容的ViewHolder
 */
public class SingViewHolder extends BaseContentViewHolder {
    private final View contentArea;
    private final TextView timeText;

    private final View badgeView;
    private final ImageView coverImage;
    private final TextView songNameText;
    private final TextView albumAuthorText;
    private final ImageView joinIcon;
    private final View rankLayout;
    private final ImageView rankIcon;
    private final TextView rankText;
    private final View moreArea;
    private final View commentArea;
    private final ImageView praiseIcon;
    private final TextView praiseCountText;
    private final View shareArea;

    private final View playArea;
    private final View replyArea;
    private final KGPendantAvatar avatar;
    private final TextView nicknameText;
    private final TextView contentText;
    private final TextView commentCountText;
    /**
     * Shared with the adapter. Its enabled flag gates topic display, and its source is passed
     * along on topic clicks.
     */
    private final SourceInfo2 params;
    private final ImageView vipIcon;
    private String tag;


    public SingViewHolder(View itemView, SourceInfo2 params, View.OnClickListener listener, String tag) {
        super(itemView);
        this.params = params;
        this.tag = tag;

        contentArea = itemView.findViewById(R.id.f4u);
        avatar = (KGPendantAvatar) itemView.findViewById(R.id.f4v);
        nicknameText = (TextView) itemView.findViewById(R.id.f4w);
        timeText = (TextView) itemView.findViewById(R.id.f4x);
        contentText = (TextView) itemView.findViewById(R.id.f4z);

        badgeView = itemView.findViewById(R.id.f50);
        coverImage = (ImageView) itemView.findViewById(R.id.f51);
        songNameText = (TextView) itemView.findViewById(R.id.f52);
        albumAuthorText = (TextView) itemView.findViewById(R.id.f53);
        joinIcon = (ImageView) itemView.findViewById(R.id.f55);
        rankLayout = itemView.findViewById(R.id.f56);
        rankIcon = (ImageView) itemView.findViewById(R.id.f57);
        rankText = (TextView) itemView.findViewById(R.id.f58);
        moreArea = itemView.findViewById(R.id.f54);

        commentArea = itemView.findViewById(R.id.f5_);
        praiseIcon = (ImageView) itemView.findViewById(R.id.f5a);
        praiseCountText = (TextView) itemView.findViewById(R.id.f5b);
        shareArea = itemView.findViewById(R.id.f5d);
        playArea = itemView.findViewById(R.id.f5e);
        replyArea = itemView.findViewById(R.id.f5c);
        commentCountText = (TextView) itemView.findViewById(R.id.f1i);
        vipIcon = (ImageView) itemView.findViewById(R.id.f4y);
        vipIcon.setOnClickListener(listener);

        // Rounded-rectangle background for the badge: a 15dp radius converted to pixels for the
        // current density, filled with a color resource.
        final GradientDrawable gd = new GradientDrawable();// 创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(DisplayUtil.dip2px(itemView.getContext(), 15.0F));
        gd.setColor(ContextCompat.getColor(itemView.getContext(), R.color.d2));
        badgeView.setBackground(gd);

        // One listener serves all ten views; bind puts the current item in each view's tag, so the
        // clicked view carries its row's data.
        ViewUtils.setOnClickListeners(listener, contentArea, joinIcon, commentArea, avatar, nicknameText, rankLayout, moreArea,
                shareArea, playArea, replyArea);
    }

    public void bind(SingContentBean.ListBean bean) {
        // A null item returns before any view is touched, so a recycled row keeps what its
        // previous item bound.
        if (bean == null) {
            return;
        }
        contentArea.setTag(bean);
        nicknameText.setTag(bean);
        avatar.setTag(bean);
        moreArea.setTag(bean);
        commentArea.setTag(bean);
        joinIcon.setTag(bean);
        rankLayout.setTag(bean);
        shareArea.setTag(bean);
        playArea.setTag(bean);
        replyArea.setTag(bean);

        CommUserInfo author_info = bean.getAuthor_info();
        // Without author info, the avatar and nickname keep their previous content. The avatar URL
        // is requested through getSizedUrl with a size of 400.
        if (author_info != null) {
            String avatarSrc = NumberFormatUtils.getSizedUrl(author_info.avatar, 400);
            avatar.setAvatarSrc(avatarSrc);
            avatar.setPendantSrcUrl(author_info.getPendant());
            nicknameText.setText(author_info.getNickname());
        }

        InfoBean info = bean.getInfo();
        if (info != null) {
            // A count of zero or less shows the comment label instead of 0.
            if(info.getComment_num()<=0){
                commentCountText.setText("评论");
            }else {
                commentCountText.setText(CountFormatter.formatCount(info.getComment_num()));
            }
            bindTopic(info);
            bindPublishInfo(info);
            bindPraise(info.isPraise(), info.getPraise_num());
            bindRanking(info);

        }

        SongInfoBean song_info = bean.getSong_info();
        if (song_info != null) {
            String coverSrc = NumberFormatUtils.getSizedUrl(song_info.getCover(), 400);
            // Glide shows a placeholder drawable until the sized cover loads.
            Glide.with(itemView.getContext())
                    .load(coverSrc)
                    .placeholder(R.drawable.asa)
                    .into(coverImage);
            songNameText.setText(song_info.getSong_name());

            // The author name defaults to empty, so a song without album base info clears the
            // previous row's text.
            String songAuthor = "";
            AlbumInfoBeanX album_info = song_info.getAlbum_info();
            if (album_info != null) {
                BaseBean base = album_info.getBase();
                if (base != null) {
                    songAuthor = base.getAuthor_name();
                }
            }
            albumAuthorText.setText(songAuthor);
        }

        // Missing parts become -1, so ContentPlayer.isCurrent still receives three values; the
        // first is the info id.
        int ranking = info != null ? info.getId() : -1;
        int song_id = song_info != null ? song_info.getSong_id() : -1;
        long userid = author_info != null ? author_info.getUserid() : -1;
        bindJoinState(ranking, song_id, userid);

        // Shown only when author info exists and is_vip equals 1; otherwise GONE, so it takes no
        // space.
        vipIcon.setVisibility(author_info != null && author_info.is_vip == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * If the SourceInfo2 flag is off or either topic field is empty, the text is just the rating
     * line from getRating. Otherwise it builds a clickable '#name# ' prefix and appends the rating
     * sentence from RankTextUtils directly, so overriding getRating only changes the plain case.
     */
    protected void bindTopic(InfoBean bean) {

        if (!params.enabled) {
            contentText.setText(getRating(bean.getSystem_score()));
            return;
        }

        String topic_name = bean.topic_name;
        String topic_link = bean.topic_link;
        if (TextUtils.isEmpty(topic_name) || TextUtils.isEmpty(topic_link)) {
            contentText.setText(getRating(bean.getSystem_score()));
            return;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // For the topic name abc, the prefix is '#abc# ', six characters, and the span covers
        // exactly those six.
        spannable.append("#").append(topic_name).append("# ");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Applies a color resource and removes the underline, so the topic reads as
                // colored text.
                ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.d1));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // A failure in the data collector is swallowed, so the topic still opens.
                try {
                    DataCollector.getInstance().onClick(widget);
                } catch (Throwable e) {}
                openTopic(widget);
            }

            public void openTopic(View widget) {
                // Opens the topic link with the source from SourceInfo2, then reports a
                // topic-click event with that source and the topic name.
                ChildManager.openWebPage(topic_link, params.source, false);
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.TOPIC_CLICK)
                        .addParam("source",params.source)
                        .addParam("svar1",topic_name)
                );
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span was set before this append and is exclusive at both ends, so the rating text
        // added here is not clickable.
        spannable.append(RankTextUtils.getRatingText(bean.getSystem_score()));

        contentText.setText(spannable);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * The location is appended only when the location flag is on, area info exists and its IP
     * location is non-empty; location X gives the time followed by '，发布于X'. In every other case
     * the time is shown alone.
     */
    private void bindPublishInfo(InfoBean bean) {
        String time = TimeFormatUtils.formatTime(bean.getComplete_time());
        String location = "";
        if (LocationConfig.isPrimaryFlagEnabled()) {
            AreaInfoBean area_info = bean.getArea_info();
            if (area_info != null) {
                location = area_info.getIPLocation();
                if (!TextUtils.isEmpty(location)) {
                    location = "，发布于" + location;
                } else {
                    location = "";
                }
            }
        }

        timeText.setText(time + location);
    }

    /**
     * Overridable hook for the rating text shown when there is no topic prefix.
     */
    protected String getRating(int score) {
        return RankTextUtils.getRatingText(score);
    }

    /**
     * Praised rows use a fixed ARGB color and show '1' when the count is zero or less. Unpraised
     * rows use a color resource and show the praise label instead of zero.
     */
    void bindPraise(boolean praise, int count) {
        if (praise) {
            praiseIcon.setImageResource(R.drawable.dka);
            praiseCountText.setTextColor(0xFFF4820E);
            praiseCountText.setText(count <= 0 ? "1" : CountFormatter.formatCount(count));
        } else {
            praiseIcon.setImageResource(R.drawable.dkb);
            praiseCountText.setTextColor(ContextCompat.getColor(praiseCountText.getContext(), R.color.cs));
            praiseCountText.setText(count <= 0 ? "点赞" : CountFormatter.formatCount(count));
        }
    }

    /**
     * The overall ranking takes precedence over today's. With global 12 and day 2, the overall
     * title is empty, so today's runner-up title and the rank-2 icon are shown. If both are
     * outside 1 to 10, the row is hidden; each call sets the visibility explicitly.
     */
    void bindRanking(InfoBean info) {
        String totalRankTitle = RankTextUtils.getTotalRankTitle(info.getGlobal_ranking());
        if (!TextUtils.isEmpty(totalRankTitle)) {
            rankLayout.setVisibility(View.VISIBLE);
            // The icon comes from the same ranking that produced the title.
            rankIcon.setImageResource(RankTextUtils.getRankIcon(info.getGlobal_ranking()));
            rankText.setText(totalRankTitle);
            return;
        }
        String todayRankTitle = RankTextUtils.getTodayRankTitle(info.getDay_ranking());
        if (!TextUtils.isEmpty(todayRankTitle)) {
            rankLayout.setVisibility(View.VISIBLE);
            rankIcon.setImageResource(RankTextUtils.getRankIcon(info.getDay_ranking()));
            rankText.setText(todayRankTitle);
            return;
        }
        rankLayout.setVisibility(View.GONE);
    }


    /**
     * Picks one of two drawables depending on whether ContentPlayer reports this id, song and user
     * as current.
     */
    void bindJoinState(int ranking, int song_id, long userid) {
        if (ContentPlayer.getInstance().isCurrent(ranking, song_id, userid)) {
            joinIcon.setImageResource(R.drawable.d1z);
        } else {
            joinIcon.setImageResource(R.drawable.d20);
        }
    }

}
