/*
 * Builds a single-choice list dialog from playlist issues, labels each row with its sort value,
 * ticks the row whose id matches the one given, and hands the issue under a tapped row to the
 * listener. Row i and globals.get(i) always refer to the same issue, so a row position is also an
 * index into globals.
 */
package com.zaltatro.android.netmusic.bills.special.superior.ui.head;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.entity.PlaylistWithGlobal;

import java.util.ArrayList;
import java.util.List;

/** Lists the issues of a playlist published in several, the shown one ticked; a tap picks one. */
public class GlobalCollectionDialog extends Dialog {

    public interface OnSelectListener {
        void onGlobalSelected(PlaylistWithGlobal.MultiGlobal multiGlobal);
    }

    private final List<PlaylistWithGlobal.MultiGlobal> globals;
    private final ListView listView;
    private OnSelectListener listener;

    public GlobalCollectionDialog(Activity activity, List<PlaylistWithGlobal.MultiGlobal> globals, String selectedGlobalId) {
        super(activity);
        // A null list becomes an empty one, so the label loop, the tick search and the click
        // lookup never meet null.
        this.globals = globals == null ? new ArrayList<PlaylistWithGlobal.MultiGlobal>() : globals;
        List<String> names = new ArrayList<>();
        for (PlaylistWithGlobal.MultiGlobal global : this.globals) {
            // Labels are added in the order of globals, which keeps row positions and list indexes
            // in step.
            names.add(String.valueOf(global.sort));
        }
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The dialog stays open after a tap. With no listener set, the tap only moves
                    // the tick, which single-choice mode does by itself.
                    listener.onGlobalSelected(GlobalCollectionDialog.this.globals.get(position));
                }
            }
        });
        setContentView(listView);
        // Runs after the adapter is set, so the rows it ticks exist.
        setSelectedGlobalId(selectedGlobalId);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedGlobalId(String globalId) {
        for (int i = 0; i < globals.size(); i++) {
            // TextUtils.equals counts two nulls as equal, so a null id ticks the first issue whose
            // id is null. Only the first match is ticked. With no match the earlier tick stays.
            if (TextUtils.equals(globalId, globals.get(i).global_collection_id)) {
                listView.setItemChecked(i, true);
                return;
            }
        }
    }

    /** The skin changed: the list redraws its rows. */
    public void updateSkin() {
        listView.invalidateViews();
    }
}
