/*
 * Builds a titled alert listing a video's singers by name each time show() is called. Picking one
 * opens the singer detail page with that singer's name, id and the MV tab flag set. The page and
 * the singer list are kept from construction until a pick.
 */
package com.zaltatro.android.mv.dialog.singer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.SingerEntry;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;

import java.util.List;

/** Lists a video's singers; the one picked opens on the singer's page. */
public class SingerSelectDialog {
    private final DelegateFragment page;
    private final List<SingerEntry> singers;

    public SingerSelectDialog(DelegateFragment page, List<SingerEntry> singers) {
        this.page = page;
        this.singers = singers;
    }

    public void show() {
        // Nothing is shown without an activity to host the alert, or when the singer list is null
        // or empty.
        if (page.getActivity() == null || singers == null || singers.isEmpty()) {
            return;
        }
        // names follows the order of singers, so which indexes back into singers for the picked
        // entry.
        String[] names = new String[singers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = singers.get(i).getName();
        }
        new AlertDialog.Builder(page.getActivity()).setTitle("选择歌手")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SingerEntry singer = singers.get(which);
                        Bundle bundle = new Bundle();
                        bundle.putString("title_key", singer.getName());
                        bundle.putLong("singer_id", singer.getId());
                        bundle.putBoolean("singer_show_mv_tab", true);
                        page.startFragment(SingerDetailFragment.class, bundle);
                    }
                }).show();
    }
}
