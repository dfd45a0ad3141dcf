/*
 * Feeds a sectioned RecyclerView of download tasks. The rows still downloading come first, then a
 * group header row and an edit header row, then the downloaded rows held in pendingTasks, which
 * can be folded away. The constructor, refreshData and resetData copy the caller's lists into
 * downloadingTasks, pendingTasks and allTasks through fillTasks. getCount, getViewType, getTaskAt
 * and getItemId all derive positions from those list sizes and the fold flag, so they must change
 * together. updateStickyHeader, driven by the scroll listener, shows or hides the floating views
 * given to setHeaderViews, while holders read selection state from EnvManager each time they bind.
 */
package com.zaltatro.android.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.BaseRecyclerAdapter;
import com.zaltatro.android.common.delegate.DelegateCallbacks;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.utils.FileNameParser;
import com.zaltatro.android.common.utils.ListSelectionUtils.SelectionCallback;
import com.zaltatro.android.common.widget.KGSpanTextView;
import com.zaltatro.android.common.widget.SkinDownLinearLayout;
import com.zaltatro.android.download.event.DownloadCountEvent;
import com.zaltatro.common.business.BusinessHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinCanConfigCommonIconBtn;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.KGCornerImageView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.shortvideo.download.StrokeCircleProgressBar;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.scan.ScanNameUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTaskAdapter extends BaseRecyclerAdapter implements AdapterView.OnItemClickListener, SectionIndexer, DelegateCallbacks.EditListener, SelectableListAdapter {
    private final Context context;
    private final DelegateFragment fragment;
    private final LayoutInflater inflater;
    private final View.OnClickListener itemClickListener;
    /**
     * With 0, fillTasks copies the downloading list and posts its count; only 1 reaches the DAO
     * query in getDownloadTasks.
     */
    private int mode = 0;
    /**
     * 0 while the downloaded group is unfolded and 1 while it is folded; while it is 1,
     * pendingTasks is empty and getCount adds one extra row after the edit header.
     */
    private int expandState = 0;
    private final int itemTypeAudio = 1;
    private final int itemTypeDownloading = 0;
    private final View.OnTouchListener touchListener;
    private View.OnClickListener businessClickListener;
    private int measuredWidth = -1;
    /**
     * Keyed by file id and rebuilt on each fillTasks, so a task whose file is absent from the
     * latest map binds nothing.
     */
    private Map<Long, KGFile> fileMap = new HashMap<>();
    private List<DownloadTask> downloadingTasks = new ArrayList<>();
    private List<DownloadTask> pendingTasks = new ArrayList<>();
    /**
     * Full downloaded list, kept even while folded so that unfolding can refill pendingTasks from
     * it; also the source for totalCount, countValidTasks and getAllTasks.
     */
    private List<DownloadTask> allTasks = new ArrayList<>();
    /**
     * Row counts per section passed to the indexer: the first covers the downloading rows plus the
     * two header rows, the second covers the downloaded rows plus the extra row counted while
     * folded.
     */
    private int[] sectionCounts;
    private SectionIndexer sectionIndexer;
    private CheckBox selectAllBox;
    /**
     * Remembers the largest downloaded size seen for one task key, so a later, smaller report
     * doesn't move that row's progress backwards.
     */
    private LastProgress lastProgress = new LastProgress();
    private String[] sectionLabels = new String[]{
            "", ""
    };
    private View headerView;
    private View.OnClickListener normalClickListener;
    private View.OnClickListener editClickListener;
    private View.OnClickListener checkClickListener;
    private View.OnClickListener headerClickListener;
    /**
     * Does nothing. It is set on the title of hidden rows so that a click there is consumed
     * instead of reaching a listener left from an earlier binding.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };
    private View groupHeaderView;
    private View groupHeaderAnchor;
    /**
     * Size of allTasks after the last fillTasks; the header check boxes compare the selection size
     * against this value minus one.
     */
    private int totalCount;
    /**
     * Becomes the edit header's title text; it changes through setKeyword, which rebinds the rows.
     */
    private String keyword = null;

    public DownloadTaskAdapter(DelegateFragment fragment, List<DownloadTask> downloadingData, List<DownloadTask> pendingData,
                               Map<Long, KGFile> fileMap, View.OnClickListener itemClickListener) {
        // Tracking errors are swallowed so they can't break touch handling, and handleTouch
        // returns true, so any view using this listener consumes the event.
        touchListener = new View.OnTouchListener() {
            public boolean handleTouch(View view, MotionEvent event) {
                return true;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    DataCollector.getInstance().trackTouch(view, event);
                } catch (Throwable ignored) {
                }
                return handleTouch(view, event);
            }
        };
        // Taken from the fragment's activity, so the fragment must already be attached when the
        // adapter is built.
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.inflater = fragment.getLayoutInflater(null);
        this.itemClickListener = itemClickListener;
        // allTasks gets the caller's list first. fillTasks then clears it and refills it from
        // pendingTasks while unfolded, so in either case it ends up holding the downloaded rows.
        if (pendingData != null) {
            allTasks.clear();
            allTasks.addAll(pendingData);
        }
        fillTasks(downloadingData, pendingData, fileMap);
        // Example: 3 downloading and 5 downloaded tasks, unfolded, give {5, 5}, which covers
        // positions 0–4 and then 5–9 and matches a getCount of 10.
        sectionCounts = new int[]{
                downloadingTasks.size() + 2,
                pendingTasks.size() + (expandState == 1 ? 1 : 0)
        };
        sectionIndexer = new ListSectionIndexer(sectionLabels, sectionCounts);
        // Records the click, ignoring tracking errors, then triggers the business helper only when
        // it reports itself enabled.
        businessClickListener = new View.OnClickListener() {
            public void handleClick(View view) {
                if (BusinessHelper.isEnabled()) {
                    BusinessHelper.trigger();
                }
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable ignored) {
                }
                handleClick(view);
            }
        };
    }

    @Override
    public void setSelectionCallback(SelectionCallback callback) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Holder for downloaded rows (view type 1); the extra row counted while folded also uses it
     * and receives null data.
     */
    private class AudioItemHolder extends KGRecyclerView.ViewHolder {
        View checkLayout = null;
        View dividerView;
        TextView titleView;
        private ViewGroup parentGroup;

        public AudioItemHolder(View view, ViewGroup parent) {
            super(view);
            this.parentGroup = parent;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            checkLayout = view.findViewById(R.id.a65);
            titleView = (TextView) view.findViewById(R.id.a72);
            dividerView = view.findViewById(com.zaltatro.common.R.id.horizontal_divider);
            dividerView.setVisibility(View.GONE);
        }

        @Override
        public void refresh(Object data, int position) {
            KGLog.d("", "item state :" + (data != null && data instanceof DownloadTask) + "---position :" + position);
            boolean processed = false;
            // A song id of -1 means the row shows nothing: the title, check area and divider are
            // hidden, and the title gets the no-op listener.
            if (data != null && data instanceof DownloadTask) {
                if (((DownloadTask) data).getSongId() == -1) {
                    titleView.setVisibility(View.GONE);
                    titleView.setOnClickListener(emptyClickListener);
                    checkLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.GONE);
                    titleView.setOnClickListener(null);
                    checkLayout.setVisibility(View.VISIBLE);
                    bindAudioItem(position, itemView);
                    dividerView.setVisibility(View.GONE);
                    processed = true;
                }
            } else {
                // Null data comes from the extra row counted while folded, so only the check area
                // and the divider are hidden.
                checkLayout.setVisibility(View.GONE);
                itemView.findViewById(com.zaltatro.common.R.id.horizontal_divider).setVisibility(View.GONE);
                processed = true;
            }
            if (expandState == 1) {
                titleView.setVisibility(View.GONE);
            }
            // Runs on every binding, whether or not the row shows content, so the header pieces
            // and select-all boxes stay in step with the selection.
            updateHeaderState(parentGroup, itemView, position, processed);
        }
    }

    /**
     * Holder for rows still downloading (view type 0); contentView holds the task views that
     * bindDownloadingItem fills.
     */
    private class TaskViewHolder extends KGRecyclerView.ViewHolder {
        TextView titleView;
        View contentView = null;
        private ViewGroup parentGroup;

        public TaskViewHolder(View view, ViewGroup parent) {
            super(view);
            this.parentGroup = parent;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleView = (TextView) view.findViewById(R.id.a72);
            contentView = view.findViewById(R.id.a69);
        }

        @Override
        public void refresh(Object obj, int position) {
            boolean processed = false;
            if (obj != null && obj instanceof DownloadTask) {
                // A row with song id -1 hides its title, content and divider, so a downloading
                // list made of one such row shows nothing.
                if (((DownloadTask) obj).getSongId() == -1) {
                    titleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    itemView.findViewById(com.zaltatro.common.R.id.horizontal_divider).setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    bindDownloadingItem(position, contentView);
                    processed = true;
                }
            } else {
                processed = true;
            }
            updateHeaderState(parentGroup, itemView, position, processed);
        }
    }

    /**
     * Hides the spacer inside the floating header when nothing is really downloading, meaning no
     * rows or a single row with song id -1. Does nothing before setHeaderViews has run.
     */
    public void updateTopSpace() {
        if (headerView != null) {
            if ((downloadingTasks.size() == 1 && downloadingTasks.get(0).getSongId() == -1) || downloadingTasks.size() == 0) {
                headerView.findViewById(R.id.gv_).setVisibility(View.GONE);
                if (KGLog.DEBUG) {
                    KGLog.log("", "setTopScorllSpace gone");
                }
            } else {
                headerView.findViewById(R.id.gv_).setVisibility(View.VISIBLE);
                if (KGLog.DEBUG) {
                    KGLog.log("", "setTopScorllSpace visible");
                }
            }
        }
    }

    /**
     * Follows the constructor's path but keeps the current fold state and ends with
     * notifyDataSetChanged. While folded, allTasks takes the new list and pendingTasks stays
     * empty.
     */
    public void refreshData(List<DownloadTask> downloadingData, List<DownloadTask> pendingData, Map<Long, KGFile> fileMap) {
        if (pendingData != null) {
            allTasks.clear();
            allTasks.addAll(pendingData);
        }

        fillTasks(downloadingData, pendingData, fileMap);
        sectionCounts = new int[]{
                downloadingTasks.size() + 2,
                pendingTasks.size() + (expandState == 1 ? 1 : 0)
        };
        if (sectionLabels.length == 1) {
            sectionCounts = new int[]{
                    pendingTasks.size()
            };
        }
        sectionIndexer = new ListSectionIndexer(sectionLabels, sectionCounts);
        notifyDataSetChanged();
    }

    /**
     * Clears the downloading list, the downloaded list and the file map before refilling them, so
     * passing null for a list empties that part of the adapter.
     */
    private void fillTasks(List<DownloadTask> downloadingData, List<DownloadTask> pendingData, Map<Long, KGFile> fileMap) {
        downloadingTasks.clear();
        pendingTasks.clear();
        this.fileMap.clear();

        // Posts the downloading count on the event bus. A single row with song id -1 is reported
        // as 0; otherwise the list size is posted, so 3 rows report 3.
        if (mode == 0 && downloadingData != null) {
            downloadingTasks.addAll(downloadingData);
            if (downloadingData.size() == 1) {
                if (downloadingTasks.get(0).getSongId() == -1) {
                    EventBus.getDefault().post(new DownloadCountEvent(1, 0));
                } else {
                    EventBus.getDefault().post(new DownloadCountEvent(1, downloadingTasks.size()));
                }
            } else {
                EventBus.getDefault().post(new DownloadCountEvent(1, downloadingTasks.size()));
            }
        }
        // While folded, the downloaded rows stay out of pendingTasks. While unfolded, allTasks is
        // cleared here and rebuilt from pendingTasks below, so the copy made by the caller is not
        // doubled.
        if (pendingData != null && expandState == 0) {
            allTasks.clear();
            pendingTasks.addAll(pendingData);
        }
        if (fileMap != null) {
            this.fileMap.putAll(fileMap);
        }
        allTasks.addAll(pendingTasks);

        totalCount = allTasks != null ? allTasks.size() : 0;
    }

    /** Folds or unfolds the downloaded group: folded, its rows leave the list until it unfolds. */
    public void toggleDownloadedGroup() {
        // Unfolding refills pendingTasks from allTasks, and folding leaves it empty. Calling
        // setEditMode with the current mode rebuilds the section counts for the new sizes; this
        // method itself doesn't call notifyDataSetChanged.
        expandState = expandState == 0 ? 1 : 0;
        pendingTasks.clear();
        if (expandState == 0) {
            pendingTasks.addAll(allTasks);
        }
        setEditMode(isEditMode());
    }

    /** Leaving search shows every row again. */
    public void setSearchMode(boolean searchMode) {
        // setKeyword(null) also calls notifyDataSetChanged, so the rows rebind at once; entering
        // search changes nothing here.
        if (!searchMode) {
            setKeyword(null);
        }
    }

    public void resetData(List<DownloadTask> downloadingData, List<DownloadTask> pendingData, Map<Long, KGFile> fileMap) {
        // Forces the group unfolded before filling, so every downloaded row returns to
        // pendingTasks. Unlike refreshData, it doesn't rebuild the section indexer or notify, so
        // the old counts remain until setEditMode or refreshData runs.
        expandState = 0;
        if (pendingData != null) {
            allTasks.clear();
            allTasks.addAll(pendingData);
        }
        fillTasks(downloadingData, pendingData, fileMap);
    }

    public DownloadTask[] getAllTasks() {
        // Copies allTasks while skipping nulls and rows with song id -1, so the result also
        // includes rows hidden by folding.
        List<DownloadTask> valid = new ArrayList<>();
        if (allTasks != null) {
            for (DownloadTask m : allTasks) {
                if (m == null || m.getSongId() == -1) {
                    continue;
                }
                valid.add(m);
            }
        }
        return valid.toArray(new DownloadTask[valid.size()]);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        // Types 0–3 match getViewType; any other type leaves the holder null.
        KGRecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            holder = new AudioItemHolder(inflater.inflate(R.layout.a_z, parent,
                    false), parent);
        } else if (viewType == 0) {
            holder = new TaskViewHolder(inflater.inflate(R.layout.aa3, parent,
                    false), parent);
        } else if (viewType == 2) {

            holder = new GroupHeaderHolder(inflater.inflate(R.layout.aa0, parent,
                    false));
        } else if (viewType == 3) {

            holder = new EditHeaderHolder(inflater.inflate(R.layout.a_x, parent,
                    false));
        }
        return holder;
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // getTaskAt returns null for both header positions and for the extra row counted while
            // folded, and the holders treat those as rows without a task.
            holder.refresh(getTaskAt(position), position);
        }
    }

    /**
     * Holder for the group header, which sits at the position equal to the number of downloading
     * rows.
     */
    private class GroupHeaderHolder extends KGRecyclerView.ViewHolder {
        View headerLayout;
        View arrowLayout;
        TextView titleText;
        KGSpanTextView countText;
        View countLayout;
        ImageView arrowView;
        View dividerView;

        public GroupHeaderHolder(View view) {
            super(view);
            arrowView = (ImageView) view.findViewById(com.zaltatro.common.R.id.group_arrow);
            headerLayout = view.findViewById(R.id.gfi);
            countLayout = view.findViewById(R.id.c2m);
            titleText = (TextView) view.findViewById(R.id.ash);
            countText = (KGSpanTextView) view.findViewById(R.id.a6t);
            arrowLayout = view.findViewById(R.id.a70);
            dividerView = view.findViewById(R.id.gva);
            dividerView.setVisibility(View.GONE);
        }

        @Override
        public void refresh(Object o, int position) {
            // Also changes the floating headerView, so binding this row before setHeaderViews
            // fails on the null header.
            headerLayout.setVisibility(View.GONE);
            headerLayout.setOnClickListener(headerClickListener);
            // The arrow image follows the fold flag: the down arrow while unfolded, the up arrow
            // while folded.
            if (expandState == 0) {
                arrowView.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
            } else {
                arrowView.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
            }
            // In edit mode, the arrows in both this row and the floating header are hidden and the
            // count area goes to editClickListener; otherwise the arrows come back and the count
            // area uses normalClickListener.
            if (isEditMode()) {
                arrowLayout.setVisibility(View.GONE);
                headerView.findViewById(R.id.a70).setVisibility(View.GONE);
                countLayout.setOnClickListener(editClickListener);
                titleText.setText(R.string.qt);
            } else {
                arrowLayout.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.a70).setVisibility(View.VISIBLE);
                countLayout.setOnClickListener(normalClickListener);
                titleText.setText(com.zaltatro.common.R.string.list_common_bar_header_editmode);
            }

            // The count area appears only when totalCount is above 1, and the value formatted for
            // it is totalCount minus one.
            countLayout.setVisibility(totalCount > 1 ? View.VISIBLE : View.GONE);
            countText.setText(String.format("", totalCount - 1));
            arrowLayout.setOnClickListener(headerClickListener);

            headerView.setBackgroundResource(R.drawable.skin_main_bg);
            arrowLayout.setBackgroundResource(R.drawable.skin_main_bg);
        }
    }

    /**
     * Holder for the edit header, which sits one position after the group header.
     */
    private class EditHeaderHolder extends KGRecyclerView.ViewHolder {
        private CheckBox checkBox;
        private View deleteView;
        private TextView titleView;
        private View heightView;
        private View editView;

        /**
         * Reads both click listeners and the floating headerView at creation, so setClickListeners
         * and setHeaderViews must run before the first holder of this type is built; later calls
         * don't reach holders that already exist.
         */
        public EditHeaderHolder(View view) {
            super(view);
            heightView = view.findViewById(R.id.gv9);
            checkBox = (CheckBox) view.findViewById(R.id.gk);
            checkBox.setOnClickListener(checkClickListener);
            deleteView = view.findViewById(R.id.x5);
            deleteView.setOnClickListener(checkClickListener);
            titleView = (TextView) view.findViewById(R.id.zb);
            titleView.setVisibility(View.GONE);
            editView = view.findViewById(R.id.fiu);
            editView.setVisibility(View.VISIBLE);
            editView.setOnClickListener(editClickListener);
            headerView.findViewById(R.id.fiu).setOnClickListener(editClickListener);
        }

        @Override
        public void refresh(Object o, int position) {
            titleView.setText(keyword);
            // 52dp in edit mode and 0 otherwise, so the row takes no height outside edit mode.
            heightView.getLayoutParams().height = isEditMode() ? DisplayUtils.dip2px(52.0F) : 0;
            // Checked when the selected count equals totalCount minus one, for example 5 selected
            // with a totalCount of 6.
            checkBox.setChecked(EnvManager.getSelectedSize() == totalCount - 1);
        }
    }

    /**
     * Hides the arrow, head layout and divider inside every row except a downloaded row that,
     * according to the section indexer, starts its section. It then syncs both select-all boxes
     * with EnvManager and records the parent's width on the first call.
     */
    private void updateHeaderState(ViewGroup parent, View child, int position,
                                   boolean processed) {
        View layout = child.findViewById(R.id.a70);
        View headLayout = child.findViewById(R.id.xm);
        if (getPositionForSection(getSectionForPosition(position)) == position && getViewType(position) == 1) {
            if (expandState == 1) {
                int lastPosition = getCount() - 1;
            }
        } else {
            if (child.findViewById(R.id.gva) != null) {
                child.findViewById(R.id.gva).setVisibility(View.GONE);
            }
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            if (headLayout != null) {
                headLayout.setVisibility(View.GONE);
            }
        }

        // Checked only when at least one downloaded row exists and all of them are selected;
        // getPendingCount leaves out a trailing row with song id -1.
        if (selectAllBox != null) {
            if (getPendingCount() > 0 && EnvManager.getSelectedSize() == getPendingCount()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
        }

        // The floating header's box is synced only while its head layout is visible, using the
        // same totalCount-minus-one test as the edit header.
        if (headerView != null) {
            View head = headerView.findViewById(R.id.xm);
            if (head != null && head.getVisibility() == View.VISIBLE) {
                CheckBox checkBox = (CheckBox) head.findViewById(R.id.gk);
                if (checkBox != null) {
                    if (EnvManager.getSelectedSize() == totalCount - 1) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }
            }
        }
        if (layout != null) {
            layout.setOnClickListener(headerClickListener);
        }

        // The width is taken from the parent once and kept from then on.
        if (measuredWidth == -1) {
            measuredWidth = parent.getMeasuredWidth();
        }
    }

    private void bindDownloadingItem(int position, View child) {
        // Returns early when the position has no task or its file id has no entry in fileMap,
        // which leaves the recycled views as an earlier binding set them.
        DownloadTask musics = getTaskAt(position);
        if (musics == null) {
            if (KGLog.DEBUG) {
                KGLog.log("", "getItem null");
            }
            return;
        }
        DownloadTask m = musics;
        KGFile file = fileMap.get(m.getFileId());
        if (file == null) {
            if (KGLog.DEBUG) {
                KGLog.log("", "music id null at " + position + " songid=" + m.getSongId());
            }
            return;
        }

        // The task key tags the row view and the task is tagged under a second id, so handlers can
        // get from the view back to its task.
        String tag = m.getKey();
        if (TextUtils.isEmpty(lastProgress.lastName)) {
            lastProgress.lastName = tag;
        }
        child.setTag(tag);
        child.setTag(R.id.a6c, m);
        TextView textName = (TextView) child
                .findViewById(com.zaltatro.common.R.id.download_title);
        ImageView img = (ImageView) child.findViewById(R.id.a6_);
        ProgressBar progressBar = (ProgressBar) child.findViewById(R.id.a6i);
        progressBar.setProgressDrawable(createProgressDrawable());
        TextView txtSize = (TextView) child.findViewById(R.id.a6a);
        TextView txtProgress = (TextView) child.findViewById(R.id.a6k);
        LinearLayout checkBox = (LinearLayout) child.findViewById(R.id.a68);
        final KGCornerImageView cover = (KGCornerImageView) child
                .findViewById(R.id.ank);
        SkinCanConfigCommonIconBtn delete = (SkinCanConfigCommonIconBtn) child
                .findViewById(R.id.atp);
        delete.setClickable(false);
        TextView qualityText = (TextView) child.findViewById(R.id.dv2);
        ImageView stopAndContinueImage = (ImageView) child.findViewById(R.id.gvg);
        StrokeCircleProgressBar circleProgressBar = (StrokeCircleProgressBar) child.findViewById(R.id.gvf);
        TextView downloadingTextView = (TextView) child.findViewById(R.id.gvh);
        // The check area carries the task under its own tag id and sends clicks to the item
        // listener passed to the constructor.
        checkBox.setOnClickListener(itemClickListener);
        checkBox.setTag(R.id.a67, m);

        String title = file.getDisplayName() == null ? "" : ScanNameUtils.formatName(file
                .getDisplayName());
        if (file.getSubtitle() != null) {
            file.getSubtitle();
        }
        textName.setText(title);

        progressBar.setVisibility(View.GONE);
        // position
        long truePosition = m.getDownloadedSize();
        // While the same key is bound again and again, the shown size doesn't drop: key A bound at
        // 500 and then at 400 shows 500. Binding a different key resets the record to that key's
        // size, so when two rows are bound in turn the guard restarts each time.
        if (lastProgress.lastName.equals(tag)) {
            if (lastProgress.lastTime > truePosition) {
                truePosition = lastProgress.lastTime;
            } else {
                lastProgress.lastTime = truePosition;
            }
        } else {
            lastProgress.lastName = tag;
            lastProgress.lastTime = truePosition;
        }
        long total = m.getFileSize();
        // The task's own size comes first; the file's size is used when the task reports zero or
        // less.
        if (total <= 0) {
            total = file.getSize();
        }

        int progress = 0;
        if (total > 0) {
            // The long multiply before the divide avoids int overflow on large files; for example,
            // 3,000,000 of 12,000,000 gives 25. With no usable total, the progress stays 0.
            progress = (int) (truePosition * 100L / total);
        }

        StringBuilder sb = new StringBuilder();
        //是否有暂停和继续按钮
        switch (m.getState()) {
            // State 2 shows the speed from formatSpeed and clears any tint on the button image.
            case 2:
                downloadingTextView.setText(formatSpeed(m.getSpeed()));
                stopAndContinueImage.setImageResource(R.drawable.daa);
                stopAndContinueImage.setColorFilter(null);
                break;
            case 4:
                downloadingTextView.setText("");
                stopAndContinueImage.setImageResource(R.drawable.bcs);
                stopAndContinueImage.setColorFilter(null);
                break;
            // State 5 picks its message by whether the error code counts as a network error.
            // States not listed here leave the text and image as a previous binding set them.
            case 5:
                String tip = DownloadErrorCodes.isNetError(m.getErrorCode())
                        ? context.getString(com.zaltatro.common.R.string.download_failed_by_net_error)
                        : context.getString(com.zaltatro.common.R.string.kg_download_continue);
                downloadingTextView.setText(tip);
                stopAndContinueImage.setImageResource(R.drawable.dab);
                break;
            default:
                break;
        }
        // The text reads "downloaded / total" in formatted sizes, and both progress bars get the
        // same percentage.
        sb.append(NumberFormatUtils.formatSize(truePosition));
        sb.append(" / ").append(NumberFormatUtils.formatSize(total));
        txtProgress.setText(sb.toString());
        progressBar.setProgress(progress);
        circleProgressBar.setProgress(progress);

        if (!TextUtils.isEmpty(file.getImageHash())) {
            getCoverPath(file.getImageHash());
            int scale = 2;
            int imgw = DisplayUtils.getThumbWidth(context, scale, false);
            String lastThumb = file.getThumbUrl();
            String thumb;
            // A stored thumbnail URL gets its {size} part replaced with the thumbnail width.
            // Otherwise a URL is built from the image hash, using that width and two thirds of it
            // as the height (300 by 200, say) plus a key from config.
            if (!TextUtils.isEmpty(lastThumb)) {
                thumb = lastThumb.replace("{size}", String.valueOf(imgw));
            } else {
                String PUISTC_THUMB_KEY = ConfigManager.getInstance().getString(AppConfigKeys.THUMB_CONFIG_KEY);
                thumb = FileNameParser.buildThumbUrl(file.getImageHash(), imgw, (int) (imgw / 1.5), PUISTC_THUMB_KEY);
            }
            if (KGLog.DEBUG) {
                KGLog.d("sample_MV", "initDownloadingView,thumbnailURL=" + thumb);
            }
            // The URL is kept as the view's tag, and Glide shows the placeholder until the image
            // arrives.
            cover.setTag(thumb);
            cover.setColorFilter(Color.parseColor(""));
            Glide.with(fragment)
                    .load(thumb).placeholder(R.drawable.cmk).into(cover);
        }

        int quailty = file.getQuality();
        if (quailty == Quality.LE.getValue()) {
            qualityText.setText(Quality.LE.getLabel());
        } else if (quailty == Quality.SD.getValue()) {
            qualityText.setText(Quality.SD.getLabel());
        } else if (quailty == Quality.HD.getValue()) {
            qualityText.setText(Quality.HD.getLabel());
        } else if (quailty == Quality.SQ.getValue()) {
            qualityText.setText(Quality.SQ.getLabel());
        } else if (quailty == Quality.RQ.getValue()) {
            qualityText.setText(Quality.RQ.getLabel());
        } else {
            qualityText.setVisibility(View.INVISIBLE);
        }
        qualityText.setVisibility(View.INVISIBLE);
    }

    /**
     * lastName holds the task key and lastTime holds the largest downloaded size seen for it, not
     * a time.
     */
    private class LastProgress {
        public String lastName;
        public long lastTime;
    }

    /**
     * Looks up the views first, then returns early, having only hidden the divider, when the
     * position has no task or the file id has no file.
     */
    private void bindAudioItem(int position, View child) {
        final KGCornerImageView img = (KGCornerImageView) child
                .findViewById(R.id.ank);
        TextView qualityText = (TextView) child.findViewById(R.id.dv2);
        TextView textName = (TextView) child
                .findViewById(com.zaltatro.common.R.id.download_title);
        TextView txtProgress = (TextView) child.findViewById(R.id.a6k);
        TextView txtSize = (TextView) child.findViewById(R.id.gvc);
        RelativeLayout cloudLayout = (RelativeLayout) child.findViewById(R.id.gvb);
        CheckBox imgChecked = (CheckBox) child.findViewById(R.id.py);
        LinearLayout checkBox = (LinearLayout) child.findViewById(R.id.a68);
        child.findViewById(com.zaltatro.common.R.id.horizontal_divider).setVisibility(View.GONE);
        DownloadTask music = getTaskAt(position);
        if (music == null || !(music instanceof DownloadTask)) {
            return;
        }
        DownloadTask m = (DownloadTask) music;
        checkBox.setOnClickListener(itemClickListener);
        checkBox.setTag(R.id.a67, m);
        // The check area is hidden in edit mode, where imgChecked takes its place.
        checkBox.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);

        KGFile file = DownloadTaskAdapter.findFileById(fileMap,
                m.getFileId());
        if (file == null) {
            return;
        }

        measureTextWidth(context, file
                .getExtraInfo() + "", (int) context.getResources().getDimension(
                R.dimen.ep));
        String title = file.getDisplayName() == null ? "" : ScanNameUtils.formatName(file
                .getDisplayName());
        // A title containing " - " shows the part after the first separator, so "Singer - Song"
        // shows "Song"; a title without it is shown whole.
        String[] arSongAndName = title.split(" - ");
        if (arSongAndName.length > 1) {
            textName.setText(arSongAndName[1]);
        } else {
            textName.setText(title);
        }

        // The subtitle goes into the progress text view, a null subtitle shows as empty, and the
        // size view is hidden.
        String size = file.getSubtitle() == null ? "" : file.getSubtitle() + "";
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtSize
                .getLayoutParams();
        cloudLayout.getWidth();
        measureTextWidth(context, size, (int) context
                .getResources().getDimension(R.dimen.ep));
        txtProgress.setText(size);
        txtSize.setVisibility(View.GONE);

        // cover
        if (!TextUtils.isEmpty(file.getImageHash())) {
            getCoverPath(file.getImageHash());
            int scale = 2;
            int imgw = DisplayUtils.getThumbWidth(context, scale, false);
            String lastThumb = file.getThumbUrl();
            String thumb;
            if (!TextUtils.isEmpty(lastThumb)) {
                thumb = lastThumb.replace("{size}", String.valueOf(imgw));
            } else {
                String PUISTC_THUMB_KEY = ConfigManager.getInstance().getString(AppConfigKeys.THUMB_CONFIG_KEY);
                thumb = FileNameParser.buildThumbUrl(file.getImageHash(), imgw, (int) (imgw / 1.5), PUISTC_THUMB_KEY);
            }
            if (KGLog.DEBUG) {
                KGLog.d("sample_MV", "initAudioView,thumbnailURL=" + thumb);
            }
            img.setTag(thumb);
            Glide.with(fragment)
                    .load(thumb)
                    .placeholder(R.drawable.cmk)
                    .into(img);
        }

        // quality
        int quailty = file.getQuality();
        if (quailty == Quality.LE.getValue()) {
            qualityText.setText(Quality.LE.getLabel());
        } else if (quailty == Quality.SD.getValue()) {
            qualityText.setText(Quality.SD.getLabel());
        } else if (quailty == Quality.HD.getValue()) {
            qualityText.setText(Quality.HD.getLabel());
        } else if (quailty == Quality.SQ.getValue()) {
            qualityText.setText(Quality.SQ.getLabel());
        } else if (quailty == Quality.RQ.getValue()) {
            qualityText.setText(Quality.RQ.getLabel());
        } else {
            qualityText.setVisibility(View.INVISIBLE);
        }
        qualityText.setVisibility(View.INVISIBLE);

        // Edit mode adds an 18dp margin and padding to make room for the check box, which takes
        // its state from EnvManager by file id and keeps the position as its tag. The else branch
        // resets both, so recycled rows don't keep the edit spacing.
        if (isEditMode()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudLayout.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dip2px(18.0F);
            textName.setPadding(0, 0, DisplayUtils.dip2px(18.0F), 0);
            imgChecked.setVisibility(View.VISIBLE);
            imgChecked.setChecked(EnvManager.isSelectedListContain(m.getFileId()));
            imgChecked.setTag(position);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudLayout.getLayoutParams();
            layoutParams.rightMargin = 0;
            textName.setPadding(0, 0, 0, 0);
            imgChecked.setVisibility(View.GONE);
        }
    }

    /**
     * A throwaway TextView provides a Paint set to the given pixel size, and the result is the
     * width of the text in pixels, truncated to an int.
     */
    private int measureTextWidth(Context context, String text, int ettextsize) {
        TextView testTextView = new TextView(context);
        Paint paint = testTextView.getPaint();
        testTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ettextsize);
        return (int) paint.measureText(text);
    }

    /**
     * Returns the .jpg path under the image directory when that file exists; otherwise it returns
     * the .png path whether or not that file exists.
     */
    private String getCoverPath(String name) {
        String path = KugouPaths.mvImageDir + name + ".jpg";
        if (FileHelper.exists(path)) {
            return path; // .jpg
        } else {
            path = KugouPaths.mvImageDir + name + ".png";
            if (FileHelper.exists(path)) {
            } // .png
            return path;
        }
    }

    /**
     * A null map gives null instead of throwing.
     */
    public static KGFile findFileById(Map<Long, KGFile> map, long id) {
        if (map == null) {
            return null;
        }

        return map.get(id);
    }

    /**
     * Uses the same filter as getAllTasks (no nulls, no song id -1) and counts without building an
     * array.
     */
    public int countValidTasks() {
        int count = 0;
        if (allTasks != null) {
            for (DownloadTask m : allTasks) {
                if (m == null || m.getSongId() == -1) {
                    continue;
                }
                count++;
            }
        }
        return count;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // findFirstVisibleItemPosition and findLastVisibleItemPosition return -1 when nothing is
        // visible. Both ends are clamped to 0 first, so an empty list counts as one visible row;
        // first 2 and last 7 give 6.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            KGRecyclerView lv = (KGRecyclerView) recyclerView;
            LinearLayoutManager linearLayoutManager = lv.getLinearLayoutManager();
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();

            if (firstVisibleItem < 0) {
                firstVisibleItem = 0;
            }

            if (endPosition < 0) {
                endPosition = 0;
            }

            int visibleItemCount = endPosition - firstVisibleItem + 1;
            if (KGLog.DEBUG) {
                KGLog.d("demo_user6", "firstVisibleItem = " + firstVisibleItem + ", lastVisibleItem = "
                        + endPosition + ", visibleItemCount = " + visibleItemCount);
            }

            updateStickyHeader(lv, firstVisibleItem, visibleItemCount);
        }
    };

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void updateStickyHeader(KGRecyclerView absListView, int firstVisibleItem, int visibleItemCount) {
        // Needs headerView and stickyView from setHeaderViews and does nothing while there are no
        // downloading rows. With d downloading rows, positions d and d+1 are the group and edit
        // headers, and the branches below compare the visible range against them.
        if (headerView == null || stickyView == null) {
            return;
        }
        if (KGLog.DEBUG) {
            KGLog.log("test1", "first=" + firstVisibleItem + ""
                    + (firstVisibleItem + visibleItemCount) + ",downing="
                    + downloadingTasks.size());
        }
        KGLog.d("demo_user6", "dm size :" + downloadingTasks.size());
        if (downloadingTasks.size() > 0) {
            // The top of the list is past the downloading rows, so the sticky view hides. The
            // floating header appears once the group header row has scrolled off, or while that
            // row is first and its top has moved up by 63dp (single row with song id -1) or by
            // 52.5dp (last downloading row has a real song id).
            if (firstVisibleItem >= downloadingTasks.size()) {
                stickyView.setVisibility(View.INVISIBLE);
                boolean updateHeader = false;
                View firstChild = absListView.getChildAt(0);
                if (firstVisibleItem > downloadingTasks.size()) {
                    updateHeader = true;
                } else if (firstVisibleItem == downloadingTasks.size() && firstChild != null) {
                    if (downloadingTasks.size() == 1 && downloadingTasks.get(0).getSongId() == -1) {
                        if (firstChild.getTop() <= -DisplayUtils.dip2px(context,
                                63f)) {
                            updateHeader = true;
                        }
                    } else if (downloadingTasks.size() > 0
                            && downloadingTasks
                            .get(downloadingTasks.size() - 1)
                            .getSongId() != -1) {
                        if (firstChild.getTop() <= -DisplayUtils.dip2px(context,
                                52.5f)) {
                            updateHeader = true;
                        }
                    }
                }
                if (updateHeader) {
                    headerView.setVisibility(View.VISIBLE);
                    updateTopSpace();
                    updateGroupHeader();
                    // In edit mode the floating head layout shows, and its box is checked only
                    // when every downloaded row is selected.
                    if (isEditMode()) {
                        headerView.findViewById(R.id.xm).setVisibility(View.VISIBLE);
                        if (getPendingCount() > 0
                                && EnvManager.getSelectedSize() == getPendingCount()) {
                            ((CheckBox) headerView.findViewById(R.id.gk)).setChecked(true);
                        } else {
                            ((CheckBox) headerView.findViewById(R.id.gk)).setChecked(false);
                        }
                    } else {
                        headerView.findViewById(R.id.xm).setVisibility(View.GONE);
                    }
                } else {
                    headerView.setVisibility(View.GONE);
                }
            } else if (firstVisibleItem + visibleItemCount <= downloadingTasks.size() + 2) {
                View child = absListView.getChildAt(visibleItemCount - 1);
                if (firstVisibleItem + visibleItemCount < downloadingTasks.size() + 2) {
                    stickyView.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem + visibleItemCount == downloadingTasks.size() + 2
                        && child.getTop() > (absListView.getMeasuredHeight() - stickyView.getMeasuredHeight())) {
                    stickyView.setVisibility(View.VISIBLE);
                } else {
                    stickyView.setVisibility(View.INVISIBLE);
                }
                headerView.setVisibility(View.GONE);
            } else {
                // Rows past the headers are on screen but the top is not past the downloading
                // rows, so both floating views are hidden.
                headerView.setVisibility(View.GONE);
                stickyView.setVisibility(View.INVISIBLE);
            }

            if (groupHeaderView != null && groupHeaderView.getVisibility() == View.VISIBLE) {
                RecyclerView.ViewHolder titleHolder = absListView.findViewHolderForAdapterPosition(downloadingTasks.size());
                if (titleHolder != null && titleHolder instanceof TaskViewHolder) {
                    final int abTop = ((TaskViewHolder) titleHolder).itemView.getBottom();
                    final int headerBottom = groupHeaderAnchor.getBottom();
                    final int h = ((TaskViewHolder) titleHolder).itemView.getHeight();
                    final int otherHeaderTop = abTop - headerBottom;
                    final int residue = h - otherHeaderTop;
                    if (abTop > headerBottom && otherHeaderTop <= groupHeaderView.getHeight()) {
                        groupHeaderView.setTranslationY(-(groupHeaderView.getHeight() - otherHeaderTop));
                    } else if (abTop > headerBottom && residue <= 0) {
                        groupHeaderView.setTranslationY(0);
                    } else if (abTop <= headerBottom) {
                        groupHeaderView.setTranslationY(-groupHeaderView.getHeight());
                    } else {
                        groupHeaderView.setTranslationY(0);
                    }
                } else if (firstVisibleItem <= 0 && visibleItemCount > 0) {
                    groupHeaderView.setTranslationY(0);
                }
            }
        }
    }

    private void updateGroupHeader() {
        // While the floating header is visible, the group header view is shifted up by its full
        // height and the floating count area follows the same totalCount-above-1 rule.
        // groupHeaderView must already have been set.
        if (headerView.getVisibility() == View.VISIBLE) {
            groupHeaderView.setTranslationY(-groupHeaderView.getHeight());
            View countLayout = headerView.findViewById(R.id.c2m);
            countLayout.setVisibility(totalCount > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Before an indexer exists, sections resolve to -1, positions resolve to section 0, and
        // getSections returns a single entry.
        if (sectionIndexer == null) {
            return -1;
        }
        return sectionIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionIndexer == null) {
            return 0;
        }

        // A negative section from the indexer is clamped to 0.
        int section = sectionIndexer.getSectionForPosition(position);
        return section < 0 ? 0 : section;
    }

    @Override
    public Object[] getSections() {
        if (sectionIndexer == null) {
            return new String[]{
                    ""
            };
        }

        return sectionIndexer.getSections();
    }

    @Override
    public Object getItem(int position) {
        return getTaskAt(position);
    }

    @Override
    public int getCount() {
        // Downloading rows plus downloaded rows plus the two headers, plus one while folded. 3 and
        // 5 unfolded give 10; folded, pendingTasks is empty, so 3 downloading rows give 6.
        int count = (downloadingTasks == null ? 0 : downloadingTasks
                .size())
                + (pendingTasks == null ? 0 : pendingTasks
                .size() + 1)// section 为1
                + (expandState == 1 ? 1 : 0) + 1;

        return count;
    }

    public DownloadTask getTaskAt(int position) {
        // Returns null for both header positions and for every position past the downloading rows
        // while folded. A downloaded row maps to the index position minus the downloading count
        // minus 2, so position 5 with 3 downloading rows is index 0. Index errors are logged and
        // give null.
        try {
            if (position >= downloadingTasks.size()) {
                if (expandState == 1) {
                    return null;
                }
                if (position == downloadingTasks.size()) {
                    return null;
                }
                if (position == downloadingTasks.size() + 1) {
                    return null;
                }
                return pendingTasks.get(position - downloadingTasks.size() - 2);
            }
            return downloadingTasks.get(position);
        } catch (Exception e) {
            KGLog.e(e);
        }
        return null;
    }

    @Override
    public int getViewType(int position) {
        // Below d the type is 0, d is 2, d+1 is 3, and anything later is 1, including the extra
        // row counted while folded.
        if (position >= downloadingTasks.size()) {
            if (position == downloadingTasks.size()) {
                return 2;
            }

            if (position == downloadingTasks.size() + 1) {
                return 3;
            }
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemType(int position) {
        return getViewType(position);
    }

    public DownloadTask[] getDownloadTasks() {
        // Returns null when there are no rows or the only row has song id -1. In mode 1 with
        // nothing loaded, it asks the DAO instead, and returns null when that gives nothing.
        if (downloadingTasks != null && downloadingTasks.size() > 0) {
            if (downloadingTasks.size() == 1 && downloadingTasks.get(0).getSongId() == -1) {
                return null;
            }
            DownloadTask[] audioBlocks = new DownloadTask[downloadingTasks
                    .size()];
            return downloadingTasks.toArray(audioBlocks);
        } else {
            if (mode == 1) {
                List downloadingLists = DownloadTaskDao
                        .getDownloadingMusic(1);

                if (downloadingLists != null) {
                    DownloadTask[] tmp = new DownloadTask[downloadingLists
                            .size()];
                    return (DownloadTask[]) downloadingLists.toArray(tmp);
                }
            }
        }
        return null;
    }

    @Override
    public void setEditMode(boolean selectable) {
        // Rebuilds the section counts from the current list sizes after the parent changes edit
        // mode; toggleDownloadedGroup depends on this to pick up new sizes.
        super.setEditMode(selectable);
        sectionCounts = new int[]{
                downloadingTasks.size() + 2,
                pendingTasks.size() + (expandState == 1 ? 1 : 0)
        };
        sectionIndexer = new ListSectionIndexer(sectionLabels, sectionCounts);
    }

    @Override
    public long getItemId(int position) {
        // Task rows use their file id. The headers, and every position past the downloading rows
        // while folded, use the position itself as the id.
        if (position >= 0 && position < downloadingTasks.size()) {
            return downloadingTasks.get(position).getFileId();
        }

        if (expandState == 1) {
            return position;
        }

        if (position == downloadingTasks.size()) {
            return position;
        }

        if (position == downloadingTasks.size() + 1) {
            return position;
        }

        return pendingTasks.get(position - downloadingTasks.size() - 2).getFileId();
    }

    @Override
    public int[] getPendingPositions() {
        // A trailing downloaded row with song id -1 is dropped when there is more than one row,
        // and the local named mode holds the downloading count. With 3 downloading and 4
        // downloaded rows whose last has song id -1, end is 3 and the positions are 5, 6 and 7.
        int end = pendingTasks.size();
        if (pendingTasks.size() > 1 && pendingTasks.get(end - 1).getSongId() == -1) {
            end -= 1;
        }
        int mode = downloadingTasks.size();
        int[] tmp = new int[end];
        for (int i = downloadingTasks.size(); i < mode + end; i++) {
            tmp[i - downloadingTasks.size()] = i + 2;
        }
        return tmp;
    }

    @Override
    public long[] getPendingIds() {
        // Applies the same trimming as getPendingPositions and returns the file ids in list order.
        int count = pendingTasks.size();
        if (pendingTasks.size() > 1 && pendingTasks.get(count - 1).getSongId() == -1) {
            count -= 1;
        }
        long[] ids = new long[count];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = pendingTasks.get(i).getFileId();
        }
        return ids;
    }

    @Override
    public int getPendingCount() {
        // Null-safe; a lone row with song id -1 still counts as 1, because the trimming needs more
        // than one row.
        int count = pendingTasks != null ? pendingTasks.size() : 0;
        if (pendingTasks != null && pendingTasks.size() > 1 && pendingTasks.get(count - 1).getSongId() == -1) {
            return count - 1;
        }
        return count;
    }

    @Override
    public void refreshView() {
        notifyDataSetChanged();
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Selection, check and keyword changes all just rebind, because the holders read EnvManager,
     * isEditMode and keyword while binding.
     */
    @Override
    public void onSelectChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onCheckStateChanged(boolean checked) {
        notifyDataSetChanged();
    }

    /**
     * The group header reads these listeners at every refresh, but the edit header reads its
     * listeners only when its holder is created.
     */
    public void setClickListeners(
            View.OnClickListener normalClickListener,
            View.OnClickListener editClickListener,
            View.OnClickListener checkClickListener,
            View.OnClickListener headerClickListener) {
        this.normalClickListener = normalClickListener;
        this.editClickListener = editClickListener;
        this.checkClickListener = checkClickListener;
        this.headerClickListener = headerClickListener;
    }

    private View stickyView;

    /**
     * Stores the views used by updateStickyHeader, updateTopSpace, updateGroupHeader and the
     * header holders; it doesn't inflate or attach them.
     */
    public void setHeaderViews(View head, View sticky, View groupHead,
                               View anchor) {
        this.headerView = head;
        this.stickyView = sticky;
        this.groupHeaderView = groupHead;
        this.groupHeaderAnchor = anchor;
    }

    /**
     * Linear search for the first downloaded row with the given file id; it gives null while
     * folded, since pendingTasks is empty then.
     */
    public DownloadTask findPendingTaskById(long id) {
        if (pendingTasks == null) {
            return null;
        }

        for (DownloadTask mscModel : pendingTasks) {
            if (mscModel.getFileId() == id) {
                return mscModel;
            }
        }

        return null;
    }

    private ArrayList<SkinDownLinearLayout> skinLayouts = new ArrayList<>();

    /**
     * Releases each layout and then clears the list, so a second call does nothing.
     */
    public void releaseSkinLayouts() {
        for (SkinDownLinearLayout layout : skinLayouts) {
            layout.release();
        }
        skinLayouts.clear();
    }

    private String formatSpeed(long bytes) {
        // Integer division gives whole kilobytes, and 1024 KB or more switches to megabytes as a
        // float: 3,145,728 bytes is 3072 KB, or 3.0 MB, while 500,000 bytes stays at 488 KB.
        long kb = bytes / 1024L;
        if (kb >= 1024L) {
            return String.format("", Float.valueOf(kb / 1024.0F));
        }
        return String.format("", Long.valueOf(kb));
    }

    /**
     * The layers are tagged with the platform ids that ProgressBar looks up, so only the top
     * ClipDrawable is clipped by progress, growing from the left edge. A new drawable is built on
     * every bind, so each bind uses the current skin colour.
     */
    private LayerDrawable createProgressDrawable() {
        GradientDrawable backgroundGradient = new GradientDrawable();
        backgroundGradient.setColor(Color.parseColor(""));

        GradientDrawable secondaryGradient = new GradientDrawable();
        secondaryGradient.setColor(Color.parseColor(""));

        GradientDrawable primaryGradient = new GradientDrawable();
        primaryGradient.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        ClipDrawable clipDrawable = new ClipDrawable(primaryGradient, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        Drawable[] layers = {
                backgroundGradient,
                secondaryGradient,
                clipDrawable
        };
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }
}
