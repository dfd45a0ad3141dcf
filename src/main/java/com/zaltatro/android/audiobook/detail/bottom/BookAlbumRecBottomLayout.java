/*
 * Provides a bottom section that inflates its own layout, shows recommended programs in a
 * horizontal AlbumRecyclerView and forwards taps on a "more" button to a listener. bindPrograms
 * builds a fresh AlbumRecAdapter on each call and sets a flag that hasData reports.
 */
package com.zaltatro.android.audiobook.detail.bottom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumRecyclerView;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;

import java.util.List;

public class BookAlbumRecBottomLayout extends RelativeLayout {

    private View rootView;
    private TextView moreButton;
    private AlbumBottomRecListener listener;
    private AlbumRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private TextView titleView;
    private AlbumRecAdapter adapter;

    private boolean loaded;

    public BookAlbumRecBottomLayout(Context context) {
        super(context);
        // With attachToRoot set to true, the inflated children are added to this layout and
        // rootView is this layout itself.
        rootView = ((LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.a1o, this, true);
        moreButton = (TextView) rootView.findViewById(R.id.e0h);

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Click tracking failures are swallowed so the more action still runs.
                    DataCollector.getInstance().onViewClick(view);
                } catch (Throwable th) {
                }
                handleMoreClick(view);
            }

            public void handleMoreClick(View view) {
                // The listener must be set through setAlbumBottomRecListener before the button can
                // be tapped, since it is called without a null check.
                listener.onMoreClick();
            }
        });
        titleView = (TextView) rootView.findViewById(R.id.dhc);

        recyclerView = (AlbumRecyclerView) rootView.findViewById(R.id.dhf);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void bindPrograms(DelegateFragment fg, List<SingerProgram> programs, OnClickListener listener) {
        // The programs and click listener are given to the adapter before setAdapter, because the
        // adapter reads both only when it binds its rows.
        adapter = new AlbumRecAdapter(fg);
        adapter.setPrograms(programs);
        adapter.setClickListener(listener);
        // This flag is set even when the list is empty, so hasData reports that binding ran, not
        // that any rows exist.
        loaded = true;
        recyclerView.setAdapter(adapter);

    }

    public void setAlbumBottomRecListener(AlbumBottomRecListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return loaded;
    }

    public interface AlbumBottomRecListener {

        void onMoreClick();
    }

}
