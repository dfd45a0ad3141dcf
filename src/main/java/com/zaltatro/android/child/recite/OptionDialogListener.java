/*
 * Handles a choice in the row options sheet. Each choice sends a statistic with the song name, the
 * duration and a combined score text. It then opens a follow-up dialog from the adapter: type 1
 * for re-record and type 2 for delete. Re-record is refused with a toast when the network is
 * unavailable, and cancelling takes no action.
 */
package com.zaltatro.android.child.recite;

import com.zaltatro.android.child.api.ReciteListResponse.DataBean;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionClickCallback;
import com.zaltatro.common.statistics.trace.task.StatEvent;
import com.zaltatro.common.statistics.trace.task.StatKeys;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.utils.KGCommonUtils;

class OptionDialogListener implements OptionClickCallback {
    final DataBean item;
    final Integer pos;
    final MoreClickListener moreListener;

    OptionDialogListener(MoreClickListener moreClickListener, DataBean item, Integer pos) {
        this.moreListener = moreClickListener;
        this.item = item;
        this.pos = pos;
    }

    @Override
    public void onOptionClick(DialogOption option) {
        if (option.getIndex() == 0) {
            // The statistic is sent before the network check, so an offline re-record tap is still
            // counted. With score 90, accuracy 85 and integrity 100, svar3 reads
            // "综合评分:90,准确率:85,完整率:100".
            StatisticsManager.send(new StatEvent(StatKeys.OPTION_RERECORD)
                    .put("svar1", item.getSong_name())
                    .put("svar2", String.valueOf(item.getDuration()))
                    .put("svar3", "综合评分:" + item.getScore() + ",准确率:" + item.getAccuracy() + ",完整率:" + item.getIntegrity()));
            // 重新录制
            if (!KGCommonUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                moreListener.adapter.fragment.showToast("网络异常，请检查网络");
                return;
            }
            // The follow-up dialog is created with the position captured when the sheet opened,
            // and is shown at once.
            moreListener.adapter.createOptionDialog(1, pos).show();
        } else if (option.getIndex() == 1) {
            StatisticsManager.send(new StatEvent(StatKeys.OPTION_DELETE)
                    .put("svar1", item.getSong_name())
                    .put("svar2", String.valueOf(item.getDuration()))
                    .put("svar3", "综合评分:" + item.getScore() + ",准确率:" + item.getAccuracy() + ",完整率:" + item.getIntegrity()));
            // 删除
            moreListener.adapter.createOptionDialog(2, pos).show();
        }
    }

    @Override
    public void onNegativeClick() {

    }
}
