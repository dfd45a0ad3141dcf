/*
 * Handles a click on a song row in the song search results and opens the song's menu. The clicked
 * view's tag gives the row position; SearchSongFragment maps it to the item and song index. Songs
 * that must be paid for and are not found locally stop there if the network is down or the app is
 * offline. Otherwise the click is announced on EventBus, traced, recorded on the main fragment,
 * and the menu is shown with a SongMenuListener for that position.
 */
package com.zaltatro.android.netmusic.search;

import android.view.View;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.SongMenuUtils;
import com.zaltatro.android.netmusic.search.stat.SearchStatistics;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.event.SongClickEvent;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.check.FeeChecker;
import com.zaltatro.framework.netmusic.search.entity.SongSearchItem;
import com.zaltatro.framework.scan.LocalSongChecker;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.SearchSongTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.TraceSearchFrom;

import de.greenrobot.event.EventBus;

class SongClickListener implements View.OnClickListener {
   /**
    * Fragment whose adapter, keyword, trace data and host fragments are read on each click.
    */
   final SearchSongFragment owner;

   SongClickListener(SearchSongFragment owner) {
      this.owner = owner;
   }

   public void handleClick(View view) {
      // Views without a tag are ignored. A tag that is not an Integer throws ClassCastException
      // here.
      if(view.getTag() != null) {
         final int tagPosition = ((Integer)view.getTag()).intValue();
         // The row position is mapped to the song's index. The trace and the click record use that
         // index plus one, so the first song is reported as 1.
         int songPosition = this.owner.getSongAdapter().getSongPosition(tagPosition);
         SongSearchItem item = this.owner.getSongAdapter().getItem(tagPosition);
         if(item != null && item.getSong() != null) {
            this.owner.checkDownloadAuthAndRecord(tagPosition, 1);
            KGSong song = item.getSong();
            song.setBehaviorSource(257);
            // A local state of 1 or 2 skips the network checks below for a paid song.
            int localState = LocalSongChecker.getLocalState(song, 1000);
            // Network and online checks apply only to songs that are paid and still need paying;
            // free songs always get past this point.
            if(MusicFeeUtils.isFeeSong(song.getPrivilege()) && MusicFeeUtils.isNeedPay(song.getPrivilege())) {
               if(localState != 2 && localState != 1) {
                  if(!DisplayUtils.isNetworkAvailable(this.owner.fragment.getContext())) {
                     this.owner.fragment.showToast(R.string.bx5);
                     return;
                  }

                  if(!EnvManager.isOnline()) {
                     DisplayUtils.showOfflineTip(this.owner.fragment.getContext());
                     return;
                  }
               }
            }

            EventBus.getDefault().post(new SongClickEvent(song));
            SearchSongTraceTask traceTask = new SearchSongTraceTask(this.owner.mainFragment.getContext(), EasyTraceIds.SEARCH_SONG_MENU_CLICK, this.owner.getTabName(), songPosition + 1, this.owner.mainFragment.searchFrom, this.owner.isSubTab() ? 0 : 6, this.owner.getKeyword(), this.owner.traceExtra, TraceSearchFrom.SEARCH_RESULT, song.getFeeFlag() != 0);
            SearchStatistics.send(traceTask.setMixId(String.valueOf(song.getMixId())).setAlbumId(String.valueOf(song.getAlbumId())).setSn(song.getDisplayName()).setSh(song.getHashValue()).setSource(this.owner.getTraceSource(this.owner.getSourceSuffix(), this.owner.mainFragment.getSourcePath())));
            this.owner.mainFragment.recordResultClick(6, song.getDisplayName(), songPosition + 1, 1);
            // The last argument is true unless FeeChecker forbids the song.
            SongMenuUtils.showMenu(this.owner.fragment.getContext(), view, new SongMenuListener(this, tagPosition), !FeeChecker.isForbidden(song));
         }
      }
   }

   @Override
   public void onClick(View view) {
      // Any Throwable from click tracking is swallowed, so a tracking failure never stops the
      // click from being handled.
      try {
         DataCollector.getInstance().trackClick(view);
      } catch (Throwable e) {
      }

      this.handleClick(view);
   }
}
