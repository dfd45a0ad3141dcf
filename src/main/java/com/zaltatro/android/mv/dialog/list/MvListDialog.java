/*
 * Shows a dialog that lists the given singers by name, one plain row each. Tapping a row builds
 * the singer detail page's arguments from the singer at that position, closes the dialog and opens
 * that page through the fragment with its MV tab flag set.
 */
package com.zaltatro.android.mv.dialog.list;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.SingerEntry;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;

import java.util.ArrayList;
import java.util.List;

/** The singers of a video with several: a tap opens that singer's page (its MV tab shown). */
public class MvListDialog extends Dialog {

    public MvListDialog(final DelegateFragment fragment, final List<SingerEntry> singers) {
        super(fragment.getContext());
        // names is filled in the same order as singers, so a tapped row's position indexes
        // straight back into singers in the click handler.
        List<String> names = new ArrayList<>();
        for (SingerEntry singer : singers) {
            names.add(singer.getName());
        }
        ListView list = new ListView(fragment.getContext());
        list.setAdapter(new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SingerEntry singer = singers.get(position);
                Bundle args = new Bundle();
                args.putString("title_key", singer.getName());
                args.putInt("title_type_key", 2);
                // The singer's name and id go under their own keys and also inside a SingerInfo
                // parcel.
                SingerInfo info = new SingerInfo();
                info.singerName = singer.getName();
                info.singerId = singer.getId();
                args.putParcelable("singer_info", info);
                args.putLong("singer_id", singer.getId());
                args.putBoolean("singer_show_mv_tab", true);
                // The dialog is dismissed before the detail page starts.
                dismiss();
                fragment.startFragment(SingerDetailFragment.class, args);
            }
        });
        setContentView(list);
    }
}
