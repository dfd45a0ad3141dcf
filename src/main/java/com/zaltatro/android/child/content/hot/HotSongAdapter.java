/*
 * Binds each hot-song row: the cover, the song name and the sing and praise counts, plus an
 * optional row for the user at the top of the chart with a width-capped nickname. It also shows a
 * playing or idle icon that follows the shared playback service. The item is stored as the tag on
 * each of the four clickable views, so the single listener passed in can find the row's data when
 * a click comes in. The view holder is created once per row view and is re-bound through bind for
 * each item shown.
 */
package com.zaltatro.android.child.content.hot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.base.BaseChildAdapter;
import com.zaltatro.android.child.content.base.BaseChildViewHolder;
import com.zaltatro.android.child.content.entity.HotInfoBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.content.entity.TopBean;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

public class HotSongAdapter extends BaseChildAdapter<HotSongBean.ListBean> {

    /**
     * Used only as the Glide lifecycle owner, so image loads follow this fragment.
     */
    private final DelegateFragment fragment;
    /**
     * One listener serves all four clickable views in every row; the receiver tells them apart by
     * view id and reads the item from the view's tag.
     */
    private final View.OnClickListener clickListener;

    public HotSongAdapter(DelegateFragment fragment, View.OnClickListener clickListener) {
        this.fragment = fragment;
        this.clickListener = clickListener;
    }

    @Override
    protected BaseChildViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ev, parent, false);
        return new HotSongViewHolder(view, fragment, clickListener);
    }

    @Override
    protected void onBindViewHolder(BaseChildViewHolder holder, HotSongBean.ListBean item, int position) {
        // The cast is safe because onCreateViewHolder only ever creates HotSongViewHolder.
        HotSongViewHolder viewHolder = (HotSongViewHolder) holder;
        viewHolder.bind(item);
    }

    static class HotSongViewHolder extends BaseChildViewHolder {

        private final ImageView playView;
        private final ImageView topAvatar;
        private final ImageView playingIcon;
        private final TextView songNameText;
        private final TextView topNicknameText;
        private final TextView statsText;
        private final View topContainer;
        private final View songView;
        private final View singView;
        private final View rankView;
        private final DelegateFragment fragment;
        /**
         * Upper bound for the nickname width, set to 55% of the screen width: on a 1080 px screen
         * this is 594 px.
         */
        private final float maxTitleWidth;

        HotSongViewHolder(View itemView, DelegateFragment fragment, View.OnClickListener listener) {
            super(itemView);
            this.fragment = fragment;
            maxTitleWidth = DisplayUtil.getScreenWidth(itemView.getContext()) * 0.55f;
            songView = itemView.findViewById(R.id.f0c);
            playView = (ImageView) itemView.findViewById(R.id.f0d);
            playingIcon = (ImageView) itemView.findViewById(R.id.f0f);
            songNameText = (TextView) itemView.findViewById(R.id.f0h);
            statsText = (TextView) itemView.findViewById(R.id.f0k);
            topAvatar = (ImageView) itemView.findViewById(R.id.f0j);
            topNicknameText = (TextView) itemView.findViewById(R.id.f0l);
            topContainer = itemView.findViewById(R.id.f0m);
            rankView = itemView.findViewById(R.id.f0n);
            singView = itemView.findViewById(R.id.f0g);
            // Each of the four targets gets the same listener; their tags are filled in later by
            // bind.
            songView.setOnClickListener(listener);
            playView.setOnClickListener(listener);
            rankView.setOnClickListener(listener);
            singView.setOnClickListener(listener);
        }

        public void bind(HotSongBean.ListBean item) {
            // A null item returns before anything is touched, so the row keeps whatever it showed
            // before.
            if (item == null) return;
            SongInfoBean songInfo = item.getSong_info();
            HotInfoBean hotInfo = item.getHot_info();
            TopBean top = item.getTop();

            // The play icon is updated before the null checks below, because it only needs the
            // item itself.
            updatePlayIcon(item);

            if (songInfo != null) {
                Glide.with(fragment).load(NumberFormatUtils.sizedImageUrl(songInfo.getCover(), 400))
                        .placeholder(R.drawable.asa).into(playView);
                songNameText.setText(songInfo.getSong_name());
            }

            if (hotInfo != null) {
                statsText.setText(String.format("%s | 总获赞%s",
                        NumberFormatUtils.formatCount(hotInfo.getSing_num()),
                        NumberFormatUtils.formatCount(hotInfo.getPraise_num())));
            }

            // The three top-user views are shown or hidden together, so a recycled row never keeps
            // a top user from an earlier item.
            topAvatar.setVisibility(top != null ? View.VISIBLE : View.GONE);
            topNicknameText.setVisibility(top != null ? View.VISIBLE : View.GONE);
            topContainer.setVisibility(top != null ? View.VISIBLE : View.GONE);

            if (top != null) {
                Glide.with(fragment)
                        .load(NumberFormatUtils.sizedImageUrl(top.getAvatar(), 400))
                        .placeholder(R.drawable.asa).into(topAvatar);
                String nick = top.getNickname() + " 霸占了榜首";
                // 截断长度过长的 昵称
                float textWidth = topNicknameText.getPaint().measureText(nick);
                ViewGroup.LayoutParams lp = topNicknameText.getLayoutParams();
                lp.width = (int) Math.min(textWidth, maxTitleWidth);
                topNicknameText.setLayoutParams(lp);
                topNicknameText.setText(nick);
            }

            // The tags must be set on every bind, because the click handlers read the item only
            // from the clicked view's tag.
            songView.setTag(item);
            playView.setTag(item);
            rankView.setTag(item);
            singView.setTag(item);
        }

        private void updatePlayIcon(HotSongBean.ListBean songBean) {
            // The playing icon is shown only when the service's current song matches this item and
            // the service reports playback. The same song while paused, or any other song, gets
            // the idle icon.
            boolean isMe = PlaybackServiceUtil.comparePlaySongAndInputSong(songBean.getKGSong());
            boolean isPlaying = isMe && PlaybackServiceUtil.isPlaying();
            if (isPlaying) {
                playingIcon.setImageResource(R.drawable.d1p);
            } else {
                playingIcon.setImageResource(R.drawable.d1q);
            }
        }
    }
}
