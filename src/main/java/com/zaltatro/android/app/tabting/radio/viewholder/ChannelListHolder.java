/*
 * Shows the radio card on the tab: a fixed, non-scrolling row of at most four channels whose
 * status is "0", each with a cover, a listen count, a name and a play or pause icon. A tap on a
 * channel goes through the network checks in onChannelClicked, then loadChannel either starts that
 * channel's radio through playHelper or, for a channel marked playing or paused, toggles playback.
 * All of these methods, the broadcast receiver and the adapter share each channel's play-state
 * string: "0" idle, "1" set once play is started here, "2" playing, "3" paused. Rows are redrawn
 * from these states after each change.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.card.RecommendEvent;
import com.zaltatro.android.app.tabting.card.TabStatistics;
import com.zaltatro.android.app.tabting.card.TabtingStatReporter;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.x.item.ChannelListItem;
import com.zaltatro.android.app.tabting.x.navigation.CardNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.radio.adapter.RadioPlayCallback;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.Random;

/**
 * 音乐电台
 */
public class ChannelListHolder extends TabViewHolder {

   private ChannelAdapter adapter;
   /**
    * Card position from the last bindData, sent in the RecommendEvent when the recommend view is
    * tapped.
    */
   private int position;

   /**
    * The play-state receiver is registered first, then the header, channel list and click handlers
    * are built.
    */
   public ChannelListHolder(View itemView, DelegateFragment fragment) {
      super(itemView, fragment);
      registerReceiver();
      initViews();
   }

