/*
 * Lists splash exposure records and lets the user preview each record's content. onViewCreated
 * sets up the title bar and asks a lazily created RecordPresenter to load records. showRecords and
 * showEmpty implement RecordView and switch between the list and the empty view. RecordAdapter
 * binds each SplashRecordItem, picking a thumbnail pipeline from the URL's extension and filling
 * in the time range, count and click icon. Tapping content opens ImagePreviewPopup for images and
 * GIFs or an external video player for a cached local file, and taps on the action area or the
 * popup image go to presenter.onRecordClick, so the fragment and adapter share one presenter.
 */
package com.zaltatro.android.splash.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.zaltatro.android.app.CommentControllerImpl;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.splash.model.SplashRecordItem;
import com.zaltatro.android.splash.utils.SplashImageUtils;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 闪屏曝光记录
 */
@PageId(id = 343098756)
public class SplashRecordFragment extends DelegateFragment implements RecordView {

    /**
     * The list and the empty view are shown one at a time, switched by showRecords and showEmpty.
     */
    private KGRecyclerView recyclerView;
    private View emptyView;

    /**
     * Created on first use by getPresenter; read it through that method rather than this field.
     */
    private RecordPresenter presenter;

    /**
     * Requires MediaActivity.activityRef.get() to be non-null when called; the passed activity is
     * used only by CommentControllerImpl.prepare, and the fragment is started in that
     * MediaActivity's container.
     */
    public static void launch(Activity f) {
        CommentControllerImpl.prepare(f);
        MediaActivity.activityRef.get().getFragmentContainer().startFragment(SplashRecordFragment.class, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bwh, container, false);
        recyclerView = (KGRecyclerView) rootView.findViewById(R.id.g3_);
        emptyView = rootView.findViewById(R.id.kdy);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the title delegate, then lets setupTitle initialise and configure it; records
        // are requested last, once the title bar is in place.
        enableTitleDelegate();
        setupTitle();
        getPresenter().loadRecords();
    }

