/*
 * Fills a user's video grid in a profile header card. The constructor makes one holder per child
 * of a content group and wires the more button. showVideoList fills the holders from a VideoList
 * and hides slots past the end of the list. loadVideoList parses JSON cached in preferences and
 * shows it only when status is 1 and items are non-empty. refreshVideoList runs that cache pass
 * for the logged-in user, then calls the protocol's request with page 1 and 30 and shows whatever
 * returns. Both read on io and render on the main thread, storing their subscriptions in the
 * inherited collection.
 */
package com.zaltatro.android.userCenter.guesthead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.userCenter.newest.entity.VideoItem;
import com.zaltatro.android.userCenter.newest.entity.VideoList;
import com.zaltatro.android.userCenter.newest.protocol.VideoListProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.userCenter.wid.SkinGuestHeadTextView;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;
import com.zaltatro.ktv.framework.common.utils.KtvCollectionUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GuestVideoCard extends GuestHeadBase {

    private SkinGuestHeadTextView countView;
    private View titleBar;
    private View moreButton;

    private View container;

    private VideoList videoData;

    private VideoListener listener;

    /**
     * Caches the cover and title views of one grid cell so that showVideoList can refill them
     * without new lookups.
     */
    private static class VideoItemHolder {
        private View itemView;
        private ImageView cover;
        private TextView title;

        public VideoItemHolder(View itemView) {
            this.itemView = itemView;
            cover = itemView.findViewById(R.id.inf);
            title = itemView.findViewById(R.id.ing);
        }
    }

    /**
     * There is one holder per child of the content group, so the number of grid slots comes from
     * the layout.
     */
    private ArrayList<VideoItemHolder> itemHolders;

    /**
     * Builds the holders and wires the more button once; showVideoList later only refills them.
     */
    public GuestVideoCard(Context context, long userId) {
        super(context, R.layout.b3j, userId);
        container = rootView.getChildAt(0);
        setupTab(3, container);

        ViewGroup content = rootView.findViewById(R.id.ine);
        itemHolders = new ArrayList<>();
        int count = content.getChildCount();
        for (int i = 0; i < count; i++) {
            VideoItemHolder holder = new VideoItemHolder(content.getChildAt(i));
            itemHolders.add(holder);
        }

        titleBar = rootView.findViewById(R.id.inb);
        countView = rootView.findViewById(R.id.inc);
        moreButton = rootView.findViewById(R.id.ind);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tracking failures are swallowed so the click still reaches the listener.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // 埋点失败不影响点击
                }
                if (listener != null) {
                    // videoData stays null until showVideoList accepts a non-empty list.
                    listener.onListLoaded(videoData);
                }
            }
        });
    }

    public interface VideoListener {
        void onListLoaded(VideoList videoList);

        void onVideoClick(VideoItem item);

        void onLoadingChanged(boolean show);
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    /**
     * Rejects null, a status other than 1, or missing or empty items; only the first content keeps
     * the container hidden.
     */
    public void showVideoList(VideoList videoList) {

        // 如果没有之前没有显示过内容,如果又没有视频数据,则隐藏
        if (videoList == null || videoList.status != 1 || videoList.items == null || videoList.items.isEmpty()) {

            //如果已经有内容了, 即使拉取的数据为空,也不隐藏
            if (hasContent) {
                return;
            }

            // Hidden only while nothing has been shown yet, and listener is told true.
            container.setVisibility(View.GONE);

            if (listener != null) {
                listener.onLoadingChanged(true);
            }
            return;
        }

        this.videoData = videoList;
        hasContent = true;

        //loading hide
        if (listener != null) {
            listener.onLoadingChanged(false);
        }

        // The trace records the viewer mode chosen by isGuest together with the owner id.
        BackgroundServiceUtil.trace(new TraceTask(KGCommonApplication.getContext(), TraceEvents.GUEST_VIDEO_LIST_SHOW)
                .setSvar1(isGuest ? "\u5ba2\u6001" : "\u4e3b\u6001")
                .setSvar2(ownerId + ""));

        container.setVisibility(View.VISIBLE);
        // 视频标题栏
        countView.setNum(videoList.total);

        // total is the server's count, while items are what arrived; for example, total 5 shows
        // the button here.
        if (videoList.total > 2) {
            //显示更多按钮
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        int total = videoList.items.size();
        int count = itemHolders.size();

        // If only two items arrived, for example with total 5, the button is hidden again.
        if (total <= 2) {
            moreButton.setVisibility(View.GONE);
        }

        // 视频卡片
        for (int index = 0; index < count; index++) {
            VideoItemHolder holder = itemHolders.get(index);
            if (index >= total) {
                // INVISIBLE rather than GONE keeps the empty cell's space in the grid.
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                VideoItem item = videoList.items.get(index);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                            // 埋点失败不影响点击
                        }
                        if (listener != null) {
                            listener.onVideoClick(item);
                        }
                    }
                });

                // Half of the screen width minus two outer margins and one inner margin; for
                // example, (1080 - 2*48 - 24) / 2 = 480 gives a height of 480 * 9 / 16 = 270.
                int width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_ui_out_margin) * 2 - DisplayUtils.getDimensionPixelSize
                        (context, com.zaltatro.common.R.dimen.kg_new_ui_in_margin)) / 2;
                int height = width * 9 / 16;
                holder.cover.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

                // The placeholder shows until Glide loads the cover, which is center-cropped into
                // the 16:9 box.
                Glide.with(context).load(item.coverUrl).placeholder(R.drawable.e9o)
                        .centerCrop()
                        .into(holder.cover);
                holder.title.setText(item.title);
            }
        }
    }

    /**
     * Reads the preference named "UserCenterVideoList" under the key userId + "-1", for example
     * "42-1"; empty JSON yields a fresh VideoList that the second map leaves unshown.
     */
    public void loadVideoList(final long userId) {
        Subscription subscription = rx.Observable.just(new Object())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, VideoList>() {
                    @Override
                    public VideoList call(Object o) {
                        VideoListProtocol videoListParse = new VideoListProtocol(1, context);
                        String json = PreferenceHelper.get(context, "UserCenterVideoList").getString(userId + "-" + 1);
                        VideoList list = new VideoList();
                        if (!TextUtils.isEmpty(json)) {
                            videoListParse.parse(list, json);
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<VideoList, Object>() {
                    @Override
                    public Object call(VideoList videoList) {
                        if (null != videoList) {
                            // Invalid or empty cached data is skipped, so the cache can never hide
                            // the container.
                            if (videoList.status != 1 || KtvCollectionUtils.isEmpty(videoList.items)) {
                                // do nothing
                            } else {
                                showVideoList(videoList);
                            }
                        }
                        return null;
                    }
                }).subscribe();
        subscriptions.add(subscription);
    }

    /**
     * Only the logged-in user's own profile gets the cache pass first; the network result is
     * always passed on, so an empty reply can hide a card that has no content yet.
     */
    public void refreshVideoList(final long userId) {
        if (userId == EnvironmentHelper.getUserId()) {
            loadVideoList(userId);
        }
        Subscription subscription = rx.Observable.just(new Object())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, VideoList>() {
                    @Override
                    public VideoList call(Object o) {
                        VideoListProtocol videoListProtocol = new VideoListProtocol(1, context);
                        return videoListProtocol.request(userId, 1, 30);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<VideoList, Object>() {
                    @Override
                    public Object call(VideoList videoList) {
                        showVideoList(videoList);
                        return null;
                    }
                }).subscribe();
        subscriptions.add(subscription);
    }
}
