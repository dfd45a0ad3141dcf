/*
 * Click listener for a row's more button. It reports the click to DataCollector, then opens a
 * fresh MenuDialog with one delete row and a cancel button, wired to DeleteOptionListener. Its
 * holder and bean are what the delete chain later reaches through its fields.
 */
package com.zaltatro.android.child.voicediary;

import android.view.View;

import com.zaltatro.android.child.api.VoiceListResponse;
import com.zaltatro.android.child.voicediary.VoiceListAdapter.ItemViewHolder;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.menu.MenuDialog;

class MoreClickListener implements View.OnClickListener {

    final ItemViewHolder holder;
    final VoiceListResponse.DataBean bean;

    MoreClickListener(ItemViewHolder holder, VoiceListResponse.DataBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    public void showMenu(final View view) {
        // A new dialog replaces the adapter's shared field on every click, so the field only
        // refers to the latest menu.
        holder.adapter.dialog = new MenuDialog(holder.context);
        holder.adapter.dialog.setTitleVisible(false);
        holder.adapter.dialog.setTitleDividerVisible(false);

        holder.adapter.dialog.addOptionRow("删除");
        holder.adapter.dialog.setNegativeButton("取消");

        holder.adapter.dialog.setOptionListener(new DeleteOptionListener(this));
        holder.adapter.dialog.show();

    }

    @Override
    public void onClick(View view) {
        // Any failure in analytics collection is swallowed so that it cannot stop the menu from
        // opening.
        try {
            DataCollector.getInstance().collect(view);
        } catch (Throwable e) {
        }


        showMenu(view);

    }


}
