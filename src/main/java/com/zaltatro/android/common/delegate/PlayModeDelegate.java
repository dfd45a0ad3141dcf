package com.zaltatro.android.common.delegate;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The play-all buttons of a page of songs (enablePlayModeDelegate): a tap plays the songs of the
 * page's list (android.R.id.list) from the first, in the player's current play mode.
 */
public class PlayModeDelegate {
    private final AbsFrameworkFragment fragment;

    public PlayModeDelegate(AbsFrameworkFragment fragment) {
        this.fragment = fragment;
    }

    /** The play-all button of the page's header. */
    public void bindHeaderPlayAll(View button, String sourcePath) {
        bindPlayAll(button, sourcePath);
    }

    /** The play-mode (play all) button of the page; header: the one of the page's header. */
    public void bindPlayModeView(View button, String sourcePath, boolean header) {
        if (header) {
            bindHeaderPlayAll(button, sourcePath);
        } else {
            bindPlayAll(button, sourcePath);
        }
    }

    /** The play-mode button of a page's header bar, under the name the recommendation pages use. */
    public void bindPlayMode(View button, String sourcePath, boolean header) {
        bindPlayModeView(button, sourcePath, header);
    }

    /** The same button of the bar that floats under the title once the header scrolled away. */
    public void bindTitlePlayMode(View button, String sourcePath, boolean header) {
        bindPlayModeView(button, sourcePath, header);
    }

    /** The play-all button over the list. */
    public void bindPlayAll(View button, String sourcePath) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAll();
            }
        });
    }

    private void playAll() {
        View view = fragment.getView() == null ? null : fragment.getView().findViewById(android.R.id.list);
        Adapter adapter = view instanceof AbsListView ? ((AbsListView) view).getAdapter() : null;
        if (adapter == null) {
            return;
        }
        List<KGMusic> songs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof KGMusic) {
                songs.add((KGMusic) adapter.getItem(i));
            }
        }
        if (!songs.isEmpty() && fragment.getContext() != null) {
            PlaybackServiceUtil.playAll(fragment.getContext(), songs, 0, -1L, Initiator.create(fragment.getPageKey()),
                    fragment.getContext().getMusicFeesDelegate());
        }
    }

    /** The play-mode button of the list's own header. */
    public void bindHeaderPlayMode(View button, String sourcePath, boolean header) {
        bindPlayModeView(button, sourcePath, header);
    }

    /** Nothing to find beforehand: each button is bound by its page. */
    public void init() {
    }

    /** {@link #bindSlidePlayMode(View, String, boolean)} under the name the cloud list pages use. */
    public void bindSlidePlayModeView(View button, String sourcePath, boolean header) {
        bindSlidePlayMode(button, sourcePath, header);
    }

    /** The same button of the header copy that slides over the list. */
    public void bindSlidePlayMode(View button, String sourcePath, boolean header) {
        bindPlayModeView(button, sourcePath, header);
    }
}
