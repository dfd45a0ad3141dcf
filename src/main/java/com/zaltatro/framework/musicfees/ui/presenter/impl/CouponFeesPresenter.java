/*
 * Holds a FeesCouponInfo for the fee dialog; the base class keeps it in a final field that
 * getEntity returns.
 */
package com.zaltatro.framework.musicfees.ui.presenter.impl;

import com.zaltatro.framework.musicfees.FeesCouponInfo;
import com.zaltatro.framework.musicfees.ui.presenter.base.FeesPresenter;

/** The fee dialog's presenter of a coupon. */
public class CouponFeesPresenter extends FeesPresenter<FeesCouponInfo> {

    public CouponFeesPresenter(FeesCouponInfo entity) {
        super(entity);
    }
}
