/*
 * Builds a vertical card list when constructed and gives it an adapter fed one entry per section
 * name, passing this layout as the adapter's card callback. The two callbacks act on that list. A
 * card whose row is not ready makes every row bind again, and an empty card set hides the whole
 * list.
 */
package com.zaltatro.android.app.player.rightpage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.app.player.rightpage.RightPageMenu.VersionEntry;
import com.zaltatro.android.app.player.rightpage.adapter.PlayerCardAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The player's right page, beside the pager: it holds the cards about the song in play. */
public class RightPageLayout extends FrameLayout implements RightPageContract.CardCallback {
    /** The cards in the order the page shows them; the card adapter chooses each one's holder by its name. */
    private static final String[] SECTIONS = {"歌曲信息", "其他版本", "包含这首歌曲的热门专辑", "相关音乐短视频",
            "相关串串视频", "相关K歌作品", "正在听这首歌的人"};

    private KGRecyclerView cardList;

    public RightPageLayout(Context context) {
        super(context);
        init(context);
    }

    public RightPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors end here, so the list exists before any callback can arrive. Only each
     * entry's name is set, so every entry starts unchecked.
     */
    private void init(Context context) {
        cardList = new KGRecyclerView(context);
        cardList.setLayoutManager(new LinearLayoutManager(context));
        PlayerCardAdapter adapter = new PlayerCardAdapter(context, this);
        List<VersionEntry> entries = new ArrayList<>();
        for (String name : SECTIONS) {
            VersionEntry entry = new VersionEntry();
            entry.name = name;
            entries.add(entry);
        }
        adapter.setData(entries);
        cardList.setAdapter(adapter);
        addView(cardList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onViewNotReady() {
        // Rebinds every row rather than one, since the callback does not say which card's data
        // came.
        cardList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDataEmpty() {
        // Hides only the list; the adapter keeps its entries, and nothing in this class makes the
        // list visible again.
        cardList.setVisibility(View.GONE);
    }
}
