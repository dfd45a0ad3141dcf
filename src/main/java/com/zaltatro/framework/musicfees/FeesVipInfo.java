package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.core.FeesEntity;

/** The fee dialog's subject when it is the VIP offer. */
public class FeesVipInfo extends FeesEntity {
}