   private void initViews() {

      titleView.setText("音乐电台");

      moreView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Data-collection failures are swallowed so that the tap still opens the radio page.
            try {
               DataCollector.getInstance().trackClick(view);
            } catch (Throwable e) {}
            CardNavigator.openRadioPage(delegateFragment);
         }
      });
      arrowView.setVisibility(View.VISIBLE);

      setupHeader();

      KGRecyclerView recyclerView = (KGRecyclerView) findView(R.id.d4i);
      // Horizontal scrolling is turned off, so the row shows only what fits; bindData keeps at
      // most four channels and ChannelViewHolder sizes each cover to a quarter of the free width.
      recyclerView.setLayoutManager(new LinearLayoutManager(delegateFragment.getContext(), LinearLayoutManager.HORIZONTAL, false) {
         @Override
         public boolean canScrollHorizontally() {
            return false;
         }
      });
      adapter = new ChannelAdapter(delegateFragment.getContext());
      recyclerView.setAdapter(adapter);
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
         @Override
         public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
            try {
               DataCollector.getInstance().trackItemClick(parent, view, position, id);
            } catch (Throwable e) {}
            // The position indexes the adapter's current list, which is the filtered list set in
            // bindData.
            onChannelClicked(adapter.getDatas().get(position));
         }
      });

      recommendView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            try {
               DataCollector.getInstance().trackClick(view);
            } catch (Throwable e) {}
            // Reports the tap to both statistics paths, then posts the card position so a listener
            // elsewhere can act on the recommend request.
            TabtingStatReporter.reportInt(11);
            TabStatistics.report("radio", "rec");
            EventBus.getDefault().post(new RecommendEvent(position));
         }
      });
   }

   @Override
   public void bindData(TabItem item, int position) {
      super.bindData(item, position);
      this.position = position;
      // For other item types only super.bindData and the stored position take effect.
      if (!(item instanceof ChannelListItem)) {
         return;
      }

      ChannelListItem channelListItem = (ChannelListItem) item;

      // When the item has no channels, the adapter keeps whatever list it held before.
      if (channelListItem.channels != null && CollectionUtils.isNotEmpty(channelListItem.channels)) {

         // Removes, in place from the item's own list, every channel whose status is not "0",
         // including those with a null status. For example, six channels with one at status "1"
         // leave five.
         Iterator<Channel> iterator =  channelListItem.channels.iterator();
         while (iterator.hasNext()) {
            if (!TextUtils.equals(iterator.next().getStatus(), "0")) {
               iterator.remove();
            }
         }

         // subList is a view of the filtered list and is written back to the item, so the
         // five-channel example shows and keeps only the first four.
         if (channelListItem.channels.size() > 4) {
            channelListItem.channels = channelListItem.channels.subList(0, 4);
         }
          adapter.setData(channelListItem.channels);
      }
   }

   public void onChannelClicked(final Channel channel) {
      // The tap is reported before any check, so it is counted even when playback is refused
      // below.
      TabtingStatReporter.reportFloat(11);
      if (channel != null) {
         KGSong currentSong = PlaybackServiceUtil.getCurKGSong();
         // If the song now playing belongs to the tapped channel, its hash is stored in the
         // inherited playingSongMap under the channel id. Only the first matching song is stored.
         if (currentSong != null && CollectionUtils.isNotEmpty(channel.getSongs())) {
            for (KGSong song : channel.getSongs()) {
               if (TextUtils.equals(currentSong.getHashValue(), song.getHashValue())) {
                  playingSongMap.put(channel.getChannelId(), song.getHashValue());
                  break;
               }
            }
         }
      }
      // 未联网
      if (!EnvManager.isOnline()) {
         DisplayUtils.showOfflineModeDialog(delegateFragment.getActivity());
         return;
      }

      // 网络不可用
      if (!DisplayUtils.isNetworkAvailable(delegateFragment.getContext())) {
         KGApplication.showMsg(delegateFragment.getString(R.string.bx5));
         return;
      }

      // 需要弹窗确认后再播放
      if (DisplayUtils.needMobileNetworkTip(delegateFragment.getContext())) {
         // Playback waits for the confirm button in the mobile-data dialog. Its listener repeats
         // the same three steps as the direct path below.
         DisplayUtils.showMobileNetworkDialog(delegateFragment.getContext(), "继续播放", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try {
                  DataCollector.getInstance().trackClick(v);
               } catch (Throwable e) {}
               // The key joins the channel type and id as text; for example, type 1 and id 23 give
               // "123". A null channel gives an empty key.
               EnvironmentHelper.setPlayingChannelKey((channel == null ? "" : String.valueOf(channel.getChannelType())
                     + String.valueOf(channel.getChannelId())));
               loadChannel(channel);
               adapter.notifyDataSetChanged();
            }
         });
         return;
      }
      EnvironmentHelper.setPlayingChannelKey((channel == null ? "" : String.valueOf(channel.getChannelType())
            + String.valueOf(channel.getChannelId())));
      loadChannel(channel);
      // Redraws the icons from the states that loadChannel has just changed.
      adapter.notifyDataSetChanged();
   }

   /**
    * Stops on a null channel or when NetworkChecker blocks the network. Otherwise
    * prepareChannelForPlay decides between starting this channel and toggling playback.
    */
   public void loadChannel(final Channel mChannel) {
      if (mChannel == null)
         return;

      if (!NetworkChecker.isNetworkAllowed()) {
         NetworkChecker.showNetworkBlockedTip(1010);
         return;
      }

      if (prepareChannelForPlay(mChannel)) {

         // Marks the channel as started from this card. If it is tapped again while still "1",
         // before any play-state broadcast arrives, prepareChannelForPlay only returns it to "0"
         // and does not replay it.
         mChannel.setPlayState("1");
         String source = mChannel.getCategoryName();
         // Source type 2 labels the source "推荐" in place of the category name. For example,
         // category "流行" and channel "X" give the path "首页/发现/音乐电台模块/流行/X".
         if (mChannel.getSourceType() == 2) {
            source = "推荐";
         }
         EasyTraceTask.traceModule(mChannel.getChannelName(), "首页/发现/音乐电台模块");

         EasyTraceTask.tracePath(mChannel.getChannelName(), delegateFragment.getSourcePath() + "/" + source + "/" + mChannel.getChannelName());

         String path = "首页/发现/音乐电台模块/" + source + "/" + mChannel.getChannelName();
         playHelper.setSourcePath(path);
         playHelper.setChannel(mChannel);
         RadioPlayCallback radioPlayCallback = new RadioPlayCallback();
         playHelper.playRadio(null, mChannel.getChannelId(), mChannel.getChannelType(), 5, radioPlayCallback);
      }
   }

   /**
    * Returns true only when the channel should be started fresh. State "1" falls back to "0", and
    * states "2" and "3" toggle the player. Any other state clears every shown channel to "0"
    * first, so at most one channel can later be marked.
    */
   private boolean prepareChannelForPlay(Channel mChannel) {
      if ("1".equals(mChannel.getPlayState())) {
         mChannel.setPlayState("0");
         return false;
      }

      if (SELECTED_PLAYING.equals(mChannel.getPlayState()) || SELECTED_PAUSE.equals(mChannel.getPlayState())) {
         togglePlayback(mChannel);
         return false;
      }
      resetChannelStates();
      mChannel.setPlayState("0");
      return true;
   }

   /**
    * Does nothing until the playback service is initialized and refuses with a toast while it is
    * loading. Otherwise it flips between pause and play and sets the state to "3" or "2" to match.
    */
   public void togglePlayback(Channel channel) {
      if (PlaybackServiceUtil.isInitialized()) {
         if (PlaybackServiceUtil.isInLoadingMode()) { // 不能切换状态
            delegateFragment.showToast(R.string.cc2);
            return;
         }
         //正在播放，点击暂停
         if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
            StatisticsReporter.report(new EasyTraceTask(channel.getChannelName(), "首页/发现/音乐电台模块", EasyTraceIds.RADIO_PAUSE));
            channel.setPlayState("3");
         } else {//暂停中，点击播放
            PlaybackServiceUtil.play();
            StatisticsReporter.report(new EasyTraceTask(channel.getChannelName(), "首页/发现/音乐电台模块", EasyTraceIds.RADIO_PLAY));
            channel.setPlayState("2");
         }
      }
   }

   private void resetChannelStates() {
      // With no data there is nothing to reset.
      if (adapter.getDatas() == null || adapter.getDatas() == null || adapter.getDatas().size() == 0) {
         return;
      }

      for (Channel channel : adapter.getDatas()) {
         if (null == channel)
            continue;
         channel.setPlayState("0");
      }
   }

   private void registerReceiver() {
      final IntentFilter filter = new IntentFilter();
      filter.addAction("com.zaltatro.android.music.metachanged");
      filter.addAction("com.zaltatro.android.music.playstatechanged");
      BroadcastHelper.registerReceiver(playStateReceiver, filter);
      // The receiver is dropped while the card is out of its window (its list or page gone), and
      // taken again, with the states brought up to date, when the card comes back.
      itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
         @Override
         public void onViewAttachedToWindow(View v) {
            // The receiver is unregistered before registering again, because the constructor has
            // already registered it before the first attach.
            BroadcastHelper.unregisterReceiver(playStateReceiver);
            BroadcastHelper.registerReceiver(playStateReceiver, filter);
            // A null intent is passed only to bring the states up to date now; onReceive never
            // reads the intent.
            playStateReceiver.onReceive(v.getContext(), null);
         }

         @Override
         public void onViewDetachedFromWindow(View v) {
            BroadcastHelper.unregisterReceiver(playStateReceiver);
         }
      });
   }

   /**
    * Clears every shown state, then marks the channel whose id and type both match the service's
    * current channel as playing or paused. When nothing is playing it returns early, without a
    * redraw, and leaves the states as they were.
    */
   private BroadcastReceiver playStateReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         Channel currentChannel = PlaybackServiceUtil.getCurrentPlayChannel();
         boolean isPlaying = PlaybackServiceUtil.isPlaying();
         if (currentChannel == null) {
            return;
         }
         resetChannelStates();
         for (Channel channel : adapter.getDatas()) {
            if (null != channel && currentChannel.getChannelId() == channel.getChannelId()
                  && currentChannel.getChannelType() == channel.getChannelType()) {
               channel.setPlayState(isPlaying ? SELECTED_PLAYING : SELECTED_PAUSE);
               // The list is refreshed after the loop, whether or not a shown channel matches.
               break;
            }
         }
         adapter.notifyDataSetChanged();
      }
   };

   // 正在播放
   private static final String SELECTED_PLAYING = "2";

   // 暂停
   private static final String SELECTED_PAUSE = "3";


   public class ChannelAdapter extends AbstractKGRecyclerAdapter<Channel> {

      private Random random = new Random();
      private LayoutInflater inflater;
      private Context context;

      ChannelAdapter(Context context) {
         this.context = context;
         inflater = LayoutInflater.from(context);
      }

      @Override
      public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
         return new ChannelViewHolder(inflater, parent);
      }

      @Override
      public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
         holder.refresh(getItem(position), position);
      }

      /**
       * An empty or unparsable count reads as 0. Any count up to 100 is replaced by a random 200
       * to 499, since nextInt(300) gives 0 to 299, and written back to the model. Later binds
       * parse that stored value and show the same number.
       */
      private Long getPlayCount(Channel model) {
         Long count = 0L;

         if (!TextUtils.isEmpty(model.getListenCount())) {
            count = NumberFormatUtils.parseLong(model.getListenCount(), 0L);
         }
         if (count <= 100) {
            count = 200 + (long) random.nextInt(300);
            model.setListenCount(count + "");
         }
         return count;
      }

      /**
       * Each holder loads its own play and pause drawables and computes its own cover width.
       */
      class ChannelViewHolder extends KGRecyclerView.ViewHolder {
         View dividerView;
         ImageView coverView;
         TextView timeText;
         TextView titleText;
         ImageView statusIcon;
         Drawable playDrawable;
         Drawable pauseDrawable;

         int itemWidth;

         public ChannelViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.b6y, parent, false));
            dividerView = itemView.findViewById(R.id.irc);
            coverView = (ImageView) itemView.findViewById(com.zaltatro.common.R.id.cover);
            timeText = (TextView) itemView.findViewById(R.id.fm7);
            titleText = (TextView) itemView.findViewById(R.id.che);
            statusIcon = (ImageView) itemView.findViewById(R.id.cmo);
            playDrawable = delegateFragment.getContext().getResources().getDrawable(R.drawable.ebx);
            pauseDrawable = delegateFragment.getContext().getResources().getDrawable(R.drawable.ebw);
            // For example, a 1080 px screen with a3z at 30 px and an outer margin of 12 px gives
            // (1080 − 60 − 72) / 4 = 237 px.
            itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z) * 2 - DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_ui_out_margin) * 6) / 4;

         }

         @Override
         public void refresh(Object data, int dataIndex) {
            bindChannel((Channel) data, dataIndex);
         }

         public void bindChannel(Channel model, int index) {
            super.refresh(model, index);
            // The cover is forced square at itemWidth on every bind.
            coverView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemWidth));
            String mUrl = DisplayUtils.getSizedImageUrl(context, model.getImageUrl(), 2, false);

            Glide.with(context).load(mUrl).placeholder(com.zaltatro.common.R.drawable.radio_play_default_logo).into(coverView);

            Long count = getPlayCount(model);
            timeText.setText(NumberFormatUtils.formatCount(count));
            titleText.setText(model.getChannelName());
            // Only "2" shows the pause icon; "0", "1" and "3" show the play icon.
            if (TextUtils.equals(model.getPlayState(), SELECTED_PLAYING)) {
               statusIcon.setImageDrawable(pauseDrawable);
            } else {
               statusIcon.setImageDrawable(playDrawable);
            }
         }
      }
   }
}
