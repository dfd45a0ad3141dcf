package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.view.View;
import android.widget.ImageView;

import com.zaltatro.fanxing.livehall.bean.PKStateEntity;

/** Shows a room card's red-packet mark while the room holds red packets. */
public class PkStateHelper {

    /** Told when the listed rooms' states come, keyed by room id. */
    public interface PkStateChangeListener {
        void onPkStateChanged(java.util.Map<Integer, PKStateEntity> states);
    }

    /** The live list's name for bindPkState. */
    public static void bindRedPacket(PKStateEntity state, ImageView redPacketIcon) {
        bindPkState(state, redPacketIcon);
    }

    public static void bindPkState(PKStateEntity state, ImageView redPacketIcon) {
        if (redPacketIcon != null) {
            redPacketIcon.setVisibility(state != null && state.isRed() ? View.VISIBLE : View.GONE);
        }
    }
}
