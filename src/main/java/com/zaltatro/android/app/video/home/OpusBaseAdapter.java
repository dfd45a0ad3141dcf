/*
 * Shows a list of OpusInfo items as single images loaded with Glide and passes taps to
 * onOpusClick, which concrete subclasses supply. Android's creation and binding calls are
 * forwarded to createHolder and bindViewHolder, so subclasses can change just those two methods.
 * The holder passed to binding is cast to OpusViewHolder.
 */
package com.zaltatro.android.app.video.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.BaseListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.fanxing.entity.OpusInfo;

public abstract class OpusBaseAdapter extends BaseListAdapter<RecyclerView.ViewHolder, OpusInfo> implements OpusAdapterContract {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder made by createHolder to be an OpusViewHolder.
        bindViewHolder((OpusViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OpusViewHolder createHolder(ViewGroup parent, int viewType) {
        // The root of the inflated layout must itself be an ImageView, because OpusViewHolder
        // casts the whole view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xn, parent, false);
        return new OpusViewHolder(view);
    }

    public void bindViewHolder(OpusViewHolder holder, int position) {
        OpusInfo info = items.get(position);
        Glide.with(holder.imageView.getContext())
                .load(info.gif)
                .placeholder(R.drawable.ow)
                .into(holder.imageView);
    }

    class OpusViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public OpusViewHolder(View view) {
            super(view);
            imageView = (ImageView) view;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Analytics failures are swallowed so that a tracking error never stops the
                    // click handling below.
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {

                    }
                    handleClick(v);
                }

                public void handleClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        OpusBaseAdapter.this.onOpusClick(OpusBaseAdapter.this.items, getAdapterPosition());
                    }
                }
            });
        }
    }
}
