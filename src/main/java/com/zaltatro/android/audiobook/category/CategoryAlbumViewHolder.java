/*
 * Binds one album item of a category list into a row: cover image, title, special tag, play info,
 * intro, and either the author or the episode count. The adapter creates each holder, sets its
 * category type once, and then calls refresh on every bind. refresh casts the item and hands it to
 * bindAlbum, which fills every view. Rows are recycled, so each optional view gets its visibility
 * set on both branches.
 */
package com.zaltatro.android.audiobook.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.audiobook.entity.AudiobookCategoryModel;
import com.zaltatro.android.audiobook.util.AudiobookTextUtil;
import com.zaltatro.android.audiobook.widget.AudiobookStatusTextView;
import com.zaltatro.android.audiobook.widget.ProgramTagTextView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class CategoryAlbumViewHolder extends KGRecyclerView.ViewHolder {
    private Context context;
    private ImageView coverImage;
    private TextView titleText;
    private TextView introText;
    private TextView authorText;
    private AudiobookStatusTextView statusText;
    private TextView playCountText;

    private TextView countText;
    private ProgramTagTextView tagText;

    /**
     * Copied from the adapter's display mode, which the fragment sets to the partition id. It
     * stays 0 until setCategoryType is called, and 0 takes the episode-count branch.
     */
    private int categoryType;

    public CategoryAlbumViewHolder(View view, ViewGroup parent) {
        super(view);
        this.context = view.getContext();

        coverImage = (ImageView) view.findViewById(R.id.epx);
        statusText = (AudiobookStatusTextView) view.findViewById(R.id.eq1);
        titleText = (TextView) view.findViewById(R.id.eq2);
        introText = (TextView) view.findViewById(R.id.eq3);
        authorText = (TextView) view.findViewById(R.id.eq7);

        playCountText = (TextView) view.findViewById(R.id.eq5);
        countText = (TextView) view.findViewById(R.id.eq6);
        tagText = (ProgramTagTextView) view.findViewById(R.id.epy);
    }

    @Override
    public void refresh(Object data, int pos) {
        // Items must be CategoryAlbumsBean; any other type throws ClassCastException here.
        bindAlbum((AudiobookCategoryModel.CategoryAlbumsBean) data, pos);
    }

    public void bindAlbum(AudiobookCategoryModel.CategoryAlbumsBean data, int pos) {
        super.refresh(data, pos);

        // A null cover skips resizing and goes to Glide unchanged. Otherwise the URL is rewritten
        // through DisplayUtils with size argument 3, and the placeholder shows until the image
        // arrives.
        String sizableCover = data.getSizable_cover();
        if (sizableCover != null) {
            sizableCover = DisplayUtils.getSizedImageUrl(KGCommonApplication.getContext(), sizableCover, 3, false);
        }
        Glide.with(context).load(sizableCover).placeholder(R.drawable.ec_).into(coverImage);

        titleText.setText(data.getAlbum_name());

        AudiobookTextUtil.setSpecialTag(data.getSpecial_tag(), tagText);
        AudiobookTextUtil.setPlayInfo(data.getPlay_count(), data.getPublish_date(), playCountText);

        // An empty or null intro hides the view so it takes no space, which also clears an intro
        // left over from the row's previous item.
        String albumIntro = data.getValidIntro();
        if (TextUtils.isEmpty(albumIntro)) {
            introText.setVisibility(View.GONE);
        } else {
            introText.setVisibility(View.VISIBLE);
            introText.setText(albumIntro);
        }
        // Category type 939 shows the author line, hidden when the name is empty, and hides the
        // count. Every other type hides the author and shows the count.
        if (this.categoryType == 939) {
            countText.setVisibility(View.GONE);
            String authorName = data.getAuthor_name();
            if (!TextUtils.isEmpty(authorName)) {
                authorText.setVisibility(View.VISIBLE);
                authorText.setText(authorName);
            } else {
                authorText.setVisibility(View.GONE);
            }
        } else {
            authorText.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);
            // The absolute value is used, so a total of -12 renders as 12 followed by the literal
            // suffix.
            countText.setText(Math.abs(data.getAudio_total()) + "集");
        }
    } 
    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }
}
