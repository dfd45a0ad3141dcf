/*
 * Binds a list of share channels into a RecyclerView, with one inflated item layout per channel
 * holding an image button and a text. Taps on the row or its icon go to the click listener given
 * at construction. Taps on the text go to the item listener, which may be set later. Both
 * listeners get the adapter position, and both methods of each interface are called in turn, so an
 * implementer overrides whichever one it uses. The list is held, not copied, so changes made
 * elsewhere show only after a notify call.
 */
package com.zaltatro.common.share.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zaltatro.common.R;

import java.util.List;

/**
 * The share panel's channels, one icon and name each: a tap on a channel shares through it, a tap
 * on its name asks for its options (as ShareItemAdapter does with its items).
 */
public class ShareChannelAdapter extends RecyclerView.Adapter<ShareChannelAdapter.ChannelHolder> {

    /** A tap on a channel; the share panels of another version name it onChannelClick. */
    public interface OnChannelClickListener {
        /**
         * Called first on each tap; the empty default lets a listener implement only one of the
         * two.
         */
        default void onItemClick(int position) {
        }

        default void onChannelClick(int position) {
        }
    }

    /** A tap on a channel's name; the share panels of another version name it onExtraClick. */
    public interface OnChannelItemListener {
        default void onItemAction(int position) {
        }

        default void onExtraClick(int position) {
        }
    }

    private final LayoutInflater inflater;
    /**
     * Shared with the caller and public; updateIcon writes into its items.
     */
    public final List<ShareChannelItem> items;
    private final OnChannelClickListener clickListener;
    /**
     * Optional; until it is set, taps on a channel's name do nothing.
     */
    private OnChannelItemListener itemListener;

    public ShareChannelAdapter(Context context, List<ShareChannelItem> items, OnChannelClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.clickListener = clickListener;
    }

    public void setOnChannelItemListener(OnChannelItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ShareChannelItem getItem(int position) {
        return items.get(position);
    }

    /** Shows a bitmap (an avatar, say) in place of the channel's icon. */
    public void updateIcon(int position, Bitmap bitmap) {
        // Out-of-range positions are ignored; the bitmap is kept on the item so it survives
        // rebinding.
        if (position >= 0 && position < items.size()) {
            items.get(position).setBitmap(bitmap);
            notifyItemChanged(position);
        }
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(inflater.inflate(R.layout.comm_share_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, final int position) {
        ShareChannelItem item = items.get(position);
        // A bitmap set through updateIcon wins over the icon resource.
        if (item.getBitmap() != null) {
            holder.icon.setImageBitmap(item.getBitmap());
        } else {
            holder.icon.setImageResource(item.getIconResId());
        }
        holder.title.setText(item.getTitle());
        // Both the row and the icon are set, since the icon is itself clickable and has its own
        // state.
        holder.itemView.setEnabled(item.isEnabled());
        holder.icon.setEnabled(item.isEnabled());
        // One listener serves both row and icon, so a tap on either shares the same way.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                    clickListener.onChannelClick(position);
                }
            }
        };
        holder.itemView.setOnClickListener(share);
        holder.icon.setOnClickListener(share);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemAction(position);
                    itemListener.onExtraClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final ImageButton icon;
        final TextView title;

        ChannelHolder(View itemView) {
            super(itemView);
            icon = (ImageButton) itemView.findViewById(R.id.share_img_button);
            title = (TextView) itemView.findViewById(R.id.share_text);
        }
    }
}
