/*
 * Shows related playlists as text rows, with an optional title row in front that appears only when
 * there are playlists. Positions shift by the title row count, so getItem and getView map
 * positions to the list through titleRows. Row taps go to the handler given to setClickHandler.
 */
package com.zaltatro.android.netmusic.bills.special.superior.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.DiscoverySpecialData;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists related to the one shown ("你可能还喜欢"): a title row, then one row a playlist; a tap
 * on a row opens it through the click handler.
 */
public class RelatedSpecialAdapter extends BaseAdapter {
    static final String TITLE = "你可能还喜欢";

    private final DelegateFragment fragment;
    private final boolean showTitle;
    /**
     * Owned copy: setData copies the elements, so later changes to the caller's list are not seen.
     */
    private final List<DiscoverySpecialData.SpecialItem> items = new ArrayList<>();
    private SpecialAdapter.OnSpecialItemClickListener clickHandler;
    private TextView titleView;

    public RelatedSpecialAdapter(DelegateFragment fragment, boolean showTitle) {
        this.fragment = fragment;
        this.showTitle = showTitle;
    }

    public void setClickHandler(SpecialAdapter.OnSpecialItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setData(List<DiscoverySpecialData.SpecialItem> related) {
        items.clear();
        if (related != null) {
            items.addAll(related);
        }
        notifyDataSetChanged();
    }

    private int titleRows() {
        // The title needs both the flag and at least one playlist, so an empty list shows no rows
        // at all.
        return showTitle && !items.isEmpty() ? 1 : 0;
    }

    @Override
    public int getCount() {
        return items.size() + titleRows();
    }

    @Override
    public Object getItem(int position) {
        // Example: with the title and 3 playlists, count is 4; position 0 gives index -1 and so
        // null, and position 1 gives the first playlist.
        int index = position - titleRows();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The playlist that a row shows, for the exposure report. */
    public Object getExposureItem(int position) {
        return getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getTitleView() {
        return titleView;
    }

    public void updateSkin() {
        if (titleView != null) {
            titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        }
        // Redraws the rows so they pick up the new skin.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < titleRows()) {
            // Made once and reused, so getTitleView returns the view the list shows and updateSkin
            // can recolour it.
            if (titleView == null) {
                titleView = new TextView(parent.getContext());
                titleView.setText(TITLE);
            }
            return titleView;
        }
        // The adapter reports a single view type, so the list may hand back the title view to
        // recycle. Excluding it keeps the title from being overwritten by a playlist name.
        TextView row = convertView instanceof TextView && convertView != titleView
                ? (TextView) convertView : new TextView(parent.getContext());
        final DiscoverySpecialData.SpecialItem item = (DiscoverySpecialData.SpecialItem) getItem(position);
        row.setText(item.name);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is read on each tap, so one set after the rows are drawn still
                // applies; with none set, taps do nothing.
                if (clickHandler != null) {
                    clickHandler.openDetail(v, item);
                }
            }
        });
        return row;
    }
}
