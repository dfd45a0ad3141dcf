/*
 * Fills the MV cards of a result list from the MVs the adapter holds, reusing a card view when the
 * list supplies one and inflating one otherwise. The keyword, set from outside with setKeyword,
 * changes only how the name is coloured. highlight is static so the playlist adapter colours its
 * names the same way.
 */
package com.zaltatro.android.netmusic.search.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.widget.AbstractKGAdapter;

/** The MVs a search found, one card each in the result grid: cover, name (the keyword coloured) and singer. */
public class MvSearchAdapter extends AbstractKGAdapter<MV> {

    private final DelegateFragment fragment;
    /**
     * Null or empty leaves names plain; a new keyword shows only on cards as they are next drawn.
     */
    private String keyword;

    public MvSearchAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card is reused as is; every field is set again below so nothing of the
        // earlier MV stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.brs, parent, false);
        }
        MV mv = getItem(position);
        ((TextView) convertView.findViewById(R.id.k6q)).setText(highlight(mv.getMvName(), keyword));
        ((TextView) convertView.findViewById(R.id.k6s)).setText(mv.getSinger());
        // If loading a cover runs out of memory, only that cover is dropped and the card still
        // returns; the placeholder drawable shows while the cover loads.
        try {
            Glide.with(fragment).load(mv.getImgUrl()).placeholder(R.drawable.ox).into((ImageView) convertView.findViewById(R.id.f6c));
        } catch (OutOfMemoryError oom) {
            // the card shows without its cover
        }
        return convertView;
    }

    /** The text with the keyword's first occurrence in the headline colour, as the sing list rows show it. */
    static CharSequence highlight(String text, String keyword) {
        // Only text that contains the keyword gets styled. For example, with text "Love Story" and
        // keyword "Story", indexOf gives 5, so the span covers 5 to 10, and any later "Story"
        // stays plain.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword) || !text.contains(keyword)) {
            return text;
        }
        SpannableString style = new SpannableString(text);
        int startPos = text.indexOf(keyword);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either end. The
        // colour is read from the current skin on each call.
        style.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)), startPos,
                startPos + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
}
