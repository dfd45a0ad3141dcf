package com.zaltatro.android.musiccircle.fragment;

/** The dynamics behind a topic tag that has no link of its own (title_str: the tag's name). */
public class MusicZoneStarListFragment extends MusicZoneSubFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null && getArguments().getString("title_str") != null && getActivity() != null) {
            getActivity().setTitle(getArguments().getString("title_str"));
        }
    }
}
