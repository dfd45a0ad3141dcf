/*
 * Starts sharing a recitation when a row's share control is tapped. Taps are throttled to one per
 * 1000 ms, the row comes from the view's Integer tag, and a share-click statistic is sent. Items
 * with check status 2 get a violation toast. Items with status -1 or 1 fetch share details from
 * ChildApi on an I/O thread and receive them on the main thread through ShareInfoCallback or
 * ShareErrorListener. Any other status gets an under-review toast.
 */
package com.zaltatro.android.child.recite;

import android.view.View;

import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.ReciteListResponse.DataBean;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.task.StatEvent;
import com.zaltatro.common.statistics.trace.task.StatKeys;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ShareClickListener implements View.OnClickListener {

        final ReciteListAdapter adapter;

        ShareClickListener(ReciteListAdapter adapter) {
            this.adapter = adapter;
        }

        private void shareRecite(View v) {
            if (!ScreenUtils2.isClickAllowed(1000L)) {
                return;
            }
            final Integer pos = (Integer) v.getTag();
            final DataBean item = adapter.getItem(pos);
            if (item == null) {
                return;
            }
            // Sent before the status checks, so taps on blocked or under-review items are also
            // counted.
            StatisticsManager.send(new StatEvent(StatKeys.SHARE_CLICK)
                    .put("svar1", item.getSong_name())
                    .put("svar2", String.valueOf(item.getDuration()))
                    .put("svar3", String.valueOf(item.getScore())));
            if (item.getCheck_status() == 2) {
                ToastUtil.showToast(KGCommonApplication.getContext(), "音频涉嫌违规，请重新录制上传");
                return;
            }
            if (item.getCheck_status() == -1 || item.getCheck_status() == 1) {
                //请求分享内容信息
                ChildApi.getReciteInfo(String.valueOf(item.getId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShareInfoCallback(this, item), new ShareErrorListener(this));
            } else {
                ToastUtil.showToast(KGCommonApplication.getContext(), "音频审核中，暂时无法分享");
            }
        }

        @Override
        public void onClick(View v) {
            // Collection errors are swallowed so that sharing still proceeds.
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignore) {
            }
            shareRecite(v);
        }
    }
