/*
 * Builds a letter-style lyric card from the fragment's arguments: each non-blank line of the
 * "lyrics" array is trimmed and put on its own line, then a blank line and the song name in title
 * marks follow as a signature. The text takes the host activity's typeface when the view is made,
 * and refreshFontView changes it later. share draws the whole view into a JPEG through the
 * portrait presenter's saveCard and hands the file to the share intent, with the song name as
 * text.
 */
package com.zaltatro.android.sharelyric;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.framework.share.common.ShareUtils;

import java.io.File;

/** The letter lyric card: the chosen lines as a letter, signed with the song; share hands its picture on. */
public class ShareLyricLetterFragment extends DelegateFragment {

    private TextView letterText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_lyric_letter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        letterText = (TextView) view.findViewById(R.id.share_lyric_letter_text);
        Bundle bundle = getArguments();
        StringBuilder letter = new StringBuilder();
        String[] lyrics = bundle.getStringArray("lyrics");
        if (lyrics != null) {
            for (String lyric : lyrics) {
                // The first check drops null and "", and the trimmed check drops lines of only
                // whitespace, so "  " adds nothing.
                if (!TextUtils.isEmpty(lyric) && !TextUtils.isEmpty(lyric.trim())) {
                    letter.append(lyric.trim()).append('\n');
                }
            }
        }
        // Example: lyrics {"a ", " ", "b"} and SongName "X" give "a\nb\n\n——《X》"; a missing
        // SongName leaves empty title marks.
        letter.append("\n——《").append(bundle.getString("SongName", "")).append("》");
        letterText.setText(letter);
        // The host must be a ShareLyricActivity, or this cast throws.
        refreshFontView(((ShareLyricActivity) getActivity()).getTypeface());
    }

    public void refreshFontView(Typeface typeface) {
        // letterText is null until onViewCreated, so a call made before the view exists does
        // nothing.
        if (letterText != null) {
            letterText.setTypeface(typeface);
        }
    }

    public void share() {
        // Before layout, getView() is null or has no size, so saveCard returns null and nothing is
        // shared.
        File file = ShareLyricPortraitPresenter.saveCard(getView(), KugouPaths.sharedLyricLetterImage);
        if (file != null) {
            ShareUtils.shareContentByIntent(getActivity(), getArguments().getString("SongName"), file);
        }
    }
}
