/*
 * Reuses the fields of TotalRankList.RankInfo unchanged, adding only the BaseEntity marker type.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class MyRankingInfo extends TotalRankList.RankInfo implements BaseEntity {
}
