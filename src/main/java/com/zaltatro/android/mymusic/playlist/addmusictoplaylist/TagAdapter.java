/*
 * Feeds a flat list of category heading rows and tag rows to a RecyclerView, using view type 0 for
 * headings and 1 for tags. Selection is stored on each TagBean. A tap does not change it here; it
 * tells the listener which state was asked for, and the owner calls updateTagState to apply it.
 * setTags copies only the list, so the TagBean objects, and their selected flags, are shared with
 * the caller.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.ugc.tag.event.TagBean;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    private List<TagBean>      tags;
    private OnTagClickListener listener;

    public void setTags(List<TagBean> tags) {
        // Copies the list so later changes to the caller's list do not alter adapter positions; a
        // null argument throws here.
        this.tags = new ArrayList<>(tags);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public TagBean getTagAt(int position) {
        return tags.get(position);
    }

    /**
     * Scans for the first non-heading tag with this name, sets its flag and refreshes only that
     * row. Example: with [heading, A, B], "B" gives position 2. If no match is found, position
     * ends at tags.size() and nothing is refreshed.
     */
    public void updateTagState(String tagName, boolean isEnabled) {
        if (TextUtils.isEmpty(tagName) || tags == null) {
            return;
        }

        int position = 0;
        for (TagBean tag : tags) {
            if (!tag.isTitle && TextUtils.equals(tagName, tag.getName())) {
                tag.setSelected(isEnabled);
                break;
            }
            position++;
        }

        if (position < tags.size()) {
            if (KGLog.DEBUG) {
                KGLog.d("zhpu_tag", "notify " + tagName + "," + isEnabled);
            }
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Headings map to 0 and tags to 1, the same split the dialog's span lookup uses.
        return getTagAt(position).isTitle ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new TitleViewHolder(inflater.inflate(R.layout.as0, parent, false));
            case 1:
                return new TagViewHolder(inflater.inflate(R.layout.arz, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder type binds only rows of its own kind, using the inflated TextView itself as
        // the row.
        TagBean tag = getTagAt(position);
        if (holder instanceof TitleViewHolder) {
            if (tag.isTitle) {
                ((TitleViewHolder) holder).titleText.setText(tag.getName());
            }
        } else if (holder instanceof TagViewHolder) {
            if (!tag.isTitle) {
                TagViewHolder viewHolder = (TagViewHolder) holder;
                viewHolder.label.setText(tag.getName());
                // A new rounded background is built on every bind: white text on the COMMON_WIDGET
                // color when selected, PRIMARY_TEXT on BOLD_LINE otherwise.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DisplayUtils.dip2px(14));
                drawable.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));
                if (KGLog.DEBUG) {
                    KGLog.d("zhpu_tag", "adapter " + tag.getName() + "," + tag.isSelected());
                }
                if (tag.isSelected()) {
                    viewHolder.label.setTextColor(0xffffffff);
                    drawable.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
                    viewHolder.label.setBackground(drawable);
                } else {
                    viewHolder.label.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
                    viewHolder.label.setBackground(drawable);
                }
                // The tag is stored on the view, and the click reads it back, so a recycled view
                // always reports the tag it was last bound to.
                viewHolder.label.setTag(tag);
                viewHolder.label.setOnClickListener(new View.OnClickListener() {
                    public void onItemClick(View v) {
                        TagBean tag = (TagBean) v.getTag();
                        if (listener != null) {
                            // Asks for the opposite of the current state; the flag changes only if
                            // the listener calls updateTagState.
                            listener.onTagClick(tag, !tag.isSelected());
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {}
                        onItemClick(v);
                    }
                });
            }
        }
    }

    /**
     * Clears every flag without notifying, so rows on screen keep their look until the next bind.
     */
    public void clearSelection() {
        if (tags == null) {
            return;
        }
        for (TagBean tag : tags) {
            tag.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setTags has been called.
        return tags == null ? 0 : tags.size();
    }

    public interface OnTagClickListener {
        void onTagClick(TagBean tag, boolean isSelect);
    }

    private static class TagViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public TagViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView;
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView;
        }
    }
}
