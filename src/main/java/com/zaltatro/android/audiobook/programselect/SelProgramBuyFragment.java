package com.zaltatro.android.audiobook.programselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.thirdpay.channel.launch.ThirdPayLauncher;
import com.zaltatro.framework.musicfees.ui.program.LoadProgramModeDelegate;

/**
 * The page that buys an album's chosen programs (the album of {@link #delegate}): its name, how many programs are
 * chosen, and a buy button that hands the order to the payment channel, which leaves it unpaid here.
 */
public class SelProgramBuyFragment extends DelegateFragment {

    /** The program choice this page buys for, handed over by ProgramSelectHelper.showBuyFragment. */
    public static LoadProgramModeDelegate delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(30, 30, 30, 30);
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(18);
        title.setText(delegate == null ? "购买节目" : "购买《" + delegate.getAlbumName() + "》");
        page.addView(title);
        TextView count = new TextView(inflater.getContext());
        count.setText("已选 " + (delegate == null || delegate.getSongs() == null ? 0 : delegate.getSongs().size()) + " 个节目");
        page.addView(count);
        Button buy = new Button(inflater.getContext());
        buy.setText("购买");
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdPayLauncher.launch(getActivity(), delegate == null ? null : delegate.getAlbumId(), null, "program", null);
            }
        });
        page.addView(buy);
        return page;
    }
}
