/*
 * Stand-in for the daily list page's ad click handling (ads are not rebuilt): no ad is ever shown, so
 * there is no ad to open.
 */
package com.zaltatro.android.netmusic.discovery.advertise.dailybill;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.advertise.dailybill.protocol.DailyBillAdEntity;

public class DailyBillAdClickHandler {

    public static void handle(DelegateFragment fragment, DailyBillAdEntity.DataBean.AdsBean ad) {
    }
}
