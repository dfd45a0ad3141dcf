/*
 * Adds tag tabs to the master list: it keeps a map from tag name to items and an ordered list of
 * tag names, and fills the inherited list with the first five items of the selected tag. The
 * holder the base class asks for through createFooterViewHolder is replaced by a header that shows
 * a title, an optional rounded background, an arrow and up to three tag labels. The adapter itself
 * is the click listener for the header views. Tapping the background is passed to an outside
 * listener, and tapping a label switches the selected tag and rebinds the rows.
 */
package com.zaltatro.android.netmusic.discovery.special.master.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.special.master.entity.MasterItem;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagMasterAdapter extends MasterListAdapter implements View.OnClickListener {
    /**
     * Holds copies of the caller's entries, refilled only by updateTags, so later changes to the
     * caller's map do not change it.
     */
    private Map<String, List<MasterItem>> tagSongs = new HashMap();
    private List<String> tagNames = new ArrayList();
    private String headerTitle = "";
    private View.OnClickListener tabClickListener;
    private boolean showHeaderBackground = false;
    /**
     * Name of the tag whose items are shown; it is compared with label text both to colour labels
     * and to skip clicks on the current tag.
     */
    private String selectedTag = "";

    public TagMasterAdapter(DelegateFragment fragment) {
        // Starts with no items; data arrives later through updateTags.
        super(new ArrayList(), fragment);
    }

    public void setTabClickListener(View.OnClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setShowHeaderBackground(boolean showHeaderBackground) {
        this.showHeaderBackground = showHeaderBackground;
    }

    public void updateTags(Map<String, List<MasterItem>> tagSongs, List<String> tagNames, String defaultTag) {
        // If any argument is null or the default tag is empty, the whole call is ignored and the
        // old tags stay.
        if ((tagSongs == null) || (tagNames == null) || (TextUtils.isEmpty(defaultTag))) {
            return;
        }
        this.tagSongs.clear();
        this.tagSongs.putAll(tagSongs);
        this.tagNames.clear();
        this.tagNames.addAll(tagNames);
        this.selectedTag = defaultTag;
        // If defaultTag has no entry, updateSongs gets null and the previous items remain even
        // though the selection changed. No notify happens here.
        updateSongs(tagSongs.get(defaultTag));
    }

    /**
     * Unlike updateData, this keeps followedIds, so follow state stays when switching tags.
     */
    private void updateSongs(List<MasterItem> songs) {
        if (songs == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(songs.subList(0, Math.min(songs.size(), 5)));
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TagHeaderViewHolder(inflater.inflate(R.layout.a_5, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if ((getItemViewType(position) == 2) && ((holder instanceof TagHeaderViewHolder))) {
            TagHeaderViewHolder header = (TagHeaderViewHolder) holder;
            header.headerText.setText(this.headerTitle);
            if (SkinConfig.isSkinTextColorEnabled()) {
                header.headerText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
            } else {
                // -1 is the colour int for opaque white.
                header.headerText.setTextColor(-1);
            }
            if (this.showHeaderBackground) {
                header.backgroundView.setVisibility(View.VISIBLE);
                GradientDrawable dr = new GradientDrawable();
                dr.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
                // A 17dp corner radius rounds the background; the drawable is rebuilt on each bind
                // so it picks up the current skin colour.
                dr.setCornerRadius(DisplayUtils.dipToPx(17.0F));
                header.backgroundView.setBackground(dr);
            } else {
                header.backgroundView.setVisibility(View.GONE);
            }
            // Hides the arrow but keeps its space when the selected tag has no items.
            header.arrowView.setVisibility(!this.items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            // The header holds at most three tag views.
            int index = 0;
            for (String tag : this.tagNames) {
                if (index >= 3) {
                    break;
                }
                header.tagViews[index].setVisibility(View.VISIBLE);
                header.tagViews[index].setText(tag);
                if (TextUtils.equals(tag, this.selectedTag)) {
                    header.tagViews[index].setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                } else {
                    header.tagViews[index].setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
                }
                if (index > 0) {
                    // Divider i sits before label i+1. With two tags, label 0, divider 0 and label
                    // 1 are shown, and the next loop hides label 2 and divider 1.
                    header.tagDividers[(index - 1)].setVisibility(View.VISIBLE);
                }
                index++;
            }
            // Hides the unused slots, which a recycled header may still show from an earlier bind.
            for (int i = index; i < 3; i++) {
                header.tagViews[i].setVisibility(View.GONE);
                if (i > 0) {
                    header.tagDividers[(i - 1)].setVisibility(View.GONE);
                }
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The background view is matched by id first. Any other TextView is treated as a tag label,
     * and its text is looked up in tagSongs.
     */
    public void onTabClick(View view) {
        if (view.getId() == R.id.gu6) {
            if (this.tabClickListener != null) {
                this.tabClickListener.onClick(view);
            }
        } else if ((view instanceof TextView)) {
            CharSequence tag = ((TextView) view).getText();
            if (TextUtils.equals(tag, this.selectedTag)) {
                // Tapping the selected tag does nothing, so there is no reload or rebind.
                return;
            }
            this.selectedTag = tag.toString();
            // If the tag has no items, updateSongs ignores null, so the selection changes while
            // the old items stay; notifyDataSetChanged still recolours the labels.
            updateSongs(this.tagSongs.get(this.selectedTag));
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable t) {
        }
        onTabClick(v);
    }

    /**
     * Has three label slots and two dividers. The background and all labels route clicks to the
     * enclosing adapter's onClick.
     */
    private class TagHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        View backgroundView;
        View arrowView;
        TextView[] tagViews;
        View[] tagDividers;

        TagHeaderViewHolder(View view) {
            super(view);
            this.headerText = ((TextView) view.findViewById(R.id.gu5));
            this.backgroundView = view.findViewById(R.id.gu6);
            this.backgroundView.setOnClickListener(TagMasterAdapter.this);
            this.arrowView = view.findViewById(R.id.gu7);
            this.tagViews = new TextView[3];
            this.tagDividers = new View[2];
            this.tagViews[0] = ((TextView) view.findViewById(R.id.gu8));
            this.tagViews[0].setOnClickListener(TagMasterAdapter.this);
            this.tagViews[1] = ((TextView) view.findViewById(R.id.gu_));
            this.tagViews[1].setOnClickListener(TagMasterAdapter.this);
            this.tagViews[2] = ((TextView) view.findViewById(R.id.gub));
            this.tagViews[2].setOnClickListener(TagMasterAdapter.this);
            this.tagDividers[0] = view.findViewById(R.id.gu9);
            this.tagDividers[1] = view.findViewById(R.id.gua);
        }
    }
}
