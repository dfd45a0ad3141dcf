/*
 * Turns a recitation-info response into a share card for a list item and opens the read-result
 * share dialog. If the response is missing, has a status other than 1, or has no data, it shows a
 * failure toast instead. Both paths reach the host fragment through the click listener's adapter,
 * so that fragment must still be set.
 */
package com.zaltatro.android.child.recite;

import com.zaltatro.android.child.api.ReciteInfoResponse;
import com.zaltatro.android.child.api.ReciteListResponse;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.share.entity.ReadResultShareInfo;
import com.zaltatro.framework.share.gameshare.ReadResultShareDialog;

class ShareInfoCallback implements rx.functions.Action1<ReciteInfoResponse> {
    final ShareClickListener listener;
    final ReciteListResponse.DataBean bean;

    ShareInfoCallback(ShareClickListener clickListener, ReciteListResponse.DataBean dataBean) {
        listener = clickListener;
        bean = dataBean;
    }

    @Override
    public void call(ReciteInfoResponse reciteInfoResponse) {
        // The share card combines fields from the list bean with fields from the response's
        // result.
        if (reciteInfoResponse != null && reciteInfoResponse.getStatus() == 1 && reciteInfoResponse.getData() != null) {
            ReadResultShareInfo shareInfo = new ReadResultShareInfo();
            shareInfo.shareTitle = "分享朗读";
            shareInfo.duration = bean.getDuration();
            shareInfo.qrContent = reciteInfoResponse.getData().getResult().getShare_url();
            shareInfo.subTitle = bean.getSingername();
            shareInfo.workName = bean.getSong_name();
            // The reader name is left unset when the baby age is 3. The age itself is always
            // copied into the card.
            if (ChildManager.getInstance().getBabyAge() != 3) {
                shareInfo.readerName = ChildManager.getInstance().getNickname();
            }
            shareInfo.score = bean.getScore();
            shareInfo.coverUrl = reciteInfoResponse.getData().getResult().getImgurl();
            shareInfo.workId = bean.getId();
            shareInfo.babyAge = ChildManager.getInstance().getBabyAge();
            shareInfo.summary = reciteInfoResponse.getData().getResult().getEncourage_txt();
            shareInfo.accuracy = bean.getAccuracy();
            shareInfo.completeness = bean.getIntegrity();
            // The page key of the adapter's fragment is passed as the share's initiator.
            new ReadResultShareDialog(shareInfo).show3(KGCommonApplication.getContext(), Initiator.create(listener.adapter.fragment.getPageKey()));
        } else {
            listener.adapter.fragment.showToast("获取信息失败，请稍后重试");
        }
    }
}
