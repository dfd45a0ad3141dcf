package com.zaltatro.android.netmusic.bills.special.superior.adapter;

import android.view.View;

import com.zaltatro.android.netmusic.discovery.DiscoverySpecialData;

/** The playlist cards of a list; what a tap on a card (open it) or on its play button does. */
public class SpecialAdapter {

    public interface OnSpecialItemClickListener {
        void openDetail(View view, DiscoverySpecialData.SpecialItem item);

        void playSpecial(View view, DiscoverySpecialData.SpecialItem item);
    }
}
