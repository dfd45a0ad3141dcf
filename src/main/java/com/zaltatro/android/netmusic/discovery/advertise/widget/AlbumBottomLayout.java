/*
 * Rebuilds a vertical stack of title rows from each ad list handed to setAdData, and keeps that
 * list so isAdAvailable can say whether any row is up. Clicks and long presses go to the listener,
 * which is looked up when the event happens, so it may be set before or after the data.
 */
package com.zaltatro.android.netmusic.discovery.advertise.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.netmusic.discovery.advertise.entity.AlbumAdItem;

import java.util.ArrayList;
import java.util.List;

/** The ads under an album's songs: a row a title; a tap tells the listener, and a long press closes them. */
public class AlbumBottomLayout extends LinearLayout {

    public interface AlbumBottomAdListener {
        void onAdClosed();

        void onAdClicked();
    }

    private final List<AlbumAdItem> items = new ArrayList<>();
    private AlbumBottomAdListener listener;

    public AlbumBottomLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setLayoutBackgroudColor(int color) {
        setBackgroundColor(color);
    }

    public void setAlbumBottomAdListener(AlbumBottomAdListener listener) {
        this.listener = listener;
    }

    public void setAdData(List<AlbumAdItem> ads) {
        items.clear();
        // Old rows go before new ones are added, so repeated calls do not stack duplicates; null
        // or empty input leaves the layout empty.
        removeAllViews();
        if (ads != null) {
            items.addAll(ads);
        }
        for (AlbumAdItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.title);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the fact that some ad was tapped is reported; the listener is not
                        // told which ad.
                        listener.onAdClicked();
                    }
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Clears every ad, not just this row, so isAdAvailable turns false before the
                    // listener hears of the close.
                    setAdData(null);
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // Consuming the long press keeps it from also counting as a click.
                    return true;
                }
            });
            addView(row);
        }
    }

    public boolean isAdAvailable() {
        return !items.isEmpty();
    }
}
