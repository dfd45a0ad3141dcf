/*
 * Shows the page's picked pictures as cells loaded by Glide, followed by one add cell that is
 * always last. Taps go to the listener: a picture cell passes its position and uri for cropping,
 * and the add cell asks for more pictures. With no listener set, taps do nothing. The list is the
 * page's own list as set by setImages, and the adapter reads it live.
 */
package com.zaltatro.android.app.lyrics_video.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyric video's own pictures in a row, then the add cell: a tap on a picture crops it, a tap on
 * the add cell picks more.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onAddImage();

        void onShowImages();

        void onImageChanged(int position);

        void onCropImage(int position, Uri uri);
    }

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private List<Uri> images = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the page's own list, so a move the page makes in it shows here too. */
    public void setImages(List<Uri> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the list is the add cell; with 3 pictures, positions 0 to 2 are
        // pictures and 3 is the add cell.
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; only the bound image differs.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyrics_video_image_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView picture = (ImageView) holder.itemView.findViewById(R.id.lyrics_video_image);
        if (getItemViewType(position) == TYPE_ADD) {
            picture.setImageResource(R.drawable.lyrics_video_add_image);
        } else {
            Glide.with(holder.itemView.getContext()).load(images.get(position)).into(picture);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bound value, because moves
                // shift cells without rebinding them; NO_POSITION means the cell is leaving the
                // list.
                int position = holder.getAdapterPosition();
                if (listener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (position < images.size()) {
                    listener.onCropImage(position, images.get(position));
                } else {
                    listener.onAddImage();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the pictures for the add cell, so an empty list still shows a single cell.
        return images.size() + 1;
    }
}
