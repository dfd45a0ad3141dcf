/*
 * Binds one SingerAlbum to a search result row: its title, formatted play count, rank text and a
 * cover image. The cover is loaded with Glide tied to the owning fragment, and the constructor
 * finds the views once for reuse across bindings.
 */
package com.zaltatro.android.audiobook.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.audiobook.util.AudioBookUtils;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

/**
 * 搜索电台结果的ViewHolder
 */
public class ProgramSearchViewHolder extends KGRecyclerView.ViewHolder {

    private DelegateFragment fragment;
    private RelativeLayout itemContainer;
    private TextView titleView;
    private ImageView coverView;
    private TextView playCountView;
    private TextView rankView;


    /**
     * Entry point from the adapter. The data must be a SingerAlbum, or the cast throws.
     */
    @Override
    public void refresh(Object data, int position) {
        bindAlbum((SingerAlbum) data, position);
    }

    /**
     * The row background comes from the current skin, and the cover starts on the placeholder
     * until bindAlbum loads one.
     */
    public ProgramSearchViewHolder(View view, DelegateFragment fragment) {
        super(view);
        this.fragment = fragment;
        itemContainer = (RelativeLayout) view.findViewById(R.id.iae);
        itemContainer.setBackgroundDrawable(SkinManager2.getInstance().getItemBackground());
        titleView = (TextView) view.findViewById(R.id.ggp);
        coverView = (ImageView) view.findViewById(com.zaltatro.uilib.R.id.icon);
        coverView.setImageResource(R.drawable.c5u);
        playCountView = (TextView) view.findViewById(R.id.iai);
        rankView = (TextView) view.findViewById(R.id.iaj);
    }

    public void bindAlbum(SingerAlbum album, int position) {
        // Runs the base refresh before the row's own views are filled.
        super.refresh(album, position);
        titleView.setText(album.getAlbumName());
        playCountView.setText(String.valueOf(AudioBookUtils.formatCount(album.getPlayCount())));
        // The rank is inserted into a format string read from the fragment's resources.
        rankView.setText(String.format(fragment.getString(com.zaltatro.common.R.string.kg_singer_program_rank_format), album.getRank()));
        // An empty image URL stays "" and skips resizing. Otherwise DisplayUtils builds a sized
        // URL from it. The URL is tagged on the view, and a blank one loads the placeholder
        // drawable instead.
        String coverUrl = TextUtils.isEmpty(album.getImgUrl()) ? "" : DisplayUtils.getSizedImageUrl(fragment.getApplicationContext(), album.getImgUrl(), 2, false);
        coverView.setTag(coverUrl);
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(fragment).load(coverUrl).placeholder(R.drawable.c5u).into(coverView);
        } else {
            Glide.with(fragment).load(R.drawable.c5u).into(coverView);
        }
        // The bound album is tagged on the container.
        itemContainer.setTag(album);
    }

}
