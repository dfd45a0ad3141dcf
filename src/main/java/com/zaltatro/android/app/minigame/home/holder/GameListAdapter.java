/*
 * Feeds AppItem tiles to a nested list, with tile size and top-badge visibility set once per list
 * type when each holder is created. Type 1 fits three tiles across the screen, types 2 to 4 use a
 * poster size based on screen width, and only type 4 shows the top badge. setItems calls no notify
 * method, so a refresh must be triggered separately.
 */
package com.zaltatro.android.app.minigame.home.holder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtil;

import java.util.Collections;
import java.util.List;

class GameListAdapter extends RecyclerView.Adapter {

    private List<AppItem> items = Collections.emptyList();
    /**
     * Fixed for the adapter's lifetime and passed again to AppItemHolder.bind, which sets the top
     * badge from the same value.
     */
    private final int type;

    GameListAdapter(int type) {
        this.type = type;
    }

    void setItems(List<AppItem> items) {
        this.items = items;
    }

    @Override
    public AppItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public AppItemHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bgj, parent, false);
        View topBadge = view.findViewById(R.id.jmb);

        // Any type not listed leaves both the inflated size and the badge unchanged.
        switch (type) {
            case 1:
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                Resources res = view.getResources();
                // Subtracts two of each margin dimension from the screen width. For example, a
                // 1080 px screen with margins of 30 and 12 gives 996, so tiles are 332 wide; a
                // height-to-width dimension ratio of 160 to 120 then gives a height of 442.
                int available = DisplayUtil.getScreenSize(view.getContext())[0]
                        - res.getDimensionPixelSize(R.dimen.acc) * 2
                        - res.getDimensionPixelSize(R.dimen.acf) * 2;
                // three items share the available width; keep the layout size if too small
                if (available > 100) {
                    int width = available / 3;
                    int height = width * res.getDimensionPixelSize(R.dimen.ace) /
                            res.getDimensionPixelSize(R.dimen.acg);
                    if (height >= 100) {
                        lp.width = width;
                        lp.height = height;
                    }
                }
                topBadge.setVisibility(View.GONE);
                break;
            case 4:
                setPosterSize(view);
                topBadge.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                topBadge.setVisibility(View.GONE);
                setPosterSize(view);
                break;
        }
        return new AppItemHolder(view);
    }

    /**
     * Width is 29 percent of the screen and height is 1.44 times the unrounded width, each
     * truncated to int: a 1080 px screen gives 313.2 and 451.008, so tiles are 313 by 451.
     */
    private void setPosterSize(View v) {
        float screenWidth = DisplayUtil.getScreenSize(v.getContext())[0];
        float width = screenWidth * 0.29F;
        float height = width * 1.44F;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) height;
    }

    public void bindHolder(AppItemHolder holder, int position) {
        holder.bind(items.get(position), type);
    }
}
