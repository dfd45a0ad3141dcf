/*
 * Feeds OpusInfo items to a RecyclerView and picks a layout and holder for each position: plain
 * and question videos get a non-recyclable VideoPlayerHolder, and positions listed in remote
 * config get a VideoItemHolder. The constructor reads those positions only when the caller allows
 * hardware decoding, the config switch is on, hardware decoding is enabled and the device is not a
 * pad. Binding gives each player holder a DataSource for the item's play URL and then resizes it
 * to its laid-out frame. Attaching and detaching a player holder registers and unregisters it with
 * EventBus.
 */
package com.zaltatro.android.app.video.player;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.svplayer.DataSource;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoOpusAdapter extends VideoListAdapter<OpusInfo, RecyclerView.ViewHolder> {
    /**
     * Passed to every VideoPlayerHolder this adapter creates.
     */
    private final String biSource;
    private final boolean hardwareDecodeEnabled;
    /**
     * One-based positions parsed from config; stays null unless every constructor condition holds,
     * and then getItemViewType never returns 1.
     */
    private int[] forcedHwDecodeItems;

    public VideoOpusAdapter(List<OpusInfo> mData, String biSource) {
        this(mData, biSource, false);
    }

    /**
     * The items are copied into dataList, so later changes to the passed list are not seen by the
     * adapter.
     */
    public VideoOpusAdapter(List<OpusInfo> mData, String biSource, boolean hardwareDecodeEnabled) {
        dataList.addAll(mData);
        this.biSource = biSource;
        this.hardwareDecodeEnabled = hardwareDecodeEnabled;
        // With the flag off nothing is read from config, which is the case for the two-argument
        // constructor.
        if (!hardwareDecodeEnabled)
            return;
        if (ConfigManager.getInstance().getInt(AppConfigKeys.FORCED_HW_DECODE_SWITCH, 0) == 1
                && PlayerConfig.getInstance().isHardwareDecodeEnabled()
                && !DisplayUtil.isPad(KGCommonApplication.getContext())) {
            // comma-separated 1-based item positions
            String itemsStr = ConfigManager.getInstance().getString(AppConfigKeys.FORCED_HW_DECODE_ITEMS);
            if (!TextUtils.isEmpty(itemsStr)) {
                try {
                    // For "3,7" the array becomes {3, 7}. If an entry such as " 7" fails to parse,
                    // the catch keeps the entries parsed so far and leaves the rest at 0, which
                    // never matches because position + 1 is at least 1.
                    String[] strings = itemsStr.split(",");
                    forcedHwDecodeItems = new int[strings.length];
                    for (int i = 0; i < strings.length; i++) {
                        forcedHwDecodeItems[i] = Integer.parseInt(strings[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.wz, parent, false);
            holder = new VideoPlayerHolder(item, biSource);
            holder.setIsRecyclable(false);
        } else if (viewType == 2) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.x0, parent, false);
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.VIDEO_QUESTION_ITEM_SHOW));
            holder = new VideoPlayerHolder(item, biSource);
            holder.setIsRecyclable(false);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.y5, parent, false);
            holder = new VideoItemHolder(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoPlayerHolder) {
            final VideoPlayerHolder videoHolder = (VideoPlayerHolder) holder;
            final OpusInfo info = dataList.get(position);
            videoHolder.setOpusInfo(info);
            // Hardware decoding here follows PlayerConfig at bind time, not the adapter's
            // hardwareDecodeEnabled flag.
            DataSource source = new DataSource();
            source.setUseHardware(PlayerConfig.getInstance().isHardwareDecodeEnabled());
            source.setPath(dataList.get(position).getPlayUrl());
            videoHolder.setSource(source);
            // resize once the player frame has been laid out
            if (videoHolder.getPlayerFrame().getWidth() == 0) {
                videoHolder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        resizeItemView(videoHolder, info);
                    }
                });
            } else {
                resizeItemView(videoHolder, info);
            }
        } else if (holder instanceof VideoItemHolder) {
            VideoItemHolder itemHolder = (VideoItemHolder) holder;
            // Binding again at the holder's selected position is a no-op; any other position calls
            // showError with that position.
            if (itemHolder.getSelectedPosition() == position) {
                return;
            }
            itemHolder.showError(position);
        }
    }

    // 1: configured positions, 2: items with questions, 0: plain video
    @Override
    public int getItemViewType(int position) {
        // The configured positions are checked first, so a listed position returns 1 even if its
        // item has questions; with items "3" the call for position 2 returns 1.
        if (forcedHwDecodeItems != null && forcedHwDecodeItems.length > 0
                && PlayerConfig.getInstance().isHardwareDecodeEnabled()) {
            for (int i : forcedHwDecodeItems) {
                if (position + 1 == i) {
                    return 1;
                }
            }
        }
        OpusInfo info = this.dataList.get(position);
        if (info.question != null || (info.questions != null && info.questions.size() > 0)) {
            return 2;
        }
        return 0;
    }

    /**
     * Passes the frame's current pixel size and the item's gif flag; called only after the frame
     * has a non-zero width or once posted layout has run.
     */
    public void resizeItemView(VideoPlayerHolder holder, OpusInfo info) {
        holder.resize(holder.getPlayerFrame().getWidth(), holder.getPlayerFrame().getHeight(),
                info.gif);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The info is fetched before registering, and detach unregisters before reporting
        // playback, so the holder only receives events while it is on screen.
        if (holder instanceof VideoPlayerHolder) {
            VideoPlayerHolder videoHolder = (VideoPlayerHolder) holder;
            videoHolder.fetchOpusInfo();
            EventBus.getDefault().register(videoHolder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoPlayerHolder) {
            VideoPlayerHolder videoHolder = (VideoPlayerHolder) holder;
            EventBus.getDefault().unregister(videoHolder);
            videoHolder.reportPlayback();
        }
    }
}
