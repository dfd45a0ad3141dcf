/*
 * Card for people the user may know. The constructor sets the title and wires the more button to
 * report statistics and post a RecommendEvent with the card position. It also builds a
 * KnowFriendView whose load result decides what the card shows. When fewer than three people load,
 * a RecommendEvent carrying an empty TabItemVideo is posted; otherwise the friend list goes into
 * the container. bindData only records the position that the more button reports.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.zaltatro.android.app.tabting.card.TabStatistics;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.x.entity.TabItemVideo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

import de.greenrobot.event.EventBus;

public class KnownPeopleViewHolder extends BaseCardViewHolder {
    private LinearLayout container;
    private com.zaltatro.android.musiccircle.widget.KnowFriendView recommendView;
    private int position;

    public KnownPeopleViewHolder(View itemView, DelegateFragment delegateFragment) {
        super(itemView,delegateFragment);
        titleView.setText("你可能认识的人");
        initHeader();

        moreView.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                com.zaltatro.android.app.tabting.card.TabtingStatReporter.reportInt(14);
                TabStatistics.report("user", "rec");
                // position is read when tapped, so it is the latest bound one, or 0 before any
                // bind.
                EventBus.getDefault().post(new com.zaltatro.android.app.tabting.card.RecommendEvent(position));
            }

            @Override
            public void onClick(View view) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(view);
                } catch (Throwable e) {
                }
                handleClick(view);
            }
        });

        findView(R.id.iub).setVisibility(View.GONE);

        container = (LinearLayout) findView(R.id.ixb);
        recommendView = new com.zaltatro.android.musiccircle.widget.KnowFriendView(fragment.getContext(), null, "");
        recommendView.setListener(new com.zaltatro.android.musiccircle.widget.KnowFriendView.Listener() {

            @Override
            public void onLoaded() {
                // too few people to fill the card: ask for the card to be replaced
                if (recommendView.getAdapter().getItems().size() < 3) {
                    EventBus.getDefault().post(new com.zaltatro.android.app.tabting.card.RecommendEvent(new TabItemVideo()));
                } else {
                    // Index 1 puts the list after the container's first child; the container must
                    // already hold at least one child, or addView throws
                    // IndexOutOfBoundsException.
                    container.addView(recommendView.getView(), 1);
                }
            }

            @Override
            public void onDestroy() {
                // The reference is dropped so the holder no longer keeps the destroyed view.
                recommendView = null;
            }

        });
        // The card shows a single batch of people, so paging is turned off.
        recommendView.setLoadMoreEnabled(false);
    }

    @Override
    public void bindData(TabItem item, int position) {
        super.bindData(item, position);
        this.position = position;
    }
}
