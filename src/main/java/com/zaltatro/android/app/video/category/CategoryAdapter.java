/*
 * Drives a RecyclerView of video categories. Plain rows show an icon and name and open a
 * sub-category list on tap. A view type of 1 gets a holder with an endlessly looping pager of
 * works that launches the player on tap. Exposure of each item is reported once per attachment,
 * through a pre-draw listener that the attach and detach callbacks keep in a shared map. On each
 * page change the pager hands the registered transition listener a cross-fade between the cached
 * drawables of the old and new work.
 */
package com.zaltatro.android.app.video.category;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.fanxing.classify.util.ClickGuard;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.entity.VideoCategoryBean;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends VideoListAdapter<VideoCategoryBean, RecyclerView.ViewHolder> {
    /**
     * Category id passed to the player launcher and reported as svar1 on row clicks.
     */
    private final int categoryId;
    /**
     * Prefix of the reported "fo" exposure path, also passed along when opening sub-categories or
     * the player.
     */
    private final String sourceTag;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A new listener is added on every attach. It stays registered until the item is seen
        // fully on screen or the holder is detached, so a quick scroll past adds no report.
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // getAdapterPosition gives -1 while the adapter is changing, and the range check
                // below also guards against a list that has shrunk.
                int position = holder.getAdapterPosition();
                // Report the exposure once the item is fully inside the screen
                if (position >= 0 && position < dataList.size()
                        && holder.itemView.getBottom() < CategoryAdapter.this.screenHeight && holder.itemView
                        .getTop() >= 0) {
                    // screenHeight stays -1 until the first non-pager holder is created, so before
                    // that no item can pass the bottom check and nothing is reported.
                    VideoCategoryBean categoryBean = dataList.get(position);
                    // For a sourceTag of "home" and a category named "Songs", the reported fo
                    // value is "home/Songs".
                    StringBuilder sb = new StringBuilder();
                    sb.append(CategoryAdapter.this.sourceTag);
                    sb.append("/");
                    sb.append(categoryBean.name);
                    StatisticsReporter.report(
                            new TypedTraceRecord(StatEventRegistry.EXPOSURE_20153).addParam("fo", sb.toString()));
                    // Removing both the listener and its map entry makes the report fire once per
                    // attachment; returning true lets the frame draw either way.
                    holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    preDrawListeners.remove(holder);
                }
                return true;
            }
        };
        preDrawListeners.put(holder, preDrawListener);
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The next attach registers a fresh listener, so without this removal an item that
        // scrolled out before being fully seen could be reported twice after re-attaching.
        ViewTreeObserver.OnPreDrawListener preDrawListener = preDrawListeners.remove(holder);
        if (preDrawListener != null) {
            holder.itemView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    public class PagerViewHolder extends RecyclerView.ViewHolder {
        boolean scrolling = false;
        private final PagerImageAdapter imageAdapter;

        public PagerViewHolder(View itemView) {
            super(itemView);
            ScaleLoopPager viewPager = (ScaleLoopPager) itemView.findViewById(com.zaltatro.common.R.id.pager);
            this.imageAdapter = new PagerImageAdapter(new ArrayList<>());
            viewPager.setAdapter(this.imageAdapter);
            // Start in the middle of the endless pager so it can loop both ways
            viewPager.setCurrentItem(1073741823, false);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Starts at the same middle page set above, so the first page change compares
                // against the work actually shown.
                int lastPosition = 1073741823;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSettled(int position) {
                }

                @Override
                public void onPageChange(int position, boolean fromUser) {
                    try {
                        // Tracking failures are swallowed so the selection logic below still runs.
                        DataCollector.getInstance().trackPageChange(this);
                    } catch (Throwable th) {
                    }
                    onPageSelected(position, fromUser);
                }

                public void onPageSelected(int position, boolean fromUser) {
                    // With no works loaded nothing is mapped, but lastPosition is still updated.
                    if (PagerViewHolder.this.imageAdapter.getOpusList().size() > 0) {
                        // Pager positions map to work indices by modulo: with 3 works, the start
                        // page 1073741823 maps to index 0 and the next page to index 1.
                        int p = position % PagerViewHolder.this.imageAdapter.getOpusList().size();
                        int o = this.lastPosition % PagerViewHolder.this.imageAdapter.getOpusList().size();
                        // A cross-fade is sent only when drawables for both the previous and the
                        // new work are cached; otherwise the page change passes silently.
                        if (!(CategoryAdapter.this.drawableCache.get(p) == null || CategoryAdapter.this.drawableCache.get(o) == null)) {
                            // Old drawable first and new one second, so the TransitionDrawable
                            // fades from the previous work to the current one.
                            Drawable[] drawables = {CategoryAdapter.this.drawableCache.get(o),
                                    CategoryAdapter.this.drawableCache.get(p)};
                            CategoryAdapter.this.listener.onTransition(new TransitionDrawable(drawables));
                        }
                    }
                    this.lastPosition = position;
                }
            });
        }

        public void refresh() {
        }

        /**
         * Serves an effectively endless page count over opusList and reuses at most one destroyed
         * page view for the next instantiation.
         */
        private class PagerImageAdapter extends PagerAdapter {
            private View cachedView;
            private List<OpusInfo> opusList;

            public List<OpusInfo> getOpusList() {
                return this.opusList;
            }

            public PagerImageAdapter(List<OpusInfo> list) {
                this.opusList = list;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View inflate;
                // Only the last destroyed view is kept, so each destroy saves one inflate and
                // further pages inflate fresh.
                if (this.cachedView == null) {
                    inflate = LayoutInflater.from(container.getContext())
                            .inflate(R.layout.xr, container, false);
                    inflate.setTag(R.id.asw, inflate.findViewById(R.id.g6c));
                } else {
                    inflate = this.cachedView;
                    this.cachedView = null;
                }
                // The page position is stored on the view so getItemPosition can rebind it later.
                inflate.setTag(R.id.asx, Integer.valueOf(position));
                bindItem(inflate, position);
                container.addView(inflate);
                return inflate;
            }

            private void bindItem(View view, final int position) {
                // An empty list leaves the page unbound, with no image, title or click handler.
                if (this.opusList.size() > 0) {
                    OpusInfo opusInfo = this.opusList.get(position % this.opusList.size());
                    ImageView imageView = (ImageView) view.findViewById(com.zaltatro.common.R.id.img);
                    Glide.with(imageView.getContext()).load(opusInfo.getGif())
                            .placeholder(R.drawable.ox).into(imageView);
                    TextView textView = (TextView) view.findViewById(R.id.che);
                    // A blank title is replaced with a fixed fallback and written back into the
                    // OpusInfo itself, so later readers of the list see it too.
                    opusInfo.title = TextUtils.isEmpty(opusInfo.title) ? "示例儿歌短视频" : opusInfo.title;
                    textView.setText(opusInfo.title);
                    view.setOnClickListener(new View.OnClickListener() {
                        public void handleClick(View view) {
                            // Returns without launching when ClickGuard refuses the click.
                            if (!ClickGuard.canClick()) {
                                return;
                            }
                            // The whole list and the work index are passed, so the player opens on
                            // the tapped work within the same list.
                            VideoPlayerLauncher.launchFromCategory(CategoryAdapter.this.categoryId, 0, view.getContext(),
                                    (ArrayList) PagerImageAdapter.this.opusList,
                                    position % PagerImageAdapter.this.opusList.size(), CategoryAdapter.this.sourceTag);
                        }

                        @Override
                        public void onClick(View view) {
                            try {
                                DataCollector.getInstance().trackClick(view);
                            } catch (Throwable th) {
                            }
                            handleClick(view);
                        }
                    });
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The removed view becomes the single cached view, replacing any earlier one.
                this.cachedView = (View) object;
                container.removeView(this.cachedView);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                View view = (View) object;
                // Each existing page is rebound from its stored position; the inherited result,
                // POSITION_UNCHANGED, keeps the view in place instead of recreating it.
                bindItem(view, ((Integer) view.getTag(R.id.asx)).intValue());
                return super.getItemPosition(object);
            }

            @Override
            public int getCount() {
                // Integer.MAX_VALUE pages with the start in the middle leave about a billion pages
                // of scrolling in each direction.
                return Integer.MAX_VALUE;
            }
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(com.zaltatro.common.R.id.img);
            this.titleView = (TextView) itemView.findViewById(R.id.che);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    // Guarded because the adapter position is -1 during pending changes or may lie
                    // past the current data.
                    int i = CategoryViewHolder.this.getAdapterPosition();

                    if (i >= 0 && i < CategoryAdapter.this.getData().size()) {
                        VideoCategoryBean videoCategoryBean = CategoryAdapter.this.getData().get
                                (i);
                        CategoryNavigator.openSubCategoryListFragment(view.getContext(), videoCategoryBean,
                                CategoryAdapter.this.sourceTag);
                        // Reported after navigation, with the parent categoryId as svar1 and the
                        // tapped category's sid as svar2.
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20147)
                                .addParam("svar1", String.valueOf(CategoryAdapter.this.categoryId))
                                .addParam("svar2", String.valueOf(videoCategoryBean.sid)));
                    }
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable th) {
                    }
                    handleClick(view);
                }
            });
        }
    }

    public CategoryAdapter(List<VideoCategoryBean> categoryBeans, int categoryId, String sourceTag) {
        setData(categoryBeans);
        this.categoryId = categoryId;
        this.sourceTag = sourceTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds the looping pager; any other type builds a plain category row.
        if (viewType == 1) {
            return new PagerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bb9, parent, false));
        }
        // Screen height is read once, on the first plain row, and then reused by every exposure
        // check.
        if (this.screenHeight < 0) {
            this.screenHeight = DisplayUtil.getScreenSize(parent.getContext())[1];
        }
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xs, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            VideoCategoryBean categoryBean = dataList.get(position);
            Glide.with(categoryViewHolder.thumbnail.getContext()).load(categoryBean.icon)
                    .placeholder(R.drawable.ox).into(categoryViewHolder.thumbnail);
            categoryViewHolder.titleView.setText(categoryBean.name);
            return;
        }
        ((PagerViewHolder) holder).refresh();
    }

    /**
     * Receives the cross-fade built on each pager page change.
     */
    public interface OnTransitionListener {
        void onTransition(TransitionDrawable transitionDrawable);
    }

    /**
     * Empties the per-work drawable cache, after which page changes send no transitions until it
     * holds drawables again.
     */
    public void clearCache() {
        this.drawableCache.clear();
    }

    public void setTransitionListener(OnTransitionListener onTransitionListener) {
        this.listener = onTransitionListener;
    }

    private OnTransitionListener listener;
    /**
     * Drawables keyed by work index within the pager's list, read on page changes.
     */
    private final SparseArray<Drawable> drawableCache = new SparseArray<>();
    /**
     * Exposure listeners still registered, per attached holder.
     */
    private final Map<RecyclerView.ViewHolder, ViewTreeObserver.OnPreDrawListener> preDrawListeners = new HashMap<>();
    /**
     * -1 means not measured yet.
     */
    private int screenHeight = -1;
}
