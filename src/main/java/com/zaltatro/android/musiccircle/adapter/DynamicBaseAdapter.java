/*
 * Keeps its rows in a private list of wrappers that setData replaces. getView reuses or inflates
 * the layout, reads the wrapped DynamicEntity and binds every part of it again. The page plugs in
 * its comment host, callbacks and follow listener through setters. getView and the media tap read
 * these at that moment, and release drops the rows and most of them.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.dynamic.DynamicMoreMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the adapters that show dynamics in a row layout (getLayoutRes): the writer's avatar, name and time
 * (a tap opens the writer's page through onUserClick), the text, the follow button, the more button (the dynamic's
 * menu) and the media box (a dynamic's video is handed to the video callback, anything else opens what it links to).
 */
public abstract class DynamicBaseAdapter extends BaseAdapter {

    /** One row's data (a dynamic). */
    public static class ItemWrapper {
        /**
         * Typed as Object, but getView casts it to DynamicEntity, so a wrapper holding anything
         * else fails there with a ClassCastException.
         */
        private final Object data;

        public ItemWrapper(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }

    /** What the rows show beside the dynamic: forwards, likes and the comment count (comment mode 1) or none (0). */
    public static class Options {
        /**
         * All three start false, so a new Options shows none of them until the chained setters
         * turn them on.
         */
        private boolean showForward;
        private boolean showLike;
        private boolean showComment;

        public Options setShowForward(boolean showForward) {
            this.showForward = showForward;
            return this;
        }

        public Options setShowLike(boolean showLike) {
            this.showLike = showLike;
            return this;
        }

        public Options setShowComment(boolean showComment) {
            this.showComment = showComment;
            return this;
        }

        public int getCommentMode() {
            return showComment ? 1 : 0;
        }
    }

    protected final DelegateFragment fragment;
    protected final Options options = new Options();
    /** The opener, handed on to the menus' statistics. */
    protected String source;

    /**
     * Holds its own copy of the rows: setData copies the caller's list into it, so later changes
     * to that list don't reach the adapter.
     */
    private final List<ItemWrapper> items = new ArrayList<>();
    private CommentHost commentHost;
    private DynamicAdapterCallbacks.ListCallback listCallback;
    private DynamicAdapterCallbacks.VideoCallback videoCallback;
    private CommentStarUtils.OnFollowListener onFollowListener;
    /**
     * Reassigned on every getView call, so it points at whichever row was bound most recently, not
     * at a fixed position.
     */
    private ImageView avatarView;

    public DynamicBaseAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    protected abstract Integer getLayoutRes();

    /** A tap on the writer's avatar or name. */
    protected abstract void onUserClick(DynamicEntity entity);

    protected abstract void traceEnterUserCenter(DynamicEntity entity, String source);

    /** The dynamic's media started playing in its row (true). */
    public abstract void onEntityStateChanged(DynamicEntity entity, boolean playing);

    /**
     * Clears before copying, so a null list leaves the adapter empty rather than keeping the old
     * rows.
     */
    public void setData(List<ItemWrapper> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ItemWrapper getItemWrapper(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).getData();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when setData changes the rows.
        return position;
    }

    public void setCommentHost(CommentHost commentHost) {
        this.commentHost = commentHost;
    }

    public void setListCallback(DynamicAdapterCallbacks.ListCallback listCallback) {
        this.listCallback = listCallback;
    }

    public void setVideoCallback(DynamicAdapterCallbacks.VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void setOnFollowListener(CommentStarUtils.OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /** The writer's avatar as the last bound row shows it (null before it loaded). */
    public Drawable getAvatarDrawable() {
        return avatarView == null ? null : avatarView.getDrawable();
    }

    /** Drops the rows and the page's callbacks. */
    public void release() {
        // After this getCount is 0. With the callbacks gone, a media tap falls back to openDetail
        // and onCommentInfo is skipped.
        items.clear();
        listCallback = null;
        videoCallback = null;
        onFollowListener = null;
        avatarView = null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listeners and text, which is why every view below is set
        // again for the current entity.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        }
        final DynamicEntity entity = (DynamicEntity) getItemWrapper(position).getData();
        // Shared by the avatar and the name, so both trace the entry with the current source
        // before onUserClick runs.
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                traceEnterUserCenter(entity, source);
                onUserClick(entity);
            }
        };
        avatarView = (ImageView) convertView.findViewById(R.id.v5);
        if (avatarView != null) {
            Glide.with(fragment).load(entity.userPic).into(avatarView);
            avatarView.setOnClickListener(userClick);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.e6j);
        if (nameText != null) {
            nameText.setText(entity.userName);
            nameText.setOnClickListener(userClick);
        }
        setText(convertView, R.id.hjj, entity.addTime);
        setText(convertView, R.id.hje, entity.getContentStr());
        // The last argument is true only when the dynamic's hideUnfollowButton is 1.
        CommentStarUtils.bindFollowView(entity, convertView, entity.moduleCode, commentHost, onFollowListener,
                entity.hideUnfollowButton == 1);
        View moreButton = convertView.findViewById(R.id.hji);
        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh menu per tap, carrying the source as it stands at tap time.
                    new DynamicMoreMenu(fragment).setSource(source).showMenu(v, entity);
                }
            });
        }
        bindMedia(convertView, entity, position);
        // Runs on every bind, so the page hears about the same dynamic again each time the list
        // redraws its row.
        if (listCallback != null) {
            listCallback.onCommentInfo(entity);
        }
        return convertView;
    }

    private void bindMedia(View row, final DynamicEntity entity, final int position) {
        View container = row.findViewById(R.id.hkd);
        final View mediaBox = row.findViewById(R.id.hke);
        // Without the container or the media box the row gets no media binding at all, and the
        // container's visibility is left as the recycled row had it.
        if (container == null || mediaBox == null) {
            return;
        }
        // Any one of the three is enough: a dynamic with only special_child_name set still shows
        // the box, loads a null thumbnail into the cover and takes that name as its title.
        boolean hasMedia = entity.mvInfo != null || entity.getCoverThumbnail() != null || entity.special_child_name != null;
        container.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        if (!hasMedia) {
            return;
        }
        ImageView cover = (ImageView) row.findViewById(R.id.hkf);
        if (cover != null) {
            Glide.with(fragment).load(entity.getCoverThumbnail()).into(cover);
        }
        // The video's title wins only when it is non-null; a video without a title falls back to
        // special_child_name.
        setText(row, R.id.fgv, entity.mvInfo != null && entity.mvInfo.title != null ? entity.mvInfo.title : entity.special_child_name);
        mediaBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time: the video path needs both a video and a callback. Otherwise
                // the tap opens the dynamic's link, with the tab name from the fragment's
                // arguments, or null when there are none.
                if (entity.mvInfo != null && videoCallback != null) {
                    videoCallback.onVideoClick(entity.mvInfo, mediaBox, position);
                    onEntityStateChanged(entity, true);
                } else {
                    MusicZoneHashUtils.openDetail(entity, fragment.getArguments() == null ? null
                            : fragment.getArguments().getString("tab_name"));
                }
            }
        });
    }

    private static void setText(View row, int id, CharSequence text) {
        TextView view = (TextView) row.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
