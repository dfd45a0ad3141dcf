/*
 * Shows the ranking card: a horizontally scrolling list of rankings, each with a name, a cover, an
 * intro and three song titles. bindData may reorder the list before handing it to the adapter.
 * Within each row, tapping the container opens that ranking's detail page and the action view
 * plays it through the inherited playHelper.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.x.item.RankingListItem;
import com.zaltatro.android.app.tabting.x.navigation.CardNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingItem;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankingListHolder extends TabViewHolder {
   /**
    * Holds the list set in bindData; its rows read delegateFragment and playHelper from the
    * enclosing holder.
    */
   private RankingAdapter adapter;
   public RankingListHolder(View itemView, DelegateFragment fragment) {
      super(itemView, fragment);
      titleView.setText("排行榜");
      moreView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            try {
               DataCollector.getInstance().trackClick(view);
            } catch (Throwable e) {}
            CardNavigator.openRankingListPage(delegateFragment);
         }
      });
      arrowView.setVisibility(View.VISIBLE);

      KGRecyclerView recyclerView = (KGRecyclerView) findView(R.id.isr);
      adapter = new RankingAdapter();
      // Unlike the radio card, this layout manager keeps its default scrolling, so rows wider than
      // the screen can be swiped.
      LinearLayoutManager layoutManager = new LinearLayoutManager(delegateFragment.getContext());
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);
   }

   @Override
   public void bindData(TabItem bean, int position) {
      super.bindData(bean, position);
      if (!(bean instanceof RankingListItem)) {
         return;
      }

      RankingListItem item = (RankingListItem) bean;
      List<RankingItem> items = item.rankings;
      List<RankingItem> temp = null;
      // When the second ranking has rank type 2, the list becomes just the first two, swapped. For
      // example, [A, B(type 2), C] becomes [B, A] and C is not shown. Otherwise the list is used
      // as given, including null or empty.
      if (CollectionUtils.isNotEmpty(items) && items.size() > 1) {
         if (items.get(1).getRankType() == 2) {
            temp = new ArrayList<>();
            temp.add(items.get(1));
            temp.add(items.get(0));
         }
      }
      adapter.setData(CollectionUtils.isNotEmpty(temp) ? temp : items);

      // Forces a redraw after setData, whatever the adapter does itself.
      adapter.notifyDataSetChanged();
   }


   public class RankingAdapter extends AbstractKGRecyclerAdapter<RankingItem> {

      RankingAdapter() {}

      @Override
      public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
         return new RankingViewHolder(layoutInflater, parent);
      }

      @Override
      public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
         holder.refresh(getItem(position), position);
      }

      class RankingViewHolder extends KGRecyclerView.ViewHolder {

         View itemContainer;
         TextView nameText;
         ImageView coverView;
         TextView descText;
         View actionView;
         TextView detailText1;
         TextView detailText2;
         TextView detailText3;

         /**
          * The first row is 30 dp narrower than the screen and the others are full width. For
          * example, a 1080 px screen at density 3 gives 990 px and 1080 px.
          */
         int firstWidth;
         int otherWidth;

         public RankingViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.b70, parent, false));

            itemContainer = itemView.findViewById(R.id.iss);
            nameText = (TextView) itemView.findViewById(R.id.isv);
            coverView = (ImageView) itemView.findViewById(com.zaltatro.common.R.id.cover);
            descText = (TextView) itemView.findViewById(R.id.ist);
            actionView = itemView.findViewById(R.id.isu);

            detailText1 = (TextView) itemView.findViewById(R.id.isw);
            detailText2 = (TextView) itemView.findViewById(R.id.isx);
            detailText3 = (TextView) itemView.findViewById(R.id.isy);

            firstWidth = DisplayUtils.getScreenWidth(delegateFragment.getContext()) - DisplayUtils.dp2px(30);
            otherWidth = DisplayUtils.getScreenWidth(delegateFragment.getContext());
         }

         @Override
         public void refresh(Object data, int dataIndex) {
            bindRanking((RankingItem) data, dataIndex);
         }

         public void bindRanking(final RankingItem item, final int index) {
            super.refresh(item, index);

            // Width is set on every bind because recycled containers may have held the other
            // width.
            if (index == 0) {
               itemContainer.getLayoutParams().width = firstWidth;
               itemContainer.requestLayout();
            } else {
               itemContainer.getLayoutParams().width = otherWidth;
               itemContainer.requestLayout();
            }

            nameText.setText(item.getRankName());
            Glide.with(delegateFragment.getContext()).load(NumberFormatUtils.resizeImageUrl(item.getImageUrl(), 400)).placeholder(R.drawable.c8c).into(coverView);
            descText.setText(item.getIntro());

            // Expects getSongList to hold at least three entries, each usable as a CharSequence.
            detailText1.setText((CharSequence) item.getSongList().get(0));
            detailText2.setText((CharSequence) item.getSongList().get(1));
            detailText3.setText((CharSequence) item.getSongList().get(2));

            // Listeners are replaced on each bind so they capture the ranking now shown in this
            // row.
            itemContainer.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  try {
                     DataCollector.getInstance().trackClick(view);
                  } catch (Throwable e) {}
                  CardNavigator.openRankingDetail(delegateFragment, item);
               }
            });
            actionView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  try {
                     DataCollector.getInstance().trackClick(view);
                  } catch (Throwable e) {}
                  CardNavigator.playRanking(view, delegateFragment, item, playHelper);
               }
            });
         }
      }
   }
}
