/*
 * An abstract grid adapter that shows each OpusInfo as one image loaded from its gif field, where
 * the inflated item view is itself the ImageView. Taps are passed to onItemClick from
 * OpusItemListener with the whole data list and the tapped position, so subclasses such as the one
 * in MyLikeVideoFragment decide what a tap does.
 */
package com.zaltatro.android.app.video.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.fanxing.entity.OpusInfo;

public abstract class OpusImageAdapter extends VideoListAdapter<OpusInfo, RecyclerView.ViewHolder> implements OpusItemListener {

    public OpusImageAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ImageViewHolder instances.
        this.bindHolder((OpusImageAdapter.ImageViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return this.createHolder(parent, position);
    }

    public OpusImageAdapter.ImageViewHolder createHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xp, parent, false);
        return new OpusImageAdapter.ImageViewHolder(view);
    }

    public void bindHolder(OpusImageAdapter.ImageViewHolder holder, int position) {
        OpusInfo data = this.dataList.get(position);
        // The placeholder shows while the gif loads or if loading fails.
        Glide.with(holder.imageView.getContext())
                .load(data.gif).placeholder(R.drawable.ox).into(holder.imageView);

    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout must be an ImageView, or this cast throws
            // ClassCastException.
            this.imageView = (ImageView)itemView;
            this.imageView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    // A position of -1 means the holder is detached or a data change is pending,
                    // so the tap is ignored.
                    if(ImageViewHolder.this.getAdapterPosition() >= 0) {
                        OpusImageAdapter.this.onItemClick(OpusImageAdapter.this.dataList, ImageViewHolder.this.getAdapterPosition());
                    }

                }

				@Override
				public void onClick(View v) {
					try {
						// Any tracking failure is swallowed so the tap still reaches handleClick.
						DataCollector.getInstance().collectClick(v);
					} catch (Throwable e) {
					}
					handleClick(v);
				}
            });
        }
    }
}
