package com.zaltatro.android.netmusic.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.widget.AbstractKGAdapter;

/** The MVs a search found, one card each in the result grid: cover, name and singer. */
public class MvSearchAdapter extends AbstractKGAdapter<MV> {

    private final DelegateFragment fragment;
    private String keyword;

    public MvSearchAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.brs, parent, false);
        }
        MV mv = getItem(position);
        ((TextView) convertView.findViewById(R.id.k6q)).setText(mv.getMvName());
        ((TextView) convertView.findViewById(R.id.k6s)).setText(mv.getSinger());
        try {
            Glide.with(fragment).load(mv.getImgUrl()).placeholder(R.drawable.ox).into((ImageView) convertView.findViewById(R.id.f6c));
        } catch (OutOfMemoryError oom) {
            // the card shows without its cover
        }
        return convertView;
    }
}
