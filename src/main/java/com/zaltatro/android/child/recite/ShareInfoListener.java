/*
 * Turns a share-info response into a ReciteShareInfo and launches ReciteShareAction. Only a
 * response with status 1 and non-null data is used; anything else, including null, shows the same
 * retry-later toast as ShareErrorListener. The share info mixes list-item fields (duration, names,
 * score, accuracy, integrity, id) with response-result fields (share URL, image URL, encouragement
 * text), plus mode data from ReciteHelper.
 */
package com.zaltatro.android.child.recite;

import com.zaltatro.android.child.api.ReciteInfoResponse;
import com.zaltatro.android.child.api.ReciteListResponse.DataBean;
import com.zaltatro.android.child.helper.ReciteHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.share.action.ReciteShareAction;
import com.zaltatro.framework.share.entity.ReciteShareInfo;

import rx.functions.Action1;

class ShareInfoListener implements Action1 {
        final ShareClickListener shareClickListener;
        final DataBean item;

        ShareInfoListener(ShareClickListener shareClickListener, DataBean item) {
            this.shareClickListener = shareClickListener;
            this.item = item;
        }

        @Override
        public void call(Object o) {
            onShareInfo((ReciteInfoResponse) o);
        }

        private void onShareInfo(ReciteInfoResponse response) {
            if (response != null && response.getStatus() == 1 && response.getData() != null) {
                ReciteShareInfo info = new ReciteShareInfo();
                info.title = "分享朗读";
                info.duration = item.getDuration();
                info.shareUrl = response.getData().getResult().getShare_url();
                info.singerName = item.getSingername();
                info.songName = item.getSong_name();
                // modeContent is filled only when the helper's mode is not 3; for mode 3 it keeps
                // the default value of a new ReciteShareInfo.
                if (ReciteHelper.getInstance().getMode() != 3) {
                    info.modeContent = ReciteHelper.getInstance().getModeContent();
                }
                info.score = item.getScore();
                info.imgUrl = response.getData().getResult().getImgurl();
                info.reciteId = item.getId();
                info.mode = ReciteHelper.getInstance().getMode();
                info.encourageText = response.getData().getResult().getEncourage_txt();
                info.accuracy = item.getAccuracy();
                info.integrity = item.getIntegrity();

                ReciteShareAction task = new ReciteShareAction(info);
                // Shares with the application context, and the initiator is built from the
                // fragment's page key.
                task.share(KGCommonApplication.getContext(),
                               com.zaltatro.common.player.manager.Initiator.create(shareClickListener.adapter.fragment.getPageKey()));
            } else {
                shareClickListener.adapter.fragment.showToast("获取信息失败，请稍后重试");
            }
        }
    }
