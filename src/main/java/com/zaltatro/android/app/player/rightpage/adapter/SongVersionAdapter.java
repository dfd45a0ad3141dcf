/*
 * Lists VersionEntry items, one row each, with the entry's name and a checked or unchecked look.
 * Touching a row's cover area reports the touch for data collection; on a press, the row's holder
 * is then handed to the OnVersionSelectListener. Rows also implement Highlightable, which turns a
 * background tint on and off. The adapter binds directly from its items list, which replaceItems
 * refills in place.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.player.rightpage.RightPageMenu.VersionEntry;
import com.zaltatro.android.app.player.rightpage.fragment.Highlightable;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.KGSlideMenuSkinLayout;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;

public class SongVersionAdapter extends KGRecyclerView.Adapter {

    public class VersionViewHolder extends KGRecyclerView.ViewHolder implements Highlightable {

        View root;
        KGSlideMenuSkinLayout checkLayout;
        ImageView iconImage;
        TextView nameText;
        FrameLayout coverLayout;

        /**
         * Only ACTION_DOWN with a listener set is consumed; every other event returns false so the
         * view handles it normally.
         */
        private View.OnTouchListener touchListener = new View.OnTouchListener() {
            public boolean handleTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onVersionSelected(VersionViewHolder.this);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any error from data collection is swallowed so it cannot stop the selection
                // callback that follows.
                try {
                    DataCollector.getInstance().collectTouch(view, event);
                } catch (Throwable e) {
                    // ignored
                }
                return handleTouch(view, event);
            }
        };

        @Override
        public void refresh(Object data, int position) {
            // refresh expects the full entry list plus the row position, the same arguments bind
            // takes.
            bind((ArrayList<VersionEntry>)data, position);
        }

        @SuppressLint("ClickableViewAccessibility")
        public VersionViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameText = itemView.findViewById(R.id.k81);
            checkLayout = itemView.findViewById(R.id.k82);
            // Sets the unchecked background drawable once for this row's check layout.
            checkLayout.setNormalDb(itemView.getResources().getDrawable(com.zaltatro.common.R.drawable.kg_listen_playcard_menu_uncheck_light_bg));
            coverLayout = itemView.findViewById(R.id.a76);
            coverLayout.setOnTouchListener(touchListener);
            iconImage = itemView.findViewById(R.id.k87);
        }

        public void bind(ArrayList<VersionEntry> list, int pos) {
            // A null list or a negative position leaves the row unchanged.
            if (list == null || pos < 0) {
                return;
            }
            VersionEntry entry = list.get(pos);
            // A checked entry gets white text and a fully opaque icon; an unchecked one gets
            // colour a1w and 40% icon alpha.
            nameText.setTextColor(nameText.getResources().getColor(entry.checked ? com.zaltatro.task.sdk.R.color.white : R.color.a1w));
            nameText.setText(entry.name);
            checkLayout.setChecked(entry.checked);
            checkLayout.updateSkin();
            iconImage.setAlpha(entry.checked ? 1f : 0.4f);
        }

        @Override
        public void setHighlighted() {
            itemView.setBackgroundColor(itemView.getResources().getColor(com.zaltatro.common.R.color.black_10));
        }

        @Override
        public void clearHighlight() {
            // Colour 0 is fully transparent, which removes the highlight tint.
            itemView.setBackgroundColor(0);
        }
    }

    private ArrayList<VersionEntry> items;
    private LayoutInflater inflater;
    private Context context;
    private OnVersionSelectListener listener;

    /**
     * The data list is kept by reference, not copied.
     */
    public SongVersionAdapter(Context context, ArrayList<VersionEntry> data, OnVersionSelectListener listener) {
        this.context = context;
        items = data;
        this.listener = listener;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        return new VersionViewHolder(inflater.inflate(R.layout.bsk, parent, false));
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        ((VersionViewHolder) holder).bind(items, position);
    }

    /**
     * Refills the same list object in place, so the list the constructor received, and any list
     * returned by getItems(), change as well.
     */
    public void replaceItems(ArrayList<VersionEntry> data) {
        items.clear();
        items.addAll(data);
    }

    public ArrayList<VersionEntry> getItems() {
        return items;
    }

    /**
     * Returns null when items is null or pos is at or past the end.
     */
    public VersionEntry getItem(int pos) {
        return items != null && pos < items.size() ? items.get(pos) : null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Receives the holder of the row whose cover area was pressed.
     */
    public interface OnVersionSelectListener {

        void onVersionSelected(VersionViewHolder view);

    }

}
