/*
 * Row holder for the recitation recommendation list, reusing the sing-content row from
 * BaseSingViewHolder but taking each row's title from SingContentUtil.getReadItemTitle by
 * position.
 */
package com.zaltatro.android.child.content.recommend;

import android.view.View;

import com.zaltatro.android.child.content.tosing.BaseSingViewHolder;
import com.zaltatro.android.child.content.tosing.SingContentUtil;
import com.zaltatro.android.child.content.tosing.SingTabInfo;

class ReadRecommendViewHolder extends BaseSingViewHolder {
    public ReadRecommendViewHolder(View itemView, SingTabInfo tabFlag, View.OnClickListener clickListener) {
        super(itemView, tabFlag, clickListener,"");
    }

    @Override
    protected String getItemTitle(int position) {
        return SingContentUtil.getReadItemTitle(position);
    }
}
