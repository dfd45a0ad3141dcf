package com.zaltatro.android.app.tabting.radio.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.tabting.card.CardPlayHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A listen-tab card that plays what it shows (rankings, radio channels): the card's header with
 * its "change" button, the page's inflater and a play helper.
 */
public class TabViewHolder extends BaseCardViewHolder {
    /** The song each radio channel was playing when its row was last tapped, by channel id. */
    protected static final Map<Long, String> playingSongMap = new HashMap<>();

    protected DelegateFragment delegateFragment;
    protected LayoutInflater layoutInflater;
    protected CardPlayHelper playHelper;
    /** The header's "change" button, which asks for another card in this one's place. */
    protected View recommendView;

    public TabViewHolder(View itemView, DelegateFragment fragment) {
        super(itemView, fragment);
        delegateFragment = fragment;
        layoutInflater = LayoutInflater.from(fragment.getContext());
        playHelper = new CardPlayHelper(fragment);
        recommendView = itemView.findViewById(R.id.tabting_card_header_recommend);
    }

    /** Shows the header's "change" button. */
    protected void setupHeader() {
        if (recommendView != null) {
            recommendView.setVisibility(View.VISIBLE);
        }
    }
}
