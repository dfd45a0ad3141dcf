package com.zaltatro.framework.musicfees.ui.fees.base.view;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.framework.musicfees.ui.fees.entity.PayEventInfo;

/** The page that hosts a fee flow (choosing, paying, downloading programs). */
public interface FeesView {

    AbsFrameworkActivity getActivity();

    void showTips(String tips);

    void showFeeDialog(Object fees, String source, Object extra);

    void onPayResult(PayEventInfo info);

    String getStatisticsSource(int type);

    /** The flow ends with its result. */
    void finish();

    /** The user left the flow. */
    void cancel();
}
