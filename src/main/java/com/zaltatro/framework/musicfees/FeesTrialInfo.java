package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.core.FeesEntity;

/** The fee dialog's subject when it is a trial play. */
public class FeesTrialInfo extends FeesEntity {
}
