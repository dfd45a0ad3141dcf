/*
 * Builds a recommendation block in code: a title row of three text buttons above a recycler list
 * that pages through LocalRecManager's songs five at a time. The constructor registers this view
 * with the LocalRecManager singleton, so that songs arriving later redraw it through showPage. The
 * only state is the page index; showPage copies that page's slice of the manager's list into the
 * adapter. Every tap first checks the listener for null, so after release the buttons and rows do
 * nothing. release must run when the hosting page goes, to drop the singleton's reference to this
 * view.
 */
package com.zaltatro.android.mymusic;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The song recommendation under the download list: a title row (more, change, close) and a page of
 * five recommended songs, each with its favourite, download and play-next buttons. The songs come
 * from LocalRecManager; the page hears every tap through its LocalRecViewClickListener.
 */
public class LocalAudioView extends LinearLayout {

    /**
     * Used both to count the pages and to cut each page's slice.
     */
    private static final int PAGE_SIZE = 5;

    /** The taps on the recommendation. */
    public interface LocalRecViewClickListener {
        /** "More good music". */
        void onMoreClick(View view);

        /** "Change": the next page of songs. */
        void onChangeClick(View view);

        /** "Close". */
        void onCloseClick(View view);

        /** A song's download button. */
        void onDownloadClick(KGMusicForUI music, int position);

        /** A song's play-next button. */
        void onPlayNextClick(KGMusicForUI music);

        /** A song's row: page is the page of five shown, position the row on it. */
        void onSongClick(Initiator initiator, KGRecyclerView recyclerView, View itemView, int page, int position, long id);

        /** A song's favourite button. */
        void onFavClick(Initiator initiator, View view, Object item, boolean favorite, boolean fromButton);
    }

    private final DelegateFragment fragment;
    private final int itemHeight;
    private final KGRecyclerView recyclerView;
    private final LocalRecAudioListAdapter adapter = new LocalRecAudioListAdapter();
    private final TextView titleView;
    private LocalRecViewClickListener listener;
    /**
     * Index of the page shown, starting at 0; only the change button moves it, and it wraps back
     * to 0 after the last page.
     */
    private int page;

    public LocalAudioView(DelegateFragment fragment, int itemHeight) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.itemHeight = itemHeight;
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(getContext());
        titleView = text("单曲推荐");
        titleRow.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(button("发现更多好音乐", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(v);
                }
            }
        }));
        titleRow.addView(button("换一换", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rounds up: 12 songs give (12 + 4) / 5 = 3 pages, so page runs 0, 1, 2, 0. With
                // no songs pages is 0, and the modulo would divide by zero, so page is set to 0
                // instead.
                int pages = (LocalRecManager.getInstance().getSongs().size() + PAGE_SIZE - 1) / PAGE_SIZE;
                page = pages == 0 ? 0 : (page + 1) % pages;
                showPage();
                if (listener != null) {
                    listener.onChangeClick(v);
                }
            }
        }));
        titleRow.addView(button("关闭", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick(v);
                }
            }
        }));
        addView(titleRow);
        recyclerView = new KGRecyclerView(getContext());
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                if (listener != null) {
                    // position counts rows on the current page only; page is passed so the
                    // listener can tell which slice of the song list was shown.
                    listener.onSongClick(initiator(), parent, view, page, position, id);
                }
            }
        });
        addView(recyclerView);
        // While registered, LocalRecManager.deliver calls showPage on this view when a load
        // succeeds.
        LocalRecManager.getInstance().setView(this);
        // Shows whatever songs the manager already holds; the list stays empty until a load
        // delivers some.
        showPage();
    }

    private Initiator initiator() {
        // A new Initiator is made on each tap from the fragment's current page key.
        return Initiator.create(fragment.getPageKey());
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    private TextView button(String text, OnClickListener onClick) {
        TextView view = text(text);
        view.setTextColor(Color.BLUE);
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(onClick);
        return view;
    }

    public void setLocalRecViewClickListener(LocalRecViewClickListener listener) {
        this.listener = listener;
    }

    public LocalRecAudioListAdapter getLocalRecAudioListAdapter() {
        return adapter;
    }

    /** Every recommended song, for a play of the whole list. */
    public KGMusicForUI[] getLoadLists() {
        return LocalRecManager.getInstance().getSongs().toArray(new KGMusicForUI[0]);
    }

    /** Shows the current page of the recommended songs again (new songs, another song in play). */
    public void showPage() {
        List<KGMusicForUI> songs = LocalRecManager.getInstance().getSongs();
        // Clamped because the manager's list can shrink after page moved on: page 3 with 12 songs
        // gives from = min(15, 12) = 12 and an empty page instead of an out-of-range subList.
        int from = Math.min(page * PAGE_SIZE, songs.size());
        // subList is a view backed by the manager's list, so the slice is copied and the adapter
        // owns a list of its own.
        adapter.setData(new ArrayList<>(songs.subList(from, Math.min(from + PAGE_SIZE, songs.size()))));
        adapter.notifyDataSetChanged();
    }

    /** The page is gone. */
    public void release() {
        listener = null;
        // Clears the singleton's reference so it no longer holds or redraws this view.
        LocalRecManager.getInstance().setView(null);
    }

    /** The skin changed: the rows are drawn again. */
    public void redraw() {
        adapter.notifyDataSetChanged();
    }

    /** The page's songs; getSongCount() is the position of the end row, which holds no song. */
    public class LocalRecAudioListAdapter extends AbstractKGRecyclerAdapter<KGMusicForUI> {

        public int getSongCount() {
            return getDatas().size();
        }

        public KGMusicForUI getSong(int position) {
            return getItem(position);
        }

        @Override
        public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type) {
            LinearLayout row = new LinearLayout(parent.getContext());
            // Rows take the height passed to the constructor as their minimum.
            row.setMinimumHeight(itemHeight);
            return new KGRecyclerView.ViewHolder(row);
        }

        @Override
        public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, final int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // Holders are reused, so the old title and buttons are removed first; without this
            // each rebind would add another set of buttons.
            row.removeAllViews();
            final KGMusicForUI music = getItem(position);
            // A null item leaves the row empty, with no buttons.
            if (music == null) {
                return;
            }
            row.addView(text(music.getDisplayName()), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(button("收藏", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The button always passes favorite and fromButton as true;
                        // LocalRecHelper.addToFav adds to the favourite list only when favorite is
                        // true.
                        listener.onFavClick(initiator(), v, music, true, true);
                    }
                }
            }));
            row.addView(button("下载", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position given is the row on the current page, not the song's index
                        // in the manager's whole list.
                        listener.onDownloadClick(music, position);
                    }
                }
            }));
            row.addView(button("插播", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPlayNextClick(music);
                    }
                }
            }));
        }
    }
}