    private void setupTitle() {
        initDelegates();
        getTitleDelegate().init();
        getTitleDelegate().setTitle("最近7天闪屏曝光数据");
        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {

            @Override
            public void onBackClick(View backBtn) {
                finish();
            }
        });
        getTitleDelegate().setMenuVisible(false);
    }

    /**
     * Passes this fragment as both constructor arguments; the same instance is later handed to
     * every RecordAdapter.
     */
    private RecordPresenter getPresenter() {
        if (presenter == null) {
            presenter = new RecordPresenter(this, this);
        }
        return presenter;
    }

    @Override
    public void showRecords(List<SplashRecordItem> records) {
        dismissProgressDialog();
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecordAdapter(this, getPresenter(), records));
        recyclerView.addItemDecoration(new SpacingDecoration(DisplayUtils.dip2px(10.0F)));
    }

    @Override
    public void showEmpty() {
        dismissProgressDialog();
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Adds a gap below every item, including the last; the default of 2 is replaced by the
     * constructor argument.
     */
    static class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing = 2;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, itemView, parent, state);

            // Only the bottom offset is set: with spacing 30, each item gets 30 px below it and
            // none on its other sides.
            outRect.set(0, 0, 0, spacing);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }

    static class RecordAdapter extends KGRecyclerView.Adapter {
        /**
         * Holds the most recently created popup so its own image listener can dismiss it;
         * createPopup returns before any tap can happen, so the field is set by then.
         */
        com.zaltatro.android.splash.record.ImagePreviewPopup popupWindow = null;
        private List<SplashRecordItem> records;
        private com.zaltatro.android.splash.record.RecordPresenter presenter;
        private DecimalFormat decimalFormat = new DecimalFormat("0.00");
        private DelegateFragment fragment;

        public RecordAdapter(DelegateFragment f, com.zaltatro.android.splash.record.RecordPresenter presenter, List<SplashRecordItem> records) {
            this.records = records;
            this.presenter = presenter;
            this.fragment = f;
        }

        @Override
        public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.bwi, parent, false);
            return new RecordViewHolder(view);
        }


        /**
         * Item views are recycled, so this method sets the labels, listeners and text on every
         * bind instead of relying on earlier values.
         */
        @Override
        public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, final int position) {
            final RecordViewHolder viewHolder = (RecordViewHolder) holder;
            viewHolder.startTimeLabel.setText("开始展示时间");
            viewHolder.exposureLabel.setText("曝光次数");
            viewHolder.clickLabel.setText("是否有点击");

            final SplashRecordItem item = records.get(position);

            // With an empty URL no image is requested and the visibility of the two image views is
            // left as it was.
            if (!TextUtils.isEmpty(item.url)) {
                // Suffix checks are case-sensitive and run in order (image, GIF, video, other);
                // for example "a.JPG" matches none of the first three and loads through the last
                // branch, as a still image would.
                if (isImageUrl(item.url)) {
                    viewHolder.thumbnailView.setVisibility(View.VISIBLE);
                    viewHolder.gifView.setVisibility(View.GONE);
                    Glide.with(fragment)
                            .load(item.url)
                            .placeholder(R.drawable.bnk)
                            .into(viewHolder.thumbnailView);

                } else if (isGifUrl(item.url)) {
                    viewHolder.thumbnailView.setVisibility(View.GONE);
                    viewHolder.gifView.setVisibility(View.VISIBLE);
                    // Fetches the GIF as raw bytes and decodes them with pl.droidsonroids
                    // GifDrawable, whose failures are caught and logged, leaving gifView
                    // unchanged.
                    Glide.with(fragment)
                            .load(item.url)
                            .asGif().toBytes()
                            .into(new SimpleTarget<byte[]>() {
                                @Override
                                public void onResourceReady(byte[] resource,
                                              GlideAnimation<? super byte[]> glideAnimation) {
                                    try {
                                        GifDrawable drawable = new GifDrawable(resource);
                                        viewHolder.gifView.setImageDrawable(drawable);
                                    } catch (Throwable e) {
                                        KGLog.e(e);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // Delegates to SimpleTarget's default, so a failed GIF leaves
                                    // gifView without any placeholder.
                                    super.onLoadFailed(e, errorDrawable);
                                }
                            });


                } else if (isVideoUrl(item.url)) {

                    viewHolder.thumbnailView.setVisibility(View.VISIBLE);
                    viewHolder.gifView.setVisibility(View.GONE);
                    // For .mp4 URLs the thumbnail comes from the cached file in liteSplashDir
                    // named by SplashImageUtils.getFileName, or is the bnk placeholder if that
                    // file is missing.
                    String fileName = SplashImageUtils.getFileName(item.url);
                    File localFile = new KGFile2(KugouPaths.liteSplashDir, fileName);
                    if (localFile.exists()) {
                        Glide.with(fragment)
                                .load(Uri.fromFile(localFile))
                                .placeholder(R.drawable.bnk)
                                .into(viewHolder.thumbnailView);
                    } else {
                        viewHolder.thumbnailView.setImageResource(R.drawable.bnk);
                    }
                }else {
                    // Any other non-empty URL is loaded the same way as a still image.
                    viewHolder.thumbnailView.setVisibility(View.VISIBLE);
                    viewHolder.gifView.setVisibility(View.GONE);
                    Glide.with(fragment)
                            .load(item.url)
                            .placeholder(R.drawable.bnk)
                            .into(viewHolder.thumbnailView);
                }
            }


            // Shared by both image views, so a tap behaves the same whichever of them is visible.
            View.OnClickListener contentClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                        // click tracking must not break the click itself
                    }

                    if (TextUtils.isEmpty(item.url)) {
                        return;
                    } else if (isImageUrl(item.url) || isGifUrl(item.url)) {
                        showPopup(fragment, item);
                    } else {
                        // anything else is treated as a locally cached video
                        String fileName = SplashImageUtils.getFileName(item.url);
                        File localFile = new KGFile2(KugouPaths.liteSplashDir, fileName);

                        if (localFile.exists()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // NEW_TASK starts the viewer as a separate task, and the read-URI
                            // grant lets the chosen player open the file's URI; the chooser lets
                            // the user pick the player.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(KGPermission.getFileUri(fragment.getContext(), localFile), "video/*");
                            fragment.startActivity(Intent.createChooser(intent, "选择视频播放器打开"));
                        } else {
                            ToastUtils.show(fragment.getContext(), "本地文件不存在！");
                        }

                    }
                }
            };

            viewHolder.thumbnailView.setOnClickListener(contentClick);
            viewHolder.gifView.setOnClickListener(contentClick);


            // The text comes from formatTimeRange, which puts the two parts of a space-separated
            // range on separate lines.
            viewHolder.timeValue.setText(formatTimeRange(item.timeRange));
            viewHolder.countValue.setText(item.count + "");

            // hasClick picks between the bzu and a2f icons.
            viewHolder.statusIcon.setImageResource(item.hasClick ? R.drawable.bzu : R.drawable.a2f);

            View.OnClickListener actionClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                        // click tracking must not break the click itself
                    }
                    // A tap on the action area sends the record to the shared presenter.
                    presenter.onRecordClick(item);
                }
            };
            viewHolder.actionContainer.setOnClickListener(actionClick);
        }

        /**
         * Each call replaces popupWindow with a new popup; tapping its image dismisses it and then
         * sends the record to presenter.onRecordClick.
         */
        private void showPopup(DelegateFragment f, final SplashRecordItem item) {
            popupWindow = com.zaltatro.android.splash.record.ImagePreviewPopup.createPopup(f, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                        // click tracking must not break the click itself
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    presenter.onRecordClick(item);
                }
            }, item.url);
            // Shown centred, with the fragment's root view as the anchor.
            popupWindow.showAtLocation(f.getView(), Gravity.CENTER, 0, 0);
        }

        private boolean isImageUrl(String url) {
            return url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg");
        }

        private boolean isGifUrl(String url) {
            return url.endsWith(".gif");
        }

        private boolean isVideoUrl(String url) {
            return url.endsWith(".mp4");
        }

        /**
         * Splits on single spaces and inserts a line break only for exactly two parts: "start end"
         * becomes "start\nend", while "a b c", or "a  b" with its empty middle part, is returned
         * unchanged; null or empty gives "".
         */
        private String formatTimeRange(String timeString) {
            if (TextUtils.isEmpty(timeString)) {
                return "";
            } else {
                String[] arr = timeString.split(" ");
                return arr.length == 2 ? arr[0] + "\n" + arr[1] : timeString;
            }

        }

        @Override
        public int getCount() {
            // A null record list counts as zero items.
            return records == null ? 0 : records.size();
        }
    }

    static class RecordViewHolder extends KGRecyclerView.ViewHolder {

        private ImageView thumbnailView;
        private ImageView gifView;
        private TextView startTimeLabel;
        private TextView timeValue;
        private TextView exposureLabel;
        private TextView countValue;
        private TextView clickLabel;
        private ImageView statusIcon;
        private ViewGroup actionContainer;

        /**
         * Looks up each child view once per holder so binding doesn't repeat findViewById.
         */
        public RecordViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.ke0);
            gifView = (ImageView) itemView.findViewById(R.id.kdz);
            startTimeLabel = (TextView) itemView.findViewById(R.id.ke1);
            exposureLabel = (TextView) itemView.findViewById(R.id.ke3);
            clickLabel = (TextView) itemView.findViewById(R.id.ke5);

            timeValue = (TextView) itemView.findViewById(R.id.ke2);
            countValue = (TextView) itemView.findViewById(R.id.ke4);
            statusIcon = (ImageView) itemView.findViewById(R.id.ke6);

            actionContainer = (ViewGroup) itemView.findViewById(R.id.ke7);
        }
    }
}
