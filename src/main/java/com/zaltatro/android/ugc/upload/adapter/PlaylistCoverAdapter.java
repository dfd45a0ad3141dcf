/*
 * Adapts the shared playlist-picker list for the upload flow. It turns off edit mode, chooses each
 * row's padding from its position and its neighbours, hides the default cover on the edge rows,
 * and picks a cover image or placeholder for each playlist. The parent class calls these
 * overridden hooks while binding rows, and this class keeps no state of its own.
 */
package com.zaltatro.android.ugc.upload.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.kuqun.create.adapter.SelectPlaylistAdapter;
import com.zaltatro.common.utils.DisplayUtil;

/**
 * UCG上传歌曲相关功能
 * 到歌单adapter
 */
public class PlaylistCoverAdapter extends SelectPlaylistAdapter {

    public PlaylistCoverAdapter(Fragment mFragment) {
        super(mFragment);
    }

    /**
     * Always false, so the parent's edit-mode behaviour never applies in this list.
     */
    @Override
    protected boolean isEditMode() {
        return false;
    }

    @Override
    protected void setItemPadding(View view, int position) {
        // Left padding is always 16dp and only the 5dp top or bottom gap varies. The first branch
        // that matches wins, so row 1 gets a top gap even if it also sits just before a type -2
        // row.
        Context context = view.getContext();
        int paddingLeft = DisplayUtil.dip2px(context, 16);
        if (position == 1) {
            view.setPadding(paddingLeft, DisplayUtil.dip2px(context, 5), 0, 0);
        } else if (getItemAt(position + 1) != null
                && getItemAt(position + 1).getType() == -2) {
            // last item before a separator
            view.setPadding(paddingLeft, 0, 0, DisplayUtil.dip2px(context, 5));
        } else if (getItemAt(position + 1) != null
                && getItemAt(position - 1).getType() == -2) {
            // first item after a separator
            view.setPadding(paddingLeft, DisplayUtil.dip2px(context, 5), 0, 0);
        } else if (position == getCount() - 1) {
            // Bottom gap for the final row, e.g. position 7 when getCount() is 8, provided no
            // earlier branch matched.
            view.setPadding(paddingLeft, 0, 0, DisplayUtil.dip2px(context, 5));
        } else {
            view.setPadding(paddingLeft, 0, 0, 0);
        }
    }

    @Override
    protected void setDefaultCoverVisibility(View defaultCoverView, int startPos, int position) {
        // Hides the default cover only at startPos and at the final row, so every row between them
        // shows it.
        if (position == startPos || position == getCount() - 1) {
            defaultCoverView.setVisibility(View.GONE);
        } else {
            defaultCoverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadPlaylistCover(Fragment mFragment, ImageView playlistCover, Playlist value) {
        Context context = playlistCover.getContext();
        // A name equal to the b0d string gets the favourites placeholder. Loading an empty string
        // here just leaves that placeholder showing.
        if (context.getString(R.string.b0d).equals(value.getName())) {
            Glide.with(mFragment)
                    .load("")
                    .placeholder(com.zaltatro.common.R.drawable.playlist_fav_default_icon)
                    .into(playlistCover);

        } else if (!TextUtils.isEmpty(value.getCoverUrl(76))) {
            //普通歌单
            playlistCover.setTag(value.getCoverUrl(76));
            Glide.with(mFragment)
                    .load(value.getCoverUrl(76))
                    .placeholder(com.zaltatro.common.R.drawable.kg_ucenter_playlist_default_icon)
                    .into(playlistCover);
        } else {
            //高潮挑歌历史
            if ("高潮挑歌历史".equals(value.getName())) {
                playlistCover.setImageResource(R.drawable.c5v);
            } else {
                Glide.with(mFragment)
                        .load("")
                        .placeholder(com.zaltatro.common.R.drawable.kg_ucenter_playlist_default_icon).into(playlistCover);
            }
        }
    }

}
