/*
 * Handles taps on a recitation's cover in the list. Items with check status 2 get a violation
 * toast and stop there; otherwise every other row's playing flag is cleared, a cover-click
 * statistic is sent, and the tapped item is either stopped or started. Items with status -1 or 1
 * play at once through the adapter. Any other status shows an under-review toast and schedules
 * playback 2.5 seconds later through PlayAfterDelayListener on the main thread. All list state
 * lives in the shared ReciteListAdapter.
 */
package com.zaltatro.android.child.recite;

import android.view.View;

import com.zaltatro.android.child.api.ReciteListResponse.DataBean;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import com.zaltatro.common.statistics.trace.task.StatEvent;
import com.zaltatro.common.statistics.trace.task.StatKeys;
import com.zaltatro.common.statistics.trace.StatisticsManager;

class CoverClickListener implements View.OnClickListener {

        final ReciteListAdapter adapter;

        CoverClickListener(ReciteListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Relies on the clicked view carrying its row position as an Integer tag; if the adapter
         * returns no item for that position, the tap ends silently.
         */
        public void onCoverClick(View v) {
            Integer pos = (Integer) v.getTag();
            final DataBean item = adapter.getItem(pos);
            if (item == null) {
                return;
            }
            if (KGLog.isDebug) {
                KGLog.debug("coverCLick", "position:" + pos + "  isPlaying:" + item.isPlaying());
            }
            if (item.getCheck_status() == 2) {
                ToastUtil.showToast(KGCommonApplication.getContext(), "音频涉嫌违规，请重新录制上传");
                return;
            }
            // Rows whose hash equals the tapped item's keep their flag, so the isPlaying check
            // below still sees the tapped item's own state, which makes the tap a play/stop
            // toggle.
            for (DataBean bean : adapter.getDatas()) {
                if (!bean.getHash().equals(item.getHash())) {
                    bean.setPlaying(false);
                }
            }
            StatisticsManager.send(new StatEvent(StatKeys.COVER_CLICK)
                    .put("svar1", item.getSong_name())
                    .put("svar2", String.valueOf(item.getDuration()))
                    .put("svar3", String.valueOf(item.getScore())));

            if (item.isPlaying()) {
                PlaybackServiceUtil.stopKGSecondPlayer();
                item.setPlaying(false);
                adapter.notifyDataSetChanged();
            } else {
                if ((item.getCheck_status() == -1 || item.getCheck_status() == 1)) {
                    adapter.playRecite(item);
                } else {
                    ToastUtil.showToast(KGCommonApplication.getContext(), "音频审核中，好友将无法试听");

                    // Emits one value after 2500 ms and moves to the main thread, so playRecite
                    // runs on the UI thread even though the delay does not.
                    rx.Observable.just((Object) null)
                            .delay(2500L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PlayAfterDelayListener(this, item), new PlayDelayErrorListener(this));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Click collection is wrapped so that any Throwable from it cannot stop the cover
            // handling.
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignore) {
            }
            onCoverClick(v);
        }
    }
