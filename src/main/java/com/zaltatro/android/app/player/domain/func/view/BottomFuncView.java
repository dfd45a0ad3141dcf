/*
 * Builds the player page's bottom bar in code as one horizontal row: four image buttons sharing
 * the width, with a count text after the favourite button and after the comment button. The same
 * click listener goes to all six children, so it has to tell them apart by view id. The other
 * methods set the look of single children: the download button's enabled state and image, the
 * favourite's liked state, the two count texts and a colour tint.
 */
package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;

/**
 * The player page's bottom bar: download, favourite (with the favourites count), comment (with its
 * count) and more. Its buttons report their clicks to one listener, which tells them apart by id.
 */
public class BottomFuncView extends LinearLayout {
    private final ImageView downloadButton;
    private final ScaleAnimatorImageView favButton;
    private final TextView favCountView;
    private final ImageView commentButton;
    private final TextView commentCountView;
    private final ImageView moreButton;

    public BottomFuncView(Context context) {
        this(context, null);
    }

    public BottomFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Views are added in the order they are created, which fixes their left-to-right order;
        // the ids are what the click listener switches on.
        downloadButton = addButton(new ImageView(context), R.id.cns,
                com.zaltatro.common.R.drawable.svg_kg_playpage_btn_download);
        favButton = addButton(new ScaleAnimatorImageView(context), R.id.com, R.drawable.dmk);
        favCountView = addText(R.id.jx2);
        commentButton = addButton(new ImageView(context), R.id.jx6, R.drawable.comm_msg_item_ucomments_icon);
        commentCountView = addText(R.id.jx5);
        moreButton = addButton(new ImageView(context), R.id.jx7, R.drawable.more);
    }

    private <T extends ImageView> T addButton(T button, int id, int imageRes) {
        button.setId(id);
        button.setImageResource(imageRes);
        // Width 0 with weight 1 splits the space left after the count texts equally among the four
        // buttons.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private TextView addText(int id) {
        TextView text = new TextView(getContext());
        text.setId(id);
        // Count texts wrap their content and carry no weight, so they take only the width their
        // text needs.
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    /**
     * The count texts get the listener too, each with its own id, so a listener that treats them
     * like their buttons has to check those ids as well.
     */
    public void setBottomClickListener(View.OnClickListener listener) {
        downloadButton.setOnClickListener(listener);
        favButton.setOnClickListener(listener);
        favCountView.setOnClickListener(listener);
        commentButton.setOnClickListener(listener);
        commentCountView.setOnClickListener(listener);
        moreButton.setOnClickListener(listener);
    }

    public boolean isFuncShown() {
        return getVisibility() == View.VISIBLE;
    }

    public void setDownBtnEnable(boolean enabled) {
        downloadButton.setEnabled(enabled);
    }

    public void setDownBtnImgResource(int resId) {
        downloadButton.setImageResource(resId);
    }

    public void setLikeResource(boolean liked) {
        // How the liked state looks is left to the favourite button's own setHasFav.
        favButton.setHasFav(liked);
    }

    /** The comment count beside its button; none while the song has no comments. */
    public void setCommentBtn(int count) {
        // For example, 0 or a negative count shows nothing, while 12 shows "12".
        commentCountView.setText(count > 0 ? String.valueOf(count) : "");
    }

    /** The favourites count ("new" first while the list has news); none while it is 0. */
    public void updateFavBadge(boolean hasNew, int count) {
        // Traced: (true, 5) gives "new 5", (false, 5) gives "5", (true, 0) gives "new", and
        // (false, 0) gives nothing.
        favCountView.setText(count > 0 ? (hasNew ? "new " : "") + count : (hasNew ? "new" : ""));
    }

    public void setBtnColor(int color) {
        // The favourite button is left out here; only its count text follows the colour.
        for (ImageView button : new ImageView[]{downloadButton, commentButton, moreButton}) {
            button.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        favCountView.setTextColor(color);
        commentCountView.setTextColor(color);
    }
}
