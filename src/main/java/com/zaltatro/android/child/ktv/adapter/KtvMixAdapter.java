/*
 * Feeds a DanmuRecyclerView with an endlessly repeating ticker of activity lines built from three
 * source lists: song likes, song opuses and song comments. setData stores one list under its tag,
 * and rebuildItems merges the three into the shared items list. Once three or more entries exist,
 * the adapter reports a huge item count and asks the attached view to start scrolling. bindItem
 * maps each position back onto the merged list and fills the row from the entry's class, while a
 * pre-draw listener fades each attached row by its height in the list.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.ktv.DanmuRecyclerView;
import com.zaltatro.android.child.ktv.entity.SongOpusLikeList;
import com.zaltatro.android.child.ktv.entity.SongOpusList;
import com.zaltatro.android.child.ktv.entity.TotalRankList;
import com.zaltatro.ktv.android.zone.adapter.EmotionTextHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KtvMixAdapter extends VideoListAdapter {
    private DanmuRecyclerView recyclerView;
    /**
     * Caches up to 10 emotion-rendered comment texts keyed by the displayed string; the soft
     * reference lets memory pressure drop the SpannableString while the key stays.
     */
    private final LruCache<String, SoftReference<SpannableString>> textCache = new LruCache<>(10);
    /**
     * Holds the latest list for each of the three tags; the constructor seeds empty lists so
     * rebuildItems can merge before all three have arrived.
     */
    private Map<String, List<Object>> dataMap = new HashMap<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MixViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        startPreDraw((MixViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        stopPreDraw((MixViewHolder) holder);
    }

    public KtvMixAdapter() {
        dataMap.put("tag_song_like", new ArrayList<Object>());
        dataMap.put("tag_song_opus", new ArrayList<Object>());
        dataMap.put("tag_song_comment", new ArrayList<Object>());
    }

    /**
     * With 5 entries the count is Integer.MAX_VALUE and bindItem wraps positions modulo 5; with 2
     * entries the count is 0 and nothing is shown.
     */
    @Override
    public int getItemCount() {
        // endless scrolling once there are enough entries
        return getContentCount() >= 3 ? Integer.MAX_VALUE : 0;
    }

    public int getContentCount() {
        return items.size();
    }

    public void setData(String tag, List list) {
        dataMap.put(tag, list);
        rebuildItems();
        // An empty list still replaces the stored one and rebuilds items, but it starts no refresh
        // or scroll.
        if (list.size() > 0) {
            notifyDataSetChanged();
            if (items.size() >= 3) {
                DanmuRecyclerView danmuView = this.recyclerView;
                // recyclerView is only set once the adapter is attached, so data that arrives
                // earlier rebuilds items without starting the scroll.
                if (danmuView != null) {
                    danmuView.startScroll();
                }
            }
        }
    }

    // interleaves opus, comment and like entries; likes are capped at 21
    void rebuildItems() {
        List<Object> comments = dataMap.get("tag_song_comment");
        List<Object> likes = dataMap.get("tag_song_like");
        List<Object> opuses = dataMap.get("tag_song_opus");
        if (null == comments || null == likes || null == opuses) {
            return;
        }
        items.clear();
        int commentIndex = 0;
        int likeIndex = 0;
        int opusIndex = 0;
        // Each pass appends at most one opus, one comment and one like, in that order, until every
        // list is used up. For 2 opuses, 1 comment and 3 likes, the order is O1 C1 L1 O2 L2 L3.
        while (commentIndex < comments.size() || (likeIndex < likes.size() && likeIndex < 21) || opusIndex < opuses.size()) {
            if (opusIndex < opuses.size()) {
                items.add(opuses.get(opusIndex));
                opusIndex++;
            }
            if (commentIndex < comments.size()) {
                items.add(comments.get(commentIndex));
                commentIndex++;
            }
            if (likeIndex < likes.size() && likeIndex < 21) {
                items.add(likes.get(likeIndex));
                likeIndex++;
            }
        }
    }

    public MixViewHolder inflateViewHolder(ViewGroup parent, int viewTyp) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wt, parent, false);
        return new MixViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast means this adapter must be attached to a DanmuRecyclerView; the stored view is
        // the one setData scrolls and the fade listeners measure.
        this.recyclerView = (DanmuRecyclerView) recyclerView;
    }

    public void bindItem(MixViewHolder holder, int position) {
        String name = null;
        String  avatar = null;
        CharSequence s = null;
        // Wraps the virtual position onto the merged list: with 7 entries, position 15 shows entry
        // 1. While getItemCount is nonzero there are at least 3 entries, so the divisor is
        // nonzero.
        int index = position % getContentCount();
        Object item = items.get(index);
        if (item instanceof SongOpusLikeList.SongOpusLike) {
            SongOpusLikeList.SongOpusLike like = (SongOpusLikeList.SongOpusLike) item;
            name = like.user_info.getNickname();
            avatar = like.user_info.avatar;
            holder.subtitleView.setVisibility(View.GONE);
            holder.sectionView.setVisibility(View.VISIBLE);
        } else if (item instanceof TotalRankList.RankInfo) {
            TotalRankList.RankInfo.AuthorInfo author_info = ((TotalRankList.RankInfo) item).author_info;
            if (author_info != null) {
                name = CommUserInfo.getNickname(author_info.nickname, author_info.userid);
                avatar = author_info.avatar;
                s = " 唱了这首歌";
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.sectionView.setVisibility(View.GONE);
            }
        } else if (item instanceof CommentListEntity.CommentItem) {
            CommentListEntity.CommentItem comment = (CommentListEntity.CommentItem) item;
            name = CommUserInfo.getNickname(comment.getUserName(), comment.getUserId());
            avatar = comment.getUserPic();
            String cmt = "："+comment.getContent();
            SpannableString ss;
            // Both the cache entry and its soft reference are checked, because the reference may
            // have been cleared after caching; a cleared or absent entry is rebuilt and stored
            // again.
            if (null != textCache.get(cmt) && null != textCache.get(cmt).get()) {
                ss = textCache.get(cmt).get();
            } else {
                ss = EmotionTextHelper.getEmotionText(holder.itemView.getContext(), cmt);
                textCache.put(cmt, new SoftReference<>(ss));
            }
            s = ss;
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.sectionView.setVisibility(View.GONE);
        } else if (item instanceof SongOpusList.SongOpus) {
            SongOpusList.SongOpus opus = (SongOpusList.SongOpus) item;
            name = opus.author_info.getNickname();
            avatar = opus.author_info.avatar;
            s = " 参与了朗读";
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.sectionView.setVisibility(View.GONE);
        } else {
            holder.sectionView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.nameView.setText(name);
        holder.subtitleView.setText(s);
        Glide.with(holder.avatarView.getContext())
                .load(avatar).placeholder(R.drawable.axt).into(holder.avatarView);
    }

    public void startPreDraw(MixViewHolder holder) {
        holder.attachPreDrawListener();
    }

    public void stopPreDraw(MixViewHolder holder) {
        holder.detachPreDrawListener();
    }

    public class MixViewHolder extends RecyclerView.ViewHolder {
        final View sectionView;
        final TextView subtitleView;
        final TextView nameView;
        final ImageView avatarView;
        ViewTreeObserver observer;
        ViewTreeObserver.OnPreDrawListener preDrawListener;

        public MixViewHolder(View itemView) {
            super(itemView);
            sectionView = itemView.findViewById(R.id.g3v);
            subtitleView = (TextView) itemView.findViewById(R.id.g56);
            nameView = (TextView) itemView.findViewById(R.id.e6j);
            avatarView = (ImageView) itemView.findViewById(R.id.g1t);
        }

        public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
            // Created lazily once per holder so attach and detach pass the same listener instance,
            // since removal only matches the instance that was added.
            if (null == preDrawListener) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // fade items out as they move toward the top of the list
                        int height = recyclerView.getHeight();
                        if (height > 0) {
                            // The alpha equals the row's bottom divided by the list height: in a
                            // 600px list, a row ending at 300px gets 0.5 and a row ending at the
                            // bottom gets 1.
                            int b = height - itemView.getBottom();
                            float alpha = 1f - b*1f / height;
                            itemView.setAlpha(alpha);
                        }
                        return true;
                    }
                };
            }
            return preDrawListener;
        }


        public void attachPreDrawListener() {
            // The observer obtained at attach time is stored so detach removes the listener from
            // that same observer, and a second detach does nothing.
            observer = itemView.getViewTreeObserver();
            observer.addOnPreDrawListener(getPreDrawListener());
        }

        public void detachPreDrawListener() {
            if (null != observer) {
                observer.removeOnPreDrawListener(getPreDrawListener());
                observer = null;
            }
        }
    }
}
