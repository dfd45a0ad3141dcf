/*
 * Renders a singer honor row whose look depends on the data's type (1, 2 or 3), plus static
 * builders that turn medal entities into highlighted text lines. bindData sets the title, rank
 * layout, play icon and more text per type and loads the cover: circular for type 1, otherwise the
 * cover URL with the image URL as fallback. It then fills up to three HighlightTextViews from the
 * rank items. Each builder reads only the first entity of its list and computes the highlight
 * start and end as character offsets into the string it builds.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.data.SingerMedalEntity;
import com.zaltatro.android.netmusic.bills.singer.detail.model.item.SingerRankData;
import com.zaltatro.android.netmusic.bills.singer.detail.widget.HighlightTextView;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.glide.CircleCropTransform;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SingerRankViewHolder extends BaseDetailHolder {
    private TextView titleText;
    private TextView subtitleText;
    private TextView moreText;
    private ImageView playIcon;
    private ImageView songCover;
    private View songCell;
    private View rankLayout;
    private HighlightTextView highlightFirst;
    private HighlightTextView highlightSecond;
    private HighlightTextView highlightThird;



    /**
     * Fixed order first, second, third; bindHighlights maps rank item i onto view i.
     */
    private List<HighlightTextView> highlightViews;

    public SingerRankViewHolder(DelegateFragment delegateFragment) {
        super(delegateFragment, R.layout.bud);
    }

    @Override
    protected void initViews() {
        super.initViews();
        songCell = findView(R.id.kbl);
        songCover = (ImageView) findView(R.id.kbn);
        playIcon = (ImageView) findView(R.id.kbo);
        rankLayout = findView(R.id.esq);
        titleText = (TextView) findView(R.id.kbp);
        subtitleText = (TextView) findView(R.id.dho);
        highlightFirst = (HighlightTextView) findView(R.id.kbq);
        highlightSecond = (HighlightTextView) findView(R.id.kbr);
        highlightThird = (HighlightTextView) findView(R.id.kbs);
        moreText = (TextView) findView(R.id.kbt);


        highlightViews = new ArrayList<>();
        highlightViews.add(highlightFirst);
        highlightViews.add(highlightSecond);
        highlightViews.add(highlightThird);
    }

    private void bindHighlights(List<SingerRankData.RankItem> rankItems) {
        // A null or empty list returns early and leaves the three views as an earlier bind set
        // them.
        if (CollectionUtils.isEmpty(rankItems)) {
            return;
        }
        // Items past the third are ignored, and views without a matching item are hidden.
        for (int i = 0;i < highlightViews.size(); i ++) {
            if (i < rankItems.size()) {
                SingerRankData.RankItem item = rankItems.get(i);
                highlightViews.get(i).setHighlightText(item.text, item.highlightStart, item.highlightEnd);
                highlightViews.get(i).setVisibility(View.VISIBLE);
            } else {
                highlightViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    public void bindData(SingerRankData data) {
        int tagType = data.getType();
        // A type other than 1, 2 or 3 skips the switch and leaves these views as before, but the
        // cover, subtitle, highlights and clicks below are still bound.
        switch (tagType) {
            case 2:
                titleText.setText("专辑");
                moreText.setText("支持");
                titleText.setVisibility(View.VISIBLE);
                rankLayout.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
                moreText.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The title text is not set for type 1 because the title is hidden; INVISIBLE
                // keeps the rank layout's space in the row.
                moreText.setText("打榜");
                titleText.setVisibility(View.GONE);
                rankLayout.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.GONE);
                moreText.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleText.setText("单曲");
                // The playing drawable shows only when this song is the current one and playback
                // is running.
                boolean inPlaying = PlaybackServiceUtil.isCurrentSong(data.getSongHash(), data.getSongMixId(), data.getSongFileName())
                        && PlaybackServiceUtil.isPlaying();
                if (inPlaying) {
                    playIcon.setImageResource(R.drawable.dfe);
                } else {
                    playIcon.setImageResource(R.drawable.dff);
                }
                // Stores the play icon on the row under the icon's id, so code holding only the
                // row view can reach it.
                itemView.setTag(R.id.kbo, playIcon);
                titleText.setVisibility(View.VISIBLE);
                rankLayout.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.GONE);
                break;
        }
        // Type 1 loads the image URL through getSizedImageUrl with 400, cropped to a circle.
        if (data.getType() == 1) {
            Glide.with(getContext())
                    .load(NumberFormatUtils.getSizedImageUrl(data.getImageUrl(), 400))
                    .transform(new BitmapTransformation[]{new CircleCropTransform(getContext())})
                    .placeholder(R.drawable.bvb)
                    .into(songCover);
        } else {
            String picUrl = data.getCoverUrl();
            // Falls back to the image URL when no cover URL is given.
            if (NumberFormatUtils.isEmpty(picUrl)) {
                picUrl = data.getImageUrl();
            }
            Glide.with(getContext())
                    .load(NumberFormatUtils.getSizedImageUrl(picUrl, 400))
                    .placeholder(R.drawable.c5u)
                    .into(songCover);
        }
        subtitleText.setText(data.getSubtitle());
        bindHighlights(data.getRankItems());
        // The same listener serves both the more text and the whole row.
        moreText.setOnClickListener(data.getClickListener());
        itemView.setOnClickListener(data.getClickListener());

    }

    /**
     * Returns null, not an empty list, when there is no non-null first entity; otherwise the list
     * may still be empty if both counts are 0. "能量榜 " is 4 characters, so w_first 12 gives
     * highlight 4..6 over "12".
     */
    public static List<SingerRankData.RankItem> buildEnergyRanks(List<SingerMedalEntity.DataBean.EnergyBean> source) {
        if (!hasFirstItem(source)) {
            return null;
        }
        SingerMedalEntity.DataBean.EnergyBean energyBean = source.get(0);
        String format;
        List<SingerRankData.RankItem> list = new ArrayList<>();
        if (energyBean.getW_first() > 0) {
            format = String.valueOf(energyBean.getW_first());
            list.add(new SingerRankData.RankItem(
                            "能量榜 " + format + "次周榜冠军", 4, 4 + format.length()));
        }

        if (energyBean.getM_first() > 0) {
            format = String.valueOf(energyBean.getM_first());
            list.add(new SingerRankData.RankItem(
                            "能量榜 " + format + "次月榜冠军", 4, 4 + format.length()));
        }
        return list;
    }


    /**
     * Builds up to three lines: the EP rank's max type with no highlight (-1, -1), a chart
     * position, and days on the chart.
     */
    public static List<SingerRankData.RankItem> buildAlbumRanks(List<SingerMedalEntity.DataBean.AlbumBean> source) {
        if (!hasFirstItem(source)) {
            return null;
        }
        SingerMedalEntity.DataBean.AlbumBean albumBean = source.get(0);

        List<SingerRankData.RankItem> list = new ArrayList<>();
        String format;
        String rankType;
        String prefix;
        if (albumBean.getEp_rank() != null) {
            rankType = albumBean.getEp_rank().getMax_type();
            if (!NumberFormatUtils.isEmpty(rankType)) {
                prefix = "获得 ";
                list.add(new SingerRankData.RankItem(prefix + rankType, -1, -1));
            }
        }
        if (albumBean.getRank_pos() > 0 && !NumberFormatUtils.isEmpty(albumBean.getRank_type())) {
            rankType = albumBean.getRank_type();
            switch (rankType) {
                case "daily":
                    rankType = "日榜";
                    break;
                case "weekly":
                    rankType = "周榜";
                    break;
                case "general":
                    rankType = "总榜";
                    break;
                // Any unrecognised rank type falls back to the daily label.
                default:
                    rankType = "日榜";
            }
            // The prefix is always 11 characters, because each mapped type label is 2 characters;
            // a rank_pos of 3 therefore highlights 11..12.
            prefix = "星河专辑畅销榜 " + rankType + "第";
            format = String.valueOf(albumBean.getRank_pos());
            list.add(new SingerRankData.RankItem(prefix  + format, prefix.length(), prefix.length() + format.length()));
        }

        if (albumBean.getRank_days() > 0) {
            prefix = "星河专辑畅销榜 在榜";
            format = String.valueOf(albumBean.getRank_days());
            // The prefix is 10 characters, matching the fixed offset; e.g. 25 days highlights
            // 10..12.
            list.add(new SingerRankData.RankItem(prefix + format + "天", 10, 10 + format.length()));
        }
        return list;
    }

    public static List<SingerRankData.RankItem> buildTop500Ranks(List<SingerMedalEntity.DataBean.Top500Bean> source) {
        if (!hasFirstItem(source)) {
            return null;
        }
        SingerMedalEntity.DataBean.Top500Bean top500Bean = source.get(0);
        List<SingerRankData.RankItem> list = new ArrayList<>();
        String format;
        if (top500Bean.getHighest_ranking() > 0) {
            // The highlight covers the "NO." part too: the prefix is 13 characters, so a highest
            // ranking of 7 gives "NO.7" at 13..17.
            format = "NO." + String.valueOf(top500Bean.getHighest_ranking());
            list.add(new SingerRankData.RankItem(
                            "星河TOP500 最高排名" + format, 13, 13 + format.length()));
        }
        if (top500Bean.getAccumulated_days() > 0) {
            format = String.valueOf(top500Bean.getAccumulated_days());
            // The prefix before the number is 11 characters; e.g. 100 days highlights 11..14.
            list.add(new SingerRankData.RankItem("星河TOP500 在榜" + format + "天", 11, 11 + format.length()));
        }
        return list;
    }


    /**
     * True only for a non-empty list whose first element is non-null; later elements are never
     * checked.
     */
    @SuppressWarnings("rawtypes")
    public static boolean hasFirstItem(List source) {
        return !CollectionUtils.isEmpty(source) && source.get(0) != null;
    }
}
