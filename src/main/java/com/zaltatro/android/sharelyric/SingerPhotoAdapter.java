/*
 * Shows a row of pictures from the adapter's own copy of the path list; setData replaces the
 * contents, and clearData and release empty it. Each row loads its path with Glide, or a fixed
 * drawable when the path is empty, and marks itself selected when its position equals
 * selectedPosition. setSelectedPosition redraws every row, so only one shows as selected.
 * hasAvatar counts any entry after the first as a singer picture.
 */
package com.zaltatro.android.sharelyric;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The row of pictures under the portrait card: the song's own picture first, then the singer's; one is chosen. */
public class SingerPhotoAdapter extends KGRecyclerView.Adapter {

    private final Context context;
    /**
     * The adapter keeps its own list, so later changes to the caller's list don't reach it, and
     * setData(null) leaves it empty.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Starts at 0, the first picture; it is not checked against the count, so a position past the
     * end selects no row.
     */
    private int selectedPosition;

    public SingerPhotoAdapter(Context context, List<String> paths) {
        this.context = context;
        setData(paths);
    }

    public void setData(List<String> data) {
        paths.clear();
        if (data != null) {
            paths.addAll(data);
        }
    }

    public void clearData() {
        paths.clear();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound, so the row that was selected before loses its selected state.
        notifyDataSetChanged();
    }

    /** Whether a singer picture stands beside the song's own. */
    public boolean hasAvatar() {
        // Example: ["", "/a.jpg"] gives true, and a single entry gives false.
        return paths.size() > 1;
    }

    public void release() {
        paths.clear();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        return new KGRecyclerView.ViewHolder<String>(
                LayoutInflater.from(context).inflate(R.layout.share_lyric_photo_item, parent, false)) {
            @Override
            public void refresh(String data, int position) {
                ImageView image = (ImageView) itemView.findViewById(R.id.share_lyric_photo);
                // The path is read from the adapter's list by position; the data argument is not
                // used.
                String path = paths.get(position);
                // A null or empty path shows the fixed drawable instead of loading anything.
                if (TextUtils.isEmpty(path)) {
                    image.setImageResource(R.drawable.ajf);
                } else {
                    Glide.with(context).load(path).into(image);
                }
                // The selection shows through the item view's selected state.
                itemView.setSelected(position == selectedPosition);
            }
        };
    }
}
