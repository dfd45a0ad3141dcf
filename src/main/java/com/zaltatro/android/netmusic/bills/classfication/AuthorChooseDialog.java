/*
 * Shows a list of singers in a dialog and opens the singer detail screen from the hosting fragment
 * when one is tapped. The constructor sets the title and inflates the list content. It wires an
 * adapter over the given SingerInfo list and lets the dialog close on the negative button or an
 * outside touch. A tap goes through onItemClick, which reports it to DataCollector before
 * openSingerDetail closes the dialog and packs the singer's name, id and jumpTab into a Bundle.
 * setJumpTab must be called before a tap for any tab other than 1 to reach the detail screen.
 */
package com.zaltatro.android.netmusic.bills.classfication;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.singer.entity.SingerInfo;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.dialog8.base.BaseDialog;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinBasicIconImageView;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.AbstractKGAdapter;

import java.util.List;

public class AuthorChooseDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    protected AuthorAdapter adapter;
    protected DelegateFragment fragment;
    /**
     * Tab index passed to the detail screen under "jump_to_tab"; it stays 1 unless setJumpTab
     * changes it.
     */
    protected int jumpTab = 1;

    public AuthorChooseDialog(DelegateFragment fragment, List<SingerInfo> list) {
        super(fragment.getContext());
        this.fragment = fragment;
        TextView title = (TextView) findViewById(com.zaltatro.android.child.R.id.vw);
        title.setText(R.string.kg_album_detail_choose_author);
        View content = getLayoutInflater().inflate(com.zaltatro.android.child.R.layout.gk, null);
        addContentViews(new View[]{content});
        ListView lv = (ListView) content.findViewById(com.zaltatro.android.child.R.id.wm);
        adapter = new AuthorAdapter();
        adapter.setData(list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // Fixes the list height at 288.5dp converted to pixels for this device, so a long singer
        // list stays inside that height instead of growing the dialog.
        lv.getLayoutParams().height = DisplayUtil.dpToPx(fragment.getContext(), 288.5f);
        setNegativeText("取消");
        // Only the negative button acts; option clicks do nothing. The isShowing check keeps it
        // from dismissing a dialog that is already gone.
        OptionClickListener clickListener = new OptionClickListener() {
            @Override
            public void onOptionClick(DialogOption option) {
            }

            @Override
            public void onNegativeClick() {
                if (AuthorChooseDialog.this.isShowing()) {
                    AuthorChooseDialog.this.dismiss();
                }
            }
        };
        setOptionClickListener(clickListener);
        setCanceledOnTouchOutside(true);
    }

    public void setJumpTab(int tab) {
        jumpTab = tab;
    }

    @Override
    protected View createContentView() {
        return this.getLayoutInflater().inflate(com.zaltatro.android.child.R.layout.gj, null);
    }

    /**
     * Closes through the base dismiss directly, so the DataCollector unregister in the overridden
     * dismiss does not run on this path. index must be a valid adapter position. The fragment must
     * already have an arguments Bundle, because "key_custom_identifier" is written into it before
     * the detail fragment starts.
     */
    public void openSingerDetail(AdapterView<?> list, View view, int index, long id) {
        if (isShowing()) {
            dismissDialog(false);
        }
        SingerInfo singerInfo = adapter.getItem(index);
        Bundle data = new Bundle();
        data.putString("singer_search", singerInfo.name);
        data.putInt("singer_id_search", singerInfo.id);
        data.putInt("jump_to_tab", jumpTab);
        fragment.getArguments().putString("key_custom_identifier", "歌手");
        fragment.startFragment(SingerDetailFragment.class, data);
    }

    private void dismissDialog(boolean cancel) {
        super.dismiss();
    }

    public void closeDialog() {
        dismissDialog(true);
    }

    /**
     * Unregisters from DataCollector and ignores any failure, then closes through closeDialog,
     * which ends in the base dismiss.
     */
    @Override
    public void dismiss() {
        try {
            DataCollector.getInstance().unregister(this);
        } catch (Throwable e) {
        }

        this.closeDialog();
    }

    @Override
    public void onItemClick(AdapterView list, View view, int index, long id) {
        try {
            DataCollector.getInstance().reportItemClick(list, view, index, id);
        } catch (Throwable e) {
        }

        openSingerDetail(list, view, index, id);
    }

    private class AuthorAdapter extends AbstractKGAdapter<SingerInfo> {

        /**
         * Skin colour and arrow icon are read once, when the adapter is created, and reused for
         * every row.
         */
        private int skinColor = SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET);
        private Drawable icon = AuthorChooseDialog.this.getContext().getResources().getDrawable(com.zaltatro.android.child.R.drawable.cyr);

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one and inflates a new row only when it
            // does not.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(fragment.getContext()).inflate(com.zaltatro.android.child.R.layout.a0q, null);
            }
            SingerInfo singerInfo = getItem(index);
            TextView name = (TextView) ViewFinder.find(view, com.zaltatro.android.child.R.id.fs);
            name.setText(singerInfo.name);
            SkinBasicIconImageView goIcon = (SkinBasicIconImageView) ViewFinder.find(view, com.zaltatro.android.child.R.id.f1);
            goIcon.setIconTint(icon, skinColor);
            return view;
        }
    }

}
