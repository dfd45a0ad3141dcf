/*
 * Backs the equalizer preset list. Rows are the built-in names from EqManager.builtinNames except
 * index 0, then the saved presets, then one trailing add row with an icon and no name. The
 * selected row is stored shifted by one and is highlighted only while select mode is on. Each
 * delete button records its row in lastIndex before notifying the delete listener. The adapter
 * also supplies preset names, the next free numeric name and a separate custom preset list loaded
 * from EqManager.
 */
package com.zaltatro.android.app.eq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.entity.EqPreset;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

import java.util.ArrayList;

public class EqListAdapter extends BaseAdapter {
    private OnDeleteListener deleteListener;
    /**
     * Loaded once in the constructor alongside presetList; only getCustomItem and getCustomList
     * read it.
     */
    private ArrayList<EqPreset> customList;
    private Context context;
    /**
     * Row position of the last delete click, set just before onPresetDeleted so the listener can
     * read it through getLastIndex.
     */
    private int lastIndex = 0;
    private ArrayList<EqPreset> presetList;
    private boolean selectMode;
    /**
     * Holds the chosen row position plus one, so the initial 0 matches no row.
     */
    private int selectedIndex = 0;

    private class ViewHolder2 {
        ImageView deleteButton;
        View divider;
        ImageView iconView;
        TextView nameView;

        private ViewHolder2() {
        }
    }

    public interface OnDeleteListener {
        void onPresetDeleted();
    }

    public EqListAdapter(Context context) {
        this.context = context;
        this.presetList = EqManager.getPresets();
        this.customList = EqManager.getCustomPresets();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public int getCount() {
        // Built-ins skip builtinNames[0], and one add row follows. With 5 built-in names and 2
        // presets, rows 0-3 are built-ins, 4-5 are presets and 6 is the add row, 7 rows in all.
        return getBuiltinCount() + getPresetCount() + 1;
    }

    public Object getItem(int i) {
        if (i < getBuiltinCount()) {
            // Index 0 of builtinNames is never shown, hence the +1.
            return EqManager.builtinNames[i + 1];
        }
        EqPreset preset = getPreset(i - getBuiltinCount());
        // For the add row, getPreset is past the end and returns null, so the item is null.
        return preset == null ? null : preset.getName();
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public ArrayList<EqPreset> getPresetList() {
        return this.presetList;
    }

    public ArrayList<EqPreset> getCustomList() {
        return this.customList;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int i) {
        // Stored plus one to match the comparison in getView and the arithmetic in
        // getCustomOffset.
        this.selectedIndex = i + 1;
    }

    public int getLastIndex() {
        return this.lastIndex;
    }

    public void setLastIndex(int i) {
        this.lastIndex = i;
    }

    public int getBuiltinCount() {
        return EqManager.builtinNames.length - 1;
    }

    public int getPresetCount() {
        return this.presetList.size();
    }

    public int getCustomOffset() {
        // With 5 built-in names, setSelectedIndex(5) stores 6 and this returns 1, the index of
        // that row in presetList (row 5 minus 4 built-ins).
        return getSelectedIndex() - EqManager.builtinNames.length;
    }

    public EqPreset getPreset(int position) {

        if (position < this.presetList.size()) {
            return ((EqPreset) this.presetList.get(position));
        }
        return (null);
    }

    public EqPreset getCustomItem(int position) {

        if (position < this.customList.size()) {
            return ((EqPreset) this.customList.get(position));
        }
        return (null);
    }

    /** Returns the smallest number below 1000 not yet used as a preset name, or "" if all are taken. */
    public String nextPresetName() {
        // Candidates are tried from 1 upward, so with presets named 1, 2 and 4 this returns 3.
        for (int number = 1; number < 1000; number++) {
            String valueOf = String.valueOf(number);
            boolean found = false;
            for (int index = 0; index < this.presetList.size(); index++) {
                if (valueOf.equals(((EqPreset) this.presetList.get(index)).getName())) {
                    found = true;
                }
            }
            if (!found) {
                return valueOf;
            }
        }
        return "";
    }

    public String[] getPresetNames() {
        String[] names = new String[this.presetList.size()];
        for (int index = 0; index < names.length; index++) {
            names[index] = ((EqPreset) this.presetList.get(index)).getName();
        }
        return names;
    }

    public boolean isAddPosition(int i) {
        return i == getBuiltinCount() + getPresetCount();
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder2 viewHolder2;
        // A new row view stores its holder as its tag; a recycled view reuses that holder instead
        // of looking its children up again.
        if (view == null) {
            viewHolder2 = new ViewHolder2();
            view = LayoutInflater.from(this.context).inflate(R.layout.oq, null, false);
            // Padding is cleared on the freshly inflated row.
            view.setPadding(0, 0, 0, 0);
            viewHolder2.nameView = (TextView) view.findViewById(R.id.a9a);
            viewHolder2.iconView = (ImageView) view.findViewById(R.id.a99);
            viewHolder2.deleteButton = (ImageView) view.findViewById(R.id.a8z);
            viewHolder2.divider = view.findViewById(R.id.a9b);
            view.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) view.getTag();
        }
        // A new listener is set on every bind because the view may be recycled for another
        // position i.
        viewHolder2.deleteButton.setOnClickListener(new View.OnClickListener() {

            public void onViewClick(View view) {
                EqListAdapter.this.setLastIndex(i);
                if (EqListAdapter.this.deleteListener != null) {
                    EqListAdapter.this.deleteListener.onPresetDeleted();
                }
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().recordClick(view);
                } catch (Throwable e) {
                }
                onViewClick(view);
            }

        });
        // Clears any icon left from a previous binding; only the add row sets one.
        viewHolder2.iconView.setImageDrawable(null);
        String displayName = "";
        if (i < getBuiltinCount()) {
            displayName = EqManager.builtinNames[i + 1];
            viewHolder2.deleteButton.setVisibility(View.GONE);
        } else if (i == getBuiltinCount() + getPresetCount()) {
            viewHolder2.iconView.setImageResource(R.drawable.bvu);
            viewHolder2.deleteButton.setVisibility(View.GONE);
        } else if (getPresetList().size() > 0) {
            displayName = ((EqPreset) this.presetList.get(i - getBuiltinCount())).getName();
            viewHolder2.deleteButton.setVisibility(View.VISIBLE);
        }
        // Highlighted only in select mode, and only for the row whose position plus one equals
        // selectedIndex.
        if (this.selectedIndex != i + 1 || !this.selectMode) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
        viewHolder2.nameView.setText(truncateName(displayName));
        return view;
    }

    private String truncateName(String name) {
        // Names up to 8 characters are kept; longer ones keep only their first 7 characters, so a
        // 10-character name is cut after its seventh.
        if (TextUtils.isEmpty(name) || name.length() <= 8) {
            return name;
        }
        return name.substring(0, 7) + "";
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }
}
