package com.zaltatro.android.ugc.selectsinger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/** The singers chosen on the select page, one row each with a button that takes the singer off. */
public class UgcSIngerSelectedSingerListView extends LinearLayout {

    /** Told of a row's cancel button; the view is the singer's row. */
    public interface CancelClickListener {
        void onCancelClick(View v);
    }

    private CancelClickListener cancelClickListener;

    public UgcSIngerSelectedSingerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCancelClick(CancelClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void addSinger(String singer) {
        final View row = LayoutInflater.from(getContext()).inflate(R.layout.ugc_selected_singer_item, this, false);
        ((TextView) row.findViewById(R.id.e3v)).setText(singer);
        row.findViewById(R.id.ugc_singer_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick(row);
                }
            }
        });
        addView(row);
    }

    public void removeSinger(View row, String singer) {
        removeView(row);
    }

    public void notifyChanged() {
        requestLayout();
    }
}
