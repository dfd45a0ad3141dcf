/*
 * A RecyclerView adapter for video category cards. Each card shows a name, an "a_count/q_count"
 * pair and an icon. A tap copies the adapter's colors onto the bean, reports a click statistic and
 * opens the category through CategoryNavigator. Each time a card is attached to the window,
 * trackExposure adds a pre-draw listener. That listener reports an exposure statistic the first
 * time the card is drawn fully on screen.
 */
package com.zaltatro.android.app.video.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.entity.VideoCategoryBean;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;

import java.util.List;

public class VideoCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String[] COLORS_LIGHT = {"#FF5DA8F8", "#FFFFBC00", "#FF8B91E9", "#FF90DD8A"};
    public static final String[] COLORS_MEDIUM = {"#FF377CC7", "#FFDD9302", "#FF7B81D3", "#FF51A987"};
    public static final String[] COLORS_DEEP = {"#FF3677A4", "#FFB97A00", "#FF575FE5", "#FF219266"};

    private final String backgroundColor;
    private final String textColor;
    private List<VideoCategoryBean> categories;
    /**
     * -1 means the height has not been read yet. The first holder creation fills it, so it is set
     * before any attach callback compares against it.
     */
    private int screenHeight = -1;
    private final String statPrefix;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The override itself does not call super; trackExposure does.
        trackExposure((CategoryViewHolder) holder);
    }

    public VideoCategoryAdapter(List<VideoCategoryBean> categories, String backgroundColor, String textColor, String statPrefix) {
        this.statPrefix = statPrefix;
        // The list is stored as given, so the caller's list and this adapter share the same
        // elements.
        this.categories = categories;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wx, parent, false);
        if (screenHeight < 0) {
            // The value is read only once, from element 1 of the returned array, so later
            // screen-size changes are not picked up.
            screenHeight = DisplayUtil.getScreenSize(parent.getContext())[1];
        }
        return new CategoryViewHolder(itemView);
    }

    public void bindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView countView;
        private final ImageView iconView;
        /**
         * The listener is remembered so that a later attach can remove it, instead of stacking a
         * second listener on the same view.
         */
        private ViewTreeObserver.OnPreDrawListener exposureListener;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.che);
            countView = itemView.findViewById(R.id.fm7);
            iconView = itemView.findViewById(com.zaltatro.uilib.R.id.icon);
        }

        public void bind(final VideoCategoryBean category) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().collect(v);
                    } catch (Throwable e) {
                        // collection failures must not block the click
                    }
                    // The colors are written into the bean itself, so CategoryNavigator receives
                    // them together with the category.
                    category.txt_color = textColor;
                    category.bg_color = backgroundColor;
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CATEGORY_CLICK)
                            .addParam("svar1", String.valueOf(category.cid))
                            .addParam("svar2", String.valueOf(category.sid)));
                    CategoryNavigator.openVideoListParent(v.getContext(), category, statPrefix);
                }
            });
            titleView.setText(category.name);
            // Two counts joined by a slash, for example a_count 3 and q_count 10 give "3/10".
            countView.setText(category.a_count + "/" + category.q_count);
            Glide.with(iconView.getContext())
                    .load(category.icon)
                    .placeholder(R.drawable.ox)
                    .into(iconView);
        }
    }

    public void setCategories(List<VideoCategoryBean> categories) {
        this.categories = categories;
        // Replaces the list reference and rebinds every row. Exposure checks read the new list
        // from then on.
        notifyDataSetChanged();
    }

    public List<VideoCategoryBean> getCategories() {
        return categories;
    }

    // Reports the item once, the first time it is drawn fully inside the screen
    public void trackExposure(final CategoryViewHolder holder) {
        // Super is called here because the onViewAttachedToWindow override delegates straight to
        // this method.
        super.onViewAttachedToWindow(holder);
        final ViewTreeObserver viewTreeObserver = holder.itemView
                .getViewTreeObserver();
        if (holder.exposureListener != null) {
            viewTreeObserver.removeOnPreDrawListener(holder.exposureListener);
        }
        viewTreeObserver.addOnPreDrawListener(holder.exposureListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Skips NO_POSITION (-1) during removal. The item must lie between 0 and
                // screenHeight, so a row cut off at either edge keeps waiting for a later frame.
                if (holder.getAdapterPosition() >= 0 && holder.itemView.getBottom() < screenHeight && holder.itemView.getTop() >= 0) {
                    // The position is read at draw time, so the reported name belongs to the row's
                    // current bean even after items shift.
                    VideoCategoryBean category = categories.get(holder.getAdapterPosition());
                    StatisticsReporter.report(
                            new TypedTraceRecord(StatEventRegistry.CATEGORY_EXPOSURE)
                            .addParam("fo", statPrefix + "/" + category.name));
                    // Once it has reported, the listener removes itself, so exposure is reported
                    // once per attachment. A card that scrolls away and is attached again gets a
                    // new listener and can report again.
                    holder.itemView.getViewTreeObserver()
                            .removeOnPreDrawListener(this);
                }
                // Returning true always lets the frame draw, whether or not the exposure was
                // reported.
                return true;
            }
        });
    }
}
