/*
 * Lists the user's AI radios in a KGRecyclerView, one inflated row per item showing its title. The
 * list is owned by the adapter and filled through setData or addData; binding reads the item's
 * status to decide whether the title gets a refused-review mark.
 */
package com.zaltatro.android.audiobook.aireadradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.audiobook.entity.AIUserData;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The user's AI radios, one row each with the radio's title (marked when its review refused it). */
public class AIReadRadioUserAdapter extends KGRecyclerView.Adapter {
    private final Context context;
    private final boolean editable;
    private final DelegateFragment fragment;
    private final List<AIUserData> items = new ArrayList<>();

    public AIReadRadioUserAdapter(Context context, boolean editable, DelegateFragment fragment) {
        this.context = context;
        this.editable = editable;
        this.fragment = fragment;
    }

    /**
     * Replaces the whole list; a null list leaves it empty. Neither this nor addData notifies, so
     * the caller must refresh the view.
     */
    public void setData(List<AIUserData> list) {
        items.clear();
        addData(list);
    }

    public void addData(List<AIUserData> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * Past the end ArrayList.get throws IndexOutOfBoundsException rather than returning null.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
        return new KGRecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_radio_user_item, parent, false));
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        AIUserData data = items.get(position);
        TextView title = (TextView) holder.itemView.findViewById(R.id.ai_radio_user_title);
        // Status 2 or 5 appends the refused-review mark to the title; any other status shows the
        // title alone.
        boolean refused = data.getStatus() == 2 || data.getStatus() == 5;
        title.setText(refused ? data.getTitle() + "（审核未通过）" : data.getTitle());
    }
}
