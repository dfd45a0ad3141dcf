/*
 * Renders comment items as rows of a RecyclerView adapter that keeps its data list in
 * VideoListAdapter. onCreateViewHolder inflates a row and wraps it in CommentViewHolder, which
 * attaches the click listeners once. onBindViewHolder casts the holder and the item at that
 * position and calls bind, which tags the views with the item and fills in the name, the time with
 * an optional location, and the content. Parsed emotion text is kept in one LRU cache of soft
 * references that all holders share, so a repeated content string is not parsed again. Tapping an
 * avatar or nickname opens that user's page and then passes the click on to the listener given to
 * setItemClickListener.
 */
package com.zaltatro.android.child.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.popup.CommentMenuPopup;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.common.location.LocationConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.ktv.android.common.widget.KtvEmptyView;
import com.zaltatro.ktv.android.zone.adapter.EmotionTextHelper;
import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;

import java.lang.ref.SoftReference;

public class CommentListAdapter extends VideoListAdapter {
    final Context context;
    String keyword;
    int page;
    /**
     * Also used as the span cache capacity, so at most 30 distinct content strings stay cached.
     */
    private final int pageSize = 30;
    private KtvEmptyView emptyView;
    private View.OnClickListener itemClickListener;
    CommentMenuPopup menuPopup;

    /**
     * Keyed by the raw content string. Values are soft references, so the garbage collector may
     * clear them under memory pressure; bind then parses the text again and stores a new entry.
     */
    private LruCache<String, SoftReference<SpannableString>> spanCache;

    /**
     * All holders share this listener for both the nickname and the avatar. It finds the item
     * through the view tag at click time, so recycled rows need no rewiring.
     */
    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        public void handleClick(final View view) {
            CommentListEntity.CommentItem tag = (CommentListEntity.CommentItem) view.getTag();
            // A view that has never been bound carries no tag, so the click is ignored.
            if (tag == null) {
                return;
            }
            // The guest page opens before the outer listener runs; the dialog's listener dismisses
            // the dialog after the navigation has started.
            CategoryNavigator.openGuestMine(view.getContext(), tag.getUserId(), "");
            if (itemClickListener != null) {
                itemClickListener.onClick(view);
            }
        }

        @Override
        public void onClick(View view) {
            // Any failure in the data collector is swallowed so that the click is still handled.
            try {
                DataCollector.getInstance().onViewClick(view);
            } catch (Throwable e) {
            }
            handleClick(view);
        }
    };

    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            CommentListEntity.CommentItem tag = (CommentListEntity.CommentItem) view.getTag();
            if (tag == null || context == null) {
                return;
            }
        }
    };

    public CommentListAdapter(Context context) {
        this.context = context;
        // LruCache counts entries here, because its default sizeOf returns 1 for each entry.
        spanCache = new LruCache<>(pageSize);
        emptyView = new KtvEmptyView(context);
        emptyView.setClickable(false);
        emptyView.setFocusable(false);
        // Stays hidden until setListEmpty(true) is called.
        emptyView.hideAllView();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentViewHolder) holder, position);
    }

    public CommentViewHolder createCommentViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating with a null parent drops the layout params of the XML root, which is why the
        // holder sets its own params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.el, null);
        return new CommentViewHolder(v);
    }

    public void bindViewHolder(final CommentViewHolder holder, int position) {
        // Every data element is cast to CommentItem; an element of any other type throws
        // ClassCastException.
        holder.bind((CommentListEntity.CommentItem) getDatas().get(position));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void nextPage() {
        page++;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public KtvEmptyView getEmptyView() {
        return emptyView;
    }

    /** The list came back empty (the empty view says so) or not (the empty view hides). */
    public void setListEmpty(boolean empty) {
        if (empty) {
            emptyView.showEmpty();
        } else {
            emptyView.hideAllView();
        }
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView nickname;
        public TextView subtitle;
        public View footer;
        public ImageView avatar;
        public View replyButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the width and wraps its
            // height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            nickname = (TextView) itemView.findViewById(R.id.ez8);
            subtitle = (TextView) itemView.findViewById(R.id.ez_);
            avatar = (ImageView) itemView.findViewById(R.id.ez7);
            content = (TextView) itemView.findViewById(R.id.v2);
            footer = itemView.findViewById(R.id.eza);
            replyButton = itemView.findViewById(R.id.ez9);
            nickname.setOnClickListener(contentClickListener);
            avatar.setOnClickListener(contentClickListener);

            replyButton.setOnClickListener(replyClickListener);
        }

        public void bind(CommentListEntity.CommentItem item) {
            // A null item returns before any view is touched, so the row keeps showing whatever it
            // showed before.
            if (item == null) {
                return;
            }
            // These tags are what contentClickListener and replyClickListener read when a view is
            // clicked.
            itemView.setTag(item);
            replyButton.setTag(item);
            avatar.setTag(item);
            nickname.setTag(item);


            nickname.setText(CommUserInfo.getNickname(item.getUserName(), item.getUserId()));

            // updateTime is a string, so it is converted to a long before it is formatted.
            String time = TimeFormatUtils.formatTime(NumberFormatUtils.toLong(item.getUpdateTime()));
            String location = "";
            // The location is added only when the flag is on and the item has a location. The
            // subtitle is then the time followed directly by the location; otherwise it is the
            // time alone.
            if (LocationConfig.isSecondaryFlagEnabled()) {
                if (!TextUtils.isEmpty(item.getLocation())) {
                    location += item.getLocation();
                }
            }

            subtitle.setText(time + location);

            // 缓存已解析的评论内容
            String contentStr = item.getContent();
            // Both the cache entry and the object it refers to must still exist. A reference the
            // garbage collector has cleared falls through to the else branch, which parses the
            // text again.
            if (spanCache.get(contentStr) != null && spanCache.get(contentStr).get() != null) {
                SpannableString spanned = spanCache.get(contentStr).get();
                content.setText(spanned);
            } else {
                SpannableString spanned =
                        EmotionTextHelper.getEmotionText(itemView.getContext(), contentStr);
                content.setText(spanned);

                // Putting under the same key replaces a cleared entry. Adding a 31st distinct
                // string evicts the least recently used one.
                spanCache.put(contentStr, new SoftReference<>(spanned));
            }


            // If the avatar load fails, Glide shows the error drawable in its place.
            Glide.with(itemView.getContext()).load(item.getUserPic())
                    .error(R.drawable.axt).into(avatar);
        }
    }
}
